// Stand-in for HockeyApp's CrashManager: its crash service is gone, so registering sends nothing.
package net.hockeyapp.android;

import android.content.Context;

public class CrashManager {

    public static void register(Context context) {
    }
}
