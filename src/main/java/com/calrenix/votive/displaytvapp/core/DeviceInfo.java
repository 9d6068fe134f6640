/*
 * Stores and reads the device's settings as key/value preferences through StorageUtils, with one
 * key constant per setting. Callers reach it through the shared object from getInstance and pass a
 * Context on every call. The object holds no setting values itself, so all state lives in the
 * preferences. Interval, index, folder and URL getters substitute defaults when a value is missing
 * (-1 for ints, null or empty for strings), while the rest return the raw stored value.
 * FileDownloadTask appends per-file results to the download status entry here, and cleanDeviceInfo
 * resets a fixed subset of keys.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.calrenix.votive.displaytvapp.Utils.StorageUtils;

import java.util.Arrays;
import java.util.List;

/**
 * This class keeps the configuration of the device in the preferences,
 * e.g. the values used for API calls.
 */

public class DeviceInfo {

	/**
	 * Public and static, so code can reach it without getInstance, which creates it only while it
	 * is still null.
	 */
	public static DeviceInfo smDeviceInfo;

	private static final String PREFS_POLL_SERVICE_CALLED_FIRST_TIME_KEY = "first_time_called";

	private static final String USER_PREFS_VERIFIED_KEY = "user_verified";

	private static final String BASE_URL_KEY = "base_url";

	private static final String SOCKET_IO_BASE_URL_KEY = "socket_base_url";


	private static final String DEVICE_ID_KEY = "device_id";

	private static final String POLL_REQ_INTERVAL_KEY = "poll_interval";

	private static final String SOUND_HIT_REq_INTERVAL_KEY = "sound_hit";

	private static final String CURRENT_SCHEDULE_KEY = "cur_schedule";


	private static final String GARBAGE_SCHEDULE_TIME_KEY = "garbage_time";

	private static final String ROOT_FOLDER_KEY = "root_folder";

	private static final String adhoc_schedule_FOLDER_KEY = "adhoc_folder";


	/**
	 * cleanDeviceInfo removes CURRENT_SCREENKEY and CONNECTION_STATUS_KEY, but rewrites
	 * SYSTEM_UPDATE to "false" instead of removing it.
	 */
	private static final String CURRENT_SCREENKEY            = "current_Screen";
	private static final String CONNECTION_STATUS_KEY        = "CONNECTION_STATUS_KEY";
	private static final String SYSTEM_UPDATE                = "system_update";


	private static final String LOG_WRITE_AS_CSV_KEY = "log_write_csv";

	private static final String PREFS_AUTO_START_APP_KEY = "auto_start";

	private static final String SAVE_DATA_CELL_KEY = "cell_save";

	private static final String SAVE_DATA_TEXT_KEY = "text_save";

	private static final String REQ_VERSION_KEY = "req_version_code";

	private static final String REQ_VERSION_PATH_KEY = "req_version_path";

	private static final String REQ_VERSION_LOAD_START_KEY = "req_version_start";

	private static final String NOTIFICATION_API_REQ_INTERVAL_KEY ="notification_api_hit";

	private static final String BOOT_TIME_REFRESH_KEY ="first_time_refresh";

	private static final String API_CALL_TYPE_KEY = "api_call_type";

	private static final String FONT_FAMILY_KEY = "fontname";
	private static final String FIRST_TIME_API_CALL = "first_time_api_call";
	private static final String ADHOC_IMAGE_FLIP_INTERVAL="adhoc_image_flip_interval";

	/**
	 * Holds a newline separated log of per-file download results that FileDownloadTask extends
	 * after each download; cleanDeviceInfo removes it.
	 */
	private static final String ALL_FILES_DOWNLOAD_STATUS="ALL_FILES_DOWNLOAD_STATUS";

	/**
	 * Creates the object on the first call and returns that same object to every later caller.
	 */
	public static DeviceInfo getInstance() {
		if (smDeviceInfo == null) {
			smDeviceInfo = new DeviceInfo();
		}
		return smDeviceInfo;
	}


	public void setPollServicesCalledFirstTime(Context aContext, boolean aFirstTime) {
		StorageUtils.putPref(aContext, PREFS_POLL_SERVICE_CALLED_FIRST_TIME_KEY, aFirstTime);
	}


	public void setDeviceVerified(Context aContext, boolean aVerified) {
		StorageUtils.putPref(aContext, USER_PREFS_VERIFIED_KEY, aVerified);
	}


	public void setBaseUrl(Context aContext, String aUrl) {
		StorageUtils.putPref(aContext, BASE_URL_KEY, aUrl);
	}

