/*
 * Model that Gson fills from the ApiInterface.getWelcomePopupFeed response: three text fields plus
 * an "items" array of WelcomePopupItem, each read and replaced through plain accessors. Keys
 * missing from the JSON leave their fields null.
 */
package com.ie.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WelcomePopupHome {
        @SerializedName("summary")
        @Expose
        private String summary;

        @SerializedName("header")
        @Expose
        private String header;

        @SerializedName("items")
        @Expose
        private ArrayList<WelcomePopupItem> items = null;

        /**
         * The key is matched letter for letter, so it stays "benifitsHeader" in both the
         * annotation and the JSON; changing the spelling on only one side would leave this field
         * null.
         */
        @SerializedName("benifitsHeader")
        @Expose
        private String benifitsHeader;

        public String getBenifitsHeader() {
            return benifitsHeader;
        }

        public String getHeader() {
            return header;
        }

        public ArrayList<WelcomePopupItem> getItems() {
            return items;
        }

        public String getSummary() {
            return summary;
        }

        public void setBenifitsHeader(String benifitsHeader) {
            this.benifitsHeader = benifitsHeader;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setItems(ArrayList<WelcomePopupItem> items) {
            this.items = items;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
