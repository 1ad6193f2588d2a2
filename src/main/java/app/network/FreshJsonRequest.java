/*
 * JSON GET whose headers are rebuilt each time Volley asks for them. The default user agent is
 * always sent; the session key is added only when a context is present and it yields a non-empty
 * key.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.viewerlib.helper.Helper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.SessionHelper;

/**
 * GET request with a {@link org.json.JSONObject} answer, sent with the user agent and, when signed
 * in, the session key.
 */
public class FreshJsonRequest extends JsonObjectRequest {
    public final Context context;

    public FreshJsonRequest(JsonLoader loader, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // Takes the context from the loader and otherwise behaves like the Context constructor.
        this(loader.context, url, listener, errorListener);
    }

    public FreshJsonRequest(Context context, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // A null body makes JsonObjectRequest send the GET without a request body.
        super(Method.GET, url, null, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", Helper.getDefaultUserAgent());
        // A null context, as CacheableJsonRequest passes, skips the session lookup, so the request
        // goes out unsigned in.
        String sessionKey = context == null ? null : SessionHelper.getSessionKey(context);
        if (!TextUtils.isEmpty(sessionKey)) {
            headers.put("session-key", sessionKey);
        }
        return headers;
    }
}
