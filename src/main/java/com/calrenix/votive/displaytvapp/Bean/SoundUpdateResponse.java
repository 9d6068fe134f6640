package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Pojo class/Bean
 * Help to de-serialize sound details from service response
 */

public class SoundUpdateResponse {

    //Sound key declaration
    @SerializedName("sound_hit")
    private int mSoundHitInterval;
    @SerializedName("sound_info")
    private ArrayList<SoundBean> mSoundList;

    /**
     * Null when the response has no "sound_info" key.
     */
    public ArrayList<SoundBean> getSoundLDataList() {
        return mSoundList;
    }

    /**
     * 0 when "sound_hit" is absent, since the primitive keeps its default.
     */
    public int getSoundHitInterval() {
        return mSoundHitInterval;
    }
}
