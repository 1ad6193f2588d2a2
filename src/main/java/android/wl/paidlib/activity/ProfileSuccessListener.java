/*
 * Handles the profile fetched after login: a true-status answer with a data object is saved
 * through PreferenceHelper, and either way the progress dialog closes and the login screen
 * finishes with RESULT_OK.
 */
package android.wl.paidlib.activity;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

import app.prefs.PreferenceHelper;

/**
 * The signed-in reader's profile arrived after login: it is kept, and the login screen closes
 * with success.
 */
public final class ProfileSuccessListener implements Response.Listener {
    public final SsoLoginActivity activity;

    public ProfileSuccessListener(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        JSONObject data = json == null || !json.optBoolean("status") ? null : json.optJSONObject("data");
        if (data != null) {
            PreferenceHelper prefs = new PreferenceHelper(activity);
            // optString gives an empty string for a missing key, so absent fields are passed on as
            // empty strings rather than skipped.
            prefs.saveEmail(data.optString("email"));
            prefs.saveProfile(data.optString("first_name"), data.optString("last_name"), data.optString("mobile_number"),
                    data.optString("image"), data.optString("gender"), data.optString("country_name"),
                    data.optString("dob"), data.optString("about"));
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The incoming intent is returned as the result data.
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
