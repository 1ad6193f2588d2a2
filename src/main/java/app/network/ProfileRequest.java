/*
 * Issues a GET for the user profile and returns the JSON object to the given listeners. getHeaders
 * adds a user agent and, when the stored session key is non-empty, a session-key header read
 * through the owning ApiClient's context.
 */
package app.network;

import android.text.TextUtils;

import com.android.viewerlib.helper.Helper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.SessionHelper;

/**
 * This class extends the {@link JsonObjectRequest}.
 */
public final class ProfileRequest extends JsonObjectRequest{

    public final HashMap headers;
    public final ApiClient owner;

    public ProfileRequest(ApiClient apiClient, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.GET, "https://api.publisher.example/v2/user/profile/get/", null, listener, errorListener);
        headers = null;
        owner = apiClient;
    }

    /**
     * Passing some request headers
     *
     * */
    @Override
    public Map getHeaders() {
        // The constructor sets headers to null, so this branch is skipped and a new map is built
        // on each call.
        if(headers!=null){
            return headers;
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", Helper.getDefaultUserAgent());
        String sessionKey = SessionHelper.getSessionKey(owner.context);
        if(!(sessionKey==null || TextUtils.isEmpty(sessionKey))){
            headers.put("session-key", sessionKey);
        }
        return headers;
    }
}
