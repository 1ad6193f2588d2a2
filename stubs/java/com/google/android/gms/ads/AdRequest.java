/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads, not served by Maven
 * Central).
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
