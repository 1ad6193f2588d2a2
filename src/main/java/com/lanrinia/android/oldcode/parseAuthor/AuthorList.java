/*
 * Gson model: each field is filled from the JSON key named in its SerializedName, and a missing
 * key leaves it null.
 */
package com.lanrinia.android.oldcode.parseAuthor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanrinia.android.oldcode.parseHome.Item;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the author feed: the author's slug, photo and bio, and the author's posts.
 */
public class AuthorList implements Serializable {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("bio")
    @Expose
    private String bio;
    /**
     * Null, not empty, when "items" is absent, so callers must check it before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getKey() {
        return key;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBio() {
        return bio;
    }

    public List<Item> getItems() {
        return items;
    }
}
