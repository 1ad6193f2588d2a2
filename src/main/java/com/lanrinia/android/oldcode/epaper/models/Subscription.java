/*
 * A Gson model of only the "id" key; getId returns null when it is absent.
 */
package com.lanrinia.android.oldcode.epaper.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
