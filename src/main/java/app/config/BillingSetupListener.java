/*
 * Links the billing connection to the purchase: once the BillingClient connects with response code
 * 0, which is OK, it launches the flow for the stored item. A lost connection reports a
 * cancellation, and any other setup code does nothing.
 */
package app.config;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.model.ProductItem;

public final class BillingSetupListener implements BillingClientStateListener {
  public final ProductItem purchaseItem;
  public final BillingManager manager;

  public BillingSetupListener(BillingManager manager, ProductItem purchaseItem) {
    this.purchaseItem = purchaseItem;
    this.manager = manager;
  }

  @Override
  public final void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == 0) {
      manager.launchPurchaseFlow(purchaseItem);
    }
  }

  @Override
  public final void onBillingServiceDisconnected() {
    manager.cancelInAppPurchase();
  }
}
