/*
 * Holds the scorecard's on/off value and endpoint as two Strings read by Gson. Here the Java field
 * names match the JSON keys scorecard_active and scorecard_api.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Scorecard implements Serializable {

    /**
     * A JSON true or 1 arrives as the text "true" or "1", not as a boolean or number. Any test of
     * this flag is a string comparison.
     */
    @SerializedName("scorecard_active")
    @Expose
    private String scorecard_active;
    @SerializedName("scorecard_api")
    @Expose
    private String scorecard_api;

    public String getScorecard_active() {
        return scorecard_active;
    }

    public String getScorecard_api() {
        return scorecard_api;
    }

    public void setScorecard_active(String scorecard_active) {
        this.scorecard_active = scorecard_active;
    }

    public void setScorecard_api(String scorecard_api) {
        this.scorecard_api = scorecard_api;
    }
}
