package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Help to de-serialize version values from service response
 * Model class
 */

public class VersionUpdateBean {

    //Variable/key for de-serialize
    @SerializedName("version_no")
    private int mVersionCode;
    @SerializedName("file_path")
    private String mVersionFilePath;
    /**
     * Kept as the raw response string; no date parsing happens here.
     */
    @SerializedName("start_time")
    private String mVersionUpdateDateStr;

    public String getVersionFilePath() {
        return mVersionFilePath;
    }

    /**
     * 0 when "version_no" is absent.
     */
    public int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionUpdateDateStr() {
        return mVersionUpdateDateStr;
    }
}
