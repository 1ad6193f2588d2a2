/*
 * Volley error callback for the subscription lookup on a title's page: any failure hides the
 * subscription panel, so no partial subscription is shown.
 */
package android.wl.paidlib.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The subscription could not be read: none is shown.
 */
public final class ApiErrorListener implements Response.ErrorListener {
    public final TitleDescriptionActivity activity;

    public ApiErrorListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.subscribeLayout.setVisibility(View.GONE);
    }
}
