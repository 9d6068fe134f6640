package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * One line of text that scrolls by itself from right to left: it enters at the right edge, leaves
 * at the left edge and starts again. setSpeed gives the seconds one pass takes.
 */
public class HorizontalTextScroll extends TextView {

    private final Scroller mScroller;
    private int mSpeedInSeconds = 10;

    public HorizontalTextScroll(Context aContext) {
        super(aContext);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        setEllipsize(null);
        mScroller = new Scroller(aContext, new LinearInterpolator());
        setScroller(mScroller);
    }

    public void setSpeed(int aSpeedInSeconds) {
        mSpeedInSeconds = aSpeedInSeconds;
        startScroll();
    }

    private void startScroll() {
        int textWidth = (int) getPaint().measureText(getText().toString());
        mScroller.startScroll(-getWidth(), 0, getWidth() + textWidth, 0, Math.max(1, mSpeedInSeconds) * 1000);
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
        if (mScroller.isFinished() && getWidth() > 0) {
            startScroll();
        }
    }
}
