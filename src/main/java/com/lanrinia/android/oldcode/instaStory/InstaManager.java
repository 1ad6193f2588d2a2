/*
 * Fetches a URL as text through one Volley queue shared by every instance, parses the body with
 * Gson into a list of Post, and reports either the list or an error string to the callback.
 */
package com.lanrinia.android.oldcode.instaStory;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrinia.android.oldcode.instaStory.model.Post;

import java.util.List;

/**
 * Fetches the visual-story feed (a JSON array of posts) and hands it to the caller on the main
 * thread.
 */
public class InstaManager {
    /**
     * Created lazily by queue and then shared by all instances; it is built on the application
     * context, so it does not keep an activity alive.
     */
    private static RequestQueue requestQueue;

    private final Context context;

    /**
     * Synchronized so that two threads cannot both see null and create two queues.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public InstaManager(Context context) {
        this.context = context;
    }

    public void getNewsFeed(InstaFeedCallback callback, String url) {
        queue(context).add(new StringRequest(url, response -> {
            List<Post> list;
            try {
                // A parse failure is sent to error and returns early, so userFeed is never called
                // for a body that fails to parse.
                list = new Gson().fromJson(response, new TypeToken<List<Post>>() {
                }.getType());
            } catch (Exception e) {
                callback.error(e.toString());
                return;
            }
            callback.userFeed(list);
        }, error -> callback.error(String.valueOf(error))));
    }
}
