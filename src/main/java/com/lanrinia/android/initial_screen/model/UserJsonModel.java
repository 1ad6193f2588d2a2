/*
 * Gson model for the top-level user-journey JSON document: flags and metadata kept as raw strings,
 * plus the list of Screen entries. CustomizeFrontActivity rebuilds it from a JSON string passed as
 * an intent extra. It compares loginScreen with "YES", ignoring case, to decide whether continuing
 * routes through sign-in.
 */
package com.lanrinia.android.initial_screen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserJsonModel {

    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("lastupdatetime")
    @Expose
    private String lastupdatetime;
    @SerializedName("login_skip")
    @Expose
    private String loginSkip;
    /**
     * Read with equalsIgnoreCase("YES") by CustomizeFrontActivity, so the JSON must contain this
     * key.
     */
    @SerializedName("login_screen")
    @Expose
    private String loginScreen;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON key is capitalized, unlike the other keys; a lowercase "screens" would not bind and
     * would leave the list null.
     */
    @SerializedName("Screens")
    @Expose
    private List<Screen> screens = null;

    public String getActive() {
        return active;
    }

    public String getKey() {
        return key;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public String getLoginScreen() {
        return loginScreen;
    }

    public String getLoginSkip() {
        return loginSkip;
    }

    public String getName() {
        return name;
    }

    public List<Screen> getScreens() {
        return screens;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public void setLoginScreen(String loginScreen) {
        this.loginScreen = loginScreen;
    }

    public void setLoginSkip(String loginSkip) {
        this.loginSkip = loginSkip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScreens(List<Screen> screens) {
        this.screens = screens;
    }
}
