package com.calrenix.votive.displaytvapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrenix.votive.displaytvapp.core.PollManager;

/**
 * Fired by the garbage collector alarm. It deletes the content files that no stored schedule uses
 * and arms the alarm again for the next day.
 */
public class GarbageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context aContext, Intent aIntent) {
        PollManager.getAppManager(aContext).garbage_functionality_via_notification(aContext);
        PollManager.getAppManager(aContext).resetGarbageCollectorAlarm(aContext);
    }
}
