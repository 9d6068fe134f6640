package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Model class Bean help to parse response string from different service call
 */

public class StatusResponse {
    //Variable/Key declaration
    @SerializedName("status")
    private int mStatus;
    @SerializedName("message")
    private String mMsg;

    /**
     * 0 when the response omits "status", since the primitive keeps its default.
     */
    public int getStatus() {
        return mStatus;
    }

    public String getMsg() {
        return mMsg;
    }
}
