/*
 * Gson model for the welcome popup feed returned by ApiInterface.getWelcomePopupFeed: three text
 * fields and an "items" array of WelcomePopupItem, with plain accessors.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WelcomePopupHome {
    @Expose
    @SerializedName("header")
    private String header;
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("benifitsHeader")
    private String benifitsHeader;
    /**
     * Null rather than empty when the JSON has no items key.
     */
    @Expose
    @SerializedName("items")
    private ArrayList<WelcomePopupItem> items = null;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBenifitsHeader() {
        return benifitsHeader;
    }

    public void setBenifitsHeader(String benifitsHeader) {
        this.benifitsHeader = benifitsHeader;
    }

    public ArrayList<WelcomePopupItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<WelcomePopupItem> items) {
        this.items = items;
    }
}
