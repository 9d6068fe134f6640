package com.calrenix.votive.displaytvapp.core;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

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
        smInstance = this;
    }

    public static synchronized Application getInstance() {
        return smInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> aRequest) {
        getRequestQueue().add(aRequest);
    }

    public <T> void addToRequestQueue(Request<T> aRequest, String aTag) {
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
