/*
 * Handles the answer to a profile update: the progress HUD closes either way, success shows a
 * toast and calls fetchProfile(true) to reload the form, and failure shows the server's message or
 * a generic one.
 */
package android.wl.paidlib.activity;

import android.widget.Toast;
import android.wl.paidlib.R;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.network.ApiResponseListener;

/**
 * Answer of the profile update: on success the profile is read again into the form.
 */
public final class ProfileUpdateListener implements ApiResponseListener {
    public final SsoProfileActivity activity;

    public ProfileUpdateListener(SsoProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity.progressHud.isShowing()) {
            activity.progressHud.dismiss();
        }
        if (response != null && response.optBoolean("status")) {
            Toast.makeText(activity, R.string.successfully_updated, Toast.LENGTH_SHORT).show();
            activity.fetchProfile(true);
        } else {
            // A null answer or one without an "error" object gives the generic text; otherwise the
            // error's "message" is shown, which is empty if that key is absent.
            JSONObject error = response == null ? null : response.optJSONObject("error");
            Toast.makeText(activity, error != null ? error.optString("message") : "Unable to update profile",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.progressHud.isShowing()) {
            activity.progressHud.dismiss();
        }
        Toast.makeText(activity, "Unable to update profile", Toast.LENGTH_SHORT).show();
    }
}
