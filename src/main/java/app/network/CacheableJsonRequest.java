package app.network;

import com.android.volley.Response;

/**
 * GET request whose answer {@link JsonLoader} also keeps for offline use.
 */
public final class CacheableJsonRequest extends FreshJsonRequest {
    public CacheableJsonRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super((android.content.Context) null, url, listener, errorListener);
    }
}
