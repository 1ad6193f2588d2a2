// A stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
