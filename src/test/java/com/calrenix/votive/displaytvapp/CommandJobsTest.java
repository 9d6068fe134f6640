package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.calrenix.votive.displaytvapp.core.Adhoc_schedule;
import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.MyFirebaseMessagingService;
import com.calrenix.votive.displaytvapp.core.PollManager;
import com.calrenix.votive.displaytvapp.core.SmileyActivity;
import com.calrenix.votive.displaytvapp.core.Vedio_ImagesActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** Job 11: remote commands by socket.io and by push, queued and run by MainActivity. */
public class CommandJobsTest extends AppTestBase {

    /**
     * One hour in milliseconds, used as an offset from now for the GMT times the server answers
     * carry.
     */
    static final long HOUR = 3600_000L;
    @Test
    public void feedbackCommandOpensTheFeedbackScreen() throws Exception {
        // The answer has to be in place before the command, since command 1 asks get_emoji_images
        // for the feedback screen's content.
        serve("get_emoji_images", ScreenJobsTest.FEEDBACK);
        launchConnected();
        command("1");
        assertTrue(waitUntil(() -> host.activity(SmileyActivity.class) != null, 60));
        // A request log line ends with its JSON body, so the body must be exactly the device id.
        assertTrue(requests("get_emoji_images").get(0).endsWith("{\"device_id\":\"screen-1\"}"));
    }

    @Test
    public void repollCommandPollsAtOnce() throws Exception {
        launchConnected();
        // the socket link stays up past the client's 10 s read timeout: the device registers once
        waitUntil(() -> false, 15);
        // requests reads the whole log written so far, so one line after the 15 s wait means no
        // second registration happened.
        assertEquals(1, requests("add user").size());
        command("2");
        // The first poll-service line comes from the launch, so a second one can only come from
        // the repoll.
        assertTrue(waitUntil(() -> requests("poll-service").size() == 2, 60));
    }

    @Test
    public void sendLogsCommandUploadsTheEnabledLogs() throws Exception {
        // A poll answer with no schedules that enables log type 1. The wait below makes sure the
        // answer was applied before a log line is written.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"is_push\":2,\"poll_hit_interval\":600000,\"log_write_types\":\"1\"}");
        activity = launch("screen-1");
        assertTrue(waitUntil(() -> requests("add user").size() == 1 && DeviceInfo.getInstance().isWriteLogForType(ctx, 1), 40));
        // The marker must turn up in the uploaded log, which shows that the upload carries what
        // was written.
        MainActivity.appendLog(ctx, System.currentTimeMillis(), "status:marker");
        command("3");
        // Uploads of other log types may also appear, so only the one with log_type 1 counts.
        assertTrue(waitUntil(() -> requests("device_log").stream().anyMatch(r -> r.contains("\"log_type\":\"1\"")), 60));
        String upload = requests("device_log").stream().filter(r -> r.contains("\"log_type\":\"1\"")).findFirst().get();
        assertTrue(upload, upload.contains("status:marker"));
    }

    @Test
    public void versionCommandStoresANewerVersionAndArmsItsAlarm() throws Exception {
        // version_number 2 and a device_update_time one hour ahead, in the yyyy-MM-dd HH:mm:ss GMT
        // form that gmt() produces.
        serve("version", "{\"status\":1,\"versions\":{\"version_number\":2,\"file_path\":\"update/app.apk\",\"device_update_time\":\""
                + gmt(HOUR, "yyyy-MM-dd HH:mm:ss") + "\"}}");
        launchConnected();
        command("5");
        // Version 2 is above the installed version 1 (see the version report test), so the app
        // stores it.
        assertTrue(waitUntil(() -> DeviceInfo.getInstance().getReqVersionCode(ctx) == 2, 60));
        assertEquals("update/app.apk", DeviceInfo.getInstance().getReqVersionFilePath(ctx));
        // The alarm is found among Robolectric's scheduled alarms by the receiver class its
        // PendingIntent targets.
        assertTrue(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream().anyMatch(
                a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(VersionAlarmManager.class.getName())));
    }

    @Test
    public void sendVersionCommandReportsTheInstalledVersion() throws Exception {
        launchConnected();
        command("7");
        assertTrue(waitUntil(() -> requests("send_version_status").size() == 1, 60));
        // The installed version is reported as the string "1".
        assertTrue(requests("send_version_status").get(0).contains("\"version_no\":\"1\""));
    }

