/*
 * Runs a full-screen display device that turns server schedules into on-screen sections, and keeps
 * that display updated from network signals. onCreate opens a socket.io connection and registers
 * two broadcast receivers. calloncreate then waits 10 s, compares the installed version code with
 * the required one, and either starts PollService and plays the schedule for the current time or
 * shows a full-screen "being updated" message. A schedule becomes one FrameLayout per section,
 * placed by fractional screen coordinates, and each frame gets its own DisplayFragment. Several
 * Handler loops run on the main thread: a server connection check, a sound-list fetch that feeds a
 * FIFO queue played by the shared static MediaPlayer, and a SQLite notification queue. Socket
 * messages fill that notification queue, and the notification loop takes out one entry per tick.
 * Status and schedule events are appended to log files on external storage.
 */
package com.calrenix.votive.displaytvapp.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balsikandar.crashreporter.CrashReporter;
import com.balsikandar.crashreporter.utils.CrashUtil;
import com.crashlytics.android.Crashlytics;
import com.calrenix.votive.displaytvapp.Bean.NotificationDataBean;
import com.calrenix.votive.displaytvapp.Bean.ScheduleBean;
import com.calrenix.votive.displaytvapp.Bean.SectionBean;
import com.calrenix.votive.displaytvapp.Bean.ServerTimeResponse;
import com.calrenix.votive.displaytvapp.Bean.SoundBean;
import com.calrenix.votive.displaytvapp.Bean.SoundUpdateResponse;
import com.calrenix.votive.displaytvapp.R;
import com.calrenix.votive.displaytvapp.Utils.DateUtils;
import com.calrenix.votive.displaytvapp.Utils.FileStorage;
import com.calrenix.votive.displaytvapp.Utils.StorageUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.fabric.sdk.android.Fabric;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the listener for its own MediaPlayer. onPrepared starts playback,
 * onCompletion moves on to the next queued sound, and onError rebuilds the player. Every player
 * that initMediaPlayer and the reset methods create is wired back to these three callbacks.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = "MainActivity";
    /**
     * Period in milliseconds (10 s) at which hideStatusBarRunnable reapplies the immersive
     * full-screen flags, so bars revealed by a swipe disappear again.
     */
    public static final int STATUS_BAR_HIDE_INTERVAL = 10 * 1000;

    /**
     * Static, so one player is shared by every MainActivity instance. It is released and replaced
     * by initMediaPlayer, reset_media_player and reset_media_player_by_notification.
     */
    static MediaPlayer mMediaPlayer;
    /**
     * Set in onCreate and cleared in onDestroy. isInstanceCreated reports it, and updateStatus
     * uses it as the toast context.
     */
    public static MainActivity smInstance = null;

    /**
     * Connection status label for the HTTP check. A long press opens the settings dialog. Every
     * layout rebuild adds it again as the last child so it is drawn above the sections.
     */
    private TextView mStatusTextView;
    /**
     * Shows the socket connection state. It is only given a connected or disconnected background
     * when the API call type is local notification; with any other type the socket listeners hide
     * it.
     */
    private TextView tv_main_connection_status1;
    public Handler SqliteNotificationHandler;
    public SQLITE_NotificationtRunnable SqliteNotificationRunnable;
    /**
     * Guards onConnect so "add user" is emitted only once per connection. onDisconnect resets it,
     * and so does replacing the socket from the settings dialog.
     */
    private Boolean isConnected = false;
    private PercentRelativeLayout mMainPerLayout;
    /**
     * The most recent full-screen message TextView built by one of the message views.
     * updateInvalidSchedulePlay, updateFileProgress and getscreenmessage read or rewrite it.
     */
    private TextView mSystemUpdateTextView;
    /**
     * One container per section, in the same order as the section list, so index i in makeUIDesign
     * pairs frame i with section i.
     */
    private List<FrameLayout> mActiveFrameLayoutList;
    private ArrayList<ScheduleBean> mScheduleList;
    /**
     * Real display size in pixels, system bar area included. It converts each section's fractional
     * start point into pixel offsets.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Fragments added by makeUIDesign. clearAllViews removes them and empties this list 3 s later.
     */
    private ArrayList<Fragment> mActiveViewFragmentsList;
    /**
     * Schedule currently drawn. It is null while one of the message views (no schedule, system
     * update) is showing.
     */
    private ScheduleBean mCurScheduleBean;
    /**
     * While true, showDefaultSchedule does nothing, so a running download's update view is not
     * replaced. showDownloadView sets it and hideDownloadView clears it.
     */
    private boolean mDownloadingInProgress;
    /**
     * FIFO queue of sounds to play. The entry at index 0 is the one being prepared or played, and
     * onCompletion removes it before starting the next.
     */
    public ArrayList<SoundBean> mSoundDataList;
    /**
     * When true, initMediaPlayer restarts the queue on the new player. Pausing sets it true so
     * queued sounds continue after resume.
     */
    public boolean mAudioPlaying = false;
    public SoundHitRunnable mSoundHitRunnable;
    public Handler mSoundHandler;
    /**
     * Id of the single section allowed to play audio. The first section to call
     * checkAndSetSectionAsUnMute claims it, and each layout rebuild resets it.
     */
    private int mUnMuteSectionId = Constant.INVALID_ID;
    /**
     * View id of the generated message TextView, so updateDefaultScreenMsg and
     * updateDefaultScreenMsg_InvalidId can find it again.
     */
    private int mDefaultViewTextId;
    /**
     * True between onResume and onPause. The sound broadcast receiver checks it before fetching
     * sounds.
     */
    private boolean mActivityVisible;
    /**
     * True from onCreate until the first onResume, so that resume skips its own delayed start;
     * calloncreate already schedules one.
     */
    private boolean mActivityCreated;
    private Activity mActivity;
    private Context context;
    /**
     * Connection-check loop. The runnable reposts itself on this handler at the poll interval
     * until onDestroy removes it.
     */
    public ConnectionCheckApiHitRunnable mConnectioncheckApiHitRunnable;
    public Handler mConnectioncheckApiHandler;
    /**
     * Handler for the repeating memory report started by getmemory.
     */
    private Handler memoryhandler;
    private Handler mStatusBarHandler;
    private Socket mSocket;

    // region BroadCast Receivers
    private IntentFilter customActionIntentFilter3;
    /**
     * Reacts to the "displaytvapp.soundplay" broadcast, which the type 14 notification sends. It
     * fetches the sound list only while the activity is visible and the stored sound interval is
     * at least 750. It is registered in calloncreate and unregistered in onDestroy.
     */
    BroadcastReceiver customActionBroadcastReceiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mIsActivityVisible() == true &&
                    DeviceInfo.getInstance().getSoundHitRequestInterval(mActivity) >= 750) {
                // Hit Api if it is  correct status
                startHttpRequestForSoundUpdate();
            }
        }
    };

    private IntentFilter customActionIntentFilter4;
    /**
     * True from onCreate until onDestroy clears smInstance.
     */
    public static boolean isInstanceCreated() {
        return smInstance != null;
    }
    /**
     * Reacts to the "displaytvapp.Broadcast_Refresh" broadcast by running the full device refresh
     * in RefreshDeviceMethod.
     */
    BroadcastReceiver customActionBroadcastReceiver4 = new BroadcastReceiver() {//refresh device
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshDeviceMethod();

            MyLog.printTestinglogs(TAG, "onReceive: RefreshDeviceMethod");
        }
    };

    // hockeyapp.net
    private void checkForCrashes() {
        // Registered again on every resume.
        CrashManager.register(this);
    }
    /**
     * The update manager is registered once in onCreate and unregistered in both onPause and
     * onDestroy.
     */
    private void checkForUpdates() {
        UpdateManager.register(this);
    }
    private void unregisterManagers() {
        UpdateManager.unregister();
    }


    // region Activity basic Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved bundle stops the fragment manager from restoring old
        // section fragments. The layout is always rebuilt from schedule data.
        super.onCreate(null);
        // detectAll with penaltyLog only logs main-thread disk and network access; it never
        // throws. The file logging and database work in this class therefore keep running on the
        // main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        MyLog.printTestinglogs("MAinActivity", "calloncreate----> *********** ");

        // context, mActivity and smInstance all point to this instance. They are set before
        // anything else so the handlers and listeners created below can use them.
        context = this;
        mActivity = this;
        smInstance = this;

        mConnectioncheckApiHandler = new Handler();
        DeviceInfo.getInstance().setCurrentScreen(context, "Main");
        // Starts with the system-update flag at "false". displaySystemUpdateView sets it to "true"
        // and playScheduleForApp sets it back.
        DeviceInfo.getInstance().setsytem_update(MainActivity.this, "false");

        // Fire Last life Crash Handler
        Thread.setDefaultUncaughtExceptionHandler(onRuntimeError);

        // The default uncaught-exception handler was installed just before this step. It
        // relaunches through mPendingIntent, which calloncreate creates further down.
        setFullScreen();
        // Makes the first onResume skip its delayed start, because calloncreate(false) already
        // schedules one after 10 s.
        mActivityCreated = true;
        resetSectionUnMuteSectionId();
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // mPendingIntent copies this intent, so the relaunch intent carries this action.
        getIntent().setAction("Already created");

        checkForUpdates();
        Fabric.with(this, new Crashlytics());

        memoryhandler = new Handler();

        Point screenResolution = new Point();
        // getRealSize counts the area under the system bars, matching the immersive full-screen
        // layout the sections are placed on.
        getWindowManager().getDefaultDisplay().getRealSize(screenResolution);
        mScreenHeight = screenResolution.y;
        mScreenWidth = screenResolution.x;

        mMainPerLayout = (PercentRelativeLayout) findViewById(R.id.prl_main_root);
        mStatusTextView = (TextView) findViewById(R.id.tv_main_connection_status);
        tv_main_connection_status1 = (TextView) findViewById(R.id.tv_main_connection_status1);

        //if enable long click
        mStatusTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                handleStatusButtonClick();
                // Besides opening the settings dialog, a long press deletes the other log files
                // through PollManager.
                PollManager.delet_other_LogFiles(MainActivity.this);
                return true;
            }
        });// if user clicks to add deviceId or configure new device they will be prompt & set  new
        try {

            // The socket URL comes from stored settings. If IO.socket throws, for example on a
            // malformed URL, mSocket stays null and the activity goes on without a socket.
            mSocket = IO.socket(DeviceInfo.getInstance().getSocketBaseUrl(this));

            // Every listener is attached before connect() so that no early connect or error event
            // is missed. The same eight events are detached in onDestroy and when the settings
            // dialog replaces the socket.
            mSocket.on("login", onLogin);
            mSocket.on("connect", onConnect);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("connect_error", onConnectError);
            mSocket.on("connect_timeout", onConnectTimeout);
            mSocket.on("new message", onNewMessage);
            mSocket.on("user joined", onUserJoined);
            mSocket.on("user left", onUserLeft);
            mSocket.connect();
        } catch (Exception e) {
            MyLog.printTestinglogs("MAinActivity socket oncreate", "----> Exception ");
            String infoLogStr = TAG + "- onCreate  mSocket connection -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }


        // false marks a first start. calloncreate then schedules the version-gated schedule start
        // instead of showing the update message.
        calloncreate(false);
        // Starts the HTTP connection-check loop. Its first run comes one poll interval from now.
        startHandlerForType1and2();
    }

    /**
     * Rebuilds the media player that onPause released, reapplies full screen, and marks the
     * activity visible. On every resume after the first it replays the schedule behind the version
     * gate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkForCrashes();
        Application.activityResumed();
        mActivityVisible = true;
        PollManager.getAppManager(mActivity).setCurrentActivity(this);

        DeviceInfo.getInstance().setCurrentScreen(MainActivity.this, "");
        setFullScreen();
        handleAudioInOnResumeCondition();

        MyLog.printdebuglogs("MAinActivity", "onResume " + mActivityCreated);
        // The first resume only clears mActivityCreated. Later resumes wait 100 ms and then apply
        // the same version check as calloncreate.
        if (mActivityCreated == false) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLog.printdebuglogs("MAinActivity", "onResume  playScheduleForApp");
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (pInfo != null) {
                        int versionCode = pInfo.versionCode;

                        int reqVerCode = DeviceInfo.getInstance().getReqVersionCode(MainActivity.this);
                        boolean versionUpdateStart = DeviceInfo.getInstance().isVersionUpdateStarted(MainActivity.this);

                        MyLog.printdebuglogs("MAinActivity1", "Required Version: " + reqVerCode + " Inst Version:" + versionCode);
                        MyLog.printdebuglogs("MAinActivity1", "versionUpdateStart " + versionUpdateStart);

                        // A stored required code of -1 skips the gate. Otherwise the schedule
                        // plays only when the installed code equals the required code and the
                        // update has been marked as started. For example, installed 12 and
                        // required 12 with the update started plays; installed 11 and required 12
                        // shows the update view.
                        if (reqVerCode != -1) {
                            if (versionCode == reqVerCode && versionUpdateStart) {
                                Execute_app("onResume 1");
                            } else {
                                MyLog.printdebuglogs("Mainactivity1", "else 322 displaySystemUpdateView--------->" + versionCode);
                                displaySystemUpdateView();
                            }
                        } else {
                            MyLog.printdebuglogs("Mainactivity1", "else --------->");
                            Execute_app("onResume 2");
                        }
                    }
                }
            }, 100);
        } else {
            mActivityCreated = false;
        }
        // The push token is sent to the server on every resume, whether it was cached or just
        // fetched.
        sendPushTokenToServer();
    }

    /**
     * Shared setup for a first start (runonce false) and a device refresh (runonce true). Each
     * call creates new handlers and lists, registers both receivers, rebuilds the relaunch
     * PendingIntent, and arms the delayed loops. A refresh shows the update message at once
     * instead of scheduling the version-gated start.
     */
    private void calloncreate(boolean runonce) {
        // The crash folder is created only once, and the crash reporter's notification is turned
        // off at that moment.
        if (!FileStorage.isDirectoryAvailable("DD_CRASHES")) {
            FileStorage.getInstance().createDirectoryInStorage("DD_CRASHES");
            MyLog.printTestinglogs(TAG, "onCreate: " + CrashUtil.getDefaultPath());
            CrashReporter.disableNotification();
        }

        mSoundHandler = new Handler();
        SqliteNotificationHandler = new Handler();

        // New lists, so on refresh any queued sounds and tracked fragments are dropped.
        mActiveViewFragmentsList = new ArrayList<>();
        mActiveFrameLayoutList = new ArrayList<FrameLayout>();
        mSoundDataList = new ArrayList<SoundBean>();

        initMediaPlayer("calloncreate");

        // Handle sound play broadcast
        customActionIntentFilter3 = new IntentFilter();
        // Action sent by the type 14 notification. It triggers customActionBroadcastReceiver3.
        customActionIntentFilter3.addAction("displaytvapp.soundplay");
        registerReceiver(customActionBroadcastReceiver3, customActionIntentFilter3);

        // Handle refresh broadcast
        customActionIntentFilter4 = new IntentFilter();
        // Refresh action handled by customActionBroadcastReceiver4.
        customActionIntentFilter4.addAction("displaytvapp.Broadcast_Refresh");
        registerReceiver(customActionBroadcastReceiver4, customActionIntentFilter4);

        // Used only by onRuntimeError to relaunch after a crash. FLAG_UPDATE_CURRENT with request
        // code 0 replaces the extras of an earlier PendingIntent for the same intent instead of
        // creating a second one.
        mPendingIntent = PendingIntent.getActivity(getApplication().getBaseContext(), 0, new Intent(
                getIntent()), PendingIntent.FLAG_UPDATE_CURRENT);

        if (runonce == true) {
            showSystemBeingUpdateMsg("1111");
        }

        // to show warning about no external storage
        warnIfNoExternalStorage();

        MyLog.printTestinglogs(TAG + " socket isFirstTimeApiCall", "---->  " + DeviceInfo.getInstance().isFirstTimeApiCall(this));
        // Nothing is done on the first API call. Otherwise a running PollService is asked to poll
        // at once.
        if (DeviceInfo.getInstance().isFirstTimeApiCall(this)) {
        } else {
            MyLog.printTestinglogs("MAinActivity", "----> PollService.isInstanceCreated() " + PollService.isInstanceCreated());
            if (PollService.isInstanceCreated()) {
                MyLog.printTestinglogs("MAinActivity", "----> *********** ");
                PollService.instance.startHttpRequestForPollService();
            }

        }

        // On a first start, waits 10 s and then either runs the app or shows the update view,
        // using the same version gate as onResume.
        if (runonce == false) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (pInfo != null) {
                        int versionCode = pInfo.versionCode;
                        int reqVerCode = DeviceInfo.getInstance().getReqVersionCode(MainActivity.this);
                        boolean versionUpdateStart = DeviceInfo.getInstance().isVersionUpdateStarted(MainActivity.this);
                        MyLog.printdebuglogs("MAinActivity", "Required Version: " + reqVerCode + " Inst Version:" + versionCode);
                        MyLog.printdebuglogs("MAinActivity", "versionUpdateStart " + versionUpdateStart);

                        if (reqVerCode != -1) {
                            if (versionCode == reqVerCode && versionUpdateStart) {
                                Execute_app("calloncreate 1 ");
                            } else {
                                MyLog.printdebuglogs("MAinActivity", "else 228 displaySystemUpdateView--------->" + versionCode);
                                displaySystemUpdateView();
                            }
                        } else {
                            Execute_app("calloncreate 2");

                        }
                    }
                }
            }, 10000);
        }
        // The status bar loop starts here, and its first pass comes 10 s later.
        hideStatusBarInInterval();

        Handler handler2 = new Handler();
        // The sound and notification loops start 20 s after setup, later than the 10 s schedule
        // start. Each then repeats at its own interval.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // to start soundhit
                startHandlerForSoundHit();
                // to start Sqlite Notification
                startHandlerFor_SQLITE_Notification();
            }
        }, 20000);
    }

    /**
     * Starts PollService when no instance exists and keeps the intent so onDestroy can stop that
     * same service. It then plays the current schedule. The string only labels the log line.
     */
    private void Execute_app(String string) {
        MyLog.printdebuglogs("MAinActivity", "---->Execute_app " + string);
        boolean createInstance = PollService.isInstanceCreated();
        if (createInstance == false) {
            mServiceIntent = new Intent(this, PollService.class);
            startService(mServiceIntent);
            playScheduleForApp(string + "Execute_app case 1");
        } else {
            playScheduleForApp(string + "Execute_app case 2");
        }
    }

    public boolean mIsActivityVisible() {
        return mActivityVisible;
    }

    /**
     * Pausing sets mAudioPlaying true and releases the player, so the queue continues on resume.
     * It also removes every section, logs an end entry for the current schedule, and clears the
     * download flag so the next play is not blocked.
     */
    @Override
    protected void onPause() {
        Application.activityPaused();// On Pause notify the Application
        handleAudioInPauseCondition();
        mActivityVisible = false;
        unregisterManagers();
        clearAllViews("onPause RESUME_CONDITION");
        if (mCurScheduleBean != null) {
            String statusStr = "schedule_id:" + mCurScheduleBean.getId() + ",status:end";
            appendLog(mActivity, System.currentTimeMillis(), statusStr);
        }
        mDownloadingInProgress = false;
        super.onPause();
    }

    // endregion Activity basic Overrides
    // region public methods

    /*
        only to warn if External Storage is not available
     */
    private void warnIfNoExternalStorage() {
        // Any state other than MEDIA_MOUNTED, read-only media included, shows the warning toast.
        // The sound and log files below live on external storage.
        String storageState = Environment.getExternalStorageState();
        if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast toast = Toast.makeText(MainActivity.this, "External Storage WARNING", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*
    to hide the statusBar
 */
    private void hideStatusBarInInterval() {
        try {
            // A new handler is created on every call, including the refresh path.
            // hideStatusBarRunnable reposts itself on whichever handler is current.
            mStatusBarHandler = new Handler();
            mStatusBarHandler.postDelayed(hideStatusBarRunnable, STATUS_BAR_HIDE_INTERVAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }// end hideStatusBarInInterval




    /*
        To show the Default Schedule
     */
    public void showDefaultSchedule() {
        // Runs only while no download is in progress. It logs "schedule_id:<id>,status:start",
        // makes the schedule current, shows its name in a toast and lays out its sections. A
        // missing or invalid default schedule shows the "No Schedule" view.
        try {
            if (!mDownloadingInProgress) {// Return if download is busy
                ScheduleBean scheduleBean = PollManager.getAppManager(mActivity).getDefaultSchedule(mActivity);
                if (scheduleBean != null && scheduleBean.isValidSchedule()) {

                    String statusStr = "schedule_id:" + scheduleBean.getId() + ",status:start";
                    appendLog(mActivity, System.currentTimeMillis(), statusStr);
                    mCurScheduleBean = scheduleBean;

                    mDownloadingInProgress = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stuff that updates the UI
                            try {
                                Toast toast = Toast.makeText(MainActivity.this, " Schedule Display : " + mCurScheduleBean.getName(), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    makeUIDesign(mCurScheduleBean.getSectionList(), "showDefaultSchedule");
                } else {
                    MyLog.printdebuglogs(TAG, "displayNoschedule--------->2 ");
                    displayNoschedule("showDefaultSchedule");
                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- showDefaultSchedule-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * An end event counts only for the schedule on screen. An id that does not match is ignored,
     * and a match logs the end and lets playScheduleForApp choose what comes next.
     */
    public void endSchedule(int aScheduleId) {
        MyLog.printTestinglogs(TAG, "endSchedule: " + DateUtils.getGMTDate());
        try {
            if (mCurScheduleBean != null && mCurScheduleBean.getId() == aScheduleId) {
                String statusStr = "schedule_id:" + mCurScheduleBean.getId() + ",status:end";
                appendLog(mActivity, System.currentTimeMillis(), statusStr);
                playScheduleForApp("endSchedule");
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- endSchedule-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * The schedule is recorded as current, in memory and in DeviceInfo, even when it is not drawn.
     * It is drawn only when the application is visible and PollManager reports no running
     * download; the fresh download state is also stored in mDownloadingInProgress.
     */
    public void startSchedule(final ScheduleBean aSchedule) {
        if (aSchedule != null) {
            try {
                mCurScheduleBean = aSchedule;
                DeviceInfo.getInstance().setCurrentSchedule(mActivity, mCurScheduleBean.getId());
                if (Application.isActivityVisible()) {
                    mDownloadingInProgress = PollManager.getAppManager(mActivity).isDownloadTaskRunning(this);
                    MyLog.printTestinglogs(TAG, "startSchedule:  mDownloadingInProgress" + mDownloadingInProgress);
                    if (!mDownloadingInProgress) {// Return if download is busy
                        String statusStr = "schedule_id:" + aSchedule.getId() + "Schedule Display : " + mCurScheduleBean.getName() + ",status:start";
                        MyLog.printdebuglogs("startSchedule", "---> " + statusStr);
                        appendLog(mActivity, System.currentTimeMillis(), statusStr);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stuff that updates the UI
                                try {
                                    Toast toast = Toast.makeText(MainActivity.this, "Schedule Display : " + mCurScheduleBean.getName(), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL, 0, 0);
                                    toast.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        makeUIDesign(mCurScheduleBean.getSectionList(), "startSchedule");
                    }
                }
            } catch (Exception e) {
                String infoLogStr = TAG + "- startSchedule-" + e.getMessage();
                PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting the flag before showing the update view stops showDefaultSchedule from drawing over
     * it while the download runs.
     */
    public void showDownloadView() {
        MyLog.printTestinglogs(TAG, "startDownloadForId showDownloadView: " + Application.isActivityVisible());
        if (Application.isActivityVisible()) {
            mDownloadingInProgress = true;
            displaySystemUpdateView();
        }
    }// end showDownloadView

    /**
     * When visible, clears the download flag and replays the schedule 3 s later. When not visible
     * it only writes a download log line, and a later resume does the replay.
     */
    public void hideDownloadView() {
        MyLog.printTestinglogs(TAG, "startDownloadForId hideDownloadView: " + Application.isActivityVisible());
        if (Application.isActivityVisible()) {

            mDownloadingInProgress = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PollManager.appendDownloadLog(MainActivity.this, System.currentTimeMillis(), "hideDownloadView");
                    playScheduleForApp("hideDownloadView");
                }
            }, 3000);

        } else {
            PollManager.appendDownloadLog(this, System.currentTimeMillis(), "hideDownloadView  Application.isActivityVisible() **********");
        }
    }

    /*
        To call the display fragment for multiple section with single layout
    */
    synchronized void makeUIDesign(ArrayList<SectionBean> aSectionViewList, String methodacall) {
        // Synchronized on the activity together with clearAllViews and playScheduleForApp, so one
        // rebuild does not interleave with another. A null or empty list leaves the current screen
        // as it is. Otherwise it clears every view, builds one positioned FrameLayout per section,
        // puts the status labels back on top, and adds a DisplayFragment to each frame.
        MyLog.printTestinglogs(TAG, "makeUIDesign: " + methodacall);
        if (aSectionViewList != null && aSectionViewList.size() > 0) {
            // The unmute claim is cleared so the first section fragment of the new layout can take
            // the audio.
            resetSectionUnMuteSectionId();// for audio mute
            clearAllViews("makeUIDesign");
            DeviceInfo.getInstance().setCurrentSchedule(mActivity, mCurScheduleBean.getId());
            // Applies the schedule's brightness through changeBrightness.
            if (mCurScheduleBean != null)
                changeBrightness(mActivity, mCurScheduleBean.getBrightness());

            for (int i = 0; i < aSectionViewList.size(); i++) {
                SectionBean curSectionBean = aSectionViewList.get(i);//SectionViewList
                MyLog.printMain("info aSectionView= " + curSectionBean.getSecId());
                // define the layout for the section
                PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0,
                        0);
                // Percent layout values are fractions, with 1f meaning full size. A section with
                // startX 0.25 and endX 0.75 gets widthPercent 0.5, rounded to 5 decimal places.
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();

                info.widthPercent = round((curSectionBean.getEndX() - curSectionBean.getStartX()), 5);
                info.heightPercent = round((curSectionBean.getEndY() - curSectionBean.getStartY()), 5);

                // create the frame layout for the section
                FrameLayout frameLayout = new FrameLayout(this);

                frameLayout.setLayoutParams(params);

                // A null or unparsable colour string keeps Constant.DEFAULT_BG_COLOR.
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB".
                int color = Constant.DEFAULT_BG_COLOR;
                String colorStr = curSectionBean.getBgColorStr();

                if (colorStr != null) {
                    try {
                        color = Color.parseColor(colorStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                frameLayout.setBackgroundColor(color);

                // define the starting point for the section
                float actualX = mScreenWidth * curSectionBean.getStartX();
                // Position is set as a pixel translation from the top-left corner. On a 1920 x
                // 1080 screen, startX 0.25 and startY 0.5 give x = 480 and y = 540.
                frameLayout.setX(actualX);

                float actualY = mScreenHeight * curSectionBean.getStartY();
                frameLayout.setY(actualY);

                // A generated id gives each frame a unique container id that the fragment
                // transaction below can target.
                frameLayout.setId(View.generateViewId());

                mMainPerLayout.addView(frameLayout);
                mActiveFrameLayoutList.add(frameLayout);
            }// all the section added or not

            try {
                // clearAllViews has just removed every child, so the else branch is the usual
                // path. In both branches the two status labels end up as the last children and are
                // drawn above the sections.
                if (mStatusTextView.getParent() != null) {
                    mMainPerLayout.removeView(mStatusTextView);
                    mMainPerLayout.addView(mStatusTextView);

                    mMainPerLayout.removeView(tv_main_connection_status1);
                    mMainPerLayout.addView(tv_main_connection_status1);

                } else {
                    mMainPerLayout.addView(mStatusTextView);

                    mMainPerLayout.addView(tv_main_connection_status1);//socket connection status text box
                }

            } catch (Exception e) {
                String infoLogStr = TAG + "- makeUIDesign mMainPerLayout add/remove views -" + e.getMessage();
                PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }

            try {
                MyLog.printTestinglogs(TAG, "makeUIDesign : getFragments().size()" + getSupportFragmentManager().getFragments().size());

                // Pairs frame i with section i. Each DisplayFragment gets its section as the
                // "view_data" parcelable. commitAllowingStateLoss avoids an exception when the
                // state has already been saved. The back stack entry is popped later by
                // clearStack.
                for (int i = 0; i < mActiveFrameLayoutList.size(); i++) {
                    Fragment fragment = getFragmentForDataType(i, aSectionViewList.get(i));
                    MyLog.printdebuglogs("getFragmentForDataType", "############ ");
                    if (fragment != null) {
                        try {
                            getSupportFragmentManager().beginTransaction().add(mActiveFrameLayoutList.get(i).getId(),
                                    fragment).addToBackStack(null).commitAllowingStateLoss();
                            mActiveViewFragmentsList.add(fragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }// end for
                MyLog.printTestinglogs(TAG, "makeUIDesign : After getFragments().size()-->" + getSupportFragmentManager().getFragments().size());
            } catch (Exception e) {
                String infoLogStr = TAG + "- makeUIDesign Adding Fragment-" + e.getMessage();
                PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Full-screen settings dialog with fields for device id, base URL and socket URL. Save applies
     * the socket URL when it is non-empty and the base URL when it is non-empty. The dialog only
     * closes when a non-empty device id is entered. Changing the id resets the device data, while
     * a first id is simply stored, and both paths poll and send the push token.
     */
    private void handleStatusButtonClick() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        LayoutInflater linf = LayoutInflater.from(this);
        final View inflatorView = linf.inflate(R.layout.setting_layout, null);
        dialog.setContentView(inflatorView);

        final EditText deviceIdEt = (EditText) inflatorView.findViewById(R.id.et_setting_device_id);
        deviceIdEt.setText(DeviceInfo.getInstance().getDeviceId(this));

        final EditText urlEt = (EditText) inflatorView.findViewById(R.id.et_setting_device_server_url);

        Button dialogCancelBtn = (Button) inflatorView.findViewById(R.id.btn_setting_cancel);

        urlEt.setText(DeviceInfo.getInstance().getBaseUrl(this));

        final EditText et_socket_setting_device_server_url = (EditText) inflatorView.findViewById(R.id.et_socket_setting_device_server_url);
        et_socket_setting_device_server_url.setText(DeviceInfo.getInstance().getSocketBaseUrl(this));
        MyLog.printTestinglogs("socket", "url----->" + DeviceInfo.getInstance().getSocketBaseUrl(this));


        final Switch simpleSwitch = (Switch) inflatorView.findViewById(R.id.simpleSwitch);
        boolean is_SECTION_UPDATE_ENABLE = DeviceInfo.getInstance().is_SECTION_UPDATE_ENABLE(mActivity);
        // Opening the dialog already writes the section-update flag into the auto-start setting,
        // and the switch shows that same value.
        if (is_SECTION_UPDATE_ENABLE) {
            simpleSwitch.setText(getString(R.string.SettingAutoStartEnable));
            DeviceInfo.getInstance().setAutoStartApp(mActivity, true);
            simpleSwitch.setChecked(true);
        } else {
            simpleSwitch.setText(getString(R.string.SettingAutoStartDisable));
            DeviceInfo.getInstance().setAutoStartApp(mActivity, false);
            simpleSwitch.setChecked(false);
        }

        TextView macAddressTv = (TextView) inflatorView.findViewById(R.id.tv_mac_address);
        String mAndroidMacId = DeviceInfo.getInstance().getDeviceMacAddress(this);
        MyLog.printTestinglogs(TAG, "mAndroidMacId:33333 " + mAndroidMacId);

        macAddressTv.setText(mAndroidMacId);


        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setFullScreen();
            }
        });

        Button dialogSaveBtn = (Button) inflatorView.findViewById(R.id.btn_setting_save);
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newsockerUrl = et_socket_setting_device_server_url.getText().toString().trim();
                DeviceInfo.getInstance().getSocketBaseUrl(mActivity);
                if (!(newsockerUrl.length() == 0 || newsockerUrl == null)) {
                    try {
                        // the old socket is let go even before it has connected, or it keeps
                        // reconnecting and firing the handlers
                        if (mSocket != null) {
                            // The old socket's handlers are detached and isConnected is cleared.
                            // The new socket's onConnect will then emit "add user" again.
                            try {
                                mSocket.off("login", onLogin);
                                mSocket.disconnect();
                                mSocket.off("connect", onConnect);
                                mSocket.off("disconnect", onDisconnect);
                                mSocket.off("connect_error", onConnectError);
                                mSocket.off("connect_timeout", onConnectTimeout);
                                mSocket.off("new message", onNewMessage);
                                mSocket.off("user joined", onUserJoined);
                                mSocket.off("user left", onUserLeft);
                                isConnected = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The new URL is saved only when IO.socket and connect() return without
                        // throwing. If either fails, the old socket has already been disconnected
                        // and the stored URL stays the same.
                        mSocket = IO.socket(newsockerUrl);
                        MyLog.printTestinglogs("socket BaseUrl", "---->" + newsockerUrl);

                        mSocket.on("login", onLogin);
                        mSocket.on("connect", onConnect);
                        mSocket.on("disconnect", onDisconnect);
                        mSocket.on("connect_error", onConnectError);
                        mSocket.on("connect_timeout", onConnectTimeout);
                        mSocket.on("new message", onNewMessage);
                        mSocket.on("user joined", onUserJoined);
                        mSocket.on("user left", onUserLeft);
                        mSocket.connect();

                        MyLog.printTestinglogs("socket b", "----> " + mSocket.connected());

                        DeviceInfo.getInstance().setsocketBaseUrl(mActivity, newsockerUrl);
                    } catch (Exception e) {
                        MyLog.printTestinglogs("socktet", "----> Exception ");
                        e.printStackTrace();
                    }
                }

                final String newBaseUrl = urlEt.getText().toString().trim();
                // An empty base URL shows a toast but does not stop the rest of the save.
                if (newBaseUrl.length() != 0) {
                    DeviceInfo.getInstance().setBaseUrl(mActivity, newBaseUrl);
                    MyLog.printTestinglogs(TAG, "onClick: newBaseUrl " + newBaseUrl);
                } else {
                    Toast.makeText(mActivity, "Enter base url",
                            Toast.LENGTH_LONG).show();
                }

                String newDeviceId = deviceIdEt.getText().toString().trim();
                if (newDeviceId.length() == 0) {
                    Toast.makeText(mActivity, "Enter valid device id",
                            Toast.LENGTH_SHORT).show();
                } else {
                    String oldDeviceId = DeviceInfo.getInstance().getDeviceId(mActivity);
                    // A changed id clears the stored device data and the notification table before
                    // saving the new id. The poll then runs for the new device. An unchanged id
                    // does nothing here.
                    if (oldDeviceId != null && oldDeviceId.length() > 0) {
                        if (!oldDeviceId.equals(newDeviceId)) {
                            DeviceInfo.getInstance().setPollServicesCalledFirstTime(MainActivity.this, false);
                            resetDeviceForNewClient();
                            DeviceInfo.getInstance().setDeviceId(mActivity, newDeviceId);
                            MyLog.printTestinglogs(TAG, "onClick: newDeviceId " + newDeviceId);
                            MyLog.printTestinglogs(TAG, "onClick: oldDeviceId " + oldDeviceId);
                            callPollServiceForUpdatedUser();
                            sendPushTokenToServer();
                        }
                    } else {// for the first time device id is set
                        DeviceInfo.getInstance().setDeviceId(mActivity, newDeviceId);
                        callPollServiceForUpdatedUser();
                        updateDefaultScreenMsg("2222");

                        sendPushTokenToServer();
                    }

                    // On save, the switch state is written as the auto-start setting.
                    boolean switchState = simpleSwitch.isChecked();

                    if (switchState) {
                        DeviceInfo.getInstance().setAutoStartApp(mActivity, true);
                    } else {
                        DeviceInfo.getInstance().setAutoStartApp(mActivity, false);
                    }
                    dialog.dismiss();
                }

            }
        });

        // This button changes the auto-start setting as soon as it is clicked, without Save. Its
        // label always names the action a click would take.
        final Button autoStartButton = (Button) inflatorView.findViewById(R.id.btn_auto_start);
        boolean autoStart = DeviceInfo.getInstance().isAutoStartEnable(this);
        if (autoStart) {
            autoStartButton.setText(getString(R.string.SettingAutoStartDisable));
        } else {
            autoStartButton.setText(getString(R.string.SettingAutoStartEnable));
        }
        autoStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean autoStart = DeviceInfo.getInstance().isAutoStartEnable(mActivity);
                if (autoStart) {
                    autoStartButton.setText(getString(R.string.SettingAutoStartEnable));
                    DeviceInfo.getInstance().setAutoStartApp(mActivity, false);
                } else {
                    autoStartButton.setText(getString(R.string.SettingAutoStartDisable));
                    DeviceInfo.getInstance().setAutoStartApp(mActivity, true);
                }
            }
        });

        TextView curVersionTv = (TextView) inflatorView.findViewById(R.id.tv_app_cur_version);

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            int versionCode = pInfo.versionCode;
            String versionName = pInfo.versionName;


            // Shows, for example, "Version:  code 12 name :1.2".
            String str = "Version:  code " + versionCode + " name :" + versionName;
            curVersionTv.setText(str);

        }

        dialog.show();
    }// in setting dialog

    /**
     * Only asks an already running PollService to poll now. If no instance exists, nothing is
     * started.
     */
    private void callPollServiceForUpdatedUser() {
        if (PollService.isInstanceCreated()) {
            try {
                MyLog.printdebuglogs("handleStatusButtonClick", "callPollServiceForUpdatedUser--->");
                PollService.instance.startHttpRequestForPollService();
            } catch (Exception e) {
                String infoLogStr = TAG + "- callPollServiceForUpdatedUser -" + e.getMessage();
                PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the device info, shows the update view, resets PollManager's data for the new id, and
     * drops the SQLite notification table, in that order.
     */
    private void resetDeviceForNewClient() {
        try {
            DeviceInfo.getInstance().cleanDeviceInfo(mActivity);
            displaySystemUpdateView();
            PollManager.getAppManager(mActivity).resetDeviceForNewDeviceId(mActivity);
            PollManager.getAppManager(this).deleteNotificationTable(this);// to delete notification sqlite table
        } catch (Exception e) {
            String infoLogStr = TAG + "- resetDeviceForNewClient -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Runs 4 s after RefreshDeviceMethod, once the update view has replaced the sections.
     */
    private void refreshMyDevice() {
        try {
            DeviceInfo.getInstance().cleanDeviceInfo(mActivity);
            PollManager.getAppManager(mActivity).refreshDevice(mActivity);
        } catch (Exception e) {
            String infoLogStr = TAG + "- refreshMyDevice -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /*
    to set the brightness of the screen
*/
    private void changeBrightness(Context aContext, int aBrightnessValue) {
        // Values outside 0 to 255 fall back to Constant.DEFAULT_BRIGHTNESS, so 300 uses the
        // default and 128 is kept. The write goes to the system brightness setting, which needs
        // the write-settings permission; a refusal is caught and printed.
        try {
            // out of range values fall back to full brightness
            int curBrightnessValue;
            if (aBrightnessValue < 0 || aBrightnessValue > 255) {
                curBrightnessValue = Constant.DEFAULT_BRIGHTNESS;
            } else {
                curBrightnessValue = aBrightnessValue;
            }

            // only changes the screen brightness
            Settings.System.putInt(aContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, curBrightnessValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds half up at the given scale. BigDecimal.valueOf uses the double's shortest decimal
     * form. For example, round(0.123456, 5) gives 0.12346 and round(0.333333, 5) gives 0.33333.
     */
    public static float round(double d, int decimalPlace) {
        return BigDecimal.valueOf(d).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Removes each tracked fragment in its own transaction, then every child of the root layout,
     * status labels included. It empties the frame list at once, empties the fragment list 3 s
     * later, and finally pops the back stack through clearStack. Callers that need the status
     * label must add it again.
     */
    synchronized void clearAllViews(String callingfrom) {
        try {
            MyLog.printTestinglogs(TAG, "clearAllViews: " + callingfrom);
            // To clear all the fragments
            List<Fragment> fragmentList = mActiveViewFragmentsList;
            MyLog.printTestinglogs(TAG, "clearAllViews: fragmentList.size() " + fragmentList.size());
            if (fragmentList != null) {
                for (final Fragment frag : fragmentList) {
                    MyLog.printTestinglogs(TAG, "clearAllViews:  beginTransaction().remove(frag)");
                    getSupportFragmentManager().beginTransaction().remove(frag).commit();
                }
            }

            if (mMainPerLayout != null) {
                mMainPerLayout.removeAllViews();
            }

            if (mActiveFrameLayoutList != null) {
                mActiveFrameLayoutList.clear();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//by this time older activity fragment manager will be killed
                    Toast.makeText(context, "clear Fragment delay ", Toast.LENGTH_SHORT).show();
                    if (mActiveViewFragmentsList != null) {
                        mActiveViewFragmentsList.clear();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            String infoLogStr = TAG + "- clearAllViews -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

        clearStack();
    }

    /**
     * Every section gets a DisplayFragment, whatever the index. The section travels as the
     * "view_data" parcelable argument. If building it fails, the failure is logged and null is
     * returned, and makeUIDesign skips that frame.
     */
    private Fragment getFragmentForDataType(int aDataType, SectionBean aSectionBean) {
        Fragment fragment = null;
        try {

            fragment = new DisplayFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelable("view_data", aSectionBean);
            MyLog.printdebuglogs("getFragmentForDataType", "--------> " + aSectionBean.getSecId());

            fragment.setArguments(bundle);
        } catch (Exception e) {
            String infoLogStr = TAG + "- getFragmentForDataType -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        return (activeInfo != null && activeInfo.isConnected());
    }

    /**
     * Number of consecutive failed connection checks. A successful check resets it to 0.
     */
    int disconnected_count = 0;

    /**
     * Maps a connection-check result to the status label and counts failures. When the state goes
     * back to connected after a stored "Disconnect", it broadcasts "displaytvapp.WEBsectionupdate"
     * so the web sections reload. An index that matches no case changes nothing on screen.
     */
    public void updateStatus(int aUpdateIndex) {
        try {
            String statusStr = getString(R.string.statusDisconnected);
            int colorCode = ContextCompat.getColor(this, R.color.colorDisconnected);

            switch (aUpdateIndex) {
                case Constant.STATUS_CONNECTED_INDEX:
                    String constate = DeviceInfo.getInstance().getlastconnectionStatus(context);
                    Toast.makeText(smInstance, "constate--->" + constate, Toast.LENGTH_SHORT).show();
                    statusStr = getString(R.string.statusConntected);
                    if ("Disconnect".equalsIgnoreCase(constate)) {
                        DeviceInfo.getInstance().setlastconnectionStatus(context, "connected");
                        Intent _intent21 = new Intent();
                        _intent21.setAction("displaytvapp.WEBsectionupdate");
                        sendBroadcast(_intent21);
                    }
                    disconnected_count = 0;
                    colorCode = ContextCompat.getColor(this, R.color.colorConnected);

                    mStatusTextView.setBackgroundResource(R.drawable.connected);
                    break;
                case Constant.STATUS_DISCONNECTED_INDEX:
                    statusStr = getString(R.string.statusDisconnected);
                    DeviceInfo.getInstance().setlastconnectionStatus(context, "Disconnect");
                    disconnected_count++;
                    Log.e("MainActivity", "updateStatus: disconnected_count" + disconnected_count);
                    colorCode = ContextCompat.getColor(this, R.color.colorDisconnected);
                    mStatusTextView.setBackgroundResource(R.drawable.disconnected);
                    appendLog(mActivity, System.currentTimeMillis(), statusStr);
                    break;
                case Constant.STATUS_SERVER_DISCONNECTED_INDEX:
                    statusStr = getString(R.string.statusServerDisconnected);
                    DeviceInfo.getInstance().setlastconnectionStatus(context, "Disconnect");
                    disconnected_count++;
                    Log.e("MainActivity", "updateStatus: disconnected_count" + disconnected_count);
                    colorCode = ContextCompat.getColor(this, R.color.colorServerDisConnected);
                    mStatusTextView.setBackgroundResource(R.drawable.server_disconnected);
                    appendLog(mActivity, System.currentTimeMillis(), statusStr);
                    break;
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- updateStatus -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        } finally {
            // Runs after every result. On the third consecutive failure (count 3) it waits 4 s,
            // resets the count and starts MainActivity again with FLAG_ACTIVITY_NEW_TASK.
            if (disconnected_count > 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        DeviceInfo.getInstance().setlastconnectionStatus(context, "Disconnect");
                        Toast.makeText(context, "disconnected_count" + disconnected_count, Toast.LENGTH_SHORT).show();
                        disconnected_count = 0;
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                }, 4000);

            }

        }
    }
    /**
     * Shows the socket label in every case, with the background taken from mSocket.connected(). If
     * mSocket is null, the exception is caught and nothing changes.
     */
    public void updatesoketStatus() {
        try {
            Boolean b = mSocket.connected();
            MyLog.printTestinglogs("socket b", "updatesoketStatus----> " + b);
            if (b) {
                tv_main_connection_status1.setBackgroundResource(R.drawable.connected);
                tv_main_connection_status1.setVisibility(View.VISIBLE);
            } else {
                tv_main_connection_status1.setBackgroundResource(R.drawable.disconnected);
                tv_main_connection_status1.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- updatesoketStatus -" + e.getMessage();
            e.printStackTrace();
        }

    }

    public void removesoketStatus() {
        try {
            tv_main_connection_status1.setVisibility(View.GONE);
        } catch (Exception e) {
            String infoLogStr = TAG + "- removesoketStatus -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * removeCallbacks before posting again keeps at most one pending copy on the handler. The loop
     * keeps running until onDestroy removes it.
     */
    private Runnable hideStatusBarRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                setFullScreen();
                mStatusBarHandler.removeCallbacks(hideStatusBarRunnable);
                mStatusBarHandler.postDelayed(hideStatusBarRunnable, STATUS_BAR_HIDE_INTERVAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };// end hideStatusBarRunnable

    /**
     * Also keeps the screen on. IMMERSIVE_STICKY lets a swipe show the bars for a moment without
     * clearing these flags.
     */
    private void setFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This snippet hides the system bars.
        getWindow().getDecorView().setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Installed as the default uncaught-exception handler in onCreate. It sets a wall-clock RTC
     * alarm 2 s ahead that fires mPendingIntent to open the activity again, and then ends the
     * process with exit status 2. The RTC alarm type does not wake a sleeping device.
     */
    private Thread.UncaughtExceptionHandler onRuntimeError = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread th, Throwable ex) {
            // Relaunch the activity
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            manager.set(AlarmManager.RTC, System.currentTimeMillis() + 2 * 1000, mPendingIntent);
            System.exit(2);
        }

    };

    // endregion public methods
    public void onBackPressed() {
        // Plain default back behaviour; any fragments left on the back stack are popped first.
        super.onBackPressed();
    }

    /**
     * Tears down in this order: instance and request flags, the sound and notification loops, the
     * connection and status bar loops, PollService, audio, receivers, socket, update flag and
     * cache. The service is stopped through mServiceIntent when this activity started it,
     * otherwise through the running instance.
     */
    protected void onDestroy() {
        super.onDestroy();
        smInstance = null;
        PollManager.getAppManager(mActivity).setInfoLogRequestRunning(false);
        PollManager.getAppManager(mActivity).setVideoLogRequestRunning(false);
        stopHandlerForSoundHit();
        stopHandlerFor_SQLITE_Notification();
        mConnectioncheckApiHandler.removeCallbacks(mConnectioncheckApiHitRunnable);

        if (mStatusBarHandler != null) {
            mStatusBarHandler.removeCallbacks(hideStatusBarRunnable);
            mStatusBarHandler = null;
        }

        if (mServiceIntent != null) {
            stopService(mServiceIntent);
        } else if (PollService.isInstanceCreated()) {
            PollService.instance.stopSelf();
        }
        MyLog.printMain("MainActivity.onDestroy");
        handleAudioInPauseCondition();

        unregisterManagers();

        // Each unregister has its own try, because unregistering a receiver that is not registered
        // throws IllegalArgumentException; the other steps still run.
        try {
            unregisterReceiver(customActionBroadcastReceiver3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(customActionBroadcastReceiver4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mSocket.off("login", onLogin);
            mSocket.disconnect();
            mSocket.off("connect", onConnect);
            mSocket.off("disconnect", onDisconnect);
            mSocket.off("connect_error", onConnectError);
            mSocket.off("connect_timeout", onConnectTimeout);
            mSocket.off("new message", onNewMessage);
            mSocket.off("user joined", onUserJoined);
            mSocket.off("user left", onUserLeft);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceInfo.getInstance().setsytem_update(MainActivity.this, "false");

        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // endregion Activity basic Overrides

    // region private methods

    /*
        TO Play Sound
     */
    private void initMediaPlayer(String type) {
        // Replaces the shared player with a new one wired to this activity's callbacks. If
        // mAudioPlaying was left true, for example by a pause, playback of the queue starts again
        // at once.
        MyLog.printTestinglogs(TAG, "initMediaPlayer: " + type);
        try {
            // the player it replaces is released first
            if (mMediaPlayer != null) {
                // The old player is released first so it does not keep holding its native
                // resources.
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);

            // Resume the queued sounds
            if (mAudioPlaying) {
                playSound();
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-initMediaPlayer-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * mAudioPlaying is set to true before the release so that the next initMediaPlayer restarts
     * the queue. If stop() throws, for example because the player is not in a stoppable state, it
     * is still released.
     */
    private void handleAudioInPauseCondition() {
        if (mMediaPlayer != null) {
            try {
                mAudioPlaying = true;
                mMediaPlayer.stop();
                mMediaPlayer.release();
            } catch (Exception e) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }
        }
    }

    private void handleAudioInOnResumeCondition() {
        initMediaPlayer("handleAudioInOnResumeCondition");
    }

    /**
     * A nonzero interval replaces the stored sound-hit interval, which the next SoundHitRunnable
     * cycle uses. Non-null beans are appended to the queue in order. For example, a queue of [A]
     * plus [B, null, C] becomes [A, B, C], and playback starts only if the player is idle.
     */
    private void updateSoundMap(ArrayList<SoundBean> aSoundDataList, int mUpdatedSoundInterval) {
        if (mUpdatedSoundInterval != 0) {
            DeviceInfo.getInstance().setSoundHitInterval(mActivity, mUpdatedSoundInterval);
        }

        if (aSoundDataList != null && aSoundDataList.size() > 0) {
            for (int index = 0; index < aSoundDataList.size(); index++) {
                SoundBean curBean = aSoundDataList.get(index);
                if (curBean != null) {

                    MyLog.printdebuglogs("updateSoundMap", "getSoundId---> " + curBean.getSoundId());
                    mSoundDataList.add(curBean);
                }
            }
        }
        playSound();
    }// end updateSoundMap

    /**
     * Plays the head of the queue when the player is idle. The file path is the external storage
     * root, a separator and the bean's path. An existing file is prepared synchronously, and
     * onPrepared starts it. A missing file, or a failed prepare, goes to onCompletion, which drops
     * the head and moves on.
     */
    private void playSound() {
        if (mMediaPlayer != null) {
            if (!mMediaPlayer.isPlaying() && mSoundDataList.size() > 0) {
                SoundBean curBean = mSoundDataList.get(0);
                MyLog.printTestinglogs("playSound", "--->" + curBean.getSoundFilePath());
                String fileStr = Environment.getExternalStorageDirectory() + File.separator;

                if (curBean != null) {
                    fileStr = fileStr + curBean.getSoundFilePath();
                }
                File file = new File(fileStr);
                MyLog.printTestinglogs("playSound", "file--->" + fileStr);
                if ((file != null) && (file.exists())) {
                    mMediaPlayer.reset();
                    try {
                        mMediaPlayer.setDataSource(fileStr);
                        mMediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        onCompletion(mMediaPlayer);
                        String infoLogStr = "In playSound  mMediaPlayer IOException :" + e.getMessage();
                        PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                    }
                } else {
                    // null tells onCompletion that the file was missing, so it shows a toast with
                    // the sound id before skipping.
                    onCompletion(null);
                }
            }

        } else {
            String infoLogStr = "In playSound" + "  mMediaPlayer is null  and  mSoundDataList.size() :" + mSoundDataList.size();
            // With no player, reset_media_player builds one 4 s later. Queued sounds wait for the
            // next sound fetch or resume.
            reset_media_player();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            if (mSoundDataList.size() > 0) {
                if (mediaPlayer == null) {
                    Toast.makeText(this, "Sound file  with " + mSoundDataList.get(0).getSoundId() + " ID is missing", Toast.LENGTH_SHORT).show();
                }
                mSoundDataList.remove(0);
                playSound();
            } else {
                mAudioPlaying = false;
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-onCompletion-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not call onCompletion
     * afterwards. The player is then rebuilt by reset_media_player.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        System.out.println("mediaPlayer = " + mediaPlayer);
        mAudioPlaying = false;
        reset_media_player();
        return true;
    }

    /**
     * Releases the player at once. After 2 s, mAudioPlaying is set true if the field is still
     * non-null. After 4 s a new player with this activity's callbacks replaces the field. Until
     * then, the field still holds the released player.
     */
    private void reset_media_player() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mMediaPlayer = null;
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setOnPreparedListener(MainActivity.this);
                        mMediaPlayer.setOnCompletionListener(MainActivity.this);
                        mMediaPlayer.setOnErrorListener(MainActivity.this);
                    }
                }
            }, 4000);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (mMediaPlayer != null) {
                        mAudioPlaying = true;
                    }
                }
            }, 2000);
        } catch (Exception e) {
            String infoLogStr = TAG + "-onError-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Called after the synchronous prepare in playSound. It marks audio as playing and starts the
     * shared player.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            System.out.println("mediaPlayer = " + mediaPlayer);
            MyLog.printTestinglogs(TAG, "onPrepared: " + mediaPlayer.toString());
            mAudioPlaying = true;
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs the device id as form field "device_id" to the base URL plus "/sound_display?". The
     * JSON response is read with Gson into a SoundUpdateResponse; a non-null list and its interval
     * go to updateSoundMap. Without a device id no request is made. Parse and network errors are
     * only printed.
     */
    private void startHttpRequestForSoundUpdate() {

        final String deviceUserIdStr = DeviceInfo.getInstance().getDeviceId(mActivity);
        if (deviceUserIdStr != null) {

            final String baseURl = DeviceInfo.getInstance().getBaseUrl(mActivity) + "/sound_display?";
            MyLog.printTestinglogs("SOUND_HIT_API_METHOD", "--->  " + baseURl);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            MyLog.printTestinglogs("SOUND_HIT_API_METHOD", "--->  " + response);
                            try {
                                Gson gson = new GsonBuilder().create();
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                                final SoundUpdateResponse soundResponseObj = gson.fromJson(jsonResp, SoundUpdateResponse.class);

                                if (soundResponseObj != null && soundResponseObj.getSoundLDataList() != null) {
                                    updateSoundMap(soundResponseObj.getSoundLDataList(), soundResponseObj.getSoundHitInterval());
                                }

                            } catch (Exception e) {
                                System.out.println("e = " + e);
                                e.printStackTrace();
                                String infoLogStr = "SOUND_HIT_API_METHOD RESPONSE EXECPTION:" + e.getMessage();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", deviceUserIdStr);
                    MyLog.printTestinglogs("SOUND_HIT_API_METHOD", "--->  " + params.toString());
                    return params;
                }
            };
            Application.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * The first run comes one stored sound-hit interval after this call.
     */
    private void startHandlerForSoundHit() {
        try {
            if (mSoundHandler == null) {
                mSoundHandler = new Handler();
            }
            mSoundHitRunnable = new SoundHitRunnable();
            mSoundHandler.postDelayed(mSoundHitRunnable, DeviceInfo.getInstance().getSoundHitRequestInterval(mActivity));
        } catch (Exception e) {
            String infoLogStr = TAG + "-startHandlerForSoundHit-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Clears the runnable and the handler. calloncreate or startHandlerForSoundHit create new ones
     * when the loop restarts.
     */
    public void stopHandlerForSoundHit() {
        try {
            if (mSoundHandler != null) {
                mSoundHandler.removeCallbacks(mSoundHitRunnable);
                mSoundHitRunnable = null;
                mSoundHandler = null;
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-stopHandlerForSoundHit-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches sounds only when the API call type is the service type and the interval is at least
     * 750. Every run posts itself again with the interval stored at that moment, so a new interval
     * from updateSoundMap takes effect on the next cycle.
     */
    class SoundHitRunnable implements Runnable {
        @Override
        synchronized public void run() {
            try {
                if (DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_SERVICE_TYPE) {
                    if (DeviceInfo.getInstance().getSoundHitRequestInterval(mActivity) >= 750) {
                        startHttpRequestForSoundUpdate();// Hit Api if it is  correct status
                    }
                }
                mSoundHandler.postDelayed(mSoundHitRunnable, DeviceInfo.getInstance().getSoundHitRequestInterval(mActivity));
            } catch (Exception e) {
                String infoLogStr = TAG + "-SoundHitRunnable-" + e.getMessage();
                PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }// end


    /**
     * Sends three close broadcasts; the ad-hoc screens each react to one of them.
     */
    private void close_adhoc_screen() {
        Intent _intent1 = new Intent();
        _intent1.setAction("displaytvapp.smiley.close");
        sendBroadcast(_intent1);

        Intent _intent = new Intent();
        _intent.setAction("displaytvapp.images_vedios.close");
        sendBroadcast(_intent);

        Intent _intent2 = new Intent();
        _intent2.setAction("displaytvapp.Adhoc_SCH_close ");
        sendBroadcast(_intent2);
    }

    /**
     * POSTs "device_id" to the base URL plus "/isPush?". Any response counts as connected.
     * NoConnectionError means the network is down, and every other Volley error, ServerError
     * included, means the server is down.
     */
    private void startHttpRequestForServerConnectionCheck() {

        final String deviceUserIdStr = DeviceInfo.getInstance().getDeviceId(mActivity);
        if (deviceUserIdStr != null) {
            final String baseURl = DeviceInfo.getInstance().getBaseUrl(mActivity) + "/isPush?";
            MyLog.printTestinglogs("SERVER_CONNECTION_API_METHOD", "--->  " + baseURl);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MyLog.printTestinglogs("SERVER_CONNECTION_API_METHOD", "--->  " + response);
                            updateStatus(Constant.STATUS_CONNECTED_INDEX);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            Log.e("MainActivity", "onErrorResponse: " + error.getMessage());

                            if (error instanceof ServerError) {
                                updateStatus(Constant.STATUS_SERVER_DISCONNECTED_INDEX);
                            } else if (error instanceof NoConnectionError) {
                                updateStatus(Constant.STATUS_DISCONNECTED_INDEX);
                            } else {
                                updateStatus(Constant.STATUS_SERVER_DISCONNECTED_INDEX);
                            }

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", deviceUserIdStr);
                    MyLog.printTestinglogs("ServerConnectionCheck", "--->  " + params.toString());
                    return params;
                }
            };
            Application.getInstance().addToRequestQueue(stringRequest);

            // Volley's DefaultRetryPolicy adds timeout times multiplier to the timeout on each
            // retry, so a multiplier of 1.0 doubles it every time. For example, a 5000 ms timeout
            // becomes 10000 ms and then 20000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    Constant.ConeectionCheck_TIMEOUT_MS,
                    Constant.MAX_RETRY_ATTEMPT,
                    1.0f));

        }
    }

    /**
     * The first check comes one poll interval after this call, and the runnable keeps itself going
     * from then on.
     */
    private void startHandlerForType1and2() {
        try {
            MyLog.printdebuglogs("startHandlerForType1and2", "startHandlerForType1and2");
            mConnectioncheckApiHitRunnable = new ConnectionCheckApiHitRunnable();
            mConnectioncheckApiHandler.postDelayed(mConnectioncheckApiHitRunnable, DeviceInfo.getInstance().getPollRequestInterval(mActivity));
        } catch (Exception e) {
            String infoLogStr = TAG + "-startHandlerForType1and2-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Checks the server only for the push-notification and local-notification call types. It
     * always posts itself again at the stored poll interval, so the loop continues under any call
     * type.
     */
    class ConnectionCheckApiHitRunnable implements Runnable {
        @SuppressLint("LongLogTag")
        @Override
        public void run() {
            try {
                if (DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_PUSH_NOTIFICATION_TYPE || DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE) {
                    startHttpRequestForServerConnectionCheck();// Hit Api if it is  correct status
                }
                mConnectioncheckApiHandler.postDelayed(mConnectioncheckApiHitRunnable, DeviceInfo.getInstance().getPollRequestInterval(mActivity));
            } catch (Exception e) {
                String infoLogStr = TAG + "-ConnectionCheckApiHitRunnable-" + e.getMessage();
                PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first caller after a reset gets true. For example, sections 7 and then 9 asking in
     * turn give 7 true and 9 false, until resetSectionUnMuteSectionId runs.
     */
    public boolean checkAndSetSectionAsUnMute(int aSectionId) {
        boolean unMuteSection = false;
        if (mUnMuteSectionId == Constant.INVALID_ID) {
            mUnMuteSectionId = aSectionId;
            unMuteSection = true;
            System.out.println("unMuteSection = " + aSectionId);
        }
        return unMuteSection;
    }

    public void resetSectionUnMuteSectionId() {
        mUnMuteSectionId = Constant.INVALID_ID;
    }

    // endregion private methods

    /*
    to play the schedule for the current time, or the download view while a download runs
    */
    synchronized void playScheduleForApp(String calledfrom) {
        // Chooses what to show in priority order: the download view while PollManager reports a
        // running download; otherwise the default schedule or a specific one for the current time;
        // otherwise "No Schedule". The system-update flag is cleared on every path except the
        // download view.
        try {
            MyLog.printdebuglogs(TAG, "playScheduleForApp--------->" + calledfrom);
            boolean downloadRunning = PollManager.getAppManager(mActivity).isDownloadTaskRunning(this);
            MyLog.printdebuglogs(TAG, "downloadRunning--------->" + downloadRunning);
            if (downloadRunning) {
                showDownloadView();
            } else {
                DeviceInfo.getInstance().setsytem_update(MainActivity.this, "false");
                ScheduleBean curScheduleBean = PollManager.getAppManager(mActivity).getScheduleForCurrentTime(mActivity);// PollManager
                if (curScheduleBean != null) {
                    if (curScheduleBean.isDefaultSchedule()) {
                        MyLog.printdebuglogs(TAG, "showDefaultSchedule--------->");
                        showDefaultSchedule();
                    } else {
                        MyLog.printdebuglogs(TAG, "startSchedule--------->");
                        startSchedule(curScheduleBean);
                    }
                } else {
                    MyLog.printdebuglogs(TAG, "displayNoschedule--------->");
                    displayNoschedule("playScheduleForApp");
                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- playScheduleForApp-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the token cached under "fire_base_reg_id". The first time, it reads the token from
     * Firebase and caches it. It sends the token to the server on every call. A token that
     * Firebase has not yet generated is stored and sent as it is.
     */
    private void sendPushTokenToServer() {
        try {
            String token = StorageUtils.getPrefStr(mActivity, "fire_base_reg_id");
            if (token == null) {
                token = FirebaseInstanceId.getInstance().getToken();
                MyLog.printdebuglogs("token", "--------> " + token);
                StorageUtils.putPref(getApplicationContext(), "fire_base_reg_id", token);
                PollManager.getAppManager(mActivity).httpRequestForFireBaseRegIdToServer(mActivity, token);
            } else {
                PollManager.getAppManager(mActivity).httpRequestForFireBaseRegIdToServer(mActivity, token);
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- sendPushTokenToServer-" + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread so it can be called from background code. Only the push-notification
     * call type switches to the update view.
     */
    public void showSingleView() {
        MyLog.printdebuglogs("showSingleView", "--------> showSingleView");
        MyLog.printdebuglogs("getApiCallType", "--------> " + DeviceInfo.getInstance().getApiCallType(mActivity));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (DeviceInfo.getInstance().getApiCallType(mActivity) == Constant.API_CALL_PUSH_NOTIFICATION_TYPE) {
                        displaySystemUpdateView();
                    }
                } catch (Exception e) {
                    String infoLogStr = TAG + "- showSingleView-" + e.getMessage();
                    PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                    e.printStackTrace();
                }
            }
        });
    }

    // region SQliteNotification Handler

    class SQLITE_NotificationtRunnable implements Runnable {
        /**
         * Each tick handles at most one queued notification, the oldest first, and then posts
         * itself again after NOTIFICATION_EXECUTE_INTERVAL. The database is opened before the
         * count and closed on both branches before any dispatch. A handled notification is deleted
         * from the table after its action runs.
         */
        @SuppressLint("LongLogTag")
        @Override
        public void run() {
            try {
                DisplayDbHelper dbHelper = PollManager.getAppManager(MainActivity.this).getDbHelper();
                SQLiteDatabase db = PollManager.getAppManager(MainActivity.this).openDatabase(); // before your running queries.
                int Notification_count = PollManager.getAppManager(MainActivity.this.getApplicationContext()).getNotification_entry_count(context);
                if (Notification_count > 0) {
                    NotificationDataBean bean = dbHelper.getFIFO_order_Notification1(db);
                    PollManager.getAppManager(MainActivity.this).closeDatabase();// Whenever you are done with your queries, just close the db
                    String mscreenname = DeviceInfo.getInstance().getCurrentScreen(MainActivity.this);
                    MyLog.printTestinglogs(TAG, "mscreenname: " + mscreenname);
                    // An empty or missing screen name becomes "Testing" so the comparisons below
                    // never see null. It then falls through to the normal dispatch.
                    if (mscreenname == null || mscreenname.isEmpty()) {
                        mscreenname = "Testing";
                    }
                    try {
                        // While screen "1" or "9" is showing, the tick only closes the ad-hoc
                        // screens and leaves the notification in the table. A later tick handles
                        // it once another screen is current.
                        if (mscreenname.equalsIgnoreCase("1") || mscreenname.equalsIgnoreCase("9")) {
                            close_adhoc_screen();
                        } else {
                            MyLog.printTestinglogs(TAG, "bean.getTypeId(): " + bean.getTypeId());
                            if (bean.getTypeId().equals("1")) {// Type 1 for the smiley screen

                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).httpRequestForSmileyscreen(context);
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("2")) {//Type 2 for the Display Instant Msg
                                // to start the handler if it has been terminated
                                if (PollService.isInstanceCreated()) {
                                    // Type 2 runs only when PollService exists. The flag is reset
                                    // and the single-view message is updated before an immediate
                                    // poll. The notification is deleted either way.
                                    DeviceInfo.getInstance().setPollServicesCalledFirstTime(MainActivity.this.getApplicationContext(), false);// for the notification
                                    PollManager.getAppManager(MainActivity.this.getApplicationContext()).updateSingleViewMsg();
                                    PollService.instance.startHttpRequestForPollService();
                                }
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);

                            } else if (bean.getTypeId().equals("3")) {//Type 3 for the logs
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).startRequestForSendLogs(context);// to Send the log files on cloud
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("4")) {//Type 4 for the  extra download
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).httpRequestForExtraDownload(context);
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("5")) {//Type 5 for the version update
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).httpRequestForVersionUpdate(context);
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("7")) {//Type 7 for the which version
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).sentVersionStatus(context);
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("8")) {//Type 8 for the closeadhoc
                                close_adhoc_screen();
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("9")) {//Type 9 for the GetAdhocImage
                                // The ad-hoc image screen opens only when its folder exists;
                                // otherwise a toast appears. In both cases the notification is
                                // removed.
                                if (FileStorage.isDirectoryAvailable("dynamic_display/adhoc_images")) {
                                    PollManager.getAppManager(MainActivity.this.getApplicationContext()).handleImageScreenResponse(context, Constant.TYPE_IMAGE_SCREEN);
                                } else {
                                    Toast.makeText(context, "Sorry" + "dynamic_display/adhoc_images folder Not Exist.", Toast.LENGTH_SHORT).show();
                                }
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("11")) {//Type  for the Getvideo_Image
                                if (FileStorage.isDirectoryAvailable("dynamic_display/adhoc_videos")) {
                                    PollManager.getAppManager(MainActivity.this.getApplicationContext()).handleImageScreenResponse(context, Constant.TYPE_VIDEO_SCREEN);
                                } else {
                                    Toast.makeText(context, "Sorry" + "dynamic_display/adhoc_videos folder Not Exist.", Toast.LENGTH_SHORT).show();
                                }
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("13")) {//Type 13 for the delete folder based on folder
                                // Folder names are checked with isRelativeName before anything is
                                // deleted. A rejected name skips the deletion, but the
                                // notification is still removed.
                                if (isRelativeName(bean.getFolderName())) {
                                    PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteFiles_by_foldername(context, bean.getFolderName());
                                }
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("14")) {// sound and section status update
                                // The section-update broadcast goes out only when section updates
                                // are enabled. The sound broadcast goes out every time and makes
                                // customActionBroadcastReceiver3 fetch the sound list.
                                boolean is_SECTION_UPDATE_ENABLE = DeviceInfo.getInstance().is_SECTION_UPDATE_ENABLE(mActivity);
                                if (is_SECTION_UPDATE_ENABLE) {
                                    Intent _intent2 = new Intent();
                                    _intent2.setAction("displaytvapp.sectionupdate");
                                    sendBroadcast(_intent2);

                                    Toast.makeText(context, "Section Update code runnning ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Section Update code disable ", Toast.LENGTH_SHORT).show();
                                }

                                Intent _intent3 = new Intent();
                                _intent3.setAction("displaytvapp.soundplay");
                                sendBroadcast(_intent3);
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);

                            } else if (bean.getTypeId().equals("15")) {// close adhoc screens and refresh the device
                                // Reports the refresh to the server, closes all three ad-hoc
                                // screens, and then runs the full device refresh.
                                startHttpRequestForUpdateRefresh();
                                Intent _intent = new Intent();
                                _intent.setAction("displaytvapp.smiley.close");
                                sendBroadcast(_intent);

                                Intent _intent1 = new Intent();
                                _intent1.setAction("displaytvapp.images_vedios.close");
                                sendBroadcast(_intent1);

                                Intent _intent2 = new Intent();
                                _intent2.setAction("displaytvapp.Adhoc_SCH_close ");
                                sendBroadcast(_intent2);

                                RefreshDeviceMethod();
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("16")) {// to remove a particular file
                                // Both the folder and the file name must pass isRelativeName
                                // before the single file is deleted.
                                if (isRelativeName(bean.getFolderName()) && isRelativeName(bean.getmFileName())) {
                                    PollManager.getAppManager(MainActivity.this.getApplicationContext()).delete_particular_File_in_foldername(context, bean.getFolderName(), bean.getmFileName());
                                }
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("17")) {// adhoc schedule
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).handleAdhocScheduleScreenResponse(context, bean.getmAdhoc_schedule_id());
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("19")) {// rss feed
                                Intent _intent21 = new Intent();
                                _intent21.setAction("displaytvapp.RSSsectionupdate");
                                sendBroadcast(_intent21);
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            } else if (bean.getTypeId().equals("27")) {// content detail
                                MyLog.printTestinglogs(TAG, "run: startHttpRequest_for_Content_Detail_Save ");
                                PollManager.startHttpRequest_for_Content_Detail_Save(context, bean.getFolderName());
                                PollManager.getAppManager(MainActivity.this.getApplicationContext()).deleteNotification(context);
                            }
                        }
                    } catch (Exception e) {
                        // This inner catch lets a failing action still reach the repost below, so
                        // the loop keeps running.
                        e.printStackTrace();
                    }
                } else {
                    PollManager.getAppManager(MainActivity.this).closeDatabase();
                }// if
                SqliteNotificationHandler.postDelayed(SqliteNotificationRunnable, Constant.NOTIFICATION_EXECUTE_INTERVAL);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true for null, because there is nothing to check. It rejects names starting with "/"
     * or "\", names File reports as absolute, and any path segment that is exactly "..", with
     * segments split on either slash. For example, "images/a.png" passes, while "../x" and
     * "a/../../b" fail; "a..b" passes because only whole ".." segments count.
     */
    private static boolean isRelativeName(String name) {
        if (name == null) {
            return true;
        }
        if (name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()) {
            return false;
        }
        for (String part : name.split("[/\\\\]")) {
            if (part.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first run comes one NOTIFICATION_EXECUTE_INTERVAL after this call.
     */
    private void startHandlerFor_SQLITE_Notification() {
        try {
            if (SqliteNotificationHandler == null) {
                SqliteNotificationHandler = new Handler();
            }
            SqliteNotificationRunnable = new SQLITE_NotificationtRunnable();
            SqliteNotificationHandler.postDelayed(SqliteNotificationRunnable, Constant.NOTIFICATION_EXECUTE_INTERVAL);

        } catch (Exception e) {
            String infoLogStr = TAG + "- startHandlerFor_SQLITE_Notification -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending run and drops the handler and runnable; calloncreate creates new ones.
     */
    public void stopHandlerFor_SQLITE_Notification() {
        try {
            if (SqliteNotificationHandler != null) {
                SqliteNotificationHandler.removeCallbacks(SqliteNotificationRunnable);
                SqliteNotificationRunnable = null;
                SqliteNotificationHandler = null;
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- stopHandlerFor_SQLITE_Notification -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }

    public void stopallhandlers() {
        stopHandlerForSoundHit();
        stopHandlerFor_SQLITE_Notification();
    }

    // endregion SQliteNotification Handler

    @SuppressLint("LongLogTag")
    public void display_Noschedule_in_pollservice(String calledfrom) {
        // When visible, replaces the screen with a full-size "No Schedule" message. The message
        // becomes "No device added" when there is no device id. The main status label is added
        // back after clearAllViews removed it.
        try {
            if (Application.isActivityVisible()) {// if screen visible
                clearAllViews("displayNoschedule");
                mCurScheduleBean = null;
                PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0,
                        0);
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();

                info.widthPercent = 1f;
                info.heightPercent = 1f;

                TextView textView = new TextView(this);
                mSystemUpdateTextView = textView;

                textView.setId(View.generateViewId());
                mDefaultViewTextId = textView.getId();

                String txtStr = "No Schedule";
                String userId = DeviceInfo.getInstance().getDeviceId(mActivity);
                if (userId == null) {
                    txtStr = "No device added. Please add device from click right bottom corner text";
                }
                MyLog.printTestinglogs(TAG, "displayNoschedule:  " + txtStr);
                textView.setText(txtStr);


                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                textView.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);

                mMainPerLayout.addView(textView, params);
                mMainPerLayout.addView(mStatusTextView);
            }// if
        } catch (Exception e) {
            String infoLogStr = TAG + "- display_Noschedule_in_pollservice -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    // screen
    private void updateDefaultScreenMsg(String callfromvalue) {
        // Rewrites the existing message view in place, found by mDefaultViewTextId, when it is
        // still attached. A null or empty device id gives the "No device added" text; any other id
        // gives the update text.
        MyLog.printdebuglogs("handleStatusButtonClick", callfromvalue + " updateDefaultScreenMsg--->");
        try {
            TextView msgTextView = (TextView) mMainPerLayout.findViewById(mDefaultViewTextId);
            if (msgTextView != null) {

                String deviceId = DeviceInfo.getInstance().getDeviceId(mActivity);
                String msg = "System is being update...Please wait";

                if (deviceId == null) {
                    msg = "No device added. Please add device from click right bottom corner text";
                } else if (deviceId.length() == 0) {
                    msg = "No device added. Please add device from click right bottom corner text";

                }

                mSystemUpdateTextView = msgTextView;
                msgTextView.setText(msg);
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- updateDefaultScreenMsg -" + e.getMessage();
            e.printStackTrace();
        }
    }// end updateDefaultScreenMsg

    /**
     * Builds the same full-screen update message as displaySystemUpdateView. It keeps
     * mCurScheduleBean and leaves the system-update flag untouched. The refresh path in
     * calloncreate uses it.
     */
    private void showSystemBeingUpdateMsg(String calledfrom) {
        MyLog.printdebuglogs("showSystemBeingUpdateMsg", calledfrom + " updateDefaultScreenMsg--->");
        try {
            if (Application.isActivityVisible()) {// if screen visible
                clearAllViews("displaySystemUpdateView");
                PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0,
                        0);
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();

                info.widthPercent = 1f;
                info.heightPercent = 1f;

                TextView textView = new TextView(this);
                mSystemUpdateTextView = textView;

                textView.setId(View.generateViewId());
                mDefaultViewTextId = textView.getId();

                String txtStr = "System is being update...Please wait";
                String userId = DeviceInfo.getInstance().getDeviceId(mActivity);

                if (userId == null) {
                    txtStr = "No device added. Please add device from click right bottom corner text";

                }
                textView.setText(txtStr);


                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                textView.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);

                mMainPerLayout.addView(textView, params);
                mMainPerLayout.addView(mStatusTextView);
            }// if
        } catch (Exception e) {
            String infoLogStr = TAG + "- displaySystemUpdateView -" + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Only changes the text of a message view that is still in the layout; otherwise nothing
     * happens.
     */
    public void updateDefaultScreenMsg_InvalidId() {
        MyLog.printTestinglogs(TAG, "updateDefaultScreenMsg_InvalidId: ");
        try {
            TextView msgTextView = (TextView) mMainPerLayout.findViewById(mDefaultViewTextId);
            if (msgTextView != null) {
                msgTextView.setText("INVALID DEVICE ID");
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- updateDefaultScreenMsg_InvalidId -" + e.getMessage();
            e.printStackTrace();
        }
    }// end updateDefaultScreenMsg_InvalidId

    /**
     * When visible, replaces the screen with a full-size update message and clears the current
     * schedule. The flag is set to "true" only when a device id exists, because without one the
     * text is "No device added" instead.
     */
    @SuppressLint("LongLogTag")
    private void displaySystemUpdateView() {
        MyLog.printdebuglogs("displaySystemUpdateView", "--------> " + Application.isActivityVisible());
        try {
            if (Application.isActivityVisible()) {// if screen visible
                clearAllViews("displaySystemUpdateView");
                mCurScheduleBean = null;
                PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0,
                        0);
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();

                info.widthPercent = 1f;
                info.heightPercent = 1f;

                TextView textView = new TextView(this);
                mSystemUpdateTextView = textView;

                textView.setId(View.generateViewId());
                mDefaultViewTextId = textView.getId();

                String txtStr = "System is being update...Please wait";
                String userId = DeviceInfo.getInstance().getDeviceId(mActivity);
                if (userId == null) {
                    txtStr = "No device added. Please add device from click right bottom corner text";
                }
                if (txtStr.equalsIgnoreCase("System is being update...Please wait")) {
                    DeviceInfo.getInstance().setsytem_update(MainActivity.this, "true");
                }
                textView.setText(txtStr);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                textView.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);
                mMainPerLayout.addView(textView, params);
                mMainPerLayout.addView(mStatusTextView);
            }// if
        } catch (Exception e) {
            String infoLogStr = TAG + "- displaySystemUpdateView -" + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * When visible, replaces the screen with a full-size "No Schedule" message and clears the
     * current schedule. Without a device id the text asks for a device instead.
     */
    @SuppressLint("LongLogTag")
    public void displayNoschedule(String calledfrom) {
        MyLog.printdebuglogs("displayNoschedule", "--------> " + calledfrom);
        MyLog.printdebuglogs("displayNoschedule", "--------> " + Application.isActivityVisible());
        try {
            if (Application.isActivityVisible()) {// if screen visible
                clearAllViews("displayNoschedule");
                mCurScheduleBean = null;
                PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0,
                        0);
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();

                info.widthPercent = 1f;
                info.heightPercent = 1f;

                TextView textView = new TextView(this);
                mSystemUpdateTextView = textView;

                textView.setId(View.generateViewId());
                mDefaultViewTextId = textView.getId();

                String txtStr = "No Schedule";
                String userId = DeviceInfo.getInstance().getDeviceId(mActivity);
                if (userId == null) {
                    txtStr = "No device added. Please add device from click right bottom corner text";

                }
                MyLog.printTestinglogs(TAG, "displayNoschedule:  " + txtStr);
                textView.setText(txtStr);


                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                textView.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);

                mMainPerLayout.addView(textView, params);
                mMainPerLayout.addView(mStatusTextView);
            }// if
        } catch (Exception e) {
            String infoLogStr = TAG + "- displayNoschedule -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Null or empty messages are ignored. Otherwise the text replaces whatever the last message
     * view showed.
     */
    public void updateInvalidSchedulePlay(String aMsg) {
        try {
            if (aMsg != null && aMsg.length() > 0) {
                if (mSystemUpdateTextView != null) {
                    mSystemUpdateTextView.setText(aMsg);
                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- updateInvalidSchedulePlay -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }// end updateInvalidSchedulePlay

    /**
     * Returns "other" when no message view has been built yet.
     */
    public String getscreenmessage() {
        String returnmessage = "other";
        if (mSystemUpdateTextView != null) {
            returnmessage = mSystemUpdateTextView.getText().toString();
        }
        return returnmessage;
    }

    /**
     * Null or empty messages are ignored. For example, "3/10" becomes "System is being
     * update...Please wait\n 3/10 " followed by the stored download status.
     */
    public void updateFileProgress(String aMsg) {
        try {
            if (aMsg != null && aMsg.length() > 0) {
                if (mSystemUpdateTextView != null) {
                    String allstatus = DeviceInfo.getInstance().getdownloadfilestatus(this);
                    mSystemUpdateTextView.setText("System is being update...Please wait" + "\n " + aMsg + " " + allstatus);
                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- updateFileProgress -" + e.getMessage();
            MyLog.printTestinglogs(TAG, "updateFileProgress: " + infoLogStr);
            e.printStackTrace();
        }
    }// end updateFileProgress

    /**
     * Writes video events to DDLog/<deviceId>video.file on external storage. It does nothing when
     * video logging is off or no device id is set. Being static synchronized, it serializes
     * writers on the class lock.
     */
    public static synchronized void appendVideoLog(final Context aContext, long aLongTime, String aStatus) {
        boolean isWrite = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_VIDEO);
        if (isWrite) {
            // Get SDCard Location
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
            if (deviceId != null) {
                if (!FileStorage.isDirectoryAvailable("DDLog")) {
                    FileStorage.getInstance().createDirectoryInStorage("DDLog");
                }
                String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId + "video.file";

                File logFile = new File(filePath);
                // Create if not available.
                if (!logFile.exists()) {
                    // Didn't Exist
                    try {
                        logFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The size is file length divided by 2048. A 4 MB file gives 2048, which is
                    // compared with MAX_FILE_SIZE_IN_KB. At or above the limit the file is deleted
                    // and this entry is dropped; the next call creates the file again.
                    long kbFormatFileSize = logFile.length() / (1024 * 2);
                    MyLog.printdebuglogs("DEVICE_LOG_API2", "appendVideoLog-------->" + kbFormatFileSize);

                    if (kbFormatFileSize >= Constant.MAX_FILE_SIZE_IN_KB) {
                        logFile.delete();
                    } else {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        cal.setTimeInMillis(aLongTime);

                        String timeStr = DateUtils.getDateStr(cal, "yyyy-MM-dd HH:mm:ss", "GMT");

                        BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                        // Each entry is "yyyy-MM-dd HH:mm:ss,<status>" in GMT, for example
                        // "2003-06-13 23:11:52,status:end". The extra newLine leaves a blank line
                        // after each entry.
                        buf.append(timeStr + "," + aStatus + "\n");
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
     * Same format and size check as appendVideoLog, with two differences: it uses
     * DDLog/<deviceId>.file and the info/error log switch. At the limit it empties the file
     * instead of deleting it, and the entry that triggered this is not written.
     */
    public static synchronized void appendLog(final Context aContext, long aLongTime, String aStatus) {
        boolean isWrite = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_INFO_AND_ERROR);
        if (isWrite) {
            // Get SDCard Location
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
            if (deviceId != null) {
                if (!FileStorage.isDirectoryAvailable("DDLog")) {
                    FileStorage.getInstance().createDirectoryInStorage("DDLog");
                }
                String filePath = rootPath + File.separator + "DDLog" + File.separator + deviceId + ".file";

                File logFile = new File(filePath);
                // Create if not available.
                if (!logFile.exists()) {
                    // Didn't Exist
                    try {
                        logFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    long kbFormatFileSize = logFile.length() / (1024 * 2);
                    MyLog.printdebuglogs("DEVICE_LOG_API1", "appendLog-------->" + kbFormatFileSize);
                    if (kbFormatFileSize >= Constant.MAX_FILE_SIZE_IN_KB) {
                        PrintWriter writer = new PrintWriter(logFile);
                        writer.print("");
                        writer.close();
                    } else {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        cal.setTimeInMillis(aLongTime);

                        String timeStr = DateUtils.getDateStr(cal, "yyyy-MM-dd HH:mm:ss", "GMT");
                        BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                        buf.append(timeStr + "," + aStatus + "\n");
                        buf.newLine();
                        buf.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Full device refresh. It shows the update view, empties the notification table and trims the
     * cache. It asks the server for the time, restarts the sound and notification loops through
     * calloncreate(true), and clears the stored device data 4 s later.
     */
    public void RefreshDeviceMethod() {
        DeviceInfo.getInstance().setPollServicesCalledFirstTime(MainActivity.this, false);// for the notification
        displaySystemUpdateView();
        PollManager.getAppManager(this).deleteNotificationTable(this);// to delete notification sqlite table
        MyLog.printdebuglogs("RefreshDeviceMethod", "RefreshDeviceMethod****");
        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//by this time older activity fragment manager will be killed
                refreshMyDevice();
            }
        }, 4000);
        stopHandlerForSoundHit();
        startHttpRequestForservertime();// TO Hit Api to get server Time and device Time
        stopHandlerFor_SQLITE_Notification();
        calloncreate(true);// to restart the sqlite and sound handlers and recall the poll api
    }

    /**
     * Reports heap use in MB through a log line and a toast. For example, total 64, free 16 and
     * max 256 give used 48 and available 208.
     */
    public void getUsedMemorySize() {
        Log.e("MainActivity", "getUsedMemorySize: ");
        try {
            final Runtime runtime = Runtime.getRuntime();
            final long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
            final long maxHeapSizeInMB = runtime.maxMemory() / (1024 * 1024);
            final long availHeapSizeInMB = maxHeapSizeInMB - usedMemInMB;
            String memoryInfo = "Max Memory = " + maxHeapSizeInMB + "MB" + "\nUsed Memory = " + usedMemInMB + "MB" + "\nAvailable Memory = " + availHeapSizeInMB + "MB" + "\n";
            Log.e("MainActivity", "getUsedMemorySize: memoryInfo-->  " + memoryInfo);
            Toast.makeText(MainActivity.this, memoryInfo, Toast.LENGTH_SHORT).show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private Runnable refreshStatus = null;

    /**
     * The first report comes after 30 s. The runnable then reposts itself every 30 s on
     * memoryhandler.
     */
    public void getmemory() {
        Log.e("MainActivity", "getmemory: Call --------------------->");
        memoryhandler.postDelayed(refreshStatus = new Runnable() {
            public void run() {
                getUsedMemorySize();
                memoryhandler.postDelayed(this, 30000);
            }
        }, 30000);
    }

    /**
     * Empties the app cache directory and shows a toast when the system reports low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(MainActivity.this, " Memory is too Low ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Relaunch intent used by onRuntimeError. calloncreate rebuilds it on every call.
     */
    private PendingIntent mPendingIntent;

    /**
     * Deletes the whole cache directory, the directory itself included. Errors are swallowed.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first and stops at the first child that fails, returning false with the rest
     * left in place. A plain file is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }

        }
        return dir.delete();

    }

    /**
     * Set only when this activity started PollService itself. onDestroy uses it to stop that
     * service.
     */
    private Intent mServiceIntent;

    /**
     * Adds a row to the SQLite notification table, which the notification loop later handles
     * oldest first. Device id and sender are stored empty. While the system-update flag is "true"
     * the notification is dropped and a toast says so.
     */
    synchronized void queueNotification(final int type_id,final Context context, final String folder_name, final String file_name,final String adhoc_schedule_id) {
        try {
            String soundstatus = PollManager.get_is_sytem_updating(this);
            if (!soundstatus.equalsIgnoreCase("true")) {
                String notiType = type_id + "";
                if (!notiType.isEmpty()) {
                    final NotificationDataBean notificationDataBean = new NotificationDataBean();

                    notificationDataBean.setFolderName(folder_name);
                    notificationDataBean.setTypeId(String.valueOf(type_id));
                    notificationDataBean.setmAdhoc_schedule_id(adhoc_schedule_id);
                    notificationDataBean.setmFileName(file_name);
                    notificationDataBean.setmDevice_id("");
                    notificationDataBean.setmFrom("");
                    PollManager.getAppManager(getApplicationContext()).insertNotification(context, notificationDataBean);
                }
                MyLog.printDb(" getNotification_notification" + PollManager.getAppManager(getApplicationContext()).getNotification(context).toString());
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Ignoring Notification Downloading In Progress ", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-queueNotification Method -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }
    /**
     * First pops every back stack entry immediately, then removes any fragment still attached.
     * commit() only schedules each removal, so the list being iterated does not shrink during the
     * loop.
     */
    public void clearStack() {//Here we are clearing back stack fragment entries
        int backStackEntry = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntry > 0) {
            for (int i = 0; i < backStackEntry; i++) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }

        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            //Here we are removing all the fragment that are shown here.
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment mFragment = getSupportFragmentManager().getFragments().get(i);
                if (mFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
                }
            }
        }
    }

    /**
     * Releases the player and empties the queue. After 1 s a new wired player is created and
     * mAudioPlaying is set true. After 3 s the memory report toast is shown.
     */
    private void reset_media_player_by_notification() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mSoundDataList.clear();
                mAudioPlaying = false;
            }

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mMediaPlayer = null;
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setOnPreparedListener(MainActivity.this);
                        mMediaPlayer.setOnCompletionListener(MainActivity.this);
                        mMediaPlayer.setOnErrorListener(MainActivity.this);
                    }
                }
            }, 1000);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (mMediaPlayer != null) {
                        mAudioPlaying = true;
                    }
                }
            }, 1000);
        } catch (Exception e) {
            String infoLogStr = TAG + "-onError-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        } finally {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getUsedMemorySize();
                }
            }, 3000);
        }
    }

    // region SOCKET
    private Emitter.Listener onLogin = new Emitter.Listener() {
        // "login" events are accepted and ignored.
        @Override
        public void call(final Object... args) {
        }
    };
    /**
     * socket.io calls its listeners off the main thread, so each one moves its work to the UI
     * thread. On the first connect it registers the device id with "add user". For the
     * local-notification call type it marks the socket label connected; for any other type it
     * hides the label.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyLog.printdebuglogs("socket", "onConnect");
                    try {
                        if (!isConnected)
                        {
                            String userId = DeviceInfo.getInstance().getDeviceId(MainActivity.this);
                            if (userId != null)
                                mSocket.emit("add user", userId);
                            MyLog.printdebuglogs("socket", "CallType--->" + DeviceInfo.getInstance().getApiCallType(MainActivity.this));
                            if (DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE)
                                tv_main_connection_status1.setBackgroundResource(R.drawable.connected);
                            else tv_main_connection_status1.setVisibility(View.GONE);

                            isConnected = true;
                        }
                    } catch (Exception e) {
                        String infoLogStr = TAG + "- Emitter.Listener onConnect-" + e.getMessage();
                        PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                        e.printStackTrace();
                    }
                }
            });

        }


    };
    /**
     * Clears isConnected so the next connect registers again. The label changes only when the
     * socket really reports itself disconnected.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MyLog.printdebuglogs("socket", "diconnected");
                        isConnected = false;
                        Boolean b = mSocket.connected();
                        if (!b) {
                            if (DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE)
                                tv_main_connection_status1.setBackgroundResource(R.drawable.disconnected);
                            else tv_main_connection_status1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        String infoLogStr = TAG + "- Emitter.Listener onDisconnect-" + e.getMessage();
                        PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Marks the label disconnected for local-notification mode, or hides it for other modes. This
     * only happens while the socket is not connected.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Boolean b = mSocket.connected();
                        MyLog.printTestinglogs("socket b", "onConnectError----> " + b);
                        if (!b) {
                            if (DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE)
                                tv_main_connection_status1.setBackgroundResource(R.drawable.disconnected);
                            else tv_main_connection_status1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        String infoLogStr = TAG + "- Emitter.Listener onConnectError-" + e.getMessage();
                        PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Same label handling as onConnectError, for a connection that timed out.
     */
    private Emitter.Listener onConnectTimeout = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Boolean b = mSocket.connected();
                    MyLog.printTestinglogs("socket b", "onConnectTimeout----> " + b);
                    if (!b) {
                        if (DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE)
                            tv_main_connection_status1.setBackgroundResource(R.drawable.disconnected);
                        else tv_main_connection_status1.setVisibility(View.GONE);
                    }
                }
            });

        }
    };
    /**
     * args[0] is a JSON object whose "message" field is itself a JSON string with device_id,
     * type_id, from and optionally folder_name, file_name and adhoc_schedule_id. For example:
     * {"message":"{\"device_id\":\"D1\",\"type_id\":\"13\",\"from\":\"dynamicapp\",\"folder_name\":\"x\"}"}.
     * A missing required key or a non-numeric type_id throws, and the catch below logs it.
     */
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyLog.printdebuglogs("socketonNewMessage", "------->  ");
                    Boolean b = mSocket.connected();
                    MyLog.printTestinglogs("socket b", "onNewMessage----> " + b);
                    try {
                        if (b) {
                            JSONObject data = (JSONObject) args[0];
                            MyLog.printdebuglogs("socketonNewMessage", "------->  " + data.toString());
                            String userId = DeviceInfo.getInstance().getDeviceId(MainActivity.this);
                            String message, from, typeId, device_id;
                            String folder_name = "", file_name = "",adhoc_schedule_id="";
                            message = data.getString("message");
                            JSONObject messagejson = new JSONObject(message);

                            device_id = messagejson.getString("device_id");
                            typeId = messagejson.getString("type_id");

                            MyLog.printdebuglogs("socketonNewMessage", "device_id------->  " + device_id);
                            MyLog.printdebuglogs("socketonNewMessage", "type_id------->  " + typeId);

                            final int type_id = Integer.parseInt(typeId);

                            // The three optional fields stay "" when absent, so queueNotification
                            // always receives strings.
                            try {
                                folder_name = messagejson.getString("folder_name");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                file_name = messagejson.getString("file_name");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                adhoc_schedule_id = messagejson.getString("adhoc_schedule_id");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            from = messagejson.getString("from");

                            // Only messages from "dynamicapp" for this device are handled; both
                            // comparisons ignore case.
                            if (from.equalsIgnoreCase("dynamicapp") && userId.equalsIgnoreCase(device_id)) {
                                String is_sytem_updating = PollManager.get_is_sytem_updating(MainActivity.this);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });


                                // Restart, garbage cleanup and media-player reset run at once,
                                // before and regardless of the update flag and call type.
                                if (type_id == Constant.RESTART_DEVICE) {
                                    PollManager.reboot(MainActivity.this);
                                } else if (type_id == Constant.CLEAN_GARBAGE) {
                                    PollManager.getAppManager(context).garbage_functionality_via_notification(context);
                                } else if (type_id == Constant.RESET_MEDIAPLAYER) {
                                    getUsedMemorySize();
                                    reset_media_player_by_notification();
                                    Toast.makeText(context, "Sound Media Player refreshed ", Toast.LENGTH_SHORT).show();
                                }

                                if (!is_sytem_updating.equalsIgnoreCase("true")) {
                                    MyLog.printnotificationlogs("MAinActivity ApiCallType", "is_push-------->" + DeviceInfo.getInstance().getApiCallType(MainActivity.this));
                                    // The other types are queued only in local-notification mode
                                    // while no system update runs. Close-smiley is the exception
                                    // and runs immediately; each queued type passes only the
                                    // fields its handler reads.
                                    if (DeviceInfo.getInstance().getApiCallType(MainActivity.this) == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE) {
                                        MyLog.printnotificationlogs("MAinActivity onNewMessage notiType", "value-------->" + type_id);

                                        if (type_id == Constant.NOTIFICATION_SMILEY_TYPE) {// Smiley Screen
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_SERVICE_TYPE) {// Instant Msg
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_SEND_LOG_TYPE) {// Log
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_DOWNLOAD_TYPE) {// extra download
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_UPDATE_APK_VERSION_TYPE) {// version update
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_SEND_INSTALLED_APK_VERSION_TYPE) {// send version status
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_CLOSE_SMILEY_SCREEN_TYPE) {// Immediate close adhoc screen
                                            close_adhoc_screen();
                                        } else if (type_id == Constant.NOTIFICATION_OPEN_IMAGES_SCREEN_TYPE) {// adhoc images
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_OPEN_VEDIO_SCREEN_TYPE) {// adhoc videos
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_DELETEFOLDER_TYPE) {// delete folder
                                            queueNotification(type_id, context, folder_name, "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_CELLITEM_SOUNDPLAY) {// sound and section status update
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_REFRESH_DEVICE) {// To close adhoc screens and refresh the device
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_DELETE_FILE_TYPE) {// To remove particular file
                                            queueNotification(type_id, context, folder_name, file_name,"");// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_OPEN_ADHOC_SCHEDULE) {// Adhoc Schedule
                                            queueNotification(type_id, context, "", "",adhoc_schedule_id);// Notification Table
                                        } else if (type_id == Constant.NOTIFICATION_UPDATE_RSS_SECTION) {// Rss feed
                                            queueNotification(type_id, context, "", "","");// Notification Table
                                        } else if (type_id == Constant.CONTENT_DETAIL_SAVE_TYPE) {// get Content Detail
                                            queueNotification(type_id, context, folder_name, "","");// Notification Table
                                        }
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "Ignoring Notification !!! ", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        MyLog.printdebuglogs("socket", e.getMessage());
                        String infoLogStr = TAG + "- Emitter.Listener onNewMessage-" + e.getMessage();
                        PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                        e.printStackTrace();
                    }


                }
            });

        }
    };
    /**
     * Reads the join payload only to validate it; nothing is stored or shown.
     */
    private Emitter.Listener onUserJoined = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String username;
                    int numUsers;
                    try {
                        username = data.getString("username");
                        numUsers = data.getInt("numUsers");
                    } catch (JSONException e) {
                        MyLog.printdebuglogs("socket", e.getMessage());
                        return;
                    }

                }
            });
        }
    };

    private Emitter.Listener onUserLeft = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String username;
                    int numUsers;
                    try {
                        username = data.getString("username");
                        numUsers = data.getInt("numUsers");
                    } catch (JSONException e) {
                        MyLog.printdebuglogs("socket", e.getMessage());
                        return;
                    }
                }
            });
        }
    };
    // endregion SOCKET
    private void startHttpRequestForservertime() {
        // PollManager.apply24hourformat runs first. Then a POST with no parameters goes to the
        // base URL plus "/getTime", and the date and combined date-time from the response are
        // passed to setDate. Without a device id no request is made.
        final String deviceUserIdStr = DeviceInfo.getInstance().getDeviceId(mActivity);
        if (deviceUserIdStr != null) {
            PollManager.apply24hourformat(this);
            final String baseURl = DeviceInfo.getInstance().getBaseUrl(mActivity) + "/getTime";
            MyLog.printTestinglogs("startHttpRequestForservertime", "--->  " + baseURl);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MyLog.printTestinglogs("startHttpRequestForservertime", "--->  " + response);
                            try {
                                Gson gson = new GsonBuilder().create();
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                                final ServerTimeResponse responseObj = gson.fromJson(jsonResp, ServerTimeResponse.class);
                                setDate(responseObj.getData().getDate(), responseObj.getData().getTime(), responseObj.getData().getMdatetime());

                            } catch (Exception e) {
                                System.out.println("e = " + e);
                                String infoLogStr = TAG + "-startHttpRequestForservertime  onResponse-" + e.getMessage();
                                PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };
            Application.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Tells the server, with form field "device_id", that the device has refreshed. The response
     * is only logged.
     */
    private void startHttpRequestForUpdateRefresh() {
        final String deviceUserIdStr = DeviceInfo.getInstance().getDeviceId(mActivity);
        if (deviceUserIdStr != null) {
            final String baseURl = DeviceInfo.getInstance().getBaseUrl(mActivity) + "/update_refresh?";
            MyLog.printTestinglogs("UPDATEREFRESH_API_METHOD", "--->  " + baseURl);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MyLog.printTestinglogs("UPDATEREFRESH_API_METHOD", "--->  " + response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id", deviceUserIdStr);
                    MyLog.printTestinglogs("UPDATEREFRESH_API_METHOD", "--->  " + params.toString());
                    return params;
                }
            };
            Application.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Turns the GMT date-time "MMM dd, yyyy HH:mm:ss" into local time and collects only its time
     * digits. For example, "Jun 13, 2003 23:11:52" GMT in a zone 5 h 30 min ahead becomes "Jun 14,
     * 2003 04:41:52" and yields "044152". It then sets the clock through a root shell with "date
     * -s <date>.<digits>". The time argument is not read.
     */
    public void setDate(String date, String time, String datetimeboth) {
        MyLog.printTestinglogs(TAG, "setDate: ");

        TimeZone tz = TimeZone.getDefault();
        System.out.println("TimeZone   " + tz.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + tz.getID());

        StringBuilder sb = new StringBuilder();
        try {

            String dateStr = datetimeboth;//"Jun 13, 2003 23:11:52"
            SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date gmtDate = df.parse(dateStr);

            df.setTimeZone(TimeZone.getDefault());
            String formattedDate = df.format(gmtDate);
            MyLog.printTestinglogs("formattedDate", "formattedDate------>" + formattedDate);

            String[] dateParts = formattedDate.split(" ");

            for (int i = 0; i < dateParts.length; i++) {

                if (dateParts[i].contains(":")) {

                    String[] timeParts = dateParts[i].split(":");

                    for (int j = 0; j < timeParts.length; j++) {
                        MyLog.printTestinglogs("j", j + "------->" + timeParts[j]);
                        sb.append(timeParts[j]);
                    }
                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-setDate-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

        try {
            // only plain date characters may reach the root shell
            if (date == null || !date.matches("[0-9A-Za-z:/.\\-]*")) {
                // Any date with characters outside digits, letters, colon, slash, dot and hyphen
                // stops the method before a shell is opened. Nothing else from the date is passed
                // to the shell.
                Log.d("setDate", "error==invalid date");
                return;
            }
            // Needs a device where "su" grants a root shell. If starting it fails, the exception
            // is logged and the clock stays unchanged.
            Process process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("date -s " + date + "." + sb + "; \n");
            os.flush();
            os.close();
            process.waitFor();
            Log.d(TAG, "-----> setDate Completed ");
        } catch (Exception e) {
            Log.d("setDate", "error==" + e.toString());
            String infoLogStr = TAG + "-setDate superuser command issue-" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }
}// end MainActivity
