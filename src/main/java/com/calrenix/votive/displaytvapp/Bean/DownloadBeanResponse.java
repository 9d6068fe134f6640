/*
 * Wraps a download list reply: an int status, a message, and the DownloadBean entries found under
 * the downloads key.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DownloadBeanResponse {

    @SerializedName("status")
    private int mStatus;

    @SerializedName("message")
    private String mMsg;

    @SerializedName("downloads")
    private ArrayList<DownloadBean> mExtraDownloadList;

    public int getStatus() {
        return mStatus;
    }

    public String getMsg() {
        return mMsg;
    }

    /**
     * Returns the list as Gson built it. It is null if the reply had no downloads key.
     */
    public ArrayList<DownloadBean> getExtraDownloadList() {
        return mExtraDownloadList;
    }

}
