package android.wl.paidlib.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The shelf could not say whether the reader owns this issue: the buttons come back and the
 * renew list loads.
 */
public final class ShelfErrorListener implements Response.ErrorListener {
    public final TitleDescriptionActivity activity;

    public ShelfErrorListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.purchaseProgress.setVisibility(View.GONE);
        activity.buttonsLayout.setVisibility(View.VISIBLE);
        activity.loadRenewList();
    }
}
