package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.calrenix.votive.displaytvapp.Utils.StorageUtils;
import com.calrenix.votive.displaytvapp.core.BootUpReceiver;
import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.Vedio_ImagesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 15 to 21: sound, logs, version update, clock, push token, garbage clean-up, auto start. */
public class UpkeepJobsTest extends AppTestBase {

    /**
     * One hour in milliseconds, for the times passed to schedule and gmt.
     */
    static final long HOUR = 3600_000L;

    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * First scheduled alarm whose PendingIntent's saved intent names the given receiver class, or
     * null when none does; the tests wait for a non-null result before firing it.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> aReceiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(aReceiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Log text from aLength on; aLength comes from shellLogLength, a byte count, and is used as a
     * character offset, which lines up only while the log holds single-byte characters.
     */
    private String shellLogSince(long aLength) throws Exception {
        String log = new String(Files.readAllBytes(new File(System.getenv("DEVICE_SHELL_LOG")).toPath()), StandardCharsets.UTF_8);
        return log.substring((int) aLength);
    }

    /**
     * Size in bytes; File.length gives 0 while the file does not exist.
     */
    private long shellLogLength() {
        return new File(System.getenv("DEVICE_SHELL_LOG")).length();
    }

    @Test
    public void soundFilesArePlayedInTurnAndMissingOnesSkipped() throws Exception {
        DataSource a = DataSource.toDataSource(storageFile("sounds/a.mp3", "a").getPath());
        DataSource b = DataSource.toDataSource(storageFile("sounds/b.mp3", "b").getPath());
        // the host decodes every sound as half a second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer the app creates, so the data sources they were
        // given can be checked in turn.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Sound 2 names a file that was never stored, so between a and b the app should skip it
        // and show a toast with its id.
        serve("sound_display", "{\"sound_hit\":60000,\"sound_info\":[{\"sound_id\":1,\"file_path\":\"sounds/a.mp3\"},"
                + "{\"sound_id\":2,\"file_path\":\"sounds/missing.mp3\"},{\"sound_id\":3,\"file_path\":\"sounds/b.mp3\"}]}");
        serve("poll-service", "{\"status\":1,\"message\":\"ok\"}");
        launch("screen-1");

        assertTrue(waitUntil(() -> players.stream().anyMatch(p -> a.equals(p.getDataSource())), 60));
        assertTrue(waitUntil(() -> ShadowToast.showedToast("Sound file  with 2 ID is missing"), 20));
        assertTrue(waitUntil(() -> players.stream().anyMatch(p -> b.equals(p.getDataSource())), 20));
        assertTrue(requests("sound_display").get(0).endsWith("{\"device_id\":\"screen-1\"}"));
    }

    @Test
    public void logsAreWrittenByTypeAndUploaded() throws Exception {
        // Log types 1, 3 and 5 are written; the image section has no image_data, which makes the
        // slider fail and puts an entry in the error log.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"is_push\":2,\"poll_hit_interval\":600000,\"log_write_types\":\"1,3,5\","
                + "\"new command\":[" + schedule(9, -HOUR, HOUR, 0, SectionJobsTest.section(1, 1, 0f, 1f, "\"image_flip_interval\":5000")) + "]}");
        serve("device_log", "{\"status\":1}");
        launch("screen-1");
        File dir = new File(Environment.getExternalStorageDirectory(), "DDLog");
        File info = new File(dir, "screen-1.file");
        File errors = new File(dir, "screen-1write.file");
        File polls = new File(dir, "screen-1request.file");
        // an image section without images fails, and the error log says where
        assertTrue(waitUntil(() -> errors.length() > 0 && requests("add user").size() == 1, 40));
        assertTrue(new String(Files.readAllBytes(errors.toPath())).contains("displayImageSlider"));
        // No download log file is made with this type list.
        assertFalse(new File(dir, "screen-1download.file").exists());

        command("3");
        // Three uploads, as many as the types in log_write_types.
        assertTrue(waitUntil(() -> requests("device_log").size() == 3, 60));
        // The error log goes up as type 5, carrying the entry written above.
        String errorUpload = requests("device_log").stream().filter(r -> r.contains("\"log_type\":\"5\"")).findFirst().get();
        assertTrue(errorUpload.contains("displayImageSlider"));
        assertTrue(requests("device_log").stream().anyMatch(r -> r.contains("\"log_type\":\"1\"")));
        assertTrue(waitUntil(() -> errors.length() == 0 && info.length() == 0, 10));

        // a poll that asks for the logs sends every type
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"send_log\":1}");
        // Eight uploads in all: five more after the three above.
        command("2");
        assertTrue(waitUntil(() -> requests("device_log").size() == 8, 60));
        assertTrue(polls.exists());
    }

    @Test
    public void versionAlarmInstallsTheSignedApkThroughTheRootShell() throws Exception {
        // start_time is the GMT clock one hour from now, in the format the app reads; the app
        // schedules the install with an alarm for it.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"version_info\":{\"version_no\":2,\"file_path\":\"update/app.apk\",\"start_time\":\""
                + gmt(HOUR, "yyyy-MM-dd HH:mm:ss") + "\"}}");
        launch("screen-1");
        assertTrue(waitUntil(() -> alarmFor(VersionAlarmManager.class) != null, 40));
        // The requested version is stored now and reset to -1 once the alarm has run, as the last
        // line checks.
        assertEquals(2, DeviceInfo.getInstance().getReqVersionCode(ctx));

        // the host's package manager reads the APK as this app, signed with its key
        File apk = storageFile("update/app.apk", "apk");
        Signature key = new Signature(new byte[]{1, 2, 3, 4});
        // The installed package and the archive carry the same signature, so the signature
        // comparison passes.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = ctx.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(ctx.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);

        // Shell log length before the alarm, so only the install command is compared.
        long shell = shellLogLength();
        alarmManager().fireAlarm(alarmFor(VersionAlarmManager.class));
        assertTrue(waitUntil(() -> ShadowToast.showedToast("install successfully!"), 20));
        // The install runs through su with the APK path single-quoted and -r to replace the
        // installed app.
        assertEquals("su -c pm install -r '" + apk.getPath() + "'\n", shellLogSince(shell));
        assertEquals(-1, DeviceInfo.getInstance().getReqVersionCode(ctx));
    }

    @Test
    public void versionAlarmWithoutTheApkForgetsTheVersion() throws Exception {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"version_info\":{\"version_no\":2,\"file_path\":\"update/none.apk\",\"start_time\":\""
                + gmt(HOUR, "yyyy-MM-dd HH:mm:ss") + "\"}}");
        launch("screen-1");
        assertTrue(waitUntil(() -> alarmFor(VersionAlarmManager.class) != null, 40));
        long shell = shellLogLength();
        alarmManager().fireAlarm(alarmFor(VersionAlarmManager.class));
        // The APK was never stored, so the stored version goes back to -1.
        assertTrue(waitUntil(() -> DeviceInfo.getInstance().getReqVersionCode(ctx) == -1, 10));
        // A pause with a condition that is never true, after which the shell log must still be
        // empty: no install was tried.
        waitUntil(() -> false, 2);
        assertEquals("", shellLogSince(shell));
    }

    @Test
    public void refreshSetsTheClockFromTheServerTime() throws Exception {
        launchConnected();
        long shell = shellLogLength();
        // Command 15 should lead to one getTime request and a date command in the shell log.
        command("15");
        assertTrue(waitUntil(() -> requests("getTime").size() == 1 && shellLogLength() > shell, 60));
        assertTrue(shellLogSince(shell), shellLogSince(shell).startsWith("su< date -s " + gmt(0, "yyyyMMdd") + "."));
    }

    @Test
    public void bootOfAVerifiedDeviceRefreshesTheTimeAndReplays() throws Exception {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"log_write_types\":\"1\"}");
        launch("screen-1");
        // Type 1 logging must be on before the boot, since the info log is read for the boot entry
        // below.
        assertTrue(waitUntil(() -> DeviceInfo.getInstance().isWriteLogForType(ctx, 1), 40));
        DeviceInfo.getInstance().setDeviceVerified(ctx, true);
        long shell = shellLogLength();
        // Called directly, as the system would on boot, after the device is marked verified.
        new BootUpReceiver().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertTrue(waitUntil(() -> requests("time-refresh").size() == 1 && shellLogLength() > shell, 30));
        // the date and the time go to date as one argument
        assertTrue(shellLogSince(shell), shellLogSince(shell).matches("su< date -s '" + gmt(0, "yyyy-MM-dd") + " \\d\\d:\\d\\d:\\d\\d'; \n"));
        assertTrue(new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DDLog/screen-1.file").toPath()))
                .contains("status:system_booted"));
        assertTrue(waitUntil(() -> ShadowToast.showedToast("PlayAfter Type change "), 60));
    }

    @Test
    public void pushTokenIsSentOnResumeAndOnSave() throws Exception {
        MainActivity activity = launch("screen-1");
        // One reg_key request on resume, carrying the token saved under fire_base_reg_id.
        assertTrue(waitUntil(() -> requests("reg_key").size() == 1, 20));
        String token = StorageUtils.getPrefStr(ctx, "fire_base_reg_id");
        assertTrue(requests("reg_key").get(0).contains("\"reg_key\":\"" + token + "\""));

        // A long click on the status view opens the settings dialog, read through ShadowDialog.
        activity.findViewById(R.id.tv_main_connection_status).performLongClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_setting_device_id)).setText("screen-2");
        dialog.findViewById(R.id.btn_setting_save).performClick();
        assertTrue(waitUntil(() -> requests("reg_key").size() == 2, 20));
        String second = requests("reg_key").get(1);
        // The second send keeps the same token but carries the new device id.
        assertTrue(second, second.contains("\"reg_key\":\"" + token + "\"") && second.contains("\"device_id\":\"screen-2\""));
    }

    @Test
    public void garbageAlarmDeletesUnusedContentAndRearms() throws Exception {
        // Only used.png is named in the schedule's image_data.
        File used = contentFile("used.png", SectionJobsTest.PNG);
        File unused = contentFile("unused.png", SectionJobsTest.PNG);
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"poll_hit_interval\":600000,\"garbage_collector_time\":\"" + gmt(HOUR, "HH:mm:ss") + "\","
                + "\"new command\":[" + schedule(9, -HOUR, HOUR, 0, SectionJobsTest.section(1, 1, 0f, 1f, "\"image_flip_interval\":5000,"
                + "\"image_animation_type\":\"0\",\"image_data\":[{\"image_id\":11,\"downloadable\":1,\"file_name\":\"used.png\"}]")) + "]}");
        launch("screen-1");
        assertTrue(waitUntil(() -> alarmFor(GarbageReceiver.class) != null, 40));
        long at = alarmFor(GarbageReceiver.class).getTriggerAtMs();
        // garbage_collector_time was sent as the GMT clock time an hour from now, so the alarm
        // falls about an hour ahead; 2000 ms allows for the time spent before it is set.
        assertEquals(System.currentTimeMillis() + HOUR, at, 2000);

        alarmManager().fireAlarm(alarmFor(GarbageReceiver.class));
        assertTrue(waitUntil(() -> !unused.exists(), 10));
        assertTrue(used.exists());
        // After running, the alarm is set again for the next clean-up.
        assertTrue(alarmFor(GarbageReceiver.class) != null);
    }

    @Test
    public void autoStartBringsMainActivityBack() throws Exception {
        storageFile("dynamic_display/adhoc_images/1.png", "one");
        serve("poll-service", "{\"status\":1,\"message\":\"ok\"}");
        launch("screen-1");
        DeviceInfo.getInstance().setAutoStartApp(ctx, true);
        assertTrue(waitUntil(() -> requests("poll-service").size() == 1, 40));
        // another screen covers MainActivity
        host.start(Vedio_ImagesActivity.class, new Intent(ctx, Vedio_ImagesActivity.class).putExtra("type", 12));
        // Activities started so far; the first one started after this must be MainActivity coming
        // back to the front.
        int started = host.startedActivities.size();
        assertTrue(waitUntil(() -> host.startedActivities.size() > started, 30));
        assertEquals(MainActivity.class.getName(), host.startedActivities.get(started).getComponent().getClassName());
    }
}
