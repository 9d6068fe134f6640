/*
 * Shows one adhoc schedule full screen. onCreate reads the schedule id from the intent and posts
 * it, with the device id, to the getadhocservice endpoint. Gson parses the answer, which passes
 * through playAdhocScheduleForApp and startSchedule to makeUIDesign. makeUIDesign places one
 * FrameLayout per section on the root percent layout and hosts an Adhoc_DisplayFragment in each,
 * tracked in two lists that clearAllViews empties. The last schedule shown is kept so onPause can
 * tear the sections down and onResume can rebuild them. A self-reposting runnable reapplies
 * immersive mode every ten seconds, and a close broadcast, a failed request or an answer without a
 * schedule id finishes the activity.
 */
package com.calrenix.votive.displaytvapp.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calrenix.votive.displaytvapp.Bean.AdhocScheduleBean;
import com.calrenix.votive.displaytvapp.Bean.SectionBean;
import com.calrenix.votive.displaytvapp.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adhoc_schedule extends AppCompatActivity {
    public static final int STATUS_BAR_HIDE_INTERVAL = 10000;
    private static final String TAG = "Adhoc_schedule";
    /**
     * Set in onCreate and cleared in onDestroy; isInstanceCreated reads it, and calloncreate uses
     * it as the Toast context.
     */
    public static Adhoc_schedule smInstance = null;
    private IntentFilter customActionIntentFilter4;
    Context mContext;
    private int mDefaultViewTextId;
    private int mScreenHeight;
    private int mScreenWidth;
    private String adhoc_schedule_id = "";
    private TextView mSystemUpdateTextView;
    private ArrayList<Fragment> mActiveViewFragmentsList;
    private List<FrameLayout> mActiveFrameLayoutList;
    private PendingIntent mPendingIntent;
    private PercentRelativeLayout mMainPerLayout;
    private Handler mStatusBarHandler;
    private Activity mActivity;

    /**
     * Id of the one section allowed to play sound; INVALID_ID means no section has claimed it
     * since the last reset.
     */
    private int mUnMuteSectionId = Constant.INVALID_ID;
    // the schedule on screen, laid out again when the activity resumes
    private AdhocScheduleBean mCurSchedule;

    /**
     * Tells whether an instance of this activity currently exists.
     *
     * @return true if an instance has been created and not yet destroyed.
     */

    public static boolean isInstanceCreated() {
        return smInstance != null;
    }


    /**
     * Sets up the full screen layout and requests the adhoc schedule given in the intent.
     *
     * @param savedInstanceState the bundle for beginning of creating app.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means fragments saved by the system are not
        // restored, so sections only come from a schedule laid out by this instance.
        super.onCreate(null);
        MyLog.printTestinglogs(TAG, "calloncreate----> *********** ");
        setFullScreen();
        resetSectionUnMuteSectionId();
        setContentView(R.layout.activity_adhoc_schedule);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Changes the launch intent's action before calloncreate copies the intent into the
        // PendingIntent, so the copy carries this action.
        getIntent().setAction("Already created");
        this.mContext = this;
        mActivity = this;
        smInstance = this;
        final Point screenResolution = new Point();
        // getRealSize includes the system bar areas, which matches the immersive layout, so
        // section offsets are computed against the whole panel.
        getWindowManager().getDefaultDisplay().getRealSize(screenResolution);
        mScreenHeight = screenResolution.y;
        mScreenWidth = screenResolution.x;
        mMainPerLayout = (PercentRelativeLayout) findViewById(R.id.prl_main_root);

        String scheduleIdExtra = getIntent().getStringExtra("adhoc_schedule_id");
        // An absent extra becomes an empty id, which calloncreate treats as nothing to request.
        adhoc_schedule_id = scheduleIdExtra != null ? scheduleIdExtra : "";

        MyLog.printTestinglogs(TAG, "adhoc_schedule_id----> " + adhoc_schedule_id);


        calloncreate();
    }

    /**
     * Creates both section lists before any layout can be built and registers the close receiver.
     * It then requests the schedule, or shows a toast when no id was given; the status bar timer
     * starts in both cases.
     */
    private void calloncreate() {
        mActiveViewFragmentsList = new ArrayList<Fragment>();
        mActiveFrameLayoutList = new ArrayList<FrameLayout>();

        customActionIntentFilter4 = new IntentFilter();
        // A broadcast must use this exact action string, trailing space included, to reach the
        // receiver.
        customActionIntentFilter4.addAction("displaytvapp.Adhoc_SCH_close ");
        registerReceiver(customActionBroadcastReceiver4, customActionIntentFilter4);
        mPendingIntent = PendingIntent.getActivity(getApplication().getBaseContext(), 0, new Intent(getIntent()), PendingIntent.FLAG_UPDATE_CURRENT);

        warnIfNoExternalStorage();
        if (!adhoc_schedule_id.isEmpty()) {
            startHttpRequestFor_getAdhoc_SCHEDULE_API_METHOD();
        } else {
            Toast.makeText(smInstance, "adhoc_schedule_id is empty !!!", Toast.LENGTH_SHORT).show();
        }
        hideStatusBarInInterval();

    }

    @Override
    protected void onPause() {
        // Sections are torn down on every pause, and onResume builds them again from the last
        // schedule shown.
        clearAllViews();
        super.onPause();


    }


    @Override
    protected void onResume() {
        super.onResume();
        setFullScreen();
        // Null until the first server answer has been shown, so the first resume after launch
        // builds nothing and the layout appears when the response arrives.
        if (mCurSchedule != null) {
            makeUIDesign(mCurSchedule.getSectionList(), mCurSchedule);
        }
    }

    /**
     * Only warns; the schedule is requested whether or not external storage is mounted.
     */
    private void warnIfNoExternalStorage() {
        String storageStatus = Environment.getExternalStorageState();
        if (!storageStatus.equals(Environment.MEDIA_MOUNTED)) {
            Toast toast = Toast.makeText(this, "External Storage WARNING", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * Any matching broadcast finishes the activity, and onDestroy then unregisters this receiver.
     */
    BroadcastReceiver customActionBroadcastReceiver4 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Adhoc_schedule.this.finish();
            MyLog.printTestinglogs(TAG, "onReceive: Adhoc_schedule.this.finish()");

        }
    };


    /**
     * This method is used to hide the status bar again in the given interval, for full screen mode.
     */
    private void hideStatusBarInInterval() {
        try {
            // The Handler binds to the looper of the thread calling it, here the main thread,
            // because calloncreate runs from onCreate.
            mStatusBarHandler = new Handler();
            mStatusBarHandler.postDelayed(hideStatusBarRunnable, STATUS_BAR_HIDE_INTERVAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Runnable hideStatusBarRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                setFullScreen();
                // Removing before posting keeps a single pending copy, so the runnable repeats
                // every STATUS_BAR_HIDE_INTERVAL ms (10 s) until onDestroy removes it.
                mStatusBarHandler.removeCallbacks(hideStatusBarRunnable);
                mStatusBarHandler.postDelayed(hideStatusBarRunnable, STATUS_BAR_HIDE_INTERVAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the schedule name in a toast, stores the schedule for onResume and lays out its
     * sections. A null schedule does nothing, and an exception is written to the app log instead
     * of propagating.
     */
    public void startSchedule(final AdhocScheduleBean aSchedule) {
        if (aSchedule != null) {
            MyLog.printTestinglogs("startSchedule  AdhocSchedule", "--------------->" + aSchedule.getScheduleId());
            try {
                final Toast toast = Toast.makeText(this, "Schedule Display : " + aSchedule.getScheduleName(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                mCurSchedule = aSchedule;
                makeUIDesign(aSchedule.getSectionList(), aSchedule);
            } catch (Exception e) {
                String infoLogStr = "Adhoc_schedule- startSchedule -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }

        }
    }


    /**
     * Builds the screen in two passes: first one positioned FrameLayout per section, then one
     * fragment per created frame. A null or empty list leaves the current screen unchanged;
     * otherwise the old sections are cleared and the unmute claim is reset so a section of the new
     * layout can take it.
     */
    private void makeUIDesign(final ArrayList<SectionBean> aSectionViewList, AdhocScheduleBean aSchedule) {
        if (aSectionViewList != null) {
            if (aSectionViewList.size() > 0) {
                resetSectionUnMuteSectionId();
                clearAllViews();
                for (int i = 0; i < aSectionViewList.size(); i++) {
                    try {
                        final SectionBean aSectionView = aSectionViewList.get(i);
                        MyLog.printMain("info aSectionView= " + aSectionView.getSecId());
                        PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0, 0);
                        PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
                        // Section bounds are fractions of the screen: with startX 0.25 and endX
                        // 0.75 the width is round(0.5, 5) = 0.5, half the parent's width.
                        info.widthPercent = round(aSectionView.getEndX() - aSectionView.getStartX(), 5);
                        info.heightPercent = round(aSectionView.getEndY() - aSectionView.getStartY(), 5);

                        FrameLayout sectionLayout = new FrameLayout(this);
                        sectionLayout.setLayoutParams(params);
                        // Falls back to the default colour when the string is missing or
                        // Color.parseColor rejects it.
                        int bgColor = Constant.DEFAULT_BG_COLOR;
                        String bgColorStr = aSectionView.getBgColorStr();
                        if (bgColorStr != null) {
                            try {
                                bgColor = Color.parseColor(bgColorStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        sectionLayout.setBackgroundColor(bgColor);

                        // Size is a percentage of the parent, but position is in pixels of the
                        // real screen size: on a 1920 px wide screen, startX 0.25 gives x = 480.
                        float startXValue = mScreenWidth * aSectionView.getStartX();
                        sectionLayout.setX(startXValue);
                        float startYValue = mScreenHeight * aSectionView.getStartY();
                        sectionLayout.setY(startYValue);
                        // A generated id lets the fragment transaction below target this
                        // container.
                        sectionLayout.setId(View.generateViewId());
                        mMainPerLayout.addView(sectionLayout);
                        mActiveFrameLayoutList.add(sectionLayout);
                    } catch (Exception e) {
                        String infoLogStr = "Adhoc_schedule- makeUIDesign for loop  -" + e.getMessage();
                        PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                        e.printStackTrace();
                    }

                }

                try {
                    // Frames and sections are paired by index j. Each fragment goes into its own
                    // frame in a separate commit and is recorded so clearAllViews can remove it
                    // later.
                    for (int j = 0; j < mActiveFrameLayoutList.size(); j++) {
                        Fragment curFragment = getFragmentForDataType(j, aSectionViewList.get(j));
                        MyLog.printdebuglogs("sectionid", "--->" + aSectionViewList.get(j).getSecId());
                        getSupportFragmentManager().beginTransaction().add(mActiveFrameLayoutList.get(j).getId(), curFragment).commit();
                        mActiveViewFragmentsList.add(curFragment);
                    }
                } catch (Exception e) {
                    String infoLogStr = "Adhoc_schedule- makeUIDesign getSupportFragmentManager().beginTransaction() -" + e.getMessage();
                    PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Rounds half up to the given number of decimal places. BigDecimal.valueOf starts from the
     * double's shortest decimal string, so round(0.123455, 5) gives 0.12346 before the result is
     * narrowed to float.
     */
    public static float round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @SuppressLint("LongLogTag")
    private void displayNoschedule() {
        try {
            clearAllViews();

            PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0, 0);
            PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            info.widthPercent = 1;
            info.heightPercent = 1;
            final TextView sectionTextViewNoSch = new TextView(this);
            mSystemUpdateTextView = sectionTextViewNoSch;
            mSystemUpdateTextView.setId(View.generateViewId());
            mDefaultViewTextId = mSystemUpdateTextView.getId();
            String noScheduleTextStr = "No Schedule";

            String userId = DeviceInfo.getInstance().getDeviceId(mActivity);

            if (userId == null) {
                noScheduleTextStr = "No device added. Please add device from click right bottom corner text";

            }

            mSystemUpdateTextView.setText(noScheduleTextStr);

            mSystemUpdateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            mSystemUpdateTextView.setGravity(Gravity.CENTER);
            mMainPerLayout.addView(sectionTextViewNoSch, params);

        } catch (Exception e) {
            String infoLogStr = "Adhoc_schedule- displayNoschedule  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Removes each tracked fragment in its own commit, then drops all child views of the root and
     * empties both lists, so the next layout starts again from index 0. Fields that are still null
     * are skipped.
     */
    private void clearAllViews() {

        try {
            if (mActiveViewFragmentsList != null) {
                for (Fragment activeFragment : mActiveViewFragmentsList) {
                    getSupportFragmentManager().beginTransaction().remove(activeFragment).commit();
                }


            }

            if (mMainPerLayout != null) {
                mMainPerLayout.removeAllViews();
            }
            if (mActiveFrameLayoutList != null) {
                mActiveFrameLayoutList.clear();
            }
            if (mActiveViewFragmentsList != null) {
                mActiveViewFragmentsList.clear();
            }
        } catch (Exception e) {
            String infoLogStr = "Adhoc_schedule- clearAllViews  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }


    }


    /**
     * Wraps the section in an argument bundle under "view_data" for Adhoc_DisplayFragment. If
     * building it throws, the error is logged and the fragment is returned as far as it was built.
     */
    private Fragment getFragmentForDataType(int i, SectionBean aSectionView) {

        Fragment fragment = null;
        try {
            fragment = new Adhoc_DisplayFragment();

            Bundle args = new Bundle();

            args.putParcelable("view_data", aSectionView);
            MyLog.printdebuglogs("getFragmentForDataType", "--------> " + aSectionView.getSecId());

            fragment.setArguments(args);
        } catch (Exception e) {
            String infoLogStr = "Adhoc_schedule- getFragmentForDataType  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

        return fragment;
    }

    /**
     * Checks whether there is an active, connected network.
     *
     * @return true if connected.
     */
    public boolean isConnected() {
        boolean connected = false;

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            connected = true;
        }
        return connected;
    }


    /**
     * Keeps the screen on and requests sticky immersive mode with both system bars hidden.
     * onCreate, onResume and the timer all call it, so the bars are hidden again even if the flags
     * were cleared.
     */
    private void setFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference makes isInstanceCreated report false once this activity is
        // gone.
        smInstance = null;
        if (mStatusBarHandler != null) {
            mStatusBarHandler.removeCallbacks(hideStatusBarRunnable);
            mStatusBarHandler = null;
        }
        MyLog.printMain("Adhoc_schedule.onDestroy");
        try {
            // Wrapped because unregisterReceiver throws IllegalArgumentException when the receiver
            // is not registered.
            unregisterReceiver(customActionBroadcastReceiver4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first caller after a reset wins. If sections 4 and then 7 ask, 4 gets true and 7 gets
     * false until resetSectionUnMuteSectionId runs, which makeUIDesign does before each layout.
     */
    public boolean checkAndSetSectionAsUnMute(int aSectionId) {
        boolean unMuteSection = false;
        if (mUnMuteSectionId == Constant.INVALID_ID) {
            mUnMuteSectionId = aSectionId;
            unMuteSection = true;
            System.out.println("unMuteSection = " + aSectionId);
        }
        return unMuteSection;
    }

    public void resetSectionUnMuteSectionId() {
        this.mUnMuteSectionId = Constant.INVALID_ID;
    }

    /**
     * A null schedule shows the no-schedule text instead of finishing the activity.
     */
    public void playAdhocScheduleForApp(AdhocScheduleBean adhocScheduleBean) {
        MyLog.printdebuglogs(TAG, "playAdhocScheduleForApp--------->");
        if (adhocScheduleBean != null) {
            startSchedule(adhocScheduleBean);
            MyLog.printdebuglogs(TAG, "startSchedule--------->");
        } else {
            displayNoschedule();
            MyLog.printdebuglogs(TAG, "displayNoschedule--------->");
        }


    }


    /**
     * Posts schedule_id and device_id as form parameters to the base URL plus /getadhocservice
     * through the app's shared Volley queue. Volley delivers both listeners on the main thread, so
     * they can touch views directly.
     */
    private void startHttpRequestFor_getAdhoc_SCHEDULE_API_METHOD() {

        String mLoginUrl = DeviceInfo.getInstance().getBaseUrl(mActivity) + "/getadhocservice";

        MyLog.printTestinglogs("GetAdhoc_SCHEDULE_API_METHOD", "--->  " + mLoginUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, mLoginUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                MyLog.printTestinglogs("GetAdhoc_SCHEDULE_API_METHOD", "--->  " + response);

                try {

                    Gson gson = new GsonBuilder().create();
                    JsonParser jsonParser = new JsonParser();
                    // The body must be a JSON object; any other shape throws, is logged, and
                    // leaves the activity open with nothing laid out.
                    JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                    AdhocScheduleBean adhocScheduleBean = gson.fromJson(jsonResp, AdhocScheduleBean.class);
                    if (adhocScheduleBean != null) {
                        // A parsed answer without a schedule id means there is nothing to play, so
                        // the activity closes.
                        if (adhocScheduleBean.getScheduleId() != null) {
                            playAdhocScheduleForApp(adhocScheduleBean);
                        } else {
                            Adhoc_schedule.this.finish();
                        }

                    }
                } catch (Exception e) {
                    String infoLogStr = "Adhoc_schedule-startHttpRequestFor_getAdhoc_SCHEDULE_API_METHOD onResponse -" + e.getMessage();
                    PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or server error closes the activity, as an answer without a schedule
                // does, instead of leaving an empty layout.
                error.printStackTrace();
                Adhoc_schedule.this.finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Read when Volley builds the request body, not when the request object is
                // created.
                String mDeviceId = DeviceInfo.getInstance().getDeviceId(mContext);
                params.put("schedule_id", adhoc_schedule_id);
                params.put("device_id", mDeviceId);
                MyLog.printTestinglogs("GetAdhoc_SCHEDULE_API_METHOD", "--->  " + params.toString());

                return params;
            }
        };
        Application.getInstance().addToRequestQueue(stringRequest);


    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Toast.makeText(this, " Memory is too Low ", Toast.LENGTH_SHORT).show();

    }


}
