/*
 * Keeps app-wide state in statics: the instance stored in onCreate, and a visibility flag that the
 * activity flips through activityResumed and activityPaused. The Volley queue is built on first
 * use, caches into a "volley" folder under the cache dir and is started once. Every
 * addToRequestQueue call goes through that queue.
 */
package com.calrenix.votive.displaytvapp.core;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's Application: holds the one Volley request queue and whether MainActivity is on
 * screen.
 */
public class Application extends android.app.Application {

    private static Application smInstance;
    private static boolean smActivityVisible;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        smInstance = this;
    }

    public static synchronized Application getInstance() {
        return smInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built and started only on the first call; later calls reuse the same started queue.
        if (mRequestQueue == null) {
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> aRequest) {
        getRequestQueue().add(aRequest);
    }

    public <T> void addToRequestQueue(Request<T> aRequest, String aTag) {
        // The tag lets a caller cancel every request of that kind at once through the queue's
        // cancelAll.
        aRequest.setTag(aTag);
        getRequestQueue().add(aRequest);
    }

    public static boolean isActivityVisible() {
        return smActivityVisible;
    }

    public static void activityResumed() {
        smActivityVisible = true;
    }

    public static void activityPaused() {
        smActivityVisible = false;
    }
}
