/*
 * On the version alarm, compares the installed versionCode with a required code and a relative
 * file path stored through DeviceInfo. It looks for the file under external storage only when the
 * required code is not -1, the path is non-null and the installed code is lower. If the file is
 * missing, the stored request is cleared. If it is present, the helper app named by
 * APP_PACKAGE_NAME is launched when installed; one second later the APK's signatures are checked
 * against this app's, and it is then installed with pm install -r through su. The stored request
 * is cleared before the signature check, so a rejected or failed install is not tried again by the
 * next alarm unless a new request is stored.
 */
package com.calrenix.votive.displaytvapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.MyLog;
import com.calrenix.votive.displaytvapp.core.PollManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Installs a newer app version from external storage when the version update alarm fires.
 *
 *
 */
public class VersionAlarmManager extends BroadcastReceiver {

    public static final String TAG = "VersionAlarmManager ";
    /**
     * Package whose launcher activity is opened before the install; isAppInstalled looks for it
     * among the device's launcher activities.
     */
    public static final String APP_PACKAGE_NAME = "autostart.votive.com.autostartapp";


    @Override
    public void onReceive(final Context aContext, Intent aIntent)
    {
        String message="version_update_alarm_triggered";
        MyLog.printversionlogs(message);
        MainActivity.appendLog(aContext,System.currentTimeMillis(), message);
        if (aIntent != null) {
            PackageInfo pInfo = null;
            try {
                // Flag 0 asks only for basic package data; versionCode is the only field read from
                // it.
                pInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
            }
            if(pInfo!=null){

                final int versionCode = pInfo.versionCode;
                final int reqVerCode=DeviceInfo.getInstance().getReqVersionCode(aContext);
                final String filePath=DeviceInfo.getInstance().getReqVersionFilePath(aContext);

                MyLog.printversionlogs(TAG + "versionCode--------->" + versionCode);
                MyLog.printversionlogs(TAG + "reqVerCode--------->" + reqVerCode);
                MyLog.printversionlogs(TAG + "filePath--------->" + filePath);

                // Example: installed 12 with required 13 and a path set goes ahead. Required -1
                // (no request), or installed 13, skips everything and leaves the stored values
                // untouched.
                if(reqVerCode!=-1&&filePath!=null&&versionCode<reqVerCode) {

                    // filePath is relative to the external storage root; a stored updates/app.apk
                    // resolves to that root plus /updates/app.apk.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + filePath);
                    MyLog.printversionlogs(TAG + "myfilepath--------->" + file.getAbsolutePath());


                    if (file.exists()) {

                        MyLog.printversionlogs(TAG + "file--------->" + isAppInstalled(aContext));
                        if(isAppInstalled(aContext)) {
                            // Notifications are cleared and MainActivity's handlers stopped only
                            // when the helper app exists, just before it is launched. Any
                            // exception from smInstance, including a null reference, is logged and
                            // the launch still happens.
                            PollManager.getAppManager(aContext).deleteNotificationTable(aContext);
                            try {
                                MainActivity.smInstance.stopallhandlers();
                            }catch (Exception e){
                                MyLog.printTestinglogs(TAG, "onReceive: stopallhandlers");
                                e.printStackTrace();
                            }
                            toLaunchApplication(aContext, APP_PACKAGE_NAME);


                        }



                        // The install runs one second later on this thread's looper, after the
                        // helper app's launch has been requested. waitFor below blocks the
                        // looper's thread until the su process exits.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    MyLog.printversionlogs("version_update_start--------->");

                                    String message="version_update_start";

                                    MainActivity.appendLog(aContext,System.currentTimeMillis(), message);
                                    // The update-start flag is set before any validation and is
                                    // not reset by this method on any outcome.
                                    DeviceInfo.getInstance().setRequestVersionUpdateStart(aContext,true);
                                    String rootpath=Environment.getExternalStorageDirectory().getAbsolutePath() +"/"+filePath;

                                    MyLog.printversionlogs(TAG + "rootpath--------->" + rootpath);
                                    // The request is cleared here, before any check, so every
                                    // outcome below leaves it empty; the catch blocks repeat the
                                    // same reset.
                                    DeviceInfo.getInstance().setRequestVersionCode(aContext,-1);
                                    DeviceInfo.getInstance().setRequestVersionPath(aContext,"");

                                    // If the APK's package name or signer set differs from this
                                    // app's, pm is never run for it; the task returns without a
                                    // toast.
                                    if (!isSignedUpdate(aContext, rootpath)) {
                                        MyLog.printAlarmDetails(aContext, TAG + "Failure. Package not signed as this app");
                                        try {
                                            MainActivity.appendLog(aContext, System.currentTimeMillis(), "version_install_failure_signature");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        return;
                                    }

                                    // quote the path so it is passed to the root shell as a single argument
                                    String quotedPath = "'" + rootpath.replace("'", "'\\''") + "'";
                                    // The command is passed as an argument array, so su receives
                                    // the whole pm line as its -c argument; -r reinstalls over the
                                    // existing app and keeps its data.
                                    Process install = Runtime.getRuntime().exec(new String[] { "su", "-c","pm install -r " + quotedPath });
                                    install.waitFor();
                                    MyLog.printversionlogs(TAG + "install.exitValue()--------->" + install.exitValue());


                                    // Exit value 0 from su means the pm command succeeded. Any
                                    // other code is logged with its value, e.g.
                                    // version_install_failure_exit_code:1.
                                    if(install.exitValue()==0){
                                        Toast.makeText(aContext,
                                                "install successfully!",
                                                Toast.LENGTH_LONG).show();

                                        MyLog.printAlarmDetails(aContext,TAG+"install successfully");
                                        try {
                                            MainActivity.appendLog(aContext, System.currentTimeMillis(), "version_install_successfully");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else{
                                        Toast.makeText(aContext,
                                                "Failure!",
                                                Toast.LENGTH_LONG).show();

                                        MyLog.printAlarmDetails(aContext, TAG +"Failure. Exit code: "+String.valueOf(install.exitValue()));
                                        try {
                                            MainActivity.appendLog(aContext, System.currentTimeMillis(), "version_install_failure_exit_code:" + String.valueOf(install.exitValue()));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    // releases the process and closes its streams
                                    install.destroy();

                                } catch (IOException e) {
                                    // An IOException, for example when su cannot be started, skips
                                    // the toasts and log entries above, and the stored request is
                                    // cleared again.
                                    e.printStackTrace();
                                    MyLog.printAlarmDetails(aContext, TAG +"IOException"+e.getMessage());
                                    MyLog.printversionlogs(TAG+"IOException"+e.getStackTrace());
                                    DeviceInfo.getInstance().setRequestVersionCode(aContext, -1);
                                    DeviceInfo.getInstance().setRequestVersionPath(aContext, "");
                                } catch (InterruptedException e) {
                                    // An interrupt while waiting for su is logged and the request
                                    // cleared, with no toast shown.
                                    e.printStackTrace();
                                    MyLog.printAlarmDetails(aContext, TAG +"InterruptedException"+e.getMessage());
                                    MyLog.printversionlogs(TAG+"InterruptedException"+e.getStackTrace());
                                    DeviceInfo.getInstance().setRequestVersionCode(aContext, -1);
                                    DeviceInfo.getInstance().setRequestVersionPath(aContext, "");
                                }
                            }
                        }, 1000);
                    } else {
                        MyLog.printversionlogs(TAG + "file not exist--------->");

                        // A missing file clears the stored code and path, so the next alarm does
                        // nothing until a new request is stored.
                        DeviceInfo.getInstance().setRequestVersionCode(aContext,-1);
                        DeviceInfo.getInstance().setRequestVersionPath(aContext,"");

                    }
                }

            }


        }
    }



    /**
     * Returns true only when the archive parses, carries at least one signature, names this app's
     * package, and has a signer set equal to the installed app's. An unparsable file, another
     * package name, a missing signer list or a failed lookup of this app returns false.
     */
    private boolean isSignedUpdate(Context aContext, String apkPath) {
        PackageManager pm = aContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !aContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(aContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            // Set comparison ignores order and duplicates; installed {A} against archive {A, B}
            // still fails because the sets differ.
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the package's launcher activity in a new task. When getLaunchIntentForPackage finds no
     * launch intent it returns null, and nothing happens.
     */
    public void toLaunchApplication(Context aContext,String aPackageName) {
        Intent intent = aContext.getPackageManager().getLaunchIntentForPackage(aPackageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aContext.startActivity(intent);
        }
    }

    /**
     * Scans the device's launcher activities and returns true at the first one owned by
     * APP_PACKAGE_NAME. Until then, each other app's label is printed; an empty list gives false.
     */
    public boolean isAppInstalled(Context aContext) {
        boolean isAppInstalled = false;
        PackageManager pm = aContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> launchables = pm.queryIntentActivities(main, 0);
        for (ResolveInfo rInfo : launchables) {
            if(rInfo.activityInfo.applicationInfo.packageName.equals(APP_PACKAGE_NAME)){
                isAppInstalled = true;
                break;
            }else{
                System.out.println("Installed Applications -" + rInfo.activityInfo.applicationInfo.loadLabel(pm).toString());

            }
        }
        return isAppInstalled;
    }
}
