/*
 * Stand-in for Google Play Billing's ConsumeResponseListener (com.android.billingclient, not served by Maven Central).
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
