/*
 * Maps a registration reply, reading its status from the status_code key rather than the status
 * key that the other reply beans use.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

public class RegisterResponseBean {

    @SerializedName("status_code")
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
