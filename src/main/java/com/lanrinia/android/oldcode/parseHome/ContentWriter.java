/*
 * Gson model holding only the writer's image string, which stays null when the JSON has no "img"
 * key.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A content writer of a post.
 */
public class ContentWriter implements Serializable {

    @SerializedName("img")
    @Expose
    private String img;

    public String getImg() {
        return img;
    }
}
