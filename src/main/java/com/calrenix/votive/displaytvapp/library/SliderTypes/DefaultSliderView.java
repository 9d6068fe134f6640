/*
 * Simplest slide: one ImageView that is both the clickable view and the image target of bindImage,
 * built new on each getView call.
 */
package com.calrenix.votive.displaytvapp.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A slide that shows its image alone.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context aContext) {
        super(aContext);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        bindImage(imageView, imageView);
        return imageView;
    }
}
