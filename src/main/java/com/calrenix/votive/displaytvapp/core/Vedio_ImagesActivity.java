/*
 * Shows ad hoc media in full screen: it either loops the videos found in
 * dynamic_display/adhoc_videos or slides through the images in dynamic_display/adhoc_images on
 * external storage. The int "type" extra selects the mode. startMedia then builds a single view
 * inside mMainRL. Videos follow the chain displayVideoView, setVideoViewData, onCompletion,
 * gotoNextVideo, which wraps around through the file list. onCreate registers a broadcast receiver
 * that closes the screen and marks the current screen as "9"; onDestroy unregisters it and resets
 * the screen to "other". The pause, resume and stop callbacks pause or restart video playback and
 * slider cycling.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.calrenix.votive.displaytvapp.R;
import com.calrenix.votive.displaytvapp.Utils.FileStorage;
import com.calrenix.votive.displaytvapp.library.Animations.DescriptionAnimation;
import com.calrenix.votive.displaytvapp.library.SliderLayout;
import com.calrenix.votive.displaytvapp.library.SliderTypes.BaseSliderView;
import com.calrenix.votive.displaytvapp.library.SliderTypes.DefaultSliderView;
import com.calrenix.votive.displaytvapp.library.Transformers.BaseTransformer;
import com.calrenix.votive.displaytvapp.library.Tricks.ViewPagerEx;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * The slider-click and page-change callbacks are implemented as no-ops; the media callbacks drive
 * video looping.
 */
public class Vedio_ImagesActivity extends AppCompatActivity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener
{

    private RelativeLayout mMainRL;
    private ViewFlipper mViewFlipper;

    private SliderLayout mImageSliderLayout;

    private Context mContext;
    private VideoView mVideoView;
    /**
     * -1 means no video chosen yet; displayVideoView starts playback only in that state, moving it
     * to 0.
     */
    private int mSelectedVideoIndex = -1;
    /**
     * Set false in onCreate and nowhere else in this class, so onPrepared mutes every video.
     */
    private boolean mSectionAsVideoUnMute;

    /**
     * Re-read from disk by isAnyValidVideoPath and by setVideoViewData; onCompletion and
     * gotoNextVideo index into it with mSelectedVideoIndex.
     */
    private ArrayList<File> videoFileList;
    private IntentFilter customActionIntentFilter1;
    private int type;

    /**
     * 0 means not loaded yet; startMedia then fetches the ad hoc flip interval once from
     * DeviceInfo.
     */
    private int mImageFlipInterval = 0;
    String TAG = "Vedio_ImagesActivity";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContext = this;
        MyLog.printService("Vedio_ImagesActivity = Vedio_ImagesActivity  onCreate");

        // Screen code "9" stays in place until onDestroy replaces it with "other".
        DeviceInfo.getInstance().setCurrentScreen(mContext, "9");
        mFlag = false;
        mSectionAsVideoUnMute = false;

        // Any broadcast with this action finishes the activity through
        // customActionBroadcastReceiver1; onDestroy unregisters it.
        customActionIntentFilter1 = new IntentFilter();
        customActionIntentFilter1.addAction("displaytvapp.images_vedios.close");
        registerReceiver(customActionBroadcastReceiver1, customActionIntentFilter1);

        setFullScreen();


        if ( getSupportActionBar() != null ) {
            getSupportActionBar().hide();
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

        setContentView(R.layout.vedio_image_display);

        mMainRL = (RelativeLayout) findViewById(R.id.rl_display_fragment_main);

        if ( getIntent() != null && getIntent().getExtras() != null ) {
            // Falls back to -1 if extras exist without "type"; without any extras the field keeps
            // its default of 0.
            type = getIntent().getIntExtra("type", -1);
            MyLog.printdebuglogs("Vedio_ImagesActivity","type---->" + type);

        }

        startMedia();
    }

