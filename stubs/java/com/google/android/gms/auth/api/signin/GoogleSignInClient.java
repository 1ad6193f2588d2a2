/*
 * Stand-in for Google Sign-In's client (com.google.android.gms.auth, not served by Maven
 * Central). Its intent names the Play services sign-in screen, which isn't on this machine.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }
}
