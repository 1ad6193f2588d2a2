/*
 * Stand-in for Google Play Billing's Purchase (com.android.billingclient, not served by Maven Central).
 */
package com.android.billingclient.api;

public class Purchase {
    private final String purchaseToken;

    public Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
