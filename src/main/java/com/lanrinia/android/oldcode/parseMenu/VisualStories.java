/*
 * Binds the "visual_api" and "visual_active" JSON keys to two String fields for Gson, with plain
 * accessors and Java serialization support.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisualStories implements Serializable {
    @SerializedName("visual_api")
    @Expose
    private String visualApi;
    /**
     * Because it is text rather than a boolean, the value is kept exactly as sent and is null when
     * the key is missing.
     */
    @SerializedName("visual_active")
    @Expose
    private String visualActive;

    /**
     *
     * @return
     * The visualApi
     */
    public String getVisualApi() {
        return visualApi;
    }

    /**
     *
     * @param visualApi
     * The visual_api
     */
    public void setVisualApi(String visualApi) {
        this.visualApi = visualApi;
    }

    /**
     *
     * @return
     * The visualActive
     */
    public String getVisualActive() {
        return visualActive;
    }

    /**
     *
     * @param visualActive
     * The visual_active
     */
    public void setVisualActive(String visualActive) {
        this.visualActive = visualActive;
    }

}
