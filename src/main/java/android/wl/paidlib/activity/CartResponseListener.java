/*
 * Handles the answer to an add-to-cart request from a title's page, closing the progress dialog
 * first in every case, then reporting success, a server error or a generic failure.
 */
package android.wl.paidlib.activity;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.network.ApiResponseListener;

/**
 * Answer of adding this title's issue to the cart.
 */
public final class CartResponseListener implements ApiResponseListener {
    public final TitleDescriptionActivity activity;

    public CartResponseListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.progressDialog.dismiss();
        // Checked in order: a true status is success, else an "error" object goes to
        // handleCartError, else (a null answer included) a toast is shown.
        if (response != null && response.optBoolean("status")) {
            activity.onAddToCartResult(Boolean.FALSE);
        } else if (response != null && response.optJSONObject("error") != null) {
            activity.handleCartError(response.optJSONObject("error"), Boolean.TRUE);
        } else {
            activity.showToast("Unable to add to cart");
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressDialog.dismiss();
        activity.showToast("No Network");
    }
}
