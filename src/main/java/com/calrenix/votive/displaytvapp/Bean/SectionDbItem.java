/*
 * Pairs a section id with its section type through plain getters and setters; it carries no JSON
 * mapping and is not parcelable.
 */
package com.calrenix.votive.displaytvapp.Bean;

public class SectionDbItem {

    private int mId;
    private int mSectionType;

    public int getId() {
        return mId;
    }

    public void setId(int aId) {
        mId = aId;
    }

    public int getSectionType() {
        return mSectionType;
    }

    public void setSectionType(int aSectionType) {
        mSectionType = aSectionType;
    }
}
