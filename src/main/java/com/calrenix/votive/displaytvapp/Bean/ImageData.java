/*
 * Holds one image for a section: its id, URL, file name and an int downloadable flag, all filled
 * by Gson. It also carries a section id and a db id, which are set in code. As a Parcelable it
 * moves between Android components, and the parcel constructor must read the six fields in the
 * order writeToParcel writes them.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageData implements Parcelable {

    /**
     * Neither this field nor mDbId has a SerializedName, so they come from the constructor or
     * setters rather than the API keys.
     */
    private int mSectionId;
    private int mDbId;
    /**
     * Holds whatever int the JSON downloadable key carries. Nothing here limits it to particular
     * values.
     */
    @SerializedName("downloadable")
    private int mDownloadableIndex;
    @SerializedName("file_name")
    private String mFileName;
    @SerializedName("image_id")
    private int mImageId;
    @SerializedName("image_url")
    private String mImageUrl;

    /**
     * The file name comes before the URL in the parameters, while the fields are assigned in a
     * different order. mDbId is not set and stays 0.
     */
    public ImageData(int aSectionId, int aImageId, String aFileName, String aImageUrl, int aDownloadableIndex) {
        mSectionId = aSectionId;
        mImageId = aImageId;
        mImageUrl = aImageUrl;
        mDownloadableIndex = aDownloadableIndex;
        mFileName = aFileName;
    }

    /**
     * The order is section id, db id, image id, URL, downloadable, file name, matching
     * writeToParcel exactly. Mixing up any two int or string positions would swap values silently.
     */
    protected ImageData(Parcel in) {
        mSectionId = in.readInt();
        mDbId = in.readInt();
        mImageId = in.readInt();
        mImageUrl = in.readString();
        mDownloadableIndex = in.readInt();
        mFileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSectionId);
        dest.writeInt(mDbId);
        dest.writeInt(mImageId);
        dest.writeString(mImageUrl);
        dest.writeInt(mDownloadableIndex);
        dest.writeString(mFileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild ImageData from a Parcel and to size arrays.
     */
    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };

    /**
     * Gson uses this no-arg constructor. Int fields start at 0 and strings at null.
     */
    public ImageData() {

    }

    public int getSectionId() {
        return mSectionId;
    }

    public int getImageId() {
        return mImageId;
    }

    public int getDownloadableIndex()  {
        return  mDownloadableIndex;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setSectionId(int sectionId) {
        mSectionId = sectionId;
    }

    public void setDbId(int dbId) {
        mDbId = dbId;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setDownloadableIndex(int downloadableIndex) {
        mDownloadableIndex = downloadableIndex;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileName()  {
        return mFileName;
    }
}
