/*
 * Holds a base and a relative API value read from the "baseAPI" and "relativeAPI" JSON keys; the
 * accessors only store and return them, doing no joining or checks, so any combining of the two
 * happens in the caller.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {
    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    /**
     * This is null when the key is absent.
     */
    @SerializedName("relativeAPI")
    @Expose
    private String relativeAPI;

    /**
     *
     * @return
     * The baseAPI
     */
    public String getBaseAPI() {
        return baseAPI;
    }

    /**
     *
     * @param baseAPI
     * The baseAPI
     */
    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    /**
     *
     * @return
     * The relativeAPI
     */
    public String getRelativeAPI() {
        return relativeAPI;
    }

    /**
     *
     * @param relativeAPI
     * The relativeAPI
     */
    public void setRelativeAPI(String relativeAPI) {
        this.relativeAPI = relativeAPI;
    }

}
