/*
 * Maps the JSON keys visual_active and visual_api onto two strings for Gson, with plain accessors
 * and no validation.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisualStories implements Serializable
{

    /**
     * This is a String field, so Gson turns a JSON true into the text "true" and a number into its
     * text form. A missing key gives null.
     */
    @SerializedName("visual_active")
    @Expose
    private String visualActive;
    @SerializedName("visual_api")
    @Expose
    private String visualApi;

    public String getVisualActive() {
        return visualActive;
    }

    public String getVisualApi() {
        return visualApi;
    }

    public void setVisualActive(String visualActive) {
        this.visualActive = visualActive;
    }

    public void setVisualApi(String visualApi) {
        this.visualApi = visualApi;
    }

}
