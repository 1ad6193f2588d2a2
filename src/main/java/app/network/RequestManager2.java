/*
 * Singleton that puts account requests on VolleyManager's queue. Both public flags start true and
 * can be switched at run time; if either is false, the request is marked not to cache.
 */
package app.network;

import android.content.Context;

import com.android.volley.Request;

/**
 * Queues account requests on the library's queue; with cacheEnabled off they skip Volley's cache.
 */
public final class RequestManager2 {
    private static RequestManager2 instance;
    private final Context context;
    public boolean enabled = true;
    public boolean cacheEnabled = true;

    private RequestManager2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RequestManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager2(context);
        }
        return instance;
    }

    public void addToRequestQueue(Request<?> request, String tag) {
        // For example, enabled true and cacheEnabled false still turns caching off, because either
        // flag being false is enough.
        if (!enabled || !cacheEnabled) {
            request.setShouldCache(false);
        }
        VolleyManager.getInstance(context).addToRequestQueue(request, tag);
    }
}
