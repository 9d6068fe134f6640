// Stand-in for the crash reporter library's CrashUtil (not served here): the crash-log folder.
package com.balsikandar.crashreporter.utils;

import android.os.Environment;

import java.io.File;

public class CrashUtil {

    public static String getDefaultPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "crashReports";
    }
}
