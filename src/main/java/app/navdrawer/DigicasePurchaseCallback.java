package app.navdrawer;

import app.model.ProductItem;

/**
 * Told which digicase product the reader chose to buy.
 */
public interface DigicasePurchaseCallback {
    void onItemSelected(ProductItem item);
}
