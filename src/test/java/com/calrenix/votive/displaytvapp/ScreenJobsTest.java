/*
 * Drives the screens opened by remote commands. The app is launched and connected as screen-1, and
 * the inherited command helper sends a command number with optional extra fields. Command 1 opens
 * feedback (SmileyActivity), 9 and 11 open images and videos (Vedio_ImagesActivity), 17 opens an
 * adhoc schedule (Adhoc_schedule), and 8 closes the images and adhoc screens. Tests serve replies
 * for the endpoints these screens call and place media under external storage folders. They then
 * check the views, the JSON sent back and whether the activity finishes. ERROR and request are
 * hand-built WebView objects passed straight to the adhoc web section's WebViewClient.
 */
package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrenix.votive.displaytvapp.core.Adhoc_schedule;
import com.calrenix.votive.displaytvapp.core.DeviceInfo;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.SmileyActivity;
import com.calrenix.votive.displaytvapp.core.ThankYouActivity;
import com.calrenix.votive.displaytvapp.core.Vedio_ImagesActivity;
import com.calrenix.votive.displaytvapp.library.Tricks.ViewPagerEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** Jobs 12 to 14: the feedback, images/videos and adhoc schedule screens. */
public class ScreenJobsTest extends AppTestBase {

    /**
     * Feedback reply with two emoji, each with English and Arabic texts and its own text size and
     * colour, all as strings. The screen must parse these, for example size "20" for e2.
     */
    static final String FEEDBACK = "{\"status\":1,\"bg_color\":\"#FFFFFF\",\"banner_image_url\":\"banner.png\",\"background_image\":\"\","
            + "\"emoji\":[{\"id\":\"e1\",\"image_url\":\"smile.png\",\"ref_text_en\":\"Good\",\"ref_text_ar\":\"جيد\",\"text_size\":\"16\",\"text_color\":\"#112233\"},"
            + "{\"id\":\"e2\",\"image_url\":\"sad.png\",\"ref_text_en\":\"Bad\",\"ref_text_ar\":\"سيئ\",\"text_size\":\"20\",\"text_color\":\"#445566\"}]}";

    /**
     * Serves the emoji reply before sending command 1, then waits for SmileyActivity because it
     * starts after command returns.
     */
    private SmileyActivity openFeedback() throws Exception {
        serve("get_emoji_images", FEEDBACK);
        launchConnected();
        command("1");
        assertTrue(waitUntil(() -> host.activity(SmileyActivity.class) != null, 60));
        return host.activity(SmileyActivity.class);
    }

    @Test
    public void feedbackIsSentAndThankedThenMainComesBack() throws Exception {
        serve("save_feedback", "{\"status\":1,\"message\":\"Thank you for your feedback\"}");
        SmileyActivity smiley = openFeedback();
        // one slot per emoji, with its texts in their size and colour
        assertEquals(View.VISIBLE, smiley.findViewById(R.id.ll2).getVisibility());
        // With two emoji, slot ll2 is expected visible and slot ll3 hidden.
        assertEquals(View.GONE, smiley.findViewById(R.id.ll3).getVisibility());
        TextView english = smiley.findViewById(R.id.b2);
        TextView arabic = smiley.findViewById(R.id.b3);
        // b2 and b3 carry the second emoji's texts.
        assertEquals("Bad", english.getText().toString());
        assertEquals("سيئ", arabic.getText().toString());
        assertEquals(20f, english.getTextSize(), 0.1);
        // The Arabic text is expected 6 larger than the served size, so 20 becomes 26, while the
        // English text keeps 20.
        assertEquals(26f, arabic.getTextSize(), 0.1);
        assertEquals(Color.parseColor("#445566"), english.getCurrentTextColor());

        // Clicking the English text of emoji e2 chooses that emoji.
        english.performClick();
        assertTrue(waitUntil(() -> host.activity(ThankYouActivity.class) != null, 20));
        String sent = requests("save_feedback").get(0);
        // The saved feedback must carry the chosen emoji's id, both of its texts and the device
        // id.
        assertTrue(sent, sent.contains("\"button_id\":\"e2\"") && sent.contains("\"ref_text_en\":\"Bad\"")
                && sent.contains("\"ref_text_ar\":\"سيئ\"") && sent.contains("\"device_id\":\"screen-1\""));
        // The feedback screen finishes once the thank-you screen is started.
        assertTrue(smiley.isFinishing());
        ThankYouActivity thanks = host.activity(ThankYouActivity.class);
        // The thank-you screen shows the message from the save_feedback reply.
        assertEquals("Thank you for your feedback", ((TextView) thanks.findViewById(R.id.message)).getText().toString());

        // The count of started activities is taken first, so the activity started after the
        // thank-you screen finishes can be read at that index. It must be MainActivity.
        int started = host.startedActivities.size();
        assertTrue(waitUntil(thanks::isFinishing, 10));
        assertEquals(MainActivity.class.getName(), host.startedActivities.get(started).getComponent().getClassName());
    }

