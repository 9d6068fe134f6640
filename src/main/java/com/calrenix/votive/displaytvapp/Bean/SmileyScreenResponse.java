/*
 * Maps the smiley screen reply from the service through Gson: banner image, background color and
 * image, thank-you text, a list of Emoji entries, a message and a status. The object is then
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor share one
 * order, which differs from the field order: mBackImageUrl goes last and the emoji list goes
 * fourth.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Pojo for smiley screen
 */

public class SmileyScreenResponse implements Parcelable {

    /**
     * Each of these String fields stays null when its JSON key is missing.
     */
    @SerializedName("banner_image_url")
    private String mBannerImageUrl;
    @SerializedName("bg_color")
    private String mbg_color;
    @SerializedName("thank_you_msg")
    private String mthank_you_msg;

    /**
     * The accessors for mBackImageUrl sit above the field they use, which is declared just below.
     */
    public String getmBackImageUrl() {
        return mBackImageUrl;
    }

    public void setmBackImageUrl(String mBackImageUrl) {
        this.mBackImageUrl = mBackImageUrl;
    }

    @SerializedName("background_image")
    private String mBackImageUrl;
    /**
     * Stays null when the "emoji" key is missing, because Gson only assigns fields it finds.
     */
    @SerializedName("emoji")
    private List<Emoji> mEmoji = null;
    @SerializedName("message")
    private String mMessage;
    /**
     * A boxed Long, so a missing "status" key leaves it null instead of 0.
     */
    @SerializedName("status")
    private Long mStatus;

    public String getBannerImageUrl() {
        return mBannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.mBannerImageUrl = bannerImageUrl;
    }

    public List<Emoji> getEmoji() {
        return mEmoji;
    }

    public void setEmoji(List<Emoji> emoji) {
        this.mEmoji = emoji;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        this.mStatus = status;
    }

    public String getMbg_color() {
        return mbg_color;
    }

    public void setMbg_color(String mbg_color) {
        this.mbg_color = mbg_color;
    }

    public String getMthank_you_msg() {
        return mthank_you_msg;
    }

    public void setMthank_you_msg(String mthank_you_msg) {
        this.mthank_you_msg = mthank_you_msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor, one for one.
        dest.writeString(this.mBannerImageUrl);
        dest.writeString(this.mbg_color);
        dest.writeString(this.mthank_you_msg);
        // writeList writes each Emoji through the parcel's generic value writer, so Emoji must be
        // a type the Parcel can write.
        dest.writeList(this.mEmoji);
        dest.writeString(this.mMessage);
        // writeValue is used because mStatus is a boxed Long that may be null, which writeLong
        // cannot accept.
        dest.writeValue(this.mStatus);
        dest.writeString(this.mBackImageUrl);
    }

    public SmileyScreenResponse() {
    }

    /**
     * Rebuilds the object in the write order. The emoji list is created here before readList fills
     * it, because readList adds items to an existing list.
     */
    protected SmileyScreenResponse(Parcel in) {
        this.mBannerImageUrl = in.readString();
        this.mbg_color = in.readString();
        this.mthank_you_msg = in.readString();
        this.mEmoji = new ArrayList<Emoji>();
        // Emoji's class loader lets the parcel rebuild Emoji items when they are read back.
        in.readList(this.mEmoji, Emoji.class.getClassLoader());
        this.mMessage = in.readString();
        // readValue returns Object, so the result is cast back to Long.
        this.mStatus = (Long) in.readValue(Long.class.getClassLoader());
        this.mBackImageUrl = in.readString();
    }

    /**
     * Android calls this creator to rebuild the response from an Intent or Bundle.
     */
    public static final Parcelable.Creator<SmileyScreenResponse> CREATOR = new Parcelable.Creator<SmileyScreenResponse>() {
        @Override
        public SmileyScreenResponse createFromParcel(Parcel source) {
            return new SmileyScreenResponse(source);
        }

        @Override
        public SmileyScreenResponse[] newArray(int size) {
            return new SmileyScreenResponse[size];
        }
    };
}
