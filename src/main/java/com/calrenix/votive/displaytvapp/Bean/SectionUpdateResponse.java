/*
 * Receives a section refresh from Gson: the "table_update" key becomes a list of table cells and
 * the two text keys become plain strings. Any key missing from the JSON leaves its getter
 * returning null.
 */
package com.calrenix.votive.displaytvapp.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SectionUpdateResponse {

    @SerializedName("table_update")
    private ArrayList<SingleCellData> mTableDataList;
    @SerializedName("text_update1")
    private String mUpdatedText1;
    @SerializedName("text_update2")
    private String mUpdatedText2;

    public ArrayList<SingleCellData> getTableData() {
        return mTableDataList;
    }

    public String getUpdatedText1() {
        return mUpdatedText1;
    }

    public String getUpdatedText2() {
        return mUpdatedText2;
    }
}
