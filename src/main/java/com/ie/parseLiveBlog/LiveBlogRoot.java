/*
 * Top-level wrapper that Gson fills from a JSON object whose "entries" array holds the live-blog
 * items.
 */
package com.ie.parseLiveBlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveBlogRoot implements Serializable {

    /**
     * Stays null, not empty, when "entries" is absent, so callers must null-check before
     * iterating.
     */
    @SerializedName("entries")
    @Expose
    private List<LiveBlogItem> list = null;

    public List<LiveBlogItem> getList() {
        return list;
    }

    public void setList(List<LiveBlogItem> list) {
        this.list = list;
    }

}
