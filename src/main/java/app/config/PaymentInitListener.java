/*
 * Handles the backend reply to the init request sent by startPurchase. A true status with a
 * txn_ref_id that passes Helper.isContainValue stores the reference on the manager. It then builds
 * a BillingClient with the manager as purchase listener and pending purchases enabled, and
 * connects it, after which BillingSetupListener launches the flow. Every other reply shows the
 * payment error and makes no billing connection.
 */
package app.config;

import android.wl.paidlib.helper.Helper;

import com.android.billingclient.api.BillingClient;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.model.ProductItem;
import app.network.ApiResponseListener;

public final class PaymentInitListener implements ApiResponseListener {
  public final ProductItem purchaseItem;
  public final BillingManager manager;

  public PaymentInitListener(BillingManager manager, ProductItem purchaseItem) {
    super();
    this.purchaseItem = purchaseItem;
    this.manager = manager;
  }

  @Override
  public final void onResponse(JSONObject res) {
    if (res != null) {
      res.toString();
      boolean success = res.optBoolean("status");
      if (success) {
        JSONObject data = res.optJSONObject("data");
        if (data != null && Helper.isContainValue(data.optString("txn_ref_id"))) {
          manager.txnRefId = data.optString("txn_ref_id");
          manager.billingClient = BillingClient.newBuilder(manager.context).setListener(manager).enablePendingPurchases().build();
          // First phase of the in-app purchase is done, now connect to billing and start the purchase.
          manager.billingClient.startConnection(new BillingSetupListener(manager, purchaseItem));

        } else {
          manager.showPaymentError();
        }
      } else {
        manager.showPaymentError();
      }
    } else {
      manager.showPaymentError();
    }
  }

  @Override
  public final void onError(VolleyError error) {
    // A Volley error that has a message shows that message; otherwise the generic payment error is
    // shown.
    if (error != null && error.getMessage() != null)
      manager.showErrorMessage(error.getMessage());
    else
      manager.showPaymentError();
  }
}