	public void setsocketBaseUrl(Context aContext, String aUrl) {
		StorageUtils.putPref(aContext, SOCKET_IO_BASE_URL_KEY, aUrl);
	}


	public void setDeviceId(Context aContext, String aDeviceId) {
		StorageUtils.putPref(aContext, DEVICE_ID_KEY, aDeviceId);
	}


	public void setPollRequestInterval(Context aContext, int aTime) {
		StorageUtils.putPref(aContext, POLL_REQ_INTERVAL_KEY, aTime);
	}

	public void setSoundHitInterval(Context aContext, int aTime) {
		StorageUtils.putPref(aContext, SOUND_HIT_REq_INTERVAL_KEY, aTime);
	}

	public void setCurrentSchedule(Context aContext, int aScheduleId) {
		StorageUtils.putPref(aContext, CURRENT_SCHEDULE_KEY, aScheduleId);
	}



	public void setGarbageTimeStr(Context aContext, String aDateSTR) {
		StorageUtils.putPref(aContext, GARBAGE_SCHEDULE_TIME_KEY, aDateSTR);
	}

	/**
	 * Writes only when the name is non-null and differs from what getContentFolderName returns,
	 * including its default. Example: with nothing stored, passing "dd_folder" writes nothing, yet
	 * the getter still yields "dd_folder". A null name is ignored, so this method cannot remove
	 * the stored folder; cleanDeviceInfo does that.
	 */
	public void setContentRootFolder(Context aContext, String aRootFolderName) {
		String curRootFolderName = getContentFolderName(aContext);
		if (aRootFolderName != null && !aRootFolderName.equals(curRootFolderName)) {
			StorageUtils.putPref(aContext, ROOT_FOLDER_KEY, aRootFolderName);
		}
	}

	/**
	 * Same rule as setContentRootFolder, compared against getadhoc_schedule_FolderName and its
	 * "adhoc_schedule" default.
	 */
	public void setadhocschedule_RootFolder(Context aContext, String adhocRootFolderName) {
		String curRootFolderName = getadhoc_schedule_FolderName(aContext);
		if (adhocRootFolderName != null && !adhocRootFolderName.equals(curRootFolderName)) {
			StorageUtils.putPref(aContext, adhoc_schedule_FOLDER_KEY, adhocRootFolderName);
		}
	}


	/**
	 * Expects a comma separated list of type numbers such as "1,3,7", which isWriteLogForType
	 * splits and matches.
	 */
	public void setLogWriteTypeString(Context aContext, String aWriteTypeStr) {
		StorageUtils.putPref(aContext, LOG_WRITE_AS_CSV_KEY, aWriteTypeStr);
	}

	public void setAutoStartApp(Context aContext, boolean aEnableAutoStart) {
		StorageUtils.putPref(aContext, PREFS_AUTO_START_APP_KEY, aEnableAutoStart);
	}

	// shares its preference key with the auto start flag
	public void set_DISABLE_SECTION_UPDATE_KEY(Context aContext, boolean aValue) {
		StorageUtils.putPref(aContext, PREFS_AUTO_START_APP_KEY, aValue);
	}

	public void setSaveCellDataIndex(Context aContext, int aSaveCellIndex) {
		StorageUtils.putPref(aContext, SAVE_DATA_CELL_KEY, aSaveCellIndex);
	}

	public void setSaveTextDataIndex(Context aContext, int aSaveCellIndex) {
		StorageUtils.putPref(aContext, SAVE_DATA_TEXT_KEY, aSaveCellIndex);
	}

	/**
	 * The version path, code and start flag describe one pending app update; cleanDeviceInfo
	 * removes all three, and the code and path also have their own clear methods.
	 */
	public void setRequestVersionPath(Context aContext, String aVersionPath) {
		StorageUtils.putPref(aContext, REQ_VERSION_PATH_KEY, aVersionPath);
	}

	public void setRequestVersionCode(Context aContext, int aVersionCode) {
		StorageUtils.putPref(aContext, REQ_VERSION_KEY, aVersionCode);
	}

	public void setRequestVersionUpdateStart(Context aContext, boolean aApkUpdateStart) {
		StorageUtils.putPref(aContext, REQ_VERSION_LOAD_START_KEY, aApkUpdateStart);
	}

	public void setnotificationapiHitInterval(Context aContext, int aTime) {
		StorageUtils.putPref(aContext, NOTIFICATION_API_REQ_INTERVAL_KEY, aTime);
	}


	public boolean isPollServiceCalledFirstTime(Context aContext) {
		return StorageUtils.getPrefForBool(aContext, PREFS_POLL_SERVICE_CALLED_FIRST_TIME_KEY);
	}


