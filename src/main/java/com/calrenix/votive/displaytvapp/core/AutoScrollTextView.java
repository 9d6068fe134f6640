package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A text that scrolls by itself, pass after pass, at an even pace. setSpeed gives the seconds one
 * pass takes; startScroll of the subclass sets out one pass.
 */
public abstract class AutoScrollTextView extends TextView {

    protected final Scroller mScroller;
    protected int mSpeedInSeconds = 10;

    public AutoScrollTextView(Context aContext) {
        super(aContext);
        mScroller = new Scroller(aContext, new LinearInterpolator());
        setScroller(mScroller);
    }

    public void setSpeed(int aSpeedInSeconds) {
        mSpeedInSeconds = aSpeedInSeconds;
        startScroll();
    }

    protected int getPassDuration() {
        return Math.max(1, mSpeedInSeconds) * 1000;
    }

    protected abstract void startScroll();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startScroll();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.isFinished() && getWidth() > 0 && getHeight() > 0) {
            startScroll();
        }
    }
}
