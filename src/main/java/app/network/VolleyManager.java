/*
 * Builds one RequestQueue on first use and hands it out. It uses a DiskBasedCache in the "volley"
 * folder of the app's cache dir and a HurlStack network, and starts it at once. addToRequestQueue
 * tags each request so it can be cancelled later. getCachedResponse reads a stored body from the
 * same cache.
 */
package app.network;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * The library's one Volley request queue (a disk cache and HttpURLConnection, as Volley sets up
 * for current Android).
 */
public final class VolleyManager {
    public static final String TAG = "VolleyManager";
    private static VolleyManager instance;
    private final RequestQueue requestQueue;

    private VolleyManager(Context context) {
        // Only the first caller's context picks the cache folder; later getInstance calls ignore
        // their context.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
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
        // Requests with a null or empty tag all share TAG, so cancelAll(TAG) cancels every
        // untagged request at once.
        request.setTag(tag == null || tag.isEmpty() ? TAG : tag);
        requestQueue.add(request);
    }

    /**
     * The body Volley keeps for a GET of this url, or null.
     */
    public String getCachedResponse(String url, Context context) {
        Cache.Entry entry = requestQueue.getCache().get(url);
        // A missing entry or entry without data gives null; otherwise the stored bytes are read as
        // UTF-8.
        return entry == null || entry.data == null ? null : new String(entry.data, StandardCharsets.UTF_8);
    }
}
