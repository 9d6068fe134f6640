/*
 * Runs as a sticky background service that posts to the server's poll-service endpoint on a
 * repeating timer and keeps MainActivity in front. onCreate starts two Handler loops: the poll
 * loop, where run reschedules itself and then calls requestPollService, and mActivityChecker,
 * which reopens MainActivity while auto-start is on. Each poll sends the device id and, for the
 * service API type, the joined schedule ids. A successful response is handed to PollManager and
 * sets the first-call flag, while a failure marks MainActivity as disconnected. Connection changes
 * are appended to a per-device file by appendPollHitLog, and onDestroy stops both loops and
 * broadcasts a restart request.
 */
package com.calrenix.votive.displaytvapp.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calrenix.votive.displaytvapp.Bean.PollServiceResponse;
import com.calrenix.votive.displaytvapp.Utils.DateUtils;
import com.calrenix.votive.displaytvapp.Utils.FileStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * This class is responsible for polling.
 */
public class PollService extends Service implements Runnable {
    private static final String TAG = "PollService";

    /**
     * Set in onCreate and cleared in onDestroy; isInstanceCreated reads it.
     */
    public static PollService instance = null;

    private Context mContext;
    private Handler mPollHandler;

    /**
     * True once a failure has been logged. The error listener uses it to log only the first
     * failure of a streak, and the next success clears it.
     */
    private boolean mConnectionFailed = false;

    public static boolean isInstanceCreated() {
        return instance != null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after killing it; the intent is not
        // used.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Used only as a started service; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.printService(TAG + ".onCreate");

        mContext = this;
        instance = this;
        mConnectionFailed = false;

        //To post delayed duration elapsed handler.
        mPollHandler = new Handler();
        // Both handlers are created in onCreate, which runs on the main thread, so the poll loop
        // and the activity check also run there.
        mActivityCheckHandler = new Handler();
        // The first activity check runs one REQUEST_INTERVAL_FOR_FRONT_ACTIVITY_CHECK after
        // creation.
        mActivityCheckHandler.postDelayed(mActivityChecker, Constant.REQUEST_INTERVAL_FOR_FRONT_ACTIVITY_CHECK);

        String deviceId = DeviceInfo.getInstance().getDeviceId(mContext);

        // With no stored device id, no poll is sent and no poll timer is armed; the poll loop then
        // starts only through startHttpRequestForPollService.
        if (deviceId != null && deviceId.length() > 0) {
            checkForHttpRequest();
        }
    }

    @Override
    public void run() {
        // Rescheduling comes first, so the loop continues even if the request below returns early
        // or throws.
        setHandlerForRequestByInterval();

        MyLog.printdebuglogs("run", "isFirstTimeApiCall--------->" + DeviceInfo.getInstance().isFirstTimeApiCall(mContext));
        boolean isFirstTimeApiCall = DeviceInfo.getInstance().isFirstTimeApiCall(mContext);
        // The flag is false until a successful poll sets it. Before that, every tick polls;
        // afterwards, ticks poll only while the API call type is API_CALL_SERVICE_TYPE, although
        // the timer keeps firing.
        if (!isFirstTimeApiCall) {
            requestPollService();
        } else {
            if (DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_SERVICE_TYPE) {
                requestPollService();
            }
        }
    }

    /**
     * Sends one request at once and then arms the timer, so the first poll does not wait a full
     * interval.
     */
    private void checkForHttpRequest() {
        MyLog.printTestinglogs(TAG + ".checkForHttpRequest ", "-->" + DateUtils.getGMTDate());

        requestPollService();

        setHandlerForRequestByInterval();
    }


