/*
 * Renders one cell as a transparent container with an image and a text view placed inside a root
 * RelativeLayout. Both are positioned by fractional coordinates from the cell data once the first
 * layout pass gives the cell its pixel size. The text is either plain or HTML and can switch
 * between a first and a second value. Colours arrive as strings and fall back to given defaults
 * when they are null or cannot be parsed. The image is loaded from external storage through
 * Picasso with memory caching off, and it is reloaded only when its path changes. The layout calls
 * setCellData once, then flipData and updateCellData repeatedly.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrenix.votive.displaytvapp.Bean.SingleCellData;
import com.calrenix.votive.displaytvapp.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.math.BigDecimal;

public class CustomCellView extends RelativeLayout {
    String TAG = "CustomCellView";
    private Context mContext;
    private View mMainLayout;
    private ImageView mIconIv;
    private TextView mTextView;
    private RelativeLayout mRootRl;
    private SingleCellData mCurCellData;
    /**
     * Holds the last image path requested, so the same image is not loaded again on each update.
     */
    private String mLastImagePath;

    public CustomCellView(Context aContext, SingleCellData aData) {
        super(aContext);
        mContext = aContext;
        mCurCellData = aData;

        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mMainLayout is this view itself.
        mMainLayout = LayoutInflater.from(aContext).inflate(R.layout.cell_view, this);
        setBackgroundColor(Color.TRANSPARENT);

        // The image view is created here but attached only by setImagePosition, and only when the
        // cell has image bounds.
        mIconIv = new ImageView(mContext);
        mIconIv.setScaleType(ImageView.ScaleType.FIT_XY);


        mRootRl = (RelativeLayout) findViewById(R.id.rl_cell_view_root);

        mTextView = new TextView(mContext);
        mTextView.setBackgroundResource(android.R.color.transparent);
        setTextViewGravity(aData.getTextAlignIndex());
        mTextView.setEllipsize(TextUtils.TruncateAt.END);

        setTextPadding(aData.getPadding());

        setTextViewGravity(aData.getTextAlignIndex());

        // Image and text placement need pixel sizes, which exist only after layout; the listener
        // removes itself so placement with the first-time flag runs once.
        ViewTreeObserver observer = mMainLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mMainLayout.getHeight();
                int width = mMainLayout.getWidth();
                setImagePosition(mCurCellData, width, height, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mMainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mMainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Inline value 0 means plain text. Any other value sets the text as parsed HTML, and a parse
     * exception is logged. The font is reapplied afterwards because setting the text can replace
     * the styled content.
     */
    public void setText(String aText) {
        if (mTextView != null) {
            if (mCurCellData.getmInline() == 0) {
                mTextView.setText(aText);
            } else {
                try {
                    mTextView.setText(aText);
                    mTextView.setText(Html.fromHtml(aText), TextView.BufferType.SPANNABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PollManager.getAppManager(mContext).Applyfont(mContext, mTextView);
        }
    }

    public static float round(float d, int decimalPlace) {
        return BigDecimal.valueOf(d).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Places the image from its fractional box, then gives the text the horizontal strip beside it
     * at full height. Example: image X 0 to 0.3 with text on the right gives text X 0.3 to 1, with
     * width 0.7.
     */
    public void setImagePosition(SingleCellData aCellData, int aWidth, int aHeight, boolean aFirstTime) {
        float startX = aCellData.getImgStartX();
        float startY = aCellData.getImgStartY();
        float endX = aCellData.getImgEndX();
        float endY = aCellData.getImgEndY();

        // Without an image these defaults let the text fill the whole cell.
        float textStartX = 0, textStartY = 0, textEndX = 1, textEndY = 1;
        if (isImageExist(startX, startY, endX, endY)) {
            PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0, 0);
            PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            info.widthPercent = round((endX - startX), 5);
            info.heightPercent = round((endY - startY), 5);

            mIconIv.setLayoutParams(params);

            float actualX = aWidth * startX;
            mIconIv.setX(actualX);

            float actualY = aHeight * startY;
            mIconIv.setY(actualY);

            // The first-time call detaches and re-attaches the view so it is attached exactly
            // once; later calls only move and resize it.
            if (aFirstTime) {
                if (mIconIv.getParent() != null) {
                    mRootRl.removeView(mIconIv);
                }
                mRootRl.addView(mIconIv);
            }

            if (mIconIv.getParent() == null) {
                mRootRl.addView(mIconIv);
            }

            // Left places the text from 0 to the image start. Right, and any unrecognised value,
            // place it from the image end to 1.
            int textPlaceIndex = aCellData.getTextPlaceIndex();
            if (textPlaceIndex == Constant.TEXT_PLACE_LEFT_INDEX) {
                textStartX = 0;
                textEndX = startX;

            } else if (textPlaceIndex == Constant.TEXT_PLACE_RIGHT_INDEX) {
                textStartX = endX;
                textEndX = 1;
            } else {
                textStartX = endX;
                textEndX = 1;
            }
        } else if (mIconIv != null) {
            mRootRl.removeView(mIconIv);
        }

        // The text is hidden when its strip would start at the right edge, for example when the
        // image ends at X 1 and the text sits on the right.
        if (textStartX != 1) {
            PercentRelativeLayout.LayoutParams textParam = new PercentRelativeLayout.LayoutParams(0, 0);
            PercentLayoutHelper.PercentLayoutInfo textLayout = textParam.getPercentLayoutInfo();
            textLayout.widthPercent = round((textEndX - textStartX), 5);
            // The text height is always the full cell, because the vertical bounds stay 0 to 1.
            textLayout.heightPercent = round((textEndY - textStartY), 5);

            mTextView.setLayoutParams(textParam);

            float actualTextX = aWidth * textStartX;
            mTextView.setX(actualTextX);

            float actualTextY = aHeight * textStartY;
            mTextView.setY(actualTextY);

            if (aFirstTime) {
                if (mTextView.getParent() != null) {
                    mRootRl.removeView(mTextView);
                }
                mRootRl.addView(mTextView);
                // The first text value is set only on the first placement; later calls keep the
                // current text.
                setText(mCurCellData.getFirstTextValue());
            }

            mTextView.setVisibility(VISIBLE);
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the all-zero box counts as "no image"; any non-zero coordinate counts as an image.
     */
    private boolean isImageExist(float aStartX, float aStartY, float aEndX, float aEndY) {
        boolean exist = true;
        if (aStartX == 0 && aStartY == 0 && aEndX == 0 && aEndY == 0) {
            exist = false;
        }
        return exist;
    }

    /**
     * The path is relative to external storage. Null, empty or unchanged paths are skipped. The
     * path is recorded as soon as loading is requested, not when it finishes.
     */
    public void setImageByPath(String aImagePath) {
        if (aImagePath != null && aImagePath.length() > 0 && mIconIv != null
                && !aImagePath.equals(mLastImagePath)) {
            String fullPath = Environment.getExternalStorageDirectory() +
                    File.separator + aImagePath;
            File f = new File(fullPath);
            if (f != null) {
                // Caching in memory is turned off for both read and store, so a replaced file with
                // the same name is read from disk again.
                Picasso.with(mContext).load(f)
                        .placeholder(R.drawable.table_default)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(mIconIv);
                mLastImagePath = aImagePath;
            } else {
                mIconIv.setImageResource(R.drawable.table_default);
                mLastImagePath = aImagePath;
            }
        }
    }

    /**
     * A size of 0 means "use the default". The value is applied in sp, so it scales with the
     * user's font setting.
     */
    public void setTextSize(float aSize, float aDefaultTextSize) {
        if (mTextView != null) {
            float size = aSize;
            if (size == 0) {
                size = aDefaultTextSize;
            }
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Builds a drawable with the background colour, corner radius and a 1-pixel border; unparsable
     * colours keep the given defaults.
     */
    public void setBorderAndBgColor(String aBgColorStr, int aDefaultBgColor,
                                    String aBorderColorStr, int aDefaultBorderColor,
                                    float aRadius) {
        int bgColor = aDefaultBgColor;
        if (aBgColorStr != null) {
            try {
                bgColor = Color.parseColor(aBgColorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int borderColor = aDefaultBorderColor;
        if (aBorderColorStr != null) {
            try {
                borderColor = Color.parseColor(aBorderColorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        GradientDrawable border = new GradientDrawable();
        border.setColor(bgColor); //background color
        border.setCornerRadius(aRadius);
        border.setStroke(1, borderColor);
        // Before Jelly Bean only the older setBackgroundDrawable call is available, so the API
        // level decides which call is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mRootRl.setBackgroundDrawable(border);
        } else {
            mRootRl.setBackground(border);
        }
    }

    /**
     * Padding is horizontal only; top and bottom stay 0.
     */
    private void setTextPadding(int aPadding) {
        if (mTextView != null) {
            mTextView.setPadding(aPadding, 0, aPadding, 0);
        }
    }

    public void setTxtColor(String aColorStr, int aDefaultColor) {
        int color = aDefaultColor;
        if (aColorStr != null) {
            try {
                color = Color.parseColor(aColorStr);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mTextView != null) {
            mTextView.setTextColor(color);
        }
    }

    /**
     * This sets a flat colour; a later setBorderAndBgColor call replaces it with the bordered
     * drawable.
     */
    public void setBgColor(String aColorStr, int aDefaultColor) {
        int color = aDefaultColor;
        if (aColorStr != null) {
            try {
                color = Color.parseColor(aColorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mRootRl.setBackgroundColor(color);
    }

    /**
     * Fades the text in over 500 ms and repeats 8 times in reverse. That gives 9 alternating
     * passes, about 4.5 s, ending on a fade-in.
     */
    public void startAnimation() {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500L);
        anim.setStartOffset(20L);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(8);

        if (mTextView != null) {
            mTextView.startAnimation(anim);
        }
    }

    /**
     * This override does nothing, so calling clearAnimation on this view leaves any running
     * animation alone.
     */
    @Override
    public void clearAnimation() {

    }

    /**
     * The bordered background set after setBgColor replaces the flat colour, so the border
     * drawable is what shows.
     */
    public void setCellData(SingleCellData aCellData) {
        try {
            mCurCellData = aCellData;
            setBgColor(aCellData.getBgColor(), Color.WHITE);
            setTxtColor(aCellData.getTextColor(), Color.WHITE);
            setBorderAndBgColor(aCellData.getBgColor(), Color.WHITE,
                    aCellData.getBorderColorStr(), Color.BLACK,
                    aCellData.getCellRadius());
            setImageByPath(aCellData.getImagePathWithName());
            setTextSize(aCellData.getTextSize(), Constant.DEFAULT_TEXT_SIZE);
        } catch (Exception e) {
            String infoLogStr = TAG + "- setCellData  -" + e.getMessage();
            PollManager.appendWriteLog(mContext
                    , System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Index one shows the first text value and any other index shows the second, always parsed as
     * HTML. A null value leaves the current text unchanged.
     */
    public void flipData(int aTextTypeIndex) {
        try {
            if (aTextTypeIndex == Constant.TEXT_FLIP_INDEX_ONE) {
                if (mCurCellData != null && mCurCellData.getFirstTextValue() != null
                        && mTextView != null) {
                    mTextView.setText(Html.fromHtml(mCurCellData.getFirstTextValue()), TextView.BufferType.SPANNABLE);
                    PollManager.getAppManager(mContext).Applyfont(mContext, mTextView);
                }
            } else {
                if (mCurCellData != null && mCurCellData.getSecondTextValue() != null
                        && mTextView != null) {
                    mTextView.setText(Html.fromHtml(mCurCellData.getSecondTextValue()), TextView.BufferType.SPANNABLE);
                    PollManager.getAppManager(mContext).Applyfont(mContext, mTextView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored data and restyles the cell. Because flipData runs after setText, the
     * visible text matches the given index rather than always the first value.
     */
    public void updateCellData(int textTypeIndex, SingleCellData curData) {
        MyLog.printTestinglogs(TAG, "updateCellData:    " + curData.getCellId());
        try {
            mCurCellData = curData;
            if (mCurCellData.getmInline() == 0) {
                setTextSize(mCurCellData.getTextSize(), Constant.DEFAULT_TEXT_SIZE);
                setTxtColor(mCurCellData.getTextColor(), Color.WHITE);
            } else {
                // HTML cells use the default size, presumably because sizing comes from the
                // markup.
                setTextSize(Constant.DEFAULT_TEXT_SIZE, Constant.DEFAULT_TEXT_SIZE);
                setTxtColor(mCurCellData.getTextColor(), Color.WHITE);
            }
            setText(mCurCellData.getFirstTextValue());
            flipData(textTypeIndex);
            // This reuses the current measured size; before the first layout it would be 0 by 0.
            setImagePosition(mCurCellData, mMainLayout.getWidth(), mMainLayout.getHeight(), false);
            setImageByPath(mCurCellData.getImagePathWithName());
            // Only the flash flag starts the fade; clearing the flag does not stop one already
            // running.
            if (mCurCellData.getFlashIndex() == Constant.CELL_FLASH_TRUE_INDEX) {
                startAnimation();
            }
            setTextPadding(mCurCellData.getPadding());
            setTextViewGravity(mCurCellData.getTextAlignIndex());

        } catch (Exception e) {
            String infoLogStr = TAG + "- updateCellData  -" + e.getMessage();
            PollManager.appendWriteLog(mContext
                    , System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    public SingleCellData getCellData() {
        return mCurCellData;
    }

    /**
     * Unknown alignment values fall back to centred; left uses START so the side follows layout
     * direction.
     */
    private void setTextViewGravity(int aAlignmentIndex) {
        if (mTextView != null) {
            switch (aAlignmentIndex) {
                case Constant.TEXT_ALIGNMENT_INDEX_LEFT:
                    mTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    break;
                case Constant.TEXT_ALIGNMENT_INDEX_CENTER:
                    mTextView.setGravity(Gravity.CENTER);
                    break;
                case Constant.TEXT_ALIGNMENT_INDEX_RIGHT:
                    mTextView.setGravity(Gravity.RIGHT |
                            Gravity.CENTER_VERTICAL);
                    break;
                default:
                    mTextView.setGravity(Gravity.CENTER);
                    break;
            }
        }
    }
}
