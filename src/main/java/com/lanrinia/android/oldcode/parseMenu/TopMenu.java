package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills this from a menu object, and any key missing from the JSON leaves its field null. No
 * serialVersionUID is declared, so adding or renaming a field changes the default one and older
 * serialized copies fail to load.
 */
public class TopMenu implements Serializable {
    /**
     * The JSON key is the SerializedName string, not the field name, so keep it unchanged when
     * renaming a field.
     */
    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    @SerializedName("listing")
    @Expose
    private String listing;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("topStories")
    @Expose
    private String topStories;
    @SerializedName("webview")
    @Expose
    private String webview;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * @return The webview
     */
    public String getWebview() {
        return webview;
    }

    /**
     * @param webview
     * The webview
     */
    public void setWebview(String webview) {
        this.webview = webview;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key The key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @return The baseAPI
     */
    public String getBaseAPI() {
        return baseAPI;
    }

    /**
     * @param baseAPI The baseAPI
     */
    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    /**
     * @return The topStories
     */
    public String getTopStories() {
        return topStories;
    }

    /**
     * @param topStories The topStories
     */
    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }

    /**
     * @return The listing
     */
    public String getListing() {
        return listing;
    }

    /**
     * @param listing The listing
     */
    public void setListing(String listing) {
        this.listing = listing;
    }
}
