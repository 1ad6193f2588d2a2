/*
 * Handles the answer to a profile picture upload: success moves on to updateProfileData, anything
 * else ends in the failure path.
 */
package android.wl.paidlib.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.network.ApiResponseListener;

/**
 * Answer of the profile picture upload: on success the rest of the form is saved too.
 */
public final class ImageUploadListener implements ApiResponseListener {
    public final SsoProfileActivity activity;

    public ImageUploadListener(SsoProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null && response.optBoolean("status")) {
            activity.updateProfileData();
            return;
        }
        // A null or false-status answer reuses onError with no VolleyError, which closes the
        // progress HUD and shows the upload toast.
        onError(null);
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.progressHud.isShowing()) {
            activity.progressHud.dismiss();
        }
        Toast.makeText(activity, "Unable to upload the picture", Toast.LENGTH_SHORT).show();
    }
}