    private void startMedia(){
        // A type matching neither case builds no view, so the screen stays empty.
        switch (type){
            case Constant.TYPE_VIDEO_SCREEN:
                //is 11 video
                initVideoView();
                displayVideoView();
                break;
            case Constant.TYPE_IMAGE_SCREEN:
                //is 12 image
                MyLog.printTestinglogs(TAG,"startMedia: ");
                if (mImageFlipInterval == 0) {
                    mImageFlipInterval = DeviceInfo.getInstance().get_ADHOC_Image_flip_interval(this);
                }

                initFlipImageView();
                displayImageSlider();
                break;
        }
    }

    /**
     * Each init method calls this first, so only the views of the chosen mode remain in mMainRL.
     */
    private void clearAllView() {
        mMainRL.removeAllViews();
    }

    private void initFlipImageView() {
        try {
            clearAllView();
            mImageSliderLayout = new SliderLayout(mContext);
            mMainRL.addView(mImageSliderLayout);
            // Added after the slider, so it is drawn on top and covers the whole parent.
            RelativeLayout ghostRL = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ghostRL.setLayoutParams(param);
            mMainRL.addView(ghostRL);

            // Overlay consumes clicks so they do not reach the slider
            ghostRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {
            final String infoLogStr = TAG + " initFlipImageView" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Alternative to the slider: builds a ViewFlipper, which displayImageFlipperView fills, and
     * covers it with the same full-size overlay.
     */
    private void initImageFlipperView() {
        try {
            clearAllView();
            mViewFlipper = new ViewFlipper(mContext);
            LinearLayout.LayoutParams outParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mViewFlipper.setLayoutParams(outParams);
            mMainRL.addView(mViewFlipper);
            RelativeLayout ghostRL = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ghostRL.setLayoutParams(param);
            mMainRL.addView(ghostRL);

            // Overlay consumes clicks so they do not reach the flipper
            ghostRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {
            final String infoLogStr = TAG + " initImageFlipperView" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    private void initVideoView() {
        try {
            clearAllView();
            mVideoView = new VideoView(mContext);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Pinning all four edges on top of MATCH_PARENT stretches the VideoView to fill the
            // parent rather than leaving it centered.
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mVideoView.setLayoutParams(param);
            mMainRL.addView(mVideoView);

            // This listener stops playback and returns true, which marks the error as handled; it
            // does not advance to another video.
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MyLog.printTestinglogs(TAG,"onError: setOnErrorListener ");
                    mVideoView.stopPlayback();
                    return true;
                }

            });
            // Preparing a file triggers onPrepared, which sets the volume; finishing a file
            // triggers onCompletion, which moves to the next one.
            mVideoView.setOnPreparedListener(this);
            mVideoView.setOnCompletionListener(this);
        } catch (Exception e) {
            final String infoLogStr = TAG + " initVideoView" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    private void displayImageSlider()
    {
        try {
            final String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "dynamic_display/adhoc_images";
            ArrayList<File> allFileList = FileStorage.getAllFilesNameList1(rootPath);
            if (allFileList != null && allFileList.size() > 0)
            {
                // With one image, auto-cycling is stopped, the indicator is hidden, and an empty
                // transformer keeps the single page still.
                if (allFileList.size() == 1)
                {
                    mImageSliderLayout.stopAutoCycle();
                    mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);
                    setSlidingData(allFileList, mImageSliderLayout);
                    mImageSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                        @Override
                        protected void onTransform(View view, float v) {
                        }
                    });
                } else {
                    // With several images, the slides advance every mImageFlipInterval, and page
                    // changes are reported to this activity's callbacks.
                    mImageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    mImageSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mImageSliderLayout.setCustomAnimation(new DescriptionAnimation());
                    mImageSliderLayout.setDuration(mImageFlipInterval);
                    mImageSliderLayout.getPagerIndicator().setVisibility(View.GONE);
                    mImageSliderLayout.addOnPageChangeListener(this);
                    setSlidingData(allFileList, mImageSliderLayout);
                }
            } else {
                // A missing or empty folder shows a toast and closes the screen.
                Toast.makeText(mContext, "No Image Exist Currently", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            final String infoLogStr = TAG + " displayImageSlider" + e.getMessage();

            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    private void displayImageFlipperView() {
        try {

            final String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "dynamic_display/adhoc_images";
            ArrayList<File> allFileList = FileStorage.getAllFilesNameList1(rootPath);
            // An empty folder closes the screen; otherwise every file becomes a stretched (FIT_XY)
            // ImageView, and the flipper then starts cycling through them.
            if (allFileList.size() == 0) {
                finish();
            } else {
                for (int i = 0; i < allFileList.size(); i++) {
                    File curFile = allFileList.get(i);
                    ImageView imageView = new ImageView(mContext);
                    // The two memory policies stop Picasso from reading or writing its memory
                    // cache, so each image is decoded from the file every time.
                    Picasso.with(mContext).load(curFile).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mViewFlipper.addView(imageView);
                }
                mViewFlipper.setFlipInterval(mImageFlipInterval);
                mViewFlipper.startFlipping();
            }
        } catch (Exception e) {
            final String infoLogStr = TAG + " displayImageFlipperView" + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Adds one slider page per file, in list order. If an exception occurs, the rest of the files
     * are skipped, but the pages already added stay.
     */
    private void setSlidingData(ArrayList<File> fileList, SliderLayout slidingLayout) {
        try {
            for (int i = 0; i < fileList.size(); i++) {
                File curFile = fileList.get(i);
                DefaultSliderView sliderView = new DefaultSliderView(mContext);
                sliderView.image(curFile);
                sliderView.setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
                sliderView.bundle(new Bundle());
                slidingLayout.addSlider(sliderView);
            }
        } catch (Exception e) {
            final String infoLogStr = TAG + " setSlidingData " + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    private void displayVideoView() {
        if (isAnyValidVideoPath()) {
            // If a video is already chosen (index 0 or more), this call does nothing, so playback
            // is not restarted.
            if (mSelectedVideoIndex == -1) {
                mSelectedVideoIndex++;
                setVideoViewData();
            }
        } else {
            finish();
        }
    }


    /**
     * Returns true at the first file in the list that still exists and false if none do. Each
     * missing file is logged as "no_file_found". It also refreshes videoFileList as a side effect.
     */
    private boolean isAnyValidVideoPath() {
        {
            boolean valid = false;
            final String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "dynamic_display/adhoc_videos";
            videoFileList = FileStorage.getAllFilesNameList1(rootPath);
            if (videoFileList != null && videoFileList.size() > 0) {

                for (int i = 0; i < videoFileList.size(); i++) {
                    final File vedioFile = videoFileList.get(i);
                    try {
                        if (vedioFile.exists()) {
                            return true;
                        } else {
                            final String msgStr = "video_name:" + vedioFile.getName() + " ,status:no_file_found";
                            MainActivity.appendVideoLog(mContext, System.currentTimeMillis(), msgStr);
                        }
                    } catch (Exception exp) {
                        exp.printStackTrace();
                        final String msgStr = "video_name:" + vedioFile.getName() + " ,status:no_file_found";
                        MainActivity.appendVideoLog(mContext, System.currentTimeMillis(), msgStr);
                    }
                }

            }
            // valid is never changed, so reaching this line always returns false.
            return valid;
        }
    }

    /**
     * Reloads the file list and plays the entry at mSelectedVideoIndex. If the index is at or
     * beyond the list size, nothing happens. If the file is missing, it moves to the next index as
     * long as any file exists. Example: with the list [a missing, b] and index 0, playVideo turns
     * false, the file check finds b, gotoNextVideo sets the index to 1, and b plays.
     */
    private void setVideoViewData() {
        try {
            boolean playVideo = true;
            final String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "dynamic_display/adhoc_videos";
            videoFileList = FileStorage.getAllFilesNameList1(rootPath);
            if (videoFileList != null && videoFileList.size() > mSelectedVideoIndex) {
                {
                    final File vedioFile = videoFileList.get(mSelectedVideoIndex);
                    if (vedioFile != null) {
                        try {
                            if (vedioFile.exists()) {
                                mVideoView.setVideoPath(vedioFile.getAbsolutePath());
                            } else {
                                playVideo = false;
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                            playVideo = false;
                        }
                    }
                }
                if (playVideo) {
                    // Posting to the current thread's looper runs start() after this call returns,
                    // once the new path has been set.
                    new Handler(Looper.myLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mVideoView.start();
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                    });
                } else {
                    if (isAnyValidVideoPath()) {
                        gotoNextVideo();
                    }
                }
            }
        } catch (Exception e) {
            final String infoLogStr = TAG + " setVideoViewData " + e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }

    }


    @Override
    public void onCompletion(MediaPlayer arg0) {
        System.out.println("Vedio_ImagesActivity.onCompletion");
        // The name is read at the current index before gotoNextVideo moves it, so the log names
        // the video that just ended.
        final String msgStr = "video_name:" + videoFileList.get(mSelectedVideoIndex).getName() + " ,status:complete";
        MainActivity.appendVideoLog(mContext, System.currentTimeMillis(), msgStr);
        gotoNextVideo();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        gotoNextVideo();
        return true;
    }

    private void gotoNextVideo() {
        // Wraps around at the end: with 3 files, index 1 becomes 2, and index 2 becomes 0.
        if (mSelectedVideoIndex < (videoFileList.size() - 1)) {
            mSelectedVideoIndex++;
        } else {
            mSelectedVideoIndex = 0;
        }
        setVideoViewData();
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

    @Override
    public void onPause() {
        // Only a playing video is paused, so a stopped player is left as it is.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        MyLog.printService("Vedio_ImagesActivity = Vedio_ImagesActivity  onResume");

        // Restarts slide cycling that onStop halted.
        if (mImageSliderLayout != null) {
            mImageSliderLayout.startAutoCycle();
        }
        try {
            // the video that onPause paused plays on
            if (mVideoView != null && !mVideoView.isPlaying()) {
                mVideoView.start();
            }
        } catch (Exception e) {
            final String infoLogStr = TAG+ " onResume "+ e.getMessage();
            PollManager.appendWriteLog(mContext, System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
        super.onResume();

    }

    @Override
    public void onStop() {
        if (mImageSliderLayout != null) {
            mImageSliderLayout.stopAutoCycle();
        }
        try {
            // Suspends the player only while it is playing.
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.suspend();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("Vedio_ImagesActivity.onPrepared");
        if (mp != null) {
            // Volume 1 on both channels is full sound and 0 is muted.
            if (mSectionAsVideoUnMute) {
                mp.setVolume(1, 1);
            } else {
                mp.setVolume(0, 0);
            }
        }
        if (mVideoView != null) {
            mVideoView.requestFocus();
        }
    }


    /**
     * Set true and tested straight away in onReceive, so the finish branch runs on every
     * broadcast.
     */
    private boolean mFlag = false;
    BroadcastReceiver customActionBroadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLog.printdebuglogs("Vedio_ImagesActivity","BroadcastReceiver");
            mFlag = true;
            if (mFlag) {
                Vedio_ImagesActivity.this.finish();
                MyLog.printdebuglogs("Vedio_ImagesActivity","BroadcastReceiver11111");
                mFlag = false;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag and hands the screen code back to "other", pairing with the "9" set in
        // onCreate.
        mFlag=false;
        DeviceInfo.getInstance().setCurrentScreen(mContext,"other");
        try {
            // unregisterReceiver throws if the receiver is not registered, so the call is wrapped
            // and any failure is only printed.
            unregisterReceiver(customActionBroadcastReceiver1);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void setFullScreen() {
        // Same setup as in onCreate's chrome handling: the screen stays awake, and both system
        // bars are hidden in sticky immersive mode.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int uiFlagVal = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(uiFlagVal);
    }

}
