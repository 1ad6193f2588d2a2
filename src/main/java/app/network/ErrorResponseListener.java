/*
 * Lets an ApiResponseListener serve as Volley's error listener. The failure goes to its
 * onErrorResponse, whose default implementation forwards to onError.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a Volley failure to an {@link ApiResponseListener}.
 */
public final class ErrorResponseListener implements Response.ErrorListener {
    public final ApiResponseListener target;

    public ErrorResponseListener(ApiResponseListener target) {
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        target.onErrorResponse(error);
    }
}
