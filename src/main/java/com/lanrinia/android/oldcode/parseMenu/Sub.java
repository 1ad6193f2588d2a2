/*
 * Holds one entry with key, name, listing and baseAPI strings, filled by Gson from JSON keys of
 * the same names and left null when a key is missing. It has the same four fields as TopMenu but
 * no webview or topStories, and it is Serializable with a serialVersionUID the JVM derives from
 * its structure.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Sub implements Serializable {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("listing")
    @Expose
    private String listing;
    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListing() {
        return listing;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public String getBaseAPI() {
        return baseAPI;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }


}
