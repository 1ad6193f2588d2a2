/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient, not served by Maven Central).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
