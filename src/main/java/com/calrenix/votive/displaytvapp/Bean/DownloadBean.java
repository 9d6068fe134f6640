/*
 * Describes one file to download, with its task id, name, URL, target section, content item,
 * folder and start time, as read by Gson from a server list. It is Serializable, so it can be
 * passed as a whole. Apart from the task id, values are set only by Gson or the full constructor.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.calrenix.votive.displaytvapp.core.Constant;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadBean implements Serializable {

    @SerializedName("download_file_id")
    private int mTaskId = Constant.INVALID_ID;

    @SerializedName("file_status")
    private String mDownloadStatus;

    @SerializedName("file_name")
    private String mFileName;

    @SerializedName("file_url")
    private String mDownloadUrl;

    @SerializedName("section_id")
    private int mSectionId = Constant.INVALID_ID;

    /**
     * Its default is -1 rather than Constant.INVALID_ID.
     */
    @SerializedName("section_type_id")
    private int mSectionTypeIndex = -1;

    @SerializedName("file_item_id")
    private int mContentId = Constant.INVALID_ID;

    /**
     * Only Gson sets this field, because the full constructor takes no directory argument.
     */
    @SerializedName("file_folder_name")
    private String mDirectoryName;

    @SerializedName("file_start_time")
    private String mStartTime;

    public DownloadBean()  {

    }

    /**
     * Leaves mDirectoryName null. The status string comes last in the parameter list even though
     * it is declared second among the fields.
     */
    public DownloadBean(int aTaskId, String aFileName, String aDownloadUrl, int aSectionId, int aSectionTypeIndex, int aContentId, String aStartTime, String aDownloadStatus) {
        this.mTaskId = aTaskId;
        this.mFileName = aFileName;
        this.mDownloadUrl = aDownloadUrl;
        this.mSectionId = aSectionId;
        this.mSectionTypeIndex = aSectionTypeIndex;
        this.mContentId = aContentId;
        this.mStartTime = aStartTime;
        this.mDownloadStatus = aDownloadStatus;
    }

    public int getTaskId() {
        return mTaskId;
    }

    public String getFileName()  {
        return mFileName;
    }

    public String getDownloadUrl()  {
        return mDownloadUrl;
    }

    public int getSectionId() {
        return mSectionId;
    }

    public int getSectionTypeIndex()  {
        return mSectionTypeIndex;
    }

    public int getContentId()  {
        return mContentId;
    }

    public String getStartTime()  {
        return mStartTime;
    }

    /**
     * Returns the status exactly as the server sent it under file_status, without parsing it.
     */
    public String getStatusStr()  {
        return mDownloadStatus;
    }

    public String getDirectoryName()  {
        return mDirectoryName;
    }

    /**
     * This is the only setter, so the task id is the only value that can change after
     * construction.
     */
    public void setTaskId(int aTaskId) {
        mTaskId = aTaskId;
    }

}
