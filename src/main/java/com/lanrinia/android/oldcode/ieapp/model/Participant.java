package com.lanrinia.android.oldcode.ieapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one side of a match: its name and its score text, both kept as sent.
 */
public class Participant {

    @SerializedName("name_eng")
    @Expose
    private String nameEng;

    @SerializedName("value")
    @Expose
    private String value;

    public String getNameEng() {
        return nameEng;
    }

    public String getValue() {
        return value;
    }
}
