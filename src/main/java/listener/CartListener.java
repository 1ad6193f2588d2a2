package listener;

import app.model.CartResponse;

/**
 * Answers of a cart request: the cart, or a count/error code (1001: session expired).
 */
public interface CartListener {
    void handleCartCountResult(int which);

    void onCartLoaded(CartResponse cartResponse);

    void onLoginChanged();

    void onRefresh();
}
