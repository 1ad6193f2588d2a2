/*
 * Gson model of a tag's name and slug, each null when its key is missing; a tag with only one of
 * the two is still built.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tag of a post.
 */
public class Tag implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
