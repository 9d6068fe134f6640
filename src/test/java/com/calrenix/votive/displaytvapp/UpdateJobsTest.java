/*
 * Robolectric tests that run MainActivity against canned server answers and check what the screen
 * shows and what the app sends back. The first test moves the base URL from the served address to
 * a closed port, then to a local server that answers 500, and reads the status view's background
 * drawable after each move. The second counts isPush checks before and after the activity
 * finishes. The last two serve section_update and rss_section_update answers and check that the
 * new text, table cell and feed reach both the screen and the stored schedule.
 */
package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calrenix.votive.displaytvapp.Bean.SectionBean;
import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.PollManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

/** Jobs 3 and 8: the status view, and section updates from the server. */
public class UpdateJobsTest extends AppTestBase {

    /**
     * One hour in milliseconds, the unit of the offsets handed to schedule here.
     */
    static final long HOUR = 3600_000L;

    /**
     * Resource id the view's background drawable was created from, read through its Robolectric
     * shadow, or 0 when there is no background, so the waits can compare it with R.drawable ids
     * before any background is set.
     */
    private static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void statusViewFollowsTheServerConnection() throws Exception {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"is_push\":1,\"poll_hit_interval\":20000}");
        MainActivity activity = launch("screen-1");
        View status = activity.findViewById(R.id.tv_main_connection_status);
        assertTrue(waitUntil(() -> background(status) == R.drawable.connected, 40));

        // nothing listens at the server's address: the next /isPush? check finds no connection
        DeviceInfo.getInstance().setBaseUrl(ctx, "http://127.0.0.1:9/dynamic_display/webservices");
        assertTrue(waitUntil(() -> background(status) == R.drawable.disconnected, 40));

        // a server that answers with an error
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 500 with no body: the server is reachable but fails, which
            // the status view must tell apart from the closed port above.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // The server was bound to port 0, so the system picked a free port, read back here
            // once it runs.
            DeviceInfo.getInstance().setBaseUrl(ctx, "http://127.0.0.1:" + failing.getAddress().getPort() + "/webservices");
            assertTrue(waitUntil(() -> background(status) == R.drawable.server_disconnected, 40));
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void connectionChecksEndWithTheScreen() throws Exception {
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"is_push\":1,\"poll_hit_interval\":2000}");
        DeviceInfo.getInstance().setApiCallType(ctx, 1);
        DeviceInfo.getInstance().setPollRequestInterval(ctx, 2000);
        MainActivity activity = launch("screen-1");
        // At least two checks show that they repeat while the screen is open.
        assertTrue(waitUntil(() -> requests("isPush").size() >= 2, 20));
        activity.finish();
        // The condition is never true, so this is a plain pause that lets a check already under
        // way be logged before the count is taken.
        waitUntil(() -> false, 1);
        int checks = requests("isPush").size();
        waitUntil(() -> false, 5);
        assertEquals(checks, requests("isPush").size());
    }

    @Test
    public void textAndTableUpdatesAreShownAndStored() throws Exception {
        // text_data_save and cell_data_save are 2, which the storing checks at the end rely on;
        // both sections have an update_interval of 3000 ms.
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"poll_hit_interval\":600000,\"text_data_save\":2,\"cell_data_save\":2,"
                + "\"new command\":[" + schedule(9, -HOUR, HOUR, 0,
                SectionJobsTest.section(1, 3, 0f, 0.5f, "\"update_interval\":3000," + SectionJobsTest.text(31, "Old one", "Old two", 1, 0, 0, null)),
                SectionJobsTest.section(2, 5, 0.5f, 1f, "\"update_interval\":3000,\"page_flip_interval\":60000,\"text_flip_interval\":60000,\"table_data\":[" + SectionJobsTest.cell(41, 1, 1, "Old cell", "Old cell") + "]")) + "]}");
        // One answer serves every section_update request, so both sections take their new values
        // from it; the cell keeps id 41 so it matches the cell it replaces.
        serve("section_update", "{\"status\":1,\"text_update1\":\"New one\",\"text_update2\":\"New two\","
                + "\"table_update\":[{\"id\":41,\"text_value1\":\"New cell\",\"text_value2\":\"New cell\",\"text_size\":14,\"text_color\":\"#000000\"}]}");
        MainActivity activity = launch("screen-1");
        ViewGroup root = activity.findViewById(R.id.prl_main_root);

        assertShows(root, "New cell", 40);
        assertShows(root, "New one", 20);
        assertShows(root, "New two", 20);
        // sent again every update interval
        assertTrue(waitUntil(() -> requests("section_update").stream().filter(r -> r.contains("\"section_id\":\"1\"")).count() >= 3, 30));
        // stored, as the save indexes are 2
        SectionBean text = PollManager.getAppManager(ctx).getScheduleForId(ctx, 9).getSectionList().get(0);
        assertEquals("New one", text.getTextData().getTextValue());
        assertEquals("New two", text.getTextData().getTextValue2());
        SectionBean table = PollManager.getAppManager(ctx).getScheduleForId(ctx, 9).getSectionList().get(1);
        assertEquals("New cell", table.getTableData().get(0).getFirstTextValue());
    }

    @Test
    public void rssSectionLoadsTheFeedFromTheUpdatedLink() throws Exception {
        serveFile("old.xml", "<rss><channel><item><title>Old story</title></item></channel></rss>".getBytes());
        serveFile("new.xml", "<rss><channel><item><title>New story</title></item></channel></rss>".getBytes());
        serve("poll-service", "{\"status\":1,\"message\":\"ok\",\"is_push\":1,\"poll_hit_interval\":600000,\"new command\":[" + schedule(9, -HOUR, HOUR, 0,
                SectionJobsTest.section(1, 7, 0f, 1f, "\"rss_item\":[{\"rss_item_id\":71,\"rss_link\":\"${server}/files/old.xml\","
                        + "\"text_size\":18,\"text_color\":\"#FFFFFF\",\"text_lang\":0,\"text_scroll_speed\":10}]")) + "]}");
        serve("rss_section_update", "{\"status\":1,\"rsslink\":\"${server}/files/new.xml\"}");
        MainActivity activity = launch("screen-1");
        ViewGroup root = activity.findViewById(R.id.prl_main_root);
        assertShows(root, "Old story", 40);
        // The old feed is shown without any rss_section_update request, so the request checked
        // below comes from the broadcast.
        assertTrue(requests("rss_section_update").isEmpty());

        activity.sendBroadcast(new Intent("displaytvapp.RSSsectionupdate"));
        assertShows(root, "New story", 20);
        // A logged request is method, path, then the form fields as JSON; splitting on the first
        // two spaces leaves the fields as the third part.
        assertEquals("{\"section_id\":\"1\"}", requests("rss_section_update").get(0).split(" ", 3)[2]);
        // The stored link has ${server} already expanded into the server's address.
        assertEquals("http://127.0.0.1:" + server.getHttpPort() + "/files/new.xml",
                PollManager.getAppManager(ctx).getScheduleForId(ctx, 9).getSectionList().get(0).getmRSS_ItemList().get(0).getMrsslink());
    }
}
