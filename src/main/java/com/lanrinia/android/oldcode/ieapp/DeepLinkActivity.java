/*
 * Routes an incoming link to a screen and then finishes itself. Article and election links take
 * their story ID from the path segment before the final slash, after the query string and any
 * trailing feed-style segment are cut off; all other links use the trailing digits as the ID. A
 * non-empty ID opens the article, photo gallery or podcast screen according to the link, after the
 * stored night-mode setting is applied. An empty ID or a link-less intent opens the home screen
 * with CLEAR_TOP. The visit is then tracked as "Deep links", with tracking errors swallowed.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

public class DeepLinkActivity extends AppCompatActivity {
    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        onNewIntentCall(getIntent());
    }

    protected void onNewIntentCall(Intent mIntent) {

        String link = mIntent.getDataString();
        String storyID = "";
        if (link != null) {
            if(link.contains("news.example/article/") || link.contains("news.example/elections/")) {
                if (link.contains("?")) {
                    link = link.replace(link.substring(link.indexOf("?")), "");
                }
                String path = link.substring(link.indexOf("/", link.indexOf("//") + 2));
                // A keyword counts only as a whole path segment, so "satellite" or "champions" in
                // a slug does not match.
                String segments = path.endsWith("/") ? path : path + "/";
                String keyword = "lite";
                // The keywords are looked for in the path only, so the host "news.example" does not
                // count as "amp". The first matching keyword wins, and the link is cut at its first
                // occurrence in the path.
                if(segments.contains("/lite/")) {
                    keyword = "lite";
                }else if(segments.contains("/amp/")) {
                    keyword = "amp";
                }else if(segments.contains("/feed/")) {
                    keyword = "feed";
                }else if(segments.contains("/rdf/")) {
                    keyword = "rdf";
                }else if(segments.contains("/rss/")) {
                    keyword = "rss";
                }else if(segments.contains("/rss2/")) {
                    keyword = "rss2";
                }else if(segments.contains("/atom/")) {
                    keyword = "atom";
                }else{
                    keyword = "";
                }
                if(!keyword.equalsIgnoreCase("")){
                    // The start of the path (link length minus path length) plus the keyword's
                    // index in segments plus one keeps everything up to the slash before the
                    // keyword. For the path above, "/amp/" is at 20, so the link becomes
                    // ".../article/x/story-123/".
                    link = link.substring(0, link.length() - path.length() + segments.indexOf("/" + keyword + "/") + 1);
                }

                // The ID is the text between the last two slashes, giving "story-123" above. A
                // link without a trailing slash, such as ".../article/x/story-123", yields "x".
                storyID = link.substring(link.lastIndexOf("/", link.lastIndexOf("/") - 1) + 1, link.lastIndexOf("/"));
            }else{
                storyID = getStoryId(link);
            }
            if (!storyID.equalsIgnoreCase("")) {
                if(SharedPrefManager.read("nightmode", false)){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                // Article and election links are checked first; a non-empty ID on a link matching
                // none of the three kinds launches nothing and the activity just finishes.
                if (link.contains("news.example/article/") || link.contains("news.example/elections/")) {
                    Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                    intent.putExtra("storyID", storyID);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }else if(link.contains("news.example/photos/")){
                    Intent intent = new Intent(mContext, PhotoGalleryDetail.class);
                    intent.putExtra("category", storyID);
                    intent.putExtra("categoryMain", "Dynamic Article");
                    intent.putExtra("link", link);
                    intent.putExtra("photoId", storyID);
                    intent.putExtra("from", "Dynamic Article");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }else if(link.contains("news.example/audio/")){
                    // The audio ID reaches here from getStoryId, so it is all digits and is passed
                    // to the podcast screen as an int.
                    startActivity(new Intent(mContext, MyPodcast.class).putExtra("id", Integer.parseInt(storyID.trim())).putExtra("from","Dynamic Article"));
                    overridePendingTransition(0, 0);
                }
            } else {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            finish();
        } else {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
        try {
            Util.getInstance().setTracker(mContext, "Deep links");
        } catch (Exception e) {
        }
    }

    // Collects the trailing digits of the link, skipping its last character
    private String getStoryId(String link) {
        String storyID = "";
        char[] array = link.toCharArray();
        // Starting at length minus 2 skips a trailing slash: ".../photos/abc-456/" gives "456",
        // while ".../abc-456" gives "45". A link of one character or none gives "".
        for (int b = (array.length - 2); b >= 0; b--) {
            if (array[b] >= '0' && array[b] <= '9') {
                storyID = array[b] + storyID;
            } else {
                break;
            }
        }
        return storyID;
    }
}
