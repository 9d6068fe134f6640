// Replacement for the RSS parser library's Parser (not served here): execute(url) fetches the
// feed on its own thread and parses the titles of its items; the listener set by onFinish hears
// the result on the main thread.
package com.prof.rssparser;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class Parser {

    public interface OnTaskCompleted {
        void onTaskCompleted(ArrayList<Article> list);

        void onError();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnTaskCompleted mListener;

    public void onFinish(OnTaskCompleted aListener) {
        mListener = aListener;
    }

    public void execute(final String aUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Article> articles;
                try (InputStream input = new URL(aUrl).openStream()) {
                    articles = parse(input);
                } catch (Exception e) {
                    articles = null;
                }
                final ArrayList<Article> result = articles;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener == null) {
                            return;
                        }
                        if (result != null) {
                            mListener.onTaskCompleted(result);
                        } else {
                            mListener.onError();
                        }
                    }
                });
            }
        }).start();
    }

    // the titles of the <item> elements (RSS) or <entry> elements (Atom), in feed order
    private static ArrayList<Article> parse(InputStream aInput) throws Exception {
        ArrayList<Article> articles = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(aInput, null);
        boolean inItem = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("item") || name.equals("entry")) {
                    inItem = true;
                } else if (inItem && name.equals("title")) {
                    articles.add(new Article(parser.nextText().trim()));
                }
            } else if (event == XmlPullParser.END_TAG && (parser.getName().equals("item") || parser.getName().equals("entry"))) {
                inItem = false;
            }
        }
        return articles;
    }
}
