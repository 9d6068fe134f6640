/*
 * Shows one display section inside a RelativeLayout and builds a different child view for each
 * section type in the "view_data" SectionBean argument: an image slider, a looping VideoView,
 * fixed, flipping or scrolling text, a WebView, a cell table, date/time clocks or an RSS ticker.
 * onCreateView reads the argument, calls initDisplayFragment to build the empty views and
 * registers three broadcast receivers on the activity. onViewCreated then calls startMedia, which
 * fills those views and starts the section's update loops through handleUpdateSection. Text and
 * cell sections poll a section_update endpoint and RSS sections an rss_section_update endpoint
 * through Volley, each on a Handler Runnable that reposts itself, while web sections reload on
 * their own refresh loop. Each init method begins with clearAllView, so a rebuild replaces the
 * previous views instead of stacking them, and onStop and onDestroyView pause playback, unregister
 * the receivers and end the loops.
 */
package com.calrenix.votive.displaytvapp.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calrenix.votive.displaytvapp.Bean.DateTime_Item;
import com.calrenix.votive.displaytvapp.Bean.ImageData;
import com.calrenix.votive.displaytvapp.Bean.RSSSectionUpdateResponse;
import com.calrenix.votive.displaytvapp.Bean.RSS_Item;
import com.calrenix.votive.displaytvapp.Bean.SectionBean;
import com.calrenix.votive.displaytvapp.Bean.SectionUpdateResponse;
import com.calrenix.votive.displaytvapp.Bean.SingleCellData;
import com.calrenix.votive.displaytvapp.Bean.TextData;
import com.calrenix.votive.displaytvapp.Bean.VideoData;
import com.calrenix.votive.displaytvapp.R;
import com.calrenix.votive.displaytvapp.Utils.FileStorage;
import com.calrenix.votive.displaytvapp.library.Animations.DescriptionAnimation;
import com.calrenix.votive.displaytvapp.library.SliderLayout;
import com.calrenix.votive.displaytvapp.library.SliderTypes.BaseSliderView;
import com.calrenix.votive.displaytvapp.library.SliderTypes.DefaultSliderView;
import com.calrenix.votive.displaytvapp.library.Transformers.BaseTransformer;
import com.calrenix.votive.displaytvapp.library.Tricks.ViewPagerEx;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prof.rssparser.Article;
import com.prof.rssparser.Parser;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DisplayFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * Set by the first failed update request and cleared by the next successful one, so a run of
     * failures writes one disconnect line and the recovery writes one connected line. The section
     * request and the RSS request share this flag, so a failure on one path and a recovery on the
     * other also pair up.
     */
    private boolean mConnectionFailed;

    /**
     * Row that holds the right-to-left RSS text; Display_rss_textview walks from the text view to
     * this row and then to mMainRL to find the width the ticker crosses.
     */
    private LinearLayout mRSS_RTLParentLinearLayout;


    /**
     * WebViewClient that counts nested page loads so that only the outermost start and finish
     * reach onRootPageStarted and onRootPageFinished. A root start with a positive timeout
     * schedules onTimeout on the main-thread handler, and the matching root finish removes it, so
     * onTimeout fires only for a load that never finished in time. An error resets the counter and
     * replaces the section with the default text.
     */
    public abstract class TimeoutWebViewClient extends WebViewClient {
        private final long timeout;
        private final Handler timeoutHandler = new Handler();
        /**
         * Number of page starts not yet matched by a finish; a load counts as the root one when
         * this moves from 0 to 1 and ends when it falls back to 0.
         */
        private int loadingPagesCount;
        private Runnable timeoutRunnable;

        public TimeoutWebViewClient(long timeout) {
            this.timeout = timeout;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The post-increment compares the old value, so only a start that finds the count at 0
            // is treated as the root page; for example starts A then B give counts 1 and 2, and
            // only A fires the root callback.
            if (loadingPagesCount++ == 0)
                onRootPageStarted(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The pre-decrement compares the new value: starts A, B then finishes B, A give counts
            // 1, 2, 1, 0, so only the last finish fires onRootPageFinished and cancels the
            // watchdog.
            if (--loadingPagesCount == 0)
                onRootPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Reset to zero so the page start after an error is treated as a new root load instead
            // of a nested one.
            loadingPagesCount = 0;
            showDefaultView();
        }

        protected void onRootPageStarted(WebView view, String url) {
            // A timeout of 0 or less disables the watchdog. The runnable is kept in a field so
            // onRootPageFinished can remove exactly the one that was posted.
            if (timeout > 0)
                timeoutHandler.postDelayed(timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        onTimeout(view, url, timeout);
                    }
                }, timeout);
        }

        protected void onRootPageFinished(WebView view, String url) {
            // Removing the pending runnable means a page that finished in time never reaches
            // onTimeout.
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        protected abstract void onTimeout(WebView view, String url, long timeout);
    }


    String TAG = "DisplayFragment";
    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the section
     * data arrives through getArguments in onCreateView instead of constructor parameters.
     */
    public DisplayFragment(){
        Log.e(TAG, "DisplayFragment: Default constructor" );
    }

// ==== Instance Variables ====

    private View mMainView;
    /**
     * Root container for every section view; clearAllView empties it at the start of each init
     * method, so the section shows only what the latest builder added.
     */
    private RelativeLayout mMainRL;
    /**
     * Section description taken from the "view_data" argument; its section type selects the branch
     * in initDisplayFragment, startMedia, handleUpdateSection and both update handlers.
     */
    private SectionBean mIntentDataObj;
    /**
     * Holds -1 until initDisplayFragment copies the section type into it.
     */
    private int mSelectedView = -1;
    /**
     * Flip period for the image slider and view flipper; a 0 from the section is replaced in
     * initDisplayFragment by Constant.DEFAULT_INTERVAL_FOR_IMAGE_FLIP before any view reads it.
     */
    private int mImageFlipInterval;
    private Context mContext;
    /**
     * Index in the section's video list of the clip now loaded. -1 means nothing has been loaded
     * yet, which is how displayVideoView starts the playlist only once; gotoNextVideo moves it
     * forward and wraps it to 0.
     */
    private int mSelectedVideoIndex = -1;
    /**
     * Main-thread handler for the text and cell update loop; stopHandlerForUpdate sets it to null,
     * and a round that finds it null posts nothing more.
     */
    private Handler mUpdateHandler;
    private TextView mDefaultTv;
    /**
     * The runnable currently queued on mUpdateHandler; each round replaces it before posting, so
     * stopHandlerForUpdate removes the pending one.
     */
    private UpdateRequestRunnable mUpdateRunnable;
    /**
     * True while the default text fills the section. showDefaultView sets it and the init methods
     * clear it; the web refresh loop reads it to decide between rebuilding the WebView and
     * reloading it.
     */
    private boolean mDefaultViewIsShowing;

    // ==== Views ====
    private WebView mWebView;
    private VideoView mVideoView;
    private CustomCellLayout mCellLayout;
    /**
     * Handler for the web refresh loop; stopHandlerForWebRefresh sets it to null, and a round that
     * finds it null does not repost.
     */
    private Handler mWebRefreshHandler;
    // runs flipView's text swaps, until the view is destroyed
    private Handler mTextFlipHandler;
    private WebRefreshRunnable mWebRefreshRunnable;
    /**
     * Handler for the RSS poll loop, created in onCreateView and set to null by
     * stopHandlerForRSSUpdate.
     */
    private Handler mRSSUpdateHandler;
    /**
     * Image slider built by initFlipImageView and filled by displayImageSlider; onStop and
     * onResume stop and restart its auto cycle.
     */
    private SliderLayout mImageSliderLayout;
    private RSSUpdateRequestRunnable mRSSUpdateRunnable;
    /**
     * Image flipper built by initImageFlipperView and filled by displayImageFlipperView; onStop
     * and onResume stop and restart its flipping.
     */
    private ViewFlipper mViewFlipper;
    /**
     * Fixed-position TextView for non-scrolling text; setText writes the two alternating values
     * into it.
     */
    private TextView mNonScrollableText;
    /**
     * Full-size row that holds the right-to-left scrolling text, so that the text view inside can
     * be given an exact measured width and be centred.
     */
    private LinearLayout mRTLParentLinearLayout;
    private TextView mHorizontalScrollTextView;
    private HorizontalTextScroll mLTRHorizontalTextView;
    private ScrollingVerTextView mMultilineVerTextView;
    /**
     * Sent as device_id in section update requests and appended to web URLs that contain
     * main_display_app.
     */
    private String mDeviceId;
    /**
     * True only when the section asks for sound and MainActivity agrees; the prepared listener
     * uses it to set full volume instead of muting the clip.
     */
    private boolean mSectionAsVideoUnMute;

    /**
     * First RSS item of the section. Its link, language, text size, colour and scroll speed drive
     * the ticker, and it stays null when the RSS list is missing or empty.
     */
    private RSS_Item rss_item_global;
    private TextData mTextData;
    private TextView mRSSHorizontalScrollTextView;
    private HorizontalTextScroll mRSSLTRHorizontalTextView;

    /**
     * Maps a video id to the number of failure lines written for it in a row. It caps the failure
     * lines per video, and a successful play removes the entry.
     */
    private Map<Integer, Integer> mVideoPlayFailedMap;
    /**
     * Selects which value setText shows next: true shows the first text value, false the second.
     */
    private boolean textflag= true;

