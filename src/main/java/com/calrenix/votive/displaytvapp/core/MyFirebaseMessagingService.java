/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a device action.
 * onMessageReceived reads a numeric type, plus folder, file and schedule fields, from the data
 * payload, and a notification body, when present, replaces that type. With an internet connection,
 * restart and garbage-clean run at once, the close type is answered with broadcasts, and the other
 * known types are stored through queueNotification. Without a connection nothing is acted on, and
 * the stored types are skipped while PollManager reports a system update.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calrenix.votive.displaytvapp.Bean.NotificationDataBean;
import com.calrenix.votive.displaytvapp.Utils.DateUtils;
import com.calrenix.votive.displaytvapp.Utils.Utills;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * This class is used to receive messages for FCM.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Prefix for the failure lines written through PollManager.appendWriteLog.
     */
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Called when message is received.
     *
     * @param remoteMessage
     *            Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MyLog.printnotificationlogs("onMessageReceived", "value-------->");

        Context context = getApplicationContext();

        // These defaults stay empty strings only when the data payload is empty; when it has
        // entries, a key missing from it yields null, and that null is what reaches
        // queueNotification.
        String notiType = "";
        String folder_name = "";
        String section_id = "";
        String file_name = "";
        String adhoc_schedule_id = "";
        if (remoteMessage.getData().size() > 0) {
            MyLog.printFireBase("Message Notification Body1: " + remoteMessage.getData());
            // The action code arrives as decimal text and is parsed with Integer.parseInt further
            // down.
            notiType = remoteMessage.getData().get("type");

            folder_name = remoteMessage.getData().get("folder_name");

            section_id = remoteMessage.getData().get("section_id");
            file_name = remoteMessage.getData().get("file_name");
            adhoc_schedule_id = remoteMessage.getData().get("adhoc_schedule_id");
        }

        // Checked after the data map, so a notification body overrides any type read from data;
        // the body text itself must then be the numeric code.
        if (remoteMessage.getNotification() != null) {
            MyLog.printFireBase("Message Notification Body2: " + remoteMessage.getNotification().getBody());
            notiType = remoteMessage.getNotification().getBody();
        }

        // A missing or empty type skips all handling silently. A non-numeric type fails in
        // parseInt and is only logged by the catch below.
        boolean empty = notiType == null || notiType.isEmpty();
        try {
            if (!empty) {
                // Text such as "12abc" throws NumberFormatException here, which the catch below
                // logs; no handler runs.
                int type = Integer.parseInt(notiType);

                // Offline, no type is acted on, not even restart; only a disconnected line with
                // the GMT time is printed.
                if (Utills.isConnectingToInternet(context)) {
                    MyLog.printnotificationlogs("Firebase notiType", "value-------->" + notiType);

                    String is_sytem_updating = PollManager.get_is_sytem_updating(context);
                    // Restart and garbage cleaning are handled before the update check below, so
                    // they run even while the system is updating.
                    if (type == Constant.RESTART_DEVICE) {
                        PollManager.reboot(context);

                    } else if (type == Constant.CLEAN_GARBAGE) {
                        PollManager.getAppManager(context).garbage_functionality_via_notification(context);

                    }

                    // Every branch here except the close type defers the work: queueNotification
                    // stores it rather than acting. A type matching no branch is ignored without a
                    // log line.
                    if (!is_sytem_updating.equalsIgnoreCase("true")) {

                        if (type == Constant.NOTIFICATION_SMILEY_TYPE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_SERVICE_TYPE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_SEND_LOG_TYPE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_DOWNLOAD_TYPE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_UPDATE_APK_VERSION_TYPE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_SEND_INSTALLED_APK_VERSION_TYPE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_CLOSE_SMILEY_SCREEN_TYPE) {
                            // Closing is done at once rather than queued, by broadcasting close
                            // actions.
                            close_adhoc_screen();

                        } else if (type == Constant.NOTIFICATION_OPEN_IMAGES_SCREEN_TYPE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_OPEN_VEDIO_SCREEN_TYPE) {
                            queueNotification(type, context, "", "", "");
                        } else if (type == Constant.NOTIFICATION_DELETEFOLDER_TYPE) {
                            // Only the folder, file, schedule and content-save types pass payload
                            // fields; every other type stores empty strings.
                            queueNotification(type, context, folder_name, "", "");

                        } else if (type == Constant.NOTIFICATION_CELLITEM_SOUNDPLAY) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_REFRESH_DEVICE) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.NOTIFICATION_DELETE_FILE_TYPE) {
                            queueNotification(type, context, folder_name, file_name, "");

                        } else if (type == Constant.NOTIFICATION_OPEN_ADHOC_SCHEDULE) {
                            queueNotification(type, context, "", "", adhoc_schedule_id);

                        } else if (type == Constant.NOTIFICATION_UPDATE_RSS_SECTION) {
                            queueNotification(type, context, "", "", "");

                        } else if (type == Constant.CONTENT_DETAIL_SAVE_TYPE) {
                            queueNotification(type, context, folder_name, "", "");

                        }
                    }

                } else {
                    MyLog.printFireBase("Notification_status:disconnected " + DateUtils.getGMTDate());
                }
            }

        } catch (Exception e) {
            // Exceptions from parsing or from any handler stop here, and are printed and appended
            // to the write log.
            e.printStackTrace();
            MyLog.printFireBase("Invalid type value:" + e.getMessage());
            String infoLogStr = TAG + "-MyFirebaseMessagingService  onMessageReceived -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }


    /**
     * Called to close adhoc screen and sending broadcast.
     */
    private void close_adhoc_screen() {
        // Three separate broadcasts with no extras, one per action string; a receiver matches on
        // the action alone.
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
     * Stores the notification in the database unless the system is updating.
     */
    synchronized void queueNotification(final int type_id, final Context context, final String folder_name, final String file_name, final String adhoc_schedule_id) {

        // The method is synchronized on the service instance, so inserts from concurrent messages
        // run one at a time. It repeats the caller's update check; while updating, the message is
        // dropped and a short toast is shown instead.
        try {
            if (!PollManager.get_is_sytem_updating(context).equalsIgnoreCase("true")) {
                String Mynoti_type = type_id + "";

                if (!Mynoti_type.isEmpty()) {
                    // Device id and sender are stored empty, and the type id is saved as its
                    // decimal string.
                    NotificationDataBean notificationDataBean = new NotificationDataBean();
                    notificationDataBean.setFolderName(folder_name);
                    notificationDataBean.setTypeId(String.valueOf(type_id));
                    notificationDataBean.setmAdhoc_schedule_id(adhoc_schedule_id);
                    notificationDataBean.setmFileName(file_name);
                    notificationDataBean.setmDevice_id("");
                    notificationDataBean.setmFrom("");

                    PollManager.getAppManager(getApplicationContext()).insertNotification(context, notificationDataBean);
                }
                // Reads back the stored notification list for the DB log after each insert.
                MyLog.printDb(" getNotification_notification" + PollManager.getAppManager(getApplicationContext()).getNotification(context).toString());
            } else {
                Toast.makeText(context, "Ignoring Notification ", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any failure while building or storing the record is logged, and that notification is
            // not stored.
            String infoLogStr = TAG + "-queueNotification Method in Firebase Service -" + e.getMessage();
            PollManager.appendWriteLog(context, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }


}
