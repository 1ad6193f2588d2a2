/*
 * Compares products by name ignoring case; String.valueOf turns a null name into "null", so it
 * sorts as that word.
 */
package android.wl.paidlib.activity;

import java.util.Comparator;

import app.model.ProductItem;

/**
 * Orders digicase products by name.
 */
public final class DigicaseNameComparator implements Comparator<ProductItem> {
    @Override
    public int compare(ProductItem a, ProductItem b) {
        return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
    }
}
