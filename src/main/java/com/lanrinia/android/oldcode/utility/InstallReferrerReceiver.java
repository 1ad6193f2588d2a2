/*
 * onReceive stores the Context in a field and then hands the intent to onNewIntent. onNewIntent
 * reads the intent's data URL and takes a story id from it. Article and election links use their
 * last path segment, and other links use their trailing digits. It then opens the article, photo
 * gallery or podcast screen, or the home screen when there is no URL or no id. After routing, it
 * records a "Deep links" tracker event and ignores any failure there.
 */
package com.lanrinia.android.oldcode.utility;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail;

/**
 * Routes a deep-link URL to the matching screen, in a new task as a receiver must. When the
 * context is an Activity it is also finished without a transition.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    /**
     * onNewIntent uses this field, so it must be set by onReceive before routing starts.
     */
    Context context = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        onNewIntent(intent);
    }

    protected void onNewIntent(Intent intent) {
        String url = intent.getDataString();
        Log.e("tag", "======================url:" + url);
        String type = "";
        if (url != null) {
            String storyId = "";
            if (url.contains("lanrinia.com/article/") || url.contains("lanrinia.com/elections/")) {
                if (url.contains("?")) {
                    // The query runs to the end of the string, so removing that text keeps only
                    // the path: "…/article/india/floods-123/?ref=x" becomes
                    // "…/article/india/floods-123/".
                    url = url.replace(url.substring(url.indexOf("?")), "");
                }
                // The first keyword found wins, and everything from its first occurrence onward is
                // cut off. A keyword counts only as a whole path segment, so "satellite" or
                // "champions" in a slug does not match.
                String segments = url.endsWith("/") ? url : url + "/";
                if (segments.contains("/lite/")) {
                    type = "lite";
                } else if (segments.contains("/amp/")) {
                    type = "amp";
                } else if (segments.contains("/feed/")) {
                    type = "feed";
                } else if (segments.contains("/rdf/")) {
                    type = "rdf";
                } else if (segments.contains("/rss/")) {
                    type = "rss";
                } else if (segments.contains("/rss2/")) {
                    type = "rss2";
                } else if (segments.contains("/atom/")) {
                    type = "atom";
                }
                if (!type.equalsIgnoreCase("")) {
                    // The index comes from segments, but url has the same prefix, so the cut is
                    // valid. "…/article/india/floods-123/amp/" yields
                    // "…/article/india/floods-123/".
                    url = url.substring(0, segments.indexOf("/" + type + "/") + 1);
                } else {
                    // A link without a trailing slash gets one, so its slug stays the last segment.
                    url = segments;
                }
                // start_index is the slash before the last one, so the id is the whole last
                // segment. In "…/india/floods-123/" it is "floods-123", slug included, not only
                // the digits.
                int start_index = url.lastIndexOf("/", url.lastIndexOf("/") - 1);
                storyId = url.substring(start_index + 1, url.lastIndexOf("/"));
            } else {
                // Other URLs take their id from the trailing digits, read before any query.
                storyId = getStoryId(url.contains("?") ? url.substring(0, url.indexOf("?")) : url);
            }
            if (!storyId.equalsIgnoreCase("")) {
                // The saved night-mode setting is applied before launching, so the new screen
                // opens in that theme.
                if (SharedPrefManager.read("nightmode", false))
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                // A non-empty id on a URL that matches none of these paths launches nothing, but
                // the activity is still finished below.
                if (url.contains("lanrinia.com/article/") || url.contains("lanrinia.com/elections/")) {
                    Intent intent_article_detail = new Intent(context, ArticlePaginationDetail.class);
                    intent_article_detail.putExtra("storyID", storyId);
                    intent_article_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_article_detail);
                    if (context instanceof Activity) ((Activity) context).overridePendingTransition(0, 0);
                } else if (url.contains("lanrinia.com/photos/")) {
                    Intent gallery_intent = new Intent(context, PhotoGalleryDetail.class);
                    gallery_intent.putExtra("category", storyId);
                    gallery_intent.putExtra("categoryMain", "Dynamic Article");
                    gallery_intent.putExtra("link", url);
                    gallery_intent.putExtra("photoId", storyId);
                    gallery_intent.putExtra("from", "Dynamic Article");
                    gallery_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(gallery_intent);
                    if (context instanceof Activity) ((Activity) context).overridePendingTransition(0, 0);
                } else if (url.contains("lanrinia.com/audio/")) {
                    Intent podcast = new Intent(context, MyPodcast.class)
                            .putExtra("id", Integer.parseInt(storyId.trim()))
                            .putExtra("from", "Dynamic Article")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(podcast);
                    if (context instanceof Activity) ((Activity) context).overridePendingTransition(0, 0);
                }
            } else {
                Intent home = new Intent(context, HomePageActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(home);
                if (context instanceof Activity) ((Activity) context).overridePendingTransition(0, 0);
            }
            // This runs after the target screen is started, so the routing activity closes only
            // once its replacement is on its way.
            if (context instanceof Activity) ((Activity) context).finish();
        } else {
            // A URL-less intent always lands on the home screen, with clear-top so that an
            // existing home instance is reused.
            Intent home = new Intent(context, HomePageActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
            if (context instanceof Activity) ((Activity) context).finish();
            if (context instanceof Activity) ((Activity) context).overridePendingTransition(0, 0);
        }
        try {
            Util.getInstance().setTracker(context, "Deep links");
        } catch (Exception e) {
        }
    }

    private String getStoryId(String url) {
        String storyId = "";
        char[] chars = url.toCharArray();
        // The scan starts at the second-to-last character, so the last one is never read.
        // "gallery-123/" yields "123", while "gallery-123" yields "12". Codes 48 to 57 are the
        // ASCII digits '0' to '9', and the scan stops at the first non-digit.
        for (int i = chars.length - 2; i >= 0; i--) {
            if (chars[i] >= 48 && chars[i] <= 57)
                storyId = chars[i] + storyId;
            else
                break;
        }
        return storyId;
    }
}
