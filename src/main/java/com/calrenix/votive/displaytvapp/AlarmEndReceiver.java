/*
 * Handles the end alarm of a schedule. It first tells the running MainActivity, if there is one,
 * to end the schedule with the id from the extras. After a 2-second delay it looks the schedule
 * up: once its full end date-time has passed it deletes the schedule and its alarms, and otherwise
 * it re-arms the start and end alarms for repeat schedules. Unlike the start receiver,
 * Constant.INVALID_ID is not filtered out here; the id is passed through as read.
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

public class AlarmEndReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent aIntent)
    {
        if (aIntent != null) {

            final int id = aIntent.getExtras().getInt("schedule_id", Constant.INVALID_ID);
            MyLog.printReceiver("BROADCAST End Schedule for id " + id+ " At time : "+DateUtils.getGMTDate());
            String infoLogStr="BROADCAST"+" End Schedule for id " + id;
            MyLog.printAlarmDetails(context,infoLogStr);
            try {
                // The isInstanceCreated check limits use of the static smInstance to times when
                // the activity exists. Any exception from endSchedule is caught, so the delayed
                // cleanup below is still posted.
                if(MainActivity.isInstanceCreated()){
                    MainActivity.smInstance.endSchedule(id);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // The bean is fetched now, before the delay, and captured as final for the Runnable; a
            // null result skips all cleanup.
            final ScheduleBean curBean = PollManager.getAppManager(context).getScheduleForId(context,id);
            // A Handler built with no Looper argument binds to the current thread's looper, so the
            // delayed task runs on the thread that ran onReceive.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    if(curBean!=null){
                        // Joins the end date (yyyy-MM-dd) and end time (HH:mm:ss) into one
                        // yyyy-MM-dd HH:mm:ss string, which isTimePassed checks against the
                        // current time.
                        String endDate=DateUtils.getFullDateString(curBean.getEndDateStr(),"yyyy-MM-dd",curBean.getEndTime(),"HH:mm:ss","yyyy-MM-dd HH:mm:ss");
                        String infoLogStr="BROADCAST"+" End Schedule for id " + id+ " endDate "+endDate;
                        MyLog.printAlarmDetails(context,infoLogStr);
                        boolean timePassed=DateUtils.isTimePassed(endDate);

                        // A passed end date wins over the repeat flag: an expired repeat schedule
                        // is deleted, not re-armed.
                        if(timePassed){
                            PollManager.getAppManager(context).deleteScheduleDataSetFromDatabaseAndAlarm(context, curBean.getId());
                        }else if(curBean.isRepeatType()){
                            MyLog.printTestinglogs("AlarmEndReceiver","setRepeatAlarm************************************* ");
                            PollManager.getAppManager(context).setRepeatAlarmForStarTime(context,curBean);
                            PollManager.getAppManager(context).setRepeatAlarmForEndTime(context,curBean);
                        }
                    }
                    System.gc();
                }
            }, 2000);

        }
    }
}
