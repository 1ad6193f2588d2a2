package android.wl.paidlib.activity;

import java.util.HashMap;

import app.config.BillingManager;
import app.config.PaymentCallback;
import app.model.ProductItem;
import app.network.ApiClient;

/**
 * Starts the purchase of the item on success; on failure requests a read link for it.
 */
public final class ReadLinkCallback implements PaymentCallback {
    public final TitleDescriptionItemListener owner;
    public final ProductItem entry;

    public ReadLinkCallback(TitleDescriptionItemListener owner, ProductItem entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * Clears the static debugMode flag, then replaces the activity's BillingManager with a new one
     * before buying.
     */
    @Override
    public void onSuccess() {
        TitleDescriptionActivity.debugMode = false;
        owner.activity.digicaseCallbacks = new BillingManager(owner.activity.appContext);
        owner.activity.digicaseCallbacks.startPurchase(entry);
    }

    /**
     * Nothing is bought on failure. A read link is requested with an empty body and handled by
     * LinkResponseListener.
     */
    @Override
    public void onFailure() {
        TitleDescriptionActivity activity = owner.activity;
        HashMap map = new HashMap<>();
        ApiClient.getInstance(activity.appContext)
                .post("https://api.epaper.example/v2/user/session/generatelink", map,
                        new LinkResponseListener(activity, entry));
    }
}
