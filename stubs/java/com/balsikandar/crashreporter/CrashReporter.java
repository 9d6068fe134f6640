// Stand-in for the crash reporter library (not served here). The app only turns its crash
// notification off, and this stand-in shows none.
package com.balsikandar.crashreporter;

public class CrashReporter {

    public static void disableNotification() {
    }
}
