package android.wl.paidlib.activity;

import android.graphics.Color;

/**
 * Colours of the search results page.
 */
public final class ThemeColors {
    public static int backgroundColor = Color.WHITE;

    private ThemeColors() {
    }
}
