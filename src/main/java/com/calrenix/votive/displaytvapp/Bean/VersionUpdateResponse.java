/*
 * Gson model for the top-level version reply: a status int, a message and a nested
 * VersionServiceBean. getVersionInfo returns null when the "versions" key is missing.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo class help to de-serialize version service response
 */

public class VersionUpdateResponse {

    @SerializedName("status")
    private int mStatus;
    @SerializedName("versions")
    private VersionServiceBean mNewVersionInfo;
    @SerializedName("message")
    private String mMsg;

    public int getStatus() {
        return mStatus;
    }

    public String getMsg() {
        return mMsg;
    }

    public VersionServiceBean getVersionInfo() {
        return mNewVersionInfo;
    }
}
