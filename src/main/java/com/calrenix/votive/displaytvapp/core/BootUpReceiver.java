/*
 * Shows a toast and logs a "system_booted" status entry. For a verified device it also flags a
 * boot-time refresh, applies the 24-hour clock format and requests a time refresh from the server.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BootUpReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {


        Toast.makeText(context,
                "BootComplete",
                Toast.LENGTH_LONG).show();
        MainActivity.appendLog(context, System.currentTimeMillis(), "status:system_booted");

        boolean userVerified = DeviceInfo.getInstance().isDeviceVerified(context);
        MyLog.printReceiver("BootUpReceiver userVerified--------->" + userVerified);

        // An unverified device gets only the toast and the log entry.
        if (userVerified) {
            DeviceInfo.getInstance().setBootTimeRefresh(context, true);

            PollManager.apply24hourformat(context);
            PollManager.getAppManager(context).httpRequestForTimeRefresh(context);
        }

    }


}
