/*
 * Adjusts MoEngage push handling: a stored user toggle can suppress notifications, and a tapped
 * notification's payload is turned into an in-app destination. onHandleRedirection picks one
 * target from the payload in a fixed key priority. It passes links and screen keywords to
 * notificationRedirection, which opens HomePageActivity on a specific post, hands a short-link to
 * the system, loads the URL in the app's webview, or maps a keyword to a screen. Every launch sets
 * FLAG_ACTIVITY_CLEAR_TOP, and exceptions in either redirect method are caught and end the call
 * without navigating.
 */
package com.ie.moEngage;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.SplashActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.ie.utility.Util;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomPushMessageListener extends PushMessageListener {
    /**
     * Assigned only inside isNotificationRequired, each time it runs.
     */
    SharedPreferences sp_notification;
    SharedPreferences.Editor edit;

    @Override
    public void onNotificationReceived(Context context, Bundle payload) {
        // Delegating first keeps the library's default handling of the push.
        super.onNotificationReceived(context, payload);

        // Bundle.getString returns null for values that are not strings, so such keys map to null
        // here.
        HashMap  notification_map = new HashMap();


        for (String key : payload.keySet()) {
            notification_map.put(key, payload.getString(key));
        }

    }

    @Override
    public boolean isNotificationRequired(Context context, Bundle payload) {
        // The library's verdict comes first: the user toggle can only turn a wanted notification
        // off, never turn a rejected one on.
        boolean isNotificationRequired = super.isNotificationRequired(context, payload);


        if (isNotificationRequired){

            // Mode 0 is MODE_PRIVATE; a missing notification_on_off entry counts as on, so users
            // who never changed the setting still get notifications.
            sp_notification  =  context.getSharedPreferences("notification_save",0);
            edit =sp_notification.edit();
            boolean notification_on = sp_notification.getBoolean("notification_on_off",true);

            return notification_on;
        }


        return isNotificationRequired;
    }

    @Override
    public void onNotificationCleared(Context context, Bundle payload) {
        super.onNotificationCleared(context, payload);

    }

    @Override
    public void onHandleRedirection(Activity activity, Bundle payload) {


        try {

            // The else-if chain below fills only one of these, so the real priority is set there:
            // redirection screen, then post type, then web URL, then the library's navigation
            // action.
            String gcm_webUlr ="", screen_type ="", navigationUrl="",post_type="",post_id="";

            if((payload.get("redirection_screen") != null && !payload.get("redirection_screen").toString().equalsIgnoreCase(""))
                    || (payload.get("Redirection_screen") != null && !payload.get("Redirection_screen").toString().equalsIgnoreCase(""))){

                // The lowercase key wins when both spellings carry a value.
                if(payload.get("redirection_screen") != null && !payload.get("redirection_screen").toString().equalsIgnoreCase("")) {

                    screen_type = payload.get("redirection_screen").toString();

                }else{

                    screen_type = payload.get("Redirection_screen").toString();

                }

            }else if(payload.get("post_type") != null && !payload.get("post_type").toString().equalsIgnoreCase("")){

                post_type = payload.get("post_type").toString();
                // post_id is read without a check; if it is absent, String.valueOf gives the text
                // "null".
                post_id = String.valueOf(payload.get("post_id"));

            }else if(payload.get("gcm_webUrl") != null && !payload.get("gcm_webUrl").toString().equalsIgnoreCase("")){

                gcm_webUlr = payload.get("gcm_webUrl").toString();

            }else if(payload.get("moe_navAction") != null && !payload.get("moe_navAction").toString().equalsIgnoreCase("")
                    && !((NavigationAction) payload.get("moe_navAction")).navigationUrl.equalsIgnoreCase("")){

                // A moe_navAction of another type throws ClassCastException in the condition
                // above, which the outer catch absorbs, so nothing opens.
                navigationUrl=((NavigationAction) payload.get("moe_navAction")).navigationUrl;
            }



            // Screen keywords, web URLs and navigation URLs all go through
            // notificationRedirection, which tells URLs from keywords itself.
            if(!screen_type.equalsIgnoreCase("")){

                notificationRedirection(activity, screen_type);

            }else if(!gcm_webUlr.equalsIgnoreCase("")){

                notificationRedirection(activity, gcm_webUlr);

            }else if(navigationUrl != null && !navigationUrl.equalsIgnoreCase("")){

                notificationRedirection(activity, navigationUrl);

            }else if(!post_type.equalsIgnoreCase("")){

                // A post named directly in the payload skips URL parsing and opens
                // HomePageActivity with its type and id as sent.
                Intent intent = new Intent(activity, HomePageActivity.class);
                intent.putExtra("from", "notification_type");
                intent.putExtra("postType",post_type);
                intent.putExtra("postId",post_id);
                // If HomePageActivity is already in the task, CLEAR_TOP removes the activities
                // above it rather than stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);

            }

        }catch (Exception e){
            // Any failure while reading the payload or starting an activity is only logged, and
            // the tap then opens nothing.
            e.printStackTrace();
        }
    }

    /**
     * A valid URL is first searched for a section and a post id of more than five digits; if both
     * are found the post opens natively, otherwise the URL goes out as a short-link or into the
     * webview. Strings that are not valid URLs, including bare keywords, go to the keyword switch
     * at the end.
     */
    private void notificationRedirection(Activity activity, String str_link) {


        // The empty catch at the end means any exception here stops the method silently.
        try{
            if (!str_link.equalsIgnoreCase("") && URLUtil.isValidUrl(str_link)) {

                String post_type = "";
                String lastPart ="";

                // Text after the last '-', minus a trailing '/'. For example,
                // ".../some-title-1234567/" gives "1234567". If the last '-' is the final
                // character, the result is empty.
                lastPart =  str_link.substring(str_link.lastIndexOf("-")+1, str_link.endsWith("/") ? str_link.length()-1 : str_link.length());

                // A numeric tail longer than five digits is taken as the post id; anything else
                // falls back to the last path segment. String.split drops trailing empty strings,
                // so ".../videos/clip-x/" yields "clip-x" rather than an empty segment.
                if(lastPart.length() > 5 && Util.isNumeric(lastPart)){

                }else{
                    String[] ls_link = str_link.split("/");
                    lastPart =  ls_link[ls_link.length-1];
                }


                // Sections are matched by substring anywhere in the link, in this order, and the
                // first match wins; "/article" also matches "/articles". A link matching none
                // leaves post_type empty and is treated as a plain URL below.
                if(str_link.contains("/audio")){

                    // Podcasts keep whatever lastPart was found above; the digit scan is done only
                    // for videos.
                    post_type = "podcasts";

                }else if (str_link.contains("/videos") || str_link.contains("/news-video")) {

                    if(lastPart.length() > 5 && Util.isNumeric(lastPart)){

                        post_type = "videos";
                    }else{

                        // Take digit runs longer than five, stopping at the first shorter one
                        Pattern pattern = Pattern.compile("\\d+");
                        // For ".../videos/1234567/clip-x/", lastPart is "clip-x", so the scan
                        // finds "1234567" and uses it. Digits anywhere in the link count, so an
                        // earlier short run such as "/12/" stops the scan before a later long id.
                        Matcher matcher = pattern.matcher(str_link);
                        while (matcher.find()) {
                            String digits = matcher.group();
                            if(digits.length() > 5){

                                lastPart = matcher.group();
                            }else{
                                break;
                            }
                        }
                        // Set even when no long digit run was found; the check below then sends
                        // the link to the fallback branch.
                        post_type = "videos";

                    }

                } else if (str_link.contains("/photos") || str_link.contains("/picture-gallery")) {

                    post_type = "photos";

                } else if (str_link.contains("/article")) {

                    post_type = "articles";

                }

                // Opening natively needs both a recognised section and a numeric id longer than
                // five digits: "12345" fails, "123456" passes.
                if(!post_type.equalsIgnoreCase("") && lastPart !=null && !lastPart.equalsIgnoreCase("") && lastPart.length() > 5 && Util.isNumeric(lastPart)){


                    Intent intent = new Intent(activity, HomePageActivity.class);
                    intent.putExtra("from", "notification_type");
                    intent.putExtra("postType",post_type);
                    intent.putExtra("postId",lastPart);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);


                }else{

                    // Links under the fixed short-link prefix are handed to the system with
                    // ACTION_VIEW, so the activity registered for them resolves the target.
                    if (str_link.startsWith("https://links.newsapp.example/")){

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str_link));
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);

                    }else if(URLUtil.isValidUrl(str_link)){

                        // Any other valid URL is shown inside the app through HomePageActivity's
                        // webview mode.
                        Intent intent = new Intent(activity, HomePageActivity.class);
                        intent.putExtra("from", "webview");
                        intent.putExtra("notification_webview_url",str_link); // Set webview url
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);

                    }else {

                        Intent intent = null;

                        switch (str_link.toLowerCase()) {
                            case "story_play":
                                intent = new Intent(activity, SplashActivity.class);
                                intent.putExtra("from", "story_play");
                                break;
                            case "epaper_tab":
                                intent = new Intent(activity, HomePageActivity.class);
                                intent.putExtra("from", "epaper_tab");
                                break;
                            case "subscribe_tab":
                                intent = new Intent(activity, HomePageActivity.class);
                                intent.putExtra("from", "subscribe_tab");
                                break;
                            case "saved_tab":
                                intent = new Intent(activity, SplashActivity.class);
                                intent.putExtra("from", "saved_tab");
                                break;
                            case "customize_tab_section":
                                intent = new Intent(activity, SplashActivity.class);
                                intent.putExtra("from", "customize_tab_section");
                                break;
                            case "customize_tab_city":
                                intent = new Intent(activity, SplashActivity.class);
                                intent.putExtra("from", "customize_tab_city");
                                break;
                            case "brief":
                                intent = new Intent(activity, SplashActivity.class);
                                intent.putExtra("from", "brief");
                                break;
                            case "webview":
                                intent = new Intent(activity, HomePageActivity.class);
                                intent.putExtra("from", "webview");
                                intent.putExtra("notification_webview_url",str_link); // Set webview url
                                break;
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);

                    }
                }

            }else{

                // Reached for empty strings and strings URLUtil rejects, which includes bare
                // screen keywords such as "brief".
                if(URLUtil.isValidUrl(str_link)){

                    Intent intent = new Intent(activity, HomePageActivity.class);
                    intent.putExtra("from", "webview");
                    intent.putExtra("notification_webview_url",str_link); // Set webview url
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);

                }else if (str_link.startsWith("https://links.newsapp.example/")){

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str_link));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);

                }else {


                    Intent intent = null;

                    // Keywords are matched after lowercasing, so "Epaper_Tab" works. Keywords not
                    // listed leave intent null, the addFlags call below throws into the empty
                    // catch, and nothing opens.
                    switch (str_link.toLowerCase()) {
                        case "story_play":
                            // Some keywords start at SplashActivity and others at
                            // HomePageActivity; both receive the keyword itself as the "from"
                            // extra.
                            intent = new Intent(activity, SplashActivity.class);
                            intent.putExtra("from", "story_play");
                            break;
                        case "epaper_tab":
                            intent = new Intent(activity, HomePageActivity.class);
                            intent.putExtra("from", "epaper_tab");
                            break;
                        case "subscribe_tab":
                            intent = new Intent(activity, HomePageActivity.class);
                            intent.putExtra("from", "subscribe_tab");
                            break;
                        case "saved_tab":
                            intent = new Intent(activity, SplashActivity.class);
                            intent.putExtra("from", "saved_tab");
                            break;
                        case "customize_tab_section":
                            intent = new Intent(activity, SplashActivity.class);
                            intent.putExtra("from", "customize_tab_section");
                            break;
                        case "customize_tab_city":
                            intent = new Intent(activity, SplashActivity.class);
                            intent.putExtra("from", "customize_tab_city");
                            break;
                        case "brief":
                            intent = new Intent(activity, SplashActivity.class);
                            intent.putExtra("from", "brief");
                            break;
                        case "webview":
                            intent = new Intent(activity, HomePageActivity.class);
                            intent.putExtra("from", "webview");
                            intent.putExtra("notification_webview_url",str_link); // Set webview url
                            break;
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);

                }
            }

        }catch (Exception e){

        }

    }

}
