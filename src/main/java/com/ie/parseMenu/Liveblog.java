/*
 * Holds an on/off flag and an endpoint string for the live blog, read by Gson from the snake_case
 * keys named in the annotations.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Liveblog implements Serializable {

    /**
     * Typed as String, so a JSON boolean or number arrives as its text. For example, true becomes
     * "true", and callers must compare strings rather than test a boolean.
     */
    @SerializedName("liveblog_active")
    @Expose
    private String liveblogActive;
    @SerializedName("liveblog_api")
    @Expose
    private String liveblogApi;

    public String getLiveblogActive() {
        return liveblogActive;
    }

    public String getLiveblogApi() {
        return liveblogApi;
    }

    public void setLiveblogActive(String liveblogActive) {
        this.liveblogActive = liveblogActive;
    }

    public void setLiveblogApi(String liveblogApi) {
        this.liveblogApi = liveblogApi;
    }

}