	public boolean isDeviceVerified(Context aContext) {
		return StorageUtils.getPrefForBool(aContext, USER_PREFS_VERIFIED_KEY);
	}

	/**
	 * The fixed default applies only when nothing is stored; an empty stored string is returned as
	 * is, unlike the folder getters.
	 */
	public String getBaseUrl(Context aContext) {
		String baseURL = StorageUtils.getPrefStr(aContext, BASE_URL_KEY);
		if (baseURL == null) {
			baseURL = "http://192.168.1.51/dynamic_display/webservices";
		}
		return baseURL;
	}

	/**
	 * Same null-only fallback as getBaseUrl, with its own fixed default, and the chosen URL is
	 * logged on every call.
	 */
	public String getSocketBaseUrl(Context aContext) {
		String baseURL = StorageUtils.getPrefStr(aContext, SOCKET_IO_BASE_URL_KEY);
		if (baseURL == null) {
			baseURL = "http://192.168.1.51:3000";
		}
		MyLog.printTestinglogs("getSocketBaseUrl","---->"+baseURL);
		return baseURL;
	}


	public String getDeviceId(Context aContext) {
		return StorageUtils.getPrefStr(aContext, DEVICE_ID_KEY);
	}


	/**
	 * Reads a literal key with no constant and no setter in this class, so cleanDeviceInfo never
	 * removes it.
	 */
	public String getDeviceMacAddress(Context aContext) {
		return StorageUtils.getPrefStr(aContext, "mac_Address");
	}

	/**
	 * -1 marks an unset value and maps to the poll default; any other stored number, including 0,
	 * is returned unchanged.
	 */
	public int getPollRequestInterval(Context aContext) {
		int value = StorageUtils.getPrefForInt(aContext, POLL_REQ_INTERVAL_KEY);
		if (value == -1) {
			value = Constant.DEFAULT_INTERVAL_FOR_POLL_REQUEST;
		}
		return value;
	}

	/**
	 * Same -1 fallback as the poll interval, using the sound hit default.
	 */
	public int getSoundHitRequestInterval(Context aContext) {
		int value = StorageUtils.getPrefForInt(aContext, SOUND_HIT_REq_INTERVAL_KEY);
		if (value == -1) {
			value = Constant.DEFAULT_INTERVAL_FOR_SOUND_HIT_REQUEST;
		}
		return value;
	}

	public String getGarbageTimeStr(Context aContext) {
		return StorageUtils.getPrefStr(aContext, GARBAGE_SCHEDULE_TIME_KEY);
	}



	/**
	 * Both null and empty stored values give "dd_folder", so the result is never null or empty.
	 */
	public String getContentFolderName(Context aContext) {
		String file = StorageUtils.getPrefStr(aContext, ROOT_FOLDER_KEY);
		if (file == null) {
			file = "dd_folder";
		} else if(file.equals("")) {
			file = "dd_folder";
		}
		return file;
	}


	/**
	 * Same null-or-empty fallback as getContentFolderName, with "adhoc_schedule" as the default.
	 */
	public String getadhoc_schedule_FolderName(Context aContext) {
		String file = StorageUtils.getPrefStr(aContext, adhoc_schedule_FOLDER_KEY);
		if (file == null) {
			file = "adhoc_schedule";
		} else if(file.equals("")) {
			file = "adhoc_schedule";
		}
		return file;
	}

	/**
	 * Removes the listed keys so that their getters fall back to defaults. It leaves untouched the
	 * base and socket URLs, device id, verified and first-poll flags, current schedule, garbage
	 * time, text save index and the mac key.
	 */
	public void cleanDeviceInfo(Context aContext) {

		StorageUtils.clearPref(aContext, POLL_REQ_INTERVAL_KEY);

		StorageUtils.clearPref(aContext, SOUND_HIT_REq_INTERVAL_KEY);

		StorageUtils.clearPref(aContext, LOG_WRITE_AS_CSV_KEY);

		StorageUtils.clearPref(aContext, ROOT_FOLDER_KEY);

		StorageUtils.clearPref(aContext, adhoc_schedule_FOLDER_KEY);


		StorageUtils.clearPref(aContext, BOOT_TIME_REFRESH_KEY);

		StorageUtils.clearPref(aContext, SAVE_DATA_CELL_KEY);

		StorageUtils.clearPref(aContext, REQ_VERSION_KEY);

		StorageUtils.clearPref(aContext, REQ_VERSION_PATH_KEY);

		StorageUtils.clearPref(aContext, REQ_VERSION_LOAD_START_KEY);

		StorageUtils.clearPref(aContext, NOTIFICATION_API_REQ_INTERVAL_KEY);

		StorageUtils.clearPref(aContext, API_CALL_TYPE_KEY);

		StorageUtils.clearPref(aContext, FIRST_TIME_API_CALL);

		StorageUtils.clearPref(aContext, FONT_FAMILY_KEY);

		StorageUtils.clearPref(aContext, ADHOC_IMAGE_FLIP_INTERVAL);

		StorageUtils.clearPref(aContext, CURRENT_SCREENKEY);

		StorageUtils.clearPref(aContext, ALL_FILES_DOWNLOAD_STATUS);
		// Because section update shares this key, removing it also resets
		// is_SECTION_UPDATE_ENABLE.
		StorageUtils.clearPref(aContext, PREFS_AUTO_START_APP_KEY);
		StorageUtils.clearPref(aContext, CONNECTION_STATUS_KEY);
		// Stores the string "false", so after a reset getsystem_update returns "false" rather than
		// the value for a missing key.
		getInstance().setsytem_update(aContext,"false");


	}

