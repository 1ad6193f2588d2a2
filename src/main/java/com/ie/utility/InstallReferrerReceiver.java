/*
 * Turns an incoming link into the matching screen. onNewIntent extracts a story id from the URL,
 * applies the saved night mode and starts the article, photo gallery or podcast screen, or starts
 * the home screen when no id is found. For article and election links, the id is the last path
 * segment after the query and any feed or AMP-style suffix are removed; for other links, it is the
 * trailing run of digits. The Context from onReceive is kept in a field and cast to Activity to
 * finish it and set transitions, so those casts need an Activity.
 */
package com.ie.utility;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.MyPodcast;
import activity.ie.com.ieapp.PhotoGalleryDetail;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

public class InstallReferrerReceiver extends BroadcastReceiver {
    /**
     * onReceive sets this before onNewIntent runs, and onNewIntent uses it for every start and
     * cast.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        onNewIntent(intent);
    }

    // Collects the run of digits that ends just before the last character
    private String getStoryId(String str)
    {
        // "…/story-4521/" yields "4521". A string with no digit just before its last character, or
        // shorter than two characters, yields "".
        char[] characters=str.toCharArray();
        String str1="";
        for (int i = characters.length-2; i >=0 ; i--) {
            if(characters[i]>='0' && characters[i]<='9')
            {
                str1=characters[i]+str1;
            }
            else break;
        }
        return str1;
    }

    protected void onNewIntent(Intent intent)
    {
        String str = intent.getDataString();
        Log.e("tag","======================url:"+str);

        if(str!=null)
        {
            String storyId;
            if (str.contains("dailynews.example/article/") || str.contains("dailynews.example/elections/")) {
                // Everything from the first '?' is dropped, so "…/slug-12/?ref=x" becomes
                // "…/slug-12/".
                if(str.contains("?")) str=str.replace(str.substring(str.indexOf("?")),"");
                // A link without a trailing slash gets one, so its slug stays the last segment.
                if(!str.endsWith("/")) str=str+"/";
                // Because each keyword is matched together with its slashes, "/rss/" and "/rss2/"
                // do not match each other.
                String removeString="";
                // The first keyword found as a whole path segment is used and everything from that
                // segment is cut: "…/slug-123/amp/" becomes "…/slug-123/".
                if(str.contains("/lite/"))
                {
                    removeString="lite";
                }
                else if(str.contains("/amp/"))
                {
                    removeString="amp";
                }
                else if(str.contains("/feed/"))
                {
                    removeString="feed";
                }
                else if(str.contains("/rdf/"))
                {
                    removeString="rdf";
                }
                else if(str.contains("/rss/"))
                {
                    removeString="rss";
                }
                else if(str.contains("/rss2/"))
                {
                    removeString="rss2";
                }
                else if(str.contains("/atom/"))
                {
                    removeString="atom";
                }
                if(!removeString.equalsIgnoreCase("")) str=str.substring(0, str.indexOf("/"+removeString+"/")+1);
                // The id is the text between the last two slashes: for "…/article/city/slug-123/"
                // it is "slug-123".
                storyId = str.substring(str.lastIndexOf("/",str.lastIndexOf("/")-1)+1, str.lastIndexOf("/"));
            } else {
                // The trailing digits are read before any query.
                storyId = getStoryId(str.contains("?") ? str.substring(0, str.indexOf("?")) : str);
            }
            // An empty id, whether no slug or no trailing digits were found, sends the user to the
            // home screen instead.
            if(!storyId.equalsIgnoreCase(""))
            {
                // The saved theme is set before any screen starts so that the new screen opens in
                // it.
                if(SharedPrefManager.read("nightmode",false))
                {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                else
                {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                // A link with an id that matches none of the three paths starts no screen, but the
                // activity is still finished after this block.
                if (str.contains("dailynews.example/article/") || str.contains("dailynews.example/elections/")) {
                    Intent openReadPageIntent=new Intent(context,SingleArticlePage.class)
                            .putExtra("id",storyId).putExtra("from","Dynamic Article")
                            .putExtra("source","Dynamic Article");
                    context.startActivity(openReadPageIntent);
                    ((Activity)context).overridePendingTransition(0, 0);

                }
                else if (str.contains("dailynews.example/photos/")) {
                    Intent openStoryDetails=new Intent(context,PhotoGalleryDetail.class);
                    // The id fills both category and photoId, and the full cut link is passed as
                    // well.
                    openStoryDetails.putExtra("category",storyId);
                    openStoryDetails.putExtra("categoryMain","Dynamic Article");
                    openStoryDetails.putExtra("link",str);
                    openStoryDetails.putExtra("photoId",storyId);
                    openStoryDetails.putExtra("from","Dynamic Article");
                    context.startActivity(openStoryDetails);
                    ((Activity)context).overridePendingTransition(0, 0);
                } else if (str.contains("dailynews.example/audio/")) {
                    Intent openStoryDetails=new Intent(context,MyPodcast.class)
                            .putExtra("id",Integer.parseInt(storyId.trim())).putExtra("from","Dynamic Article");
                    context.startActivity(openStoryDetails);
                    ((Activity)context).overridePendingTransition(0, 0);
                }
            }
            else
            {
                Intent parsedIntent = new Intent(context, HomePageActivity.class);
                // CLEAR_TOP reuses a home screen already in the task and closes the activities
                // above it.
                parsedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(parsedIntent);
                ((Activity) context).overridePendingTransition(0, 0);
            }
            ((Activity)context).finish();
        }
        else
        {
            Intent parsedIntent = new Intent(context, HomePageActivity.class);
            parsedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(parsedIntent);
            ((Activity)context).finish();
            ((Activity)context).overridePendingTransition(0, 0);
        }
        try {
            // Tracking runs for every link, whether or not a screen was opened, and any failure is
            // ignored.
            Util.getInstance().setTracker(context, "Deep links");
        } catch (Exception ex) {

        }
    }
}