    /**
     * Called to request for poll service.
     */
    private void requestPollService() {
        MyLog.printTestinglogs(TAG + ".run ", "-->" + DateUtils.getGMTDate());

        final String deviceId = DeviceInfo.getInstance().getDeviceId(mContext);
        String baseURl = DeviceInfo.getInstance().getBaseUrl(mContext);
        if (deviceId == null || baseURl == null) {
            // A missing device id or base URL skips only this request; the armed timer tries again
            // on the next tick.
            return;
        }
        MyLog.printTestinglogs(TAG + ".request run ", "-->" + DateUtils.getGMTDate());

        // The parameters go into the POST body through getParams, not into the query string after
        // the '?'.
        baseURl = DeviceInfo.getInstance().getBaseUrl(mContext) + "/poll-service?";

        ArrayList<String> list = PollManager.getAppManager(mContext).getAllScheduleIdList(mContext);
        final String scheduleIds;
        // For push and local notification types the ids are sent empty, and getParams then leaves
        // out the id key. Otherwise the ids are comma-joined: a list of "3" and "7" becomes "3,7".
        if (DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_PUSH_NOTIFICATION_TYPE || DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_LOCAL_NOTIFICATION_TYPE) {
            scheduleIds = "";
        } else {
            scheduleIds = TextUtils.join(",", list);

        }

        MyLog.printTestinglogs("PollService baseURl ", "-->" + baseURl);

        StringRequest mStrRequest = new StringRequest(Request.Method.POST, baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The status is set to connected before parsing, so the screen shows
                            // connected even when the body then fails to parse.
                            if (MainActivity.isInstanceCreated()) {
                                try {
                                    MainActivity.smInstance.updateStatus(Constant.STATUS_CONNECTED_INDEX);
                                } catch (Exception e) {
                                    String infoLogStr = TAG + "-requestPollService  onResponse-" + e.getMessage();
                                    PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                                    e.printStackTrace();
                                }
                            }


                            Gson gson = new GsonBuilder().create();
                            JsonParser jsonParser = new JsonParser();

                            MyLog.printTestinglogs(" " + TAG + " Response = ", "---> " + response);

                            //converting the string to json object
                            JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                            

                            PollServiceResponse responseObj = gson.fromJson(jsonResp, PollServiceResponse.class);
                            if (responseObj != null) {
                                // A null msg would throw here and reach the outer catch. The
                                // invalid-id reply, matched case-insensitively, skips PollManager,
                                // the first-call flag and the connected log line.
                                if (responseObj.getMsg().equalsIgnoreCase("INVALID DEVICE ID")) {
                                    MainActivity.smInstance.updateDefaultScreenMsg_InvalidId();
                                } else {
                                    PollManager.getAppManager(mContext).handlePollServiceData(getApplicationContext(), responseObj);

                                    boolean isFirstTimeApiCall = DeviceInfo.getInstance().isFirstTimeApiCall(mContext);
                                    MyLog.printdebuglogs(TAG + " = ", "isFirstTimeApiCall---->" + isFirstTimeApiCall);
                                    // Records the first successful poll, which changes what run
                                    // does on later ticks.
                                    if (!isFirstTimeApiCall) {
                                        MyLog.printdebuglogs(TAG + " = ", "setFirstTimeApiCall---->" + true);
                                        DeviceInfo.getInstance().setFirstTimeApiCall(mContext, true);
                                    }
                                    String meg = "";
                                    // Both branches write the same connected line, so every
                                    // successful poll appends one entry; clearing the flag lets
                                    // the next failure be logged again.
                                    if (mConnectionFailed) {
                                        meg = "poll_service_status:connected";
                                        appendPollHitLog(getApplicationContext(), System.currentTimeMillis(), meg);
                                        mConnectionFailed = false;
                                        System.out.println("meg = " + meg);
                                    } else {
                                        meg = "poll_service_status:connected";
                                        appendPollHitLog(getApplicationContext(), System.currentTimeMillis(), meg);
                                    }

                                }



                                // The status is set again after handling, for any parsed non-null
                                // response.
                                if (MainActivity.isInstanceCreated()) {
                                    try {
                                        MainActivity.smInstance.updateStatus(Constant.STATUS_CONNECTED_INDEX);
                                    } catch (Exception e) {
                                        String infoLogStr = TAG + "-requestPollService  onResponse-" + e.getMessage();
                                        PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception aEx) {
                            // Parse and handling errors only reach the test log; no status change
                            // or poll-hit line follows.
                            aEx.printStackTrace();
                            MyLog.printTestinglogs(TAG + " onResponse exception = ", "---> " + aEx);
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String meg;
                // Only the first failure after a success is logged, so three timeouts in a row
                // write one server_disconnected line. NoConnectionError gets its own text;
                // ServerError and every other error share server_disconnected.
                if (!mConnectionFailed) {
                    if (error instanceof ServerError) {
                        meg = "poll_service_status:server_disconnected";

                    } else if (error instanceof NoConnectionError) {
                        meg = "poll_service_status:no_connection_error";
                    } else {
                        meg = "poll_service_status:server_disconnected";
                    }
                    mConnectionFailed = true;
                    appendPollHitLog(getApplicationContext(), System.currentTimeMillis(), meg);
                }

                // Both branches set the disconnected status; they differ only in their log text.
                if (error instanceof NoConnectionError) {
                    Log.e(TAG, "onErrorResponse: 4444 ");

                    if (MainActivity.isInstanceCreated()) {
                        try {
                            MainActivity.smInstance.updateStatus(Constant.STATUS_DISCONNECTED_INDEX);
                        } catch (Exception e) {
                            String infoLogStr = TAG + "-requestPollService  onResponse-" + e.getMessage();
                            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                            e.printStackTrace();
                        }

                    }
                } else {

                    if (MainActivity.isInstanceCreated()) {
                        Log.e(TAG, "onErrorResponse: 55555 ");
                        try {
                            MainActivity.smInstance.updateStatus(Constant.STATUS_DISCONNECTED_INDEX);

                        } catch (Exception e) {
                            String infoLogStr = TAG + "-requestPollService  onResponse-" + e.getMessage();
                            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                            e.printStackTrace();
                        }

                    }
                }
                MyLog.printTestinglogs("onErrorResponse poll service = ", "--> " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, after requestPollService has
                // returned, using the final scheduleIds and deviceId captured above.
                Map<String, String> params = new HashMap<String, String>();
                if (scheduleIds.length() > 0) {
                    params.put("id", scheduleIds);
                }

                params.put("device_id", deviceId);

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    MyLog.printRequestParameters(entry.getKey() + " - " + entry.getValue());
                }
                MyLog.printdebuglogs(TAG + " params = ", "" + params.toString());

                return params;
            }
        };

        // Timeout and retry count come from Constant, with Volley's default backoff multiplier.
        mStrRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constant.TIMEOUT_MS, Constant.MAX_RETRY_ATTEMPT,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under TAG, so all poll requests share one tag in Volley's queue.
        Application.getInstance().addToRequestQueue(mStrRequest, TAG);
    }


    /**
     * Called to set Handler for Request By Interval.
     */
    private void setHandlerForRequestByInterval() {
        try {
            if (mPollHandler != null) {
                // Removing before posting keeps at most one pending run, since both
                // checkForHttpRequest and run call this method.
                mPollHandler.removeCallbacks(this);
                // The interval is read on each reschedule, so a changed interval applies from the
                // next tick.
                mPollHandler.postDelayed(this, DeviceInfo.getInstance().getPollRequestInterval(mContext));// update after interval time
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- setHandlerForRequestByInterval -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.printService(TAG + ".onDestroy");
        // Cleared first, so isInstanceCreated reports false while teardown runs.
        instance = null;
        try {
            if (mPollHandler != null) {
                mPollHandler.removeCallbacks(this);
                mPollHandler = null;
            }

            if (mActivityCheckHandler != null) {
                mActivityCheckHandler.removeCallbacks(mActivityChecker);
                mActivityCheckHandler = null;
            }

            //broadcast a restart request when the service is destroyed.
            Intent broadcastIntent = new Intent("ActivityRecognition.RestartSensor");
            // Sends the restart action to any receiver registered for it.
            sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            String infoLogStr = TAG + "- onDestroy -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }


    }

    private Handler mActivityCheckHandler;
    Runnable mActivityChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // The check does nothing while auto-start is off, but it keeps rescheduling.
                boolean check = DeviceInfo.getInstance().isAutoStartEnable(mContext);
                if (check) {

                    checkAndStartMainActivity();
                }
            } catch (Exception e) {
                String infoLogStr = TAG + "- mActivityChecker -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            } finally {
                // The finally block reposts every time, so an exception does not end the loop;
                // removing first keeps a single pending check.
                mActivityCheckHandler.removeCallbacks(this);
                mActivityCheckHandler.postDelayed(mActivityChecker, Constant.REQUEST_INTERVAL_FOR_FRONT_ACTIVITY_CHECK);// update after 60 sec
            }
        }
    };

    private void checkAndStartMainActivity() {
        MyLog.printTestinglogs("MAinActivity", "checkAndStartMainActivity----> *********** ");
        // Launches MainActivity when no instance exists, or when one exists but Application
        // reports it not visible. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
        // service context.
        if (MainActivity.isInstanceCreated()) {
            if (!Application.isActivityVisible()) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void startHttpRequestForPollService() {
        // Public entry point that sends one poll at once and restarts the interval timer.
        checkForHttpRequest();
    }

    /**
     * Called to write poll logs into device.
     */
    public static synchronized void appendPollHitLog(Context aContext, long aLongTime, String aStatus) {
        // Nothing is written unless poll-hit logging is enabled for this device; the method is
        // static and synchronized, so concurrent callers append whole lines one at a time.
        boolean isWrite = DeviceInfo.getInstance().isWriteLogForType(aContext, Constant.WRITE_LOG_TYPE_POLL_HIT);
        if (isWrite) {
            String rootPath = Environment.getExternalStorageDirectory().getPath();// returns file path
            String deviceId = DeviceInfo.getInstance().getDeviceId(aContext);
            // Without a device id there is no file name, so the entry is dropped.
            if (deviceId != null) {

                if (!FileStorage.isDirectoryAvailable("DDLog")) {
                    FileStorage.getInstance().createDirectoryInStorage("DDLog");
                }

                // A device id "ab1" gives the path <external storage>/DDLog/ab1request.file.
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
                    // Integer division applies, so a 10,000-byte file gives 4. Once the quotient
                    // reaches MAX_FILE_SIZE_IN_KB, the file is deleted and this entry is not
                    // written; the next call recreates it empty.
                    if ((logFile.length() / 2048) >= Constant.MAX_FILE_SIZE_IN_KB) {
                        logFile.delete();// delete file when it reaches the size limit
                    } else {
                        // The timestamp is formatted in GMT as yyyy-MM-dd HH:mm:ss, which gives
                        // lines of the form "<time>,poll_service_status:connected".
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        cal.setTimeInMillis(aLongTime);
                        String timeStr = DateUtils.getDateStr(cal, "yyyy-MM-dd HH:mm:ss", "GMT");

                        // The file is opened in append mode for each call and closed right after
                        // the one line is written.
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
}
