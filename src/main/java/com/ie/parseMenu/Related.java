/*
 * Gson copies the JSON keys baseAPI and relativeAPI into these two fields as text, leaving null
 * where a key is absent. Serializable, so it can be kept inside a serialized menu tree.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Related implements Serializable {

    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    @SerializedName("relativeAPI")
    @Expose
    private String relativeAPI;

    public String getBaseAPI() {
        return baseAPI;
    }

    public String getRelativeAPI() {
        return relativeAPI;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public void setRelativeAPI(String relativeAPI) {
        this.relativeAPI = relativeAPI;
    }

}
