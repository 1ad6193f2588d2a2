/*
 * Gson model of three strings, each left null when its JSON key is absent.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A byline author of a post.
 */
public class Byline implements Serializable {

    /**
     * Holds whatever text the JSON gives; nothing here checks that it is a valid address.
     */
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
