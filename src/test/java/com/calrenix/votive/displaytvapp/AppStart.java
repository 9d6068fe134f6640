package com.calrenix.votive.displaytvapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import displayserver.StandInServer;

/**
 * Starts the app under Robolectric, its Android host here (see README):
 * mvn -B test -Dtest=AppStart [-Dstandin=stubs/sample] [-Ddevice_id=..] [-Dbase_url=..]
 * [-Dsocket_base_url=..] [-Dseconds=..] [-Dscreenshot=..]
 * With -Dstandin it first starts the display server stand-in on that data folder and points the
 * settings at it. It sets the host's clock to now, runs the app's main looper at the pace of real
 * time for the given seconds, then prints the texts on screen and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String baseUrl = System.getProperty("base_url", "http://127.0.0.1:9/dynamic_display/webservices");
        String socketUrl = System.getProperty("socket_base_url", "http://127.0.0.1:9");
        StandInServer server = null;
        if (System.getProperty("standin") != null) {
            server = new StandInServer(new File(System.getProperty("standin")), 0, 0);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getHttpPort() + "/dynamic_display/webservices";
            socketUrl = "http://127.0.0.1:" + server.getSocketPort();
            System.out.println("STAND-IN: http://127.0.0.1:" + server.getHttpPort() + " socket.io: " + socketUrl);
        }
        DeviceInfo.getInstance().setBaseUrl(context, baseUrl);
        DeviceInfo.getInstance().setsocketBaseUrl(context, socketUrl);
        if (System.getProperty("device_id") != null) {
            DeviceInfo.getInstance().setDeviceId(context, System.getProperty("device_id"));
        }

        // as a device's, the host's clock shows the current time; it starts at 1970 under Robolectric
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Host host = new Host();
        MainActivity activity = host.start(MainActivity.class, new android.content.Intent(context, MainActivity.class));
        long end = System.currentTimeMillis() + Integer.getInteger("seconds", 20) * 1000L;
        while (System.currentTimeMillis() < end) {
            // the app's timers keep pace with real time: the looper runs up to now
            host.run(Duration.ofMillis(Math.max(0, System.currentTimeMillis() - ShadowSystem.currentTimeMillis())));
            Thread.sleep(10);
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("SCREEN: " + AppTestBase.screenText(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + png.getAbsolutePath());
        if (server != null) {
            System.out.println("REQUEST LOG: " + server.getRequestLog().getAbsolutePath());
            server.stop();
        }
        host.stop();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
