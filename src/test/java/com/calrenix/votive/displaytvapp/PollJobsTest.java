/*
 * Exercises polling and schedule handling end to end. Each test queues a canned JSON reply for a
 * web service endpoint, then launches MainActivity or the poll service for a device id. It then
 * waits until the screen, the recorded requests, the stored schedules or Robolectric's scheduled
 * alarms reach the expected state. Schedules are built from the inherited schedule helper and
 * textSection, with start and end given as millisecond offsets from now in HOUR units. Alarms are
 * picked out by the receiver class their PendingIntent targets and fired by hand, so the start and
 * end receivers run as if their time had come.
 */
package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.PollManager;
import com.calrenix.votive.displaytvapp.core.PollService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** Jobs 3 to 6: polling, status view, schedule playback and schedule alarms. */
public class PollJobsTest extends AppTestBase {

    /**
     * One hour in milliseconds, the unit for the start and end offsets passed to schedule.
     */
    static final long HOUR = 3600_000L;

    /**
     * Builds the JSON of a text section (section_type 3) spanning startX to endX across the top
     * half of the screen (end_y 0.5). The text item id is id times 10, so section 51 gets item
     * 510, and both text values carry the same string. Float arguments concatenate in Java form,
     * so 0f becomes 0.0.
     */
    static String textSection(int id, float startX, float endX, String value) {
        return "{\"id\":" + id + ",\"section_type\":3,\"start_x\":" + startX + ",\"start_y\":0,\"end_x\":" + endX + ",\"end_y\":0.5,"
                + "\"bg_colour\":\"#112233\",\"text_data\":{\"text_item_id\":" + (id * 10) + ",\"text_value1\":\"" + value
                + "\",\"text_value2\":\"" + value + "\",\"text_size\":20,\"text_color\":\"#FFFFFF\",\"text_scrollable\":1,\"text_align\":2}}";
    }

