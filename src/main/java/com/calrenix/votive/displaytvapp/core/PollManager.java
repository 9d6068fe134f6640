/*
 * Turns server poll responses into stored settings, database rows and system alarms, runs the file
 * downloads those rows describe, and reports status and log files back to the server. Poll data
 * goes from handlePollServiceData into DeviceInfo settings, then into DisplayDbHelper tables
 * through one shared SQLiteDatabase, then into AlarmManager broadcasts for schedule start and end,
 * download start, garbage collection and version update. Downloads run as FileDownloadTask
 * instances that call back into this object, with a running-task list and a retry counter map for
 * schedule files and another pair for extra files. The singleton from getAppManager keeps a
 * reference count around the shared database, so each openDatabase call must be paired with
 * exactly one closeDatabase call. Alarms are keyed by receiver class plus schedule or task id, so
 * arming the same key again replaces the earlier alarm.
 */
package com.calrenix.votive.displaytvapp.core;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calrenix.votive.displaytvapp.AlarmDownloadReceiver;
import com.calrenix.votive.displaytvapp.AlarmEndReceiver;
import com.calrenix.votive.displaytvapp.AlarmStartReceiver;
import com.calrenix.votive.displaytvapp.Bean.DownloadBean;
import com.calrenix.votive.displaytvapp.Bean.DownloadBeanResponse;
import com.calrenix.votive.displaytvapp.Bean.DownloadStatusBean;
import com.calrenix.votive.displaytvapp.Bean.ImageData;
import com.calrenix.votive.displaytvapp.Bean.NotificationDataBean;
import com.calrenix.votive.displaytvapp.Bean.PollServiceResponse;
import com.calrenix.votive.displaytvapp.Bean.ScheduleBean;
import com.calrenix.votive.displaytvapp.Bean.SectionBean;
import com.calrenix.votive.displaytvapp.Bean.SingleCellData;
import com.calrenix.votive.displaytvapp.Bean.SmileyScreenResponse;
import com.calrenix.votive.displaytvapp.Bean.StatusResponse;
import com.calrenix.votive.displaytvapp.Bean.TextData;
import com.calrenix.votive.displaytvapp.Bean.VersionServiceBean;
import com.calrenix.votive.displaytvapp.Bean.VersionUpdateResponse;
import com.calrenix.votive.displaytvapp.Bean.VideoData;
import com.calrenix.votive.displaytvapp.GarbageReceiver;
import com.calrenix.votive.displaytvapp.Utils.DateUtils;
import com.calrenix.votive.displaytvapp.Utils.FileStorage;
import com.calrenix.votive.displaytvapp.Utils.Utills;
import com.calrenix.votive.displaytvapp.VersionAlarmManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Every FileDownloadTask created here gets this object as its listener. The two callback pairs
 * follow the two task lists: taskSuccessful and taskFailed remove entries from
 * mCurrentFileDownloadTasks, and nonScheduleFileTaskSuccessFull and nonScheduleFileTaskFailed
 * remove entries from mExtraFileDownloadTasks. Schedule tasks are built with false as the last
 * constructor argument and extra tasks with true.
 */
public class PollManager implements FileDownloadCompletionListener {

    /**
     * Counts openDatabase calls not yet matched by closeDatabase on this instance. The shared
     * handle opens when the count goes from 0 to 1 and closes when it falls back to 0. A missing
     * closeDatabase leaves the handle open for good, and an extra one closes it under another
     * caller.
     */
    private Integer mOpenCounter = 0;
    /**
     * Static, so every PollManager instance uses the same helper. getAppManager creates it lazily
     * with the context of the first call, and openDatabase relies on it already being set.
     */
    private static DisplayDbHelper mDatabaseHelper;
    /**
     * The one writable handle handed to every caller while mOpenCounter is above zero. It is
     * replaced only when the counter rises from zero again.
     */
    private SQLiteDatabase mDatabase;
    private final Context mContext;
    public static String TAG = "PollManager";
    /**
     * Maps a schedule download task id to the number of attempts used so far. initFileRetryCounter
     * creates it lazily. checkAndInitiateDownload fills it, taskFailed advances it, and entries
     * are dropped on success, when a connection is found, or when the offline check gives up.
     */
    private Map<Integer, Integer> mRetryDownloadFileCounterMap;
    /**
     * Attempt counts for extra (non-schedule) downloads, keyed by task id.
     * checkAndInitiateExtraDownload creates it and advances it, and an entry is removed on success
     * or once the attempt limit is reached.
     */
    private Map<Integer, Integer> mExtraRetryDownloadFileCounterMap;
    /**
     * The activity used to decide whether screen-launching calls may start a new activity. It is
     * set and cleared through setCurrentActivity and removeCurrentActivity, and every use checks
     * it for null and for mIsActivityVisible first.
     */
    public MainActivity mCurrentActivity;
    /**
     * Each flag tracks one log upload. The matching request method sets it back to false when the
     * response or error arrives, or when reading the file fails. Callers set it through the public
     * setters and read it through the public getters.
     */
    private boolean mInfoLogRequestRunning;
    private boolean mVideoLogRequestRunning;
    private boolean mPollLogRequestRunning;
    private boolean mDownloadLgRequestRunning;


    /**
     * Schedule downloads currently running. startAsyncTaskForID adds to it, taskSuccessful and
     * taskFailed remove from it, and stopDownloads cancels and clears it.
     * handleDownloadTaskComplete and isDownloadTaskRunning treat "both lists empty" as "no
     * download in progress".
     */
    private ArrayList<FileDownloadTask> mCurrentFileDownloadTasks = new ArrayList<>();
    /**
     * Extra downloads currently running. startAsyncTaskForExtraDownload adds to it, and the
     * non-schedule callbacks remove entries by task id.
     */
    private ArrayList<FileDownloadTask> mExtraFileDownloadTasks = new ArrayList<>();

    /**
     * Keeps the context this instance was built with. Applyfont reads the font setting through it
     * rather than through its argument. The database helper is not set here, so an instance made
     * directly needs getAppManager to have run once before openDatabase works.
     */
    public PollManager(Context aContext) {
        mContext = aContext;
    }

    /**
     * The synchronized static lock makes the null check and creation atomic, so concurrent first
     * calls still yield one instance. Later calls ignore their context for the instance but can
     * still create the helper if it is missing. Database methods go through this accessor, so the
     * singleton's counter is the one guarding the shared handle.
     */
    public static synchronized PollManager getAppManager(Context aContext) {
        if (smAppManager == null) {
            smAppManager = new PollManager(aContext);
        }
        if (mDatabaseHelper == null) {
            mDatabaseHelper = new DisplayDbHelper(aContext);
        }
        return smAppManager;
    }

    private Context getLocalContext() {
        return mContext;
    }

    public DisplayDbHelper getDbHelper() {
        return mDatabaseHelper;
    }


