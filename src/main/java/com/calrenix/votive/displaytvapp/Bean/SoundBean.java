package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Bean/POJO to parse sound response
 */

public class SoundBean {

    //Key declaration for sound info
    @SerializedName("sound_id")
    private int mSoundId;
    @SerializedName("file_path")
    private String mSoundFilePath;

    /**
     * No setters; both values come only from Gson deserialization.
     */
    public int getSoundId() {
        return mSoundId;
    }

    public String getSoundFilePath() {
        return mSoundFilePath;
    }
}
