package com.calrenix.votive.displaytvapp.library.Transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page transformer of the slider. position is 0 for the page in view, -1 for the one to its
 * left and 1 for the one to its right.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onTransform(view, position);
    }
}
