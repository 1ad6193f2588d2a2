package android.wl.paidlib.activity;

import java.util.Comparator;

import app.model.ProductItem;

/**
 * Orders a group's one-time products by price, lowest first.
 */
public final class DigicaseSortComparator implements Comparator<ProductItem> {
    @Override
    public int compare(ProductItem a, ProductItem b) {
        return Float.compare(a.amount, b.amount);
    }
}
