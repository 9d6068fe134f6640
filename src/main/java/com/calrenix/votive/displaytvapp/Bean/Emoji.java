/*
 * Holds one emoji entry: an id, an image URL, reference text in two language fields, and text size
 * and colour. All six fields are strings, filled by Gson from JSON and passed between Android
 * components as a Parcelable. The write and read sides of the parcel must list the fields in the
 * same order.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Emoji implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("image_url")
    private String mImageUrl;

    @SerializedName("ref_text_ar")
    private String mRefTextAr;

    @SerializedName("ref_text_en")
    private String mRefTextEn;
    
    /**
     * The text size is kept as a string, as received. Any conversion to a number happens wherever
     * the value is used.
     */
    @SerializedName("text_size")
    private String mText_size;

    @SerializedName("text_color")
    private String mText_color;

    public String getmText_size() {
        return mText_size;
    }

    public void setmText_size(String mText_size) {
        this.mText_size = mText_size;
    }

    public String getmText_color() {
        return mText_color;
    }

    public void setmText_color(String mText_color) {
        this.mText_color = mText_color;
    }

    public String getId() {
        return mId;
    }

    public void setId(String aId) {
        this.mId = aId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String aImageUrl) {
        this.mImageUrl = aImageUrl;
    }

    public String getRefTextAr() {
        return mRefTextAr;
    }

    public void setRefTextAr(String aRefTextAr) {
        this.mRefTextAr = aRefTextAr;
    }

    public String getRefTextEn() {
        return mRefTextEn;
    }

    public void setRefTextEn(String aRefTextEn) {
        this.mRefTextEn = aRefTextEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six strings in declaration order. The Parcel constructor reads them back in this
     * same order, so any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mImageUrl);
        dest.writeString(this.mRefTextAr);
        dest.writeString(this.mRefTextEn);
        dest.writeString(this.mText_size);
        dest.writeString(this.mText_color);
    }

    /**
     * Lets Gson and callers build an empty instance with every field null.
     */
    public Emoji() {
    }

    /**
     * Reads id, image URL, Arabic text, English text, size and colour in the order writeToParcel
     * wrote them. If the two sides fall out of step, strings land in the wrong fields without any
     * error.
     */
    protected Emoji(Parcel in) {
        this.mId = in.readString();
        this.mImageUrl = in.readString();
        this.mRefTextAr = in.readString();
        this.mRefTextEn = in.readString();
        this.mText_size = in.readString();
        this.mText_color = in.readString();
    }

    /**
     * Android requires this static CREATOR to turn a Parcel back into an Emoji, or to allocate an
     * array of them.
     */
    public static final Parcelable.Creator<Emoji> CREATOR = new Parcelable.Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel source) {
            return new Emoji(source);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };
}
