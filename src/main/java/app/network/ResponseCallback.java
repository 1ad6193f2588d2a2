package app.network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Callback of a {@link JsonLoader} request; the tag names the request that answered.
 */
public interface ResponseCallback {
    void VResponse(JSONObject response, String requestTag);

    void VError(VolleyError error, String requestTag);

    void VPreExecute();
}
