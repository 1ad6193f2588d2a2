/*
 * Holds one menu entry decoded by Gson, with six String fields whose JSON keys match the field
 * names exactly. Every value is kept as text, and any key missing from the JSON leaves its field
 * null. Being Serializable with no declared serialVersionUID, it ties stored copies to this exact
 * field layout.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class TopMenu implements Serializable {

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
    /**
     * webview and topStories are Strings rather than Booleans, so any on/off meaning depends on
     * the text callers compare against, and a null check has to come first when the key is absent.
     */
    @SerializedName("webview")
    @Expose
    private String webview;
    @SerializedName("topStories")
    @Expose
    private String topStories;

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

    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    public String getTopStories() {
        return topStories;
    }

    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }
}
