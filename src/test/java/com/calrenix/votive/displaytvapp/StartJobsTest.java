/*
 * Covers launch and MainActivity's settings dialog. The dialog opens on a long click of the
 * connection status view, and saving it stores the device id, base URL and socket URL in
 * DeviceInfo. The tests check the saved values and a blank id refused with a toast. They also
 * check the socket replaced by a new one, and a changed id clearing stored content and polling
 * under the new id.
 */
package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 and 2: launch and the settings dialog. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void launchWithoutDeviceShowsNoDeviceText() {
        // launch(null) starts with no device id stored.
        MainActivity activity = launch(null);
        assertTrue(waitUntil(() -> screenText(activity.getWindow().getDecorView()).contains("No device added"), 30));
    }

    private Dialog openSettings(MainActivity aActivity) {
        // Robolectric's latest dialog is read straight after the long click, so it is the one that
        // click opened.
        aActivity.findViewById(R.id.tv_main_connection_status).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    private void fill(Dialog aDialog, int aId, String aText) {
        ((EditText) aDialog.findViewById(aId)).setText(aText);
    }

    /**
     * Reads MainActivity's private mSocket by reflection, so the socket instances before and after
     * saving can be compared.
     */
    private static io.socket.client.Socket socket(MainActivity aActivity) throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("mSocket");
        field.setAccessible(true);
        return (io.socket.client.Socket) field.get(aActivity);
    }

    @Test
    public void settingsSaveStoresDeviceIdAndUrls() throws Exception {
        MainActivity activity = launch(null);
        // the socket of the start has not connected yet
        io.socket.client.Socket old = socket(activity);
        Dialog dialog = openSettings(activity);
        String baseUrl = "http://127.0.0.1:" + server.getHttpPort() + "/cms/webservices";
        fill(dialog, R.id.et_setting_device_id, "screen-7");
        fill(dialog, R.id.et_setting_device_server_url, baseUrl);
        fill(dialog, R.id.et_socket_setting_device_server_url, "http://127.0.0.1:" + server.getSocketPort());
        dialog.findViewById(R.id.btn_setting_save).performClick();
        // Runs the looper 100 ms so work the save posted to it completes before the checks.
        host.run(Duration.ofMillis(100));

        assertEquals("screen-7", DeviceInfo.getInstance().getDeviceId(ctx));
        assertEquals(baseUrl, DeviceInfo.getInstance().getBaseUrl(ctx));
        assertEquals("http://127.0.0.1:" + server.getSocketPort(), DeviceInfo.getInstance().getSocketBaseUrl(ctx));
        assertFalse(dialog.isShowing());
        // it is let go for a socket to the new address
        assertTrue(socket(activity) != old);
        // The old socket must have no "new message" listener left.
        assertFalse(old.hasListeners("new message"));
    }

    @Test
    public void settingsWithEmptyDeviceIdStayOpen() {
        MainActivity activity = launch(null);
        Dialog dialog = openSettings(activity);
        // An id of only spaces must be refused like an empty one.
        fill(dialog, R.id.et_setting_device_id, "  ");
        dialog.findViewById(R.id.btn_setting_save).performClick();

        assertTrue(ShadowToast.showedToast("Enter valid device id"));
        assertTrue(dialog.isShowing());
        // Nothing is stored, so the device id stays null.
        assertEquals(null, DeviceInfo.getInstance().getDeviceId(ctx));
    }

    @Test
    public void changedDeviceIdResetsContentAndPollsAgain() throws Exception {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\"}");
        MainActivity activity = launch("screen-1");
        // Waits for exactly one poll under screen-1 before changing the id.
        assertTrue(waitUntil(() -> requests("poll-service").size() == 1, 30));
        // A file in the content root that a device id change is expected to remove.
        java.io.File content = new java.io.File(com.calrenix.votive.displaytvapp.Utils.FileStorage.getRootFilePath(ctx), "old.png");
        assertTrue(content.createNewFile());

        Dialog dialog = openSettings(activity);
        fill(dialog, R.id.et_setting_device_id, "screen-2");
        dialog.findViewById(R.id.btn_setting_save).performClick();

        // Saving the new id triggers a second poll under screen-2.
        assertTrue(waitUntil(() -> requests("poll-service").size() == 2, 30));
        assertTrue(requests("poll-service").get(1).contains("\"device_id\":\"screen-2\""));
        // The changed id deleted the stored content.
        assertFalse(content.exists());
    }
}
