/*
 * Holds the layout, colors, text, image and flags of one display cell, filled either by Gson from
 * service JSON through the SerializedName keys or by the positional constructor. It moves between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order and with the same types, and CREATOR connects that constructor to
 * the framework. updateRunTimeData merges content and styling from another instance into this one
 * while keeping this cell's position, ids, background, border, radius, page and required index.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Class bean help to de-serialize cell(Section) response data from service
 * Also use to parcel object to pass into new Activity
 * Class contains all cell related data
 */

public class SingleCellData implements Parcelable {
    //Variables declaration
    @SerializedName("start_x")
    private float mStartX;//cell start X
    @SerializedName("start_y")
    private float mStartY;//cell start Y
    @SerializedName("end_x")
    private float mEndX;//cell end X
    @SerializedName("end_y")
    private float mEndY;//cell end Y
    @SerializedName("bg_color")
    private String mBgColorStr;//Cell background color
    /**
     * Has no SerializedName key, so it is set through setDbId or read from a parcel, where it is
     * the first value.
     */
    private int mDbiD;//Cell database id
    /**
     * Also has no key; setSectionId and the parcel constructor are the only places that assign it.
     */
    private int mSectionId;//Parent section-id associated with this cell
    @SerializedName("image_path")
    private String mImagePath;//Image path for this cell
    /**
     * Filled from the JSON key "id", not "cell_id".
     */
    @SerializedName("id")
    private int mCellId;
    /**
     * The image keys mix letter case ("imgStartx", "imgStartY", "imgendX", "imgendY"), and Gson
     * matches them exactly as written, so the service must send those spellings.
     */
    @SerializedName("imgStartx")
    private float mImgStartX;//Image left corner position
    @SerializedName("imgStartY")
    private float mImgStartY;
    @SerializedName("imgendX")
    private float mImgEndX;//Image right corner position
    @SerializedName("imgendY")
    private float mImgEndY;
    @SerializedName("flash_color")
    private String mFlashColorStr;//flash color for this cell
    @SerializedName("text_value1")
    private String mFirstTextValue;//Cell first text piece
    @SerializedName("text_value2")
    private String mSecondTextValue;//Cell second text piece
    @SerializedName("text_size")
    private int mTextSize;//Cell text font size
    @SerializedName("text_color")
    private String mTextColorStr;//Cell font color
    @SerializedName("border_color")
    private String mBorderColor;//Cell border color
    /**
     * Gson keeps this -1 when "page_no" is missing, because it builds the object with the
     * no-argument constructor. The positional constructor always overwrites it.
     */
    @SerializedName("page_no")
    private int mPageNo = -1;//Page Id associated with this cell
    /**
     * updateRunTimeData treats 0 here as "no value" and does not copy it.
     */
    @SerializedName("flash")
    private int mFlashIndex;//Flash enable or not for this cell
    @SerializedName("required")
    private int mRequireIndex;//Required index for this cell
    @SerializedName("radius")
    private float mCellRadius;//Cell corner radius
    @SerializedName("padding")
    private int mPadding;//Cell padding
    @SerializedName("text_align")
    private int mTextAlignIndex;//Cell text alignment enum index
    @SerializedName("text_place_index")
    private int mTextPlaceIndex;//Cell text position at cell index
    @SerializedName("inline")
    private int mInline;//Cell text inline index

    public int getmInline() {
        return mInline;
    }

    public void setmInline(int mInline) {
        this.mInline = mInline;
    }

    /**
     * Used by Gson and leaves every field at its Java default except mPageNo, which stays -1.
     */
    public SingleCellData() {
    }

    //Image width and height are accepted but not stored
    public SingleCellData(float aStartX, float aStartY, float aEndX, float aEndY,
                          String aBgColorStr, String aFirstTextValue, String aSecondTextValue,
                          int aImageWidth, int aImageHeight, String aImageURL, int aTextSize,
                          int aPageNo, int aRequiredIndex, int inline) {
        // Only these fields are set. Image coordinates, text and flash colors, border, padding,
        // radius, alignment, flash and the ids stay at 0 or null. aImageWidth and aImageHeight are
        // dropped.
        mStartX = aStartX;
        mStartY = aStartY;
        mEndX = aEndX;
        mEndY = aEndY;
        mBgColorStr = aBgColorStr;
        mImagePath = aImageURL;
        mFirstTextValue = aFirstTextValue;
        mSecondTextValue = aSecondTextValue;
        mTextSize = aTextSize;
        mPageNo = aPageNo;
        mRequireIndex = aRequiredIndex;
        mInline=inline;
    }

