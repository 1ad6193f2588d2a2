/*
 * Gson maps a reply's status, msg and data keys into these private fields by reflection; with no
 * setters, the getters return what parsing left, null for absent keys.
 */
package com.lanrinia.android.oldcode.epaper.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EpaperRoot {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }
}
