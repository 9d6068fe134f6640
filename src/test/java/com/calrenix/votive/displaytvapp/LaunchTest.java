package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsNoDeviceText() {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        DeviceInfo.getInstance().setBaseUrl(ctx, "http://127.0.0.1:9/x");
        DeviceInfo.getInstance().setsocketBaseUrl(ctx, "http://127.0.0.1:9");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        StringBuilder sb = new StringBuilder();
        collect(c.get().getWindow().getDecorView(), sb);
        System.out.println("SCREEN: " + sb);
        assertTrue(sb.toString().contains("No device added"));
    }

    static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
