/*
 * Receives the backend reply to a cancellation report; the status flag and the error message are
 * read, but neither changes any state or shows anything.
 */
package app.config;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.network.ApiResponseListener;

public final class CancelResponseListener implements ApiResponseListener {
  @Override
  public final void onResponse(JSONObject res) {
    if (res != null) {
      res.toString();
      boolean success = res.optBoolean("status");
    }
  }

  @Override
  public final void onError(VolleyError error) {
    if (error != null && error.getMessage() != null) {
      error.getMessage();

    }
  }
}
