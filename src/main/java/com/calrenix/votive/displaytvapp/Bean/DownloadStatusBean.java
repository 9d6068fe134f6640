/*
 * Pairs a download task id with a status string, under the same JSON keys that DownloadBean uses
 * (download_file_id and file_status). Both values are fixed at construction, since there are no
 * setters.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

public class DownloadStatusBean {

    @SerializedName("download_file_id")
    private int mTaskId;

    @SerializedName("file_status")
    private String mStatusValue;

    public DownloadStatusBean(int aTaskId, String aStatusValue) {
        mTaskId = aTaskId;
        mStatusValue = aStatusValue;
    }

    public int getTaskId() {
        return mTaskId;
    }

    public String getStatusValue() {
        return mStatusValue;
    }
}
