/*
 * Holds the payload of a notification message: file and folder names, a db id, an ad hoc schedule
 * id, a type id, a device id and a from value. Every field is a string, even the ids, so any
 * numeric handling happens outside this class.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

public class NotificationDataBean {

    @SerializedName("file_name")
    private String mFileName;

    @SerializedName("folder_name")
    private String mFolderName;
    /**
     * The db id arrives as a string here, unlike the int db ids kept in the item beans.
     */
    @SerializedName("db_id")
    private String mDbID;
    @SerializedName("adhoc_schedule_id")
    private String mAdhoc_schedule_id;


    public String getmDbID() {
        return mDbID;
    }

    public void setmDbID(String mDbID) {
        this.mDbID = mDbID;
    }

    public String getmAdhoc_schedule_id() {
        return mAdhoc_schedule_id;
    }

    public void setmAdhoc_schedule_id(String mAdhoc_schedule_id) {
        this.mAdhoc_schedule_id = mAdhoc_schedule_id;
    }

    public String getmFileName() {
        return mFileName;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    /**
     * Declared after the methods, these three fields are still mapped by Gson in the same way as
     * those at the top, because field position does not affect serialization.
     */
    @SerializedName("type_id")
    private String mTypeId;
    @SerializedName("device_id")
    private String mDevice_id;
    /**
     * Maps the JSON key from, which is a reserved word in some languages but simply a string key
     * to Gson.
     */
    @SerializedName("from")
    private String mFrom;

    public String getFolderName() {
        return mFolderName;
    }

    public void setFolderName(String folderName) {
        this.mFolderName = folderName;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        this.mTypeId = typeId;
    }

    public String getmDevice_id() {
        return mDevice_id;
    }

    public void setmDevice_id(String mDevice_id) {
        this.mDevice_id = mDevice_id;
    }

    public String getmFrom() {
        return mFrom;
    }

    public void setmFrom(String mFrom) {
        this.mFrom = mFrom;
    }
}
