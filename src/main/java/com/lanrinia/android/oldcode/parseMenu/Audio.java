/*
 * Same two-string mapping as Article: baseAPI and relativeAPI come from JSON keys of those names
 * and stay null when missing, and the setters replace them without checks.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Audio implements Serializable
{

    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    @SerializedName("relativeAPI")
    @Expose
    private String relativeAPI;

    public String getBaseAPI() {
        return baseAPI;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public String getRelativeAPI() {
        return relativeAPI;
    }

    public void setRelativeAPI(String relativeAPI) {
        this.relativeAPI = relativeAPI;
    }

}
