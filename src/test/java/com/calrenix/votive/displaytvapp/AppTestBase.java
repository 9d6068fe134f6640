package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenix.votive.displaytvapp.core.Application;
import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.PollManager;
import com.calrenix.votive.displaytvapp.core.PollService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import displayserver.StandInServer;

/**
 * Runs the app under Robolectric against the display server stand-in, started on a data folder
 * of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Context ctx;
    protected File data;
    protected StandInServer server;
    protected final Host host = new Host();

    @Before
    public void startServer() throws Exception {
        resetStatics();
        ctx = RuntimeEnvironment.getApplication();
        data = tmp.newFolder("data");
        server = new StandInServer(data, 0, 0);
        server.start();
        DeviceInfo.getInstance().setBaseUrl(ctx, "http://127.0.0.1:" + server.getHttpPort() + "/dynamic_display/webservices");
        DeviceInfo.getInstance().setsocketBaseUrl(ctx, "http://127.0.0.1:" + server.getSocketPort());
    }

    @After
    public void stopServer() throws Exception {
        host.stop();
        server.stop();
        Application.getInstance().getRequestQueue().stop();
        Thread.setDefaultUncaughtExceptionHandler(null);
        resetStatics();
    }

    // the app keeps its managers in static fields, which outlive one test's Android environment
    private static void resetStatics() throws Exception {
        PollManager.smAppManager = null;
        Field helper = PollManager.class.getDeclaredField("mDatabaseHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        MainActivity.smInstance = null;
        PollService.instance = null;
    }

    /** The answer the stand-in gives to a POST of that endpoint. */
    protected void serve(String endpoint, String json) throws IOException {
        Files.write(new File(data, endpoint + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A file the stand-in serves by GET under /files/. */
    protected void serveFile(String name, byte[] content) throws IOException {
        File file = new File(data, "files/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

    /** Sends a command over socket.io, as the display server does: POST /push on the stand-in. */
    protected void push(String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + server.getHttpPort() + "/push").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        connection.getInputStream().readAllBytes();
        connection.disconnect();
    }

    protected MainActivity activity;

    /** Launches with call type 2 and waits until the socket has registered the device. */
    protected void launchConnected(String... sections) throws Exception {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"is_push\":2,\"poll_hit_interval\":600000,\"new command\":["
                + schedule(9, -3600_000L, 3600_000L, 0, sections.length > 0 ? sections : new String[]{PollJobsTest.textSection(1, 0f, 1f, "Playing")}) + "]}");
        activity = launch("screen-1");
        assertTrue(waitUntil(() -> requests("add user").size() == 1 && PollManager.getAppManager(ctx).getAllScheduleList(ctx).size() == 1, 40));
        assertTrue(requests("add user").get(0).contains("\"device_id\":\"screen-1\""));
        // with call type 2 the socket status view shows the socket's state
        View socketStatus = activity.findViewById(R.id.tv_main_connection_status1);
        assertTrue(waitUntil(() -> socketStatus.getVisibility() == View.VISIBLE && socketStatus.getBackground() != null
                && shadowOf(socketStatus.getBackground()).getCreatedFromResId() == R.drawable.connected, 10));
    }

    protected void command(String type, String... fields) throws Exception {
        String[] all = new String[fields.length + 4];
        all[0] = "device_id";
        all[1] = "screen-1";
        all[2] = "type_id";
        all[3] = type;
        System.arraycopy(fields, 0, all, 4, fields.length);
        push(all);
    }

    protected File storageFile(String path, String content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A GMT date or time, offset from now, in the server's pattern. */
    protected static String gmt(long offsetMillis, String pattern) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return format.format(new java.util.Date(System.currentTimeMillis() + offsetMillis));
    }

    /** A schedule from one offset to another (in ms from now), with the given sections. */
    protected static String schedule(int id, long fromMillis, long toMillis, int repeat, String... sections) {
        return "{\"id\":" + id + ",\"name\":\"Schedule " + id + "\",\"brightness\":180,\"repeat_schedule\":" + repeat
                + ",\"start_date\":\"" + gmt(fromMillis, "yyyy-MM-dd") + "\",\"start_time\":\"" + gmt(fromMillis, "HH:mm:ss")
                + "\",\"end_date\":\"" + gmt(toMillis, "yyyy-MM-dd") + "\",\"end_time\":\"" + gmt(toMillis, "HH:mm:ss")
                + "\",\"section\":[" + String.join(",", sections) + "]}";
    }

    /** A poll answer whose "new command" list holds the schedules. */
    protected void servePoll(String... schedules) throws IOException {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"poll_hit_interval\":600000,\"new command\":[" + String.join(",", schedules) + "]}");
    }

    protected MainActivity launch(String deviceId) {
        if (deviceId != null) {
            DeviceInfo.getInstance().setDeviceId(ctx, deviceId);
        }
        return host.start(MainActivity.class, new android.content.Intent(ctx, MainActivity.class));
    }

    /** Runs the main looper while real time passes, until the condition holds. */
    protected boolean waitUntil(BooleanSupplier condition, int seconds) {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < deadline) {
            host.run(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Waits until the view shows the text; fails with what it shows instead. */
    protected void assertShows(View view, String text, int seconds) {
        if (!waitUntil(() -> screenText(view).contains(text), seconds)) {
            throw new AssertionError("\"" + text + "\" not on screen: " + screenText(view));
        }
    }

    /** The lines of the stand-in's request log whose path ends with the endpoint. */
    protected List<String> requests(String endpoint) {
        List<String> found = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(server.getRequestLog().toPath())) {
                if (line.substring(line.indexOf(' ') + 1, line.indexOf(" {")).endsWith(endpoint)) {
                    found.add(line);
                }
            }
        } catch (IOException e) {
            // no request yet
        }
        return found;
    }

    /** The views of that class under the view, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> find(View view, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), cls));
            }
        }
        return found;
    }

    /** A file in the app's content folder, where schedules find their downloaded media. */
    protected File contentFile(String name, byte[] content) throws IOException {
        File file = new File(com.calrenix.votive.displaytvapp.Utils.FileStorage.getRootFilePath(ctx), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /** The visible texts under the view, joined by " | ". */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
