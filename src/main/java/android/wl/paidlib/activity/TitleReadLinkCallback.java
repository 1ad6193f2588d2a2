/*
 * Payment-gate callback for an item on the title screen. On success it clears
 * TitleDescriptionActivity.debugMode, stores a new BillingManager on the activity and starts the
 * purchase of the entry. On failure nothing is bought; instead a read link is requested with an
 * empty body, and its reply goes to LinkResponseListener.
 */
package android.wl.paidlib.activity;

import java.util.HashMap;

import app.config.BillingManager;
import app.config.PaymentCallback;
import app.model.ProductItem;
import app.network.ApiClient;

/**
 * Starts the purchase of the item on success; on failure requests a read link for it.
 */
public final class TitleReadLinkCallback implements PaymentCallback {
    public final TitleCallbackAdapter owner;
    public final ProductItem entry;

    public TitleReadLinkCallback(TitleCallbackAdapter owner, ProductItem entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onSuccess() {
        TitleDescriptionActivity.debugMode = false;
        // The new BillingManager replaces any earlier one held in the activity's digicaseCallbacks
        // field before startPurchase is called on it.
        owner.activity.digicaseCallbacks = new BillingManager(owner.activity.appContext);
        owner.activity.digicaseCallbacks.startPurchase(entry);
    }

    @Override
    public void onFailure() {
        TitleDescriptionActivity activity = owner.activity;
        HashMap map = new HashMap<>();
        ApiClient.getInstance(activity.appContext)
                .post("https://api.epaper.example/v2/user/session/generatelink", map,
                        new LinkResponseListener(activity, entry));
    }
}
