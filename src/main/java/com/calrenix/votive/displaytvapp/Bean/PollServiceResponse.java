/*
 * Maps the reply of a polling call: status and message, three schedule lists (default, update, new
 * command), extra downloads, version info, several int flags, and timing and folder settings. Gson
 * fills every field from the key in its annotation, so the annotations, not the field names,
 * define the wire format. Callers read the values mostly through getters. A few setters exist for
 * the message, font name, idle flag, notification interval, refresh flag and flip interval.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PollServiceResponse {

	/**
	 * The JSON key is_push is stored as mApiCallType and exposed through getApiCallType.
	 */
	@SerializedName("is_push")
	private int mApiCallType;

	@SerializedName("status")
	private int mStatus;

	@SerializedName("message")
	private String mMsg;

	@SerializedName("non_schedule_download")
	private ArrayList<DownloadBean> mExtraDownloadList;

	/**
	 * This flag and the two save flags below are kept as raw ints. Their meaning is decided by the
	 * code that reads them.
	 */
	@SerializedName("send_log")
	private int mSendLog;

    @SerializedName("cell_data_save")
    private int mSaveCellDataIndex;

    @SerializedName("text_data_save")
    private int mSavetextDataIndex;

	/**
	 * This is a nested VersionUpdateBean object. It is null when version_info is missing.
	 */
	@SerializedName("version_info")
	private VersionUpdateBean mVersionUpdateObj;

	@SerializedName("send_version")
	private int mSendVersion;

	/**
	 * These three lists are parsed as ScheduleBean entries. Each one is null when its key is
	 * absent, not empty.
	 */
	@SerializedName("default")
	private ArrayList<ScheduleBean> mDefaultCommandScheduleList;

	@SerializedName("update")
	private ArrayList<ScheduleBean> mUpdateCommandScheduleList;

	/**
	 * The key contains a space, so the reply must use "new command" exactly for this list to fill.
	 */
	@SerializedName("new command")
	private ArrayList<ScheduleBean> mNewCommandScheduleList;

	/**
	 * Only the raw number is stored. Its unit is whatever the server sends.
	 */
	@SerializedName("poll_hit_interval")
	private int mPollInterval;

	@SerializedName("adhoc_image_flip_interval")
	private int adhoc_image_flip_interval;

	@SerializedName("font_name")
	private String mfontname;

	@SerializedName("when_idle")
	private int mwhen_idle;

	@SerializedName("notification_api_hit_interval")
	private int notification_api_hit_interval;

	@SerializedName("refresh_device")
	private int refresh_device;


	public void setmMsg(String mMsg) {
		this.mMsg = mMsg;
	}

	public int getMwhen_idle() {
		return mwhen_idle;
	}

	public void setMwhen_idle(int mwhen_idle) {
		this.mwhen_idle = mwhen_idle;
	}

	/**
	 * Fields declared after the methods are still mapped by Gson, because position in the class
	 * does not matter.
	 */
	@SerializedName("garbage_collector_time")
	private String mGarbageTimeStr;

	@SerializedName("content_folder")
	private String mRootFolderName;

	@SerializedName("adhoc_folder")
	private String madhocRootFolderName;

    /**
     * Kept as a single string and returned unparsed by getLogTypeString.
     */
    @SerializedName("log_write_types")
    private String mWriteLogType;

	public ArrayList<ScheduleBean> getNewCommandScheduleList() {
		return mNewCommandScheduleList;
	}

	public ArrayList<ScheduleBean> getDefaultCommandScheduleList() {
		return mDefaultCommandScheduleList;
	}

	public ArrayList<ScheduleBean> getUpdateCommandScheduleList() {
		return mUpdateCommandScheduleList;
	}

	public int getPollInterval() {
		return mPollInterval;
	}

	public String getGarbageTimeStr() {
		return mGarbageTimeStr;
	}

	public String getContentRootFolder()  {
		return mRootFolderName;
	}

	public String getadhocRootFolderName()  {
		return madhocRootFolderName;
	}

    public String getLogTypeString()  {
        return mWriteLogType;
    }

	public int getStatus() {
		return mStatus;
	}

	public String getMsg() {
		return mMsg;
	}

	public ArrayList<DownloadBean> getExtraDownloadList() {
		return mExtraDownloadList;
	}

	public int getSendLogIndex() {
		return mSendLog;
	}

    public int getSaveCellDataIndex()  {
        return mSaveCellDataIndex;
    }

    public int getSaveTextDataIndex()  {
        return mSavetextDataIndex;
    }

	public VersionUpdateBean getVersionInfo(){
		return mVersionUpdateObj;
	}

	public int getSendVersion() {
		return mSendVersion;
	}

	/**
	 * Returns the value of is_push.
	 */
	public int getApiCallType()  {
		return mApiCallType;
	}


	public String getMfontname() {
		return mfontname;
	}

	public void setMfontname(String mfontname) {
		this.mfontname = mfontname;
	}

	public int getNotification_api_hit_interval() {
		return notification_api_hit_interval;
	}

	public void setNotification_api_hit_interval(int notification_api_hit_interval) {
		this.notification_api_hit_interval = notification_api_hit_interval;
	}

	public int getRefresh_device() {
		return refresh_device;
	}

	public void setRefresh_device(int refresh_device) {
		this.refresh_device = refresh_device;
	}

	public int getAdhoc_image_flip_interval() {
		return adhoc_image_flip_interval;
	}

	public void setAdhoc_image_flip_interval(int adhoc_image_flip_interval) {
		this.adhoc_image_flip_interval = adhoc_image_flip_interval;
	}
}
