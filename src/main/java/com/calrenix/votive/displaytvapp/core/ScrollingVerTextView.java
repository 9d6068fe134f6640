package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Multi-line text that scrolls by itself from bottom to top: it enters at the bottom edge, leaves
 * at the top edge and starts again. setSpeed gives the seconds one pass takes.
 */
public class ScrollingVerTextView extends TextView {

    private final Scroller mScroller;
    private int mSpeedInSeconds = 10;

    public ScrollingVerTextView(Context aContext) {
        super(aContext);
        mScroller = new Scroller(aContext, new LinearInterpolator());
        setScroller(mScroller);
    }

    public void setSpeed(int aSpeedInSeconds) {
        mSpeedInSeconds = aSpeedInSeconds;
        startScroll();
    }

    private void startScroll() {
        int textHeight = getLayout() == null ? getLineHeight() * getLineCount() : getLayout().getHeight();
        mScroller.startScroll(0, -getHeight(), 0, getHeight() + textHeight, Math.max(1, mSpeedInSeconds) * 1000);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startScroll();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.isFinished() && getHeight() > 0) {
            startScroll();
        }
    }
}
