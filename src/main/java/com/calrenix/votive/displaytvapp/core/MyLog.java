package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.util.Log;

import com.calrenix.votive.displaytvapp.Utils.DateUtils;

/**
 * This calss is used for all debugging operations.
 */
public class MyLog {
    /**
     * These flags are constants. Setting one to false silences that log category for the whole
     * app.
     */
    public final static boolean SHOW_SERVICE_SOUT = true;
    public final static boolean SHOW_MAIN_SOUT = true;
    public final static boolean SHOW_RECEIVER_SOUT = true;
    public final static boolean SHOW_POLL_MANAGER_SOUT = true;
    public final static boolean SHOW_DB_SOUT = true;

    public final static boolean SHOW_ONLY_REQUEST_PARAMETERS = true;
    public final static boolean SHOW_ALARM_SET_AND_TRIGGERS = true;

    public final static boolean SHOW_FIRE_BASE_MSG = true;
    public final static boolean SHOW_DEBEGLOG_PARAMETERS = true;
    public final static boolean SHOW_NOTIFICATION_LOG_PARAMETERS = true;
    public final static boolean SHOW_VERSION_LOG_PARAMETERS = true;
    public final static boolean SHOW_DOWNLOAD_LOG_PARAMETERS = true;
    /**
     * This flag also gates printReceiver and printdebuglogs, because both forward to
     * printTestinglogs.
     */
    public final static boolean SHOW_TESTINGLOG_PARAMETERS = true;

    /*
     * Required to print DB logs.
     */
    public static void printDb(String aString) {
        if (SHOW_DB_SOUT) {
            // Goes to standard output rather than Logcat, unlike the alarm and testing logs.
            System.out.println("MyLogs: DB Log : " + aString);
        }
    }

    /*
     * Required to print Service logs.
     */
    public static void printService(String aString) {
        if (SHOW_SERVICE_SOUT) {
            System.out.println("MyLogs: Services : " + aString);
        }
    }

    /*
     * Required to print MainActivity logs.
     */
    public static void printMain(String aString) {
        if (SHOW_MAIN_SOUT) {
            System.out.println("MyLogs: Main : " + aString);
        }
    }

    /*
     * Required to print Receiver logs.
     */
    public static void printReceiver(String aString) {
        if (SHOW_RECEIVER_SOUT) {
            // Nested under printTestinglogs, so output needs both this flag and
            // SHOW_TESTINGLOG_PARAMETERS, and it appears at error level.
            MyLog.printTestinglogs("MyLogs: Receiver Log : ", "-------->" + aString);
        }
    }

    /*
     * Required to print PollManager logs.
     */
    public static void printPollManager(String aString) {
        if (SHOW_POLL_MANAGER_SOUT) {
            System.out.println("MyLogs: PollManager Logs: " + aString);
        }
    }

    /*
     * Required to print Request parameter logs.
     */
    public static void printRequestParameters(String aString) {
        if (SHOW_ONLY_REQUEST_PARAMETERS) {
            System.out.println("MyLogs: RequestParameters Logs: " + aString);
        }
    }

    /*
     * Required to print alram details.
     */
    public static void printAlarmDetails(Context aContext, String aString) {
        if (SHOW_ALARM_SET_AND_TRIGGERS) {
            // Logged at warning level with a GMT timestamp appended. The context argument is not
            // read.
            Log.w("MyLogs: Alarm --->: ", aString + " at: " + DateUtils.getGMTDate());
        }
    }

    /*
     * Required to print Fire base logs.
     */
    public static void printFireBase(String aMsg) {
        if (SHOW_FIRE_BASE_MSG) {
            System.out.println("MyLogs: Fire Base : " + aMsg);
        }
    }

    /*
     * Required to print Debug logs for different cases.
     */
    public static void printdebuglogs(String callingfrom, String aMsg) {
        if (SHOW_DEBEGLOG_PARAMETERS) {
            // Passes through printTestinglogs, so it is shown only when SHOW_TESTINGLOG_PARAMETERS
            // is also true.
            MyLog.printTestinglogs("MyLogs: Debug Logs : ", callingfrom + " --->" + aMsg);
        }
    }

    /*
     * Required to print Notification logs.
     */
    public static void printnotificationlogs(String callingfrom, String aMsg) {
        if (SHOW_NOTIFICATION_LOG_PARAMETERS) {
            System.out.println("MyLogs: Notification Logs : callingfrom " + callingfrom + " --->" + aMsg);
        }
    }

    /*
     * Required to print Version logs.
     */
    public static void printversionlogs(String aMsg) {
        if (SHOW_VERSION_LOG_PARAMETERS) {
            System.out.println("MyLogs: VersionAlarmManager Logs : " + aMsg);
        }
    }

    /*
    * Required to print download logs.
    */
    public static void printdownloadlogs(String callingfrom, String aMsg) {
        if (SHOW_DOWNLOAD_LOG_PARAMETERS) {
            // There is no space after "callingfrom", so the caller name runs straight into the
            // label.
            System.out.println("MyLogs: Download Logs : callingfrom" + callingfrom + " --->" + aMsg);

        }
    }

    /*
     * Required to print testing logs for different cases.
     */
    public static void printTestinglogs(String callingfrom, String aMsg) {
        if (SHOW_TESTINGLOG_PARAMETERS) {
            // Uses error level, so these lines remain visible under most Logcat filters.
            Log.e("MyLogs: Testinglogs: ", callingfrom + " --->" + aMsg);
        }
    }


}
