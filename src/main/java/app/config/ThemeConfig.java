package app.config;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * The publisher's colours from the "theme" object of its config. A colour that is missing or
 * does not parse stays 0, which the screens treat as unset. json, settings and data are the same
 * object (e.g. its "iconsColor").
 */
public final class ThemeConfig {
    public final JSONObject json;
    public final JSONObject settings;
    public final JSONObject data;
    public int primaryColor;
    public int buttonColor;
    public int backgroundColor;

    public ThemeConfig(JSONObject theme) {
        json = theme == null ? new JSONObject() : theme;
        settings = json;
        data = json;
        primaryColor = color("primaryColor");
        buttonColor = color("buttonColor");
        backgroundColor = color("backgroundColor");
    }

    private int color(String key) {
        try {
            return Color.parseColor(json.getString(key));
        } catch (Exception e) {
            return 0;
        }
    }
}
