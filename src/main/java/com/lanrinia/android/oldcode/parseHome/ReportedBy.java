/*
 * Gson model holding only the reporter's name, which is null when the JSON has no "name" key.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reporter of a post.
 */
public class ReportedBy implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
