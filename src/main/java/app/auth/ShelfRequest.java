package app.auth;

import com.android.volley.Response;

import app.network.FreshJsonRequest;

/**
 * GET of the reader's archived shelf, sent with the session key.
 */
public final class ShelfRequest extends FreshJsonRequest {
    public ShelfRequest(ResponseHandler handler, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(handler.activity, url, listener, errorListener);
    }
}
