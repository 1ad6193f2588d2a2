/*
 * Top-level shape of the ApiInterface.getAdsFeed response: Gson turns the object's "ads_items"
 * array into a list of AdsItem, and a missing key leaves that list null.
 */
package com.ie.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdsItemHome {

        @SerializedName("ads_items")
        @Expose
        private ArrayList<AdsItem> ads_items = null;

        public ArrayList<AdsItem> getAds_items() {
            return ads_items;
        }

        public void setAds_items(ArrayList<AdsItem> ads_items) {
            this.ads_items = ads_items;
        }

    }
