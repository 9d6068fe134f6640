/*
 * Shows a full-screen feedback screen of up to five emoji slots, each with an image, an English
 * caption and an Arabic caption, built from the SmileyScreenResponse passed in the launching
 * intent under "smiley". onCreate registers a close broadcast, applies full-screen window flags
 * and reads the response and its emoji count. initView then binds the five fixed slots, hides the
 * unused ones, lets InitUI paint the background, banner and slot contents, and wires the click
 * listeners. A tap on any part of slot n posts emoji n to the server's save_feedback endpoint
 * through the shared Volley queue, and a success status replaces this screen with ThankYouActivity
 * carrying the server's message. The current-screen value kept by DeviceInfo is set to "1" on
 * create and reset to "other" on destroy.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calrenix.votive.displaytvapp.Bean.Emoji;
import com.calrenix.votive.displaytvapp.Bean.FeedbackResponseBean;
import com.calrenix.votive.displaytvapp.Bean.SmileyScreenResponse;
import com.calrenix.votive.displaytvapp.R;
import com.calrenix.votive.displaytvapp.Utils.Utills;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one SmileyScreenResponse for its whole lifetime; every view field below is bound once in
 * initView, and the responseObj field is read both by InitUI and by the click listeners.
 */
public class SmileyActivity extends AppCompatActivity
{

    /**
     * llBanner wraps the banner image and is hidden whenever a background image file is used
     * instead of a colour.
     */
    private LinearLayout llBanner, llSmiley;
    /**
     * Set and cleared by the close receiver and cleared again in onDestroy.
     */
    private boolean mFlag = false;
    String TAG = "SmileyActivity";
    private Context mContext;
    /**
     * Screen config taken from the intent; it drives the slot count, background, banner and emoji
     * contents, and every listener indexes into its emoji list.
     */
    SmileyScreenResponse responseObj;
    /**
     * Matches only the action string that the close receiver reacts to.
     */
    private IntentFilter customActionIntentFilter;

    private ImageView ivBannerImg;

    /**
     * Five fixed slots, numbered 1 to 5 in list order, so slot n always shows emoji index n-1.
     */
    private LinearLayout emojiLayout1, emojiLayout2, emojiLayout3, emojiLayout4, emojiLayout5;
    private ImageView emojiImage1, emojiImage2, emojiImage3, emojiImage4, emojiImage5;
    private TextView emojiTextEn1, emojiTextEn2, emojiTextEn3, emojiTextEn4, emojiTextEn5;
    private TextView emojiTextAr1, emojiTextAr2, emojiTextAr3, emojiTextAr4, emojiTextAr5;
    private TextView emojiLabel1, emojiLabel2, emojiLabel3, emojiLabel4, emojiLabel5;
    /**
     * Number of emoji in the response, set in onCreate before initView so it can decide which
     * slots to hide.
     */
    private int count;
    /**
     * Root layout whose background receives either the decoded image file or the configured
     * colour.
     */
    private LinearLayout outerlout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView or Android rejects it, so it sits
        // at the top of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContext = this;

        customActionIntentFilter = new IntentFilter();
        customActionIntentFilter.addAction("displaytvapp.smiley.close");
        // Registered before any content is shown so the close broadcast can end the screen at any
        // moment; onDestroy unregisters it.
        registerReceiver(customActionBroadcastReceiver, customActionIntentFilter);

        // Records "1" as the current screen through DeviceInfo; onDestroy overwrites it with
        // "other", so the value follows whether this screen is alive.
        DeviceInfo.getInstance().setCurrentScreen(mContext, "1");

        setFullScreen();

        // The action bar is hidden as well as the title feature, covering themes that still supply
        // one.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        setContentView(R.layout.activity_smiley_screen_2);

        MyLog.printService("SMILEY SCREEN  = SmileyActivity");

        if (getIntent() != null && getIntent().getExtras() != null) {

            // The extra must hold the Parcelable SmileyScreenResponse; count is taken from its
            // emoji list here and read later by initView.
            responseObj = getIntent().getParcelableExtra("smiley");
            MyLog.printdebuglogs(TAG,"responseObj---->"+responseObj.toString());
            count=responseObj.getEmoji().size();

        }

