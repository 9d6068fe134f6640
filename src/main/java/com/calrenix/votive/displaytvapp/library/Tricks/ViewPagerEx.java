package com.calrenix.votive.displaytvapp.library.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The pager under SliderLayout. Its page listener type is ViewPager's OnPageChangeListener.
 */
public class ViewPagerEx extends ViewPager {
    public ViewPagerEx(Context aContext) {
        super(aContext);
    }
}
