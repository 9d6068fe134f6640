/*
 * Base of a slide. Callers set an image source and options through chained setters that return
 * this. A subclass's getView builds the view and calls bindImage, which hooks clicks and loads the
 * image with Picasso. A file source wins over a URL when both are set.
 */
package com.calrenix.votive.displaytvapp.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * One slide: an image from a file or a URL.
 */
public abstract class BaseSliderView {

    /**
     * Fit is the only scale type; bindImage maps it to FIT_XY, which stretches the image to the
     * view's size without keeping its aspect ratio.
     */
    public enum ScaleType {Fit}

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private File mImageFile;
    private String mImageUrl;
    private ScaleType mScaleType = ScaleType.Fit;
    /**
     * May stay null; a click then does nothing.
     */
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context aContext) {
        mContext = aContext;
    }

    public BaseSliderView image(File aFile) {
        mImageFile = aFile;
        return this;
    }

    public BaseSliderView image(String aUrl) {
        mImageUrl = aUrl;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType aScaleType) {
        mScaleType = aScaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener aListener) {
        mOnSliderClickListener = aListener;
        return this;
    }

    // a slide keeps no extra data of its own
    public BaseSliderView bundle(Bundle aBundle) {
        return this;
    }

    public abstract View getView();

    // loads the image into the view, scaled to fit, and passes clicks on
    protected void bindImage(View aView, ImageView aImageView) {
        aView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        // The file is checked first, so a slide given both a file and a URL shows the file.
        RequestCreator request = mImageFile != null ? Picasso.with(mContext).load(mImageFile) : Picasso.with(mContext).load(mImageUrl);
        if (mScaleType == ScaleType.Fit) {
            aImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Picasso loads off the main thread and sets the bitmap later, so the view can be on
        // screen before its image arrives.
        request.into(aImageView);
    }
}
