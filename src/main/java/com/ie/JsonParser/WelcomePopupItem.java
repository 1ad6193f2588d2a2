/*
 * One entry of the welcome popup's "items" array, holding two strings that Gson binds by key.
 */
package com.ie.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WelcomePopupItem {
    /**
     * Gson matches keys case-sensitively, so only a capitalized "Benefit" key fills this field.
     */
    @SerializedName("Benefit")
    @Expose
    private String Benefit;

    @SerializedName("newText")
    @Expose
    private String newText;

    public String getBenefit() {
        return Benefit;
    }

    public String getNewText() {
        return newText;
    }

    public void setBenefit(String benefit) {
        Benefit = benefit;
    }

    public void setNewText(String newText) {
        this.newText = newText;
    }

}
