/*
 * Holds one display schedule as Gson fills it from the JSON keys named in each @SerializedName:
 * the date and time window strings, brightness, repeat index, the screen sections to show and the
 * downloads they need. getSectionList returns null when the JSON has no section key, while
 * getDownloadTaskList creates an empty list on its first call.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.calrenix.votive.displaytvapp.core.Constant;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScheduleBean {

    public static final int maximum = 8;
    public static final int minimum = 0;
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("start_date")
    private String mStartDateStr;
    @SerializedName("end_date")
    private String mEndDateStr;
    @SerializedName("start_time")
    private String mStartTime;
    @SerializedName("end_time")
    private String mEndTime;
    private boolean mDefaultSchedule;
    @SerializedName("brightness")
    private int mBrightness;
    @SerializedName("repeat_schedule")
    private int mRepeatAlarmIndex;
    @SerializedName("section")
    private ArrayList<SectionBean> mSectionList;
    @SerializedName("download")
    private ArrayList<DownloadBean> mDownloadTaskList;

    public ScheduleBean() {
    }

    /**
     * Builds a schedule with no sections or downloads; these stay null until setSectionList is
     * called or getDownloadTaskList creates the empty list.
     */
    public ScheduleBean(int aId, String aName, String aStartDate, String aEndDate, String aStartTime, String aEndTime,
                        boolean aDefault, int aBrightness, int aRepeatAlarmIndex) {
        mId = aId;
        mName = aName;
        mStartDateStr = aStartDate;
        mEndDateStr = aEndDate;
        mStartTime = aStartTime;
        mEndTime = aEndTime;
        mDefaultSchedule = aDefault;
        mBrightness = aBrightness;
        mRepeatAlarmIndex = aRepeatAlarmIndex;
    }

    public void setDefaultSchedule(boolean aDefaultSchedule) {
        mDefaultSchedule = aDefaultSchedule;
    }

    public void setSectionList(ArrayList<SectionBean> aSectionList) {
        mSectionList = aSectionList;
    }

    public ArrayList<SectionBean> getSectionList() {
        return mSectionList;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getStartDateStr() {
        return mStartDateStr;
    }

    public String getEndDateStr() {
        return mEndDateStr;
    }

    public int getRepeatAlarmIndex() {
        return mRepeatAlarmIndex;
    }

    public boolean isDefaultSchedule() {
        return mDefaultSchedule;
    }

    public boolean isValidSchedule() {
        return true;
    }

    public int getBrightness() {
        return mBrightness;
    }

    /**
     * True only when the stored repeat index equals Constant.ALARM_REPEAT_TYPE_INDEX; any other
     * index gives false, including 0 left by a missing key.
     */
    public boolean isRepeatType() {
        boolean type = false;
        if (mRepeatAlarmIndex == Constant.ALARM_REPEAT_TYPE_INDEX)
            type = true;
        return type;
    }

    /**
     * Creates and stores the list when absent, so callers never get null and items they add stay
     * on this schedule.
     */
    public ArrayList<DownloadBean> getDownloadTaskList() {
        if (mDownloadTaskList == null)
            mDownloadTaskList = new ArrayList<>();
        return mDownloadTaskList;
    }
}
