/*
 * Serializable, Gson-mapped pair of strings from the JSON keys scorecard_api and scorecard_active,
 * reached from Menu through getScorecard.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Scorecard implements Serializable
{

    @SerializedName("scorecard_api")
    @Expose
    private String scorecard_api;

    /**
     * Kept as a string like liveblog_active, so any on/off meaning is decided by the caller, and a
     * missing key leaves null.
     */
    @SerializedName("scorecard_active")
    @Expose
    private String scorecard_active;

    public String getScorecard_api() {
        return scorecard_api;
    }

    public void setScorecard_api(String scorecard_api) {
        this.scorecard_api = scorecard_api;
    }

    public String getScorecard_active() {
        return scorecard_active;
    }

    public void setScorecard_active(String scorecard_active) {
        this.scorecard_active = scorecard_active;
    }


}
