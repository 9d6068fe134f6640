/*
 * Maps a feedback reply from JSON into an int status and a message string, which are read only
 * through the getters.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

public class FeedbackResponseBean {

    @SerializedName("status")
    private int mStatus;

    @SerializedName("message")
    private String mMsg;

    public int getStatus() {
        return mStatus;
    }

    public String getMsg() {
        return mMsg;
    }
}
