package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertTrue;

import com.calrenix.votive.displaytvapp.core.MainActivity;

import org.junit.Test;

public class StartJobsTest extends AppTestBase {

    @Test
    public void launchWithoutDeviceShowsNoDeviceText() {
        MainActivity activity = launch(null);
        assertTrue(waitUntil(() -> screenText(activity.getWindow().getDecorView()).contains("No device added"), 30));
    }
}
