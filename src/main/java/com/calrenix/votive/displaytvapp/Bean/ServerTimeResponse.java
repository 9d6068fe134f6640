package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of "/getTime": the server's date, time and both together (as MainActivity.setDate reads
 * them: date for "date -s", datetime as "MMM dd, yyyy HH:mm:ss" in GMT).
 */
public class ServerTimeResponse {

    @SerializedName("data")
    private TimeData mData;

    public TimeData getData() {
        return mData;
    }

    public static class TimeData {
        @SerializedName("date")
        private String mDate;
        @SerializedName("time")
        private String mTime;
        @SerializedName("datetime")
        private String mMdatetime;

        public String getDate() {
            return mDate;
        }

        public String getTime() {
            return mTime;
        }

        public String getMdatetime() {
            return mMdatetime;
        }
    }
}