// ==== Instance Methods ====

    /**
     * Lifecycle Method, Automatically called By System.
     * Inflate the layout for this fragment
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mMainView = inflater.inflate(R.layout.fragment_display, container, false);

        // The fragment must be created with a "view_data" SectionBean argument, because the next
        // line reads its section id at once.
        mIntentDataObj = (SectionBean) getArguments().getParcelable("view_data");
        MyLog.printdebuglogs(TAG,"--------> "+mIntentDataObj.getSecId());
        mContext = getActivity();
        mConnectionFailed = false;
        mSectionAsVideoUnMute = false;
        mDeviceId = DeviceInfo.getInstance().getDeviceId(mContext);
        mVideoPlayFailedMap = new HashMap<>();

        // All handlers are created here on the main thread, so every Runnable posted to them later
        // runs on the UI thread, where it may touch views.
        mUpdateHandler = new Handler();
        mWebRefreshHandler = new Handler();
        mRSSUpdateHandler = new Handler();
        // Builds the empty views before any receiver is registered; startMedia fills them later
        // from onViewCreated, once the view exists.
        initDisplayFragment();
        customActionIntentFilter2 = new IntentFilter();
        customActionIntentFilter2.addAction("displaytvapp.sectionupdate");
        // The receivers are registered on the activity, not on the fragment, so onStop must
        // unregister them from the activity as well.
        getActivity().registerReceiver(customActionBroadcastReceiver2, customActionIntentFilter2);
        RSSActionIntentFilter = new IntentFilter();
        RSSActionIntentFilter.addAction("displaytvapp.RSSsectionupdate");

        WebupdateActionIntentFilter = new IntentFilter();
        WebupdateActionIntentFilter.addAction("displaytvapp.WEBsectionupdate");
        // RSS and web broadcasts each get their own filter and receiver; each receiver checks the
        // section type itself before acting, except the web one, which always reloads.
        getActivity().registerReceiver(RSSActionBroadcastReceiver2, RSSActionIntentFilter);
        getActivity().registerReceiver(WebupdateActionnBroadcastReceiver2, WebupdateActionIntentFilter);
        return mMainView;
    }

    private IntentFilter customActionIntentFilter2,RSSActionIntentFilter;
    /**
     * Sends an immediate section_update request when displaytvapp.sectionupdate arrives, in
     * addition to the timed loop.
     */
    public BroadcastReceiver customActionBroadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only cell and text sections answer this broadcast; every other type, and a missing
            // section, ignores it.
            if ( mIntentDataObj != null && mIntentDataObj.getSectionType() != Constant.SECTION_TYPE_DEFAULT){
                if (mIntentDataObj.getSectionType() == Constant.SECTION_TYPE_CELL ||
                        mIntentDataObj.getSectionType() == Constant.SECTION_TYPE_TEXT) {
                    MyLog.printTestinglogs("onReceive SectionTypeee----------->",""+ mIntentDataObj.getSectionType());
                    startHttpRequestForSectionUpdate();
                }
            }
        }
    };
    /**
     * Sends an immediate rss_section_update request when displaytvapp.RSSsectionupdate arrives,
     * without waiting for the next round of the poll loop.
     */
    public BroadcastReceiver RSSActionBroadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only RSS sections react to this broadcast.
            if (mIntentDataObj != null && mIntentDataObj.getSectionType() == Constant.SECTION_TYPE_RSS) {
                startHttpRequestForRSSSectionUpdate();
            }
        }
    };

    /**
     * Reloads the page when displaytvapp.WEBsectionupdate arrives, whatever the section type, and
     * shows a short toast.
     */
    public BroadcastReceiver WebupdateActionnBroadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "mWebView update refresh ", Toast.LENGTH_SHORT).show();
            // For sections without a WebView, mWebView is null and the reload throws; the catch
            // only prints the trace.
            try {
                mWebView.reload();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private IntentFilter WebupdateActionIntentFilter;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startMedia();
    }



    /**
     * Builds the empty view for the section type and stores the type in mSelectedView. A missing
     * section or one of type SECTION_TYPE_DEFAULT builds nothing here, and startMedia shows the
     * default text instead. Date/time sections have no case here because their clocks are built in
     * startMedia.
     */
    @SuppressLint("LongLogTag")
    private void initDisplayFragment(){

        mMainRL = (RelativeLayout) mMainView.findViewById(R.id.rl_display_fragment_main);
            if( mIntentDataObj != null && mIntentDataObj.getSectionType() != Constant.SECTION_TYPE_DEFAULT ){
                MyLog.printTestinglogs("SectionTypeee----------->",""+ mIntentDataObj.getSectionType());
                mSelectedView = mIntentDataObj.getSectionType();
                switch (mSelectedView) {
                    case Constant.SECTION_TYPE_IMAGE:
                        mImageFlipInterval = mIntentDataObj.getImageSliderSpeed();
                        // A speed of 0 from the server becomes
                        // Constant.DEFAULT_INTERVAL_FOR_IMAGE_FLIP; any other value, negative ones
                        // included, is kept as it is.
                        if( mImageFlipInterval == 0 ){
                            mImageFlipInterval = Constant.DEFAULT_INTERVAL_FOR_IMAGE_FLIP;
                        }
                        initFlipImageView();
                        break;

                    case Constant.SECTION_TYPE_VIDEO:
                        // Sound is requested only when the section's mute index equals
                        // SECTION_UN_MUTE_INDEX, and MainActivity decides whether this section
                        // gets it; otherwise the flag keeps its false value from onCreateView.
                        if (mIntentDataObj.getVideoMuteIndex() == Constant.SECTION_UN_MUTE_INDEX) {
                            mSectionAsVideoUnMute = ((MainActivity) getActivity()).checkAndSetSectionAsUnMute(mIntentDataObj.getSecId());
                        }
                        initVideoView();
                        break;

                    case Constant.SECTION_TYPE_TEXT:
                        mTextData = mIntentDataObj.getTextData();
                        // The log line is wrapped so that null text data cannot stop initTextView
                        // from running; initTextView then checks for null itself.
                        try {
                            MyLog.printTestinglogs("SECTION_TYPE_TEXT----------->", mTextData.getSectionId() + "  --  " + mTextData.getTextValue() + "  --  " + mTextData.getTextValue2());
                        } catch ( Exception e ){
                            e.printStackTrace();
                        }

                        initTextView();

                        break;

                    case Constant.SECTION_TYPE_WEB:
                        initWebView();
                        break;

                    case Constant.SECTION_TYPE_CELL:
                        initCellLayout();
                        break;
                    case Constant.SECTION_TYPE_RSS:
                        try{
                            ArrayList<RSS_Item> Rss_itemArrayList = mIntentDataObj.getmRSS_ItemList();
                            MyLog.printTestinglogs("size----------->", "SECTION_TYPE_RSS " + Rss_itemArrayList.size());

                                // Only the first item is used. An empty or null list throws here,
                                // is logged, and leaves rss_item_global null, so initRSSTextView
                                // builds nothing and startMedia loads no feed.
                                rss_item_global =Rss_itemArrayList.get(0);

                        } catch ( Exception e ){
                            e.printStackTrace();
                            MyLog.printTestinglogs("Exception----------->", "SECTION_TYPE_RSS" + e.getMessage());
                        }

                        initRSSTextView();

                        break;
                }
            }
    }
    /**
     * Replaces the section with one full-size TextView, aligned to the bottom and start with 10 px
     * margins; displayDefaultView then sets its text, size, font and colour.
     */
    private void initDefaultText() {
        clearAllView();
        mDefaultTv = new TextView(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(10, 10, 10, 10);
        mDefaultTv.setGravity(Gravity.BOTTOM | Gravity.START);
        mDefaultTv.setLayoutParams(lp);
        mMainRL.addView(mDefaultTv);
    }


    /**
     * Fills the section with a single-line TextClock in the hh:mm a pattern, a two-digit 12-hour
     * time with an AM/PM marker. Alignment "1" is left and "3" right, both vertically centred,
     * while "2" or any other value centres the clock in both directions.
     */
    private void displaytimeView(DateTime_Item datetime_item) {
        MyLog.printdebuglogs("displaytimeView","displaytimeView----->0");
        clearAllView();
        TextClock mNonScrollabletimeText = new TextClock(getActivity());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mNonScrollabletimeText.setLayoutParams(param);
        mNonScrollabletimeText.setMaxLines(1);
        mNonScrollabletimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, datetime_item.getMfont_size());
        if (datetime_item.getMtext_align().equals("1"))
        {
            mNonScrollabletimeText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else if (datetime_item.getMtext_align().equals("2"))
        {
            mNonScrollabletimeText.setGravity(Gravity.CENTER);
        }else if (datetime_item.getMtext_align().equals("3"))
        {
            mNonScrollabletimeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else {
            mNonScrollabletimeText.setGravity(Gravity.CENTER);
        }

        // A null 24-hour format makes TextClock use the 12-hour pattern even when the device clock
        // is set to 24-hour mode, so the display is always 12-hour.
        mNonScrollabletimeText.setFormat12Hour("hh:mm a");
        mNonScrollabletimeText.setFormat24Hour(null);

        // A colour string that Color.parseColor rejects throws out to startMedia's catch, which
        // ends the date/time item loop.
        mNonScrollabletimeText.setTextColor(Color.parseColor(datetime_item.getMtext_color()));
        PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollabletimeText);
        mMainRL.addView(mNonScrollabletimeText);
    }

    /**
     * Same layout and alignment rules as displaytimeView, but the TextClock pattern gives the full
     * weekday, day, short month and four-digit year.
     */
    private void displaydateView(DateTime_Item datetime_item) {
        MyLog.printdebuglogs("displaydateView","displaydateView----->0");
        clearAllView();
        TextClock mNonScrollabledateText = new TextClock(getActivity());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mNonScrollabledateText.setLayoutParams(param);
        // A null 24-hour format on the next line makes this 12-hour pattern apply in both clock
        // modes.
        mNonScrollabledateText.setFormat12Hour("EEEE, d MMM , yyyy");
        mNonScrollabledateText.setFormat24Hour(null);

        mNonScrollabledateText.setMaxLines(1);
        mNonScrollabledateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, datetime_item.getMfont_size());
        if (datetime_item.getMtext_align().equals("1"))
        {
            mNonScrollabledateText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else if (datetime_item.getMtext_align().equals("2"))
        {
            mNonScrollabledateText.setGravity(Gravity.CENTER);
        }else if (datetime_item.getMtext_align().equals("3"))
        {
            mNonScrollabledateText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else {
            mNonScrollabledateText.setGravity(Gravity.CENTER);
        }

        mNonScrollabledateText.setTextColor(Color.parseColor(datetime_item.getMtext_color()));
        PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollabledateText);
        mMainRL.addView(mNonScrollabledateText);
    }
    /**
     * Shows date and time in one TextClock. The clock wraps its content and the full-size
     * LinearLayout around it carries the alignment, with the same "1"/"2"/"3" mapping as the other
     * clocks.
     */
    private void displaydatetimeboth(DateTime_Item datetime_item) {
        MyLog.printdebuglogs("displaydatetimeboth","displaydatetimeboth----->0");
        clearAllView();
        MyLog.printdebuglogs("displaydatetimeboth","displaydatetimeboth----->1");
        // The clock inside wraps its content, so the gravity set on this container, which fills
        // the section, is what positions it there.
        LinearLayout childLayout = new LinearLayout(getActivity());
        childLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        TextClock timeText = new TextClock(getActivity());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeText.setLayoutParams(param);
        timeText.setMaxLines(1);

        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, datetime_item.getMfont_size());
        timeText.setTextColor(Color.parseColor(datetime_item.getMtext_color()));

        // One pattern holds weekday, day, month and year followed by the 12-hour time, so both
        // update together every minute.
        timeText.setFormat12Hour("EEEE, d MMM , yyyy , hh:mm a");
        timeText.setFormat24Hour(null);
        PollManager.getAppManager(getActivity()).Applyfont(getActivity(), timeText);
        childLayout.addView(timeText);
        if (datetime_item.getMtext_align().equals("1"))
        {
            childLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else if (datetime_item.getMtext_align().equals("2"))
        {
            childLayout.setGravity(Gravity.CENTER);
        }else if (datetime_item.getMtext_align().equals("3"))
        {
            childLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else {
            childLayout.setGravity(Gravity.CENTER);
        }
        mMainRL.addView(childLayout);

    }
    /**
     * Adds an empty full-size WebView; displayWebView sets it up and loads the URL. Clearing
     * mDefaultViewIsShowing lets the refresh loop reload this view instead of building another.
     */
    private void initWebView() {
        try {
            clearAllView();
            mDefaultViewIsShowing = false;


            mWebView = new WebView(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(param);
            mMainRL.addView(mWebView);
        } catch ( Exception e ){
            String infoLogStr = TAG + "- initWebView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * This method is used to init text view
     */
    private void initTextView() {
        // Creates the empty views for a text section: a plain TextView for non-scrolling text, or
        // for scrolling text a right-to-left TextView inside its own row, a HorizontalTextScroll
        // for left-to-right, or a ScrollingVerTextView for vertical text. Content, font, colour
        // and animation are applied later by displayTextView or updateText, and null text data
        // builds nothing.
        try{
            clearAllView();
            mDefaultViewIsShowing = false;
            if( mTextData != null ){
                if( mTextData.getTextScrollableIndex() == Constant.TEXT_NOT_SCROLLABLE_INDEX ){
                    // Non Scrollable Text
                    mNonScrollableText = new TextView(getActivity());
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mNonScrollableText.setLayoutParams(param);
                    mMainRL.addView(mNonScrollableText);
                    MyLog.printTestinglogs("getmTextAlign22()","--->  "+mTextData.getmTextAlign());
                    // An alignment index that matches none of the three constants leaves the
                    // TextView's default gravity in place.
                    if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_LEFT)
                    {
                        mNonScrollableText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }else if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_CENTER)
                    {
                        mNonScrollableText.setGravity(Gravity.CENTER);
                    }else if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_RIGHT)
                    {
                        mNonScrollableText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                } else {
                    // Scrollable

                    if( mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_HORIZONTAL_INDEX ){
                        // Horizontal
                        if( mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL ){
                            // RTL
                            mRTLParentLinearLayout = new LinearLayout(mContext);
                            LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            mRTLParentLinearLayout.setLayoutParams(linearlayoutParams);
                            mMainRL.addView(mRTLParentLinearLayout);

                            mHorizontalScrollTextView = new TextView(mContext);
                            mHorizontalScrollTextView.setSingleLine(true);
                            mHorizontalScrollTextView.setGravity(Gravity.CENTER_VERTICAL);
                            mRTLParentLinearLayout.addView(mHorizontalScrollTextView);
                            // Selected and hidden at once: it stays GONE until displayTextView
                            // measures the text on the next pre-draw and shows it at the measured
                            // width.
                            mHorizontalScrollTextView.setSelected(true);
                            mHorizontalScrollTextView.setMaxLines(1);
                            mHorizontalScrollTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                            mHorizontalScrollTextView.setTextColor(Color.parseColor(mTextData.getTextFontColorStr()));
                            String valueStr = mTextData.getTextValue();
                            // A downloadable section reads its text from the named file in the
                            // app's storage folder instead of using the value sent with the
                            // section.
                            if( mTextData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX ){
                                valueStr = FileStorage.readTextFromSD(FileStorage.getRootFilePath(getActivity()), mTextData.getTextFileName());
                            }
                            MyLog.printTestinglogs(TAG,"initTextView: "+valueStr);
                            mHorizontalScrollTextView.setText(Html.fromHtml(valueStr));
                            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mHorizontalScrollTextView);
                            mHorizontalScrollTextView.setVisibility(View.GONE);



                        } else {
                            // LTR

                            mLTRHorizontalTextView = new HorizontalTextScroll(getActivity());
                            // WRAP_CONTENT height: the scrolling view takes only the height of its
                            // text, not the whole section.
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            mLTRHorizontalTextView.setLayoutParams(param);
                            mMainRL.addView(mLTRHorizontalTextView);
                            mLTRHorizontalTextView.setGravity(Gravity.CENTER_VERTICAL);
                            MyLog.printTestinglogs(TAG,"initTextView:11 ");

                        }
                    }


                    // Checked separately from the horizontal test, so a section matching neither
                    // orientation index gets no scrolling view.
                    if( mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_VERTICAL_INDEX ){
                        // Vertical
                        mMultilineVerTextView = new ScrollingVerTextView(getActivity());
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mMultilineVerTextView.setLayoutParams(param);
                        mMainRL.addView(mMultilineVerTextView);
                    }
                }
            }
        } catch ( Exception e ){
            String infoLogStr = TAG + "- initTextView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * This method is used to init Flipper Image View
     */
    private void initFlipImageView() {
        // Adds the SliderLayout, then a full-size RelativeLayout on top of it whose click listener
        // does nothing. Because it is clickable and added later, that overlay receives taps, so
        // they never reach the slider underneath.
        try{
            clearAllView();
            mDefaultViewIsShowing = false;
            mImageSliderLayout = new SliderLayout(getActivity());
            mMainRL.addView(mImageSliderLayout);

            RelativeLayout ghostRL = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ghostRL.setLayoutParams(param);
            mMainRL.addView(ghostRL);
            ghostRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch ( Exception e ){
            String infoLogStr = TAG + "- initFlipImageView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-size ViewFlipper with the same empty clickable overlay as initFlipImageView on
     * top; displayImageFlipperView adds one ImageView per available image and starts the flipping.
     */
    private void initImageFlipperView() {
        try{
            clearAllView();
            mDefaultViewIsShowing = false;
            mViewFlipper = new ViewFlipper(getActivity());
            LinearLayout.LayoutParams flipperParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mViewFlipper.setLayoutParams(flipperParams);
            mMainRL.addView(mViewFlipper);

            RelativeLayout ghostRL = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ghostRL.setLayoutParams(param);
            mMainRL.addView(ghostRL);
            ghostRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch ( Exception e ){
            String infoLogStr = TAG + "- initImageFlipperView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * This method is used to init video View
     */
    private void initVideoView() {

        // Creates a VideoView pinned to all four edges of the section and attaches its error,
        // prepared and completion listeners; playback starts in displayVideoView.
        try {
            clearAllView();

            mVideoView = new VideoView(getActivity());

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mVideoView.setLayoutParams(param);
            mVideoView.setZOrderMediaOverlay(true);
           mMainRL.addView(mVideoView);
            MyLog.printdebuglogs("*****"," mVideoView created  for----> "+mIntentDataObj.getSecId());
            // On a playback error the current clip is logged as failed and, 2 seconds later, the
            // next clip is loaded. Returning true marks the error as handled, so MediaPlayer does
            // not also call the completion listener and the index moves forward only once.
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MyLog.printTestinglogs(TAG,"onError: setOnErrorListener ");
                    Log.d(TAG, "WHAT: " + what + " EXTRA: " + extra);
                    ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
                    final VideoData selectedVideoData = videoBeanList.get(mSelectedVideoIndex);
                    writeVideoInLog(selectedVideoData, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // skipped once the fragment has left its activity
                            if (isAdded()) {
                                gotoNextVideo();
                            }
                        }
                    }, 2 * 1000);
                    return true;
                }
            });
            // Sets the volume once the clip is ready: full on both channels when the section may
            // play sound, 0 otherwise, so several video sections on screen do not all play audio.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    System.out.println("DisplayFragment.onPrepared");
                    if (mediaPlayer != null) {
                        if (mSectionAsVideoUnMute) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        } else {

                            mediaPlayer.setVolume(0.0f, 0.0f);
                        }
                    }
                    if (mVideoView != null) {
                        // Keeps the screen on while the clip is shown, so the display does not
                        // sleep during playback.
                        mVideoView.requestFocus();
                        mVideoView.setKeepScreenOn(true);
                    }
                }
            });
            // Logs a complete line for the clip and moves to the next; since gotoNextVideo wraps
            // to 0, the playlist repeats for as long as the fragment lives.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    System.out.println("DisplayFragment.onCompletion");
                    ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
                    VideoData selectedVideoData = videoBeanList.get(mSelectedVideoIndex);
                    String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + selectedVideoData.getVideoId() + ",status:complete";
                    MainActivity.appendVideoLog(getActivity(), System.currentTimeMillis(), msgStr);
                    gotoNextVideo();
                }
            });

        } catch ( Exception e ){
            String infoLogStr = TAG + "- initVideoView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Creates the cell table with the section's page and text flip intervals. Cells need the
     * layout's size, so they are set in a global-layout listener that runs once the view has been
     * measured.
     */
    private void initCellLayout(){
        MyLog.printTestinglogs(TAG,"initCellLayout: ");
        try{
            clearAllView();
            mDefaultViewIsShowing = false;
            mCellLayout = new CustomCellLayout(getActivity(),mIntentDataObj.getTablePageFlipInterval(),mIntentDataObj.getTableTextFlipInterval());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mCellLayout.setLayoutParams(param);
            mMainRL.addView(mCellLayout);

            ViewTreeObserver observer = mCellLayout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try{
                        // Both sizes are read after layout, when they are no longer 0, and
                        // setCells uses them to size the cells.
                        int height = mCellLayout.getHeight();
                        int width = mCellLayout.getWidth();
                        ArrayList<SingleCellData> tableData = mIntentDataObj.getTableData();
                        // The listener removes itself only after cells were set; with no table
                        // data it stays registered and tries again on every later layout pass.
                        if( tableData != null && tableData.size() > 0 ){
                            mCellLayout.setCells(mIntentDataObj.getTableData(),width,height);
                            // removeOnGlobalLayoutListener exists from API 16; older versions only
                            // have the deprecated removeGlobalOnLayoutListener.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mCellLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                mCellLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        } else {
                            MyLog.printTestinglogs("","error no data found");
                        }

                    } catch ( Exception e ){
                        e.printStackTrace();
                    }
                }
            });
        }  catch ( Exception e ){
            String infoLogStr = TAG + "- initCellLayout  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * Removes every child of the main layout; each init method and each date/time display method
     * calls this first.
     */
    private void clearAllView() {
        MyLog.printTestinglogs(TAG,"clearAllView: ");
        mMainRL.removeAllViews();
    }

    /**
     * This method is used to start media based on content type
     */
    private void startMedia() {
        // Fills the views built by initDisplayFragment for the section type, then starts that
        // type's update loops through handleUpdateSection. A missing section or one of type
        // SECTION_TYPE_DEFAULT shows the default text and starts no loop.
        if (mIntentDataObj != null && mIntentDataObj.getSectionType() != Constant.SECTION_TYPE_DEFAULT) {
            switch (mIntentDataObj.getSectionType()) {

                case Constant.SECTION_TYPE_DEFAULT:
                    showDefaultView();
                    break;

                case Constant.SECTION_TYPE_IMAGE:
                    displayImageSlider();
                    break;

                case Constant.SECTION_TYPE_VIDEO:
                    displayVideoView();
                    break;

                case Constant.SECTION_TYPE_WEB:
                    // The refresh loop is queued before the first load, so its first reload comes
                    // one refresh interval after the page is first requested.
                    startHandlerForWebRefresh();
                    displayWebView();
                    break;
                case Constant.SECTION_TYPE_TEXT:


                    // Fills the text views built by initTextView; text sections build in
                    // initDisplayFragment and are filled here.
                    displayTextView();
                    break;
                case Constant.SECTION_TYPE_DATETIME:
                    // Date/time views are built here instead of in initDisplayFragment. Each
                    // display method starts with clearAllView, so every item replaces whatever the
                    // previous one drew.
                    ArrayList<DateTime_Item> dateTime_itemArrayList = mIntentDataObj.getmDateTime_ItemList();


                    try
                    {for (int i = 0; i < dateTime_itemArrayList.size(); i++) {
                        DateTime_Item datetime_item = dateTime_itemArrayList.get(i);

                        MyLog.printTestinglogs("datetime_item","-->"+datetime_item.getMtype());

                        // Type "1" shows the date, "2" the time and "0" both; any other type is
                        // skipped. A null type throws and ends the loop through the catch.
                        if( datetime_item.getMtype().equals("1") ){
                            displaydateView(datetime_item);
                        }
                        else if( datetime_item.getMtype().equals("2") ){
                            displaytimeView(datetime_item);
                        }
                        else if( datetime_item.getMtype().equals("0") ){
                            displaydatetimeboth(datetime_item);
                        }
                    }}catch (Exception e){e.printStackTrace();}

                    break;
                case Constant.SECTION_TYPE_RSS:
                    MyLog.printTestinglogs("startMedia----------->", "SECTION_TYPE_RSS");
                    try{
                // With no RSS item, rss_item_global is null, the call throws and the catch only
                // logs, so no feed is loaded. An empty link is skipped as well.
                if (!rss_item_global.getMrsslink().isEmpty()) {
                    loadFeed(rss_item_global.getMrsslink());
                }


            } catch ( Exception e ){
                e.printStackTrace();
                MyLog.printTestinglogs("Exception----------->", "SECTION_TYPE_RSS" + e.getMessage());
            }
                    break;
            }
            // Runs after the switch for every non-default type; handleUpdateSection itself ignores
            // types that do not poll.
            handleUpdateSection();
        } else {
            showDefaultView();
        }
    }

    /**
     * This method is used to handle Update Part
     */
    private void handleUpdateSection() {
        // Only text, cell and RSS sections poll. When the device uses
        // Constant.API_CALL_SERVICE_TYPE, one request is sent at once. The repeating loop starts
        // regardless of that setting, and each round checks it again before sending.
        MyLog.printTestinglogs(TAG,"handleUpdateSection: >>>>>>>>>>>>>>>>");
        switch (mIntentDataObj.getSectionType()) {
            case Constant.SECTION_TYPE_TEXT:
            case Constant.SECTION_TYPE_CELL:
                if( DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_SERVICE_TYPE) {
                    startHttpRequestForSectionUpdate();
                }
                startHandlerForUpdate();
                break;
            case Constant.SECTION_TYPE_RSS:

                    if (DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_SERVICE_TYPE) {
                        startHttpRequestForRSSSectionUpdate();
                    }
                    // The RSS loop uses the device's poll interval, while the text and cell loop
                    // uses the section's update interval.
                    startRSSHandlerForUpdate();


                break;
        }
    }

    /**
     * This method is used to show default view
     */
    private void showDefaultView() {
        // The flag is set before the view is built, so a web refresh round that runs later builds
        // a new WebView instead of reloading a detached one.
        try {
            mDefaultViewIsShowing = true;
            initDefaultText();
            displayDefaultView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to display default view
     */
    private void displayDefaultView() {
        try {
            // The dimension resource is read in pixels, hence COMPLEX_UNIT_PX here rather than the
            // SP used for section text.
            mDefaultTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.DisplayFragmentDefaultTextSize));
            mDefaultTv.setText(getString(R.string.DisplaySectionDefaultText));
            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mDefaultTv);
            mDefaultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSectionDefaultTxt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to configure the web view and load the section URL
     */
    private void displayWebView() {
        // Turns on JavaScript, window opening, plugin content and media autoplay without a user
        // gesture, then sets a client whose errors only reach showError. The page keeps showing
        // whatever the WebView rendered, since this client does not switch to the default text.
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            // Both onReceivedError overloads end in showError. On newer systems the
            // WebResourceRequest overload is called, and it passes its code, description and URL
            // to the older one.
            mWebView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onReceivedError(WebView view, int errorCode,  String description, String failingUrl) {
                    showError(errorCode);

                }

                @Override
                @TargetApi(Build.VERSION_CODES.N)
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    // Redirect to deprecated method, so you can use it in all SDK versions
                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                }
            });
            String str = mIntentDataObj.getWebURL();
            if (str != null) {
                if (!str.contains("http"))
                    str = "https://" + str;
                // URLs containing main_display_app get the device id appended with "&", so such
                // URLs are expected to carry a query string already.
                if( str.contains("main_display_app") ){
                    mDeviceId = DeviceInfo.getInstance().getDeviceId(mContext);
                    str = str + "&device_id=" + mDeviceId;
                }
                mWebView.loadUrl(str);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Alternates the non-scrollable text between its two values after the specified interval
    public void flipView() {
        // A flip interval below 10 is replaced by 5000; for example 3 becomes 5000 ms, while 10
        // stays 10 ms. The first swap comes one interval after this call, so the text view stays
        // empty until then.
        MyLog.printTestinglogs(TAG,"---> flipView  " );
        try {
            int interval = mIntentDataObj.getTableTextFlipInterval();
            if( interval < 10){
                interval = 5000;
            }

            // The loop runs on its own Handler, reposts itself after every flip, and is removed
            // in onDestroyView.
            mTextFlipHandler = new Handler();
            // The runnable captures this handler in a final local, so it keeps reposting on the
            // same handler that onDestroyView clears.
            final Handler handler = mTextFlipHandler;
            final int finalInterval = interval;
            Runnable runnableCode = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG + "", " flipView Called on main thread");
                    setText();

                    // The runnable reposts itself after each swap, which makes the alternation run
                    // on until its callbacks are removed.
                    handler.postDelayed(this, finalInterval);
                }
            };
            handler.postDelayed(runnableCode, finalInterval);

        } catch ( Exception e ){
            String infoLogStr = TAG + "- flipView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Shows value 1 when textflag is true and value 2 otherwise, then flips the flag, so
     * successive calls alternate 1, 2, 1, 2. Both values go through Html.fromHtml, so HTML markup
     * in them is rendered as styled text.
     */
    public void setText() {
        try{
            if (textflag) {
                mNonScrollableText.setText(Html.fromHtml(mTextData.getTextValue()));
                textflag = false;
                MyLog.printTestinglogs("setText",textflag+"val1--->  " + mTextData.getTextValue());
            } else {
                mNonScrollableText.setText(Html.fromHtml(mTextData.getTextValue2()));
                textflag = true;
                MyLog.printTestinglogs("setText",textflag+"val2--->  " + mTextData.getTextValue2());
            }
        } catch ( Exception e ){
            String infoLogStr = TAG + "- setText  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Applies the text from a section update. Nothing happens for a null first value or for a
     * section whose text comes from a downloaded file. Non-scrolling text stores both values,
     * which the running flip loop shows from its next swap. Scrolling text uses only the first
     * value: left-to-right and vertical views are rebuilt from scratch so their scroll starts
     * over, and the right-to-left view is measured again.
     */
    @SuppressLint("LongLogTag")
    private void updateText( String atextValue, String atextValue2 ) {
        try{

            if( atextValue != null ){
                if( mTextData.getDownloadableIndex() != Constant.FILE_DOWNLOADABLE_INDEX ) {
                    if (mTextData.getTextScrollableIndex() == Constant.TEXT_NOT_SCROLLABLE_INDEX) {
                        // Non Scrollable Text
                        MyLog.printTestinglogs("SECTION_TYPE_TEXT ","updateText------>" + atextValue + "  ----   " + atextValue2);
                        // Only the stored values change here; setText reads them on its next run,
                        // so the change appears within one flip interval.
                        mTextData.setTextValue(atextValue);
                        mTextData.setTextValue2(atextValue2);

                        PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollableText);
                        mNonScrollableText.setSelected(true);
                        mNonScrollableText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                        // White is the fallback colour when the colour string cannot be parsed.
                        int colorInt = Color.WHITE;
                        try {
                            colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        mNonScrollableText.setTextColor(colorInt);

                        if( mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL ){
                            mNonScrollableText.setTextDirection(View.TEXT_DIRECTION_RTL);
                        }
                        if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_LEFT)
                        {
                            mNonScrollableText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        }else if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_CENTER)
                        {
                            mNonScrollableText.setGravity(Gravity.CENTER);
                        }else if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_RIGHT)
                        {
                            mNonScrollableText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                    } else {



                        // Scrollable
                        if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_HORIZONTAL_INDEX) {
                            // Horizontal
                            if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {
                                // RTL
                                ViewTreeObserver vto = mMainView.getViewTreeObserver();
                                // Final copy of the new text for the listener, which measures
                                // exactly this string.
                                final String finalValueStr = atextValue;
                                mHorizontalScrollTextView.setText(Html.fromHtml(finalValueStr));
                                PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mHorizontalScrollTextView);
                                // Measuring waits for the next pre-draw, when the new text is set
                                // and the parent has been laid out with a real width.
                                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // The listener removes itself first so it runs once per
                                        // update; returning true lets the frame draw.
                                        mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                        // calculate width of text
                                        float txt_width = mHorizontalScrollTextView.getPaint().measureText(finalValueStr.trim());
                                        // The text view gets exactly the width of the trimmed
                                        // string in its paint, cut to an int, for example 600.7 px
                                        // becomes 600, so the whole line fits before it slides.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) txt_width, RelativeLayout.LayoutParams.MATCH_PARENT);
                                        layoutParams.gravity = Gravity.CENTER;
                                        mHorizontalScrollTextView.setLayoutParams(layoutParams);
                                        mHorizontalScrollTextView.setWidth((int) txt_width);
                                        mHorizontalScrollTextView.setVisibility(View.VISIBLE);
                                        int colorInt = Color.WHITE;
                                        try {
                                            colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                                        } catch (Exception e) {

                                        }
                                        mHorizontalScrollTextView.setTextColor(colorInt);

                                        // The parent's parent is mMainRL: the text view sits in
                                        // mRTLParentLinearLayout, which sits in the main layout.
                                        RelativeLayout parent = (RelativeLayout) mHorizontalScrollTextView.getParent().getParent();
                                        parent.setVisibility(View.VISIBLE);
                                        // calculate horizontal distance to slide
                                        float view_width = parent.getWidth();
                                        mHorizontalScrollTextView.clearAnimation();
                                        // Slides from fully past the left edge (x = -text width)
                                        // to the right edge (x = container width). For example,
                                        // text 600 px wide in a 1920 px section travels 2520 px in
                                        // each pass.
                                        Animation animation = new TranslateAnimation(-txt_width, view_width, 0, 0);
                                        // The scroll speed is seconds per pass: 20 gives a 20000
                                        // ms pass, so a larger value scrolls more slowly.
                                        long speed = mTextData.getTextScrollSpeed() * 1000;
                                        animation.setDuration(speed);
                                        // RESTART with INFINITE repeats jumps back to the left
                                        // start after each pass and never stops.
                                        animation.setRepeatMode(Animation.RESTART);
                                        animation.setRepeatCount(Animation.INFINITE);
                                        mHorizontalScrollTextView.setAnimation(animation);
                                        return true;
                                    }

                                });
                            } else {
                                // The old ticker is removed before a new HorizontalTextScroll is
                                // added, so the section never holds two of them; a fresh view also
                                // starts its scroll from the beginning.
                                if (mLTRHorizontalTextView != null){
                                    if( mLTRHorizontalTextView.getParent() != null ){
                                        mMainRL.removeView(mLTRHorizontalTextView);
                                    }
                                }
                                mLTRHorizontalTextView = new HorizontalTextScroll(getActivity());
                                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                mLTRHorizontalTextView.setLayoutParams(param);
                                mMainRL.addView(mLTRHorizontalTextView);
                                mLTRHorizontalTextView.setGravity(Gravity.CENTER_VERTICAL);

                                mLTRHorizontalTextView.setText(Html.fromHtml(atextValue));


                                PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mLTRHorizontalTextView);
                                mLTRHorizontalTextView.setSelected(true);
                                mLTRHorizontalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                                int colorInt = Color.WHITE;
                                try {
                                    colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                                } catch (Exception e) {

                                }
                                mLTRHorizontalTextView.setTextColor(colorInt);
                                mLTRHorizontalTextView.setSpeed(mTextData.getTextScrollSpeed());

                                // Shown and selected again on the next pre-draw, once the new view
                                // is attached and laid out.
                                ViewTreeObserver vto = mMainView.getViewTreeObserver();
                                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                        mLTRHorizontalTextView.setVisibility(View.VISIBLE);
                                        mLTRHorizontalTextView.setSelected(true);
                                        return true;
                                    }
                                });
                            }
                        }

                        // Vertical text is rebuilt the same way: the old view is removed, a new
                        // one is added and filled, and it is hidden until the next pre-draw.
                        if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_VERTICAL_INDEX) {
                            // Vertical
                            if (mMultilineVerTextView != null){
                                if(mMultilineVerTextView.getParent() != null)
                                    mMainRL.removeView(mMultilineVerTextView);
                            }
                            mMultilineVerTextView = new ScrollingVerTextView(getActivity());
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            mMultilineVerTextView.setLayoutParams(param);
                            mMainRL.addView(mMultilineVerTextView);

                            mMultilineVerTextView.setText(Html.fromHtml(atextValue));
                            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mMultilineVerTextView);
                            mMultilineVerTextView.setSelected(true);
                            mMultilineVerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                            int colorInt = Color.WHITE;
                            try {
                                colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                            } catch (Exception e) {

                            }
                            mMultilineVerTextView.setTextColor(colorInt);
                            mMultilineVerTextView.setSpeed(mTextData.getTextScrollSpeed());
                            // GONE until the pre-draw listener below shows it, so it is never
                            // drawn before its text, size and direction are set.
                            mMultilineVerTextView.setVisibility(View.GONE);
                            final ViewTreeObserver vto = mMainView.getViewTreeObserver();
                            if( mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL ){
                                mMultilineVerTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
                            }

                            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    mMultilineVerTextView.setVisibility(View.VISIBLE);
                                    mMultilineVerTextView.setSelected(true);
                                    return true;
                                }
                            });
                        }

                    }
                }
            }

        } catch ( Exception e ){
            String infoLogStr = TAG + "- updateText  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * This method is used to fill and start the text views of a text section
     */
    private void displayTextView() {
        // Fills the text views built by initTextView. The value comes from the section, or for a
        // downloadable section from its text file in the app's storage folder. Non-scrolling text
        // starts the flip loop and styles the TextView. Scrolling text gets its content, font,
        // size, colour and speed, and the right-to-left ticker is measured and animated on the
        // next pre-draw.
        try {
                if( mTextData != null ){
                    String valueStr = mTextData.getTextValue();
                    if( mTextData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX ){
                        valueStr = FileStorage.readTextFromSD(FileStorage.getRootFilePath(getActivity()), mTextData.getTextFileName());
                    }

                    if( mTextData.getTextScrollableIndex() == Constant.TEXT_NOT_SCROLLABLE_INDEX ){
                        // Non Scrollable Text

                        flipView();
                        // Font, size and colour are applied now; the text itself arrives from
                        // setText on the first flip, one interval after flipView started the loop.
                        PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollableText);
                        mNonScrollableText.setSelected(true);
                        mNonScrollableText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                        // Colour strings that Color.parseColor rejects leave the text white
                        // instead of stopping the method.
                        int colorInt = Color.WHITE;
                        try {
                            colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        mNonScrollableText.setTextColor(colorInt);

                        if( mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL ){
                            mNonScrollableText.setTextDirection(View.TEXT_DIRECTION_RTL);
                        }

                        // An alignment index that matches none of the three constants keeps the
                        // gravity chosen in initTextView.
                        if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_LEFT)
                        {
                            mNonScrollableText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        }else if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_CENTER)
                        {
                            mNonScrollableText.setGravity(Gravity.CENTER);
                        }else if (mTextData.getmTextAlign()==Constant.TEXT_ALIGNMENT_INDEX_RIGHT)
                        {
                            mNonScrollableText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                    } else {
                        // Scrollable
                        if( mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_HORIZONTAL_INDEX ){
                            // Horizontal
                            if( mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL ){
                                // RTL

                                ViewTreeObserver vto = mMainView.getViewTreeObserver();
                                // The value read above, either from the section or from the file,
                                // is the string measured and shown by the ticker.
                                final String finalValueStr = valueStr;
                                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                        // calculate width of text
                                        float txt_width = mHorizontalScrollTextView.getPaint().measureText(finalValueStr.trim());
                                        MyLog.printTestinglogs(TAG,"displayTextView --> txt_width--> "+txt_width);
                                        // The TextView is sized to the measured text and centred
                                        // in its row, so the TranslateAnimation moves the whole
                                        // line as one block.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) txt_width, RelativeLayout.LayoutParams.MATCH_PARENT);
                                        layoutParams.gravity = Gravity.CENTER;
                                        mHorizontalScrollTextView.setLayoutParams(layoutParams);
                                        mHorizontalScrollTextView.setWidth((int) txt_width);
                                        mHorizontalScrollTextView.setVisibility(View.VISIBLE);
                                        int colorInt = Color.WHITE;
                                        try {
                                            colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                                        }
                                        catch (Exception e)
                                        {

                                        }
                                        mHorizontalScrollTextView.setTextColor(colorInt);

                                        RelativeLayout parent = (RelativeLayout) mHorizontalScrollTextView.getParent().getParent();
                                        parent.setVisibility(View.VISIBLE);
                                        // calculate horizontal distance to slide
                                        float view_width = parent.getWidth();
                                        MyLog.printTestinglogs(TAG,"displayTextView --> view_width--> "+view_width);
                                        mHorizontalScrollTextView.clearAnimation();
                                        // Same path and timing as in updateText: each pass starts
                                        // one text width beyond the left edge and ends at the
                                        // parent's right edge, with the scroll speed given in
                                        // seconds per pass.
                                        Animation animation = new TranslateAnimation(-txt_width, view_width, 0, 0);
                                        long speed = mTextData.getTextScrollSpeed() * 1000;
                                        animation.setDuration(speed);
                                        animation.setRepeatMode(Animation.RESTART);
                                        animation.setRepeatCount(Animation.INFINITE);
                                        mHorizontalScrollTextView.setAnimation(animation);
                                        return true;
                                    }

                                });
                            } else {
                                // Uses the HorizontalTextScroll added in initTextView; HTML markup
                                // in the value is rendered by Html.fromHtml.
                                mLTRHorizontalTextView.setText(Html.fromHtml(valueStr));

                                PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mLTRHorizontalTextView);
                                mLTRHorizontalTextView.setSelected(true);
                                mLTRHorizontalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                                int colorInt = Color.WHITE;
                                try {
                                    colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                                }
                                catch (Exception e)
                                {

                                }
                                mLTRHorizontalTextView.setTextColor(colorInt);
                                mLTRHorizontalTextView.setSpeed(mTextData.getTextScrollSpeed());

                                ViewTreeObserver vto = mMainView.getViewTreeObserver();
                                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                        mLTRHorizontalTextView.setVisibility(View.VISIBLE);
                                        mLTRHorizontalTextView.setSelected(true);
                                        return true;
                                    }
                                });
                            }
                        }

                        // Vertical text is hidden until the next pre-draw, then shown and
                        // selected, as in updateText.
                        if( mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_VERTICAL_INDEX ){
                            // Vertical
                            mMultilineVerTextView.setText(Html.fromHtml(valueStr));
                            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mMultilineVerTextView);
                            mMultilineVerTextView.setSelected(true);
                            mMultilineVerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                            int colorInt = Color.WHITE;
                            try {
                                colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                            }
                            catch (Exception e)
                            {

                            }
                            mMultilineVerTextView.setTextColor(colorInt);
                            mMultilineVerTextView.setSpeed(mTextData.getTextScrollSpeed());
                            mMultilineVerTextView.setVisibility(View.GONE);
                            final ViewTreeObserver vto = mMainView.getViewTreeObserver();
                            if( mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL ){
                                mMultilineVerTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
                            }

                            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    mMultilineVerTextView.setVisibility(View.VISIBLE);
                                    mMultilineVerTextView.setSelected(true);
                                    return true;
                                }
                            });
                        }
                    }
                }


        } catch ( Exception e ){
            String infoLogStr = TAG + "- displayTextView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * This method is used to set slide data for all url image
     *
     * @param aList          List of SliderData
     * @param aSlidingLayout SlidingLayout Reference
     */
    private void setSlidingData(ArrayList<ImageData> aList, SliderLayout aSlidingLayout) {
        // Adds one DefaultSliderView per image: from the stored file for downloadable images,
        // otherwise from the image URL. Each slide is scaled to fit and reports clicks to this
        // fragment. A failing item is logged and skipped, so the rest still load.
        for (int i = 0; i < aList.size(); i++) {
            try{
                ImageData curData = aList.get(i);

                DefaultSliderView sliderView = new DefaultSliderView(getActivity());
                if( curData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX ){
                    File file = new File(FileStorage.getRootFilePath(getActivity()), curData.getFileName());
                    sliderView.image(file);
                } else {
                    sliderView.image(curData.getImageUrl());
                }

                sliderView.setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                sliderView.bundle(new Bundle());
                aSlidingLayout.addSlider(sliderView);
            } catch ( Exception e ){
                String infoLogStr = TAG + "- setSlidingData  -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows only the images that are available, as chosen by getavailable_imagelist. With several
     * images the transformer comes from the animation type, the indicator is hidden and the slide
     * period and page listener are set.
     */
    private void displayImageSlider() {
        try {
            ArrayList<ImageData> imageDataList = mIntentDataObj.getImageURLrArr();
            ArrayList<ImageData> availableimageDataList=getavailable_imagelist(imageDataList);
            MyLog.printdebuglogs("displayImageSlider","---->"+System.currentTimeMillis());
            // With exactly one image the transformer does nothing and auto cycle is stopped, so
            // the image stays still; an empty list takes the else branch with no slides.
            if( availableimageDataList.size() == 1 ){
                mImageSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float v) {

                    }
                });

                mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);
                // Stop auto scroll when single image is available
                mImageSliderLayout.stopAutoCycle();
                mImageSliderLayout.setDuration(Constant.SINGLE_IMAGE_FLIP_INTERVAL);

                mImageSliderLayout.stopAutoCycle();

                setSlidingData(availableimageDataList, mImageSliderLayout);

            } else {
                setSlidingData(availableimageDataList, mImageSliderLayout);

                mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);
                // Animation type "0" is Default, "1" Left2Right, "2" Top2Bottom and "3"
                // Bottom2Top; any other value falls back to Default.
                if( mIntentDataObj.getmImage_Animation_Type().equals("0") ){
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                } else  if( mIntentDataObj.getmImage_Animation_Type().equals("1") ){
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Left2Right);
                }else  if( mIntentDataObj.getmImage_Animation_Type().equals("2") ){
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Top2Bottom);
                }else  if( mIntentDataObj.getmImage_Animation_Type().equals("3") ){
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Bottom2Top);
                }
            else {
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                }

            mImageSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);
            mImageSliderLayout.setCustomAnimation(new DescriptionAnimation());
            // The slide period is mImageFlipInterval, already replaced by the default in
            // initDisplayFragment when the section sent 0.
            mImageSliderLayout.setDuration(mImageFlipInterval);
            mImageSliderLayout.addOnPageChangeListener(this);
        }} catch ( Exception e ){
            String infoLogStr = TAG + "- displayImageSlider  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Adds one full-stretch ImageView per available image to the ViewFlipper and starts flipping
     * at mImageFlipInterval. Downloadable images load from their file and others from their URL,
     * with the launcher icon shown until the download finishes.
     */
    private void displayImageFlipperView() {
        try{
            ArrayList<ImageData> imageDataList = mIntentDataObj.getImageURLrArr();
            MyLog.printdebuglogs("displayImageFlipperView","---->"+System.currentTimeMillis());
           ArrayList<ImageData> availableimageDataList=getavailable_imagelist(imageDataList);
            for (int i = 0; i < availableimageDataList.size(); i++) {
                ImageData curData = availableimageDataList.get(i);

                ImageView imageView = new ImageView(getActivity());
                if( curData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX ){
                    File file = new File(FileStorage.getRootFilePath(getActivity()), curData.getFileName());

                    // NO_CACHE and NO_STORE make Picasso skip its memory cache on both read and
                    // write, so a file replaced under the same name is read again instead of
                    // coming back from the cache.
                    Picasso.with(getActivity()).load(file).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
                } else {

                    Picasso.with(getActivity()).load(curData.getImageUrl()).placeholder(R.mipmap.ic_launcher)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mViewFlipper.addView(imageView);
            }
            // ViewFlipper takes this interval in milliseconds; startFlipping then advances on its
            // own until onStop stops it.
            mViewFlipper.setFlipInterval(mImageFlipInterval);
            mViewFlipper.startFlipping();
        } catch ( Exception e ){
            String infoLogStr = TAG + "- displayImageFlipperView  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Keeps every URL image, plus each downloadable image whose file exists in the storage folder,
     * in the original order; for example [url, missing file, present file] gives [url, present
     * file]. A toast shows the resulting count.
     */
    private ArrayList<ImageData> getavailable_imagelist(ArrayList<ImageData> imageDataList)
    {
        ArrayList<ImageData> myavailableimageDataList = new ArrayList<>();

        for (int i = 0; i < imageDataList.size(); i++) {
            ImageData curData = imageDataList.get(i);
            if (curData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                File file = new File(FileStorage.getRootFilePath(getActivity()), curData.getFileName());
                if (file.exists()) {
                    myavailableimageDataList.add(curData);
                }
            }
            else {
                myavailableimageDataList.add(curData);
            }
        }
        try
        {Toast.makeText(mContext, "myavailableimageDataList size " + myavailableimageDataList.size(), Toast.LENGTH_SHORT).show();
        } catch (Exception e){e.printStackTrace();}
        return myavailableimageDataList;

    }

    /**
     * This method is used to display Video View
     */
    private void displayVideoView() {
        // Starts the playlist at index 0 only while nothing is selected yet, so later calls do
        // nothing. When no entry is playable, nothing starts and the video view stays empty.
        if (isAnyValidVideoPath()) {
            if (mSelectedVideoIndex == -1) {
                mSelectedVideoIndex++;
                setVideoViewData();
            }
        }
    }

    /**
     * Returns true when an entry is a URL video or a downloadable video whose file exists, and
     * false for a null or empty list. Null entries are skipped. The loop stops at the first
     * existing file but not at a URL entry, so missing files after a URL entry are still written
     * to the video log as no_file_found.
     */
    private boolean isAnyValidVideoPath() {
        boolean valid = false;
        ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
        if (videoBeanList != null && videoBeanList.size() > 0) {
            for (int i = 0; i < videoBeanList.size(); i++) {
                final VideoData selectedVideoData = videoBeanList.get(i);
                if( selectedVideoData != null ) {
                    if (selectedVideoData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                        String videoPath = FileStorage.getRootFilePath(getActivity()) + File.separator + selectedVideoData.getFileName();
                        try {
                            File file = new File(videoPath);
                            if (file.exists()) {
                                valid = true;
                                break;
                            } else {
                                String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + selectedVideoData.getVideoId() + ",status:no_file_found";
                                MainActivity.appendVideoLog(getActivity(), System.currentTimeMillis(), msgStr);
                            }
                        } catch (Exception e) {
                            String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + selectedVideoData.getVideoId() + ",status:no_file_found";
                            MainActivity.appendVideoLog(getActivity(), System.currentTimeMillis(), msgStr);
                        }
                    } else {
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * This method is used to set video view data
     */
    private void setVideoViewData() {
        // Loads the clip at mSelectedVideoIndex. A downloadable clip plays from its file path if
        // the file exists. A URL clip gets its URI in a posted Runnable, and start is posted after
        // it on the same looper, so setVideoURI always runs before start. A missing file is logged
        // as failed and the next clip is tried.
        try {
            boolean playVideo = true;
            ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
            // An index at or past the end of the list does nothing, so no clip is loaded or
            // logged.
            if (videoBeanList != null && videoBeanList.size() > mSelectedVideoIndex) {
                final VideoData selectedVideoData = videoBeanList.get(mSelectedVideoIndex);
                if( selectedVideoData != null ) {
                     if (selectedVideoData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                        String videoPath = FileStorage.getRootFilePath(getActivity()) + File.separator + selectedVideoData.getFileName();
                         MyLog.printdebuglogs("*****"," videoPath----> "+mIntentDataObj.getSecId()+" ----> "+videoPath);
                        try {
                            File file = new File(videoPath);
                            if (file.exists()) {
                                Uri video = Uri.parse(videoPath);
                                mVideoView.setVideoURI(video);
                            } else {
                                playVideo = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            playVideo = false;
                        }
                    } else {
                        try {
                            final Uri video = Uri.parse(selectedVideoData.getVideoUrl());
                            new Handler(Looper.myLooper()).post(new Runnable() {
                                   @Override
                                   public void run() {
                                       MyLog.printdebuglogs("*****"," videouri----> ");
                                       MyLog.printTestinglogs(TAG,"run: "+ selectedVideoData.getVideoUrl());
                                       try{
                                       mVideoView.setVideoURI(video);}
                                       catch ( Exception e ){
                                           e.printStackTrace();
                                       }
                                   }
                               }
                            );

                        } catch ( Exception e ){
                            e.printStackTrace();
                        }
                    }
                }
                // start is posted instead of called, so it runs after any URI post queued above
                // and after the current callback returns.
                if (playVideo) {
                    new Handler(Looper.myLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mVideoView.start();
                                writeVideoInLog(selectedVideoData, true);
                            } catch ( Exception e ){
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // This check stops the recursion: with no playable clip, setVideoViewData →
                    // gotoNextVideo → setVideoViewData would go round the list forever, so here
                    // the chain stops instead.
                    if( isAnyValidVideoPath() ) {
                        writeVideoInLog(selectedVideoData, false);
                        gotoNextVideo();
                    }
                }
            }
        } catch ( Exception e ){
            String infoLogStr = TAG + "- setVideoViewData  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * A play writes a play line and clears the video's failure count. A failure writes a failed
     * line and counts it, up to 3 lines in a row: counts 1, 2 and 3 are logged, and further
     * failures stay silent until the video plays again.
     */
    private void writeVideoInLog( VideoData aVideoData, boolean aSuccessType ){
        if( aSuccessType ){
            String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + aVideoData.getVideoId() + ",status:play";
            MainActivity.appendVideoLog(getActivity(), System.currentTimeMillis(), msgStr);
            if( mVideoPlayFailedMap.containsKey(aVideoData.getVideoId()) ){
                mVideoPlayFailedMap.remove(aVideoData.getVideoId());
            }
        } else {
            if( mVideoPlayFailedMap.containsKey(aVideoData.getVideoId()) ){
                // The stored count is unboxed and compared with 3, and it is only increased while
                // it is below 3, so it never goes above 3.
                int index = mVideoPlayFailedMap.get(aVideoData.getVideoId());
                if( index < 3 ){
                    String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + aVideoData.getVideoId() + ",status:failed";
                    MainActivity.appendVideoLog(getActivity(), System.currentTimeMillis(), msgStr);
                    mVideoPlayFailedMap.put(aVideoData.getVideoId(), ++index);
                }
            } else {
                String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + aVideoData.getVideoId() + ",status:failed";
                MainActivity.appendVideoLog(getActivity(), System.currentTimeMillis(), msgStr);
                mVideoPlayFailedMap.put(aVideoData.getVideoId(), 1);
            }

        }
    }

    /**
     * Moves the index forward and wraps after the last clip: with 3 clips the order is 0, 1, 2, 0,
     * 1 and so on. Then the clip at the new index is loaded.
     */
    private void gotoNextVideo() {
        try{
            if (mSelectedVideoIndex < mIntentDataObj.getVideoDataList().size() - 1) {
                mSelectedVideoIndex++;

            } else {
                mSelectedVideoIndex = 0;

            }
            setVideoViewData();
        } catch ( Exception e ){
            String infoLogStr = TAG + "- gotoNextVideo  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * Slide taps need no action in this fragment.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Pauses a playing video so it keeps its position; onResume starts it again.
     */
    @Override
    public void onPause() {
        if( mVideoView != null && mVideoView.isPlaying() ){
            mVideoView.pause();
        }
        super.onPause();
    }

    /**
     * Restarts the slider's auto cycle, the view flipper and the video whenever the fragment comes
     * back to the foreground.
     */
    @Override
    public void onResume() {


        if (mImageSliderLayout != null){
            mImageSliderLayout.startAutoCycle();
        }
        try {
            if (mViewFlipper != null) {
                mViewFlipper.startFlipping();
            }
        } catch ( Exception e ){
            e.printStackTrace();
        }
        try {
        // the video that onPause paused plays on
        if( mVideoView != null && !mVideoView.isPlaying() ){
            mVideoView.start();
        }} catch ( Exception e ){
            String infoLogStr = TAG + "- onResume mVideoView.start()  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

        super.onResume();
    }

    /**
     * Stops the slider and flipper, suspends a playing video, and unregisters the three receivers
     * registered in onCreateView. Each unregister has its own try, so a failure in one does not
     * skip the others.
     */
    @Override
    public void onStop() {
        MyLog.printTestinglogs(TAG,"onStop: ");
        if( mImageSliderLayout != null ) {
            mImageSliderLayout.stopAutoCycle();
        }
        if (mViewFlipper != null) {
            mViewFlipper.stopFlipping();

        }
        try {
        if( mVideoView != null && mVideoView.isPlaying() ){
            mVideoView.suspend();
        }
        } catch ( Exception e ){
            e.printStackTrace();
        }

        try{
             getActivity().unregisterReceiver(customActionBroadcastReceiver2);
        } catch ( Exception e ){
            e.printStackTrace();
        }

        try{
            getActivity().unregisterReceiver(RSSActionBroadcastReceiver2);
        } catch ( Exception e ){
            e.printStackTrace();
        }
        try
        {
            getActivity().unregisterReceiver(WebupdateActionnBroadcastReceiver2);

        } catch (Exception e){e.printStackTrace(); }
        super.onStop();
    }



    @Override
    public void onDestroyView() {
        // Stops the cell flip handlers, the three periodic loops and the text flip. Each stop
        // method nulls its handler, so a round already running posts nothing more and these loops
        // cannot restart on this instance.
        super.onDestroyView();
        if( mCellLayout != null ){
            mCellLayout.stopHandlerForFlip();
            mCellLayout.stopHandlerForPageFlip();
        }
        stopHandlerForUpdate();
        stopHandlerForWebRefresh();
        stopHandlerForRSSUpdate();
        if (mTextFlipHandler != null) {
            mTextFlipHandler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * Page-change callbacks from the slider need no action; the listener is only registered in
     * displayImageSlider.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Class for Update Data Runnable
     */
    class UpdateRequestRunnable implements Runnable {
        /**
         * One round of the text and cell update loop. It sends a request when the device uses the
         * service call type, then, in finally so that a failure does not end the loop, posts a new
         * runnable after the section's update interval. Once stopHandlerForUpdate sets the handler
         * to null, a round posts nothing and the loop ends.
         */
        @Override
        public void run() {

            try {
                if( DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_SERVICE_TYPE) {
                    startHttpRequestForSectionUpdate();
                }

            } catch ( Exception e ){
                String infoLogStr = TAG + "- UpdateRequestRunnable  -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }finally {
                // The new runnable is stored before it is posted, so stopHandlerForUpdate removes
                // the pending round and not the one now running.
                mUpdateRunnable = new UpdateRequestRunnable();
                if( mUpdateHandler != null && mIntentDataObj != null ) {
                  int interval = mIntentDataObj.getUpdateInterval();
                    mUpdateHandler.postDelayed(mUpdateRunnable, interval);
                }
            }

        }
    }

    /**
     * Passes the new table data to the cell layout, which must already exist from initCellLayout.
     */
    private void updateCellData(ArrayList<SingleCellData> aDataList) {
        MyLog.printTestinglogs(TAG,"updateCellData: ");
        mCellLayout.updateCellsData(aDataList);
    }

    /**
     * Posts the first round one update interval after startMedia; each later round comes from
     * UpdateRequestRunnable reposting itself.
     */
    private void startHandlerForUpdate() {
        try{
            mUpdateRunnable = new UpdateRequestRunnable();
            if (mUpdateHandler != null && mIntentDataObj != null) {
                int interval = mIntentDataObj.getUpdateInterval();

                // Remove below code to disable update
                mUpdateHandler.postDelayed(mUpdateRunnable, interval);
            }
        } catch ( Exception e ) {
            String infoLogStr = TAG + "- startHandlerForUpdate  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }

    /**
     * This method is used to start Http Request for getting parsed data object
     */
    private void startHttpRequestForSectionUpdate() {
        // POSTs section_id and device_id to the base URL plus /section_update through the app's
        // Volley queue. A JSON reply is parsed into SectionUpdateResponse and applied by
        // handleUpdate; parse errors are only logged. Timeout and retry count come from Constant,
        // with a backoff multiplier of 1.0.
        String baseURl = DeviceInfo.getInstance().getBaseUrl(mContext) + "/section_update";

        MyLog.printTestinglogs("SECTION_API_METHOD","--->  "+baseURl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.printTestinglogs("SECTION_API_METHOD","--->  "+response);
                        try {
                            Gson gson = new GsonBuilder().create();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                            SectionUpdateResponse responseObj = gson.fromJson(jsonResp, SectionUpdateResponse.class);
                            handleUpdate(responseObj,response);
                            // After a failure, the first successful reply writes one connected
                            // line and clears the flag.
                            if( mConnectionFailed ) {
                                String msg = "section_update:" + mIntentDataObj.getSecId() + ",status:connected";
                                MainActivity.appendLog(mContext, System.currentTimeMillis(), msg);
                                mConnectionFailed = false;
                            }
                        } catch (Exception e) {
                            MyLog.printTestinglogs("SECTION_API_METHOD","Exception--->  "+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the first failure in a run is logged: no_connection_error when
                        // Volley reports NoConnectionError, server_disconnected for any other
                        // error.
                        if( !mConnectionFailed ) {
                            mConnectionFailed = true;
                            String msg;
                            if( error instanceof NoConnectionError ){
                                msg = "section_update:" + mIntentDataObj.getSecId() + ",status:no_connection_error";
                                MainActivity.appendLog(mContext, System.currentTimeMillis(), msg);
                            } else {
                                msg = "section_update:" + mIntentDataObj.getSecId() + ",status:server_disconnected";
                                MainActivity.appendLog(mContext, System.currentTimeMillis(), msg);
                            }
                        }
                    }
                }
        ) {
            @Override
                protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the values sent are
                // the ones current at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("section_id","" + mIntentDataObj.getSecId());
                params.put("device_id", mDeviceId);
                MyLog.printTestinglogs("SECTION_API_METHOD","--->  "+params.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS, Constant.MAX_RETRY_ATTEMPT, 1.0f));
        Application.getInstance().addToRequestQueue(stringRequest);
       }

    /**
     * Removes the pending round and sets both fields to null; a round already running then finds
     * no handler in its finally block and does not repost.
     */
    public void stopHandlerForUpdate() {
        try{
            if (mUpdateHandler != null) {
                mUpdateHandler.removeCallbacks(mUpdateRunnable);
                mUpdateRunnable = null;
                mUpdateHandler = null;
            }
        } catch ( Exception e ){
            String infoLogStr = TAG + "- stopHandlerForUpdate  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }
    /**
     * Applies a parsed reply to the section. Cell sections get the new table data. Text sections
     * get both text values, which are also saved through PollManager when the device's save-text
     * setting is TEXT_DATA_SAVE_YES_INDEX. A null reply, a missing section and every other type do
     * nothing.
     */
    public void handleUpdate(SectionUpdateResponse aResponseObj,String response ){
        if( aResponseObj != null && mIntentDataObj != null && mIntentDataObj.getSectionType() != Constant.SECTION_TYPE_DEFAULT ) {
            switch ( mIntentDataObj.getSectionType() ){
                case Constant.SECTION_TYPE_CELL:
                    updateCellData(aResponseObj.getTableData());
                    break;
                case Constant.SECTION_TYPE_TEXT:
                    updateText(aResponseObj.getUpdatedText1(),aResponseObj.getUpdatedText2());
                    try{
                        // The values are saved under the section's text id, so the next time the
                        // section is built it starts from the updated text.
                        if( mIntentDataObj != null && mIntentDataObj.getTextData() != null && DeviceInfo.getInstance().getSaveTextDataIndex(mContext) == Constant.TEXT_DATA_SAVE_YES_INDEX ){
                            PollManager.getAppManager(getActivity()).updateRunTimeTextData(getActivity(), mIntentDataObj.getTextData().getTextId(),aResponseObj.getUpdatedText1(),aResponseObj.getUpdatedText2());
                        }
                    } catch ( Exception e ){
                        String infoLogStr = TAG + "- handleUpdate  SECTION_TYPE_TEXT    -" + e.getMessage();
                        PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                        e.printStackTrace();
                    }
                    break;



            }
        }
    }

    /**
     * Applies an RSS reply: when rss_item_global exists and the reply has a non-empty link, the
     * link is stored for that item and the feed is loaded again from it. Any other section type
     * does nothing.
     */
    public void handleRSSUpdate(RSSSectionUpdateResponse aResponseObj){
        MyLog.printTestinglogs(TAG,"handleRSSUpdate: ");
        if( aResponseObj != null && mIntentDataObj != null && mIntentDataObj.getSectionType() != Constant.SECTION_TYPE_DEFAULT ) {
            switch ( mIntentDataObj.getSectionType() ){

                case Constant.SECTION_TYPE_RSS:
                    MyLog.printTestinglogs(TAG,"handleRSSUpdate:  SECTION_TYPE_RSS");

                    if( rss_item_global != null ){

                        MyLog.printTestinglogs(TAG,"handleRSSUpdate:  rss_item_global not null");
                        // A reply with a link stores it for the item and loads the feed again from it.
                        String link = aResponseObj.getmRsslink();
                        if (link != null && !link.isEmpty()) {
                            PollManager.getAppManager(mContext).updateRunTime_RSS_LINK(mContext, link, rss_item_global.getMrssId());
                            loadFeed(link);
                        }
                    }else {
                        MyLog.printTestinglogs(TAG,"handleRSSUpdate:  rss_item_global is null");

                    }
                    break;

            }
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    class WebRefreshRunnable implements Runnable {
        /**
         * One round of the web refresh loop; the period is the section's web refresh interval,
         * read again in every round.
         */
        @Override
        public void run() {
            try {
                // After the default text replaced the page, a new WebView is built instead of
                // reloading one that is no longer attached.
                if (mDefaultViewIsShowing) {
                    initWebView();
                    displayWebView();
                } else if (mWebView != null) {
                    mWebView.reload();
                }
            } catch (Exception e) {
                String infoLogStr = TAG + "- WebRefreshRunnable  -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            } finally {
                // Posts itself again every web_refresh_interval until stopHandlerForWebRefresh.
                if (mWebRefreshHandler != null) {
                    // The previous runnable is removed before a fresh one is posted, so the loop
                    // keeps a single queued round.
                    mWebRefreshHandler.removeCallbacks(mWebRefreshRunnable);
                    mWebRefreshRunnable = new WebRefreshRunnable();
                    mWebRefreshHandler.postDelayed(mWebRefreshRunnable, mIntentDataObj.getWebRefreshInterval());
                }
            }
        }
    }

    /**
     * Posts the first refresh one web refresh interval after startMedia; later rounds come from
     * WebRefreshRunnable reposting itself.
     */
    private void startHandlerForWebRefresh() {
        try{
            mWebRefreshRunnable = new WebRefreshRunnable();
            mWebRefreshHandler.postDelayed(mWebRefreshRunnable, mIntentDataObj.getWebRefreshInterval());
            MyLog.printTestinglogs(TAG,"WebRefreshInterval: "+mIntentDataObj.getWebRefreshInterval());
        } catch ( Exception e ){
            String infoLogStr = TAG + "- startHandlerForWebRefresh  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending refresh and sets the handler to null, so a round already running finds
     * no handler and does not repost.
     */
    public void stopHandlerForWebRefresh() {
        try{
            if (mWebRefreshHandler != null) {
                mWebRefreshHandler.removeCallbacks(mWebRefreshRunnable);
                mWebRefreshRunnable = null;
                mWebRefreshHandler = null;
            }
        } catch ( Exception e ){
            String infoLogStr = TAG + "- stopHandlerForWebRefresh  -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Redraws the date/time items the same way startMedia does; a null or empty list leaves the
     * section as it is. Each item again clears the section before drawing.
     */
    public void updatetime_section()
    {
        try{
        ArrayList<DateTime_Item> dateTime_itemArrayList = mIntentDataObj.getmDateTime_ItemList();

        if( dateTime_itemArrayList != null && dateTime_itemArrayList.size() > 0 ) {
            MyLog.printTestinglogs("","robin update view data size= "+dateTime_itemArrayList.size());
            for (int i = 0; i < dateTime_itemArrayList.size(); i++) {
                DateTime_Item datetime_item = dateTime_itemArrayList.get(i);
                if( datetime_item.getMtype().equals("1") ){
                    displaydateView(datetime_item);
                }
                else if( datetime_item.getMtype().equals("2") ){
                    displaytimeView(datetime_item);
                }
                else if( datetime_item.getMtype().equals("0") ){
                    displaydatetimeboth(datetime_item);
                }
            }
        }
        }catch ( Exception e ) {
            e.printStackTrace();
        }

    }

    /**
     * This method is used to start Http Request for getting parsed data object
     */

    private void startHttpRequestForRSSSectionUpdate(){
        // Same flow as startHttpRequestForSectionUpdate, but it POSTs only section_id to
        // /rss_section_update and hands an RSSSectionUpdateResponse to handleRSSUpdate. It shares
        // mConnectionFailed, so its failure and recovery lines pair with those of the section
        // request.
        String baseURl = DeviceInfo.getInstance().getBaseUrl(mContext) + "/rss_section_update";
        MyLog.printTestinglogs("RSS_SECTION_API_METHOD","--->  "+baseURl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                baseURl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.printTestinglogs("RSS_SECTION_API_METHOD","--->  "+response);
                        try {
                            Gson gson = new GsonBuilder().create();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                            RSSSectionUpdateResponse responseObj = gson.fromJson(jsonResp, RSSSectionUpdateResponse.class);
                            handleRSSUpdate(responseObj);
                            // A success after any failure, on either request path, writes the
                            // connected line once and clears the shared flag.
                            if( mConnectionFailed ) {
                                String msg = "section_update:" + mIntentDataObj.getSecId() + ",status:connected";
                                MainActivity.appendLog(mContext, System.currentTimeMillis(), msg);
                                mConnectionFailed = false;
                            }
                        } catch (Exception e) {
                            MyLog.printTestinglogs("RSS_SECTION_API_METHOD","Exception--->  ");
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if( !mConnectionFailed ) {
                            mConnectionFailed = true;
                            String msg;
                            if( error instanceof NoConnectionError ){
                                msg = "section_update:" + mIntentDataObj.getSecId() + ",status:no_connection_error";
                                MainActivity.appendLog(mContext, System.currentTimeMillis(), msg);
                            } else {
                                msg = "section_update:" + mIntentDataObj.getSecId() + ",status:server_disconnected";
                                MainActivity.appendLog(mContext, System.currentTimeMillis(), msg);
                            }
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("section_id","" + mIntentDataObj.getSecId());
                MyLog.printTestinglogs("RSS_SECTION_API_METHOD","--->  "+params.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS, Constant.MAX_RETRY_ATTEMPT, 1.0f));
        Application.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Class for Update Data Runnable
     */
    class RSSUpdateRequestRunnable implements Runnable {
        /**
         * One round of the RSS poll loop; unlike the text and cell loop, its period is the
         * device's poll request interval and not a section value. The repost happens in finally,
         * so a failed round does not end the loop.
         */
        @Override
        public void run() {

            try {
                if( DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_SERVICE_TYPE) {
                    startHttpRequestForRSSSectionUpdate();
                }

            } catch ( Exception e ){

                e.printStackTrace();
            }finally {
                // The new runnable is stored before posting, so stopHandlerForRSSUpdate removes
                // the pending round.
                mRSSUpdateRunnable = new RSSUpdateRequestRunnable();
                if( mRSSUpdateHandler != null ) {
                    int interval = DeviceInfo.getInstance().getPollRequestInterval(getActivity());
                    mRSSUpdateHandler.postDelayed(mRSSUpdateRunnable, interval);
                }
            }

        }
    }


    /**
     * Posts the first RSS round one poll interval after startMedia; a handler already set to null
     * starts nothing.
     */
    private void startRSSHandlerForUpdate() {
        try{
            if (mRSSUpdateHandler != null) {

                mRSSUpdateRunnable = new RSSUpdateRequestRunnable();
                int interval = DeviceInfo.getInstance().getPollRequestInterval(getActivity());
                // Remove below code to disable update
                mRSSUpdateHandler.postDelayed(mRSSUpdateRunnable, interval);
            }
        } catch ( Exception e ) {

            String infoLogStr = TAG + "- startRSSHandlerForUpdate -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }
    /**
     * Removes the pending RSS round and sets both fields to null, so the loop cannot repost after
     * onDestroyView.
     */
    public void stopHandlerForRSSUpdate() {
        try{
            if (mRSSUpdateHandler != null) {
                mRSSUpdateHandler.removeCallbacks(mRSSUpdateRunnable);
                mRSSUpdateRunnable = null;
                mRSSUpdateHandler = null;
            }
        } catch ( Exception e ){

            String infoLogStr = TAG + "- stopHandlerForRSSUpdate -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Parses the feed at urlString with the RSS Parser and joins every article title, each
     * followed by "    |    "; for example titles A and B give "A    |    B    |    ", which
     * becomes the ticker text. If parsing fails, a toast is shown on the UI thread.
     */
    public void loadFeed(String urlString) {
        MyLog.printTestinglogs("RSS_SECTION_API_METHOD","loadFeed: "+urlString);

        Parser parser = new Parser();
        parser.execute(urlString);
        parser.onFinish(new Parser.OnTaskCompleted() {
            //This method will run if parse is completed successfully
            @Override
            public void onTaskCompleted(ArrayList<Article> list) {

                StringBuilder mylinkstring = new StringBuilder();
                // An empty article list gives an empty string, and the ticker shows no text.
                for (int i =0; i < list.size(); i++) {
                    Article currentArticle = list.get(i);
                    mylinkstring.append(currentArticle.getTitle()+"    |    ");
                   }

                Display_rss_textview(mylinkstring.toString());
            }

            @Override
            public void onError() {
                // runOnUiThread makes the toast run on the main thread whatever thread the parser
                // reports the error from.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Unable to load RSS data.", Toast.LENGTH_LONG).show();
                        Log.i("Unable to load ", "articles");
                    }
                });
            }
        });
    }


    /**
     * Builds the empty RSS ticker from rss_item_global's language: a single-line TextView in its
     * own row for right-to-left text, or a HorizontalTextScroll for any other language. Nothing is
     * built when no RSS item exists. Display_rss_textview fills it once the feed has loaded.
     */
    private void initRSSTextView() {
        try
        {clearAllView();

        mDefaultViewIsShowing = false;
        if( rss_item_global != null ){


                    if (rss_item_global.getMtext_lang() == Constant.TEXT_DIRECTION_RTL) {
                        // RTL
                        mRSS_RTLParentLinearLayout = new LinearLayout(mContext);
                        LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        mRSS_RTLParentLinearLayout.setLayoutParams(linearlayoutParams);
                        mMainRL.addView(mRSS_RTLParentLinearLayout);

                        mRSSHorizontalScrollTextView = new TextView(mContext);
                        mRSSHorizontalScrollTextView.setSingleLine(true);
                        mRSSHorizontalScrollTextView.setGravity(Gravity.CENTER_VERTICAL);
                        mRSS_RTLParentLinearLayout.addView(mRSSHorizontalScrollTextView);
                        mRSSHorizontalScrollTextView.setSelected(true);
                        mRSSHorizontalScrollTextView.setMaxLines(1);
                        mRSSHorizontalScrollTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rss_item_global.getMtext_size());
                        // A colour string that Color.parseColor rejects throws to the catch below,
                        // and the right-to-left ticker is then left without some of its setup.
                        mRSSHorizontalScrollTextView.setTextColor(Color.parseColor(rss_item_global.getMtext_color()));

                    } else {
                        // LTR

                        mRSSLTRHorizontalTextView = new HorizontalTextScroll(getActivity());
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mRSSLTRHorizontalTextView.setLayoutParams(param);
                        mMainRL.addView(mRSSLTRHorizontalTextView);
                        mRSSLTRHorizontalTextView.setGravity(Gravity.CENTER_VERTICAL);


                    }

            }}catch ( Exception e ){
            String infoLogStr = TAG + "- initRSSTextView -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Puts the joined feed titles into the ticker built by initRSSTextView. Right-to-left text is
     * measured on the next pre-draw and slid across with a TranslateAnimation; left-to-right text
     * goes into the HorizontalTextScroll with the item's size, colour and speed.
     */
    private void Display_rss_textview(String atextValue) {
        MyLog.printTestinglogs("Display_rss_textview","-------->"+atextValue);
        try{
        if( rss_item_global != null ) {

                        if (rss_item_global.getMtext_lang() == Constant.TEXT_DIRECTION_RTL) {
                            // RTL

                            mRSSHorizontalScrollTextView.setText(Html.fromHtml(atextValue));
                            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mRSSHorizontalScrollTextView);
                            ViewTreeObserver vto = mMainView.getViewTreeObserver();
                            final String finalValueStr = atextValue;
                            // Measurement waits for the next pre-draw so that the new text is set
                            // and the main layout has its width.
                            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // calculate width of text
                                    float txt_width = mRSSHorizontalScrollTextView.getPaint().measureText(finalValueStr.trim());
                                    MyLog.printTestinglogs(TAG,"Display_rss_textview --> txt_width--> "+txt_width);
                                    // The RSS text view is sized to the trimmed titles string, cut
                                    // to an int, and centred in its row.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) txt_width, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    layoutParams.gravity = Gravity.CENTER;
                                    mRSSHorizontalScrollTextView.setLayoutParams(layoutParams);
                                    mRSSHorizontalScrollTextView.setWidth((int) txt_width);
                                    mRSSHorizontalScrollTextView.setVisibility(View.VISIBLE);
                                    int colorInt = Color.WHITE;
                                    try {
                                        colorInt = Color.parseColor(rss_item_global.getMtext_color());
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                    mRSSHorizontalScrollTextView.setTextColor(colorInt);

                                    // The parent's parent is mMainRL, whose width is the distance
                                    // the ticker crosses.
                                    RelativeLayout parent = (RelativeLayout) mRSSHorizontalScrollTextView.getParent().getParent();
                                    parent.setVisibility(View.VISIBLE);
                                    // calculate horizontal distance to slide
                                    float view_width = parent.getWidth();
                                    MyLog.printTestinglogs(TAG,"Display_rss_textview --> view_width--> "+view_width);
                                    mRSSHorizontalScrollTextView.clearAnimation();
                                    // Each pass runs from x = -text width to x = section width;
                                    // for example 3000 px of titles in a 1280 px section move 4280
                                    // px per pass.
                                    Animation animation = new TranslateAnimation(-txt_width, view_width, 0, 0);

                                    MyLog.printTestinglogs("Display_rss_textview","scroll_speed: "+rss_item_global.getMtext_scroll_speed());
                                    // The item's scroll speed is seconds per pass, so 30 gives a
                                    // 30000 ms pass.
                                    long speed = rss_item_global.getMtext_scroll_speed() * 1000;
                                    animation.setDuration(speed);
                                    animation.setRepeatMode(Animation.RESTART);
                                    animation.setRepeatCount(Animation.INFINITE);
                                    mRSSHorizontalScrollTextView.setAnimation(animation);
                                    return true;
                                }

                            });
                        } else {

                            // Selected and shown again on the next pre-draw, after the new text
                            // has been laid out.
                            mRSSLTRHorizontalTextView.setText(Html.fromHtml(atextValue));
                            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mRSSLTRHorizontalTextView);
                            mRSSLTRHorizontalTextView.setSelected(true);
                            mRSSLTRHorizontalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rss_item_global.getMtext_size());
                            int colorInt = Color.WHITE;
                            try {
                                colorInt = Color.parseColor(rss_item_global.getMtext_color());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mRSSLTRHorizontalTextView.setTextColor(colorInt);
                            mRSSLTRHorizontalTextView.setSpeed(rss_item_global.getMtext_scroll_speed());

                            ViewTreeObserver vto = mMainView.getViewTreeObserver();
                            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    mMainView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    mRSSLTRHorizontalTextView.setVisibility(View.VISIBLE);
                                    mRSSLTRHorizontalTextView.setSelected(true);
                                    return true;
                                }
                            });
                        }

        }}catch ( Exception e ){
        String infoLogStr = TAG + "- Display_rss_textview -" + e.getMessage();
        PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
        e.printStackTrace();
    }
    }

    /**
     * Maps a WebViewClient error code to a title and message that are only written to the testing
     * log. A code matching none of the listed constants leaves both null and logs nothing.
     */
    private void showError(int errorCode) {
        String message = null;
        String title = null;
        if (errorCode == WebViewClient.ERROR_AUTHENTICATION) {
            message = "User authentication failed on server";
            title = "Auth Error";
        }
        else if (errorCode == WebViewClient.ERROR_TIMEOUT) {
            message = "The server is taking too much time to communicate. Try again later.";
            title = "Connection Timeout";
        }
        else if (errorCode == WebViewClient.ERROR_TOO_MANY_REQUESTS) {
            message = "Too many requests during this load";
            title = "Too Many Requests";
        }
        else if (errorCode == WebViewClient.ERROR_UNKNOWN) {
            message = "Generic error";
            title = "Unknown Error";
        }
        else if (errorCode == WebViewClient.ERROR_BAD_URL) {
            message = "Check entered URL..";
            title = "Malformed URL";
        }
        else if (errorCode == WebViewClient.ERROR_CONNECT) {
            message = "Failed to connect to the server";
            title = "Connection";
        }
        else if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
            message = "Failed to perform SSL handshake";
            title = "SSL Handshake Failed";
        }
        else if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            message = "Server or proxy hostname lookup failed";
            title = "Host Lookup Error";
        }
        else if (errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
            message = "User authentication failed on proxy";
            title = "Proxy Auth Error";
        }
        else if (errorCode == WebViewClient.ERROR_REDIRECT_LOOP) {
            message = "Too many redirects";
            title = "Redirect Loop Error";
        }
        else if (errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME) {
            message = "Unsupported authentication scheme (not basic or digest)";
            title = "Auth Scheme Error";
        }
        else if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
            message = "Unsupported URI scheme";
            title = "URI Scheme Error";
        }
        else if (errorCode == WebViewClient.ERROR_FILE) {
            message = "Generic file error";
            title = "File";
        }
        else if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND) {
            message = "File not found";
            title = "File";
        }
        else if (errorCode == WebViewClient.ERROR_IO) {
            message = "The server failed to communicate. Try again later.";
            title = "IO Error";
        }

        if( message != null ) {
            MyLog.printTestinglogs(TAG, "showError: " + title + "\n" + message);
        }
    }

    /**
     * Keeps each link inside the same WebView by loading it there and returning true, and shows a
     * toast on page, HTTP or SSL errors. Calling super.onReceivedSslError keeps the default
     * behaviour, which cancels a load that has a certificate error.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl tells the WebView the link was handled here, so no
            // other app is asked to open it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Toast.makeText(getActivity(), "Unexpected error occurred.Reload page again.", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Toast.makeText(getActivity(), "Unexpected error occurred.Reload page again.", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Toast.makeText(getActivity(), "Unexpected SSL error occurred.Reload page again.", Toast.LENGTH_SHORT).show();
        }
    }
}
