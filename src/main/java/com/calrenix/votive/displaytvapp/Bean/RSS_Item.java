/*
 * Describes one RSS feed item for a section: its link, text size, colour, language, scroll speed
 * and scroll direction. Gson fills these from JSON, and the item moves between Android components
 * as a Parcelable. The parcel starts with mDbId, which has no JSON key, and both parcel methods
 * must keep the same nine-field order.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrenix.votive.displaytvapp.core.MyLog;
import com.google.gson.annotations.SerializedName;

public class RSS_Item implements Parcelable {

    @SerializedName("rss_item_id")
    private int mrssId;

    @SerializedName("section_id")
    private int msectionId;

    @SerializedName("rss_link")
    private String mrsslink;

    @SerializedName("text_size")
    private int mtext_size;

    @SerializedName("text_color")
    private String mtext_color;
	
	@SerializedName("text_lang")
    private int mtext_lang;
	
    @SerializedName("text_scroll_speed")
    private int mtext_scroll_speed;

    /**
     * The seven-argument constructor leaves this at 0, so a constructed item gets a direction only
     * through the setter, Gson or the parcel.
     */
    @SerializedName("text_scroll_direction")
    private int text_scroll_direction;

    /**
     * There is no SerializedName here, so Gson maps this field only through its own name. It is
     * normally set with setmDbId.
     */
    private int mDbId;

    /**
     * The rss id comes first and the section id second in the parameters but is assigned last.
     * mDbId and text_scroll_direction are not set and stay 0.
     */
    public RSS_Item(int amrssId, int amsectionId, String amrsslink, int amtext_size, String amtext_color, int amtext_lang,
			int amtext_scroll_speed) {

        mrssId = amrssId;
        mrsslink = amrsslink;
        mtext_size = amtext_size;
        mtext_color = amtext_color;
		mtext_lang = amtext_lang;
        mtext_scroll_speed = amtext_scroll_speed;
        msectionId = amsectionId;
    }

    /**
     * Reads db id first, then rss id, section id, link, size, colour, language, speed and
     * direction, which is the order of writeToParcel. A change on one side only would shift every
     * later value.
     */
    protected RSS_Item(Parcel in) {
        mDbId = in.readInt();
        mrssId = in.readInt();
        msectionId = in.readInt();
        mrsslink = in.readString();
        mtext_size = in.readInt();
        mtext_color = in.readString();
		mtext_lang = in.readInt();
        mtext_scroll_speed = in.readInt();
        text_scroll_direction = in.readInt();
    }

    /**
     * Android needs this static CREATOR to rebuild RSS_Item from a Parcel or allocate arrays of
     * it.
     */
    public static final Creator<RSS_Item> CREATOR = new Creator<RSS_Item>() {
        @Override
        public RSS_Item createFromParcel(Parcel in) {
            return new RSS_Item(in);
        }

        @Override
        public RSS_Item[] newArray(int size) {
            return new RSS_Item[size];
        }
    };

    public RSS_Item()  {

    }

    @Override
	  public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDbId);
        dest.writeInt(mrssId);
        dest.writeInt(msectionId);
        dest.writeString(mrsslink);
        dest.writeInt(mtext_size);
        dest.writeString(mtext_color);
		dest.writeInt(mtext_lang);
        dest.writeInt(mtext_scroll_speed);
        dest.writeInt(text_scroll_direction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getmDbId() {
        return mDbId;
    }

    public int getMrssId() {
        return mrssId;
    }

    public int getMsectionId() {
        return msectionId;
    }

    public String getMrsslink() {
        // Each call writes the link to MyLog.printDb before returning it, so calling this getter
        // often also fills that log.
        MyLog.printDb(" getMrsslink RSS LINK = "+mrsslink);
        return mrsslink;
    }

    public int getMtext_size() {
        return mtext_size;
    }

    public String getMtext_color() {
        return mtext_color;
    }

	public int getMtext_lang() {

        return mtext_lang;
    }

    public int getMtext_scroll_speed() {
        return mtext_scroll_speed;
    }

    public int getText_scroll_direction() {
        return text_scroll_direction;
    }

    public void setmDbId(int mDbId) {
        this.mDbId = mDbId;
    }

    public void setMrssId(int mrssId) {
        this.mrssId = mrssId;
    }

    public void setMsectionId(int msectionId) {
        this.msectionId = msectionId;
    }

    public void setMrsslink(String mrsslink) {
        this.mrsslink = mrsslink;
    }

    public void setMtext_size(int mtext_size) {
        this.mtext_size = mtext_size;
    }

    public void setMtext_color(String mtext_color) {
        this.mtext_color = mtext_color;
    }

	public void setMtext_lang(int mtext_lang) {
        this.mtext_lang = mtext_lang;
    }
	
    public void setMtext_scroll_speed(int mtext_scroll_speed) {
        this.mtext_scroll_speed = mtext_scroll_speed;
    }

    public void setText_scroll_direction(int text_scroll_direction) {
        this.text_scroll_direction = text_scroll_direction;
    }
}
