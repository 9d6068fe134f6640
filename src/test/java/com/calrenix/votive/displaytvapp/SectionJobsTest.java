/*
 * Checks how each section type of a schedule is shown. showSchedule serves a schedule running from
 * an hour ago to an hour ahead, launches screen-1 and waits until one fragment exists per section.
 * Each test then inspects the views inside the root's frames. section, text and cell build the
 * section, text-field and table-cell JSON, and ScreenJobsTest reuses them for its adhoc schedule.
 * Content files and served files supply the images, videos, ticker text and RSS feed the sections
 * read.
 */
package com.calrenix.votive.displaytvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import com.calrenix.votive.displaytvapp.core.HorizontalTextScroll;
import com.calrenix.votive.displaytvapp.core.MainActivity;
import com.calrenix.votive.displaytvapp.core.ScrollingVerTextView;
import com.calrenix.votive.displaytvapp.library.Tricks.ViewPagerEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

/** Job 7: the section types of DisplayFragment. */
public class SectionJobsTest extends AppTestBase {

    static final long HOUR = 3600_000L;
    /**
     * Image bytes written out as the .png content files.
     */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /**
     * Builds a section spanning the full height with a black background. A non-empty body is
     * appended after a comma as extra fields. An empty body gives a section with only placement
     * and type, as the type -1 section below uses.
     */
    static String section(int id, int type, float startX, float endX, String body) {
        return "{\"id\":" + id + ",\"section_type\":" + type + ",\"start_x\":" + startX + ",\"start_y\":0,\"end_x\":" + endX
                + ",\"end_y\":1,\"bg_colour\":\"#000000\"" + (body.isEmpty() ? "" : "," + body) + "}";
    }

