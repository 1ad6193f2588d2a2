/*
 * Gson-mapped wrapper whose "entries" JSON array becomes a list of LiveBlogItem objects.
 */
package com.lanrinia.android.oldcode.parseLiveBlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveBlogRoot implements Serializable
{

    /**
     * Stays null, not empty, when "entries" is absent, so check for null before iterating.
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