    //Restore cell data from parcel
    protected SingleCellData(Parcel in) {
        // Reads values in exactly the order writeToParcel wrote them. If a field is added or moved
        // on only one side, every later value shifts. For example, mSectionId would receive the
        // cell id and the floats would read string data.
        mDbiD = in.readInt();
        mSectionId = in.readInt();
        mCellId = in.readInt();
        mStartX = in.readFloat();
        mStartY = in.readFloat();
        mEndX = in.readFloat();
        mEndY = in.readFloat();
        mBgColorStr = in.readString();
        mBorderColor = in.readString();
        mImagePath = in.readString();
        mImgStartX = in.readFloat();
        mImgStartY = in.readFloat();
        mImgEndX = in.readFloat();
        mImgEndY = in.readFloat();
        mFlashColorStr = in.readString();
        mFlashIndex = in.readInt();
        mFirstTextValue = in.readString();
        mSecondTextValue = in.readString();
        mTextColorStr = in.readString();
        mTextSize = in.readInt();
        mPageNo = in.readInt();
        mRequireIndex = in.readInt();
        mPadding = in.readInt();
        mCellRadius = in.readFloat();
        mTextAlignIndex = in.readInt();
        mTextPlaceIndex = in.readInt();
        mInline=in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a cell from an Intent or Bundle, and newArray when
     * unparceling an array of cells.
     */
    public static final Creator<SingleCellData> CREATOR = new Creator<SingleCellData>() {
        @Override
        public SingleCellData createFromParcel(Parcel in) {
            return new SingleCellData(in);
        }

        @Override
        public SingleCellData[] newArray(int size) {
            return new SingleCellData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format the Parcel constructor depends on: three ids, cell
        // corners, three color and path strings, image corners, flash data, text data, then layout
        // ints and the radius.
        dest.writeInt(mDbiD);
        dest.writeInt(mSectionId);
        dest.writeInt(mCellId);
        dest.writeFloat(mStartX);
        dest.writeFloat(mStartY);
        dest.writeFloat(mEndX);
        dest.writeFloat(mEndY);
        dest.writeString(mBgColorStr);
        dest.writeString(mBorderColor);
        dest.writeString(mImagePath);
        dest.writeFloat(mImgStartX);
        dest.writeFloat(mImgStartY);
        dest.writeFloat(mImgEndX);
        dest.writeFloat(mImgEndY);
        dest.writeString(mFlashColorStr);
        dest.writeInt(mFlashIndex);
        dest.writeString(mFirstTextValue);
        dest.writeString(mSecondTextValue);
        dest.writeString(mTextColorStr);
        dest.writeInt(mTextSize);
        dest.writeInt(mPageNo);
        dest.writeInt(mRequireIndex);
        dest.writeInt(mPadding);
        dest.writeFloat(mCellRadius);
        dest.writeInt(mTextAlignIndex);
        dest.writeInt(mTextPlaceIndex);
        dest.writeInt(mInline);
    }

    //All getter setter method
    public float getStartX() {
        return mStartX;
    }

    public float getStartY() {
        return mStartY;
    }

    public float getEndX() {
        return mEndX;
    }

    public float getEndY() {
        return mEndY;
    }

    public int getCellId() {
        return mCellId;
    }

    public int getSectionId() {
        return mSectionId;
    }

    public String getBgColor() {
        return mBgColorStr;
    }

    /**
     * Returns mImagePath unchanged, whether it holds a URL or a path.
     */
    public String getImagePathWithName() {
        return mImagePath;
    }

    public String getFlashColor() {
        return mFlashColorStr;
    }

    public int getFlashIndex() {
        return mFlashIndex;
    }


    public String getFirstTextValue() {
        return mFirstTextValue;
    }

    public String getSecondTextValue() {
        return mSecondTextValue;
    }

    public String getTextColor() {
        return mTextColorStr;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public String getBorderColorStr() {
        return mBorderColor;
    }

    public float getImgStartX() {
        return mImgStartX;
    }

    public float getImgStartY() {
        return mImgStartY;
    }

    public float getImgEndX() {
        return mImgEndX;
    }

    public float getImgEndY() {
        return mImgEndY;
    }

    public int getRequiredIndex() {
        return mRequireIndex;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPadding() {
        return mPadding;
    }

    public float getCellRadius() {
        return mCellRadius;
    }

    public int getTextAlignIndex() {
        return mTextAlignIndex;
    }

    public int getTextPlaceIndex() {
        return mTextPlaceIndex;
    }

    //Bundle Data Setter
    public void setStartX(float aStartX) {
        mStartX = aStartX;
    }

    public void setStartY(float aStartY) {
        mStartY = aStartY;
    }

    public void setEndX(float aEndX) {
        mEndX = aEndX;
    }

    public void setEndY(float aEndY) {
        mEndY = aEndY;
    }

    public void setDbId(int aDbiD) {
        mDbiD = aDbiD;
    }

    public void setCellId(int aCellId) {
        mCellId = aCellId;
    }

    public void setSectionId(int aSectionId) {
        mSectionId = aSectionId;
    }

    public void setBgColor(String aBgColorStr) {
        mBgColorStr = aBgColorStr;
    }

    /**
     * Sets all four image corners in one call, in the same order as the single-field setters
     * below.
     */
    public void setImageCoordinates(float aImgStartX, float aImgStartY, float aImgEndX, float aImgEndY) {
        mImgStartX = aImgStartX;
        mImgStartY = aImgStartY;
        mImgEndX = aImgEndX;
        mImgEndY = aImgEndY;
    }

    public void setImagePathWithName(String aImageURL) {
        mImagePath = aImageURL;
    }

    public void setFlashColor(String aBlinkColorStr) {
        mFlashColorStr = aBlinkColorStr;
    }

    public void setFlashIndex(int aFlashIndex) {
        mFlashIndex = aFlashIndex;
    }

    public void setTextFirstValue(String aTextValue) {
        mFirstTextValue = aTextValue;
    }

    public void setTextColor(String aTextColorStr) {
        mTextColorStr = aTextColorStr;
    }

    public void setTextSize(int aTextSize) {
        mTextSize = aTextSize;
    }

    public void setBorderColor(String aBorderColor) {
        mBorderColor = aBorderColor;
    }

    public void setImgStartX(float aImgStartX) {
        mImgStartX = aImgStartX;
    }

    public void setImgStartY(float aImgStartY) {
        mImgStartY = aImgStartY;
    }

    public void setImgEndX(float aImgEndX) {
        mImgEndX = aImgEndX;
    }

    public void setImgEndY(float aImgEndY) {
        mImgEndY = aImgEndY;
    }

    public void setTextSecondValue(String aTextSecondValue) {
        mSecondTextValue = aTextSecondValue;
    }

    public void setPageNo(int aPageNo) {
        mPageNo = aPageNo;
    }

    public void setRequireIndex(int aRequireIndex) {
        mRequireIndex = aRequireIndex;
    }

    public void setPadding(int aPadding) {
        mPadding = aPadding;
    }

    public void setCellRadius(float aCellRadius) {
        mCellRadius = aCellRadius;
    }

    public void setTextAlignIndex(int aTextAlignIndex) {
        mTextAlignIndex = aTextAlignIndex;
    }

    public void setTextPlaceIndex(int aTextPlaceIndex) {
        mTextPlaceIndex = aTextPlaceIndex;
    }


    //Copy runtime values from the given cell data
    public void updateRunTimeData(SingleCellData aCellData) {
        // aCellData must not be null, because it is dereferenced at once. Text values and the
        // image path are copied only when non-null, and the flash index only when non-zero, so
        // empty source values leave the current ones in place. For example, a source flash of 0
        // keeps a current flash of 2. Every field from the image corners downward is copied
        // without checks, so a null text color in the source also sets this cell's text color to
        // null.
        String firstDataStr = aCellData.getFirstTextValue();
        String secondDataStr = aCellData.getSecondTextValue();
        int flashIndex = aCellData.getFlashIndex();
        String imagePath = aCellData.getImagePathWithName();
        if (firstDataStr != null)
            setTextFirstValue(firstDataStr);

        if (secondDataStr != null)
            setTextSecondValue(secondDataStr);

        if (flashIndex != 0)
            setFlashIndex(flashIndex);

        if (imagePath != null)
            setImagePathWithName(imagePath);
        // Copied even when imagePath was null and therefore skipped, so source corners of 0 reset
        // this cell's image area.
        setImgStartX(aCellData.getImgStartX());
        setImgStartY(aCellData.getImgStartY());
        setImgEndX(aCellData.getImgEndX());
        setImgEndY(aCellData.getImgEndY());
        setTextSize(aCellData.getTextSize());
        setTextColor(aCellData.getTextColor());
        setPadding(aCellData.getPadding());
        setFlashColor(aCellData.getFlashColor());
        setTextAlignIndex(aCellData.getTextAlignIndex());
        setTextPlaceIndex(aCellData.getTextPlaceIndex());
        // mInline is copied here but is not set by the single-field setters above, so this and
        // setmInline are the only ways to change it after construction.
        setmInline(aCellData.getmInline());

    }

}
