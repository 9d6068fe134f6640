/*
 * Saves a notification record on a background thread unless the update flag from PollManager reads
 * "true". If it does, the thread shows a toast on the UI thread instead. The synchronized modifier
 * covers only creating and starting the thread, so the work of two calls can still overlap. Any
 * exception inside the thread is logged through PollManager.appendWriteLog and is not rethrown.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.calrenix.votive.displaytvapp.Bean.NotificationDataBean;

public class UnusedMainActivityContent extends AppCompatActivity {

    private static final String TAG = "UnusedMainActivityContent";

    synchronized void queueNotification(final int type_id, final Context context, final String folder_name, final String file_name, final String adhoc_schedule_id){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is compared case-insensitively, so "TRUE" also blocks the insert; a
                    // null return would throw here and be handled by the catch below.
                    if (!PollManager.get_is_sytem_updating(UnusedMainActivityContent.this).equalsIgnoreCase("true")) {
                        // Concatenating an int always yields at least one digit, for example 7
                        // gives "7", so the isEmpty test passes for every type_id.
                        String notiType = "" + type_id;
                        if (!notiType.isEmpty()) {
                            //Building Class Pojo For Notification
                            NotificationDataBean notificationDataBean = new NotificationDataBean();
                            notificationDataBean.setFolderName(folder_name);
                            notificationDataBean.setTypeId(String.valueOf(type_id));
                            notificationDataBean.setmAdhoc_schedule_id(adhoc_schedule_id);
                            notificationDataBean.setmFileName(file_name);
                            // Device id and sender are stored as empty strings for records queued
                            // here.
                            notificationDataBean.setmDevice_id("");
                            notificationDataBean.setmFrom("");
                            PollManager.getAppManager(getApplicationContext()).insertNotification(context, notificationDataBean);
                        }

                        //Showing From DB
                        MyLog.printDb(" getNotification_notification" + PollManager.getAppManager(getApplicationContext()).getNotification(context).toString());
                    } else {
                        // Toasts must be shown from the UI thread, so the message is posted there
                        // from this worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "Ignoring Notification Downloading In Progress ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // The exception message is prefixed with the class and method name, and the
                    // log entry is stamped with the current time.
                    final String infoLogStr = "UnusedMainActivityContent-queueNotification Method -" + e.getMessage();
                    PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
                    e.printStackTrace();
                }

            }
        }).start();

    }

}
