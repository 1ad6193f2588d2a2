package listener;

import org.json.JSONObject;

/**
 * Answer of an add-to-cart request; addToCartResp is true when checkout should follow.
 */
public interface CartCallback {
    void handleCartError(JSONObject response, Boolean addToCartResp);

    void onAddToCartResult(Boolean addToCartResp);
}
