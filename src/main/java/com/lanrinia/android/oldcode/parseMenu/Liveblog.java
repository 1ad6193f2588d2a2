/*
 * Serializable, Gson-mapped live-blog settings: two API strings and an active flag, all read as
 * strings from the JSON keys in their SerializedName.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Liveblog implements Serializable {
    @SerializedName("liveblog_api")
    @Expose
    private String liveblogApi;
    @SerializedName("liveblog_api_new")
    @Expose
    private String liveBlogApiNew;

    /**
     * The active flag is text, not a boolean, so callers interpret its value themselves; null
     * means the key was absent.
     */
    @SerializedName("liveblog_active")
    @Expose
    private String liveblogActive;

    public String getLiveBlogApiNew() {
        return liveBlogApiNew;
    }

    public void setLiveBlogApiNew(String liveBlogApiNew) {
        this.liveBlogApiNew = liveBlogApiNew;
    }

    public String getLiveblogApi() {
        return liveblogApi;
    }

    public void setLiveblogApi(String liveblogApi) {
        this.liveblogApi = liveblogApi;
    }

    public String getLiveblogActive() {
        return liveblogActive;
    }

    public void setLiveblogActive(String liveblogActive) {
        this.liveblogActive = liveblogActive;
    }


}
