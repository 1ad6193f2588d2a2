/*
 * Gson model holding only the author's name, which is null when the JSON lacks a "name" key.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The author who posted a post.
 */
public class Postauthor implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
