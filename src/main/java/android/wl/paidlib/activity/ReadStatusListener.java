/*
 * Handles the read-status reply for a title screen. On a true status, a priced title with
 * isPreviewing false goes into preview mode. For a title that is not free, that mode also shows
 * the plan buttons and may resume a pending read-link request or cart add. Any other successful
 * reply switches the screen to read mode. Every path, including a caught exception, hides
 * purchaseProgress, shows buttonsLayout and calls loadRenewList.
 */
package android.wl.paidlib.activity;

import android.view.View;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import app.model.ProductItem;
import app.network.ApiClient;

/**
 * Callback for the read-status check.
 * Switches the title screen between preview and read mode.
 * linkAllowed controls whether the pending purchase or read-link request is continued.
 */
public final class ReadStatusListener implements Response.Listener {
    public final TitleDescriptionActivity activity;
    /**
     * When linkAllowed is false, the read-link request and the cart add are both skipped, even if
     * needsRefresh is set.
     */
    public final boolean linkAllowed;

    public ReadStatusListener(TitleDescriptionActivity act, boolean linkAllowed) {
        activity = act;
        this.linkAllowed = linkAllowed;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jObj = (JSONObject) response;
        try {
            String tag = activity.tagName;
            Objects.toString(jObj);
            // optBoolean gives false for a missing or non-boolean status, which takes the else
            // branch below.
            boolean status = jObj.optBoolean("status");
            if (status) {
                JSONObject data = jObj.optJSONObject("data");
                // Without a data object, isPreviewing keeps whatever value the activity already
                // held.
                if (data != null)
                    activity.isPreviewing = data.optBoolean("result");

                // A price above zero with isPreviewing false gives preview mode; a price of 0.0 or
                // isPreviewing true gives read mode. Example: price 10.0 with result false sets
                // the button text to Preview and hides buyButton.
                if (activity.price > 0.0 && !activity.isPreviewing) {
                    activity.pdfButton.setText("Preview");
                    activity.previewMode = true;
                    activity.buyButton.setVisibility(View.GONE);
                    if (!activity.isFree) {
                        activity.showPlanButtons();
                        if (activity.needsRefresh && linkAllowed) {
                            // loginPending chooses between two steps: requesting a read link for
                            // selectedProductItem, whose reply goes to LinkResponseListener, or
                            // adding to the cart directly.
                            if (activity.loginPending) {
                                ProductItem item = activity.selectedProductItem;
                                HashMap map = new HashMap<>();
                                ApiClient.getInstance(activity.appContext)
                                        .post("https://api.epaper.example/v2/user/session/generatelink", map,
                                                new LinkResponseListener(activity, item));
                            } else {
                                activity.addToCart();
                            }
                        }
                    }
                } else {
                    activity.subButtonsLayout.setVisibility(View.GONE);
                    activity.publicationLayout.setVisibility(View.GONE);
                    activity.pdfButton.setText("Read");
                    activity.previewMode = false;
                    activity.scrollLocked = true;
                    // Only one adapter is notified, and digicaseAdapter takes precedence over
                    // groupAdapter.
                    if (activity.digicaseAdapter != null) {
                        activity.digicaseAdapter.notifyDataSetChanged();
                    } else if (activity.groupAdapter != null) {
                        activity.groupAdapter.notifyDataSetChanged();
                    }
                    activity.buyButton.setVisibility(View.GONE);

                }

                activity.purchaseProgress.setVisibility(View.GONE);
                activity.buttonsLayout.setVisibility(View.VISIBLE);

                tag = activity.tagName;
            } else {
                activity.purchaseProgress.setVisibility(View.GONE);
                activity.buttonsLayout.setVisibility(View.VISIBLE);

            }

            tag = activity.tagName;
            activity.loadRenewList();
        } catch (Exception e) {
            // A null response fails with a NullPointerException inside the try, and this block
            // still restores the buttons and reloads the renew list.
            String tag = activity.tagName;
            activity.loadRenewList();
            activity.purchaseProgress.setVisibility(View.GONE);
            activity.buttonsLayout.setVisibility(View.VISIBLE);

        }
    }
}