    @Test
    public void failedFeedbackLeavesTheFeedbackScreenUp() throws Exception {
        // A status of 0 marks the save as failed.
        serve("save_feedback", "{\"status\":0,\"message\":\"Not saved\"}");
        SmileyActivity smiley = openFeedback();
        smiley.findViewById(R.id.a1).performClick();
        // The click must still produce exactly one save_feedback request.
        assertTrue(waitUntil(() -> requests("save_feedback").size() == 1, 20));
        // Waits the whole timeout on a condition that never holds, so any delayed reaction would
        // have happened before the checks below.
        waitUntil(() -> false, 2);
        assertFalse(smiley.isFinishing());
        assertEquals(null, host.activity(ThankYouActivity.class));
    }

    @Test
    public void imagesScreenSlidesTheAdhocImagesUntilClosed() throws Exception {
        // Two files in the adhoc images folder of external storage become the slides.
        storageFile("dynamic_display/adhoc_images/1.png", "one");
        storageFile("dynamic_display/adhoc_images/2.png", "two");
        launchConnected();
        // A 2000 ms flip interval lets the pager move from item 0 to item 1 within the wait below.
        DeviceInfo.getInstance().set_ADHOC_Image_flip_interval(ctx, 2000);
        // Command 9 opens the images screen.
        command("9");
        assertTrue(waitUntil(() -> host.activity(Vedio_ImagesActivity.class) != null, 60));
        Vedio_ImagesActivity screen = host.activity(Vedio_ImagesActivity.class);
        ViewPagerEx pager = find(screen.getWindow().getDecorView(), ViewPagerEx.class).get(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(waitUntil(() -> pager.getCurrentItem() == 1, 20));

        // Command 8 closes it.
        command("8");
        assertTrue(waitUntil(screen::isFinishing, 20));
    }

    @Test
    public void videosScreenLoopsTheAdhocVideosAndClosesWhenEmpty() throws Exception {
        File empty = new File(android.os.Environment.getExternalStorageDirectory(), "dynamic_display/adhoc_videos");
        // mkdirs returns true only if it creates the folder, so the videos folder starts out
        // empty.
        assertTrue(empty.mkdirs());
        launchConnected();
        // The video log read at the end of this test is expected with log write type "2" set.
        DeviceInfo.getInstance().setLogWriteTypeString(ctx, "2");
        command("11");
        // With no videos, command 11 is expected to start a second activity, index 1 after
        // MainActivity, that finishes by itself.
        assertTrue(waitUntil(() -> host.activities.size() == 2 && host.activities.get(1).isFinishing(), 60));

        storageFile("dynamic_display/adhoc_videos/a.mp4", "a");
        storageFile("dynamic_display/adhoc_videos/b.mp4", "b");
        // With two videos present, command 11 opens the player again.
        command("11");
        assertTrue(waitUntil(() -> host.activity(Vedio_ImagesActivity.class) != null, 60));
        Vedio_ImagesActivity screen = host.activity(Vedio_ImagesActivity.class);
        ShadowVideoView video = shadowOf(find(screen.getWindow().getDecorView(), VideoView.class).get(0));
        // a.mp4 is expected to play first.
        assertTrue(video.getVideoPath().endsWith("a.mp4"));
        assertTrue(waitUntil(() -> video.getCurrentVideoState() == ShadowVideoView.START, 5));
        // a window over the screen pauses the video, which plays on when it goes
        host.pauseAndResumeTop();
        // After the pause and resume, the video is back in the START state.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Each completion moves to the next file, and after b.mp4 the list wraps back to a.mp4.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(video.getVideoPath().endsWith("b.mp4"));
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(video.getVideoPath().endsWith("a.mp4"));
        // The log file name is the device id followed by video.file, and it must record b.mp4 as
        // complete.
        File log = new File(android.os.Environment.getExternalStorageDirectory(), "DDLog/screen-1video.file");
        assertTrue(new String(java.nio.file.Files.readAllBytes(log.toPath())).contains("video_name:b.mp4 ,status:complete"));
    }

    /**
     * A connection-refused error fed to onReceivedError below.
     */
    static final WebResourceError ERROR = new WebResourceError() {
        public int getErrorCode() {
            return WebViewClient.ERROR_CONNECT;
        }

        public CharSequence getDescription() {
            return "net::ERR_CONNECTION_REFUSED";
        }
    };

    /**
     * Builds a GET request for a script URL. aMainFrame decides whether the failure belongs to the
     * page itself or to one of its parts.
     */
    static WebResourceRequest request(boolean aMainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1/part.js");
            }

            public boolean isForMainFrame() {
                return aMainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }

    @Test
    public void adhocScheduleShowsItsSectionsWithUpdatesUntilClosed() throws Exception {
        // Adhoc reply with three sections: a text section (type 3) and a table section (type 5),
        // both with a 3000 ms update interval, and a web page section (type 4). ${server} is the
        // test server's address placeholder, reusing SectionJobsTest's builders.
        serve("getadhocservice", "{\"schedule_id\":\"44\",\"schedule_name\":\"Adhoc\",\"section\":["
                + SectionJobsTest.section(1, 3, 0f, 0.5f, "\"update_interval\":3000," + SectionJobsTest.text(31, "Adhoc text", "Adhoc text", 1, 0, 0, null)) + ","
                + SectionJobsTest.section(2, 5, 0.5f, 1f, "\"update_interval\":3000,\"page_flip_interval\":60000,\"text_flip_interval\":60000,"
                + "\"table_data\":[" + SectionJobsTest.cell(41, 1, 1, "Adhoc cell", "Adhoc cell") + "]") + ","
                + SectionJobsTest.section(3, 4, 0f, 0.5f, "\"web_url\":\"${server}/files/page.html\",\"web_refresh_interval\":600000") + "]}");
        // The update reply carries new text values and new text for table cell 41.
        serve("adhoc_section_update", "{\"status\":1,\"text_update1\":\"Updated text\",\"text_update2\":\"Updated text\","
                + "\"table_update\":[{\"id\":41,\"text_value1\":\"Updated cell\",\"text_value2\":\"Updated cell\",\"text_size\":14,\"text_color\":\"#000000\"}]}");
        launchConnected();
        // Command 17 carries the adhoc schedule id 44 as an extra field.
        command("17", "adhoc_schedule_id", "44");
        assertTrue(waitUntil(() -> host.activity(Adhoc_schedule.class) != null, 60));
        Adhoc_schedule adhoc = host.activity(Adhoc_schedule.class);
        View root = adhoc.findViewById(R.id.prl_main_root);
        // Seeing the updated texts shows that the adhoc_section_update replies were applied.
        assertShows(root, "Updated cell", 20);
        assertShows(root, "Updated text", 20);
        String asked = requests("getadhocservice").get(0);
        // The schedule request must name the commanded id and the device.
        assertTrue(asked, asked.contains("\"schedule_id\":\"44\"") && asked.contains("\"device_id\":\"screen-1\""));

        // a failed image or script of the web page leaves the page up; the page failing does not
        WebView web = find(root, WebView.class).get(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A failure of a sub-resource, not the main frame, must leave the WebView attached.
        client.onReceivedError(web, request(false), ERROR);
        assertTrue(web.getParent() != null);
        // A main-frame failure must replace the page with the default section text.
        client.onReceivedError(web, request(true), ERROR);
        assertShows(root, ctx.getString(R.string.DisplaySectionDefaultText), 5);

        // a window over the screen takes the sections down; they come back when it goes
        host.pauseAndResumeTop();
        // After the pause and resume, all three section fragments are back and the table shows
        // again. "cell" matches both "Adhoc cell" and "Updated cell".
        assertTrue(waitUntil(() -> adhoc.getSupportFragmentManager().getFragments().size() == 3 && screenText(root).contains("cell"), 10));

        // Command 8 closes the adhoc screen.
        command("8");
        assertTrue(waitUntil(adhoc::isFinishing, 20));
    }
}
