/*
 * Shows a full-screen message, either "Thank you." or the "MSGTEXT" intent extra, then returns to
 * MainActivity after three seconds. onCreate strips the window chrome, reads the message and
 * inflates the layout. It then styles the text through initView and finally posts a delayed
 * runnable that starts MainActivity and finishes this activity.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrenix.votive.displaytvapp.R;

public class ThankYouActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the runnable in onCreate leaves this screen: 3000 ms is three
     * seconds.
     */
    private static int TIME_OUT = 3000;

    private Context mContext;
    private PercentRelativeLayout prlMainRoot;
    private TextView tvmessage;

    /**
     * Default message, kept only when the intent carries no extras at all.
     */
    private String mMessageText = "Thank you.";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this runs at the
        // top of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;

        setFullScreen();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // If extras exist but lack "MSGTEXT", getStringExtra returns null, and that null replaces
        // the default text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mMessageText = getIntent().getStringExtra("MSGTEXT");
        }

        setContentView(R.layout.activity_thankyou);
        initView();

        // A Handler built with no looper binds to the calling thread's looper, here the main
        // thread, so the runnable runs on the UI thread after TIME_OUT ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                MyLog.printTestinglogs("MAinActivity", "ThankYouActivity----> *********** ");
                Intent newIntent = new Intent(ThankYouActivity.this, MainActivity.class);
                // Starts MainActivity in a new task, then finish removes this screen so it is not
                // left behind it.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(newIntent);
                finish();
            }
        }, TIME_OUT);
    }

    /**
     * Keeps the screen awake, and hides the status and navigation bars with sticky immersive mode
     * so they hide again after a swipe.
     */
    private void setFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int uiFlagVal = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(uiFlagVal);
    }

    private void initView()
    {
        prlMainRoot = (PercentRelativeLayout) findViewById(R.id.prl_main_root);
        tvmessage = (TextView) findViewById(R.id.message);

        tvmessage.setText(mMessageText);

        PollManager.getAppManager(this).Applyfont(this,tvmessage);

        // Sets 30 scaled pixels so the message scales with the user's font-size setting; the font
        // is applied both before and after this call.
        tvmessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        PollManager.getAppManager(this).Applyfont(this, tvmessage);

        tvmessage.setGravity(Gravity.CENTER);

    }

}
