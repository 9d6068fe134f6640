/*
 * Maps a reply that carries a single RSS link string, read from the rsslink key.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

public class RSSSectionUpdateResponse {

    @SerializedName("rsslink")
    private String mRsslink;

    public String getmRsslink() {
        return mRsslink;
    }

    public void setmRsslink(String mRsslink) {
        this.mRsslink = mRsslink;
    }

}