    private ViewGroup showSchedule(String... sections) throws Exception {
        servePoll(schedule(9, -HOUR, HOUR, 0, sections));
        MainActivity activity = launch("screen-1");
        ViewGroup root = activity.findViewById(R.id.prl_main_root);
        // Waits on the fragment count rather than on a text, since image, video and web sections
        // may show no text.
        assertTrue(waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() == sections.length, 40));
        return root;
    }

    @Test
    public void imageAndVideoSectionsPlayTheirContentFiles() throws Exception {
        contentFile("a.png", PNG);
        contentFile("b.png", PNG);
        // The videos are 16 zero bytes; this test checks only which path is playing and in what
        // state.
        contentFile("v1.mp4", new byte[16]);
        contentFile("v2.mp4", new byte[16]);
        ViewGroup root = showSchedule(
                section(1, 1, 0f, 0.5f, "\"image_flip_interval\":2000,\"image_animation_type\":\"1\",\"image_data\":["
                        + "{\"image_id\":11,\"downloadable\":1,\"file_name\":\"a.png\"},"
                        + "{\"image_id\":12,\"downloadable\":1,\"file_name\":\"missing.png\"},"
                        + "{\"image_id\":13,\"downloadable\":1,\"file_name\":\"b.png\"}]"),
                section(2, 2, 0.5f, 1f, "\"video_data\":["
                        + "{\"video_item_id\":21,\"downloadable\":1,\"file_name\":\"v1.mp4\"},"
                        + "{\"video_item_id\":22,\"downloadable\":1,\"file_name\":\"v2.mp4\"}]"));

        // the slider holds the two files that exist and moves on after the flip interval
        ViewPagerEx pager = find(root, ViewPagerEx.class).get(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(waitUntil(() -> pager.getCurrentItem() == 1, 20));

        // the playlist plays its files one after another
        ShadowVideoView video = shadowOf(find(root, VideoView.class).get(0));
        // The video URI is set after the fragment appears, so it is waited for.
        assertTrue(waitUntil(() -> video.getVideoURIString() != null && video.getVideoURIString().endsWith("v1.mp4"), 10));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Completing v1 must move playback on to v2.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(waitUntil(() -> video.getVideoURIString().endsWith("v2.mp4"), 10));
    }

    /**
     * Builds the text fields of a text section with a 2000 ms flip interval. scrollable, direction
     * and lang pass through as ints. A non-null file adds downloadable and file_name, and the
     * ticker then shows that content file's text instead of value1.
     */
    static String text(int id, String value1, String value2, int scrollable, int direction, int lang, String file) {
        return "\"text_flip_interval\":2000,\"text_data\":{\"text_item_id\":" + id + ",\"text_value1\":\"" + value1
                + "\",\"text_value2\":\"" + value2 + "\",\"text_size\":20,\"text_color\":\"#FFFFFF\",\"text_scroll_speed\":5,"
                + "\"text_scrollable\":" + scrollable + ",\"text_scroll_direction\":" + direction + ",\"text_lang\":" + lang
                + (file == null ? "" : ",\"downloadable\":1,\"file_name\":\"" + file + "\"") + "}";
    }

    @Test
    public void textSectionsFlipAndTick() throws Exception {
        contentFile("ticker.txt", "News from a file".getBytes());
        // Four quarter-width sections: a flipping static text, a ticker read from ticker.txt, a
        // lang 1 ticker and a direction 1 scroller.
        ViewGroup root = showSchedule(
                section(1, 3, 0f, 0.25f, text(31, "First value", "Second value", 1, 0, 0, null)),
                section(2, 3, 0.25f, 0.5f, text(32, "unused", "", 0, 0, 0, "ticker.txt")),
                section(3, 3, 0.5f, 0.75f, text(33, "Right to left", "", 0, 0, 1, null)),
                section(4, 3, 0.75f, 1f, text(34, "Line one<br>Line two", "", 0, 1, 0, null)));
        ViewGroup[] frames = {(ViewGroup) root.getChildAt(0), (ViewGroup) root.getChildAt(1), (ViewGroup) root.getChildAt(2), (ViewGroup) root.getChildAt(3)};

        // a static text shows its two values in turn
        assertShows(frames[0], "First value", 20);
        assertShows(frames[0], "Second value", 20);
        // Seeing First value again shows the flip keeps cycling instead of stopping on the second
        // value.
        assertShows(frames[0], "First value", 20);
        // the tickers scroll by themselves
        assertEquals("News from a file", find(frames[1], HorizontalTextScroll.class).get(0).getText().toString());
        assertShows(frames[2], "Right to left", 10);
        // The right-to-left ticker moves by a view animation, so one must become attached.
        assertTrue(waitUntil(() -> find(frames[2], android.widget.TextView.class).get(0).getAnimation() != null, 10));
        // A <br> in the value must become a newline in the vertical scroller.
        assertEquals("Line one\nLine two", find(frames[3], ScrollingVerTextView.class).get(0).getText().toString());

        // once the screen is gone, the static text flips no more
        android.widget.TextView still = find(frames[0], android.widget.TextView.class).get(0);
        ((android.app.Activity) root.getContext()).finish();
        // Runs the looper 100 ms so the finish takes effect before the text is sampled. With a
        // 2000 ms flip, a flip still running would change the text during the wait that follows.
        host.run(java.time.Duration.ofMillis(100));
        String text = still.getText().toString();
        waitUntil(() -> false, 5);
        assertEquals(text, still.getText().toString());
    }

    /**
     * Builds a table cell. required 1 puts it in the top half (y 0 to 0.5) and any other value in
     * the bottom half (0.5 to 1). Both halves span the full width.
     */
    static String cell(int id, int required, int page, String text1, String text2) {
        return "{\"id\":" + id + ",\"start_x\":0,\"start_y\":" + (required == 1 ? 0 : 0.5) + ",\"end_x\":1,\"end_y\":" + (required == 1 ? 0.5 : 1)
                + ",\"bg_color\":\"#FFFFFF\",\"border_color\":\"#000000\",\"text_color\":\"#000000\",\"text_size\":14,"
                + "\"text_value1\":\"" + text1 + "\",\"text_value2\":\"" + text2 + "\",\"required\":" + required + ",\"page_no\":" + page + "}";
    }

    @Test
    public void tableSectionTurnsPagesAndFlipsTexts() throws Exception {
        // The header is required and flips its texts every 2000 ms. The body cells are on pages 1
        // and 3, with no page 2, and pages turn every 3000 ms.
        ViewGroup root = showSchedule(section(1, 5, 0f, 1f, "\"page_flip_interval\":3000,\"text_flip_interval\":2000,\"table_data\":["
                + cell(41, 1, 1, "Header", "Header flipped") + "," + cell(42, 2, 1, "Page one", "Page one") + ","
                + cell(43, 2, 3, "Page two", "Page two") + "]"));
        assertShows(root, "Page one", 20);
        assertTrue(screenText(root).contains("Header"));
        // At first only page 1's body is shown.
        assertTrue(!screenText(root).contains("Page two"));
        assertShows(root, "Header flipped", 20);
        assertShows(root, "Page two", 20);
        // After the turn, the page 1 body is gone while the header stays.
        assertTrue(!screenText(root).contains("Page one"));
    }

    @Test
    public void webClockRssAndUnknownSections() throws Exception {
        // RSS feed with two item titles, served as a file at /files/feed.xml.
        serveFile("feed.xml", ("<rss><channel><title>Channel</title><item><title>First news</title></item>"
                + "<item><title>Second news</title></item></channel></rss>").getBytes());
        // Sections: a web page reloading every 2000 ms, a type 2 clock, an RSS ticker, an unknown
        // type -1 with no body, and a type 0 clock with text_align 3 across the full width.
        ViewGroup root = showSchedule(
                section(1, 4, 0f, 0.25f, "\"web_url\":\"${server}/files/main_display_app.html?x=1\",\"web_refresh_interval\":2000"),
                section(2, 6, 0.25f, 0.5f, "\"datetime_item\":[{\"id\":61,\"type\":\"2\",\"text_color\":\"#FFFFFF\",\"font_size\":20,\"text_align\":\"1\"}]"),
                section(3, 7, 0.5f, 0.75f, "\"rss_item\":[{\"rss_item_id\":71,\"rss_link\":\"${server}/files/feed.xml\",\"text_size\":18,"
                        + "\"text_color\":\"#FFFFFF\",\"text_lang\":0,\"text_scroll_speed\":10}]"),
                section(4, -1, 0.75f, 1f, ""),
                section(5, 6, 0f, 1f, "\"datetime_item\":[{\"id\":62,\"type\":\"0\",\"text_color\":\"#FFFFFF\",\"font_size\":8,\"text_align\":\"3\"}]"));

        // the web page is loaded with the device id, and reloaded every refresh interval
        org.robolectric.shadows.ShadowWebView web = shadowOf(find(root, android.webkit.WebView.class).get(0));
        // device_id is appended to the URL's existing query with &, after x=1.
        assertEquals("http://127.0.0.1:" + server.getHttpPort() + "/files/main_display_app.html?x=1&device_id=screen-1", web.getLastLoadedUrl());
        // At least two reloads within the wait show the refresh repeats.
        assertTrue(waitUntil(() -> web.getReloadInvocations() >= 2, 20));
        // a time clock, and a date-and-time clock placed on the right
        android.widget.TextClock clock = find(root.getChildAt(1), android.widget.TextClock.class).get(0);
        // Type 2 uses the 12-hour pattern hh:mm a, for example 03:07 PM.
        assertEquals("hh:mm a", clock.getFormat12Hour().toString());
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        android.widget.TextClock both = find(root.getChildAt(4), android.widget.TextClock.class).get(0);
        // The clock's parent fills the frame, and the clock's right edge meets the frame's right
        // edge.
        assertEquals(root.getChildAt(4).getWidth(), ((android.view.View) both.getParent()).getWidth());
        assertEquals(root.getChildAt(4).getWidth(), both.getRight());
        // the feed's item titles tick by
        assertShows(root.getChildAt(2), "First news | Second news |", 20);
        // an unknown type shows the default text
        assertShows(root.getChildAt(3), ctx.getString(R.string.DisplaySectionDefaultText), 5);
    }
}
