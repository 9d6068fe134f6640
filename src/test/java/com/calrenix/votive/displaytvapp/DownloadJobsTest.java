package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.view.ViewGroup;

import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.MyFirebaseMessagingService;
import com.calrenix.votive.displaytvapp.core.PollManager;
import com.calrenix.votive.displaytvapp.library.Tricks.ViewPagerEx;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Jobs 9 and 10: scheduled downloads and extra downloads. */
public class DownloadJobsTest extends AppTestBase {

    /**
     * One hour in milliseconds.
     */
    static final long HOUR = 3600_000L;

    /**
     * Serves a schedule running from an hour ago to two hours ahead. Its image section names
     * pic.png, and it carries download 501 with status W, due one hour from now.
     */
    private void serveScheduleWithDownload(String fileUrl) throws Exception {
        String download = "{\"download_file_id\":501,\"file_name\":\"pic.png\",\"file_url\":\"" + fileUrl + "\",\"section_id\":1,"
                + "\"section_type_id\":1,\"file_item_id\":11,\"file_status\":\"W\",\"file_start_time\":\"" + gmt(HOUR, "yyyy-MM-dd HH:mm:ss") + "\"}";
        String schedule = schedule(9, -HOUR, 2 * HOUR, 0, SectionJobsTest.section(1, 1, 0f, 1f,
                "\"image_flip_interval\":5000,\"image_animation_type\":\"0\",\"image_data\":[{\"image_id\":11,\"downloadable\":1,\"file_name\":\"pic.png\"}]"));
        // The schedule's closing brace is cut off so that "download" lands inside the same object:
        // "...]}" becomes "...],\"download\":[...]}".
        servePoll(schedule.substring(0, schedule.length() - 1) + ",\"download\":[" + download + "]}");
    }

    /**
     * Waits for the download alarm, checks its time, fires it and returns its intent so that it
     * can be broadcast again.
     */
    private android.content.Intent fireDownloadAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        java.util.function.Supplier<ShadowAlarmManager.ScheduledAlarm> download = () -> alarms.getScheduledAlarms().stream().filter(a ->
                shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(AlarmDownloadReceiver.class.getName())).findFirst().orElse(null);
        assertTrue(waitUntil(() -> download.get() != null, 40));
        ShadowAlarmManager.ScheduledAlarm alarm = download.get();
        // The due time has whole-second precision and is taken before the app arms the alarm, so
        // it may be off by a few seconds.
        assertEquals(System.currentTimeMillis() + HOUR, alarm.getTriggerAtMs(), 5000);
        alarms.fireAlarm(alarm);
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void scheduledDownloadSavesTheFileReportsItAndReplays() throws Exception {
        serveFile("pic.png", SectionJobsTest.PNG);
        serveScheduleWithDownload("${server}/files/pic.png");
        MainActivity activity = launch("screen-1");
        ViewGroup root = activity.findViewById(R.id.prl_main_root);
        android.content.Intent alarm = fireDownloadAlarm();

        // Download progress is shown on the main screen.
        assertShows(root, "pic.png : 100% Done", 20);
        // Downloads without a folder name are saved under dd_folder on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "dd_folder/pic.png");
        assertArrayEquals(SectionJobsTest.PNG, Files.readAllBytes(saved.toPath()));
        assertTrue(waitUntil(() -> requests("update_download").size() == 1, 10));
        String report = requests("update_download").get(0);
        // The report carries the file id, status S for success and the device id.
        assertTrue(report, report.contains("\"download_file_id\":\"501\"") && report.contains("\"status\":\"S\"") && report.contains("\"device_id\":\"screen-1\""));
        // The stored download record is set to S as well.
        assertEquals("S", PollManager.getAppManager(ctx).getDownloadBeanForId(ctx, 501).getStatusStr());
        // the schedule plays again, now with the downloaded image
        assertTrue(waitUntil(() -> !find(root, ViewPagerEx.class).isEmpty()
                && find(root, ViewPagerEx.class).get(0).getAdapter().getCount() == 1, 20));

        // a file that is already there is not fetched again
        ctx.sendBroadcast(alarm);
        assertTrue(waitUntil(() -> requests("update_download").size() == 2, 20));
        // The request log matches by path suffix, so this counts the GETs of /files/pic.png: still
        // one.
        assertEquals(1, requests("pic.png").size());
    }

    @Test
    public void failingDownloadIsRetriedThenReportedFailed() throws Exception {
        serveScheduleWithDownload("${server}/files/missing.png");
        launch("screen-1");
        fireDownloadAlarm();

        assertTrue(waitUntil(() -> requests("update_download").size() == 1, 30));
        assertTrue(requests("update_download").get(0).contains("\"status\":\"F\""));
        // Four fetches in all are made before F is reported.
        assertEquals(4, requests("missing.png").size());
        assertEquals("F", PollManager.getAppManager(ctx).getDownloadBeanForId(ctx, 501).getStatusStr());
    }

    @Test
    public void stalledDownloadTimesOutAndIsTriedAgain() throws Exception {
        // a server that sends the headers of the file, then nothing
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // Holds every handler open until the test ends, so the response never completes.
        java.util.concurrent.CountDownLatch end = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpServer stalling = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        stalling.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        stalling.createContext("/", exchange -> {
            asked.incrementAndGet();
            // Announces a 1000-byte body and sends none of it, so the app's read can only end by
            // timing out.
            exchange.sendResponseHeaders(200, 1000);
            try {
                end.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        stalling.start();
        try {
            serveScheduleWithDownload("http://127.0.0.1:" + stalling.getAddress().getPort() + "/pic.png");
            launch("screen-1");
            fireDownloadAlarm();
            // A second request shows that the stalled fetch timed out and was retried.
            assertTrue(waitUntil(() -> asked.get() == 2, 50));
        } finally {
            // Released before stop(0), so the blocked handler threads can close their exchanges.
            end.countDown();
            stalling.stop(0);
        }
    }

    @Test
    public void extraDownloadPutsFilesIntoTheirFolders() throws Exception {
        // A poll answer with no schedules.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\"}");
        serveFile("promo.png", SectionJobsTest.PNG);
        serveFile("notes.txt", "notes".getBytes());
        // One file names the folder "promo". The other names none and so goes to dd_folder.
        serve("download", "{\"status\":1,\"downloads\":["
                + "{\"download_file_id\":601,\"file_name\":\"promo.png\",\"file_url\":\"${server}/files/promo.png\",\"file_folder_name\":\"promo\"},"
                + "{\"download_file_id\":602,\"file_name\":\"notes.txt\",\"file_url\":\"${server}/files/notes.txt\"}]}");
        launch("screen-1");
        // The first poll has to finish before the push, so that the command runs after startup.
        assertTrue(waitUntil(() -> requests("poll-service").size() == 1, 30));

        // command 4 arrives as a push message and runs from the queue
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // a data message without a type is let by
        push.onMessageReceived(new RemoteMessage(Collections.singletonMap("folder_name", "promo"), null));
        // Type 4 makes the app fetch the download list and then the files.
        push.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "4"), null));
        File promo = new File(Environment.getExternalStorageDirectory(), "promo/promo.png");
        File notes = new File(Environment.getExternalStorageDirectory(), "dd_folder/notes.txt");
        // Compared by length, since the files arrive in the background: the text file is 5 bytes.
        assertTrue(waitUntil(() -> promo.length() == SectionJobsTest.PNG.length && notes.length() == 5, 60));
        // The download request sends only the device id.
        assertTrue(requests("download").get(0).endsWith("{\"device_id\":\"screen-1\"}"));
    }
}
