package android.wl.paidlib.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The profile could not be read: the form keeps the stored values.
 */
public final class ProfileFetchErrorListener implements Response.ErrorListener {
    public final SsoProfileActivity activity;

    public ProfileFetchErrorListener(SsoProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.progressHud.isShowing()) {
            activity.progressHud.dismiss();
        }
    }
}
