/*
 * Handles the backend reply to the verification that follows a consumed purchase. Both the reply
 * and the error path first dismiss the manager's progress dialog if it is showing. A true status
 * shows a success toast with the item name and passes the reply to
 * DrawerToggleListener.handleResponse. A false status shows the server's error message when
 * present, and otherwise the generic payment error.
 */
package app.config;

import android.app.Dialog;
import android.widget.Toast;
import android.wl.paidlib.helper.Helper;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.navdrawer.DrawerToggleListener;
import app.network.ApiResponseListener;

public final class PurchaseVerifyListener implements ApiResponseListener {
  public final BillingManager manager;

  public PurchaseVerifyListener(BillingManager manager) {
    super();
    this.manager = manager;
  }

  @Override
  public final void onResponse(JSONObject res) {
    if (res != null) {
      res.toString();
      boolean success = res.optBoolean("status");
      // The dialog can be null if creating it failed in verifyPurchase, hence the check.
      Dialog dialog = manager.progressDialog;
      if (dialog != null && dialog.isShowing())
        manager.progressDialog.dismiss();
      if (success) {
        Toast.makeText(manager.context, "You have successfully purchased " + manager.itemName, Toast.LENGTH_LONG).show();
        DrawerToggleListener utility = new DrawerToggleListener(manager.context);
        try {
          utility.handleResponse(res);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        // The server's error.message is shown only when Helper.isContainValue accepts it.
        JSONObject errorObj = res.optJSONObject("error");
        if (errorObj != null && Helper.isContainValue(errorObj.optString("message"))) {

          manager.showErrorMessage(errorObj.optString("message"));
        } else {
          manager.showPaymentError();
        }
      }
    } else {
      manager.showPaymentError();
    }

  }

  @Override
  public final void onError(VolleyError error) {
    Dialog dialog = manager.progressDialog;
    if (dialog != null && dialog.isShowing())
      manager.progressDialog.dismiss();
    if (error != null && error.getMessage() != null) {
      manager.showErrorMessage(error.getMessage());
    } else {
      manager.showPaymentError();
    }
  }
}
