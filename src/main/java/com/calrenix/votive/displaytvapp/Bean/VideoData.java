/*
 * Holds one video item as Gson fills it from JSON, and lets it pass between Android components as
 * a Parcel. writeToParcel and the Parcel constructor move the six fields in one fixed order.
 * CREATOR is the entry Android uses to rebuild one item, or an array of items, from that stream.
 */
package com.calrenix.votive.displaytvapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable video item, the video counterpart of ImageData. mSectionId and mDbId carry no JSON
 * key; setSectionId and setDbId set them.
 */
public class VideoData implements Parcelable {

    private int mSectionId;
    private int mDbId;
    @SerializedName("video_item_id")
    private int mVideoId;
    @SerializedName("video_url")
    private String mVideoUrl;
    @SerializedName("downloadable")
    private int mDownloadableIndex;
    @SerializedName("file_name")
    private String mFileName;

    public VideoData() {
    }

    /**
     * Read order mirrors writeToParcel. Any change on one side must be made on the other.
     */
    protected VideoData(Parcel in) {
        // Parcel.readString gives back null where writeToParcel wrote a null string, so mVideoUrl
        // and mFileName survive as null.
        mSectionId = in.readInt();
        mDbId = in.readInt();
        mVideoId = in.readInt();
        mVideoUrl = in.readString();
        mDownloadableIndex = in.readInt();
        mFileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is section id, db id, video id, URL, downloadable, file name. Moving one write
        // without the matching read would shift every later field into the wrong slot.
        dest.writeInt(mSectionId);
        dest.writeInt(mDbId);
        dest.writeInt(mVideoId);
        dest.writeString(mVideoUrl);
        dest.writeInt(mDownloadableIndex);
        dest.writeString(mFileName);
    }

    @Override
    public int describeContents() {
        // 0 says that none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android looks this static field up by name when it unparcels a VideoData. newArray sizes the
     * arrays used for lists of items.
     */
    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    public int getSectionId() {
        return mSectionId;
    }

    public int getVideoId() {
        return mVideoId;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public int getDownloadableIndex() {
        return mDownloadableIndex;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setSectionId(int aSectionId) {
        mSectionId = aSectionId;
    }

    public void setDbId(int aDbId) {
        mDbId = aDbId;
    }

    public void setVideoId(int aVideoId) {
        mVideoId = aVideoId;
    }

    public void setVideoUrl(String aVideoUrl) {
        mVideoUrl = aVideoUrl;
    }

    public void setDownloadableIndex(int aDownloadableIndex) {
        mDownloadableIndex = aDownloadableIndex;
    }

    public void setFileName(String aFileName) {
        mFileName = aFileName;
    }
}
