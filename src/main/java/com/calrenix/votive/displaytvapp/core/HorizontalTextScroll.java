package com.calrenix.votive.displaytvapp.core;

import android.content.Context;

/**
 * One line of text that scrolls by itself from right to left: it enters at the right edge, leaves
 * at the left edge and starts again.
 */
public class HorizontalTextScroll extends AutoScrollTextView {

    public HorizontalTextScroll(Context aContext) {
        super(aContext);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        setEllipsize(null);
    }

    @Override
    protected void startScroll() {
        int textWidth = (int) getPaint().measureText(getText().toString());
        mScroller.startScroll(-getWidth(), 0, getWidth() + textWidth, 0, getPassDuration());
        invalidate();
    }
}
