package com.lanrinia.android.oldcode.ieapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team in a match, with its name and score.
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