    /**
     * Applies one poll response in a fixed order. First it stores settings, then it re-arms the
     * garbage alarm, sets socket status and checks for a version update. Next it stores and arms
     * the three schedule lists inside one database session, and starts log uploads if asked. Last
     * it starts first-time playback and passes the message and refresh command to the activity.
     * Each step only overrides stored values when the response carries a usable value, so an empty
     * field keeps the earlier setting.
     */
    @SuppressLint("LongLogTag")
    public void handlePollServiceData(final Context aContext, final PollServiceResponse aResponse) {
        // Becomes true when any of the new, default or update schedule lists is non-empty. It
        // decides below whether the first poll starts playback or shows the no-schedule screen.
        boolean anyScheduleFound = false;
        // Only a positive interval replaces the stored one. A response with 0 or a negative value
        // leaves the previous poll interval in effect.
        if (aResponse.getPollInterval() > 0) {
            DeviceInfo.getInstance().setPollRequestInterval(aContext, aResponse.getPollInterval());
        }

        // The time must be stored before resetGarbageCollectorAlarm runs, because that method
        // reads the value back from DeviceInfo to arm the alarm. Reversing the two lines would arm
        // the alarm for the old time.
        if (aResponse.getGarbageTimeStr() != null) {
            DeviceInfo.getInstance().setGarbageTimeStr(aContext, aResponse.getGarbageTimeStr());
            resetGarbageCollectorAlarm(aContext);
        }
        if (aResponse.getContentRootFolder() != null) {
            DeviceInfo.getInstance().setContentRootFolder(aContext, aResponse.getContentRootFolder());
        }


        if (aResponse.getadhocRootFolderName() != null) {
            DeviceInfo.getInstance().setadhocschedule_RootFolder(aContext, aResponse.getadhocRootFolderName());
        }
        // An empty log type string is ignored as well as a null one, so the server cannot clear
        // the enabled log types this way.
        if (aResponse.getLogTypeString() != null && aResponse.getLogTypeString().length() > 0) {
            DeviceInfo.getInstance().setLogWriteTypeString(aContext, aResponse.getLogTypeString());
        }
        if (aResponse.getSaveCellDataIndex() > 0) {
            DeviceInfo.getInstance().setSaveCellDataIndex(aContext, aResponse.getSaveCellDataIndex());
        }
        if (aResponse.getSaveTextDataIndex() > 0) {
            DeviceInfo.getInstance().setSaveTextDataIndex(aContext, aResponse.getSaveTextDataIndex());
        }
        // -1 means the response did not carry an API call type, and the stored one is kept.
        if (aResponse.getApiCallType() != -1) {
            DeviceInfo.getInstance().setApiCallType(aContext, aResponse.getApiCallType());
        }
        // The value tested is the response's own type, not the stored one. So a -1 response
        // removes the socket status even though the stored type was left unchanged above. The try
        // keeps a failure here, such as a missing activity instance, from stopping the rest of the
        // response handling.
        try {
            if (aResponse.getApiCallType() == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE) {
                MainActivity.smInstance.updatesoketStatus();

            } else {
                MainActivity.smInstance.removesoketStatus();
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-handlePollServiceData 111 -" + e.getMessage();
            e.printStackTrace();
        }
        try {
            if (aResponse.getMfontname() != null && !aResponse.getMfontname().isEmpty()) {
                DeviceInfo.getInstance().setFontname(aContext, aResponse.getMfontname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (aResponse.getNotification_api_hit_interval() > 0) {
            DeviceInfo.getInstance().setnotificationapiHitInterval(aContext, aResponse.getNotification_api_hit_interval());
        }
        if (aResponse.getAdhoc_image_flip_interval() > 0) {
            DeviceInfo.getInstance().set_ADHOC_Image_flip_interval(aContext, aResponse.getAdhoc_image_flip_interval());

        }

        // All four version fields must be present and the code non-zero before a newer build is
        // considered. For example, with 12 installed, a response code of 13 stores the code and
        // path and arms the update alarm, while 12 or lower does nothing.
        if (aResponse.getVersionInfo() != null
                && aResponse.getVersionInfo().getVersionCode() != 0
                && aResponse.getVersionInfo().getVersionFilePath() != null
                && aResponse.getVersionInfo().getVersionUpdateDateStr() != null) {

            // pInfo stays null if the package lookup fails, and the version step is then skipped
            // rather than comparing against a default.
            PackageInfo pInfo = null;
            try {
                pInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pInfo != null) {
                int versionCode = pInfo.versionCode;
                if (versionCode < aResponse.getVersionInfo().getVersionCode()) {

                    DeviceInfo.getInstance().setRequestVersionCode(aContext, aResponse.getVersionInfo().getVersionCode());
                    DeviceInfo.getInstance().setRequestVersionPath(aContext, aResponse.getVersionInfo().getVersionFilePath());
                    updateVersionAlarm(aContext, aResponse.getVersionInfo().getVersionUpdateDateStr());
                }
            }
        }
        // Reports the installed version code when the server asks for it, separately from the
        // update check above.
        if (aResponse.getSendVersion() == Constant.SENT_VERSION_TO_SERVER_INDEX) {
            sentVersionStatus(aContext);


        }
        // One database session covers all three schedule lists. The helper calls below reuse the
        // handle opened here, and the counter returns to zero at the closeDatabase after the log
        // requests.
        final DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();

        // New schedules are saved first, then their start and end alarms are armed, then their
        // download tasks are saved and given alarms. The download rows are written inside this
        // same database session.
        if (aResponse.getNewCommandScheduleList() != null && aResponse.getNewCommandScheduleList().size() > 0) {
            anyScheduleFound = true;
            databaseHelper.setSchedules(aContext, database, aResponse.getNewCommandScheduleList());
            MyLog.printTestinglogs(TAG, "handlePollServiceData: ADD ALRM for NEW COMMAND SCHEDULES");
            addAlarm(aContext, aResponse.getNewCommandScheduleList());
            addDownloadTaskForSchedule(aContext, database, databaseHelper, aResponse.getNewCommandScheduleList());
        }

        // Each default schedule is flagged before saving so the stored row is marked as default.
        // No alarms are armed for them because addAlarm skips defaults, but their download tasks
        // are still saved and armed.
        if (aResponse.getDefaultCommandScheduleList() != null && aResponse.getDefaultCommandScheduleList().size() > 0) {
            anyScheduleFound = true;
            ArrayList<ScheduleBean> defaultScheduleBeanList = aResponse.getDefaultCommandScheduleList();
            for (int i = 0; i < defaultScheduleBeanList.size(); i++) {
                defaultScheduleBeanList.get(i).setDefaultSchedule(true);
            }
            databaseHelper.setSchedules(aContext, database, aResponse.getDefaultCommandScheduleList());
            addDownloadTaskForSchedule(aContext, database, databaseHelper, aResponse.getDefaultCommandScheduleList());
        }

        // Updated schedules go through the same save, arm and download steps as new ones. Arming
        // reuses the schedule id as the alarm key, so each earlier alarm for that id is replaced
        // rather than duplicated.
        if (aResponse.getUpdateCommandScheduleList() != null && aResponse.getUpdateCommandScheduleList().size() > 0) {
            anyScheduleFound = true;
            databaseHelper.setSchedules(aContext, database, aResponse.getUpdateCommandScheduleList());
            addAlarm(aContext, aResponse.getUpdateCommandScheduleList());
            addDownloadTaskForSchedule(aContext, database, databaseHelper, aResponse.getUpdateCommandScheduleList());
        }


        // All five uploads start regardless of which log types are enabled, unlike
        // startRequestForSendLogs. Each upload sends "No Record Found" when its file is missing or
        // empty.
        if (aResponse.getSendLogIndex() == Constant.SEND_LOG_TRUE_INDEX) {
            requestDeviceLog(aContext);
            requestVideoDeviceLog(aContext);
            requestPollRequestLog(aContext);
            requestDownloadLog(aContext);
            requestErrorLog(aContext);

        }
        getAppManager(aContext).closeDatabase();
        // The stored flag is set only after schedules were found and playback was requested. A
        // poll with no schedules shows the no-schedule screen and leaves the flag unset, so a
        // later poll that brings schedules still starts playback.
        boolean firstTimePollServiceCalled = DeviceInfo.getInstance().isPollServiceCalledFirstTime(aContext);
        MyLog.printdebuglogs("handlePollServiceData firstTimePollServiceCalled", "======> " + firstTimePollServiceCalled);
        MyLog.printdebuglogs("handlePollServiceData anyScheduleFound", "======> " + anyScheduleFound);
        if (!firstTimePollServiceCalled) {
            if (anyScheduleFound) {
                MyLog.printdebuglogs("handlePollServiceData anyScheduleFound", "if1======> ");
                if (MainActivity.isInstanceCreated()) {
                    MyLog.printdebuglogs("handlePollServiceData anyScheduleFound", "if 2222======> ");
                    MainActivity.smInstance.playScheduleForApp("handlePollServiceData Pollmanager 1111");
                }
                DeviceInfo.getInstance().setPollServicesCalledFirstTime(aContext, true);
            } else if (MainActivity.isInstanceCreated()) {
                MainActivity.smInstance.display_Noschedule_in_pollservice("pollservice");
            }
        }

        // The server message goes to the activity on every poll when an instance exists. It does
        // not depend on whether schedules arrived.
        if (MainActivity.isInstanceCreated()) {
            try {
                MainActivity.smInstance.updateInvalidSchedulePlay(aResponse.getMsg());

            } catch (Exception e) {
                String errorLogStr = TAG + "-handlePollServiceData  updateInvalidSchedulePlay-" + e.getMessage();
                e.printStackTrace();
            }
        }
        // A refresh command calls into the activity directly. Without an activity instance the
        // call throws and is caught here, so the command has no effect.
        if (aResponse.getRefresh_device() == Constant.REFRESH_DEVICE_TRUE) {
            MyLog.printdebuglogs("Pollservice", "======> REFRESH_DEVICE_TRUE ");
            try {
                MainActivity.smInstance.RefreshDeviceMethod();

            } catch (Exception e) {

                String errorLogStr = TAG + "-handlePollServiceData  RefreshDeviceMethod-" + e.getMessage();
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the singleton created by getAppManager. It is public and not final, so code elsewhere
     * can read or replace it.
     */
    public static PollManager smAppManager;

    /**
     * Saves and arms the download tasks of each schedule in turn, using the caller's open database
     * session. The try wraps the whole loop, so an exception on one schedule skips the remaining
     * schedules in the list.
     */
    private void addDownloadTaskForSchedule(Context aContext, SQLiteDatabase aDatabase, DisplayDbHelper aDatabaseHelper,
                                            ArrayList<ScheduleBean> aList) {
        try {
            for (int i = 0; i < aList.size(); i++) {
                ScheduleBean curBean = aList.get(i);
                if (curBean != null) {
                    aDatabaseHelper.saveDownloads(aDatabase, curBean.getDownloadTaskList());
                    MyLog.printdebuglogs("PollManager", "======> " + "addDownloadTaskForSchedule ");
                    addDownloadableAlarm(aContext, curBean.getDownloadTaskList());
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " addDownloadTaskForSchedule-" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * Starts as an empty list, so an exception returns an empty list rather than null. Whatever
     * the helper returns, including null, replaces it on success.
     */
    public ArrayList<ScheduleBean> getAllScheduleList(Context aContext) {
        ArrayList<ScheduleBean> list = new ArrayList<>();
        try {
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            list = databaseHelper.getAllSchedules(database);
            getAppManager(aContext).closeDatabase();
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getAllScheduleList-" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return list;
    }

    @SuppressLint("LongLogTag")
    public ArrayList<ScheduleBean> getAllScheduleForCurrentDate(Context aContext, String cuCalStr) {
        MyLog.printTestinglogs("..", "getAllScheduleForCurrentDate----->" + cuCalStr);
        MyLog.printTestinglogs("getAllScheduleForCurrentDate", "cuCalStr----------->" + cuCalStr);
        ArrayList<ScheduleBean> list = new ArrayList<>();
        try {
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            list = databaseHelper.getAllSchedulesForDate(database, cuCalStr);
            getAppManager(aContext).closeDatabase();
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getAllScheduleForCurrentDate -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The database is opened before the try, so only the helper call and close are guarded. An
     * exception from the helper returns the empty list.
     */
    public ArrayList<String> getAllScheduleIdList(Context aContext) {
        SQLiteDatabase database = getAppManager(aContext).openDatabase();
        ArrayList<String> scheduleIdList = new ArrayList<>();
        try {
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            scheduleIdList = databaseHelper.getScheduleIdList(database);
            getAppManager(aContext).closeDatabase();
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getAllScheduleIdList -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return scheduleIdList;

    }

    /**
     * Returns null when there is no default schedule or when the lookup throws.
     * getScheduleForCurrentTime uses this as its final fallback.
     */
    public ScheduleBean getDefaultSchedule(Context aContext) {
        ScheduleBean schedule = null;
        try {
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            schedule = databaseHelper.getDefaultSchedule(database);
            getAppManager(aContext).closeDatabase();
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getDefaultSchedule -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return schedule;
    }

    /**
     * Returns null when the id is unknown or the lookup throws, so callers must check the result.
     */
    public ScheduleBean getScheduleForId(Context aContext, int aScheduleId) {
        ScheduleBean schedule = null;
        try {
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            schedule = databaseHelper.getScheduleForId(database, aScheduleId);
            getAppManager(aContext).closeDatabase();
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getScheduleForId -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return schedule;
    }

    /**
     * Builds a JSON array with one DownloadStatusBean, holding the task id and status string, for
     * each non-null stored download. For example, two stored tasks give a two-element array, and
     * an empty table gives "[]". Gson names the fields after the bean.
     */
    public String getDownloadJsonStr(Context aContext) {
        DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();
        ArrayList<DownloadStatusBean> statusBeanList = new ArrayList<>();
        ArrayList<DownloadBean> downloadTaskList = databaseHelper.getAllDownloadData(database);
        if (downloadTaskList != null && downloadTaskList.size() > 0) {
            for (int index = 0; index < downloadTaskList.size(); index++) {
                DownloadBean curDownloadBean = downloadTaskList.get(index);
                if (curDownloadBean != null) {
                    DownloadStatusBean statusBean = new DownloadStatusBean(curDownloadBean.getTaskId(), curDownloadBean.getStatusStr());
                    statusBeanList.add(statusBean);
                }
            }
        }
        getAppManager(aContext).closeDatabase();
        Gson gson = new Gson();
        String statusListStr = gson.toJson(statusBeanList);
        return statusListStr;

    }

    /**
     * All cell updates share one database session. Null entries are skipped, and a null or empty
     * list still opens and closes the database without writing.
     */
    public void updateRunTimeCellData(Context aContext, ArrayList<SingleCellData> aList) {
        try {
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            if (aList != null && aList.size() > 0) {
                for (int i = 0; i < aList.size(); i++) {
                    SingleCellData curCellData = aList.get(i);
                    if (curCellData != null) {
                        databaseHelper.updateRunTimeCellData(database, curCellData);
                    }
                }
            }
            getAppManager(aContext).closeDatabase();
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " updateRunTimeCellData -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * A null primary value skips the update entirely. aData2 is passed through unchecked, so the
     * helper decides what a null second value means.
     */
    public void updateRunTimeTextData(Context aContext, int aTextDataId, String aData, String aData2) {

        if (aData != null) {
            try {
                DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
                SQLiteDatabase database = getAppManager(aContext).openDatabase();
                databaseHelper.updateTextData(database, aTextDataId, aData, aData2);
                getAppManager(aContext).closeDatabase();

            } catch (Exception e) {
                String errorLogStr = TAG + "-" + " updateRunTimeTextData -" + e.getMessage();
                appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Synchronized with closeDatabase on the same instance, so the counter and handle change
     * together. For example, caller A opens (count 1, handle opened), then B opens (count 2, same
     * handle), then A closes (count 1, still open), then B closes (count 0, handle closed).
     */
    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter += 1;
        if (mOpenCounter == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * Closes the shared handle only when the last outstanding user releases it, so a caller must
     * not touch its handle after its own closeDatabase.
     */
    public synchronized void closeDatabase() {
        mOpenCounter -= 1;
        if (mOpenCounter == 0) {
            // Closing database
            mDatabase.close();

        }
    }


    /**
     * Arms alarms only for schedules that are non-null, have a valid id and are not default ones.
     * Repeating schedules go to setRepeatAlarm. One-off schedules get a start alarm at start date
     * plus start time and an end alarm at end date plus end time, each combined into "yyyy-MM-dd
     * HH:mm:ss" and read as GMT by setAlarm.
     */
    public void addAlarm(Context aContext, ArrayList<ScheduleBean> aScheduleList) {
        String ALRAMTAG = "ALRAMTAG";
        MyLog.printTestinglogs(TAG, "addAlarm: " + aScheduleList.size());
        if (aScheduleList != null) {
            try {
                for (int i = 0; i < aScheduleList.size(); i++) {
                    ScheduleBean curBean = aScheduleList.get(i);
                    // Default schedules never get alarms, because they play when nothing else is
                    // running rather than at fixed times.
                    if (curBean != null && curBean.getId() != Constant.INVALID_ID && !curBean.isDefaultSchedule()) {
                        boolean repeatType = curBean.isRepeatType();
                        if (repeatType) {
                            setRepeatAlarm(aContext, curBean);
                        } else {
                            // A one-off schedule starting at 09:00:00 on its start day and ending
                            // at 17:00:00 on its end day produces two full date-time strings. The
                            // start string goes to the start receiver and the end string to the
                            // end receiver, both keyed by the schedule id.
                            String startDate = DateUtils.getFullDateString(curBean.getStartDateStr(), "yyyy-MM-dd", curBean.getStartTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            MyLog.printPollManager(ALRAMTAG + " Schedule start full date : " + startDate + " Id : " + curBean.getId());
                            setAlarm(aContext, curBean.getId(), true, startDate);
                            String endDateStr = curBean.getEndDateStr();
                            String endDate = DateUtils.getFullDateString(endDateStr, "yyyy-MM-dd", curBean.getEndTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            MyLog.printPollManager(ALRAMTAG + "Schedule full date : " + startDate + " Id : " + curBean.getId());
                            setAlarm(aContext, curBean.getId(), false, endDate);
                        }
                    }
                }
            } catch (Exception e) {
                String errorLogStr = TAG + "-" + " addAlarm -" + e.getMessage();
                appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the date-time as GMT and arms an exact RTC alarm only when it is still in the future,
     * so times already passed are silently skipped. Start and end alarms use different receiver
     * classes with the same request code. A start and an end for one id therefore coexist, while
     * arming the same kind again replaces the earlier one through FLAG_UPDATE_CURRENT.
     */
    public void setAlarm(Context aContext, int aScheduleId, boolean aStartAlarm, String aDateStr) {
        try {
            Calendar calendar = DateUtils.getDate(aDateStr, "yyyy-MM-dd HH:mm:ss", "GMT");
            Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            if (curCal.getTimeInMillis() < calendar.getTimeInMillis()) {
                AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
                Intent myIntent;
                if (aStartAlarm) {
                    myIntent = new Intent(aContext, AlarmStartReceiver.class);
                    String str = "Start Alarm Added for Schedule id : " + aScheduleId + " start :-----------> " + aDateStr;
                    MyLog.printTestinglogs("setAlarm----------->", str);
                    MyLog.printAlarmDetails(aContext, str);
                } else {
                    myIntent = new Intent(aContext, AlarmEndReceiver.class);
                    String str = "End Alarm Added for id Schedule id : " + aScheduleId + " End :-----------> " + aDateStr;
                    MyLog.printTestinglogs("setAlarm----------->", str);
                    MyLog.printAlarmDetails(aContext, str);
                }
                myIntent.putExtra("schedule_id", aScheduleId);
                // The schedule id serves as request code and extra. clearStartAlarmIfExist and
                // clearEndAlarmIfExist rebuild the same receiver-plus-code pair to cancel it.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, aScheduleId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // AlarmManager.RTC does not wake a sleeping device, so the broadcast is delivered
                // at the next wake-up after the set time.
                alarmManager.setExact(AlarmManager.RTC, calendar.getTimeInMillis(),
                        pendingIntent);
                MyLog.printTestinglogs(TAG, "setAlarm: calendar.getTimeInMillis()" + calendar.getTimeInMillis());
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " setAlarm -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Arms the next start and the next end of a repeating schedule independently. The two halves
     * may each arm, replace or clear their own alarm.
     */
    public void setRepeatAlarm(Context aContext, ScheduleBean aScheduleBean) {
        setRepeatAlarmForStarTime(aContext, aScheduleBean);
        setRepeatAlarmForEndTime(aContext, aScheduleBean);

    }


    /**
     * Arms the next start of a repeating schedule. If the whole range has ended, the start alarm
     * is cleared. If the first start is still ahead, it is armed. Otherwise today's start time is
     * used, moved to tomorrow if already past, and armed only if it falls before the range end.
     * Any existing start alarm is cleared first in each branch.
     */
    public void setRepeatAlarmForStarTime(Context aContext, ScheduleBean aScheduleBean) {
        MyLog.printTestinglogs(TAG, "setRepeatAlarmForStarTime: " + aScheduleBean.getId());
        AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);

        try {
            String endDateStr = DateUtils.getFullDateString(aScheduleBean.getEndDateStr(), "yyyy-MM-dd",
                    aScheduleBean.getEndTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            String startDateForAlarm = DateUtils.getFullDateString(aScheduleBean.getStartDateStr(), "yyyy-MM-dd",
                    aScheduleBean.getStartTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            Calendar startDateCal = DateUtils.getDate(startDateForAlarm, "yyyy-MM-dd HH:mm:ss", "GMT");
            Calendar endDateCal = DateUtils.getDate(endDateStr, "yyyy-MM-dd HH:mm:ss", "GMT");
            if (curCal.getTimeInMillis() < endDateCal.getTimeInMillis()) {
                if (curCal.getTimeInMillis() < startDateCal.getTimeInMillis()) {
                    clearStartAlarmIfExist(aContext, aScheduleBean.getId());
                    Intent myIntent = new Intent(aContext, AlarmStartReceiver.class);
                    String str = "Start Alarm Added for Repeat schedule: 1" + aScheduleBean.getId() +
                            " start : " + DateUtils.getCalendarString(startDateCal);
                    System.out.println(str);
                    MyLog.printTestinglogs(TAG, "setRepeatAlarmForStarTime: " + str);
                    MyLog.printAlarmDetails(aContext, str);
                    myIntent.putExtra("schedule_id", aScheduleBean.getId());
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, aScheduleBean.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.setExact(AlarmManager.RTC, startDateCal.getTimeInMillis(),
                            pendingIntent);
                } else {
                    // For example, take a daily window starting 09:00:00 and a range ending on day
                    // D. At 12:00 on day D-1 today's 09:00 has passed, so the alarm moves to 09:00
                    // on day D, which is before the range end and is armed. At 10:00 on day D the
                    // next 09:00 falls on D+1, after the end, so the start alarm is cleared
                    // instead.
                    Calendar todayCalendarForStartTime = DateUtils.getTimeDateWithCurDay(aScheduleBean.getStartTime(), "HH:mm:ss");
                    if (todayCalendarForStartTime.getTimeInMillis() < curCal.getTimeInMillis()) {
                        todayCalendarForStartTime.add(Calendar.DATE, 1);
                    }
                    // Strictly before the range end: a start that would land exactly on the final
                    // end time is not armed.
                    if (endDateCal.getTimeInMillis() > todayCalendarForStartTime.getTimeInMillis()) {
                        clearStartAlarmIfExist(aContext, aScheduleBean.getId());
                        Intent myIntent = new Intent(aContext, AlarmStartReceiver.class);
                        String str = "Start Alarm Added for Repeat schedule:2 " + aScheduleBean.getId() + " start : "
                                + DateUtils.getCalendarString(todayCalendarForStartTime);
                        System.out.println(str);
                        MyLog.printTestinglogs(TAG, "setRepeatAlarmForStarTime: " + str);
                        MyLog.printAlarmDetails(aContext, str);
                        myIntent.putExtra("schedule_id", aScheduleBean.getId());
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, aScheduleBean.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        alarmManager.setExact(AlarmManager.RTC, todayCalendarForStartTime.getTimeInMillis(),
                                pendingIntent);
                    } else {
                        clearStartAlarmIfExist(aContext, aScheduleBean.getId());
                    }
                }
            } else {
                clearStartAlarmIfExist(aContext, aScheduleBean.getId());
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " setRepeatAlarmForStarTime -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Arms the next end of a repeating schedule. The first end is the end time on the start day.
     * After that, today's end time is used, moved to tomorrow if already past, and armed while it
     * does not exceed the final end. The alarm is cleared once the range is over.
     */
    public void setRepeatAlarmForEndTime(Context aContext, ScheduleBean aScheduleBean) {
        MyLog.printTestinglogs(TAG, "setRepeatAlarmForEndTime: ");
        try {
            AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
            String endDateStr = DateUtils.getFullDateString(aScheduleBean.getEndDateStr(), "yyyy-MM-dd",
                    aScheduleBean.getEndTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            // Combines the start date with the end time, giving the end of the first daily window.
            // For example, a window of 09:00 to 17:00 has its first end at 17:00 on the start day.
            String endDateTimeWithStartDateForAlarm = DateUtils.getFullDateString(aScheduleBean.getStartDateStr(), "yyyy-MM-dd", aScheduleBean.getEndTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            Calendar endTimeWithStartDateCal = DateUtils.getDate(endDateTimeWithStartDateForAlarm, "yyyy-MM-dd HH:mm:ss", "GMT");
            Calendar endDateCal = DateUtils.getDate(endDateStr, "yyyy-MM-dd HH:mm:ss", "GMT");

            if (curCal.getTimeInMillis() < endDateCal.getTimeInMillis()) {
                if (curCal.getTimeInMillis() < endTimeWithStartDateCal.getTimeInMillis()) {
                    clearEndAlarmIfExist(aContext, aScheduleBean.getId());

                    Intent myIntent = new Intent(aContext, AlarmEndReceiver.class);
                    String str = "End Alarm Added for Repeat schedule: " + aScheduleBean.getId() + " end : " +
                            DateUtils.getCalendarString(endTimeWithStartDateCal);
                    System.out.println(str);
                    MyLog.printTestinglogs(TAG, "setRepeatAlarmForEndTime: " + str);
                    MyLog.printAlarmDetails(aContext, str);
                    myIntent.putExtra("schedule_id", aScheduleBean.getId());
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, aScheduleBean.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.setExact(AlarmManager.RTC, endTimeWithStartDateCal.getTimeInMillis(),
                            pendingIntent);
                } else {
                    // Unlike the start side, this comparison moves the time to tomorrow only when
                    // it is strictly in the past. An end time equal to now stays on today.
                    Calendar todayCalendarForEndTime = DateUtils.getTimeDateWithCurDay(aScheduleBean.getEndTime(), "HH:mm:ss");
                    if (curCal.getTimeInMillis() > todayCalendarForEndTime.getTimeInMillis()) {
                        todayCalendarForEndTime.add(Calendar.DATE, 1);
                    }
                    // On the last day today's end is the final end, which must be armed too.
                    if (endDateCal.getTimeInMillis() >= todayCalendarForEndTime.getTimeInMillis()) {
                        clearEndAlarmIfExist(aContext, aScheduleBean.getId());
                        Intent myIntent = new Intent(aContext, AlarmEndReceiver.class);
                        String str = "End Alarm Added for Repeat schedule: " + aScheduleBean.getId() + " end : "
                                + DateUtils.getCalendarString(todayCalendarForEndTime);
                        MyLog.printAlarmDetails(aContext, str);
                        System.out.println(str);
                        MyLog.printTestinglogs(TAG, "setRepeatAlarmForEndTime: " + str);
                        myIntent.putExtra("schedule_id", aScheduleBean.getId());
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, aScheduleBean.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        alarmManager.setExact(AlarmManager.RTC, todayCalendarForEndTime.getTimeInMillis(),
                                pendingIntent);
                    } else {
                        clearEndAlarmIfExist(aContext, aScheduleBean.getId());
                    }
                }
            } else {
                clearEndAlarmIfExist(aContext, aScheduleBean.getId());
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " setRepeatAlarmForEndTime -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Arms one download alarm for each non-null task with a valid id. Each task's start time must
     * already be a full "yyyy-MM-dd HH:mm:ss" string in GMT, because it is passed to
     * setAlarmForDownload unchanged.
     */
    public void addDownloadableAlarm(Context aContext, ArrayList<DownloadBean> aDownloadDataList) {
        if (aDownloadDataList != null) {
            try {
                for (int i = 0; i < aDownloadDataList.size(); i++) {
                    DownloadBean curBean = aDownloadDataList.get(i);
                    if (curBean != null && curBean.getTaskId() != Constant.INVALID_ID) {
                        String startDate = curBean.getStartTime();
                        setAlarmForDownload(aContext, curBean.getTaskId(), startDate);
                    }
                }
            } catch (Exception e) {
                String errorLogStr = TAG + "-" + " addDownloadableAlarm -" + e.getMessage();
                appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
                e.printStackTrace();
            }
        }

    }


    /**
     * Arms an exact RTC alarm for a download start only when that time is still ahead. A task
     * whose start has passed gets no alarm here and must be started some other way. The task id is
     * both the request code and the "download_task_id" extra.
     */
    public void setAlarmForDownload(Context aContext, int aTaskId, String aDateStr) {
        try {
            Calendar calendar = DateUtils.getDate(aDateStr, "yyyy-MM-dd HH:mm:ss", "GMT");
            Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            MyLog.printdebuglogs("setAlarmForDownload", "1---->" + calendar.getTimeInMillis());
            MyLog.printdebuglogs("setAlarmForDownload", "2---->" + curCal.getTimeInMillis());
            if (curCal.getTimeInMillis() < calendar.getTimeInMillis()) {
                AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
                Intent myIntent = new Intent(aContext, AlarmDownloadReceiver.class);
                myIntent.putExtra("download_task_id", aTaskId);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, aTaskId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setExact(AlarmManager.RTC, calendar.getTimeInMillis(),
                        pendingIntent);
                String str = "Download start for  download id : " + aTaskId + " start : " + aDateStr;
                MyLog.printPollManager(str);
                MyLog.printAlarmDetails(aContext, str);
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " setAlarmForDownload -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * With a stored "HH:mm:ss" time the alarm targets that time today. Without one it targets
     * today's midnight in GMT, built by clearing the seconds, minutes and 12-hour field and
     * forcing AM. A target already past moves one day ahead. The fixed request code
     * GARBAGE_ALARM_ID means each call replaces the previous garbage alarm.
     */
    public void setAlarmForMidnightGarbageCollector(Context aContext, String aDateStr) {
        try {
            Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            Calendar todayCalendarForGarbage;
            if (aDateStr != null) {
                todayCalendarForGarbage = DateUtils.getTimeDateWithCurDay(aDateStr, "HH:mm:ss");
            } else {
                todayCalendarForGarbage = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                todayCalendarForGarbage.setTimeInMillis(System.currentTimeMillis());
                todayCalendarForGarbage.set(Calendar.SECOND, 0);
                todayCalendarForGarbage.set(Calendar.MINUTE, 0);
                todayCalendarForGarbage.set(Calendar.HOUR, 0);
                todayCalendarForGarbage.set(Calendar.AM_PM, 0);
            }

            // For example, with a stored time of 02:00:00 and the current time 10:00, today's
            // 02:00 is past, so the alarm is set for 02:00 tomorrow.
            if (todayCalendarForGarbage.getTimeInMillis() < currentTime.getTimeInMillis()) {
                todayCalendarForGarbage.add(Calendar.DAY_OF_MONTH, 1);
            }
            String str = "Mid night garbage alarm set :" + DateUtils.getCalendarString(todayCalendarForGarbage);
            System.out.println(str);
            Intent intent = new Intent(aContext, GarbageReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    aContext, Constant.GARBAGE_ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC, todayCalendarForGarbage.getTimeInMillis(), pendingIntent);
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " setAlarmForMidnightGarbageCollector -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Arms the version-update broadcast at the given GMT time if it is still ahead. Request code 1
     * is fixed, so a newer update time replaces any pending one. The Toast needs a thread with a
     * Looper, and without one the call throws and the exception is logged through the catch.
     */
    private void updateVersionAlarm(Context aContext, String aDateStr) {
        try {
            Calendar calendar = DateUtils.getDate(aDateStr, "yyyy-MM-dd HH:mm:ss", "GMT");
            Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            MyLog.printdebuglogs("PollManager", "curCal--------->" + curCal.getTimeInMillis());
            MyLog.printdebuglogs("PollManager", "calendar--------->" + calendar.getTimeInMillis());
            if (curCal.getTimeInMillis() < calendar.getTimeInMillis()) {
                MyLog.printdebuglogs("PollManager", "curCal is less--------->");
                AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
                Intent myIntent = new Intent(aContext, VersionAlarmManager.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setExact(AlarmManager.RTC, calendar.getTimeInMillis(),
                        pendingIntent);
                String str = "version_update_alarm_set:" + aDateStr;
                MainActivity.appendLog(aContext, System.currentTimeMillis(), str);
                Toast.makeText(aContext, "" + str, Toast.LENGTH_SHORT).show();
                MyLog.printPollManager(str);
                MyLog.printAlarmDetails(aContext, str);
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " updateVersionAlarm -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Returns the stored task for the id, or whatever the helper returns when none matches.
     * Nothing here is wrapped in a try, so database errors reach the caller.
     */
    public DownloadBean getDownloadBeanForId(Context aContext, int aTskId) {
        DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();
        DownloadBean downloadBean = databaseHelper.getDownloadBeanForId(database, aTskId);
        getAppManager(aContext).closeDatabase();
        return downloadBean;
    }

    /**
     * With a connection, any earlier offline counter is dropped and the download starts. Without
     * one, the method counts the attempt and calls itself again at once, with no delay, until the
     * limit. With a limit of 3, an offline device runs four checks (no entry, then 1, 2 and 3) and
     * then removes the entry and returns without downloading or reporting failure.
     */
    public void checkAndInitiateDownload(Context aContext, DownloadBean aDownloadBean) {
        try {
            initFileRetryCounter();
            int taskId = aDownloadBean.getTaskId();
            MyLog.printdebuglogs("checkAndInitiateDownload", "--->" + taskId);
            if (isConnected(aContext)) {
                // Dropping the entry here means taskFailed starts counting download failures from
                // 1 again, independent of any earlier offline checks.
                if (mRetryDownloadFileCounterMap.containsKey(taskId)) {
                    mRetryDownloadFileCounterMap.remove(taskId);
                }
                startAsyncTaskForID(aContext, aDownloadBean);
            } else {
                if (mRetryDownloadFileCounterMap.containsKey(taskId)) {
                    int attempt = mRetryDownloadFileCounterMap.get(taskId);
                    if (attempt < Constant.MAX_DOWNLOAD_ATTEMPT) {
                        attempt++;
                        System.out.println("attempt for download task id by internet failure = " + attempt + "Task Id : " + taskId);
                        mRetryDownloadFileCounterMap.put(taskId, attempt);
                        checkAndInitiateDownload(aContext, aDownloadBean);
                    } else {
                        mRetryDownloadFileCounterMap.remove(taskId);
                    }
                } else {
                    int attempt = 1;
                    mRetryDownloadFileCounterMap.put(taskId, attempt);
                    checkAndInitiateDownload(aContext, aDownloadBean);
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " checkAndInitiateDownload -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * The order matters. The task leaves the running list before handleDownloadTaskComplete, which
     * hides the download view only when both lists are empty. The database gets "S" before the
     * server report, and the retry entry is cleared last so a later download of the same id starts
     * fresh.
     */
    @Override
    public void taskSuccessful(Context aContext, DownloadBean aDownloadBean) {
        try {
            MyLog.printPollManager("Download successful " + aDownloadBean.getTaskId());
            String infoLogStr = "schedule_download_file_id:" + aDownloadBean.getTaskId() + ",status:" + "success";
            appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
            removeTaskFromCurrentDownloadingList("" + aDownloadBean.getTaskId(), aContext, aDownloadBean.getFileName(), "COMPLETE");
            updateDownloadStatusFor(aContext, "" + aDownloadBean.getTaskId(), "S");
            requestDownloadStatusUpdate(aContext, "" + aDownloadBean.getTaskId(), "S");
            handleDownloadTaskComplete(aContext);
            // The map already exists here, because every schedule task is started through
            // checkAndInitiateDownload or taskFailed, and checkAndInitiateDownload creates it
            // first.
            if (mRetryDownloadFileCounterMap.containsKey(aDownloadBean.getTaskId())) {
                mRetryDownloadFileCounterMap.remove(aDownloadBean.getTaskId());
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " taskSuccessful -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * Each failure removes the task and stores "F". The download then restarts at once, without a
     * connectivity check, until the counter reaches the limit. With a limit of 3, a file that
     * always fails runs four downloads: the first failure stores 1 and retries, the next failures
     * raise the count to 2 and then 3, and the fourth failure gives up. Only on giving up is "F"
     * sent to the server and the view state updated.
     */
    @Override
    public void taskFailed(Context aContext, DownloadBean aDownloadBean, String aReason) {
        try {
            int taskId = aDownloadBean.getTaskId();
            MyLog.printPollManager("Download Failed " + taskId);
            removeTaskFromCurrentDownloadingList("" + taskId, aContext, aDownloadBean.getFileName(), "FAILED");
            updateDownloadStatusFor(aContext, "" + taskId, "F");

            if (mRetryDownloadFileCounterMap.containsKey(taskId)) {
                int attempt = mRetryDownloadFileCounterMap.get(taskId);
                MyLog.printTestinglogs(TAG, "taskFailed: taskId " + attempt);
                if (attempt < Constant.MAX_DOWNLOAD_ATTEMPT) {
                    attempt++;
                    mRetryDownloadFileCounterMap.put(taskId, attempt);
                    // startAsyncTaskForID marks the row "D" again, so the database shows the retry
                    // as in progress after the "F" written above.
                    startAsyncTaskForID(aContext, aDownloadBean);
                    String infoLogStr = "taskFailed: attempt" + attempt + "  " + aDownloadBean.getTaskId() + ",status:failed,reason:" + aReason;
                    appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
                } else {
                    String infoLogStr = "schedule_download_file_id: attempt " + attempt + "  " + aDownloadBean.getTaskId() + ",status:failed,reason:" + aReason;
                    appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
                    updateDownloadStatusFor(aContext, "" + taskId, "F");
                    requestDownloadStatusUpdate(aContext, "" + taskId, "F");
                    handleDownloadTaskComplete(aContext);
                }
            } else {
                int attempt = 1;
                mRetryDownloadFileCounterMap.put(taskId, attempt);
                startAsyncTaskForID(aContext, aDownloadBean);
                MyLog.printTestinglogs(TAG, "taskFailed: else " + attempt);
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-" + " taskFailed -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), infoLogStr, e);
            appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
            e.printStackTrace();

        }

    }


    /**
     * Starts the download with false as the extra-download argument, marks the stored row "D" and
     * records the task as running. The ordering keeps the database status and the running list in
     * step with the task just launched.
     */
    private void startAsyncTaskForID(Context aContext, DownloadBean aDownloadBean) {
        try {
            MyLog.printdebuglogs("startAsyncTaskForID", "--->" + aDownloadBean.getDownloadUrl());
            FileDownloadTask fileDownloadTask = new FileDownloadTask(aContext, aDownloadBean, PollManager.this, false);
            fileDownloadTask.execute(aDownloadBean.getDownloadUrl());
            updateDownloadStatusFor(aContext, "" + aDownloadBean.getTaskId(), "D");
            mCurrentFileDownloadTasks.add(fileDownloadTask);
            MyLog.printTestinglogs(TAG, "startAsyncTaskForID: mCurrentFileDownloadTasks" + mCurrentFileDownloadTasks.size());
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " startAsyncTaskForID -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }


    /**
     * Downloads a stored task only when its file is not yet in the root content folder. If the
     * file is already there, the method shows a toast on the main thread, logs it and marks the
     * task "S" both locally and on the server, without starting a download. An unknown id or a
     * task without a file name does nothing.
     */
    public void startDownloadForId(final Context aContext, final int aTaskId) {
        try {
            MyLog.printdebuglogs("startDownloadForId", "--->" + aTaskId);
            final DownloadBean downloadBean = getAppManager(aContext).getDownloadBeanForId(aContext, aTaskId);
            if (downloadBean != null && downloadBean.getFileName() != null) {
                boolean fileExit = FileStorage.isFileExist(FileStorage.getRootFilePath(aContext), downloadBean.getFileName());
                MyLog.printTestinglogs(TAG, "startDownloadForId: fileExit" + fileExit);
                if (!fileExit) {
                    try {
                        if (MainActivity.isInstanceCreated()) {
                            MainActivity.smInstance.showDownloadView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    checkAndInitiateDownload(aContext, downloadBean);
                } else {
                    // The toast is posted to the main looper because this method may run on a
                    // receiver or worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(aContext, downloadBean.getFileName() + " File Already Downloaded ", Toast.LENGTH_SHORT).show();
                        }
                    });
                    String infoLogStr = "schedule_download_file_id:" + downloadBean.getTaskId() + "," + "status:" + "already_downloaded";
                    appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
                    updateDownloadStatusFor(aContext, "" + aTaskId, "S");
                    requestDownloadStatusUpdate(aContext, "" + aTaskId, "S");
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " startDownloadForId -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the schedule retry map. Every path that reads the map either calls this first
     * or runs after a download that was started through it.
     */
    private void initFileRetryCounter() {
        if (mRetryDownloadFileCounterMap == null) {
            mRetryDownloadFileCounterMap = new HashMap<>();
        }
    }

    /**
     * Matches on the task id as a string, so callers pass the int id converted with "" + id. Only
     * the first matching task is removed. Exceptions are swallowed so a callback never fails here.
     */
    private void removeTaskFromCurrentDownloadingList(String aTaskID, Context aContext, String filename, String aStatus) {

        try {
            if (mCurrentFileDownloadTasks != null) {
                FileDownloadTask taskToRemove = null;
                for (int i = 0; i < mCurrentFileDownloadTasks.size(); i++) {
                    FileDownloadTask currentTask = mCurrentFileDownloadTasks.get(i);
                    if (currentTask.getTaskID().equals(aTaskID)) {
                        taskToRemove = currentTask;
                        MyLog.printTestinglogs(TAG, "removeTaskFromCurrentDownloadingList  loop: " + aTaskID);
                        break;
                    }
                }
                if (taskToRemove != null) {
                    mCurrentFileDownloadTasks.remove(taskToRemove);
                    MyLog.printTestinglogs(TAG, "removeTaskFromCurrentDownloadingList: " + aTaskID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Cancels every running schedule download with interrupt allowed and empties the list. Extra
     * downloads and both retry maps are left untouched, and the download view is not hidden here.
     */
    public void stopDownloads() {
        if (mCurrentFileDownloadTasks != null) {
            for (int i = 0; i < mCurrentFileDownloadTasks.size(); i++) {
                mCurrentFileDownloadTasks.get(i).cancel(true);
            }
            mCurrentFileDownloadTasks.clear();
        }
    }




    /**
     * Called after each download finishes or gives up. It writes both list sizes to the download
     * log and hides the download view only when no schedule or extra download remains. With three
     * downloads running the view stays until the third completes.
     */
    public void handleDownloadTaskComplete(Context aContext) {
        initExtraFileRetryCounter();
        initFileRetryCounter();
        MyLog.printTestinglogs(TAG, "handleDownloadTaskComplete: mCurrentFileDownloadTasks.size()" + mCurrentFileDownloadTasks.size());
        MyLog.printTestinglogs(TAG, "handleDownloadTaskComplete: mExtraFileDownloadTasks.size()" + mExtraFileDownloadTasks.size());
        String s = "handleDownloadTaskComplete  mExtraFileDownloadTasks.size(): " + mExtraFileDownloadTasks.size();
        String s1 = "  &&  mCurrentFileDownloadTasks.size(): " + mCurrentFileDownloadTasks.size();
        appendDownloadLog(aContext, System.currentTimeMillis(), s + s1);
        try {
            if (mCurrentFileDownloadTasks.size() == 0 && mExtraFileDownloadTasks.size() == 0) {
                if (MainActivity.smInstance != null) {
                    MainActivity.smInstance.hideDownloadView();
                    MyLog.printTestinglogs(TAG, "handleDownloadTaskComplete: hideDownloadView");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports one task's status to the update_download endpoint as device_id, download_file_id and
     * status. The DefaultRetryPolicy has 0 retries, so one attempt is made, and the response body
     * is ignored. Nothing is sent when the device id or base URL is missing.
     */
    private void requestDownloadStatusUpdate(final Context aContext, final String aDownloadId, final String aStatus) {
        final String tag = "download_status";
        System.out.println("Download status " + aDownloadId + " status : " + aStatus);

        String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext);
        if (deviceId != null && baseURl != null) {
            baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/update_download";
            final String finalBaseURl = baseURl;
            final String finalDeviceId = deviceId;
            StringRequest mStrRequest = new StringRequest(Request.Method.POST, finalBaseURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyLog.printdebuglogs("TAG", "onErrorResponse: >>" + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", finalDeviceId);
                    params.put("download_file_id", aDownloadId);
                    params.put("status", aStatus);
                    return params;
                }
            };

            mStrRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                    0, 1f));
            Application.getInstance().addToRequestQueue(mStrRequest, tag);
        }
    }

    /**
     * Parses the string id back to an int for the helper. A non-numeric id is written to the error
     * log instead of updating the row. Other exceptions are not caught here and reach the caller's
     * own handler.
     */
    public void updateDownloadStatusFor(Context aContext, String aTaskId, String aStatus) {
        try {
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            databaseHelper.updateDownloadStatus(database, Integer.parseInt(aTaskId), aStatus);
            getAppManager(aContext).closeDatabase();
        } catch (NumberFormatException e) {
            String errorLogStr = TAG + "-" + " updateDownloadStatusFor -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Forwards a non-null bean with a file name to checkAndInitiateExtraDownload, which counts the
     * attempt and starts the task. Beans without a file name are dropped without a log entry.
     */
    @SuppressLint("LongLogTag")
    private void startExtraDownloadForData(Context aContext, DownloadBean aDownloadBean) {
        try {
            if (aDownloadBean != null && aDownloadBean.getFileName() != null) {
                boolean fileExit = FileStorage.isFileExist(FileStorage.getDictionaryPath(aDownloadBean.getDirectoryName()), aDownloadBean.getFileName());
                MyLog.printdebuglogs("startExtraDownloadForData", aDownloadBean.getFileName() + "--> " + fileExit);
                checkAndInitiateExtraDownload(aContext, aDownloadBean);
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " startExtraDownloadForData -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * Lazily creates the extra-download retry map. checkAndInitiateExtraDownload calls this before
     * any extra task exists, so the failure callback can read the map directly.
     */
    private void initExtraFileRetryCounter() {
        if (mExtraRetryDownloadFileCounterMap == null) {
            mExtraRetryDownloadFileCounterMap = new HashMap<>();
        }
    }

    /**
     * Removes the first running extra task whose id string matches. Unlike the schedule version it
     * has no try, so an exception reaches the calling callback's handler.
     */
    private void removeTaskFromExtraDownloadingList(String aTaskID) {
        if (mExtraFileDownloadTasks != null) {
            FileDownloadTask taskToRemove = null;
            for (int i = 0; i < mExtraFileDownloadTasks.size(); i++) {
                FileDownloadTask currentTask = mExtraFileDownloadTasks.get(i);
                if (currentTask.getTaskID().equals(aTaskID)) {
                    taskToRemove = currentTask;
                    break;
                }
            }
            if (taskToRemove != null) {
                mExtraFileDownloadTasks.remove(taskToRemove);
            }
        }
    }

    /**
     * On success of an extra download, the method logs it, sets the connected status on the
     * activity, drops the task and its retry entry, then updates the download view. No database
     * row or server status is touched, unlike the schedule path.
     */
    @Override
    public void nonScheduleFileTaskSuccessFull(Context aContext, DownloadBean aDownloadBean) {
        try {
            String infoLogStr = "non_schedule_download_file_id:" + aDownloadBean.getTaskId() + "," + "status:" + "success";
            appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
            if (MainActivity.isInstanceCreated()) {
                MainActivity.smInstance.updateStatus(Constant.STATUS_CONNECTED_INDEX);
            }

            initExtraFileRetryCounter();
            removeTaskFromExtraDownloadingList("" + aDownloadBean.getTaskId());
            if (mExtraRetryDownloadFileCounterMap.containsKey(aDownloadBean.getTaskId())) {
                mExtraRetryDownloadFileCounterMap.remove(aDownloadBean.getTaskId());
            }
            handleDownloadTaskComplete(aContext);
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " nonScheduleFileTaskSuccessFull -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Every failure goes back through checkAndInitiateExtraDownload, which either restarts the
     * task or gives up at the limit. The failure line is written to the download log only when the
     * counter has already reached the limit, which is the last failure before the entry is
     * removed.
     */
    @Override
    public void nonScheduleFileTaskFailed(Context aContext, DownloadBean aDownloadBean, String aReason) {
        try {

            removeTaskFromExtraDownloadingList("" + aDownloadBean.getTaskId());
            int taskId = aDownloadBean.getTaskId();
            if (mExtraRetryDownloadFileCounterMap.containsKey(taskId)) {

                int attempt = mExtraRetryDownloadFileCounterMap.get(taskId);
                if (attempt < Constant.MAX_DOWNLOAD_ATTEMPT) {

                } else {

                    String infoLogStr = "non_schedule_download_file_id:" + aDownloadBean.getTaskId() + "," + "status:" + "failed" + ",reason:" + aReason;
                    appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
                }
            }
            checkAndInitiateExtraDownload(aContext, aDownloadBean);
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " nonScheduleFileTaskFailed -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Counts attempts for one extra download and starts it while under the limit. With a limit of
     * 3, a file that always fails is tried three times: the first call stores 1 and starts,
     * failures raise it to 2 and then 3 with a restart each time, and the next failure removes the
     * entry and updates the download view.
     */
    @SuppressLint("LongLogTag")
    public void checkAndInitiateExtraDownload(Context aContext, DownloadBean aDownloadBean) {

        try {
            initExtraFileRetryCounter();
            int taskId = aDownloadBean.getTaskId();
            String downStatus = aDownloadBean.getStatusStr();
            MyLog.printdebuglogs("checkAndInitiateExtraDownload", "checkAndInitiateExtraDownload--> " + taskId + " downStatus status=  " + downStatus + " mExtraRetryDownloadFileCounterMap= " + mExtraRetryDownloadFileCounterMap.toString());
            if (mExtraRetryDownloadFileCounterMap.containsKey(taskId)) {
                int attempt = mExtraRetryDownloadFileCounterMap.get(taskId);
                if (attempt < Constant.MAX_DOWNLOAD_ATTEMPT) {
                    attempt++;
                    mExtraRetryDownloadFileCounterMap.put(taskId, attempt);
                    MyLog.printdebuglogs("checkAndInitiateExtraDownload", "taskId--> " + taskId);
                    MyLog.printdebuglogs("checkAndInitiateExtraDownload", "attempt--> " + attempt);
                    // When offline, startAsyncTaskForExtraDownload calls straight back here, so
                    // each offline check uses up one attempt with no delay. The chain ends after
                    // the limit is reached.
                    startAsyncTaskForExtraDownload(aContext, aDownloadBean);

                } else {
                    mExtraRetryDownloadFileCounterMap.remove(taskId);
                    handleDownloadTaskComplete(aContext);
                }
            } else {
                int attempt = 1;
                mExtraRetryDownloadFileCounterMap.put(taskId, attempt);
                MyLog.printdebuglogs("checkAndInitiateExtraDownload", "else attempt--> " + attempt);
                startAsyncTaskForExtraDownload(aContext, aDownloadBean);
            }
        } catch (Exception e) {

            String errorLogStr = TAG + "-" + " nonScheduleFileTaskFailed -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Starts an extra download only with a connection and records it as running. No database
     * status is written for extra downloads. Without a connection it returns to the counter logic
     * instead of waiting.
     */
    @SuppressLint("LongLogTag")
    private void startAsyncTaskForExtraDownload(Context aContext, DownloadBean aDownloadBean) {
        try {
            if (isConnected(aContext)) {
                MyLog.printdebuglogs("startAsyncTaskForExtraDownload", "startAsyncTaskForExtraDownload--> " + aDownloadBean.getDownloadUrl());
                FileDownloadTask fileDownloadTask = new FileDownloadTask(aContext, aDownloadBean, PollManager.this, true);
                fileDownloadTask.execute(aDownloadBean.getDownloadUrl());
                mExtraFileDownloadTasks.add(fileDownloadTask);
            } else {
                checkAndInitiateExtraDownload(aContext, aDownloadBean);
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " startAsyncTaskForExtraDownload -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds schedule alarms from the stored rows, using the same rules as addAlarm: default and
     * invalid rows are skipped and past one-off times are ignored. The database is closed before
     * arming, because the alarm code needs no database access.
     */
    public void resetAllScheduleAlarm(Context aContext) {
        try {
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            ArrayList<ScheduleBean> scheduleList = databaseHelper.getAllSchedules(database);
            getAppManager(aContext).closeDatabase();
            if (scheduleList != null && scheduleList.size() > 0) {
                addAlarm(aContext, scheduleList);
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " resetAllScheduleAlarm 111 -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * Re-arms download alarms for all stored tasks. Tasks whose start time has already passed get
     * no alarm, because setAlarmForDownload only arms future times.
     */
    public void resetAllDownloadAlarm(Context aContext) {
        try {
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            ArrayList<DownloadBean> downloadTaskList = databaseHelper.getAllDownloadData(database);
            getAppManager(aContext).closeDatabase();
            addDownloadableAlarm(aContext, downloadTaskList);
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " resetAllDownloadAlarm  222 -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }


    /**
     * Reads the stored garbage time back from DeviceInfo. A null value makes the alarm target
     * midnight GMT.
     */
    public void resetGarbageCollectorAlarm(Context aContext) {
        try {
            String dateTime = DeviceInfo.getInstance().getGarbageTimeStr(aContext);
            setAlarmForMidnightGarbageCollector(aContext, dateTime);
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " resetGarbageCollectorAlarm  222 -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected. Airplane mode
     * or no network gives false.
     */
    public boolean isConnected(Context aContext) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            connected = true;
        }
        return connected;
    }

    /**
     * Alarms must be cancelled before the tables are cleared, because the schedule and task ids
     * used to rebuild each PendingIntent are read from those tables. After the tables, the content
     * folder under external storage is deleted. Apache Commons IO FileUtils.deleteDirectory is
     * tried first, and FileStorage.deleteRecursive runs if it throws an IOException.
     */
    public void resetDeviceForNewDeviceId(Context aContext) {
        try {
            removeAllAlarmsForOldDevice(aContext);
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            databaseHelper.clearAllTableData(database);
            getAppManager(aContext).closeDatabase();
            String rootPath = DeviceInfo.getInstance().getContentFolderName(aContext);
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + rootPath);
            try {
                FileUtils.deleteDirectory(dir);
            } catch (IOException e) {
                e.printStackTrace();
                FileStorage.deleteRecursive(dir);
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " resetDeviceForNewDeviceId  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Same cancel-then-clear sequence as resetDeviceForNewDeviceId, but downloaded content files
     * stay on storage.
     */
    public void refreshDevice(Context aContext) {
        try {
            removeAllAlarmsForOldDevice(aContext);
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();

            databaseHelper.clearAllTableData(database);

            getAppManager(aContext).closeDatabase();
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " refreshDevice  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Loads the schedules for today's GMT date and keeps those whose window contains now. If
     * several match, the one that started most recently wins. If none match, the default schedule
     * is used. For example, a repeating schedule started at 09:00 and a one-off started at 11:30
     * give, at 12:00, differences of 3 hours and 30 minutes, so the one-off is chosen.
     */
    @SuppressLint("LongLogTag")
    public ScheduleBean getScheduleForCurrentTime(final Context aContext) {
        ScheduleBean selected = null;
        try {
            Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            MyLog.printTestinglogs("getScheduleForCurrentTime", "curCal----------->" + curCal);

            String cuCalStr = DateUtils.getDateStr(curCal, "yyyy-MM-dd");
            ArrayList<ScheduleBean> scheduleList = getAllScheduleForCurrentDate(aContext, cuCalStr);

            ArrayList<ScheduleBean> inTimeList = new ArrayList<>();
            if (scheduleList != null) {
                for (int i = 0; i < scheduleList.size(); i++) {
                    ScheduleBean curBean = scheduleList.get(i);
                    if (isCurScheduleTimeIsRunning(aContext, curBean)) {
                        inTimeList.add(curBean);
                    }
                }
                if (inTimeList.size() == 1) {
                    selected = inTimeList.get(0);
                } else if (inTimeList.size() > 0) {
                    selected = inTimeList.get(0);
                    long selectedTimeDiff = getTimeDifferenceInTwoCal(getStartDateForSchedule(selected), curCal);
                    for (int i = 1; i < inTimeList.size(); i++) {
                        ScheduleBean curBean = inTimeList.get(i);
                        long diff = getTimeDifferenceInTwoCal(getStartDateForSchedule(curBean), curCal);
                        // Strict comparison: on equal differences the schedule earlier in the list
                        // stays selected.
                        if (selectedTimeDiff > diff) {
                            selectedTimeDiff = diff;
                            selected = curBean;
                        }
                    }
                }
            }
            if (selected == null) {
                selected = getDefaultSchedule(aContext);
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getScheduleForCurrentTime  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return selected;
    }

    /**
     * One-off schedules use their actual start date and time in GMT. Repeating ones use today's
     * start time, so the comparison in getScheduleForCurrentTime measures time since today's
     * window opened.
     */
    private Calendar getStartDateForSchedule(ScheduleBean aScheduleBean) {
        Calendar cal = DateUtils.getDate(DateUtils.getFullDateString(aScheduleBean.getStartDateStr(),
                "yyyy-MM-dd", aScheduleBean.getStartTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                , "yyyy-MM-dd HH:mm:ss", "GMT");
        boolean repeatedSchedule = aScheduleBean.isRepeatType();
        if (repeatedSchedule) {
            cal = DateUtils.getTimeDateWithCurDay(aScheduleBean.getStartTime(), "HH:mm:ss");
        }
        return cal;
    }

    /**
     * Positive when the start lies in the past. A smaller value therefore means a more recent
     * start.
     */
    private long getTimeDifferenceInTwoCal(Calendar aStartDate, Calendar aCurTime) {
        return aCurTime.getTimeInMillis() - aStartDate.getTimeInMillis();
    }

    /**
     * Null and default schedules never count as running. A repeating schedule runs when now is
     * before the range end and strictly between today's start and end times. A one-off runs when
     * now is strictly between its full start and end. For either kind, exactly at the start or end
     * instant gives false.
     */
    @SuppressLint("LongLogTag")
    public boolean isCurScheduleTimeIsRunning(final Context aContext, ScheduleBean aScheduleBean) {
        boolean scheduleTime = false;
        try {
            if (aScheduleBean != null && !aScheduleBean.isDefaultSchedule()) {
                boolean repeatedSchedule = aScheduleBean.isRepeatType();
                String startDateStr = DateUtils.getFullDateString(aScheduleBean.getStartDateStr(),
                        "yyyy-MM-dd", aScheduleBean.getStartTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                String endDateStr = DateUtils.getFullDateString(aScheduleBean.getEndDateStr(),
                        "yyyy-MM-dd", aScheduleBean.getEndTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                Calendar startCal = DateUtils.getDate(startDateStr, "yyyy-MM-dd HH:mm:ss", "GMT");
                Calendar endCal = DateUtils.getDate(endDateStr, "yyyy-MM-dd HH:mm:ss", "GMT");
                Calendar curCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                MyLog.printTestinglogs("isCurScheduleTimeIsRunning", "startCal----------->" + startCal.getTime());
                MyLog.printTestinglogs("isCurScheduleTimeIsRunning", "endCal----------->" + endCal.getTime());
                MyLog.printTestinglogs("isCurScheduleTimeIsRunning", "curCal----------->" + curCal.getTime());
                MyLog.printTestinglogs("isCurScheduleTimeIsRunning", "repeatedSchedule----------->" + repeatedSchedule);
                if (repeatedSchedule) {
                    // Only the range end is checked here. For repeating schedules the day
                    // filtering done by getAllSchedulesForDate supplies the range start.
                    if (curCal.getTimeInMillis() < endCal.getTimeInMillis()) {
                        Calendar todayStartTimeCal = DateUtils.getTimeDateWithCurDay(aScheduleBean.getStartTime(), "HH:mm:ss");
                        MyLog.printTestinglogs("isCurScheduleTimeIsRunning", "todayStartTimeCal----------->" + todayStartTimeCal.getTime());
                        Calendar todayEndTimeCal = DateUtils.getTimeDateWithCurDay(aScheduleBean.getEndTime(), "HH:mm:ss");
                        MyLog.printTestinglogs("isCurScheduleTimeIsRunning", "todayEndTimeCal----------->" + todayEndTimeCal.getTime());
                        if (todayStartTimeCal.getTimeInMillis() < curCal.getTimeInMillis()
                                && todayEndTimeCal.getTimeInMillis() > curCal.getTimeInMillis()) {
                            scheduleTime = true;
                        }
                    }
                } else {
                    if (startCal.getTimeInMillis() < curCal.getTimeInMillis() && endCal.getTimeInMillis() > curCal.getTimeInMillis()) {
                        scheduleTime = true;
                    }
                }
            }
            MyLog.printTestinglogs("isCurScheduleTimeIsRunning", "----------->" + scheduleTime);
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " isCurScheduleTimeIsRunning  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return scheduleTime;
    }

    /**
     * Reads all schedule ids and download tasks in one database session, closes it, then cancels
     * each schedule's start and end alarms and each valid task's download alarm. The cancel calls
     * need no database access, so the session is kept short.
     */
    private void removeAllAlarmsForOldDevice(Context aContext) {
        try {
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            ArrayList<Integer> scheduleIdList = databaseHelper.getScheduleIdListAsInteger(database);
            ArrayList<DownloadBean> downloadList = databaseHelper.getAllDownloadData(database);
            getAppManager(aContext).closeDatabase();
            if (scheduleIdList != null) {
                for (int i = 0; i < scheduleIdList.size(); i++) {
                    int curId = scheduleIdList.get(i);
                    clearStartAlarmIfExist(aContext, curId);
                    clearEndAlarmIfExist(aContext, curId);
                }
            }
            if (downloadList != null) {
                for (int i = 0; i < downloadList.size(); i++) {
                    DownloadBean bean = downloadList.get(i);
                    if (bean != null && bean.getTaskId() != Constant.INVALID_ID) {
                        clearDownloadAlarm(aContext, bean.getTaskId());
                    }
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " removeAllAlarmsForOldDevice  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the PendingIntent with the same receiver class and request code that setAlarm and
     * setRepeatAlarmForStarTime used. That pair identifies the alarm, and extras do not take part
     * in the match. FLAG_UPDATE_CURRENT creates the PendingIntent if none existed, so both the
     * alarm and the PendingIntent are cancelled afterwards.
     */
    private void clearStartAlarmIfExist(Context aContext, int aId) {
        try {
            MyLog.printTestinglogs(TAG, "schedule  clearStartAlarmIfExist: " + aId);
            AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
            Intent startAlarmIntent = new Intent(aContext, AlarmStartReceiver.class);
            startAlarmIntent.putExtra("schedule_id", aId);
            PendingIntent startPendingIntent = PendingIntent.getBroadcast(
                    aContext, aId, startAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(startPendingIntent);
            if (startPendingIntent != null) {
                startPendingIntent.cancel();
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " clearStartAlarmIfExist  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * The end-alarm counterpart of clearStartAlarmIfExist. It targets AlarmEndReceiver with the
     * schedule id as request code, so start alarms for the same id are not affected.
     */
    private void clearEndAlarmIfExist(Context aContext, int aId) {
        MyLog.printTestinglogs(TAG, "schedule  clearEndAlarmIfExist: " + aId);
        try {
            AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
            Intent endAlarmIntent = new Intent(aContext, AlarmEndReceiver.class);
            endAlarmIntent.putExtra("schedule_id", aId);
            PendingIntent endPendingIntent = PendingIntent.getBroadcast(
                    aContext, aId, endAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(endPendingIntent);
            if (endPendingIntent != null) {
                endPendingIntent.cancel();
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " clearEndAlarmIfExist  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * The extra here is named "schedule_id" while setAlarmForDownload uses "download_task_id".
     * Extras are ignored when matching PendingIntents, so the same download alarm is still found
     * through the receiver class and task id.
     */
    public void clearDownloadAlarm(Context aContext, int aId) {
        try {
            AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);

            Intent downloadIntent = new Intent(aContext, AlarmDownloadReceiver.class);
            downloadIntent.putExtra("schedule_id", aId);
            PendingIntent downloadPendingIntent = PendingIntent.getBroadcast(
                    aContext, aId, downloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(downloadPendingIntent);
            if (downloadPendingIntent != null) {
                downloadPendingIntent.cancel();
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " clearDownloadAlarm  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Deletes the schedule's stored data first, then cancels its start and end alarms. The alarm
     * cancel uses only the id, so the order of the two steps does not depend on the deleted rows.
     */
    public void deleteScheduleDataSetFromDatabaseAndAlarm(Context aContext, int aScheduleId) {
        MyLog.printTestinglogs(TAG, "deleteScheduleDataSetFromDatabaseAndAlarm: " + aScheduleId);
        try {
            SQLiteDatabase database = getAppManager(aContext).openDatabase();
            DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
            databaseHelper.deleteScheduleDataComplete(aContext, database, aScheduleId);
            getAppManager(aContext).closeDatabase();
            clearStartAlarmIfExist(aContext, aScheduleId);
            clearEndAlarmIfExist(aContext, aScheduleId);
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " deleteScheduleDataSetFromDatabaseAndAlarm  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * Collects the downloadable file names used by every stored schedule, without duplicates, then
     * deletes each file in the content folder that no schedule uses. For example, schedules using
     * a.mp4 and b.jpg with a folder holding a.mp4, b.jpg and c.png delete only c.png. An empty
     * schedule list, including the one getAllScheduleList returns after an error, deletes every
     * file in the folder.
     */
    public void cleanStorageFiles(Context aContext) {
        try {
            ArrayList<String> fileUsedBySchedules = new ArrayList<>();
            ArrayList<ScheduleBean> allScheduleList = getAllScheduleList(aContext);
            for (int scheduleIndex = 0; scheduleIndex < allScheduleList.size(); scheduleIndex++) {
                ArrayList<String> curScheduleFileList = getFileNamesUsedBySchedule(allScheduleList.get(scheduleIndex));
                for (int fileIndex = 0; fileIndex < curScheduleFileList.size(); fileIndex++) {
                    String fileStr = curScheduleFileList.get(fileIndex);
                    if (!fileUsedBySchedules.contains(fileStr)) {
                        fileUsedBySchedules.add(fileStr);
                    }
                }
            }
            String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator +
                    DeviceInfo.getInstance().getContentFolderName(aContext);
            ArrayList<String> allFileList = FileStorage.getAllFilesNameList(rootPath);
            if (allFileList != null && allFileList.size() > 0) {
                for (int i = 0; i < allFileList.size(); i++) {
                    String curFile = allFileList.get(i);
                    if (curFile != null && !fileUsedBySchedules.contains(curFile)) {
                        FileStorage.deleteFile(aContext, rootPath + File.separator + curFile);
                    }
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " cleanStorageFiles  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Deletes every file in the named folder under external storage and logs each path to the
     * download log. The finally block lists the folder again and toasts whether it is now empty,
     * so the message reflects what is actually left on disk.
     */
    @SuppressLint("LongLogTag")
    public void deleteFiles_by_foldername(final Context aContext, String foldername) {
        MyLog.printdebuglogs("deleteFiles_by_foldername", "--->" + foldername);
        try {
            String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername;
            ArrayList<String> allFileList = FileStorage.getAllFilesNameList(rootPath);
            if (allFileList != null && allFileList.size() > 0) {
                for (int i = 0; i < allFileList.size(); i++) {
                    String curFile = allFileList.get(i);
                    if (curFile != null) {
                        FileStorage.deleteFile(aContext, rootPath + File.separator + curFile);
                        String infoLogStr = " DELETE IDENTITY 222 BY deleteFiles_by_foldername in PollManager Class ";
                        String pathtoadd = rootPath + File.separator + curFile;
                        appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr + "\n" + pathtoadd);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername;
            final ArrayList<String> allFileList = FileStorage.getAllFilesNameList(rootPath);
            if (allFileList.size() == 0) {
                // Toasts are posted to the main looper because this method may run off the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(aContext, "All Files deleted successfully ", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(aContext, "some files Not deleted ", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    /**
     * Deletes only the file whose name equals the given one exactly, with case counting. A toast
     * reports whether the delete succeeded. A name not present in the folder produces no toast and
     * no log line.
     */
    @SuppressLint("LongLogTag")
    public void delete_particular_File_in_foldername(final Context aContext, String foldername, String filename) {
        try {
            MyLog.printdebuglogs("delete_particular_File_in_foldername", "--->" + foldername);
            MyLog.printdebuglogs("delete_particular_File_in_foldername", "--->" + filename);
            String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername;
            ArrayList<String> allFileList = FileStorage.getAllFilesNameList(rootPath);
            if (allFileList != null && allFileList.size() > 0) {
                for (int i = 0; i < allFileList.size(); i++) {
                    String curFile = allFileList.get(i);
                    MyLog.printdebuglogs("delete_particular_File_in_foldername", "ffff--->" + curFile);

                    if (curFile != null && filename.equals(curFile)) {
                        boolean bool = FileStorage.deleteFile(aContext, rootPath + File.separator + curFile);
                        if (bool) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(aContext, " File deleted successfully ", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(aContext, "some Problem in Files deletion ", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        String infoLogStr = " DELETE IDENTITY 333 BY delete_particular_File_in_foldername in PollManager Class ";
                        String pathtoadd = rootPath + File.separator + curFile;
                        appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr + "\n" + pathtoadd);
                    }
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " delete_particular_File_in_foldername  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Lists the file names of entries marked FILE_DOWNLOADABLE_INDEX in image, video and text
     * sections. Sections of any other type add nothing. The result may repeat a name, and
     * cleanStorageFiles removes duplicates.
     */
    private ArrayList<String> getFileNamesUsedBySchedule(ScheduleBean aScheduleBean) {
        ArrayList<String> fileList = new ArrayList<>();
        if (aScheduleBean != null) {
            ArrayList<SectionBean> sectionList = aScheduleBean.getSectionList();
            if (sectionList != null && sectionList.size() > 0) {
                for (int sectionIndex = 0; sectionIndex < sectionList.size(); sectionIndex++) {
                    SectionBean curSectionBean = sectionList.get(sectionIndex);
                    if (curSectionBean != null) {
                        switch (curSectionBean.getSectionType()) {
                            // image section
                            case Constant.SECTION_TYPE_IMAGE:
                                ArrayList<ImageData> imageDataList = curSectionBean.getImageDataList();
                                if (imageDataList != null && imageDataList.size() > 0) {
                                    for (int imageIndex = 0; imageIndex < imageDataList.size(); imageIndex++) {
                                        ImageData curImageData = imageDataList.get(imageIndex);
                                        if (curImageData != null) {
                                            if (curImageData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                                                fileList.add(curImageData.getFileName());
                                            }
                                        }
                                    }
                                }
                                break;
                            // video section
                            case Constant.SECTION_TYPE_VIDEO:
                                ArrayList<VideoData> videoDataList = curSectionBean.getVideoDataList();
                                if (videoDataList != null && videoDataList.size() > 0) {
                                    for (int videoIndex = 0; videoIndex < videoDataList.size(); videoIndex++) {
                                        VideoData curVideo = videoDataList.get(videoIndex);
                                        if (curVideo != null) {
                                            if (curVideo.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                                                fileList.add(curVideo.getFileName());
                                            }
                                        }
                                    }
                                }
                                break;
                            // text section
                            case Constant.SECTION_TYPE_TEXT:
                                TextData textData = curSectionBean.getTextData();
                                if (textData != null) {
                                    if (textData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                                        fileList.add(textData.getTextFileName());
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Asks the time-refresh endpoint for the server time. The method converts the "Time" field
     * from GMT to a local "yyyy-MM-dd HH:mm:ss" string, checks its shape and sets the system clock
     * through su and date -s. Success, a short or unparsable response and a network error all end
     * in delayForTimeReset, so alarms are rebuilt whatever the outcome.
     */
    public void httpRequestForTimeRefresh(final Context aContext) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/time-refresh";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // A body of two characters or fewer, such as "{}", is treated as
                            // carrying no time.
                            if (response != null && response.length() > 2) {
                                MyLog.printTestinglogs(TAG, "BootUpReceiver  httpRequestForTimeRefresh onResponse: " + response);
                                JSONObject json = new JSONObject(response);
                                if (json != null && json.has("Time")) {
                                    String dateStr = json.getString("Time");
                                    if (dateStr != null) {
                                        String curLocalTimeStr = DateUtils.getLocalDateSrtFromGMTDateStr(dateStr, "yyyy-MM-dd HH:mm:ss");
                                        try {
                                            String timeArg = curLocalTimeStr.trim();
                                            // The value is trimmed and then must match the exact
                                            // digit pattern before it is placed in the shell
                                            // command. A value that fails throws, and the catch
                                            // below shows the error toast.
                                            if (!isDateTimeArgument(timeArg)) {
                                                throw new IllegalArgumentException("Invalid time: " + curLocalTimeStr);
                                            }
                                            Process process = Runtime.getRuntime().exec("su");

                                            DataOutputStream os = new DataOutputStream(
                                                    process.getOutputStream());
                                            // quoted, so the date and the time reach date as one argument
                                            os.writeBytes("date -s '" + timeArg + "'; \n");
                                            os.flush();
                                            os.close();
                                            // waitFor blocks until the su process exits, so the
                                            // toast and the later alarm rebuild come after the
                                            // clock change has been attempted.
                                            process.waitFor();
                                            Toast.makeText(aContext, "Time set : " + curLocalTimeStr, Toast.LENGTH_LONG).show();
                                            MyLog.printTestinglogs(TAG, "httpRequestForTimeRefresh: "+ curLocalTimeStr.trim());


                                        } catch (Exception e) {
                                            Log.d("TIME", "error==" + e);
                                            Toast.makeText(aContext, "Time set Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(aContext, "on response Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        delayForTimeReset(aContext);

                    }
                }, new Response.ErrorListener() {

            // error
            @Override
            public void onErrorResponse(VolleyError error) {
                MyLog.printdebuglogs("TAG", "onErrorResponse: >>" + error.getMessage());
                Toast.makeText(aContext, "on Error Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
                delayForTimeReset(aContext);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Uses the 10-second timeout constant with MAX_RETRY_ATTEMPT retries and no backoff growth
        // (multiplier 1).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS_10,
                Constant.MAX_RETRY_ATTEMPT, 1f));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Accepts only four digits, dash, two digits, dash, two digits, one space, then two-digit
     * hours, minutes and seconds. Because nothing else can pass, the single-quoted argument holds
     * only digits, dashes, colons and one space. A time without a date, or any extra text, is
     * rejected.
     */
    private static boolean isDateTimeArgument(String aValue) {
        return aValue != null
                && aValue.matches("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}");
    }

    /**
     * Runs after the clock may have changed. It deletes schedules that have ended, re-arms all
     * schedule and download alarms for the new time, clears the boot refresh flag, then restarts
     * playback 90000 ms (90 seconds) later if the activity exists. The Handler binds to the
     * calling thread's looper, which is Volley's main-thread delivery here.
     */
    private void delayForTimeReset(final Context aContext) {
        clearScheduleForPassedTimeOnBoot(aContext);
        resetDeviceAlarms(aContext);
        DeviceInfo.getInstance().setBootTimeRefresh(aContext, false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.isInstanceCreated()) {
                    MyLog.printTestinglogs(TAG, "BootUpReceiver  delayForTimeReset  ");
                    MainActivity.smInstance.playScheduleForApp("delayForTimeReset");
                    Toast.makeText(aContext, "PlayAfter Type change ", Toast.LENGTH_SHORT).show();
                }

            }
        }, 90000);

    }


    /**
     * Uploads the DDLog file named after the device id plus ".file" as log_type 1, then empties it
     * when the JSON reply has status 1. A missing file or one with at most one character sends "No
     * Record Found". The synchronized lock covers only building and queuing the request, not the
     * reply.
     */
    public synchronized void requestDeviceLog(final Context aContext) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/device_log";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);

        String rootPath = Environment.getExternalStorageDirectory().getPath();
        final String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId+".file";
        final StringBuilder text = new StringBuilder();
        final File logFile = new File(filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "1-------->" + filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "1-------->" + logFile);
        MyLog.printdebuglogs("DEVICE_LOG_API", "1-------->" + logFile.length());

        if (logFile.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(logFile));
                String line;
                // Each line is re-joined with '\n', so the upload keeps line breaks whatever
                // separator the file used. If reading fails midway, the lines already read are
                // still sent.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                MyLog.printdebuglogs("DEVICE_LOG_API", "1-------->exception");
                mInfoLogRequestRunning = false;
                e.printStackTrace();
            }
            if (!(text.length() > 1)) {
                text.append("No Record Found");
            }
        } else {
            text.append("No Record Found");
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.printdebuglogs("DEVICE_LOG_API", "1-------->" + response);
                        try {
                            // The "Device Log Sent" toast appears for any reply longer than two
                            // characters, before the status is checked. The file is emptied only
                            // when the status is 1.
                            if (response != null && response.length() > 2) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(aContext, "Device Log Sent", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                JSONObject json = new JSONObject(response);
                                if (json.has("status") && json.getInt("status") == 1) {
                                    // Opening a PrintWriter on the file truncates it, so the log
                                    // restarts empty after a confirmed upload.
                                    PrintWriter writer = new PrintWriter(logFile);
                                    writer.print("");
                                    writer.close();
                                    MyLog.printdebuglogs("DEVICE_LOG_API", "1R--------> " + logFile.length());
                                }
                            }
                            mInfoLogRequestRunning = false;
                        } catch (Exception e) {
                            mInfoLogRequestRunning = false;
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // error
            @Override
            public void onErrorResponse(VolleyError error) {
                MyLog.printdebuglogs("TAG", "onErrorResponse: >>" + error.getMessage());
                mInfoLogRequestRunning = false;
                System.out.println(error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("log", text.toString());
                params.put("log_type", "1");
                return params;
            }
        };
        // TIMEOUT_MS with 3 retries and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                3, 1f));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Lets a caller mark the device-log upload as in flight. The upload's response, error and
     * read-failure paths set it back to false.
     */
    public void setInfoLogRequestRunning(boolean aRunning) {
        mInfoLogRequestRunning = aRunning;
    }

    public boolean isInfoLogRequestRunning() {
        return mInfoLogRequestRunning;
    }


    /**
     * Same read, send and empty cycle as requestDeviceLog, but for the device id plus "video.file"
     * as log_type 2. It uses a fixed 30000 ms timeout and 3 retries.
     */
    public synchronized void requestVideoDeviceLog(final Context aContext) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/device_log";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);

        String rootPath = Environment.getExternalStorageDirectory().getPath();
        final String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId + "video.file";
        final StringBuilder text = new StringBuilder();
        final File videoLogFile = new File(filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "2-------->" + filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "2-------->" + videoLogFile);
        MyLog.printdebuglogs("DEVICE_LOG_API", "2-------->" + videoLogFile.length());

        if (videoLogFile.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(videoLogFile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                MyLog.printdebuglogs("DEVICE_LOG_API", "2-------->exception");
                mVideoLogRequestRunning = false;
                e.printStackTrace();
            }
            if (!(text.length() > 1)) {
                text.append("No Record Found");
            }
        } else {
            text.append("No Record Found");
        }
        MyLog.printdebuglogs("DEVICE_LOG_API", "text-------->" + text.toString());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.printdebuglogs("DEVICE_LOG_API", "2-------->" + response);
                        try {
                            if (response != null && response.length() > 2) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(aContext, " Video Log Sent", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                JSONObject json = new JSONObject(response);
                                if (json.has("status") && json.getInt("status") == 1) {
                                    PrintWriter writer = new PrintWriter(videoLogFile);
                                    writer.print("");
                                    writer.close();
                                    MyLog.printdebuglogs("DEVICE_LOG_API", "2R--------> " + videoLogFile.length());
                                }
                            }
                            mVideoLogRequestRunning = false;
                        } catch (Exception e) {
                            mVideoLogRequestRunning = false;
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // error
            @Override
            public void onErrorResponse(VolleyError error) {
                MyLog.printdebuglogs("TAG", "onErrorResponse: >>" + error.getMessage());
                mVideoLogRequestRunning = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("log", text.toString());
                params.put("log_type", "2");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                3, 1f));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Marks the video-log upload as in flight. The upload's own callbacks reset it to false.
     */
    public void setVideoLogRequestRunning(boolean aRunning) {
        mVideoLogRequestRunning = aRunning;
    }

    public boolean isVideoLogRequestRunning() {
        return mVideoLogRequestRunning;
    }

    /**
     * Same cycle for the device id plus "request.file", the file appendPollHitLog writes, sent as
     * log_type 3. It uses TIMEOUT_MS and MAX_RETRY_ATTEMPT retries.
     */
    public synchronized void requestPollRequestLog(final Context aContext) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/device_log";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);

        String rootPath = Environment.getExternalStorageDirectory().getPath();
        final String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId + "request.file";
        final StringBuilder text = new StringBuilder();
        final File pollHitLogFile = new File(filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "3-------->" + filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "3-------->" + pollHitLogFile);
        MyLog.printdebuglogs("DEVICE_LOG_API", "3-------->" + pollHitLogFile.length());

        if (pollHitLogFile.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(pollHitLogFile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');

                }
                br.close();
            } catch (IOException e) {
                MyLog.printdebuglogs("DEVICE_LOG_API", "3-------->exception");
                mPollLogRequestRunning = false;
                e.printStackTrace();
            }
            if (!(text.length() > 1)) {
                text.append("No Record Found");
            }
        } else {
            text.append("No Record Found");
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.printdebuglogs("DEVICE_LOG_API", "3-------->" + response);
                        try {
                            if (response != null && response.length() > 2) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(aContext, " PollRequest Log Sent", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                JSONObject json = new JSONObject(response);
                                if (json.has("status") && json.getInt("status") == 1) {
                                    PrintWriter writer = new PrintWriter(pollHitLogFile);
                                    writer.print("");
                                    writer.close();
                                    MyLog.printdebuglogs("DEVICE_LOG_API", "3R--------> " + pollHitLogFile.length());
                                }
                            }
                            mPollLogRequestRunning = false;
                        } catch (Exception e) {
                            mPollLogRequestRunning = false;
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // error
            @Override
            public void onErrorResponse(VolleyError error) {
                mPollLogRequestRunning = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("log", text.toString());
                params.put("log_type", "3");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                Constant.MAX_RETRY_ATTEMPT, 1f));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Marks the poll-hit log upload as in flight. Its response, error or read failure resets it.
     */
    public void setPollLogRequestRunning(boolean aRunning) {
        mPollLogRequestRunning = aRunning;
    }

    public boolean isPollLogRequestRunning() {
        return mPollLogRequestRunning;
    }


    /**
     * Writes to the device id plus "download.file", the same file requestDownloadLog uploads. It
     * writes only when the downloads log type is enabled. The static synchronized lock is on the
     * class, shared with appendWriteLog and appendPollHitLog.
     */
    public static synchronized void appendDownloadLog(Context aContext, long aLongTime, String aStatus) {
        appendLogForType(aContext, Constant.WRITE_LOG_TYPE_DOWNLOADS, "download.file", aLongTime, aStatus);
    }

    // appends a line to <external>/DDLog/<device id><file name> when the log type is enabled
    private static void appendLogForType(Context aContext, int aLogType, String aFileName, long aLongTime, String aStatus) {
        // Nothing is written unless DeviceInfo has this log type enabled and a device id is
        // stored. The DDLog folder and the file are created on first use.
        boolean isWrite = DeviceInfo.getInstance().isWriteLogForType(aContext, aLogType);
        if (isWrite) {
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);

            if (deviceId != null) {
                if (!FileStorage.isDirectoryAvailable("DDLog")) {
                    FileStorage.getInstance().createDirectoryInStorage("DDLog");
                }
                String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId + aFileName;
                File logFile = new File(filePath);
                if (!logFile.exists()) {
                    try {
                        logFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Size check: the byte length divided by 2048 with integer division is
                    // compared with MAX_FILE_SIZE_IN_KB. Once reached, the file is deleted and the
                    // current entry is not written, and the next call creates a fresh file. For
                    // example, a limit of 500 triggers at 1,024,000 bytes.
                    if (logFile.length() / 2048 >= Constant.MAX_FILE_SIZE_IN_KB) {

                        logFile.delete();

                    } else {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        cal.setTimeInMillis(aLongTime);
                        String timeStr = DateUtils.getDateStr(cal, "yyyy-MM-dd HH:mm:ss", "GMT");
                        BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                        // Each entry is the GMT time as "yyyy-MM-dd HH:mm:ss", a comma and the
                        // status. A newline and then the platform line separator follow it.
                        buf.append(timeStr + "," + aStatus + "\n");
                        buf.newLine();
                        buf.close();
                    }
                } catch (IOException e) {
                    MyLog.printdebuglogs("appendDownloadLog", "IOException");
                    e.printStackTrace();

                }
            }
        }
    }

    // the error log (type 5): the error's description and the exception's message
    public static synchronized void appendWriteLog(final Context aContext, long aLongTime, String aStatus, final Exception exception) {
        // The exception's message is appended after a comma. A null message becomes the text
        // "null" through string concatenation, and callers must pass a non-null exception.
        appendLogForType(aContext, Constant.WRITE_LOG_TYPE_WRITELOG, Constant.WRITE_LOG_FILE_NAME, aLongTime, aStatus + "," + exception.getMessage());
    }

    /**
     * Uploads the error log written by appendWriteLog as log_type 5. startRequestForSendLogs sends
     * it whether or not other types are enabled.
     */
    public synchronized void requestErrorLog(final Context aContext) {
        requestLogFile(aContext, Constant.WRITE_LOG_FILE_NAME, "5");
    }

    /**
     * Uploads the download log written by appendDownloadLog as log_type 4.
     */
    public synchronized void requestDownloadLog(final Context aContext) {
        requestLogFile(aContext, "download.file", "4");
    }

    // uploads <external>/DDLog/<device id><file name> to /device_log, and empties it on status 1
    private void requestLogFile(final Context aContext, String aFileName, final String aLogType) {
        // Both the error and download uploads share mDownloadLgRequestRunning and the "Download
        // Log sent" toast. Reading catches any Exception rather than only IOException, so partial
        // text is still sent after a read failure.
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/device_log";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);

        String rootPath = Environment.getExternalStorageDirectory().getPath();
        final String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId + aFileName;
        final StringBuilder text = new StringBuilder();
        final File logFile = new File(filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "4-------->" + filePath);
        MyLog.printdebuglogs("DEVICE_LOG_API", "4-------->" + logFile);
        MyLog.printdebuglogs("DEVICE_LOG_API", "4-------->" + logFile.length());

        if (logFile.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(logFile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (Exception e) {
                MyLog.printdebuglogs("DEVICE_LOG_API", "4-------->exception");
                mDownloadLgRequestRunning = false;
                e.printStackTrace();
            }
            if (!(text.length() > 1)) {
                text.append("No Record Found");
            }
        } else {
            text.append("No Record Found");
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.printdebuglogs("DEVICE_LOG_API", "4-------->" + response);
                        try {
                            if (response != null && response.length() > 2) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(aContext, "Download Log sent", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                JSONObject json = new JSONObject(response);
                                if (json.has("status") && json.getInt("status") == 1) {
                                    PrintWriter writer = new PrintWriter(logFile);
                                    writer.print("");
                                    writer.close();
                                    MyLog.printdebuglogs("DEVICE_LOG_API", "4R--------> " + logFile.length());
                                }
                            }
                            mDownloadLgRequestRunning = false;
                        } catch (Exception e) {
                            mDownloadLgRequestRunning = false;
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // error
            @Override
            public void onErrorResponse(VolleyError error) {
                mDownloadLgRequestRunning = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("log", text.toString());
                params.put("log_type", aLogType);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                Constant.MAX_RETRY_ATTEMPT, 1f));
        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Marks the download or error log upload as in flight. requestLogFile's callbacks reset it.
     */
    public void setDownloadLogRequestRunning(boolean aRunning) {
        mDownloadLgRequestRunning = aRunning;
    }

    public boolean isDownloadLogRequestRunning() {
        return mDownloadLgRequestRunning;
    }


    /**
     * Returns false only when both the extra and schedule task lists are empty. Each call also
     * writes both sizes to the download log, so polling this often grows that file.
     */
    public boolean isDownloadTaskRunning(Context aContext) {
        boolean running = true;
        MyLog.printTestinglogs(TAG, "isDownloadTaskRunning  mExtraFileDownloadTasks.size(): " + mExtraFileDownloadTasks.size());
        MyLog.printTestinglogs(TAG, "isDownloadTaskRunning  mCurrentFileDownloadTasks.size(): " + mCurrentFileDownloadTasks.size());
        String s = "isDownloadTaskRunning  mExtraFileDownloadTasks.size(): " + mExtraFileDownloadTasks.size();
        String s1 = "  &&  mCurrentFileDownloadTasks.size(): " + mCurrentFileDownloadTasks.size();
        appendDownloadLog(aContext, System.currentTimeMillis(), s + s1);
        if (mExtraFileDownloadTasks.size() == 0) {
            if (mCurrentFileDownloadTasks.size() == 0) {
                running = false;
            }
        }
        MyLog.printTestinglogs(TAG, "isDownloadTaskRunning: " + running);
        return running;
    }


    /**
     * Removes stored non-default schedules whose end date and time have passed, together with
     * their start and end alarms. delayForTimeReset runs it first, so the alarm rebuild that
     * follows sees only schedules still current.
     */
    private void clearScheduleForPassedTimeOnBoot(Context aContext) {
        MyLog.printTestinglogs(TAG, "clearScheduleForPassedTimeOnBoot: ");
        ArrayList<ScheduleBean> list = getAllScheduleList(aContext);
        for (int i = 0; i < list.size(); i++) {
            ScheduleBean curBean = list.get(i);
            if (curBean != null && !curBean.isDefaultSchedule()) {
                String endDate = DateUtils.getFullDateString(curBean.getEndDateStr(), "yyyy-MM-dd", curBean.getEndTime(), "HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                boolean timePassed = DateUtils.isTimePassed(endDate);
                if (timePassed) {
                    getAppManager(aContext).deleteScheduleDataSetFromDatabaseAndAlarm(aContext, curBean.getId());

                }
            }

        }

    }

    /**
     * Sends the installed version code to the server, or -1 when the package lookup fails. The
     * reply is only logged, and errors are dropped.
     */
    public void sentVersionStatus(final Context aContext) {
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
        int versionCode = -1;
        PackageInfo pInfo = null;
        try {
            pInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            versionCode = pInfo.versionCode;

        }
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/send_version_status";
        final int finalVersionCode = versionCode;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        MyLog.printdebuglogs("send_version_status", "--------> " + response);

                    }
                }, new Response.ErrorListener() {

            // error
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("version_no", finalVersionCode + "");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                3, 1f));
        Application.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Posts the device id and the refreshed push token to the reg_key endpoint. The result,
     * success or error message, goes only to the debug and activity logs. No request is made
     * without a stored device id.
     */
    public void httpRequestForFireBaseRegIdToServer(final Context aContext, final String refreshedToken) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/reg_key";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
        if (deviceId != null && baseURl != null) {
            StringRequest mStrRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MyLog.printdebuglogs("API_FIRE_BASE_REG", "--------> " + response);
                            try {
                                Gson gson = new GsonBuilder().create();
                                JsonParser jsonParser = new JsonParser();
                                MyLog.printMain(response);
                                // The body must be a JSON object. Anything else throws, and the
                                // catch below records the exception message instead.
                                JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                                StatusResponse responseObj = gson.fromJson(jsonResp, StatusResponse.class);
                                if (responseObj != null) {
                                    String msg;
                                    if (Utills.isStatusSuccess(responseObj.getStatus())) {
                                        msg = "FireBase Reg Id onResponse() Successfully send:";
                                    } else {
                                        msg = "FireBase Reg Id onResponse() Error: " + responseObj.getMsg();
                                    }
                                    MyLog.printFireBase(msg);
                                    MainActivity.appendLog(aContext, System.currentTimeMillis(), "AppManager.httpRequestForFireBaseRegIdToServer()" + msg);
                                }
                            } catch (Exception aEx) {
                                aEx.printStackTrace();
                                String msg = "FireBase Reg Id onResponse() Exception:" + aEx.getMessage();
                                MyLog.printFireBase(msg);
                                MainActivity.appendLog(aContext, System.currentTimeMillis(), "FireBase Reg Id onResponse() Exception:" + aEx.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    MyLog.printdebuglogs("TAG", "onErrorResponse: >>" + error.getMessage());
                    String msg = "FireBase Reg Id onErrorResponse:" + error.getMessage();
                    MyLog.printFireBase(msg);
                    MainActivity.appendLog(aContext, System.currentTimeMillis(), "PollManager.httpRequestForFireBaseRegIdToServer() onErrorResponse exception = " + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", deviceId);
                    params.put("reg_key", refreshedToken);
                    return params;
                }
            };
            mStrRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                    3, 1f));
            Application.getInstance().addToRequestQueue(mStrRequest);
        }
    }

    /**
     * Requests the emoji screen data for this device. When the reply's status is a success,
     * handleSmilyScreenResponse opens the screen only if the activity is visible. Parsing errors
     * are logged and the request is not retried beyond the policy.
     */
    public void httpRequestForSmileyscreen(final Context aContext) {
        MyLog.printTestinglogs(TAG, "httpRequestForSmileyscreen: ");
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/get_emoji_images";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
        if (deviceId != null && baseURl != null) {
            MyLog.printService("SMILEY SCREEN Service.request run " + DateUtils.getGMTDate());

            StringRequest mStrRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                MyLog.printService("SMILEY SCREEN ServiceResponse = " + response);
                                Gson gson = new GsonBuilder().create();
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                                SmileyScreenResponse responseObj = gson.fromJson(jsonResp, SmileyScreenResponse.class);
                                MyLog.printService("SMILEY SCREEN responseObj = " + responseObj.toString());
                                if (responseObj != null) {

                                    MainActivity.appendLog(aContext, System.currentTimeMillis(), "Pollmanager.httpRequestForSmileyscreen() SMILEY SCREEN:connected");

                                    if (Utills.isStatusSuccess(responseObj.getStatus())) {
                                        handleSmilyScreenResponse(aContext, responseObj);
                                    }
                                }


                            } catch (Exception aEx) {

                                MyLog.printService("SMILEY SCREEN Service onResponse exception = " + aEx);
                                MainActivity.appendLog(aContext, System.currentTimeMillis(), "Pollmanager.httpRequestForSmileyscreen() SMILEY SCREEN onResponse exception = " + aEx.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    MyLog.printService("SMILEY SCREEN Service onErrorResponse Error = " + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", deviceId);
                    return params;
                }
            };
            mStrRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                    3, 1f));
            // Adding the Volley request to the request queue.
            Application.getInstance().addToRequestQueue(mStrRequest, "Special Msg API");
        }
    }

    /**
     * Asks the current activity to show its single view, but only when one is registered and
     * visible.
     */
    public void updateSingleViewMsg() {
        if (mCurrentActivity != null) {
            if (mCurrentActivity.mIsActivityVisible()) {
                mCurrentActivity.showSingleView();
            }
        }
    }

    /**
     * Registers the activity used for visibility checks before screens are launched.
     * removeCurrentActivity clears it so later calls do nothing.
     */
    public void setCurrentActivity(MainActivity aActivity) {

        mCurrentActivity = aActivity;
    }

    public MainActivity getCurrentActivity() {

        return mCurrentActivity;
    }

    public void removeCurrentActivity() {

        mCurrentActivity = null;
    }

    /**
     * Uploads each of log types 1 to 4 only if it is enabled. When none of those four is enabled,
     * it sends a one-line "No record found" entry as type 1. The error log (type 5) is uploaded in
     * every case. The toast is posted to the main looper and shown only while the activity is
     * visible.
     */
    public synchronized void startRequestForSendLogs(final Context aContext) {
        if (mCurrentActivity != null) {
            if (mCurrentActivity.mIsActivityVisible()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(aContext, "Sending logs to server", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        boolean istype1 = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_INFO_AND_ERROR);
        if (istype1) {
            requestDeviceLog(aContext);
        }
        boolean istype2 = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_VIDEO);
        if (istype2) {
            requestVideoDeviceLog(aContext);
        }
        boolean istype3 = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_POLL_HIT);
        if (istype3) {
            requestPollRequestLog(aContext);
        }
        boolean istype4 = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_DOWNLOADS);
        if (istype4) {
            requestDownloadLog(aContext);
        }
        if (!(istype1 || istype2 || istype3 || istype4)) {
            no_log_record(aContext);
        }
        requestErrorLog(aContext);
    }

    /**
     * Sends the fixed text "No record found" as log_type 1 without touching any file. Replies
     * longer than two characters show the "Device Log Sent" toast.
     */
    private void no_log_record(final Context aContext) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/device_log";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.printdebuglogs("DEVICE_LOG_API", "1-------->" + response);
                        if (response != null) {
                            try {
                                if (response.length() > 2) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(aContext, "Device Log Sent", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // error
            @Override
            public void onErrorResponse(VolleyError error) {
                MyLog.printdebuglogs("TAG", "onErrorResponse: >>" + error.getMessage());
                System.out.println(error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("log", "No record found");
                params.put("log_type", "1");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                3, 1f));
        Application.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Stores the requested version code and path and arms the update alarm only when the installed
     * code is lower. A failed package lookup leaves pInfo null and skips the update.
     */
    private void updateVersionApk(Context aContext, VersionServiceBean aVersionInfo) {
        try {
            PackageInfo pInfo = null;
            try {
                pInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pInfo != null) {
                int versionCode = pInfo.versionCode;
                MyLog.printdebuglogs("PollManager", "versionCode--------->" + versionCode);
                MyLog.printdebuglogs("PollManager", "aVersionInfo.getVersionCode()--------->" + aVersionInfo.getVersionCode());
                if (versionCode < aVersionInfo.getVersionCode()) {
                    DeviceInfo.getInstance().setRequestVersionCode(aContext, aVersionInfo.getVersionCode());
                    DeviceInfo.getInstance().setRequestVersionPath(aContext, aVersionInfo.getVersionFilePath());
                    updateVersionAlarm(aContext, aVersionInfo.getVersionUpdateDateStr());
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + "updateVersionApk-" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();

        }
    }

    /**
     * Polls the version endpoint. Every parsed reply writes a "connected" line to the poll-hit
     * log. A success reply whose version info has a non-zero code, a file path and an update time
     * goes to updateVersionApk, and the install decision is made there.
     */
    public void httpRequestForVersionUpdate(final Context aContext) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/version";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
        if (deviceId != null && baseURl != null) {
            MyLog.printService("Version update APK Service.request run " + DateUtils.getGMTDate());

            StringRequest mStrRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                MyLog.printService("Version update APK ServiceResponse = " + response);
                                Gson gson = new GsonBuilder().create();
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                                VersionUpdateResponse responseObj = gson.fromJson(jsonResp, VersionUpdateResponse.class);
                                if (responseObj != null) {
                                    String meg = "Version_update_APK_status:connected";
                                    PollManager.appendPollHitLog(aContext, System.currentTimeMillis(), meg);
                                    if (Utills.isStatusSuccess(responseObj.getStatus())) {

                                        if (responseObj.getVersionInfo() != null && responseObj.getVersionInfo().getVersionCode() != 0
                                                && responseObj.getVersionInfo().getVersionFilePath() != null
                                                && responseObj.getVersionInfo().getVersionUpdateDateStr() != null) {
                                            MyLog.printdebuglogs("PollManager", "--------->if");
                                            updateVersionApk(aContext, responseObj.getVersionInfo());

                                        } else {
                                            MyLog.printdebuglogs("PollManager", "--------->else");


                                        }

                                    }
                                }

                            } catch (Exception aEx) {

                                MyLog.printService("Version update APK onResponse exception = " + aEx);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    MyLog.printService("Version update APK onErrorResponse Error = " + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", deviceId);
                    return params;
                }
            };
            mStrRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                    3, 1f));
            // Adding the Volley request to the request queue.
            Application.getInstance().addToRequestQueue(mStrRequest, "Version update APK API");
        }

    }

    /**
     * Writes one "time,status" line to the device id plus "request.file" when poll-hit logging is
     * enabled, using the same size limit and deletion rule as appendLogForType. It shares the
     * class-level lock with the other append methods.
     */
    public static synchronized void appendPollHitLog(Context aContext, long aLongTime, String aStatus) {
        boolean isWrite = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_POLL_HIT);
        if (isWrite) {
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);

            if (deviceId != null) {
                if (!FileStorage.isDirectoryAvailable("DDLog")) {
                    FileStorage.getInstance().createDirectoryInStorage("DDLog");
                }
                String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId + "request.file";
                File logFile = new File(filePath);
                if (!logFile.exists()) {
                    try {
                        logFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Once the divided size reaches MAX_FILE_SIZE_IN_KB the file is deleted and
                    // this entry is dropped. The next call starts a new file.
                    if (logFile.length() / 2048 >= Constant.MAX_FILE_SIZE_IN_KB) {
                        logFile.delete();
                    } else {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        cal.setTimeInMillis(aLongTime);
                        String timeStr = DateUtils.getDateStr(cal, "yyyy-MM-dd HH:mm:ss", "GMT");
                        BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                        buf.append(timeStr + "," + aStatus);
                        buf.newLine();
                        buf.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }

    }

    /**
     * Polls the download endpoint for extra files. Only a success reply with a non-empty list
     * writes the connected line to the poll-hit log and starts the downloads, and errors are only
     * logged.
     */
    public void httpRequestForExtraDownload(final Context aContext) {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(aContext) + "/download";
        final String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
        if (deviceId != null && baseURl != null) {
            MyLog.printService("Extra Download Service.request run " + DateUtils.getGMTDate());

            StringRequest mStrRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                String infoLogStr = "httpRequestForExtraDownload: statusText--->";
                                appendDownloadLog(aContext, System.currentTimeMillis(), infoLogStr);
                                MyLog.printService("Extra Download ServiceResponse = " + response);
                                Gson gson = new GsonBuilder().create();
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                                DownloadBeanResponse responseObj = gson.fromJson(jsonResp, DownloadBeanResponse.class);
                                if (responseObj != null) {
                                    String meg = "Extra_Download_Service_status:connected";

                                    if (Utills.isStatusSuccess(responseObj.getStatus())) {
                                        appendPollHitLog(aContext, System.currentTimeMillis(), meg);
                                        if (responseObj.getExtraDownloadList() != null && responseObj.getExtraDownloadList().size() > 0) {
                                            startExtraDownload(aContext, responseObj.getExtraDownloadList());
                                        }
                                    }

                                }

                            } catch (Exception aEx) {

                                MyLog.printService("Extra Download onResponse exception = " + aEx);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    MyLog.printService("Extra Download onErrorResponse Error = " + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", deviceId);
                    return params;
                }
            };
            mStrRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS,
                    3, 1f));
            Application.getInstance().addToRequestQueue(mStrRequest, "Extra Download API");
        }

    }

    /**
     * Before starting, it clears the stored download file status, shows the download view and
     * empties the notification table. These steps run only when the list is non-empty. Then each
     * non-null bean is handed to startExtraDownloadForData.
     */
    private void startExtraDownload(Context aContext, ArrayList<DownloadBean> aDownloads) {
        if (aDownloads.size() > 0) {
            DeviceInfo.getInstance().setdownloadfilestatus(aContext, "");
            try {
                if (MainActivity.isInstanceCreated()) {
                    MainActivity.smInstance.showDownloadView();
                    MyLog.printTestinglogs(TAG, "startExtraDownload: 1111111111");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getAppManager(aContext).deleteNotificationTable(aContext);
        }
        for (int i = 0; i < aDownloads.size(); i++) {
            DownloadBean curBean = aDownloads.get(i);
            if (curBean != null) {
                MyLog.printdebuglogs("startExtraDownload", "startExtraDownload--> " + i);
                startExtraDownloadForData(aContext, curBean);
            }
        }
    }

    /**
     * Opens the emoji screen with the response as an extra only while the activity is visible.
     * putExtra with this object compiles only because SmileyScreenResponse is Serializable or
     * Parcelable. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public void handleSmilyScreenResponse(final Context aContext, SmileyScreenResponse responseObj) {
        MyLog.printService("SMILEY SCREEN  = handleSmilyScreenResponse");
        if (responseObj != null) {

            try {
                if (mCurrentActivity != null) {
                    if (mCurrentActivity.mIsActivityVisible()) {
                        Intent intent = new Intent(aContext, SmileyActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("smiley", responseObj);
                        aContext.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                String errorLogStr = TAG + "-" + "handleSmilyScreenResponse-" + e.getMessage();
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the image or video screen with the given type while the activity is visible.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance and removes activities above it, and
     * NEW_TASK lets a non-activity context start it.
     */
    public void handleImageScreenResponse(final Context aContext, int typeVideoScreen) {
        MyLog.printTestinglogs(TAG, "handleImageScreenResponse: ");
        try {
            if (mCurrentActivity != null) {
                if (mCurrentActivity.mIsActivityVisible()) {
                    Intent intent = new Intent(aContext, Vedio_ImagesActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", typeVideoScreen);
                    aContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + "handleImageScreenResponse-" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Opens the ad hoc schedule screen with the id passed as a string extra. It is skipped when no
     * visible activity is registered.
     */
    public void handleAdhocScheduleScreenResponse(final Context aContext, String adhoc_schedule_id) {
        try {
            if (mCurrentActivity != null) {
                if (mCurrentActivity.mIsActivityVisible()) {
                    Intent intent = new Intent(aContext, Adhoc_schedule.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("adhoc_schedule_id", "" + adhoc_schedule_id);
                    aContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + "handleAdhocScheduleScreenResponse-" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * The font name is read through the context this instance was created with, not aContext. An
     * empty name leaves the typeface unchanged. A null name throws inside the try and is ignored,
     * also leaving the TextView unchanged.
     */
    public void Applyfont(Context aContext, TextView tv) {
        try {
            String fontnm = DeviceInfo.getInstance().getFontname(mContext);
            if (!fontnm.isEmpty()) {
                Typeface tf = Utills.getSDcardTypeFace(aContext, fontnm);
                tv.setTypeface(tf);
            }
        } catch (Exception e) {

        }
    }

    /**
     * A null link skips the update entirely. Otherwise the helper stores it for the given RSS item
     * within one database session.
     */
    public void updateRunTime_RSS_LINK(Context aContext, String link, int rss_item_id) {
        if (link != null) {
            try {
                DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
                SQLiteDatabase database = getAppManager(aContext).openDatabase();
                databaseHelper.updateRSSlinkData(database, link, rss_item_id);
                getAppManager(aContext).closeDatabase();
            } catch (Exception e) {
                String errorLogStr = TAG + "-" + "updateRunTime_RSS_LINK-" + e.getMessage();
                appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Re-arms schedule alarms first, then download alarms, each loading its own rows from the
     * database.
     */
    public void resetDeviceAlarms(Context context) {
        getAppManager(context).resetAllScheduleAlarm(context);
        getAppManager(context).resetAllDownloadAlarm(context);
    }


    /**
     * Inserts one notification row in its own database session. Nothing is caught, so insert
     * errors reach the caller.
     */
    public void insertNotification(Context aContext, NotificationDataBean notificationDataBean) {
        MyLog.printDb(" insertNotification -->" + DateUtils.getGMTDate());
        DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();

        databaseHelper.setNotificationInsert(database, notificationDataBean);
        getAppManager(aContext).closeDatabase();

    }

    /**
     * Returns the helper's list of stored notifications. The empty list created first is always
     * replaced by the helper's result.
     */
    public ArrayList<NotificationDataBean> getNotification(Context aContext) {
        ArrayList<NotificationDataBean> notificationDataBeanArrayList = new ArrayList<>();
        DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();
        notificationDataBeanArrayList = databaseHelper.getNotificationListDB(database);
        getAppManager(aContext).closeDatabase();
        MyLog.printTestinglogs("NotificationDataBean", "getNotification: >>" + notificationDataBeanArrayList.toString());
        return notificationDataBeanArrayList;
    }

    /**
     * Loads the full notification list and returns its size. A null result from the helper would
     * throw at the size call.
     */
    public int getNotification_entry_count(Context aContext) {
        ArrayList<NotificationDataBean> notificationDataBeanArrayList = new ArrayList<>();
        DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();
        notificationDataBeanArrayList = databaseHelper.getNotificationListDB(database);
        getAppManager(aContext).closeDatabase();
        if (notificationDataBeanArrayList.size() > 0) {
            MyLog.printTestinglogs("NotificationDataBean", "getNotification_entry_count: >>" + notificationDataBeanArrayList.size());
        }
        return notificationDataBeanArrayList.size();
    }

    /**
     * Deletes through the helper and returns a new empty list. The deleted rows are not returned
     * to the caller.
     */
    public ArrayList<NotificationDataBean> deleteNotification(Context aContext) {
        ArrayList<NotificationDataBean> notificationDataBeanArrayList = new ArrayList<>();
        DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();
        databaseHelper.delete_Notification_Row_FromDbTable(database);
        getAppManager(aContext).closeDatabase();
        MyLog.printTestinglogs("NotificationDataBean", "delete_Notification_Row_FromDbTable: >>" + notificationDataBeanArrayList.toString());
        return notificationDataBeanArrayList;
    }

    /**
     * Clears the whole notification table. startExtraDownload calls it before starting a new batch
     * of extra downloads.
     */
    public void deleteNotificationTable(Context aContext) {
        DisplayDbHelper databaseHelper = getAppManager(aContext).getDbHelper();
        SQLiteDatabase database = getAppManager(aContext).openDatabase();
        databaseHelper.clearNotificationTable(database);
        getAppManager(aContext).closeDatabase();
        MyLog.printTestinglogs("NotificationDataBean", "deleteNotificationTable: >>");
    }

    /**
     * Queues a notification row with type id "14" and empty fields. This happens only when a
     * device id is stored and no schedule or extra download is running, so the row is never added
     * while files are still downloading.
     */
    public void insert_for14_notification(Context ctx) {
        String savedDeviceId = DeviceInfo.getInstance().getDeviceId(ctx);
        boolean downloadRunning = getAppManager(ctx).isDownloadTaskRunning(ctx);

        if (savedDeviceId != null && savedDeviceId.length() > 0) {
            if (!(downloadRunning)) {

                NotificationDataBean notificationDataBean = new NotificationDataBean();
                notificationDataBean.setFolderName("");
                notificationDataBean.setTypeId("14");
                notificationDataBean.setmAdhoc_schedule_id("");
                notificationDataBean.setmFileName("");
                notificationDataBean.setmDevice_id("");
                notificationDataBean.setmFrom("");
                getAppManager(ctx).insertNotification(ctx, notificationDataBean);
            }
        }
    }

    /**
     * Runs the reboot command and waits for it. A failure to start or wait is only printed, with
     * the Toast shown beforehand on the calling thread.
     */
    public static void reboot(Context ctx) {
        Toast.makeText(ctx, "Reboot Command ", Toast.LENGTH_SHORT).show();
        try {
            Process proc = Runtime.getRuntime().exec("reboot");
            proc.waitFor();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a text report: a "FolderName : name" header, then one line per file with its name
     * and size in kilobytes, sorted by path name. A missing folder returns only the header and
     * shows a toast. Errors are logged, and the text built so far is returned.
     */
    public static String getAllContentFiles(Context aContext, String foldername) {
        StringBuilder stringbuilder = new StringBuilder();
        try {
            stringbuilder.append("FolderName : " + foldername + "\n");
            String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername;
            File directory = new File(rootPath);
            if (directory.exists() && directory.isDirectory()) {

                File[] files = directory.listFiles();
                Arrays.sort(files);

                if (files != null && files.length > 0) {
                    for (File file : files) {
                        MyLog.printTestinglogs(TAG, "getAllContentFiles: FileName --> " + file.getName() + " FileSize --> " + FileStorage.filesize_in_kiloBytes(file));
                        stringbuilder.append("FileName --> " + file.getName() + " FileSize --> " + FileStorage.filesize_in_kiloBytes(file) + "\n");
                    }
                }
            } else {
                Toast.makeText(aContext, "The path provided doesn't exists", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getAllContentFiles  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
        return stringbuilder.toString();
    }


    /**
     * Sends the content report for the folder to the add_content endpoint, but only when the
     * folder exists and a device id is stored. getAllContentFiles runs inside getParams, so the
     * listing is taken when Volley builds the request body, not when this method is called.
     */
    public static void startHttpRequest_for_Content_Detail_Save(final Context mContext, final String foldername) {
        if (FileStorage.isDirectoryAvailable(foldername)) {
            final String deviceIdStr = DeviceInfo.getInstance().getDeviceId(mContext);
            if (deviceIdStr != null) {
                String baseURl = DeviceInfo.getInstance().getBaseUrl(mContext) + "/add_content";
                MyLog.printTestinglogs("startHttpRequest_for_Content_Detail_Save", "--->  " + baseURl);
                StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                MyLog.printTestinglogs("startHttpRequest_for_Content_Detail_Save", "--->  " + response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("device_id", deviceIdStr);
                        params.put("details", getAllContentFiles(mContext, foldername));
                        MyLog.printTestinglogs("startHttpRequest_for_Content_Detail_Save", "--->  " + params.toString());
                        return params;
                    }
                };

                Application.getInstance().addToRequestQueue(stringRequest);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS, Constant.MAX_RETRY_ATTEMPT, 1f));

            }

        }

    }

    /**
     * Deletes each file in DDLog whose name does not contain the current device id, which removes
     * logs left by earlier device ids. With no stored device id nothing is deleted, and a missing
     * folder only shows a toast.
     */
    public static void delet_other_LogFiles(Context aContext) {
        MyLog.printTestinglogs(TAG, "delet_other_LogFiles ");
        try {
            String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DDLog";
            File directory = new File(rootPath);
            if (directory.exists() && directory.isDirectory()) {
                File[] files = directory.listFiles();
                Arrays.sort(files);
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        String deviceIdStr = DeviceInfo.getInstance().getDeviceId(aContext);
                        if (deviceIdStr != null && !file.getName().contains(deviceIdStr)) {
                            if (!file.delete()) {
                                MyLog.printTestinglogs(TAG, "delete file failed:" + file.getAbsolutePath());

                            } else {
                                MyLog.printTestinglogs(TAG, "delete file : " + file.getAbsolutePath());
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(aContext, "The path provided doesn't exists", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            String errorLogStr = TAG + "-" + " getAllContentFiles  -" + e.getMessage();
            appendWriteLog(aContext, System.currentTimeMillis(), errorLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Sets the system clock style to 24-hour only on API 23 and above, and only when the app may
     * write system settings. Otherwise it does nothing.
     */
    public static void apply24hourformat(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    android.provider.Settings.System.putString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24, "24");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns the stored flag string, or "false" when it is null or empty, so callers never
     * receive null.
     */
    public static String get_is_sytem_updating(Context mContext) {
        String is_sytem_updating=DeviceInfo.getInstance().getsystem_update(mContext);
        if (is_sytem_updating==null || is_sytem_updating.isEmpty())
            is_sytem_updating="false";
        return is_sytem_updating;
    }
    /**
     * The parts are concatenated as given, so each must already be zero-padded. A month of "9"
     * instead of "09" shifts the digits that follow. The "exit" line ends the su shell so that
     * waitFor can return.
     */
    private void changeSystemTime(String year,String month,String day,String hour,String minute,String second){
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            //process example : date -s 20110923.112900
            String command=("date -s "+year+month+day+"."+hour+minute+second+"\n");
            MyLog.printTestinglogs("command",command);
            os.writeBytes(command);
            os.flush();
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Deletes content files no schedule uses, shows a toast with the current time, then asks the
     * runtime to collect garbage. The toast needs a thread with a Looper.
     */
    public void garbage_functionality_via_notification(Context context) {
        cleanStorageFiles(context);
        Toast.makeText(context, "GarbageReceiver called= " + new Date(System.currentTimeMillis()), Toast.LENGTH_LONG).show();
        freeMemory();

    }

    /**
     * Runs pending finalizers and requests garbage collection. Both calls are only hints, and the
     * runtime may ignore them.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

}