	public void setBootTimeRefresh(Context aContext, boolean aTimerRunning) {
		StorageUtils.putPref(aContext, BOOT_TIME_REFRESH_KEY, aTimerRunning);
	}



	public boolean isAutoStartEnable(Context aContext) {
		return StorageUtils.getPrefForBool(aContext, PREFS_AUTO_START_APP_KEY);
	}

	// reads the same preference key as the auto start flag
	public boolean is_SECTION_UPDATE_ENABLE(Context aContext) {
		return StorageUtils.getPrefForBool(aContext, PREFS_AUTO_START_APP_KEY);
	}

	/**
	 * 0 is treated like -1, so a stored 0 is never returned; both give
	 * Constant.DEFAULT_INDEX_FOR_CELL_SAVE.
	 */
	public int getSaveCellDataIndex(Context aContext) {
		int index = StorageUtils.getPrefForInt(aContext, SAVE_DATA_CELL_KEY);
		if (index == -1 || index == 0) {
			index = Constant.DEFAULT_INDEX_FOR_CELL_SAVE;
		}
		return index;
	}

	/**
	 * Same rule as the cell index: -1 and 0 both give Constant.DEFAULT_INDEX_FOR_TEXT_SAVE.
	 */
	public int getSaveTextDataIndex(Context aContext) {
		int index = StorageUtils.getPrefForInt(aContext, SAVE_DATA_TEXT_KEY);
		if (index == -1 || index == 0) {
			index = Constant.DEFAULT_INDEX_FOR_TEXT_SAVE;
		}
		return index;
	}

	/**
	 * No default is substituted; the result of getPrefForInt for this key is returned as is.
	 */
	public int getReqVersionCode(Context aContext) {
		return StorageUtils.getPrefForInt(aContext, REQ_VERSION_KEY);
	}

	public void clearReqVersionCode(Context aContext) {
		StorageUtils.clearPref(aContext, REQ_VERSION_KEY);
	}

	public String getReqVersionFilePath(Context aContext) {
		return StorageUtils.getPrefStr(aContext, REQ_VERSION_PATH_KEY);
	}

	public void clearReqVersionFilePath(Context aContext) {
		StorageUtils.clearPref(aContext, REQ_VERSION_PATH_KEY);
	}

	public boolean isVersionUpdateStarted(Context aContext) {
		return StorageUtils.getPrefForBool(aContext, REQ_VERSION_LOAD_START_KEY);
	}


	// true if aTypeIndex is listed in the stored comma separated log types
	public boolean isWriteLogForType(Context aContext, int aTypeIndex) {
		boolean write = false;
		// Entries are compared as text with no trimming. Example: "1,3,7" with 3 splits into
		// "1","3","7" and returns true at "3", while "1, 3" yields " 3", which does not match. A
		// missing or empty value returns false.
		String csv = StorageUtils.getPrefStr(aContext, LOG_WRITE_AS_CSV_KEY);
		if (csv != null && csv.length() > 0) {
			List<String> typeLogList = Arrays.asList(csv.split(","));
			if (typeLogList.size() > 0) {
				for (int i = 0; i < typeLogList.size(); i++) {
					String curStr = typeLogList.get(i);
					if (curStr != null && curStr.equals("" + aTypeIndex)) {
						return true;
					}
				}
			}
		}
		return write;
	}

