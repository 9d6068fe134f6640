/*
 * Handles the download alarm broadcast. It reads a task id from the intent extras. When the id is
 * valid, it clears the stored download file status and asks the poll manager to start downloading
 * that task; otherwise it only logs.
 */
package com.calrenix.votive.displaytvapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrenix.votive.displaytvapp.Utils.DateUtils;
import com.calrenix.votive.displaytvapp.core.Constant;
import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MyLog;
import com.calrenix.votive.displaytvapp.core.PollManager;

/**
 * Receiver for download alarm
 *
 *
 */
public class AlarmDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        MyLog.printdownloadlogs("setAlarmForDownload AlarmDownloadReceiver ","BROADCAST Download start ");
        if (intent != null) {
            // A missing download_task_id key falls back to Constant.INVALID_ID, which leads to the
            // failure log below.
            int id = intent.getExtras().getInt("download_task_id", Constant.INVALID_ID);
            if (id != Constant.INVALID_ID) {
                MyLog.printReceiver("BROADCAST Download start for " + id+ " At time : "+DateUtils.getGMTDate());
                // Resets the stored download status to an empty string before startDownloadForId
                // runs for this id.
                DeviceInfo.getInstance().setdownloadfilestatus(context,"");
                PollManager.getAppManager(context).startDownloadForId(context, id);
            } else {
                MyLog.printReceiver("BROADCAST Download start failed for id  " + id);
            }
        } else {
            MyLog.printReceiver("BROADCAST Download intent empty  ");
        }
    }
}
