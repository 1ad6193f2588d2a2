/*
 * Binds the "userjourney_api" and "userjourney_active" JSON keys to two String fields that Gson
 * fills, with plain accessors and Serializable support.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserJourney implements Serializable {
    @SerializedName("userjourney_api")
    @Expose
    private String userJourneyApi;
    /**
     * This is kept as a String, not a boolean, so the text in the JSON is stored unchanged and
     * callers must compare it as text.
     */
    @SerializedName("userjourney_active")
    @Expose
    private String userJourneyActive;

    /**
     * @return The userJourneyApi
     */
    public String getUserJourneyApi() {
        return userJourneyApi;
    }

    /**
     * @param userJourneyApi The userjourney_api
     */
    public void setUserJourneyApi(String userJourneyApi) {
        this.userJourneyApi = userJourneyApi;
    }

    /**
     * @return The userJourneyActive
     */
    public String getUserJourneyActive() {
        return userJourneyActive;
    }

    /**
     * @param userJourneyActive The userjourney_active
     */
    public void setUserJourneyActive(String userJourneyActive) {
        this.userJourneyActive = userJourneyActive;
    }

}
