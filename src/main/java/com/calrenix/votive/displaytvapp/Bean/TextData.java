/*
 * Holds one text item's content and display settings, such as font size and color, language,
 * scroll speed and direction, alignment and download flag. It is filled either by Gson from its
 * SerializedName keys or by the all-arguments constructor, and is parceled between components.
 * mSectionId and mDbId have no JSON key. writeToParcel and the Parcel constructor share one order,
 * starting with mDbId. getTextValue and getTextValue2 replace a null with "" and store it, so
 * reading them changes the object.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

//This class basically used to parcel object of its own to move acorss activity
//POJO for text data store

public class TextData implements Parcelable {
    //All keys/varibales declaration
    @SerializedName("text_item_id")
    private int mTextId;
    /**
     * Has no SerializedName key, so it comes only from the constructor, setSectionId or a parcel.
     */
    private int mSectionId;
    @SerializedName("file_name")
    private String mTextFileName;
    @SerializedName("text_value1")
    private String mTextValue;
    @SerializedName("text_url")
    private String mTextUrl;
    @SerializedName("text_size")
    private int mTextFontSize;
    @SerializedName("text_color")
    private String mTextFontColorStr;
    @SerializedName("text_lang")
    private int mTextLang;
    @SerializedName("text_scroll_speed")
    private int mTextScrollSpeed;
    @SerializedName("text_scrollable")
    private int mTextScrollableIndex;
    @SerializedName("text_scroll_direction")
    private int mTextScrollOrientationIndex;
    @SerializedName("downloadable")
    private int mDownloadableIndex;
    @SerializedName("text_align")
    private int mTextAlign;
    @SerializedName("text_value2")
    private String mTextValue2;
    /**
     * Not set by either constructor. It stays 0 until setDbId is called or a parcel supplies it.
     */
    private int mDbId;

    public int getmTextAlign() {
        return mTextAlign;
    }

    public void setmTextAlign(int mTextAlign) {
        this.mTextAlign = mTextAlign;
    }

    /**
     * Used by Gson, which then assigns only the keys present in the JSON.
     */
    public TextData() {
    }

    //All parameter constructor
    public TextData(int aSectionId, int aTextId, String aTextFileName, String aTextValue,
                    String aTextUrl, int aTextFontSize, String aTextFontColorStr, int aTextLang,
                    int aTextScrollSpeed, int aTextScrollableIndex, int aTextScrollOrientationIndex,
                    int aDownloadableIndex, int aTextAlign, String aTextValue2) {
        // The parameter order puts aSectionId before aTextId, which is the reverse of the field
        // order. Swapping the two ints still compiles but stores each value in the wrong field.
        mTextId = aTextId;
        mSectionId = aSectionId;
        mTextFileName = aTextFileName;
        mTextValue = aTextValue;
        mTextUrl = aTextUrl;
        mTextFontSize = aTextFontSize;
        mTextFontColorStr = aTextFontColorStr;
        mTextLang = aTextLang;
        mTextScrollSpeed = aTextScrollSpeed;
        mTextScrollableIndex = aTextScrollableIndex;
        mTextScrollOrientationIndex = aTextScrollOrientationIndex;
        mDownloadableIndex = aDownloadableIndex;
        mTextAlign = aTextAlign;
        mTextValue2 = aTextValue2;
    }

    //De-serialize section
    protected TextData(Parcel in) {
        // Reads in the exact order writeToParcel wrote. Inserting a field on only one side shifts
        // every later value, for example putting the text id into mSectionId.
        mDbId = in.readInt();
        mTextId = in.readInt();
        mSectionId = in.readInt();
        mTextFileName = in.readString();
        mTextValue = in.readString();
        mTextUrl = in.readString();
        mTextFontSize = in.readInt();
        mTextFontColorStr = in.readString();
        mTextLang = in.readInt();
        mTextScrollSpeed = in.readInt();
        mTextScrollableIndex = in.readInt();
        mTextScrollOrientationIndex = in.readInt();
        mDownloadableIndex = in.readInt();
        mTextAlign = in.readInt();
        mTextValue2 = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a TextData from an Intent or Bundle, and newArray
     * when unparceling an array of them.
     */
    public static final Creator<TextData> CREATOR = new Creator<TextData>() {
        @Override
        public TextData createFromParcel(Parcel in) {
            return new TextData(in);
        }

        @Override
        public TextData[] newArray(int size) {
            return new TextData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    //Serialize section
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mDbId is written first, and the Parcel constructor reads it first. Later fields keep the
        // constructor's order.
        dest.writeInt(mDbId);
        dest.writeInt(mTextId);
        dest.writeInt(mSectionId);
        dest.writeString(mTextFileName);
        dest.writeString(mTextValue);
        dest.writeString(mTextUrl);
        dest.writeInt(mTextFontSize);
        dest.writeString(mTextFontColorStr);
        dest.writeInt(mTextLang);
        dest.writeInt(mTextScrollSpeed);
        dest.writeInt(mTextScrollableIndex);
        dest.writeInt(mTextScrollOrientationIndex);
        dest.writeInt(mDownloadableIndex);
        dest.writeInt(mTextAlign);
        dest.writeString(mTextValue2);
    }

    //All getter method for different fields
    public int getTextId() {
        return mTextId;
    }

    public int getTextFontSize() {
        return mTextFontSize;
    }

    public String getTextFontColorStr() {
        return mTextFontColorStr;
    }

    public int getTextLanguageIndex() {
        return mTextLang;
    }

    public int getTextScrollSpeed() {
        return mTextScrollSpeed;
    }

    public int getTextScrollableIndex() {
        return mTextScrollableIndex;
    }

    public int getTextOrientationIndex() {
        return mTextScrollOrientationIndex;
    }

    public String getTextFileName() {
        return mTextFileName;
    }

    public String getTextValue() {
        // A null is replaced by "" and stored. After this call, writeToParcel writes "" instead of
        // null, and callers never get null from this getter.
        if (mTextValue == null)
            mTextValue = "";
        return mTextValue;
    }

    public String getTextValue2() {
        // Works the same way as getTextValue, but for the second text value.
        if (mTextValue2 == null)
            mTextValue2 = "";
        return mTextValue2;
    }

    public int getDbId() {
        return mDbId;
    }

    public int getSectionId() {
        return mSectionId;
    }

    /**
     * Returns the same field as getTextDownloadableIndex further down, so the two always agree.
     */
    public int getDownloadableIndex() {
        return mDownloadableIndex;
    }

    //All setter method for different field
    public void setDbId(int aDbId) {
        mDbId = aDbId;
    }

    public void setTextId(int aTextId) {
        mTextId = aTextId;
    }

    public void setSectionId(int aSectionId) {
        mSectionId = aSectionId;
    }

    public void setTextFontSize(int aTextSize) {
        mTextFontSize = aTextSize;
    }

    public void setTextFontColorStr(String aTextColorStr) {
        mTextFontColorStr = aTextColorStr;
    }

    public void setTextLanguageIndex(int aTextLang) {
        mTextLang = aTextLang;
    }

    public void setTextScrollSpeed(int aTextScrollSpeed) {
        mTextScrollSpeed = aTextScrollSpeed;
    }

    /**
     * Stores the scrollable index as given, without checking its range.
     */
    public void setTextScrollable(int aTextScrollableIndex) {
        mTextScrollableIndex = aTextScrollableIndex;
    }

    public void setTextScrollOrientationIndex(int aTextScrollDirection) {
        mTextScrollOrientationIndex = aTextScrollDirection;
    }

    public void setTextFileName(String aTextFileName) {
        mTextFileName = aTextFileName;
    }

    /**
     * Accepts null, which the matching getter later turns into "".
     */
    public void setTextValue(String aTextValue) {
        mTextValue = aTextValue;
    }

    public void setTextValue2(String aTextValue2) {
        mTextValue2 = aTextValue2;
    }

    public void setDownloadableIndex(int aDownloadableIndex) {
        mDownloadableIndex = aDownloadableIndex;
    }

    public String getTextUrl() {
        return mTextUrl;
    }

    /**
     * Duplicate accessor for mDownloadableIndex.
     */
    public int getTextDownloadableIndex() {
        return mDownloadableIndex;
    }

    public void setTextUrl(String aTextUrl) {
        mTextUrl = aTextUrl;
    }
}
