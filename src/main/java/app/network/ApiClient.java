/*
 * Singleton front for the store and account calls. Every request is put on VolleyManager's queue
 * with the same retry policy and is tagged with its url. A GET can first drop Volley's stored copy
 * of its url. A POST copies its form fields, turns caching off and routes success and failure to
 * one ApiResponseListener through ResponseListener and ErrorResponseListener.
 */
package app.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's requests to its store and account APIs, on the Volley queue of
 * {@link VolleyManager}. A GET with refresh drops Volley's cached copy first; a POST sends form
 * fields and hands the answer to an {@link ApiResponseListener}.
 */
public final class ApiClient {
    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * building two clients.
     */
    private static ApiClient instance;
    public final Context context;

    private ApiClient(Context context) {
        // The application context is kept, so the singleton holds no reference to the screen that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    public static ApiClient get(Context context) {
        return getInstance(context);
    }

    public void fetch(String url, Response.Listener listener, Response.ErrorListener errorListener, boolean refresh) {
        if (refresh) {
            // Removing the entry stored under the url makes the next answer come from the network,
            // not from Volley's disk cache.
            VolleyManager.getInstance(context).getRequestQueue().getCache().remove(url);
        }
        add(new FreshJsonRequest(context, url, listener, errorListener), url);
    }

    /**
     * fetchClips, request, requestJson and getJson forward unchanged to fetch, and sendRequest
     * does the same to post, so these paths behave identically.
     */
    public void fetchClips(String url, Response.Listener listener, Response.ErrorListener errorListener, boolean refresh) {
        fetch(url, listener, errorListener, refresh);
    }

    public void request(String url, Response.Listener listener, Response.ErrorListener errorListener, boolean refresh) {
        fetch(url, listener, errorListener, refresh);
    }

    public void requestJson(String url, Response.Listener listener, Response.ErrorListener errorListener, boolean refresh) {
        fetch(url, listener, errorListener, refresh);
    }

    public void getJson(String url, Response.Listener listener, Response.ErrorListener errorListener, boolean refresh) {
        fetch(url, listener, errorListener, refresh);
    }

    public void post(String url, Map params, ApiResponseListener listener) {
        // The caller's map is copied into a new HashMap, so later changes to it do not reach the
        // queued request.
        FormJsonRequest request = new FormJsonRequest(context, url, new HashMap<String, String>(params),
                new ResponseListener(listener), new ErrorResponseListener(listener));
        // POST answers are never written to the disk cache.
        request.setShouldCache(false);
        add(request, url);
    }

    public void sendRequest(String url, Map params, ApiResponseListener listener) {
        post(url, params, listener);
    }

    private void add(Request<?> request, String tag) {
        // Each attempt times out after 20000 ms, with one retry and a backoff multiplier of 1.0.
        // The retry's timeout grows by timeout × 1.0, to 40000 ms, so one call can take about a
        // minute before it fails.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
        // Tagging by url lets a caller cancel every pending request for that url with one
        // cancelAll.
        VolleyManager.getInstance(context).addToRequestQueue(request, tag);
    }
}
