/*
 * Sends the three cart calls through the shared ApiClient: a fetch for the cart, plus form posts
 * for add and remove that carry the saved session key. Each call casts the context to its listener
 * type before sending, so a screen without that interface fails at once with a ClassCastException.
 * A successful remove chains into fetchCart, so the listener then receives the refreshed cart.
 */
package app.auth;

import android.content.Context;
import android.wl.paidlib.constant.Constant;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONObject;

import app.model.CartResponse;
import app.model.SessionHelper;
import app.network.ApiClient;
import app.network.ApiResponseListener;
import listener.CartCallback;
import listener.CartListener;

/**
 * The reader's cart: loading it (answered to a CartListener), adding an issue (answered to a
 * CartCallback) and removing one. The context is the screen that asked, which implements the
 * listener it needs.
 */
public final class BuyRequest {
    public final Context context;

    public BuyRequest(Context context) {
        this.context = context;
    }

    /** Loads the cart. */
    public void execute() {
        fetchCart();
    }

    public void fetchCart() {
        final CartListener listener = (CartListener) context;
        ApiClient.getInstance(context).fetch(Constant.cartUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response == null ? null : response.optJSONObject("data");
                // Success needs both a true status and a data object; anything else reports an
                // error code.
                if (response != null && response.optBoolean("status") && data != null) {
                    listener.onCartLoaded(new CartResponse(data));
                } else {
                    JSONObject error = response == null ? null : response.optJSONObject("error");
                    // A missing error object reports 0, which is the same code a network failure
                    // gives.
                    listener.handleCartCountResult(error == null ? 0 : error.optInt("code"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.handleCartCountResult(0);
            }
        }, true);
    }

    /** Adds an issue; startCheckout tells the callback to go on to checkout. */
    public void execute(String volumeId, String productKey, final boolean startCheckout) {
        final CartCallback callback = (CartCallback) context;
        HashMap<String, String> params = new HashMap<>();
        params.put("session_key", SessionHelper.getSessionKey(context));
        params.put("vol_id", volumeId);
        // The session key, volume id and product key make up the whole form.
        params.put("product_key", productKey);
        ApiClient.getInstance(context).post(Constant.addCartUrl, params, new ApiResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.optBoolean("status")) {
                    // Both the success path and the error paths pass back the caller's
                    // startCheckout flag unchanged.
                    callback.onAddToCartResult(startCheckout);
                } else {
                    JSONObject error = response == null ? null : response.optJSONObject("error");
                    // In this method the callback always gets a non-null error object: the
                    // server's one, or an empty one.
                    callback.handleCartError(error != null ? error : new JSONObject(), startCheckout);
                }
            }

            @Override
            public void onError(VolleyError error) {
                callback.handleCartError(new JSONObject(), startCheckout);
            }
        });
    }

    public void buy(String volumeId, String productKey, Boolean startCheckout) {
        // The Boolean is unboxed here, so it must not be null.
        execute(volumeId, productKey, startCheckout);
    }

    /** Removes an issue, then loads the cart again; a failure is told to the CartListener. */
    public void remove(String volumeId) {
        final CartListener listener = (CartListener) context;
        HashMap<String, String> params = new HashMap<>();
        params.put("session_key", SessionHelper.getSessionKey(context));
        params.put("vol_id", volumeId);
        ApiClient.getInstance(context).post(Constant.removeCartUrl, params, new ApiResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.optBoolean("status")) {
                    // The re-fetch reports the new cart through onCartLoaded, or its own failure
                    // through handleCartCountResult.
                    fetchCart();
                } else {
                    // A failed removal only asks the listener to refresh; no error detail is
                    // passed on.
                    listener.onRefresh();
                }
            }

            @Override
            public void onError(VolleyError error) {
                listener.onRefresh();
            }
        });
    }
}
