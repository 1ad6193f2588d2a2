/*
 * Describes one menu section parsed by Gson: its name and key, its primary and backup endpoints, a
 * listing value, a webview value, an icon list and a list of Sub entries. Primary and backup
 * values are stored side by side, and nothing in the class chooses between them. Any key absent
 * from the JSON leaves its field null, lists included. Serializable, so a section can be handed on
 * along with its sub-entries.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Section implements Serializable {

    /**
     * Hyphenated JSON keys such as "backup-baseAPI" cannot be Java identifiers, so the annotation
     * is the only link between key and field.
     */
    @SerializedName("backup-baseAPI")
    @Expose
    private String backupBaseAPI;
    @SerializedName("backup-topStories")
    @Expose
    private String backupTopStories;
    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    /**
     * Declared as List<Object>, so Gson picks each element's type from the JSON. A string stays a
     * String, a number becomes a Double (3 becomes 3.0), and an object becomes a map. Callers must
     * check types before casting.
     */
    @SerializedName("icon")
    @Expose
    private List<Object> icon = null;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("listing")
    @Expose
    private String listing;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Read from the key "sub_list". Null when the key is absent, empty only when the JSON has an
     * empty array.
     */
    @SerializedName("sub_list")
    @Expose
    private List<Sub> subList = null;
    @SerializedName("topStories")
    @Expose
    private String topStories;
    /**
     * Held as a String, so a JSON boolean or number arrives as its text, for example "true".
     */
    @SerializedName("webview")
    @Expose
    private String webview;

    public String getBackupBaseAPI() {
        return backupBaseAPI;
    }

    public String getBackupTopStories() {
        return backupTopStories;
    }

    public String getBaseAPI() {
        return baseAPI;
    }

    public List<Object> getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getListing() {
        return listing;
    }

    public String getName() {
        return name;
    }

    public List<Sub> getSubList() {
        return subList;
    }

    public String getTopStories() {
        return topStories;
    }

    public String getWebview() {
        return webview;
    }

    public void setBackupBaseAPI(String backupBaseAPI) {
        this.backupBaseAPI = backupBaseAPI;
    }

    public void setBackupTopStories(String backupTopStories) {
        this.backupTopStories = backupTopStories;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public void setIcon(List<Object> icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubList(List<Sub> subList) {
        this.subList = subList;
    }

    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

}
