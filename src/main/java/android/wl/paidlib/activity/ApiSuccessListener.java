/*
 * Fills the title page's subscription panel from a Volley JSON answer, and records the title in
 * SubscriptionStore when a subscription is present.
 */
package android.wl.paidlib.activity;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

import app.auth.SubscriptionStore;
import app.model.SubscriptionInfo;

/**
 * The reader's last active subscription to this title: shown above the plans, and kept for
 * "My Subscriptions".
 */
public final class ApiSuccessListener implements Response.Listener {
    public final TitleDescriptionActivity activity;

    public ApiSuccessListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // Data counts only when status is true; a null answer, a false or missing status, or a
        // missing data object all give null.
        JSONObject data = json == null || !json.optBoolean("status") ? null : json.optJSONObject("data");
        // An empty data object means no subscription, so the panel is hidden just as for a failed
        // answer.
        if (data == null || data.length() == 0) {
            activity.subscribeLayout.setVisibility(View.GONE);
            return;
        }
        SubscriptionInfo info = new SubscriptionInfo(data);
        activity.activeSubscriptionText.setText(info.free ? "Free subscription" : "Active subscription");
        activity.subscriptionPeriodText.setText("Valid till " + info.expiryDate);
        activity.subscribeLayout.setVisibility(View.VISIBLE);
        // Reached only with non-empty data, so the store gains this title only when a subscription
        // was shown.
        SubscriptionStore.add(activity, activity.titleId, activity.titleName, activity.coverUrl);
    }
}
