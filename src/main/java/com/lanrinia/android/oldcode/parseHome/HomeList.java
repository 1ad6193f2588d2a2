/*
 * Gson model whose four fields are filled from the JSON key in each SerializedName, and a missing
 * key leaves its field null.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the home feed: its key, name and listing link, and its posts.
 */
public class HomeList implements Serializable {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Null rather than empty when the section has no "items" key.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public List<Item> getItems() {
        return items;
    }
}