    /**
     * Asks the AlarmManager's Robolectric shadow afresh on each call, so every caller sees the
     * alarms set or cancelled up to that moment.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void pollLaysOutTheCurrentSchedule() throws Exception {
        // The schedule began an hour ago and ends in two, so it is current at launch. Its two
        // sections split the width one quarter to three quarters.
        servePoll(schedule(5, -HOUR, 2 * HOUR, 0, textSection(51, 0f, 0.25f, "Left"), textSection(52, 0.25f, 1f, "Right")));
        MainActivity activity = launch("screen-1");

        ViewGroup root = activity.findViewById(R.id.prl_main_root);
        // Waits for the right section's text before inspecting the layout, because the poll and
        // the layout happen after launch returns.
        assertShows(root, "Right", 40);
        // The first poll request must carry the device id the app was launched with.
        assertTrue(requests("poll-service").get(0).contains("\"device_id\":\"screen-1\""));
        // Frames are expected in section order: child 0 is section 51 and child 1 is section 52.
        FrameLayout left = (FrameLayout) root.getChildAt(0);
        FrameLayout right = (FrameLayout) root.getChildAt(1);
        assertEquals(0f, left.getX(), 0.01);
        // start_x 0.25 places the right frame a quarter of the root width in, for example 480 px
        // on a 1920 px root. The 1 px tolerance covers rounding.
        assertEquals(root.getWidth() / 4f, right.getX(), 1);
        // Width is set as a percent-layout fraction, end_x minus start_x: 0.25 - 0 = 0.25.
        assertEquals(0.25f, ((android.support.percent.PercentRelativeLayout.LayoutParams) left.getLayoutParams()).getPercentLayoutInfo().widthPercent, 0.001);
        // One fragment is expected per section.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        // Showing this schedule is expected to write the system screen brightness as 180.
        assertEquals(180, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // its start and end are armed, the start already past
        assertEquals(1, alarms().size());
    }

    /**
     * Returns the first pending alarm whose PendingIntent's saved intent names the given receiver
     * class, comparing fully qualified class names. It returns null when none matches, which
     * callers assert against or wait on.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> aReceiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(aReceiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Delivers the alarm's PendingIntent at once through the shadow, whatever its trigger time.
     */
    private void fire(ShadowAlarmManager.ScheduledAlarm aAlarm) {
        shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).fireAlarm(aAlarm);
    }

    @Test
    public void startAlarmShowsItsScheduleAndRearmsARepeat() throws Exception {
        // repeats daily since yesterday; today's start is a few seconds ahead
        servePoll(schedule(6, -24 * HOUR + 15000, 72 * HOUR, 1, textSection(61, 0f, 1f, "Later")));
        MainActivity activity = launch("screen-1");
        // The start alarm is set only after the poll reply is handled, so the test waits for it
        // instead of reading it at once.
        assertTrue(waitUntil(() -> alarmFor(AlarmStartReceiver.class) != null, 40));
        ShadowAlarmManager.ScheduledAlarm start = alarmFor(AlarmStartReceiver.class);
        ViewGroup root = activity.findViewById(R.id.prl_main_root);
        // Before the start time, the schedule's text must not be on screen.
        assertFalse(screenText(root).contains("Later"));

        // Firing is held back until the real clock has passed the trigger time, so the current
        // time is after the start when the receiver runs.
        assertTrue(waitUntil(() -> System.currentTimeMillis() > start.getTriggerAtMs(), 20));
        fire(alarmFor(AlarmStartReceiver.class));
        assertShows(root, "Later", 40);
        ShadowAlarmManager.ScheduledAlarm next = alarmFor(AlarmStartReceiver.class);
        // A daily repeat is re-armed exactly one day later: the old trigger plus 24 × 3,600,000 =
        // 86,400,000 ms.
        assertEquals(start.getTriggerAtMs() + 24 * HOUR, next.getTriggerAtMs());
    }

    @Test
    public void endAlarmOnTheLastDayEndsAndDeletesTheSchedule() throws Exception {
        // repeats daily from yesterday; today is its last day and it ends in a few seconds
        servePoll(schedule(7, -25 * HOUR, 15000, 1, textSection(71, 0f, 1f, "Ending")));
        // The schedule started 25 hours ago and its window ends 15 s from now, so it is already
        // showing at launch.
        MainActivity activity = launch("screen-1");
        ViewGroup root = activity.findViewById(R.id.prl_main_root);
        assertShows(root, "Ending", 40);
        // The end alarm must be armed while the schedule shows.
        ShadowAlarmManager.ScheduledAlarm end = alarmFor(AlarmEndReceiver.class);
        assertTrue(end != null);

        assertTrue(waitUntil(() -> System.currentTimeMillis() > end.getTriggerAtMs(), 20));
        fire(alarmFor(AlarmEndReceiver.class));
        // After the end on its last day, the screen falls back to the no-schedule text.
        assertShows(root, "No Schedule", 20);
        // The stored schedule list must become empty, showing the ended schedule was deleted.
        assertTrue(waitUntil(() -> PollManager.getAppManager(ctx).getAllScheduleList(ctx).isEmpty(), 20));
    }

    @Test
    public void defaultScheduleIsPlayedWhenNoneIsCurrent() throws Exception {
        // new command holds only a schedule starting in two hours, and default holds one whose own
        // window ended 47 hours ago. The default is still expected on screen, since nothing under
        // new command is current.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"poll_hit_interval\":600000,\"new command\":["
                + schedule(5, 2 * HOUR, 3 * HOUR, 0, textSection(51, 0f, 1f, "Later on")) + "],\"default\":["
                + schedule(6, -48 * HOUR, -47 * HOUR, 0, textSection(61, 0f, 1f, "Default")) + "]}");
        MainActivity activity = launch("screen-1");
        assertShows(activity.findViewById(R.id.prl_main_root), "Default", 40);
    }

    @Test
    public void pollAsksForAVersionReportAndARefresh() throws Exception {
        // Setting send_version and refresh_device to 1 asks the device to report its version and
        // to refresh.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"poll_hit_interval\":600000,\"send_version\":1,\"refresh_device\":1}");
        launch("screen-1");
        // The version report arrives as its own send_version_status request.
        assertTrue(waitUntil(() -> !requests("send_version_status").isEmpty(), 40));
        // Re-serving the poll without the flags lets the second poll come back plain.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"poll_hit_interval\":600000}");
        // the refresh asks for the server's time and polls again
        assertTrue(waitUntil(() -> !requests("getTime").isEmpty() && requests("poll-service").size() >= 2, 30));
    }

    @Test
    public void pollOfAServiceRestartedWithoutTheScreenIsHandled() throws Exception {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"poll_hit_interval\":600000}");
        // Only the device id is stored; no activity is launched in this test.
        DeviceInfo.getInstance().setDeviceId(ctx, "screen-1");
        // the system restarts the sticky service on its own, with no MainActivity
        ctx.startService(new Intent(ctx, PollService.class));
        // Passes once DeviceInfo reports the first-time API call flag, showing the service ran its
        // poll without a screen to update.
        assertTrue(waitUntil(() -> DeviceInfo.getInstance().isFirstTimeApiCall(ctx), 30));
    }

    @Test
    public void invalidDeviceIdIsShown() throws Exception {
        // A status of 0 is expected to put the server's message on screen.
        serve("poll-service", "{\"status\":0,\"message\":\"INVALID DEVICE ID\"}");
        MainActivity activity = launch("screen-9");
        assertShows(activity.findViewById(R.id.prl_main_root), "INVALID DEVICE ID", 40);
    }
}