	//change API call Type, only 0, 1 and 2 are accepted
	public void setApiCallType(Context aContext, int aApiType){
		// Any other value is ignored and the previously stored type stays in place.
		if(aApiType==Constant.API_CALL_SERVICE_TYPE || aApiType ==Constant.API_CALL_PUSH_NOTIFICATION_TYPE ||aApiType== Constant.API_CALL_LOCAL_NOTIFICATION_TYPE)
		StorageUtils.putPref(aContext, API_CALL_TYPE_KEY, aApiType);
	}

	//get API call type
	public int getApiCallType(Context aContext){
		// Reads through getPrefIntZero, unlike the other int getters here, which use getPrefForInt
		// and check for -1.
		return StorageUtils.getPrefIntZero(aContext, API_CALL_TYPE_KEY);
	}

	//setFontName
	public void setFontname(Context aContext,String fontname){
		StorageUtils.putPref(aContext, FONT_FAMILY_KEY, fontname);
	}
	//getFontName
	public String getFontname(Context aContext){
		return StorageUtils.getPrefStr(aContext, FONT_FAMILY_KEY);
	}

	//settingFirstTimeApiCall
	public void setFirstTimeApiCall(Context aContext, boolean isFirstTime){
		StorageUtils.putPref(aContext, FIRST_TIME_API_CALL, isFirstTime);
	}

	//gettingFirstTimeApiCall
	public boolean isFirstTimeApiCall(Context aContext){
		return StorageUtils.getPrefForBool(aContext, FIRST_TIME_API_CALL);
	}
	//setadhoc_Image_flip_interval
	public void set_ADHOC_Image_flip_interval(Context aContext, int aFlipInterval){
		StorageUtils.putPref(aContext, ADHOC_IMAGE_FLIP_INTERVAL, aFlipInterval);
	}
	//getadhoc_Image_flip_interval
	public int get_ADHOC_Image_flip_interval(Context aContext){
		// Returned raw with no default substituted, unlike the poll, sound and notification
		// intervals.
		return StorageUtils.getPrefForInt(aContext, ADHOC_IMAGE_FLIP_INTERVAL);
	}

	public void setlastconnectionStatus(Context myContext,String screenname){
		StorageUtils.putPref(myContext,CONNECTION_STATUS_KEY,screenname);
	}

	public String getlastconnectionStatus(Context aContext){
		return  StorageUtils.getPrefStr(aContext, CONNECTION_STATUS_KEY);
	}
	//current screen
	public void setCurrentScreen(Context myContext,String screenname){
		StorageUtils.putPref(myContext,CURRENT_SCREENKEY,screenname);
	}
	//get current screen
	public String getCurrentScreen(Context aContext){
		return  StorageUtils.getPrefStr(aContext, CURRENT_SCREENKEY);
	}
	//set system update
	public void setsytem_update(Context myContext,String yes_or_no){
		StorageUtils.putPref(myContext,SYSTEM_UPDATE,yes_or_no);
	}
	// get system update
	public String getsystem_update(Context aContext){
		return  StorageUtils.getPrefStr(aContext, SYSTEM_UPDATE);
	}

	public boolean getBootTimeRefresh(Context aContext) {
		return StorageUtils.getPrefForBool(aContext, BOOT_TIME_REFRESH_KEY);
	}

	/**
	 * Same -1 fallback as the other intervals, using the notification API default.
	 */
	public int getNotificationApiRequestInterval(Context aContext) {
		int value = StorageUtils.getPrefForInt(aContext, NOTIFICATION_API_REQ_INTERVAL_KEY);
		if (value == -1) {
			value = Constant.DEFAULT_INTERVAL_FOR_NOTIFICATION_API_REQUEST;
		}
		return value;
	}

	public String getWifiMacAddress(Context aContext)
	{
		// Queries WifiManager for the current connection instead of reading preferences, and logs
		// the value before returning it.
		String macAddress = ((WifiManager) aContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		Log.d("MAC ADDRESS", macAddress);
		return macAddress;
	}

	/**
	 * Returned raw; no default is applied for an unset schedule.
	 */
	public int getCurrentScheduleId(Context aContext) {
		return StorageUtils.getPrefForInt(aContext, CURRENT_SCHEDULE_KEY);
	}

	public void setdownloadfilestatus(Context aContext,String aStatus){
		// Replaces the whole text. FileDownloadTask reads the old text first and passes it back
		// with one new line appended.
		StorageUtils.putPref(aContext,ALL_FILES_DOWNLOAD_STATUS,aStatus);

	}
	public String getdownloadfilestatus(Context aContext){
		return  StorageUtils.getPrefStr(aContext, ALL_FILES_DOWNLOAD_STATUS);
	}
}
