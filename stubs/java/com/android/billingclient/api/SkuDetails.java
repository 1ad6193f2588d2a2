/*
 * Stand-in for Google Play Billing's SkuDetails (com.android.billingclient, not served by Maven Central).
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String description;
    private final String price;
    private final long priceAmountMicros;

    public SkuDetails(String description, String price, long priceAmountMicros) {
        this.description = description;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
