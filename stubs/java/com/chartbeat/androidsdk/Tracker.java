// A stand-in for the Chartbeat Android SDK's Tracker (com.chartbeat.androidsdk, not served by Maven
// Central): only the calls the app makes; it records nothing.
package com.chartbeat.androidsdk;

import android.content.Context;

import java.util.Collection;

public final class Tracker {

    private Tracker() {
    }

    public static void trackView(Context context, String viewId, String viewTitle) {
    }

    public static void userLeftView(String viewId) {
    }

    public static void userInteracted() {
    }

    public static void setUserAnonymous() {
    }

    public static void setSections(String sections) {
    }

    public static void setAuthors(String authors) {
    }

    public static void setAuthors(Collection<String> authors) {
    }
}
