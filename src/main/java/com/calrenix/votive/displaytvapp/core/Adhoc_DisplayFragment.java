/*
 * Shows one section of an ad hoc display schedule, chosen by the section type in the "view_data"
 * argument: an image slider, a looping video list, static, flipping or scrolling text, a web page,
 * a table of cells, or date and time clocks, with a default text when the section type is the
 * default one. Setup happens in two phases: onCreateView calls initDisplayFragment to put an empty
 * content view into the main RelativeLayout, and onViewCreated calls startMedia to fill and start
 * it. Main-thread Handlers drive web reloads, server polling for text and cell sections, and text
 * flipping, and onDestroyView cancels them. Polling POSTs the section id, parses the reply with
 * Gson and passes it to handleUpdate, which rewrites the text or the cells in place. Video entries
 * play in a cycle through one VideoView, and each play, completion or failure is written to the
 * video log.
 */
package com.calrenix.votive.displaytvapp.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The slider click and page-change callbacks have empty bodies. For the MediaPlayer callbacks,
 * initVideoView registers the fragment itself as the prepared and completion listener and gives
 * the VideoView its own inline error listener.
 */
public class Adhoc_DisplayFragment extends Fragment implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    String TAG = "Adhoc_DisplayFragment";
    String TAG1 = "Adhoc_DisplayFragmentIMAGE";
    private View mMainView;
    private SectionBean mIntentDataObj;
    private RelativeLayout mMainRL;
    private CustomCellLayout mCellLayout;
    /**
     * True while the default text fills the section. showDefaultView sets it, including after a
     * web page fails to load, and each init method clears it. WebRefreshRunnable reads it to
     * choose between rebuilding the WebView and reloading the existing one.
     */
    private boolean mDefaultViewIsShowing;
    /**
     * Holds the section type once initDisplayFragment has run for a non-default section; it stays
     * -1 for default sections.
     */
    private int mSelectedView = -1;
    /**
     * Index into the section's video list. The value -1 means playback has not started, and
     * displayVideoView starts only from -1, so calling it a second time does not restart the list.
     * gotoNextVideo wraps the index back to 0 after the last entry.
     */
    private int mSelectedVideoIndex = -1;
    private TextView mDefaultTv,
            mNonScrollableText;
    private TextView mHorizontalScrollTextView;
    /**
     * Delay between images, passed to both SliderLayout.setDuration and
     * ViewFlipper.setFlipInterval. A server value of 0 is replaced by
     * Constant.DEFAULT_INTERVAL_FOR_IMAGE_FLIP in initDisplayFragment.
     */
    private int mImageFlipInterval;
    private boolean textflag = true; // Toggles between the two values of the non-scrollable text
    private HorizontalTextScroll mLTRHorizontalTextView;
    private ScrollingVerTextView mMultilineVerTextView;
    private Context mContext;
    private WebView mWebView;
    private SliderLayout mImageSliderLayout;
    private VideoView mVideoView;
    private ViewFlipper mViewFlipper;
    private Handler mWebRefreshHandler;
    // runs flipView's text swaps, until the view is destroyed
    private Handler mTextFlipHandler;
    private WebRefreshRunnable mWebRefreshRunnable;
    private String mDeviceId;
    /**
     * Keeps the update log to one entry per outage. The first Volley error logs the failure and
     * sets this flag, later errors log nothing, and the next good response logs "connected" once
     * and clears it.
     */
    private boolean mConnectionFailed;
    /**
     * Set only for text sections, in initDisplayFragment, and left null for every other type.
     * updateText changes its values in place, so the flip timer sees server updates.
     */
    private TextData mTextData;
    /**
     * Parent of the right-to-left scrolling TextView. The pre-draw listeners reach the section's
     * RelativeLayout through the text view's getParent().getParent(), so this nesting must stay as
     * it is.
     */
    private LinearLayout mRTLParentLinearLayout;
    private LinearLayout mRTLParentRelativeLayout;
    /**
     * True only when the section asks to be unmuted and the activity's checkAndSetSectionAsUnMute
     * returns true. onPrepared reads it to choose full or zero volume.
     */
    private boolean mSectionAsVideoUnMute;
    /**
     * Maps a video id to the number of failure entries logged since that video last started
     * playing. writeVideoInLog caps the count and removes the entry on a successful start.
     */
    private Map<Integer, Integer> mVideoPlayFailedMap;
    /**
     * stopHandlerForUpdate sets this to null. The finally block of UpdateRequestRunnable tests it,
     * so a tick that is already running does not post another.
     */
    private Handler mUpdateHandler;
    private UpdateRequestRunnable mUpdateRunnable;

    /**
     * getArguments() must be non-null and must hold a SectionBean under "view_data", because
     * getSecId is called on it right away. The update and web-refresh Handlers are created on the
     * main thread before the views are built, so startMedia can post to them. The text-flip
     * Handler is created later, in flipView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_display, container, false);

        mIntentDataObj = (SectionBean) getArguments().getParcelable("view_data");
        MyLog.printdebuglogs(TAG, "--------> " + mIntentDataObj.getSecId());
        mContext = getActivity();
        mConnectionFailed = false;
        mSectionAsVideoUnMute = false;
        mDeviceId = DeviceInfo.getInstance().getDeviceId(mContext);
        mVideoPlayFailedMap = new HashMap<>();
        mUpdateHandler = new Handler();
        mWebRefreshHandler = new Handler();
        // Builds only the empty content view. Loading and starting content waits for
        // onViewCreated, after this method has returned the root view.
        initDisplayFragment();
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated is called after onCreateView, so the views exist here.
        startMedia();
    }


    /**
     * Clears the section and adds the content view that matches the section type. Default sections
     * add nothing here, and startMedia gives them the default text instead. For a date/time
     * section nothing is built here, because startMedia creates the clock views.
     */
    @SuppressLint("LongLogTag")
    private void initDisplayFragment() {
        mMainRL = (RelativeLayout) mMainView.findViewById(R.id.rl_display_fragment_main);
        if (mIntentDataObj != null && mIntentDataObj.getSectionType() != Constant.SECTION_TYPE_DEFAULT) {

            MyLog.printTestinglogs(TAG, "SectionTypeee----------->" + mIntentDataObj.getSectionType());

            mSelectedView = mIntentDataObj.getSectionType();
            switch (mSelectedView) {

                case Constant.SECTION_TYPE_IMAGE:
                    // A slider speed of 0 from the server means no value was given, so the default
                    // interval is used instead.
                    mImageFlipInterval = mIntentDataObj.getImageSliderSpeed();
                    if (mImageFlipInterval == 0) {
                        mImageFlipInterval = Constant.DEFAULT_INTERVAL_FOR_IMAGE_FLIP;
                    }
                    initFlipImageView();
                    break;

                case Constant.SECTION_TYPE_VIDEO:
                    // Only a section whose mute index is SECTION_UN_MUTE_INDEX asks the hosting
                    // Adhoc_schedule activity for audio. The activity's answer is stored and
                    // applied in onPrepared, and every other section stays muted.
                    if (mIntentDataObj.getVideoMuteIndex() == Constant.SECTION_UN_MUTE_INDEX) {
                        mSectionAsVideoUnMute = ((Adhoc_schedule) getActivity()).checkAndSetSectionAsUnMute(mIntentDataObj.getSecId());
                    }
                    initVideoView();
                    break;
                case Constant.SECTION_TYPE_TEXT:
                    // mTextData must be set before initTextView runs, because initTextView
                    // branches on its scrollable, orientation and language indexes.
                    mTextData = mIntentDataObj.getTextData();
                    initTextView();
                    break;

                case Constant.SECTION_TYPE_WEB:
                    initWebView();
                    break;
                case Constant.SECTION_TYPE_CELL:
                    initCellLayout();
                    break;

                case Constant.SECTION_TYPE_DATETIME:

                    MyLog.printTestinglogs(TAG+"----------->","SECTION_TYPE_DATETIME");
                    break;
            }
        }
    }

    /**
     * Adds a section-sized TextView anchored to the bottom of the parent with 10 px margins on
     * every side. Its gravity places the text at the bottom start corner. displayDefaultView then
     * fills in the text, size, font and color, so it must run after this method.
     */
    private void initDefaultText() {
        try {
            clearAllView();
            mDefaultTv = new TextView(getActivity());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            lp.setMargins(10, 10, 10, 10);
            mDefaultTv.setGravity(Gravity.START | Gravity.BOTTOM);
            mDefaultTv.setLayoutParams(lp);
            mMainRL.addView(mDefaultTv);

        } catch (Exception e) {
            String infoLogStr = TAG + "- initDefaultText -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Shows a single-line TextClock that fills the section and displays hours, minutes and an
     * AM/PM marker. The 24-hour pattern is set to null, so TextClock uses the 12-hour pattern even
     * when the device is set to 24-hour time.
     */
    private void displaytimeView(DateTime_Item datetime_item) {
        MyLog.printdebuglogs(TAG+"  displaytimeView", "displaytimeView----->0");
        try {
            clearAllView();
            TextClock mNonScrollabletimeText = new TextClock(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mNonScrollabletimeText.setLayoutParams(param);
            mNonScrollabletimeText.setMaxLines(1);
            // The font size is applied in scaled pixels, so the user's font-scale setting enlarges
            // it.
            mNonScrollabletimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, datetime_item.getMfont_size());

            // Alignment codes are strings: "1" gives left, "3" gives right, and "2" or any other
            // value gives centered. A null code throws here after clearAllView has run, and the
            // catch below logs it, leaving the section empty.
            if (datetime_item.getMtext_align().equals("1")) {
                mNonScrollabletimeText.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
            } else if (datetime_item.getMtext_align().equals("2")) {
                mNonScrollabletimeText.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
            }
            else if (datetime_item.getMtext_align().equals("3")) {
                mNonScrollabletimeText.setGravity(Gravity.CENTER_VERTICAL |Gravity.RIGHT);
            }
            else{
                mNonScrollabletimeText.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
            }


            mNonScrollabletimeText.setFormat12Hour("hh:mm a");
            mNonScrollabletimeText.setFormat24Hour(null);
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color. Any other string
            // throws before addView, so the clock is not added and the failure is logged below.
            mNonScrollabletimeText.setTextColor(Color.parseColor(datetime_item.getMtext_color()));
            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollabletimeText);
            mMainRL.addView(mNonScrollabletimeText);
        } catch (Exception e) {
            String infoLogStr = TAG + "- displaytimeView -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Same layout and alignment rules as displaytimeView. The pattern shows the full weekday name,
     * the day number, the short month name and the four-digit year, with the null 24-hour pattern
     * again forcing the 12-hour one.
     */
    private void displaydateView(DateTime_Item datetime_item) {
        MyLog.printdebuglogs(TAG+" displaydateView", " displaydateView----->0");
        try {
            clearAllView();
            final TextClock mNonScrollabledateText = new TextClock(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mNonScrollabledateText.setLayoutParams(param);
            mNonScrollabledateText.setFormat12Hour("EEEE, d MMM , yyyy");
            mNonScrollabledateText.setFormat24Hour(null);
            mNonScrollabledateText.setMaxLines(1);
            mNonScrollabledateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, datetime_item.getMfont_size());

            if (datetime_item.getMtext_align().equals("1")) {
                mNonScrollabledateText.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
            } else if (datetime_item.getMtext_align().equals("2")) {
                mNonScrollabledateText.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
            }
            else if (datetime_item.getMtext_align().equals("3")) {
                mNonScrollabledateText.setGravity(Gravity.CENTER_VERTICAL |Gravity.RIGHT);
            }
            else{
                mNonScrollabledateText.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
            }

            mNonScrollabledateText.setTextColor(Color.parseColor(datetime_item.getMtext_color()));
            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollabledateText);
            mMainRL.addView(mNonScrollabledateText);
        } catch (Exception e) {
            String infoLogStr = TAG + "- displaydateView -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Puts the date and the time in one clock. Unlike the other two clock methods, it wraps a
     * WRAP_CONTENT TextClock in a section-sized LinearLayout and applies the alignment to the
     * container's gravity rather than to the text.
     */
    private void displaydatetimeboth(DateTime_Item datetime_item) {
        MyLog.printdebuglogs(TAG+" displaydatetimeboth", "displaydatetimeboth----->0");
        try {
            clearAllView();
            MyLog.printdebuglogs(TAG+"  displaydatetimeboth", "displaydatetimeboth----->1");
            // the container fills the section, so its gravity places the clock
            LinearLayout childLayout = new LinearLayout(getActivity());
            childLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            final TextClock timeText = new TextClock(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeText.setLayoutParams(param);
            timeText.setMaxLines(1);
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, datetime_item.getMfont_size());
            timeText.setFormat12Hour("EEEE, d MMM , yyyy , hh:mm a");
            timeText.setFormat24Hour(null);
            timeText.setTextColor(Color.parseColor(datetime_item.getMtext_color()));
            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), timeText);
            childLayout.addView(timeText);

            if (datetime_item.getMtext_align().equals("1")) {
                childLayout.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
            } else if (datetime_item.getMtext_align().equals("2")) {
                childLayout.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
            }
            else if (datetime_item.getMtext_align().equals("3")) {
                childLayout.setGravity(Gravity.CENTER_VERTICAL |Gravity.RIGHT);
            }
            else{
                childLayout.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
            }
            mMainRL.addView(childLayout);
        } catch (Exception e) {
            String infoLogStr = TAG + "- displaydatetimeboth -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }



    /**
     * Replaces any previous WebView with a new one that fills the section. Clearing the
     * default-view flag makes the next refresh tick reload this view instead of rebuilding it.
     * displayWebView configures it and loads the URL.
     */
    private void initWebView() {
        try {
            clearAllView();
            mDefaultViewIsShowing = false;
            mWebView = new WebView(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(param);
            mMainRL.addView(mWebView);
        } catch (Exception e) {
            String infoLogStr = TAG + "-initWebView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Builds an empty view for the text mode. Non-scrollable text gets a section-sized TextView
     * whose gravity follows the alignment code; a code that matches none of the three constants
     * keeps the default gravity. Horizontal right-to-left text gets a single-line TextView inside
     * a LinearLayout. Horizontal left-to-right text gets a HorizontalTextScroll, and vertical text
     * gets a ScrollingVerTextView. displayTextView later fills whichever view was built.
     */
    private void initTextView() {
        try {
            clearAllView();
            mDefaultViewIsShowing = false;

            if (mTextData != null) {
                if (mTextData.getTextScrollableIndex() == Constant.TEXT_NOT_SCROLLABLE_INDEX) {
                    mNonScrollableText = new TextView(getActivity());
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    mNonScrollableText.setLayoutParams(param);
                    mMainRL.addView(mNonScrollableText);
                    MyLog.printTestinglogs(TAG+"  getmTextAlign22()", "---> " + " " + " " + mTextData.getmTextAlign());
                    if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_LEFT) {
                        mNonScrollableText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_CENTER) {
                        mNonScrollableText.setGravity(Gravity.CENTER);
                    }else if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_RIGHT) {
                        mNonScrollableText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    }

                } else {
                    if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_HORIZONTAL_INDEX) {
                        if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {
                            mRTLParentLinearLayout = new LinearLayout(mContext);
                            LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            mRTLParentLinearLayout.setLayoutParams(linearlayoutParams);
                            mMainRL.addView(mRTLParentLinearLayout);
                            mHorizontalScrollTextView = new TextView(mContext);
                            mHorizontalScrollTextView.setSingleLine(true);
                            mHorizontalScrollTextView.setGravity(Gravity.CENTER_VERTICAL);

                            mRTLParentLinearLayout.addView(mHorizontalScrollTextView);
                            mHorizontalScrollTextView.setSelected(true);
                            mHorizontalScrollTextView.setMaxLines(1);
                            mHorizontalScrollTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                            mHorizontalScrollTextView.setTextColor(Color.parseColor(mTextData.getTextFontColorStr()));
                            String valueStr = mTextData.getTextValue();
                            // When the text is downloadable, the contents of the named file in the
                            // ad hoc schedule folder replace the inline value.
                            if (mTextData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                                valueStr = FileStorage.readTextFromSD(FileStorage.getAdhocSchedule_RootFolderPath(getActivity()), mTextData.getTextFileName());
                            }
                            mHorizontalScrollTextView.setText(Html.fromHtml(valueStr));
                            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mHorizontalScrollTextView);
                            // The view stays hidden until a pre-draw listener in displayTextView
                            // or updateText has measured the text and set the view's width; that
                            // listener then makes it visible.
                            mHorizontalScrollTextView.setVisibility(View.GONE);
                        } else {

                            mLTRHorizontalTextView = new HorizontalTextScroll(getActivity());
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            mLTRHorizontalTextView.setLayoutParams(param);
                            mMainRL.addView(mLTRHorizontalTextView);
                            mLTRHorizontalTextView.setGravity(Gravity.CENTER_VERTICAL);

                        }

                    }


                    // This is a separate if, not an else. An orientation index that matches
                    // neither constant builds no scrolling view, and displayTextView then skips
                    // styling it.
                    if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_VERTICAL_INDEX) {
                        mMultilineVerTextView = new ScrollingVerTextView(getActivity());
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mMultilineVerTextView.setLayoutParams(param);
                        mMainRL.addView(mMultilineVerTextView);
                    }

                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-initTextView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Adds the SliderLayout, then a section-sized empty RelativeLayout on top of it. Setting a
     * click listener, even an empty one, makes the overlay clickable, so it takes the touches
     * before they reach the slider.
     */
    private void initFlipImageView() {
        try {
            clearAllView();
            MyLog.printdebuglogs("" + TAG1, "----> " + "initFlipImageView" + "" + System.currentTimeMillis());
            mDefaultViewIsShowing = false;
            mImageSliderLayout = new SliderLayout(getActivity());
            mMainRL.addView(mImageSliderLayout);

            RelativeLayout ghostRL = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ghostRL.setLayoutParams(param);
            mMainRL.addView(ghostRL);

            ghostRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } catch (Exception e) {
            String infoLogStr = TAG + "-initFlipImageView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Same overlay arrangement as initFlipImageView, but over a ViewFlipper that
     * displayImageFlipperView fills with ImageViews.
     */
    private void initImageFlipperView() {
        try {
            clearAllView();

            mDefaultViewIsShowing = false;
            mViewFlipper = new ViewFlipper(getActivity());
            LinearLayout.LayoutParams flipperParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mViewFlipper.setLayoutParams(flipperParams);
            mMainRL.addView(mViewFlipper);

            RelativeLayout ghostRL = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ghostRL.setLayoutParams(param);
            mMainRL.addView(ghostRL);

            ghostRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } catch (Exception e) {
            String infoLogStr = TAG + "-initImageFlipperView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Adds a VideoView that fills the section and is pinned to all four parent edges. The fragment
     * gets prepared and completion events, while errors go to the inline listener, which logs the
     * failure and waits two seconds before moving to the next video.
     */
    private void initVideoView() {
        try {
            clearAllView();
            mVideoView = new VideoView(getActivity());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            mVideoView.setLayoutParams(param);
            mMainRL.addView(mVideoView);
            MyLog.printdebuglogs(TAG+"*****"," mVideoView created  for----> "+mIntentDataObj.getSecId());

            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MyLog.printTestinglogs(TAG, "onError: setOnErrorListener ");
                    ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
                    // mSelectedVideoIndex is at least 0 here, because an error can only follow a
                    // URI that setVideoViewData set after the index left -1.
                    VideoData selectedVideoData = videoBeanList.get(mSelectedVideoIndex);
                    writeVideoInLog(selectedVideoData, false);
                    // Delay before playing next video after error.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // skipped once the fragment has left its activity
                            if (isAdded()) {
                                gotoNextVideo();
                            }
                        }
                    }, 2000);

                    // Returning true marks the error as handled. MediaPlayer then does not also
                    // fire the completion listener, and VideoView shows no error dialog of its
                    // own.
                    return true;
                }
            });
            mVideoView.setOnPreparedListener(this);
            mVideoView.setOnCompletionListener(this);

        } catch (Exception e) {
            String infoLogStr = TAG + "-initImageFlipperView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * The cells need the view's real size, which is unknown until layout. The global-layout
     * listener therefore waits for the first layout pass, hands the measured width and height to
     * setCells, and removes itself so later layouts do not rebuild the cells.
     */
    private void initCellLayout() {
        try {
            clearAllView();
            mDefaultViewIsShowing = false;
            mCellLayout = new CustomCellLayout(getActivity(), mIntentDataObj.getTablePageFlipInterval(),
                    mIntentDataObj.getTableTextFlipInterval());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mCellLayout.setLayoutParams(param);
            mMainRL.addView(mCellLayout);

            ViewTreeObserver observer = mCellLayout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mCellLayout.getHeight();
                    int width = mCellLayout.getWidth();

                    mCellLayout.setCells(mIntentDataObj.getTableData(), width, height);
                    // removeOnGlobalLayoutListener exists only from API 16. Older devices use the
                    // earlier, deprecated name for the same call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mCellLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mCellLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });

        } catch (Exception e) {
            String infoLogStr = TAG + "-initCellLayout-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Every init and display method calls this first, so the section holds one content view at a
     * time. It only removes views and does not stop any Handler or player.
     */
    private void clearAllView() {
        mMainRL.removeAllViews();
    }

    /**
     * Second phase of setup, run from onViewCreated once the views exist. It fills and starts the
     * view built by initDisplayFragment; default sections take the else branch. Cell sections have
     * no case here, because their data arrives through the layout listener in initCellLayout.
     * Every non-default section then goes through handleUpdateSection.
     */
    private void startMedia() {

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
                case Constant.SECTION_TYPE_TEXT:
                    displayTextView();
                    break;
                case Constant.SECTION_TYPE_WEB:
                    // The refresh timer is started before the first load, and its first tick comes
                    // one refresh interval later.
                    startHandlerForWebRefresh();
                    displayWebView();
                    break;

                case Constant.SECTION_TYPE_DATETIME:

                    // Type "1" is date only, "2" time only and "0" both; other codes are skipped.
                    // Each display method clears the section first, so with several items only the
                    // view for the last recognised item stays on screen.
                    ArrayList<DateTime_Item> dateTime_itemArrayList = mIntentDataObj.getmDateTime_ItemList();
                    try {
                        for (int i = 0; i < dateTime_itemArrayList.size(); i++) {
                            DateTime_Item datetime_item = dateTime_itemArrayList.get(i);

                            MyLog.printTestinglogs("datetime_item", "-->" + datetime_item.getMtype());
                            if (datetime_item.getMtype().equals("1")) {
                                displaydateView(datetime_item);

                            } else if (datetime_item.getMtype().equals("2")) {
                                displaytimeView(datetime_item);

                            } else if (datetime_item.getMtype().equals("0")) {
                                displaydatetimeboth(datetime_item);
                            }
                        }
                    } catch (Exception e) {
                        String infoLogStr = TAG + "-SECTION_TYPE_DATETIME Setting-" + e.getMessage();
                        e.printStackTrace();
                    }
                    break;
            }
            // Runs for every non-default type, but only text and cell sections start polling.
            handleUpdateSection();

        } else {
            showDefaultView();
        }


    }

    /**
     * Text and cell sections first send an immediate request when this is the first poll-service
     * call and when the API call type is the service type; if both hold, two requests go out. Then
     * the periodic timer starts either way, and later ticks send only under the service type.
     */
    private void handleUpdateSection() {
        switch (mIntentDataObj.getSectionType()) {
            case Constant.SECTION_TYPE_TEXT:
            case Constant.SECTION_TYPE_CELL:
                try {
                    boolean firstTimePollServiceCalled = DeviceInfo.getInstance().isPollServiceCalledFirstTime(mContext);
                    MyLog.printdebuglogs("firstTimePollServiceCalled", "/////////> " + firstTimePollServiceCalled);
                    if (firstTimePollServiceCalled) {
                        startHttpRequestForAdhocSectionUpdate();
                        MyLog.printdebuglogs("tester", "/////////> " + firstTimePollServiceCalled);
                    }
                    if (DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_SERVICE_TYPE) {
                        startHttpRequestForAdhocSectionUpdate();
                    }
                } catch (Exception e) {
                    String infoLogStr = TAG + "-handleUpdateSection case Constant.SECTION_TYPE_CELL -" + e.getMessage();
                    PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                    e.printStackTrace();
                }
                startHandlerForUpdate();
                break;
        }
    }

    /**
     * The flag is set before the view is built, so a web section that falls back here after a load
     * error gets a fresh WebView on its next refresh tick.
     */
    private void showDefaultView() {
        try {
            mDefaultViewIsShowing = true;
            initDefaultText();
            displayDefaultView();
        } catch (Exception e) {
            String infoLogStr = TAG + "-showDefaultView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    private void displayDefaultView() {
        try {
            // getDimension returns pixels for the current density, so the size is applied in
            // pixels rather than scaled pixels to avoid converting it twice.
            mDefaultTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.DisplayFragmentDefaultTextSize));
            mDefaultTv.setText(getString(R.string.DisplaySectionDefaultText));
            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mDefaultTv);
            mDefaultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSectionDefaultTxt));
        } catch (Exception e) {
            String infoLogStr = TAG + "- displayDefaultView -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Enables JavaScript and lets media play without a user gesture, which the display needs
     * because nobody touches it. It then loads the section's URL. Load errors of the main page
     * hand the section to showDefaultView.
     */
    private void displayWebView() {
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // A load error of the page replaces it with the default text until the next
                    // refresh tick rebuilds the WebView.
                    showDefaultView();
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    // Redirect to deprecated method, so you can use it in all SDK versions. Only
                    // the page itself failing counts; a failed image or script leaves the page up.
                    if (req.isForMainFrame()) {
                        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                    }
                }
            });

            String str = mIntentDataObj.getWebURL();
            if (str != null) {
                if (!str.contains("http")) {
                    str = "https://" + str;
                }
                mWebView.loadUrl(str);
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-displayWebView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Swaps the non-scrollable text between its two values. Any interval below 10 becomes 5000 ms.
     * The first swap happens one interval after the call, and the runnable reposts itself every
     * time, so it keeps alternating until onDestroyView removes it.
     */
    public void flipView() {
        try {
            int interval = mIntentDataObj.getTableTextFlipInterval();
            if (interval < 10) {
                interval = 5000;
            }
            // The Handler is kept in a field so onDestroyView can remove the self-reposting
            // runnable.
            mTextFlipHandler = new Handler();
            // These locals exist because the anonymous Runnable can capture only effectively final
            // variables.
            Handler handler = mTextFlipHandler;
            int finalInterval = interval;
            Runnable runnableCode = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG + " Handlers", "Called on main thread");
                    setText();
                    handler.postDelayed(this, finalInterval);
                }
            };

            handler.postDelayed(runnableCode, finalInterval);
        } catch (Exception e) {
            String infoLogStr = TAG + "- flipView -" + e.getMessage();
            e.printStackTrace();
        }


    }


    /**
     * Each call alternates the shown value, and the first call shows the first value. The flip
     * runnable makes every call, and nothing else sets the non-scrollable text, so it stays empty
     * until the first tick.
     */
    public void setText() {
        try {
            if (textflag) {

                mNonScrollableText.setText(Html.fromHtml(mTextData.getTextValue()));
                textflag = false;
            } else {

                mNonScrollableText.setText(Html.fromHtml(mTextData.getTextValue2()));
                textflag = true;
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- setText -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Applies server text to a text section. It does nothing when the first value is null or when
     * the text comes from a downloaded file, so file content is never replaced by a poll.
     * Non-scrollable text only stores both values and restyles the view, and the flip timer shows
     * them on its next ticks. Scrolling modes rebuild or re-measure their views.
     */
    @SuppressLint("LongLogTag")
    private void updateText(final String aTextValue, final String aTextValue2) {
        try {

            if (aTextValue == null || mTextData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                return;
            }

            if (mTextData.getTextScrollableIndex() == Constant.TEXT_NOT_SCROLLABLE_INDEX) {
                mTextData.setTextValue(aTextValue);
                mTextData.setTextValue2(aTextValue2);

                PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollableText);
                mNonScrollableText.setSelected(true);
                mNonScrollableText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                int colorInt = Color.WHITE;
                try {
                    colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                } catch (Exception e) {
                }
                mNonScrollableText.setTextColor(colorInt);
                if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {
                    mNonScrollableText.setTextDirection(View.TEXT_DIRECTION_RTL);
                }

                if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_LEFT) {
                    mNonScrollableText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_CENTER) {
                    mNonScrollableText.setGravity(Gravity.CENTER);
                }else if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_RIGHT) {
                    mNonScrollableText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }



            } else {

                if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_HORIZONTAL_INDEX) {
                    if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {
                        // The new text is set now, but measuring and animating wait for a pre-draw
                        // listener. The listener removes itself on its first run, so it runs once
                        // per update.
                        final ViewTreeObserver vto = mMainView.getViewTreeObserver();

                        final String finalValueStr = aTextValue;
                        mHorizontalScrollTextView.setText(Html.fromHtml(finalValueStr));
                        PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mHorizontalScrollTextView);
                        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                mMainView.getViewTreeObserver().removeOnPreDrawListener(this);

                                // The width is taken from the view's own Paint, so the font from
                                // Applyfont and the text size set earlier both count.
                                float txt_width = mHorizontalScrollTextView.getPaint().measureText(finalValueStr.trim());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) txt_width, LinearLayout.LayoutParams.MATCH_PARENT);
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
                                // The text view's parent is mRTLParentLinearLayout, whose parent
                                // is mMainRL. The cast to RelativeLayout depends on that nesting.
                                RelativeLayout parent = (RelativeLayout) mHorizontalScrollTextView.getParent().getParent();
                                parent.setVisibility(View.VISIBLE);
                                float view_width = parent.getWidth();
                                mHorizontalScrollTextView.clearAnimation();
                                // The text slides from one text-width left of its position to one
                                // section-width right of it, so it enters and leaves fully. For
                                // example, 300 px of text in a 1920 px section moves from -300 to
                                // 1920. The duration is the scroll speed times 1000, so a speed of
                                // 10 gives 10000 ms per pass, repeated without end.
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
                        // The old view is removed and a new HorizontalTextScroll is built, so no
                        // state from the earlier text carries over.
                        if (mLTRHorizontalTextView != null && mLTRHorizontalTextView.getParent() != null) {
                            mMainRL.removeView(mLTRHorizontalTextView);
                        }
                        mLTRHorizontalTextView = new HorizontalTextScroll(getActivity());
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        mLTRHorizontalTextView.setLayoutParams(param);
                        mMainRL.addView(mLTRHorizontalTextView);
                        mLTRHorizontalTextView.setGravity(Gravity.CENTER_VERTICAL);
                        mLTRHorizontalTextView.setText(Html.fromHtml(aTextValue));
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

                        // Showing and selecting the view is left to a one-shot pre-draw listener,
                        // so it happens on the next frame after the new view is attached.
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


                // Replaces the vertical view in the same way. The new view is hidden until the
                // next pre-draw, and the RTL direction is applied before it first draws.
                if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_VERTICAL_INDEX) {

                    if (mMultilineVerTextView != null && mMultilineVerTextView.getParent() != null) {
                        mMainRL.removeView(mMultilineVerTextView);
                    }

                    mMultilineVerTextView = new ScrollingVerTextView(getActivity());
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mMultilineVerTextView.setLayoutParams(param);
                    mMainRL.addView(mMultilineVerTextView);

                    mMultilineVerTextView.setText(Html.fromHtml(aTextValue));
                    PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mMultilineVerTextView);

                    mMultilineVerTextView.setSelected(true);
                    mMultilineVerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                    int colorInt = Color.WHITE;
                    try {
                        colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mMultilineVerTextView.setTextColor(colorInt);
                    mMultilineVerTextView.setSpeed(mTextData.getTextScrollSpeed());
                    mMultilineVerTextView.setVisibility(View.GONE);

                    ViewTreeObserver vto = mMainView.getViewTreeObserver();
                    if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {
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

        } catch (Exception e1) {
            String infoLogStr = TAG + "- updateText -" + e1.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e1);
            e1.printStackTrace();
        }
    }


    /**
     * Fills the view that initTextView built, using the inline value or the file contents when the
     * text is downloadable. Each text view gets the Applyfont font, the font size in sp and the
     * parsed color, with white when the color string does not parse. Right-to-left text either
     * gets the RTL text direction or, for horizontal scrolling, the width-measured translate
     * animation.
     */
    private void displayTextView() {
        try {
            if (mTextData != null) {

                String valueStr = mTextData.getTextValue();
                if (mTextData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                    valueStr = FileStorage.readTextFromSD(FileStorage.getAdhocSchedule_RootFolderPath(getActivity()), mTextData.getTextFileName());
                }

                if (mTextData.getTextScrollableIndex() == Constant.TEXT_NOT_SCROLLABLE_INDEX) {


                    // Starts the flip timer, and the first value appears one interval later. The
                    // styling below applies to whichever value the timer sets.
                    flipView();
                    PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mNonScrollableText);

                    mNonScrollableText.setSelected(true);
                    mNonScrollableText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                    int colorInt = Color.WHITE;
                    try {
                        colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    mNonScrollableText.setTextColor(colorInt);

                    if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {
                        mNonScrollableText.setTextDirection(View.TEXT_DIRECTION_RTL);
                    }

                    MyLog.printTestinglogs("getmTextAlign33()", "---> " + " " + " " + mTextData.getmTextAlign());
                    if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_LEFT) {
                        mNonScrollableText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_CENTER) {
                        mNonScrollableText.setGravity(Gravity.CENTER);
                    }else if (mTextData.getmTextAlign() == Constant.TEXT_ALIGNMENT_INDEX_RIGHT) {
                        mNonScrollableText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    }



                } else {

                    // The right-to-left case leaves its text as initTextView set it. Measuring and
                    // animating wait for a one-shot pre-draw listener, because the parent's width
                    // is known only after layout.
                    if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_HORIZONTAL_INDEX) {
                        if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {

                            final ViewTreeObserver vto = mMainView.getViewTreeObserver();
                            final String finalValueStr = valueStr;
                            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    mMainView.getViewTreeObserver().removeOnPreDrawListener(this);

                                    float txt_width = mHorizontalScrollTextView.getPaint().measureText(finalValueStr.trim());
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) txt_width, LinearLayout.LayoutParams.MATCH_PARENT);
                                    layoutParams.gravity = Gravity.CENTER;
                                    mHorizontalScrollTextView.setLayoutParams(layoutParams);
                                    mHorizontalScrollTextView.setWidth((int) txt_width);
                                    mHorizontalScrollTextView.setVisibility(View.VISIBLE);

                                    int colorInt = Color.WHITE;
                                    try {
                                        colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mHorizontalScrollTextView.setTextColor(colorInt);
                                    // Climbs from the text view to its LinearLayout and then to
                                    // mMainRL. The parent is made visible and its width sets how
                                    // far the text travels.
                                    RelativeLayout parent = (RelativeLayout) mHorizontalScrollTextView.getParent().getParent();
                                    parent.setVisibility(View.VISIBLE);
                                    float view_width = parent.getWidth();
                                    mHorizontalScrollTextView.clearAnimation();
                                    // Same travel and timing as in updateText: from minus the text
                                    // width to the section width, over the scroll speed times 1000
                                    // ms, repeated without end.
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
                            mLTRHorizontalTextView.setText(Html.fromHtml(valueStr));
                            PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mLTRHorizontalTextView);
                            mLTRHorizontalTextView.setSelected(true);
                            mLTRHorizontalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                            int colorInt = Color.WHITE;
                            try {
                                colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                            } catch (Exception e) {
                                e.printStackTrace();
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


                    // Relies on initTextView having created mMultilineVerTextView for the same
                    // orientation. The view is hidden until the next pre-draw so it first appears
                    // with its final text and style.
                    if (mTextData.getTextOrientationIndex() == Constant.TEXT_SCROLL_ORIENTATION_VERTICAL_INDEX) {
                        mMultilineVerTextView.setText(Html.fromHtml(valueStr));
                        PollManager.getAppManager(getActivity()).Applyfont(getActivity(), mMultilineVerTextView);
                        mMultilineVerTextView.setSelected(true);
                        mMultilineVerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextData.getTextFontSize());
                        int colorInt = Color.WHITE;
                        try {
                            colorInt = Color.parseColor(mTextData.getTextFontColorStr());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mMultilineVerTextView.setTextColor(colorInt);
                        mMultilineVerTextView.setSpeed(mTextData.getTextScrollSpeed());
                        mMultilineVerTextView.setVisibility(View.GONE);
                        ViewTreeObserver vto = mMainView.getViewTreeObserver();
                        if (mTextData.getTextLanguageIndex() == Constant.TEXT_DIRECTION_RTL) {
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

        } catch (Exception e) {
            String infoLogStr = TAG + "-displayTextView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Adds one DefaultSliderView per ImageData. Each item has its own try, so a bad entry is
     * logged and skipped while the rest are still added.
     */
    private void setSlidingData(ArrayList<ImageData> aList, SliderLayout aSlidingLayout) {
        for (int i = 0; i < aList.size(); i++) {
            try {
                ImageData curData = aList.get(i);
                DefaultSliderView sliderView = new DefaultSliderView(getActivity());

                // A downloadable image is read from its file name under the ad hoc schedule
                // folder, and any other is loaded from its URL.
                if (curData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                    // PICK IMAGE FROM   SD CARD.
                    File file = new File(FileStorage.getAdhocSchedule_RootFolderPath(getActivity()), curData.getFileName());
                    sliderView.image(file);
                } else {
                    sliderView.image(curData.getImageUrl());
                }

                sliderView.setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                sliderView.bundle(new Bundle());
                aSlidingLayout.addSlider(sliderView);
            } catch (Exception e) {
                String infoLogStr = TAG + "- setSlidingData for loop  -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the slider and sets how it moves. A single image gets a transformer that does nothing,
     * a hidden indicator and no auto-cycle, so it stays still. Several images get the transformer
     * chosen by the animation code and the configured interval.
     */
    private void displayImageSlider() {
        try {
            ArrayList<ImageData> imageDataList = mIntentDataObj.getImageURLrArr();

            MyLog.printdebuglogs("" + TAG1, "----> " + "displayImageSlider" + "" + System.currentTimeMillis());

            if (imageDataList.size() == 1) {

                setSlidingData(imageDataList, mImageSliderLayout);


                // TO REMOVE THE ANIMATION
                mImageSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float v) {

                    }
                });

                // Auto-cycling is stopped before and after the duration is set, so changing the
                // duration does not leave the slider cycling.
                mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);

                mImageSliderLayout.stopAutoCycle();
                mImageSliderLayout.setDuration(Constant.SINGLE_IMAGE_FLIP_INTERVAL);

                mImageSliderLayout.stopAutoCycle();

            } else {

                setSlidingData(imageDataList, mImageSliderLayout);

                mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);
                // Code "0" and any unknown code give the default transformer; "1", "2" and "3"
                // choose the directional ones named below. A null code throws, and the catch below
                // logs it after the images have already been added.
                if(mIntentDataObj.getmImage_Animation_Type().equals("0")){
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);

                }else if(mIntentDataObj.getmImage_Animation_Type().equals("1")) {
                    // Slide to right
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Left2Right);

                }else if(mIntentDataObj.getmImage_Animation_Type().equals("2")) {
                    // Slide down
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Top2Bottom);

                }else if(mIntentDataObj.getmImage_Animation_Type().equals("3")) {
                    // Slide up
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Bottom2Top);
                }

                else{
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                }

                // The indicator is hidden again after the preset indicator is chosen, so no page
                // dots appear.
                mImageSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

                mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);
                mImageSliderLayout.setCustomAnimation(new DescriptionAnimation());
                mImageSliderLayout.setDuration(mImageFlipInterval);

                mImageSliderLayout.addOnPageChangeListener(this);
            }

        } catch (Exception e) {
            String infoLogStr = TAG + "-displayImageSlider-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Loads each image into its own ImageView in the flipper and starts flipping at
     * mImageFlipInterval. Only images loaded from a URL get the launcher icon as a placeholder
     * while they load.
     */
    private void displayImageFlipperView() {
        try {

            ArrayList<ImageData> imageDataList = mIntentDataObj.getImageURLrArr();
            MyLog.printdebuglogs("" + TAG1, "----> " + "displayImageFlipperView" + "" + System.currentTimeMillis());

            for (int i = 0; i < imageDataList.size(); i++) {
                ImageData curData = imageDataList.get(i);
                ImageView imageView = new ImageView(getActivity());
                if (curData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                    // PICK IMAGE FROM   SD CARD.
                    File file = new File(FileStorage.getAdhocSchedule_RootFolderPath(getActivity()), curData.getFileName());

                    // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the decoded bitmap
                    // out of it, so every load reads the source again.
                    Picasso.with(getActivity())
                            .load(file)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)

                            .into(imageView);
                } else {

                    Picasso.with(getActivity())
                            .load(curData.getImageUrl())
                            .placeholder(R.mipmap.ic_launcher)

                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .into(imageView);

                }
                // FIT_XY stretches each image to the whole flipper and does not keep its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mViewFlipper.addView(imageView);
            }
            mViewFlipper.setFlipInterval(mImageFlipInterval);
            mViewFlipper.startFlipping();

        } catch (Exception e) {
            String infoLogStr = TAG + "-displayImageFlipperView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Starts the list once, at index 0. It does so only when at least one entry can be played and
     * nothing has started yet, so a section whose files are all missing shows an empty VideoView.
     */
    private void displayVideoView() {
        MyLog.printTestinglogs(TAG+"  displayVideoView----------->","="+isAnyValidVideoPath());
        try {
            if (isAnyValidVideoPath() && mSelectedVideoIndex == -1) {
                mSelectedVideoIndex++;
                setVideoViewData();
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-displayVideoView-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }
    /**
     * Returns true as soon as a downloadable entry's file exists. A streamed entry sets the result
     * to true but the loop goes on, so every missing file is still logged as no_file_found on each
     * call. For example, a list of a missing file followed by a URL logs the missing file once and
     * returns true.
     */
    private boolean isAnyValidVideoPath() {
        boolean valid = false;
        ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
        if (videoBeanList != null && videoBeanList.size() > 0) {

            for (int i = 0; i<videoBeanList.size();i++) {
                VideoData selectedVideoData = videoBeanList.get(i);
                if(selectedVideoData != null) {
                    if (selectedVideoData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                        String videoPath = FileStorage.getAdhocSchedule_RootFolderPath(getActivity()) + File.separator +
                                selectedVideoData.getFileName();
                        MyLog.printTestinglogs(TAG+"  videoPath----------->","="+videoPath);
                        try {
                            File file = new File(videoPath);
                            MyLog.printTestinglogs(TAG+"  file.exists()----------->","="+file.exists());
                            if (file.exists()) {
                                return  true;
                            }
                            String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:"
                                    + selectedVideoData.getVideoId() + ",status:no_file_found";
                            MainActivity.appendVideoLog(getActivity(),System.currentTimeMillis(),msgStr);

                        } catch (Exception e) {
                            String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:"
                                    + selectedVideoData.getVideoId() + ",status:no_file_found";
                            MainActivity.appendVideoLog(getActivity(),System.currentTimeMillis(),msgStr);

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
     * Plays the entry at mSelectedVideoIndex. A downloadable entry is played from its local file
     * if it exists, and a streamed entry from its URL. Both the URI and the start are posted to
     * the current looper in that order, so the URI is set before start runs. A missing file is
     * logged as a failure and the method moves straight to the next entry, but only while some
     * other entry can still play.
     */
    private void setVideoViewData() {
        try {
            boolean playVideo = true;
            MyLog.printTestinglogs(TAG+" setVideoViewData----------->","=  setVideoViewData");
            ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
            MyLog.printTestinglogs(TAG+" setVideoViewData----------->","=  setVideoViewData"+videoBeanList.size());
            // An index beyond the list does nothing. This also covers an empty list, which
            // gotoNextVideo turns into index 0.
            if (videoBeanList != null && videoBeanList.size() > mSelectedVideoIndex) {

                final VideoData selectedVideoData = videoBeanList.get(mSelectedVideoIndex);
                if(selectedVideoData != null) {
                    if (selectedVideoData.getDownloadableIndex() == Constant.FILE_DOWNLOADABLE_INDEX) {
                        String videoPath = FileStorage.getAdhocSchedule_RootFolderPath(getActivity()) + File.separator +
                                selectedVideoData.getFileName();
                        MyLog.printdebuglogs(TAG+"*****", " videoPath----> " + mIntentDataObj.getSecId()+" ----> " + videoPath);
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
                                    MyLog.printdebuglogs(TAG+"*****", " videouri----> ");
                                    try {
                                        mVideoView.setVideoURI(video);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (playVideo) {

                    new Handler(Looper.myLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mVideoView.start();
                                writeVideoInLog(selectedVideoData, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Skipping is immediate and recursive through gotoNextVideo. For example, in a
                    // list of a missing file A and a streamed B, index 0 fails, A is logged, index
                    // 1 is chosen and B plays. With nothing playable the chain stops here.
                    if (isAnyValidVideoPath()) {
                        writeVideoInLog(selectedVideoData, false);
                        gotoNextVideo();
                    }

                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-setVideoViewData-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * A successful start logs "play" and clears the failure count for that video. A failure logs
     * "failed" and counts the entry.
     */
    private void writeVideoInLog(VideoData aVideoData, boolean aSuccessType) {
        if (aSuccessType) {
            String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + aVideoData.getVideoId()
                    + ",status:play";
            MainActivity.appendVideoLog(getActivity(),System.currentTimeMillis(),msgStr);
            if (mVideoPlayFailedMap.containsKey(aVideoData.getVideoId())) {
                mVideoPlayFailedMap.remove(aVideoData.getVideoId());
            }
        } else {
            if (mVideoPlayFailedMap.containsKey(aVideoData.getVideoId())) {
                int index = mVideoPlayFailedMap.get(aVideoData.getVideoId());
                // Failures of one video are logged at most three times.
                if (index < 3) {
                    String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + aVideoData.getVideoId()
                            + ",status:failed";
                    MainActivity.appendVideoLog(getActivity(),System.currentTimeMillis(),msgStr);
                    // The first increment sets the local variable, and put(index++) stores that
                    // same value, so the stored count goes up by one. A video logged on its first
                    // failure is stored as 1, its second and third failures as 2 and 3, and a
                    // fourth failure finds 3 and writes nothing until a successful play.
                    index++;
                    mVideoPlayFailedMap.put(aVideoData.getVideoId(), index++);
                }
            } else {
                String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + aVideoData.getVideoId()
                        + ",status:failed";
                MainActivity.appendVideoLog(getActivity(),System.currentTimeMillis(),msgStr);
                mVideoPlayFailedMap.put(aVideoData.getVideoId(), 1);
            }
        }
    }

    /**
     * Moves to the next entry or wraps to 0, then plays it. A list of 3 goes 0, 1, 2, 0. A
     * one-entry list replays index 0, and an empty list gives index 0, which setVideoViewData
     * ignores.
     */
    private void gotoNextVideo() {
        if (mSelectedVideoIndex < mIntentDataObj.getVideoDataList().size() - 1) {
            mSelectedVideoIndex++;
        } else {
            mSelectedVideoIndex = 0;
        }
        setVideoViewData();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        System.out.println("DisplayFragment.onCompletion");
        ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
        VideoData selectedVideoData = videoBeanList.get(mSelectedVideoIndex);

        String msgStr = "section:" + mIntentDataObj.getSecId() + ",video_id:" + selectedVideoData.getVideoId()
                + ",status:complete";
        MainActivity.appendVideoLog(getActivity(),System.currentTimeMillis(),msgStr);

        gotoNextVideo();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        ArrayList<VideoData> videoBeanList = mIntentDataObj.getVideoDataList();
        VideoData selectedVideoData = videoBeanList.get(mSelectedVideoIndex);
        writeVideoInLog(selectedVideoData, false);
        gotoNextVideo();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        System.out.println("DisplayFragment.onPrepared");
        if (mediaPlayer != null) {


            if (mSectionAsVideoUnMute) {
                mediaPlayer.setVolume(1.0f, 1.0f);
            } else {
                mediaPlayer.setVolume(0f, 0f);

            }
        }
        if (mVideoView != null) {
            mVideoView.requestFocus();
        }

    }


    @Override
    public void onPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }


    /**
     * onResume also runs after onViewCreated at first display, so these start calls also run right
     * after startMedia.
     */
    @Override
    public void onResume() {
        if (mImageSliderLayout != null) {
            mImageSliderLayout.startAutoCycle();
        }
        try {
            if (mViewFlipper != null) {
                mViewFlipper.startFlipping();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // the video that onPause paused plays on
            if (mVideoView != null && !mVideoView.isPlaying()) {
                mVideoView.start();
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- onResume mVideoView start -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
        super.onResume();

    }

    @Override
    public void onStop() {
        try {
            if (mImageSliderLayout != null) {
                mImageSliderLayout.stopAutoCycle();
            }
            if (mViewFlipper != null) {
                mViewFlipper.stopFlipping();
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- onStop -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the cell flip timers, the update polling, the web refresh and the text flip here,
        // because their runnables touch views that no longer exist.
        super.onDestroyView();
        if (mCellLayout != null) {
            mCellLayout.stopHandlerForFlip();
            mCellLayout.stopHandlerForPageFlip();
        }
        stopHandlerForUpdate();
        stopHandlerForWebRefresh();
        if (mTextFlipHandler != null) {
            mTextFlipHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Slider clicks and page changes need no action, because the overlay in initFlipImageView
     * keeps touches away from the slider.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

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
     * The first poll comes one update interval, in milliseconds, after this call. Each
     * UpdateRequestRunnable then posts the next one, so only one poll is waiting at any time.
     */
    private void startHandlerForUpdate() {
        try {
            mUpdateRunnable = new UpdateRequestRunnable();
            if (mIntentDataObj != null) {
                int interval = mIntentDataObj.getUpdateInterval();
                mUpdateHandler.postDelayed(mUpdateRunnable, interval);
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- startHandlerForUpdate -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * POSTs the section id as a form field to the base URL plus "/adhoc_section_update". The reply
     * is parsed as a JSON object, mapped by Gson to SectionUpdateResponse and passed to
     * handleUpdate. Volley calls both listeners on the main thread, so handleUpdate can change
     * views directly.
     */
    private void startHttpRequestForAdhocSectionUpdate() {
        String baseURl = DeviceInfo.getInstance().getBaseUrl(mContext) + "/adhoc_section_update";
        MyLog.printTestinglogs("ADHOC_SCHEDULE_SECTION_API_METHOD", "--->  " + baseURl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, baseURl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.printTestinglogs("ADHOC_SCHEDULE_SECTION_API_METHOD", "--->  " + response);
                try {
                    Gson gson = new GsonBuilder().create();
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonResp = jsonParser.parse(response)
                            .getAsJsonObject();
                    final SectionUpdateResponse responseObj = gson.fromJson(jsonResp, SectionUpdateResponse.class);

                    handleUpdate(responseObj);
                    // Runs only after handleUpdate has returned. A reply that fails to parse is
                    // logged by the catch below and leaves the failure flag unchanged.
                    if (mConnectionFailed) {
                        String msg = "section_update:" + mIntentDataObj.getSecId() + ",status:connected";
                        MainActivity.appendLog(mContext, System.currentTimeMillis(), msg);
                        mConnectionFailed = false;
                    }
                } catch (Exception e) {
                    MyLog.printTestinglogs("ADHOC_SCHEDULE_SECTION_API_METHOD", "Exception--->  " + e.getMessage());

                    String infoLogStr = TAG + "- startHttpRequestForAdhocSectionUpdate  onResponse -" + e.getMessage();
                    PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the first failure in a row is logged. A NoConnectionError is logged as
                // no_connection_error, and any other error as server_disconnected.
                if (!mConnectionFailed) {
                    mConnectionFailed = true;
                    String logMsg;
                    if (error instanceof NoConnectionError) {
                        logMsg = "section_update:" + mIntentDataObj.getSecId() + ",status:no_connection_error";
                    } else {
                        logMsg = "section_update:" + mIntentDataObj.getSecId() + ",status:server_disconnected";
                    }
                    MainActivity.appendLog(mContext, System.currentTimeMillis(), logMsg);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("section_id", "" + mIntentDataObj.getSecId());
                MyLog.printTestinglogs("ADHOC_SCHEDULE_SECTION_API_METHOD", "--->  " + params.toString());

                return params;
            }
        };
        // Each attempt waits Constant.TIMEOUT_MS, with Volley's default retry count. A backoff of
        // 1.0 keeps the timeout the same for every retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        Application.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Cancels the pending poll and sets the Handler to null. A tick that is already running then
     * finds null in its finally block and does not post again. A second call does nothing, and
     * startHandlerForUpdate cannot restart polling afterwards.
     */
    public void stopHandlerForUpdate() {
        try {
            if (mUpdateHandler != null) {
                mUpdateHandler.removeCallbacks(mUpdateRunnable);
                mUpdateRunnable = null;
                mUpdateHandler = null;
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- stopHandlerForUpdate -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Sends a parsed server reply to the text or cell updater for the section's type. A null
     * reply, a default section or any other type is ignored.
     */
    public void handleUpdate(SectionUpdateResponse aResponseObj) {
        if (aResponseObj != null && mIntentDataObj != null && mIntentDataObj.getSectionType() != Constant.SECTION_TYPE_DEFAULT) {
            switch (mIntentDataObj.getSectionType()) {
                case Constant.SECTION_TYPE_TEXT:
                    updateText(aResponseObj.getUpdatedText1(), aResponseObj.getUpdatedText2());
                    break;

                case Constant.SECTION_TYPE_CELL:
                    updateCellData(aResponseObj.getTableData());
                    break;
            }
        }
    }

    /**
     * Hands the new cell values to the CustomCellLayout built in initCellLayout. handleUpdate
     * calls this only for cell sections, so the layout exists.
     */
    private void updateCellData(ArrayList<SingleCellData> aDataList) {
        try {
            mCellLayout.updateAdhocCellsData(aDataList);
        } catch (Exception e) {
            String infoLogStr = TAG + "- updateCellData -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * The first refresh comes one web refresh interval, in milliseconds, after this call.
     * WebRefreshRunnable then posts each later one.
     */
    private void startHandlerForWebRefresh() {
        try {
            mWebRefreshRunnable = new WebRefreshRunnable();
            mWebRefreshHandler.postDelayed(mWebRefreshRunnable, mIntentDataObj.getWebRefreshInterval());
        } catch (Exception e) {
            String infoLogStr = TAG + "-startHandlerForWebRefresh-" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Cancels the pending refresh and sets the Handler to null. A refresh that is already running
     * then stops posting in its finally block, and the method does nothing when called again.
     */
    public void stopHandlerForWebRefresh() {
        try {
            if (mWebRefreshHandler != null) {
                mWebRefreshHandler.removeCallbacks(mWebRefreshRunnable);
                mWebRefreshRunnable = null;
                mWebRefreshHandler = null;
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "-stopHandlerForWebRefresh -" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the clock views from the date/time list, using the same type codes and clearing
     * rule as startMedia, so only the view for the last recognised item stays on screen.
     */
    public void updatetime_section() {
        ArrayList<DateTime_Item> dateTime_itemArrayList = mIntentDataObj.getmDateTime_ItemList();

        try {
            for (int i = 0; i < dateTime_itemArrayList.size(); i++) {
                DateTime_Item datetime_item = dateTime_itemArrayList.get(i);

                if (datetime_item.getMtype().equals("1")) {
                    displaydateView(datetime_item);
                } else if (datetime_item.getMtype().equals("2")) {
                    displaytimeView(datetime_item);

                } else if (datetime_item.getMtype().equals("0")) {

                    displaydatetimeboth(datetime_item);
                }
            }
        } catch (Exception e) {

            String infoLogStr = TAG + "-updatetime_section -" + e.getMessage();
            e.printStackTrace();
        }


    }


    /**
     * A refresh tick. After a load error has put up the default view, it builds a new WebView and
     * loads the URL again. Otherwise it reloads the current page.
     */
    class WebRefreshRunnable implements Runnable {

        @Override
        public void run() {
            try {
                if (mDefaultViewIsShowing) {
                    initWebView();
                    displayWebView();
                } else {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                }

            } catch (Exception e) {
                String infoLogStr = TAG + "-WebRefreshRunnable -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            } finally {

                // The next tick is posted even when this one threw. Removing callbacks first keeps
                // a single refresh pending. Posting stops once stopHandlerForWebRefresh has set
                // the Handler to null.
                if (mWebRefreshHandler != null) {
                    mWebRefreshHandler.removeCallbacks(mWebRefreshRunnable);
                    mWebRefreshRunnable = new WebRefreshRunnable();
                    mWebRefreshHandler.postDelayed(mWebRefreshRunnable, mIntentDataObj.getWebRefreshInterval());
                }

            }
        }
    }


    /**
     * A poll tick. It sends a request only when the API call type is the service type, but it
     * schedules the next tick every time. It stops once stopHandlerForUpdate has set the Handler
     * to null.
     */
    class UpdateRequestRunnable implements Runnable {
        @Override
        public void run() {
            try {
                if (DeviceInfo.getInstance().getApiCallType(mContext) == Constant.API_CALL_SERVICE_TYPE) {
                    startHttpRequestForAdhocSectionUpdate();
                }
            } catch (Exception e) {
                String infoLogStr = TAG + "- UpdateRequestRunnable -" + e.getMessage();
                PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            } finally {
                // A new runnable is stored before posting, so stopHandlerForUpdate removes the
                // instance that is actually pending.
                mUpdateRunnable = new UpdateRequestRunnable();
                if (mUpdateHandler != null && mIntentDataObj != null) {
                    int interval = mIntentDataObj.getUpdateInterval();
                    mUpdateHandler.postDelayed(mUpdateRunnable, interval);
                }
            }
        }
    }
}
