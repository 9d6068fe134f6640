package com.calrenix.votive.displaytvapp.core;

import android.content.Context;

/**
 * Multi-line text that scrolls by itself from bottom to top: it enters at the bottom edge, leaves
 * at the top edge and starts again.
 */
public class ScrollingVerTextView extends AutoScrollTextView {

    public ScrollingVerTextView(Context aContext) {
        super(aContext);
    }

    @Override
    protected void startScroll() {
        int textHeight = getLayout() == null ? getLineHeight() * getLineCount() : getLayout().getHeight();
        mScroller.startScroll(0, -getHeight(), 0, getHeight() + textHeight, getPassDuration());
        invalidate();
    }
}
