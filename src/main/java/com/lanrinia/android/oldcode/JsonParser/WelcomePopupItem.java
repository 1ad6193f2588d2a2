/*
 * Gson model for one welcome popup row, holding the benefit text and a newText string.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WelcomePopupItem {
    @Expose
    @SerializedName("Benefit")
    private String Benefit;
    @Expose
    @SerializedName("newText")
    private String newText;

    public String getBenefit() {
        return Benefit;
    }

    public void setBenefit(String benefit) {
        // The lower-case parameter does not shadow the field, so plain assignment works; naming
        // the parameter Benefit would make this line assign it to itself.
        Benefit = benefit;
    }

    public String getNewText() {
        return newText;
    }

    public void setNewText(String newText) {
        this.newText = newText;
    }
}
