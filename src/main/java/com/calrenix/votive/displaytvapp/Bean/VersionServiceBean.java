/*
 * Gson model for the object under the "versions" key of VersionUpdateResponse. It carries the
 * version number, the file path and the device update time, and its getters are read-only.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Model POJO class to map/parse response data from service
 * De-serialized section
 */

public class VersionServiceBean {
    //Variable/key declaration
    @SerializedName("version_number")
    private int mVersionCode;
    @SerializedName("file_path")
    private String mVersionFilePath;
    /**
     * Stays a raw string; no date parsing happens here.
     */
    @SerializedName("device_update_time")
    private String mVersionUpdateDateStr;

    public String getVersionFilePath() {
        return mVersionFilePath;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionUpdateDateStr() {
        return mVersionUpdateDateStr;
    }
}
