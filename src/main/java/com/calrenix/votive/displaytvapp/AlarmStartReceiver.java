/*
 * Handles the start alarm of a schedule, but only for a valid id that matches a stored schedule.
 * If MainActivity is running, it hands the schedule to it after an 8-second delay and clears the
 * notification table; if not, it launches MainActivity in a new task. In both cases a 2-second
 * delayed task re-arms the start alarm for repeat schedules, while re-arming the end alarm is left
 * to the end receiver.
 */
package com.calrenix.votive.displaytvapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.calrenix.votive.displaytvapp.Bean.ScheduleBean;
import com.calrenix.votive.displaytvapp.Utils.DateUtils;
import com.calrenix.votive.displaytvapp.core.Constant;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.MyLog;
import com.calrenix.votive.displaytvapp.core.PollManager;

public class AlarmStartReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context aContext, Intent aIntent)
    {

        if (aIntent != null) {
            final int id = aIntent.getExtras().getInt("schedule_id", Constant.INVALID_ID);
            MyLog.printReceiver("BROADCAST" + " Start Schedule for id " + id + " At time : " + DateUtils.getGMTDate());
            String infoLogStr = "BROADCAST" + " Start Schedule for id " + id;
            MyLog.printAlarmDetails(aContext, infoLogStr);
            // Unlike the end receiver, an invalid id is dropped here after logging.
            if (id != Constant.INVALID_ID) {
                ScheduleBean scheduleBean = PollManager.getAppManager(aContext).getScheduleForId(aContext,id);

                // schedule bean matching id is present in database
                if(scheduleBean!=null) {
                    boolean timeRunning=true;

                    if(MainActivity.isInstanceCreated()) {

                        if(timeRunning){
                            try {
                                final ScheduleBean bean = scheduleBean;
                                Handler handler = new Handler();
                                // startSchedule runs 8 seconds later on this thread's looper. It
                                // reads MainActivity.smInstance at that moment, not when the task
                                // was posted.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        MainActivity.smInstance.startSchedule(bean);
                                    }
                                }, 8000);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                // The notification table is cleared at once, before the delayed
                                // startSchedule runs. Its own try block keeps a failure here from
                                // skipping the repeat re-arm below.
                                PollManager.getAppManager(aContext).deleteNotificationTable(aContext);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }


                    } else {
                        // Without a running instance, the schedule itself is not passed on; the
                        // activity is only started. FLAG_ACTIVITY_NEW_TASK is needed because the
                        // receiver's context is not an activity.
                        Intent intent = new Intent(aContext, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        aContext.startActivity(intent);

                    }
                    // Runs after both branches above, so a repeat schedule's next start alarm is
                    // set whether or not the activity was already running.
                    final ScheduleBean bean = scheduleBean;
                    try {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // if schedule is repeat type then set its start alarm again
                                if(bean.isRepeatType()){
                                    PollManager.getAppManager(aContext).setRepeatAlarmForStarTime(aContext,bean);
                                }
                            }
                        },2000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }
    }

}
