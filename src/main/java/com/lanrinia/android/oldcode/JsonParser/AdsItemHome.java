/*
 * Gson wrapper for the JSON object whose "ads_items" array is read into a list of AdsItem.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdsItemHome {
    /**
     * Stays null if the key is absent.
     */
    @Expose
    @SerializedName("ads_items")
    private ArrayList<AdsItem> ads_items = null;

    public ArrayList<AdsItem> getAds_items() {
        return ads_items;
    }

    public void setAds_items(ArrayList<AdsItem> ads_items) {
        this.ads_items = ads_items;
    }
}
