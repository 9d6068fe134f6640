/*
 * Holds one ad hoc schedule as parsed by Gson: its id and name as strings, plus its list of
 * SectionBean entries. Each field is filled from the JSON key named in its annotation, or through
 * the setters.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdhocScheduleBean {
    @SerializedName("schedule_id")
    private String mScheduleId;

    @SerializedName("schedule_name")
    private String mScheduleName;

    @SerializedName("section")
    private ArrayList<SectionBean> mSection;

    public String getScheduleId() {
        return mScheduleId;
    }

    public void setScheduleId(String aScheduleId) {
        this.mScheduleId = aScheduleId;
    }

    public String getScheduleName() {
        return mScheduleName;
    }

    public void setScheduleName(String aScheduleName) {
        this.mScheduleName = aScheduleName;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when the JSON had no section key.
     */
    public ArrayList<SectionBean> getSectionList() {
        return mSection;
    }

    public void setSection(ArrayList<SectionBean> aSection) {
        this.mSection = aSection;
    }
}
