/*
 * Stand-in for Google Sign-In's account (com.google.android.gms.auth, not served by Maven
 * Central).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
