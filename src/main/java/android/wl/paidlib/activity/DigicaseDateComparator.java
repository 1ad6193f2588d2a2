package android.wl.paidlib.activity;

import java.util.Comparator;

import app.model.ProductItem;

/**
 * Orders a group's subscriptions by their duration text.
 */
public final class DigicaseDateComparator implements Comparator<ProductItem> {
    @Override
    public int compare(ProductItem a, ProductItem b) {
        return String.valueOf(a.digicaseDuration).compareTo(String.valueOf(b.digicaseDuration));
    }
}
