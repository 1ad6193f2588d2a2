package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Answer of an {@link ApiClient} POST. A listener implements onError or onErrorResponse; either
 * receives the failure.
 */
public interface ApiResponseListener extends Response.ErrorListener {
    void onResponse(JSONObject response);

    default void onError(VolleyError error) {
    }

    @Override
    default void onErrorResponse(VolleyError error) {
        onError(error);
    }
}