        // initView runs only after responseObj and count are set, because both are read while the
        // views are bound.
        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        MyLog.printService("SMILEY SCREEN  = SmileyActivity  onResume");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Resets the value set in onCreate so DeviceInfo no longer reports this screen as current.
        DeviceInfo.getInstance().setCurrentScreen(mContext, "other");

        mFlag = false;
        // Unregistering throws if the receiver is no longer registered, so it is wrapped and the
        // exception is only printed.
        try
        {
            // unregister receiver
            unregisterReceiver(customActionBroadcastReceiver);
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Any broadcast matching customActionIntentFilter closes this screen; nothing from the intent
     * itself is read.
     */
    BroadcastReceiver customActionBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            // The flag is raised and then tested at once, so every matching broadcast finishes the
            // activity and leaves mFlag reset to false.
            mFlag = true;

            if (mFlag)
            {
                SmileyActivity.this.finish();
                mFlag = false;
            }
        }
    };

    private void setFullScreen()
    {
        // Keeps the display from sleeping while the screen waits for a tap.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lays content out behind both system bars and hides them; IMMERSIVE_STICKY lets a swipe
        // show the bars briefly without leaving this mode, after which they hide again on their
        // own.
        getWindow().getDecorView().setSystemUiVisibility
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    private void initView() {

        outerlout=(LinearLayout)findViewById(R.id.outerlout);
        //banner image
        llBanner = (LinearLayout)findViewById(R.id.ll_banner);
        ivBannerImg = (ImageView)findViewById(R.id.iv_banner_img1);

        //emoji
        llSmiley = (LinearLayout)findViewById(R.id.ll_smiley);
        // Each slot has a container, an image, an English text, an Arabic text and a label, with
        // ids following ll1 and a1 to a4 through ll5 and e1 to e4.
        emojiLayout1 = (LinearLayout)findViewById(R.id.ll1);
        emojiImage1 = (ImageView)findViewById(R.id.a1);
        emojiTextEn1 = (TextView)findViewById(R.id.a2);
        emojiTextAr1 = (TextView)findViewById(R.id.a3);
        emojiLabel1 = (TextView)findViewById(R.id.a4);

        emojiLayout2 = (LinearLayout)findViewById(R.id.ll2);
        emojiImage2 = (ImageView)findViewById(R.id.b1);
        emojiTextEn2 = (TextView)findViewById(R.id.b2);
        emojiTextAr2 = (TextView)findViewById(R.id.b3);
        emojiLabel2 = (TextView)findViewById(R.id.b4);

        emojiLayout3 = (LinearLayout)findViewById(R.id.ll3);
        emojiImage3 = (ImageView)findViewById(R.id.c1);
        emojiTextEn3 = (TextView)findViewById(R.id.c2);
        emojiTextAr3 = (TextView)findViewById(R.id.c3);
        emojiLabel3 = (TextView)findViewById(R.id.c4);

        emojiLayout4 = (LinearLayout)findViewById(R.id.ll4);
        emojiImage4 = (ImageView)findViewById(R.id.d1);
        emojiTextEn4 = (TextView)findViewById(R.id.d2);
        emojiTextAr4 = (TextView)findViewById(R.id.d3);
        emojiLabel4 = (TextView)findViewById(R.id.d4);

        emojiLayout5 = (LinearLayout)findViewById(R.id.ll5);
        emojiImage5 = (ImageView)findViewById(R.id.e1);
        emojiTextEn5 = (TextView)findViewById(R.id.e2);
        emojiTextAr5 = (TextView)findViewById(R.id.e3);
        emojiLabel5 = (TextView)findViewById(R.id.e4);


        MyLog.printdebuglogs("count","---->"+count);
        // Hides the slots past count: for a count of 3, slots 4 and 5 become GONE and take no
        // layout space, so the three shown share the row; a count of five or more hides none.
        if (count==1){
            emojiLayout2.setVisibility(View.GONE);
            emojiLayout3.setVisibility(View.GONE);
            emojiLayout4.setVisibility(View.GONE);
            emojiLayout5.setVisibility(View.GONE);

        }else if (count==2){

            emojiLayout3.setVisibility(View.GONE);
            emojiLayout4.setVisibility(View.GONE);
            emojiLayout5.setVisibility(View.GONE);
        }else if (count==3){

            emojiLayout4.setVisibility(View.GONE);
            emojiLayout5.setVisibility(View.GONE);
        }else if (count==4){

            emojiLayout5.setVisibility(View.GONE);
        }

        // InitUI writes into every view reference looked up above, so it has to follow the
        // findViewById calls.
        InitUI();

        // The image, English text and Arabic text of a slot all submit the same emoji, so a tap
        // anywhere in the slot counts as one vote for it.
        emojiImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check keeps a tap on a slot without an emoji from indexing past the
                // list; slot n needs at least n entries.
                if (responseObj.getEmoji().size()>=1) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(0));
                }
            }
        });

        emojiImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=2) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(1));
                }
            }
        });

        emojiImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=3) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(2));
                }
            }
        });

        emojiImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=4) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(3));
                }
            }
        });

        emojiImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=5) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(4));
                }
            }
        });

        // Same emoji index as the slot 1 image; the log line only records which view took the tap.
        emojiTextEn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("click ","a2");
                if (responseObj.getEmoji().size()>=1) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(0));
                }
            }
        });

        emojiTextEn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=2) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(1));
                }
            }
        });

        emojiTextEn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=3) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(2));
                }
            }
        });

        emojiTextEn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=4) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(3));
                }
            }
        });

        emojiTextEn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=5) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(4));
                }
            }
        });

        // Same emoji index as the slot 1 image and English text; the log line marks the Arabic
        // caption as the tapped view.
        emojiTextAr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("click ","a3");
                if (responseObj.getEmoji().size()>=1) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(0));
                }
            }
        });

        emojiTextAr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=2) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(1));
                }
            }
        });

        emojiTextAr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=3) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(2));
                }
            }
        });

        emojiTextAr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=4) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(3));
                }
            }
        });

        emojiTextAr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseObj.getEmoji().size()>=5) {
                    httpRequestForSavefeedback(mContext, responseObj.getEmoji().get(4));
                }
            }
        });

    }

    private void InitUI() {

        // Relative image paths in the response are resolved against the external storage root, so
        // "media/bg.png" becomes the root path plus "/media/bg.png".
        String rootpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        MyLog.printdebuglogs("BannerImageUrl","---->"+responseObj.getBannerImageUrl());
        MyLog.printdebuglogs("BackImageUrl","---->"+responseObj.getmBackImageUrl());

        // load background image, or background colour and banner image
        try {
            // A non-empty background image path takes priority: the file is decoded to fill the
            // root layout and the banner is made INVISIBLE, which hides it but keeps its space.
            // Otherwise the colour and the banner are used.
            if (!responseObj.getmBackImageUrl().isEmpty()) {
                String path = rootpath + "/" + responseObj.getmBackImageUrl();
                llBanner.setVisibility(View.INVISIBLE);
                Resources res = getResources();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                BitmapDrawable bd = new BitmapDrawable(res, bitmap);
                outerlout.setBackgroundDrawable(bd);
            } else {
                llBanner.setVisibility(View.VISIBLE);
                // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws on anything
                // else; the catch below only prints it, and the banner load after it is then
                // skipped as well.
                outerlout.setBackgroundColor(Color.parseColor(responseObj.getMbg_color()));
                // Any value containing "http" is fetched as a URL, anything else as a file under
                // the storage root. NO_CACHE and NO_STORE keep Picasso from reading or writing its
                // memory cache, so a replaced image under the same name shows on the next launch.
                if (responseObj.getBannerImageUrl().contains("http")) {
                    Picasso.with(mContext).load(responseObj.getBannerImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBannerImg);
                } else {
                    String path = rootpath + "/" + responseObj.getBannerImageUrl();
                    MyLog.printTestinglogs("localpath", "-->  " + path);
                    Picasso.with(mContext).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivBannerImg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Walks the emoji list and fills the matching slot; indices from 5 upward match no branch
        // and are skipped, so at most five emoji appear.
        for (int i=0;i<responseObj.getEmoji().size();i++){

            if (i==0) {
                Emoji emojiobj=responseObj.getEmoji().get(0);
                if (emojiobj.getImageUrl().contains("http")) {
                    Picasso.with(mContext).load(emojiobj.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage1);
                } else {
                    String path = rootpath + "/" + emojiobj.getImageUrl();
                    Picasso.with(mContext).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage1);
                }
                MyLog.printdebuglogs("SmileyActivity","rootpath--------->"+rootpath);
                emojiTextEn1.setText(emojiobj.getRefTextEn());
                emojiTextAr1.setText(emojiobj.getRefTextAr());
                // PollManager's Applyfont is applied to both captions before the per-emoji size
                // and colour are set.
                PollManager.getAppManager(this).Applyfont(this, emojiTextEn1);
                PollManager.getAppManager(this).Applyfont(this, emojiTextAr1);
                // Size and colour arrive as strings; for a size of "20" the English caption is
                // 20sp and the Arabic one 26sp, since Arabic always gets 6sp more. A non-numeric
                // size makes parseFloat throw here.
                emojiTextEn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()));
                emojiTextEn1.setTextColor(Color.parseColor(emojiobj.getmText_color()));
                emojiTextAr1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()) + 6);
                emojiTextAr1.setTextColor(Color.parseColor(emojiobj.getmText_color()));
            }else if (i==1){

                Emoji emojiobj=responseObj.getEmoji().get(1);

                if (emojiobj.getImageUrl().contains("http")) {
                    Picasso.with(mContext).load(emojiobj.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage2);
                } else {
                    String path = rootpath + "/" + emojiobj.getImageUrl();
                    Picasso.with(mContext).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage2);
                }

                emojiTextEn2.setText(emojiobj.getRefTextEn());
                emojiTextAr2.setText(emojiobj.getRefTextAr());
                PollManager.getAppManager(this).Applyfont(this, emojiTextEn2);
                PollManager.getAppManager(this).Applyfont(this, emojiTextAr2);
                emojiTextEn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()));
                emojiTextEn2.setTextColor(Color.parseColor(emojiobj.getmText_color()));
                emojiTextAr2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()) + 6);
                emojiTextAr2.setTextColor(Color.parseColor(emojiobj.getmText_color()));

            }else if (i==2){

                Emoji emojiobj=responseObj.getEmoji().get(2);

                MyLog.printdebuglogs("ImageUrl","3---->"+emojiobj.getImageUrl());

                if (emojiobj.getImageUrl().contains("http")) {
                    Picasso.with(mContext).load(emojiobj.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage3);
                } else {
                    String path = rootpath + "/" + emojiobj.getImageUrl();
                    Picasso.with(mContext).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage3);
                }

                emojiTextEn3.setText(emojiobj.getRefTextEn());
                emojiTextAr3.setText(emojiobj.getRefTextAr());
                PollManager.getAppManager(this).Applyfont(this, emojiTextEn3);
                PollManager.getAppManager(this).Applyfont(this, emojiTextAr3);
                emojiTextEn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()));
                emojiTextEn3.setTextColor(Color.parseColor(emojiobj.getmText_color()));
                emojiTextAr3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()) + 6);
                emojiTextAr3.setTextColor(Color.parseColor(emojiobj.getmText_color()));

            }else if (i==3){
                // Failures while filling this slot are caught and printed, so a bad entry leaves
                // it partly filled while the loop goes on to slot 5.
                try{
                    Emoji emojiobj=responseObj.getEmoji().get(3);

                    if (emojiobj.getImageUrl().contains("http")) {
                        Picasso.with(mContext).load(emojiobj.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage4);
                    } else {
                        String path = rootpath + "/" + emojiobj.getImageUrl();
                        Picasso.with(mContext).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage4);
                    }
                    MyLog.printdebuglogs("ImageUrl","4---->"+emojiobj.getImageUrl());
                    MyLog.printdebuglogs("RefTextEn","4---->"+emojiobj.getRefTextEn());
                    MyLog.printdebuglogs("RefTextAr","4---->"+emojiobj.getRefTextAr());

                    emojiTextEn4.setText(emojiobj.getRefTextEn());
                    emojiTextAr4.setText(emojiobj.getRefTextAr());
                    PollManager.getAppManager(this).Applyfont(this, emojiTextEn4);
                    PollManager.getAppManager(this).Applyfont(this, emojiTextAr4);
                    emojiTextEn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()));
                    emojiTextEn4.setTextColor(Color.parseColor(emojiobj.getmText_color()));
                    emojiTextAr4.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()) + 6);
                    emojiTextAr4.setTextColor(Color.parseColor(emojiobj.getmText_color()));

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }else if (i==4){
                // Same handling as slot 4: errors here are printed and the slot keeps whatever was
                // set before the failure.
                try {
                    Emoji emojiobj = responseObj.getEmoji().get(4);

                    if (emojiobj.getImageUrl().contains("http")) {
                        Picasso.with(mContext).load(emojiobj.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage5);
                    } else {
                        String path = rootpath + "/" + emojiobj.getImageUrl();
                        Picasso.with(mContext).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(emojiImage5);
                    }
                    emojiTextEn5.setText(emojiobj.getRefTextEn());
                    emojiTextAr5.setText(emojiobj.getRefTextAr());
                    PollManager.getAppManager(this).Applyfont(this, emojiTextEn5);
                    PollManager.getAppManager(this).Applyfont(this, emojiTextAr5);
                    emojiTextEn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()));
                    emojiTextEn5.setTextColor(Color.parseColor(emojiobj.getmText_color()));
                    emojiTextAr5.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(emojiobj.getmText_size()) + 6);
                    emojiTextAr5.setTextColor(Color.parseColor(emojiobj.getmText_color()));
                }catch(Exception e){

                    e.printStackTrace();

                }
            }

        }
    }

    public void httpRequestForSavefeedback(Context mContext, Emoji emoji)
    {
        // The endpoint is the DeviceInfo base URL plus "/save_feedback"; the device id is read
        // once here and captured by getParams below.
        String baseURl = DeviceInfo.getInstance().getBaseUrl(mContext) + "/save_feedback";

        final String deviceId = DeviceInfo.getInstance().getDeviceId(mContext);

        // Nothing is sent when the device id is null, and the tap then has no effect.
        if (deviceId != null && baseURl != null){

            // Creating String Request for updating data on the server
            StringRequest mStrRequest = new StringRequest(Request.Method.POST, baseURl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.printService("SAVE_FEEDBACK ServiceResponse = "+response);

                        Gson gson = new GsonBuilder().create();
                        JsonParser jsonParser = new JsonParser();
                        // Throws when the body is not a JSON object; the catch below only logs,
                        // and the screen stays up so another tap can resend.
                        JsonObject jsonResp = jsonParser.parse(response).getAsJsonObject();
                        // This local responseObj shadows the field of the same name and holds only
                        // the save result, not the screen config.
                        FeedbackResponseBean responseObj = gson.fromJson(jsonResp, FeedbackResponseBean.class);
                        MyLog.printService("SAVE_FEEDBACK responseObj = "+responseObj.toString());

                        // Only a status accepted by Utills.isStatusSuccess moves on; any other
                        // status leaves this screen open and shows no message.
                        if (responseObj != null && Utills.isStatusSuccess(responseObj.getStatus())){

                            // finish only marks the activity to close, so the thank-you screen is
                            // still started within this same callback.
                            SmileyActivity.this.finish();
                            Intent newIntent = new Intent(SmileyActivity.this, ThankYouActivity.class);
                            // NEW_TASK lets the start go through the Context parameter, which need
                            // not be an Activity.
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The empty-string prefix turns the message into a String, so a null
                            // message becomes the text "null".
                            newIntent.putExtra("MSGTEXT", "" + responseObj.getMsg());
                            mContext.startActivity(newIntent);

                        }

                    } catch (Exception aEx) {
                        MyLog.printService("SAVE_FEEDBACK Service onResponse exception = "+aEx);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A failed or timed-out request is only logged; the screen stays so the guest
                    // can tap again.
                    MyLog.printService("SAVE_FEEDBACK Service onErrorResponse Error = "+error.getMessage());
                    String logInfo = TAG + "SAVE_FEEDBACK Service onErrorResponse Error "+ error.getMessage();
                }
            })
            {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device_id",deviceId);
                    // button_id is the emoji's own id from the response, not the slot number.
                    params.put("button_id", emoji.getId());
                    params.put("ref_text_en", emoji.getRefTextEn());
                    params.put("ref_text_ar", emoji.getRefTextAr());
                    MyLog.printTestinglogs("--->","--->"+params);
                    return params;
                }
            };

            // No retry: a timed-out POST that did reach the server would record the vote again.
            int socketTimeout = Constant.TIMEOUT_MS;
            // Arguments are the timeout in milliseconds, zero extra attempts and a backoff
            // multiplier of 1.0, which has no effect when there are no retries.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
            mStrRequest.setRetryPolicy(policy);

            // Adding String request to request queue
            Application.getInstance().addToRequestQueue(mStrRequest, "SAVE_FEEDBACK API");
        }
    }
}
