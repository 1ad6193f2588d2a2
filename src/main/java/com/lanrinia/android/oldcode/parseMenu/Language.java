/*
 * Serializable holder for one string read from the JSON key language_api, null when absent,
 * reached from Menu through getLanguage.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Language implements Serializable
{

    @SerializedName("language_api")
    @Expose
    private String language_api;

    public String getLanguage_api() {
        return language_api;
    }

    public void setLanguage_api(String language_api) {
        this.language_api = language_api;
    }
}
