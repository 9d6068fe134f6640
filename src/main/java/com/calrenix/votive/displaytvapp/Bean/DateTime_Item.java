/*
 * Describes one date/time display item, with its text colour, font size, type and alignment, tied
 * to a section. Gson reads it from JSON, and Android's Parcelable mechanism carries it between
 * components. The parcel constructor and writeToParcel must stay in step, field by field.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DateTime_Item implements Parcelable {

	@SerializedName("section_id")
	private int mSectionId;
	/**
	 * This field has no SerializedName, unlike the others, so it is meant to be filled through
	 * setmDbId or the parcel rather than from the API keys.
	 */
	private int mDbId;
	@SerializedName("id")
	private int mId;
	@SerializedName("text_color")
	private String mtext_color;
	@SerializedName("font_size")
	private int mfont_size;
	@SerializedName("type")
	private String mtype;
	@SerializedName("text_align")
	private String mtext_align;

	/**
	 * Sets every field except mDbId, which stays 0 until setmDbId is called.
	 */
	public DateTime_Item(int aSectionId, int aId, String atext_color, int afont_size, String atype, String atext_align) {
		mSectionId = aSectionId;
		mId = aId;
		mtext_color = atext_color;
		mfont_size = afont_size;
		mtype = atype;
		mtext_align = atext_align;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: section id, db id, id, colour, font size,
	 * type, align. If either side is reordered or a field is added to only one side, later values
	 * are misread.
	 */
	protected DateTime_Item(Parcel in) {
		mSectionId = in.readInt();
		mDbId = in.readInt();
		mId = in.readInt();
		mtext_color = in.readString();
		mfont_size = in.readInt();
		mtype = in.readString();
		mtext_align = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mSectionId);
		dest.writeInt(mDbId);
		dest.writeInt(mId);
		dest.writeString(mtext_color);
		dest.writeInt(mfont_size);
		dest.writeString(mtype);
		dest.writeString(mtext_align);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	/**
	 * Android needs this static CREATOR to rebuild instances, and arrays of them, from a Parcel.
	 */
	public static final Creator<DateTime_Item> CREATOR = new Creator<DateTime_Item>() {
		@Override
		public DateTime_Item createFromParcel(Parcel in) {
			return new DateTime_Item(in);
		}

		@Override
		public DateTime_Item[] newArray(int size) {
			return new DateTime_Item[size];
		}
	};

	/**
	 * Gives Gson and callers an empty instance: int fields start at 0 and strings at null.
	 */
	public DateTime_Item() {

	}

	public int getmSectionId() {
		return mSectionId;
	}

	public void setmSectionId(int mSectionId) {
		this.mSectionId = mSectionId;
	}

	public int getmDbId() {
		return mDbId;
	}

	public void setmDbId(int mDbId) {
		this.mDbId = mDbId;
	}

	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	public String getMtext_color() {
		return mtext_color;
	}

	public void setMtext_color(String mtext_color) {
		this.mtext_color = mtext_color;
	}

	public int getMfont_size() {
		return mfont_size;
	}

	public void setMfont_size(int mfont_size) {
		this.mfont_size = mfont_size;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getMtext_align() {
		return mtext_align;
	}

	public void setMtext_align(String mtext_align) {
		this.mtext_align = mtext_align;
	}
}
