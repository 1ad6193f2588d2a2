/*
 * Maps the JSON keys userjourney_active and userjourney_api onto two strings for Gson, with plain
 * getters and setters.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserJourney implements Serializable
{

    /**
     * The active flag is held as text, not as a boolean, so callers compare the string themselves.
     * A missing key leaves it null.
     */
    @SerializedName("userjourney_active")
    @Expose
    private String userJourneyActive;
    @SerializedName("userjourney_api")
    @Expose
    private String userJourneyApi;

    public String getUserJourneyActive() {
        return userJourneyActive;
    }

    public String getUserJourneyApi() {
        return userJourneyApi;
    }

    public void setUserJourneyActive(String userJourneyActive) {
        this.userJourneyActive = userJourneyActive;
    }

    public void setUserJourneyApi(String userJourneyApi) {
        this.userJourneyApi = userJourneyApi;
    }

}