    @Test
    public void closeCommandClosesTheOpenScreensAtOnce() throws Exception {
        serve("get_emoji_images", ScreenJobsTest.FEEDBACK);
        launchConnected();
        command("1");
        assertTrue(waitUntil(() -> host.activity(SmileyActivity.class) != null, 60));
        SmileyActivity smiley = host.activity(SmileyActivity.class);
        // Type 8 is sent over the socket here, and isFinishing turns true as soon as finish() has
        // been called.
        command("8");
        assertTrue(waitUntil(smiley::isFinishing, 10));

        // and by push
        command("1");
        assertTrue(waitUntil(() -> host.activity(SmileyActivity.class) != null, 60));
        SmileyActivity second = host.activity(SmileyActivity.class);
        // The same type 8 delivered to the push service directly, with no device_id in the
        // message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "8"), null));
        assertTrue(waitUntil(second::isFinishing, 10));
    }

    @Test
    public void imagesAndVideosCommandsOpenTheirScreenWhenTheFolderExists() throws Exception {
        // Only the image folder exists, so command 11 (videos) cannot open its screen.
        storageFile("dynamic_display/adhoc_images/one.png", "png");
        launchConnected();
        command("11");
        // The toast names the missing video folder, with no space after "Sorry".
        assertTrue(waitUntil(() -> ShadowToast.showedToast("Sorrydynamic_display/adhoc_videos folder Not Exist."), 60));
        command("9");
        assertTrue(waitUntil(() -> host.activity(Vedio_ImagesActivity.class) != null, 30));
        // Command 9 opens the media screen with the type extra 12.
        assertEquals(12, host.activity(Vedio_ImagesActivity.class).getIntent().getIntExtra("type", 0));
        // MainActivity and the image screen: the failed video command opened nothing.
        assertEquals(2, host.activities.size());

        storageFile("dynamic_display/adhoc_videos/one.mp4", "mp4");
        command("11");
        assertTrue(waitUntil(() -> host.activities.size() == 3, 30));
        // Once the video folder exists, command 11 opens a third activity, this time with type 11.
        assertEquals(11, host.activities.get(2).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void deleteCommandsRemoveAFoldersFilesOrOneFile() throws Exception {
        File a = storageFile("promo/a.png", "a");
        File b = storageFile("promo/b.png", "b");
        File keep = storageFile("other/keep.png", "k");
        File gone = storageFile("other/gone.png", "g");
        launchConnected();
        // Type 13 deletes every file in folder_name.
        command("13", "folder_name", "promo");
        assertTrue(waitUntil(() -> !a.exists() && !b.exists(), 60));
        // Type 16 deletes only file_name inside folder_name.
        command("16", "folder_name", "other", "file_name", "gone.png");
        assertTrue(waitUntil(() -> !gone.exists(), 30));
        // The other file in the same folder survives.
        assertTrue(keep.exists());
    }

    @Test
    public void sectionUpdateCommandUpdatesSectionsAndSound() throws Exception {
        // The section_update answer that command 14 fetches, carrying the new text.
        serve("section_update", "{\"status\":1,\"text_update1\":\"Pushed text\",\"text_update2\":\"Pushed text\"}");
        launchConnected(SectionJobsTest.section(1, 3, 0f, 1f, SectionJobsTest.text(31, "Before", "Before", 1, 0, 0, null)));
        DeviceInfo.getInstance().setAutoStartApp(ctx, true);
        ViewGroup root = activity.findViewById(R.id.prl_main_root);
        assertShows(root, "Before", 30);
        // No section update happens before the command, so the new text can only come from command
        // 14.
        assertTrue(requests("section_update").isEmpty());
        // The count so far, so that a rise can be put down to command 14.
        int sounds = requests("sound_display").size();
        command("14");
        assertShows(root, "Pushed text", 60);
        assertTrue(requests("sound_display").size() > sounds);
    }

    @Test
    public void refreshCommandReportsClosesScreensAndResetsTheDevice() throws Exception {
        serve("get_emoji_images", ScreenJobsTest.FEEDBACK);
        launchConnected();
        command("1");
        assertTrue(waitUntil(() -> host.activity(SmileyActivity.class) != null, 60));
        SmileyActivity smiley = host.activity(SmileyActivity.class);
        // The feedback screen is finished first, and the refresh then runs on top of MainActivity.
        smiley.finish();
        command("15");
        // A refresh reports itself to update_refresh and asks getTime, once each.
        assertTrue(waitUntil(() -> requests("update_refresh").size() == 1 && requests("getTime").size() == 1, 60));
        // The stored schedules are cleared.
        assertTrue(waitUntil(() -> PollManager.getAppManager(ctx).getAllScheduleList(ctx).isEmpty(), 30));
        // The main screen then shows its update notice.
        assertTrue(screenText(activity.findViewById(R.id.prl_main_root)).contains("System is being update"));
    }

    @Test
    public void adhocCommandOpensTheAdhocSchedule() throws Exception {
        launchConnected();
        command("17", "adhoc_schedule_id", "44");
        assertTrue(waitUntil(() -> requests("getadhocservice").size() == 1, 60));
        // Index 0 is the launched MainActivity, so index 1 is the adhoc screen opened on top of
        // it.
        assertEquals("44", host.activities.get(1).getIntent().getStringExtra("adhoc_schedule_id"));
        assertTrue(host.activities.get(1) instanceof Adhoc_schedule);
        // an answer without a schedule id closes it
        assertTrue(waitUntil(() -> host.activities.get(1).isFinishing(), 20));
        // The schedule id from the command is sent on as schedule_id.
        assertTrue(requests("getadhocservice").get(0).contains("\"schedule_id\":\"44\""));
    }

    @Test
    public void rssCommandReloadsRssSectionsAndLeavesTheQueue() throws Exception {
        serveFile("feed.xml", "<rss><channel><item><title>Story</title></item></channel></rss>".getBytes());
        // A section of type 7 whose one RSS item reads the feed served above.
        launchConnected(SectionJobsTest.section(1, 7, 0f, 1f, "\"rss_item\":[{\"rss_item_id\":71,\"rss_link\":\"${server}/files/feed.xml\","
                + "\"text_size\":18,\"text_color\":\"#FFFFFF\",\"text_lang\":0,\"text_scroll_speed\":10}]"));
        command("19");
        // Queued right behind command 19 to check that the RSS job does not stall the queue.
        command("7");
        assertTrue(waitUntil(() -> requests("rss_section_update").size() == 1, 60));
        // the next command in the queue runs too
        assertTrue(waitUntil(() -> requests("send_version_status").size() == 1, 30));
        // Still one RSS update after the version report, so command 19 ran only once.
        assertEquals(1, requests("rss_section_update").size());
    }

    @Test
    public void rebootCommandAsksTheDeviceShell() throws Exception {
        // DEVICE_SHELL_LOG names a file that collects the device shell's commands. Its length
        // beforehand marks where new text starts.
        File shellLog = new File(System.getenv("DEVICE_SHELL_LOG"));
        long before = shellLog.length();
        launchConnected();
        command("20");
        assertTrue(waitUntil(() -> shellLog.length() > before, 30));
        // Only the text appended since the command is checked.
        assertTrue(new String(Files.readAllBytes(shellLog.toPath()), StandardCharsets.UTF_8).substring((int) before).startsWith("reboot"));
    }

    @Test
    public void contentCommandSendsTheFoldersFileList() throws Exception {
        storageFile("promo/a.png", "aaaa");
        launchConnected();
        command("27", "folder_name", "promo");
        assertTrue(waitUntil(() -> requests("add_content").size() == 1, 60));
        // The folder listing is sent to add_content with one "FileName --> " entry per file.
        assertTrue(requests("add_content").get(0).contains("FileName --> a.png"));
    }

    @Test
    public void garbageCommandDeletesContentNoScheduleUses() throws Exception {
        // Both files sit in the app's content folder, and only used.png is named by a schedule
        // below.
        File used = contentFile("used.png", SectionJobsTest.PNG);
        File unused = contentFile("unused.png", SectionJobsTest.PNG);
        launchConnected(SectionJobsTest.section(1, 1, 0f, 1f, "\"image_flip_interval\":5000,\"image_animation_type\":\"0\","
                + "\"image_data\":[{\"image_id\":11,\"downloadable\":1,\"file_name\":\"used.png\"}]"));
        command("28");
        // Command 28 removes content that no stored schedule names and keeps used.png.
        assertTrue(waitUntil(() -> !unused.exists(), 30));
        assertTrue(used.exists());
    }

    @Test
    public void resetSoundCommandResetsThePlayer() throws Exception {
        launchConnected();
        command("29");
        // Command 29 confirms the reset with this toast, trailing space included.
        assertTrue(waitUntil(() -> ShadowToast.showedToast("Sound Media Player refreshed "), 30));
    }

    @Test
    public void commandsForOtherDevicesOrDuringAnUpdateAreIgnored() throws Exception {
        launchConnected();
        // Sent with the raw helper because it is addressed to another device.
        push("device_id", "screen-2", "type_id", "7");
        // While the system update flag is "true", commands for this device are also dropped, with
        // a toast.
        DeviceInfo.getInstance().setsytem_update(ctx, "true");
        command("7");
        assertTrue(waitUntil(() -> ShadowToast.showedToast("Ignoring Notification !!! "), 30));
        DeviceInfo.getInstance().setsytem_update(ctx, "false");
        // The flag is cleared and the looper runs for 3 s, so anything wrongly queued would have
        // run by then.
        waitUntil(() -> false, 3);
        assertTrue(requests("send_version_status").isEmpty());
        // Neither command was stored as a queued notification.
        assertEquals(0, PollManager.getAppManager(ctx).getNotification_entry_count(ctx));
    }
}
