package android.wl.paidlib.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The store's collections could not be loaded: the empty state is shown.
 */
public final class MetaErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public MetaErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.noFileLayout.setVisibility(View.VISIBLE);
    }
}
