// A stand-in for the Google Mobile Ads SDK's LoadAdError (not served by Maven Central).
package com.google.android.gms.ads;

public class LoadAdError {

    public String getMessage() {
        return "";
    }
}
