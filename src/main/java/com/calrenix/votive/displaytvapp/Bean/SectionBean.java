/*
 * Describes one rectangular screen section of a schedule: its corner coordinates, background
 * colour and section type, plus the content for that type (images, text, videos, table cells, web
 * page, date-time and RSS items) and the timing values that drive flipping, refreshing and
 * updating. Gson fills it from the schedule JSON, while the Parcel constructor and writeToParcel
 * move it between Android components, so both must keep the same field order. Several getters
 * replace missing or negative timing values with Constant defaults, and getVideoDataList creates
 * its list on demand.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrenix.votive.displaytvapp.core.Constant;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SectionBean implements Parcelable {

    public static final Creator<SectionBean> CREATOR = new Creator<SectionBean>() {
        @Override
        public SectionBean createFromParcel(Parcel in) {
            return new SectionBean(in);
        }

        @Override
        public SectionBean[] newArray(int size) {
            return new SectionBean[size];
        }
    };
    @SerializedName("start_x")
    private float mStartX = Constant.INVALID_COORDINATE_VALUE;
    @SerializedName("start_y")
    private float mStartY = Constant.INVALID_COORDINATE_VALUE;
    @SerializedName("end_x")

    private float mEndX = Constant.INVALID_COORDINATE_VALUE;
    @SerializedName("end_y")

    private float mEndY = Constant.INVALID_COORDINATE_VALUE;
    /**
     * Not mapped from JSON; mScheduleId is set through setScheduleId, and mDbId is only read and
     * written by the parcel code here.
     */
    private int mScheduleId;
    private int mDbId;
    @SerializedName("id")
    private int mSecID;
    @SerializedName("bg_colour")
    private String mBgColorStr;
    @SerializedName("section_type")
    private int mSectionType;
    @SerializedName("video_mute")
    private int mVideoMuteIndex;
    @SerializedName("image_flip_interval")
    private int mImageFlipInterval;
    @SerializedName("web_url")
    private String mWebURL;
    @SerializedName("image_data")
    private ArrayList<ImageData> mImageDataList;
    @SerializedName("text_data")
    private TextData mTextData;
    @SerializedName("video_data")
    private ArrayList<VideoData> mVideoDataList;
    @SerializedName("table_data")
    private ArrayList<SingleCellData> mTableData;
    @SerializedName("text_flip_interval")
    private int mTableTextFlipInterval;
    @SerializedName("page_flip_interval")
    private int mTablePageFlipInterval;
    @SerializedName("web_refresh_interval")
    private int mWebRefreshInterval;
    /**
     * Zero means no interval was given; getUpdateInterval then picks a default by section type.
     */
    @SerializedName("update_interval")
    private int mUpdateInterval;  // id==3/5
    @SerializedName("datetime_item")
    private ArrayList<DateTime_Item> mDateTime_ItemList;
    @SerializedName("rss_item")
    private ArrayList<RSS_Item> mRSS_ItemList;

    public String getmImage_Animation_Type() {
        return mImage_Animation_Type;
    }

    public void setmImage_Animation_Type(String mImage_Animation_Type) {
        this.mImage_Animation_Type = mImage_Animation_Type;
    }

    @SerializedName("image_animation_type")

    private String mImage_Animation_Type;

    public ArrayList<DateTime_Item> getmDateTime_ItemList() {
        return mDateTime_ItemList;
    }

    public void setmDateTime_ItemList(ArrayList<DateTime_Item> mDateTime_ItemList) {
        this.mDateTime_ItemList = mDateTime_ItemList;
    }

    public ArrayList<RSS_Item> getmRSS_ItemList() {
        return mRSS_ItemList;
    }

    public void setmRSS_ItemList(ArrayList<RSS_Item> mRSS_ItemList) {
        this.mRSS_ItemList = mRSS_ItemList;
    }

    public SectionBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding or moving a field on one side only shifts every later value into the wrong
     * field. A list written as null by writeTypedList comes back as null from
     * createTypedArrayList.
     */
    protected SectionBean(Parcel in) {
        mScheduleId = in.readInt();
        mDbId = in.readInt();
        mSecID = in.readInt();
        mStartX = in.readFloat();
        mStartY = in.readFloat();
        mEndX = in.readFloat();
        mEndY = in.readFloat();
        mBgColorStr = in.readString();
        mSectionType = in.readInt();
        mVideoMuteIndex = in.readInt();
        mImageFlipInterval = in.readInt();
        mWebURL = in.readString();
        mImageDataList = in.createTypedArrayList(ImageData.CREATOR);
        mTextData = in.readParcelable(TextData.class.getClassLoader());
        mVideoDataList = in.createTypedArrayList(VideoData.CREATOR);
        mTableData = in.createTypedArrayList(SingleCellData.CREATOR);
        mTableTextFlipInterval = in.readInt();
        mTablePageFlipInterval = in.readInt();
        mWebRefreshInterval = in.readInt();
        mUpdateInterval = in.readInt();
        mDateTime_ItemList = in.createTypedArrayList(DateTime_Item.CREATOR);
        mRSS_ItemList = in.createTypedArrayList(RSS_Item.CREATOR);
        mImage_Animation_Type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mScheduleId);
        dest.writeInt(mDbId);
        dest.writeInt(mSecID);
        dest.writeFloat(mStartX);
        dest.writeFloat(mStartY);
        dest.writeFloat(mEndX);
        dest.writeFloat(mEndY);
        dest.writeString(mBgColorStr);
        dest.writeInt(mSectionType);
        dest.writeInt(mVideoMuteIndex);
        dest.writeInt(mImageFlipInterval);
        dest.writeString(mWebURL);
        dest.writeTypedList(mImageDataList);
        dest.writeParcelable(mTextData, flags);
        dest.writeTypedList(mVideoDataList);
        dest.writeTypedList(mTableData);
        dest.writeInt(mTableTextFlipInterval);
        dest.writeInt(mTablePageFlipInterval);
        dest.writeInt(mWebRefreshInterval);
        dest.writeInt(mUpdateInterval);
        dest.writeTypedList(mDateTime_ItemList);
        dest.writeTypedList(mRSS_ItemList);
        dest.writeString(mImage_Animation_Type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSecId() {
        return mSecID;
    }

    public float getStartX() {
        return mStartX;
    }

    public float getEndX() {
        return mEndX;
    }

    public float getStartY() {
        return mStartY;
    }

    public float getEndY() {
        return mEndY;
    }

    public String getWebURL() {
        return mWebURL;
    }

    public int getScheduleId() {
        return mScheduleId;
    }

    public int getImageSliderSpeed() {
        return mImageFlipInterval;
    }

    public String getBgColorStr() {
        return mBgColorStr;
    }

    public int getSectionType() {
        return mSectionType;
    }

    public int getVideoMuteIndex() {
        return mVideoMuteIndex;
    }

    /**
     * A section counts as valid only when all four coordinates are zero or more; a corner never
     * set keeps its initial value and is judged by the same rule. Example: start (0, 0) and end
     * (960, 540) passes, while an end x of -1 fails.
     */
    public boolean isValidSection() {
        boolean validCoordinates = false;
        if (mStartX >= 0 && mStartY >= 0 && mEndX >= 0 && mEndY >= 0)
            validCoordinates = true;
        return validCoordinates;
    }

    public ArrayList<ImageData> getImageDataList() {
        return mImageDataList;
    }

    /**
     * Creates and keeps an empty list when none was deserialized, so callers can iterate without a
     * null check, unlike getImageDataList and getTableData, which may return null.
     */
    public ArrayList<VideoData> getVideoDataList() {
        if (mVideoDataList == null)
            mVideoDataList = new ArrayList<>();
        return mVideoDataList;
    }

    public ArrayList<SingleCellData> getTableData() {
        return mTableData;
    }

    public TextData getTextData() {
        return mTextData;
    }

    /**
     * Only a negative stored value falls back to
     * Constant.DEFAULT_INTERVAL_FOR_CELL_TEXT_FLIP_REQUEST; zero and positive values pass through,
     * so a missing key returns 0, not the default.
     */
    public int getTableTextFlipInterval() {
        int value = mTableTextFlipInterval;
        if (value < 0)
            value = Constant.DEFAULT_INTERVAL_FOR_CELL_TEXT_FLIP_REQUEST;
        return value;
    }

    /**
     * Same negative-only fallback, using Constant.DEFAULT_INTERVAL_FOR_CELL_ROW_FLIP_REQUEST.
     */
    public int getTablePageFlipInterval() {
        int value = mTablePageFlipInterval;
        if (value < 0)
            value = Constant.DEFAULT_INTERVAL_FOR_CELL_ROW_FLIP_REQUEST;
        return value;
    }

    /**
     * Same rule with Constant.DEFAULT_INTERVAL_FOR_WEB_REFRESH: for example -1 gives the default,
     * while 30 stays 30.
     */
    public int getWebRefreshInterval() {
        int value = mWebRefreshInterval;
        if (value < 0)
            value = Constant.DEFAULT_INTERVAL_FOR_WEB_REFRESH;
        return value;
    }

    /**
     * Any nonzero stored value is returned as it is, negative ones included. When it is zero, text
     * and cell sections get their own Constant defaults, and every other type keeps 5 * (60 *
     * 1000) = 300000, five minutes in milliseconds.
     */
    public int getUpdateInterval() {
        int updateInterval = 5 * (60 * 1000);
        if (mUpdateInterval != 0) {
            updateInterval = mUpdateInterval;
        } else {
            if (mSectionType == Constant.SECTION_TYPE_TEXT)
                updateInterval = Constant.DEFAULT_TEXT_SECTION_UPDATE_TIME;  //5 mint
            if (mSectionType == Constant.SECTION_TYPE_CELL)
                updateInterval = Constant.DEFAULT_TABLE_SECTION_UPDATE_TIME;
        }

        return updateInterval;
    }

    /**
     * Returns the same list object as getImageDataList, so changes made through either are shared.
     */
    public ArrayList<ImageData> getImageURLrArr() {
        return mImageDataList;
    }

    public void setSecID(int aSecID) {
        mSecID = aSecID;
    }

    public void setScheduleId(int aScheduleId) {
        mScheduleId = aScheduleId;
    }

    public void setStartX(float aStartX) {
        mStartX = aStartX;
    }

    public void setStartY(float aStartY) {
        mStartY = aStartY;
    }

    public void setEndX(float aEndX) {
        mEndX = aEndX;
    }

    public void setEndY(float aEndY) {
        mEndY = aEndY;
    }

    public void setBgColorStr(String aBgColorStr) {
        mBgColorStr = aBgColorStr;
    }

    public void setSectionType(int aSectionType) {
        mSectionType = aSectionType;
    }

    public void setWebURL(String aWebURL) {
        mWebURL = aWebURL;
    }

    public void setImageDataList(ArrayList<ImageData> aImageDataList) {
        mImageDataList = aImageDataList;
    }

    /**
     * Writes the same field that getImageSliderSpeed reads.
     */
    public void setImageFlipTime(int aImageFlipTime) {
        mImageFlipInterval = aImageFlipTime;
    }

    public void setTextData(TextData aTextData) {
        mTextData = aTextData;
    }

    public void setVideoDataList(ArrayList<VideoData> aVideoDataList) {
        mVideoDataList = aVideoDataList;
    }

    public void setTableData(ArrayList<SingleCellData> aTableData) {
        mTableData = aTableData;
    }

    public void setVideoMuteIndex(int aVideoMuteIndex) {
        mVideoMuteIndex = aVideoMuteIndex;
    }

    public void setTableTextFlipInterval(int aCellTextFlipInterval) {
        mTableTextFlipInterval = aCellTextFlipInterval;
    }

    public void setTablePageFlipInterval(int aTablePageFlipInterval) {
        mTablePageFlipInterval = aTablePageFlipInterval;
    }

    public void setWebRefreshInterval(int aWebRefreshInterval) {
        mWebRefreshInterval = aWebRefreshInterval;
    }

    public void setUpdateInterval(int aUpdateInterval) {
        mUpdateInterval = aUpdateInterval;
    }
}
