/*
 * Stand-in for Google Analytics v4's Tracker (com.google.android.gms.analytics, not served by
 * Maven Central): hits are dropped.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
    }
}
