package app.network;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;

/**
 * The library's one Volley request queue.
 */
public final class VolleyManager {
    public static final String TAG = "VolleyManager";
    private static VolleyManager instance;
    private final RequestQueue requestQueue;

    private VolleyManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public void addToRequestQueue(Request<?> request, String tag) {
        request.setTag(tag == null || tag.isEmpty() ? TAG : tag);
        requestQueue.add(request);
    }

    /**
     * The body Volley keeps for a GET of this url, or null.
     */
    public String getCachedResponse(String url, Context context) {
        Cache.Entry entry = requestQueue.getCache().get(url);
        return entry == null || entry.data == null ? null : new String(entry.data, StandardCharsets.UTF_8);
    }
}
