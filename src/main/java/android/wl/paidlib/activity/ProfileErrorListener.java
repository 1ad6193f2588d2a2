package android.wl.paidlib.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The profile could not be read after login; the reader is signed in all the same, so the login
 * screen closes with success.
 */
public final class ProfileErrorListener implements Response.ErrorListener {
    public final SsoLoginActivity activity;

    public ProfileErrorListener(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
