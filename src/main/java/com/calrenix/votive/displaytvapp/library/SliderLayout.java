/*
 * A full-size RelativeLayout that stacks a ViewPagerEx and an indicator LinearLayout, and feeds
 * the pager from the mSliders list through SliderAdapter. Auto cycling is a Runnable on a Handler
 * of the thread that builds the view; it moves one page on and posts itself again after mDuration
 * milliseconds. startAutoCycle, stopAutoCycle and setDuration all clear pending posts first, so at
 * most one chain runs. A preset transformer is set on the pager with reverse drawing order.
 */
package com.calrenix.votive.displaytvapp.library;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrenix.votive.displaytvapp.library.Animations.DescriptionAnimation;
import com.calrenix.votive.displaytvapp.library.SliderTypes.BaseSliderView;
import com.calrenix.votive.displaytvapp.library.Transformers.BaseTransformer;
import com.calrenix.votive.displaytvapp.library.Tricks.ViewPagerEx;

import java.util.ArrayList;

/**
 * Image slider: a pager of slides that moves to the next slide every duration, scaled to fit,
 * and back to the first after the last. It cycles from the start until stopAutoCycle.
 */
public class SliderLayout extends RelativeLayout {

    /**
     * How the slides move: Default slides right to left, Left2Right left to right, Top2Bottom
     * downwards and Bottom2Top upwards.
     */
    public enum Transformer {Default, Left2Right, Top2Bottom, Bottom2Top}

    /**
     * Only one preset exists, so setPresetIndicator does not read which one it is given.
     */
    public enum PresetIndicators {Center_Bottom}

    /**
     * 4000 ms, that is 4 seconds per slide until setDuration changes it.
     */
    private static final long DEFAULT_DURATION = 4000;

    private final ViewPagerEx mViewPager;
    private final LinearLayout mPagerIndicator;
    private final ArrayList<BaseSliderView> mSliders = new ArrayList<>();
    private final Handler mCycleHandler = new Handler();
    private long mDuration = DEFAULT_DURATION;
    /**
     * Lets setDuration restart cycling only when it is already on.
     */
    private boolean mAutoCycle;

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 slides there is no page to move to, but the runnable still posts itself
            // again, so cycling starts once more slides are added. Example: 3 slides and current
            // item 2 give (2 + 1) % 3 = 0, the first slide.
            if (mSliders.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
            mCycleHandler.postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context aContext) {
        super(aContext);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager = new ViewPagerEx(aContext);
        mViewPager.setAdapter(new SliderAdapter());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPagerIndicator = new LinearLayout(aContext);
        addView(mPagerIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Cycling starts here, before any slide is added; the first move comes mDuration after
        // construction.
        startAutoCycle();
    }

    public void addSlider(BaseSliderView aSlider) {
        mSliders.add(aSlider);
        // The adapter reads mSliders directly, so the pager must be told of each change or it
        // keeps the old count.
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    public void setDuration(long aDuration) {
        // A running cycle is posted again with the new delay, so the change applies at once. When
        // cycling is stopped, the value waits for the next startAutoCycle.
        mDuration = aDuration;
        if (mAutoCycle) {
            startAutoCycle();
        }
    }

    public void startAutoCycle() {
        // Removing first keeps two chains from running at once, which would double the pace.
        mCycleHandler.removeCallbacks(mCycleRunnable);
        mCycleHandler.postDelayed(mCycleRunnable, mDuration);
        mAutoCycle = true;
    }

    public void stopAutoCycle() {
        mCycleHandler.removeCallbacks(mCycleRunnable);
        mAutoCycle = false;
    }

    public void setPresetTransformer(Transformer aTransformer) {
        setPagerTransformer(true, new PresetTransformer(aTransformer));
    }

    public void setPagerTransformer(boolean aReverseDrawingOrder, BaseTransformer aTransformer) {
        mViewPager.setPageTransformer(aReverseDrawingOrder, aTransformer);
    }

    public void setPresetIndicator(PresetIndicators aPresetIndicator) {
        // The cast holds because the indicator was added with RelativeLayout params in the
        // constructor. The rules place it at the bottom centre.
        LayoutParams params = (LayoutParams) mPagerIndicator.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        mPagerIndicator.setLayoutParams(params);
    }

    public View getPagerIndicator() {
        return mPagerIndicator;
    }

    // the slides carry no description, so there is nothing for the animation to move
    public void setCustomAnimation(DescriptionAnimation aAnimation) {
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener aListener) {
        mViewPager.addOnPageChangeListener(aListener);
    }

    private class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View aView, Object aObject) {
            // Pages are the slide views themselves, so the object that instantiateItem returns is
            // the view.
            return aView == aObject;
        }

        @Override
        public Object instantiateItem(ViewGroup aContainer, int aPosition) {
            // DefaultSliderView builds a new view on each getView call, so a page that is
            // destroyed and created again loads its image again.
            View view = mSliders.get(aPosition).getView();
            aContainer.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup aContainer, int aPosition, Object aObject) {
            aContainer.removeView((View) aObject);
        }
    }

    /**
     * The pager lays pages out side by side, the next one at the right. These offsets move the
     * incoming page in from the side the transformer names.
     */
    private static class PresetTransformer extends BaseTransformer {
        private final Transformer mTransformer;

        PresetTransformer(Transformer aTransformer) {
            mTransformer = aTransformer;
        }

        @Override
        protected void onTransform(View view, float position) {
            // Example with width 960: for Left2Right, a page at position 0.5 sits +480 in the
            // pager, and -2 × 0.5 × 960 = -960 moves it to -480, so the next page comes in from
            // the left. The vertical cases undo the horizontal offset with -position × width and
            // stack pages in one column instead. With -position × height, the next page starts one
            // height above and comes down; with +position × height it starts below and rises.
            // Default resets both translations to 0 and keeps the pager's side-by-side slide.
            float width = view.getWidth();
            float height = view.getHeight();
            switch (mTransformer) {
                case Left2Right:
                    view.setTranslationX(-2 * position * width);
                    break;
                case Top2Bottom:
                    view.setTranslationX(-position * width);
                    view.setTranslationY(-position * height);
                    break;
                case Bottom2Top:
                    view.setTranslationX(-position * width);
                    view.setTranslationY(position * height);
                    break;
                default:
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    break;
            }
        }
    }
}
