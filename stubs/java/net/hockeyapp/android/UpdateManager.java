// Stand-in for HockeyApp's UpdateManager: its update service is gone, so it checks for nothing.
package net.hockeyapp.android;

import android.app.Activity;

public class UpdateManager {

    public static void register(Activity activity) {
    }

    public static void unregister() {
    }
}
