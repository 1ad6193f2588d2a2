/*
 * Volley success listener that passes the parsed JSONObject straight to the wrapped
 * ApiResponseListener's onResponse, without looking at its status field.
 */
package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Hands a Volley answer to an {@link ApiResponseListener}.
 */
public final class ResponseListener implements Response.Listener<JSONObject> {
    public final ApiResponseListener target;

    public ResponseListener(ApiResponseListener target) {
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) {
        target.onResponse(response);
    }
}
