/*
 * Customizes push notification handling: it shows a notification only when a saved preference
 * allows it, and on a click it turns payload fields into an activity launch. A click reads the
 * fields through getPayloadString, and handleNotificationClick picks a target. A redirection value
 * that is a valid URL opens a post or a web view; any other value is matched as a keyword in
 * notificationSwitch. When no redirection value is present, a bare post type opens that post on
 * the home page.
 */
package com.lanrinia.android.oldcode.moEngage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.kotlin.constnt.UtilityConstants;
import com.lanrinia.android.splash.SplashActivity;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.push.PushMessageListener;

public class CustomPushMessageListener extends PushMessageListener {

    @Override
    public boolean isNotificationRequired(Context context, Bundle payload) {
        // The preference is read only when the base class would already show the notification; it
        // defaults to true, so notifications appear until the user turns them off.
        if (super.isNotificationRequired(context, payload)) {
            SharedPreferences preferences = context.getSharedPreferences("notification_save", Context.MODE_PRIVATE);
            return preferences.getBoolean("notification_on_off", true);
        }
        return false;
    }

    @Override
    public void onNotificationCleared(Context context, Bundle payload) {
        super.onNotificationCleared(context, payload);
        // The payload is emptied only after the base class has handled the clear.
        payload.clear();
    }

    @Override
    protected void onPostNotificationReceived(Context context, Bundle payload) {
        super.onPostNotificationReceived(context, payload);
    }

    @Override
    public void onNotificationClick(Activity activity, Bundle payload) {
        super.onNotificationClick(activity, payload);

        // Retrieve the notification type and share content from the Bundle
        String notificationType = getPayloadString(payload, "redirection_screen", "Redirection_screen");
        // Each field is looked up under a lowercase key first, then a capitalised one.
        String city = getPayloadString(payload, "city_name", "City_name");
        String type = getPayloadString(payload, "post_type");
        // When post_id is absent, String.valueOf turns the null into the text "null", not an empty
        // string.
        String id = String.valueOf(payload.get("post_id"));
        String shareUrl = getPayloadString(payload, "gcm_webUrl");
        // The value must be a NavigationAction or absent; any other type makes the cast throw.
        NavigationAction navigationAction = (NavigationAction) payload.get("moe_navAction");
        String navigationUrl = (navigationAction != null) ? navigationAction.navigationUrl : "";

        // Handle different notification cases
        if (!notificationType.isEmpty() || !shareUrl.isEmpty() || !navigationUrl.isEmpty() || !type.isEmpty()) {
            handleNotificationClick(activity, type, id, notificationType, shareUrl, navigationUrl, city);
        }
    }

    /**
     * Returns the first key whose value is a String and skips values of other types; it returns ""
     * when none match, so callers test isEmpty() instead of checking for null.
     */
    private String getPayloadString(Bundle payload, String... keys) {
        for (String key : keys) {
            Object value = payload.get(key);
            if (value instanceof String) {
                return (String) value;
            }
        }
        return "";
    }

    private void handleNotificationClick(Activity activity, String type, String id, String notificationType, String shareUrl, String navigationUrl, String city) {
        if (!notificationType.isEmpty() || !shareUrl.isEmpty() || !navigationUrl.isEmpty()) {
            // The order of precedence is redirection_screen, then gcm_webUrl, then the navigation
            // URL. For example, with the first two empty and only a navigation URL set, that URL
            // becomes the redirection value.
            notificationType = notificationType.isEmpty() ? (shareUrl.isEmpty() ? navigationUrl : shareUrl) : notificationType;
            notificationRedirection(activity, notificationType, city);
        } else if (!type.isEmpty()) {
            // The post type is used only when all three redirection values are empty.
            startHomeActivity(activity, "notification_type", type, id);
        }
    }

    private void startHomeActivity(Activity activity, String from, String postType, String postId) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("postType", postType);
        intent.putExtra("postId", postId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private void notificationRedirection(Activity context, String notificationType, String city) {
        // A valid URL is parsed for a post id and type; any other value, including an empty one,
        // is handled as a keyword.
        if (!notificationType.isEmpty() && URLUtil.isValidUrl(notificationType)) {
            String id = UtilityConstants.extractPostId(notificationType);
            String type = UtilityConstants.extractPostType(notificationType);

            // If the URL holds a usable post type and id, that post opens; otherwise the whole URL
            // is passed to the home page to show in a web view.
            if (UtilityConstants.isValidPostTypeAndId(type, id)) {
                handleNotificationRedirection(context, id, type);
            } else {
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("from", "webview");
                intent.putExtra("notification_webview_url", notificationType);
                context.startActivity(intent);
            }
        } else {
            // The value is lower-cased so that, for example, "Saved_Tab" matches the "saved_tab"
            // case.
            notificationSwitch(context, notificationType.toLowerCase(), city);
        }
    }

    private void notificationSwitch(Activity context, String notificationType, String city) {
        Intent intent;

        switch (notificationType) {
            case "city":
                intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("from", "city_widget");
                intent.putExtra("city_name", city);
                break;

            case "saved_tab":
            case "subscribe_tab":
            case "epaper_tab":
                intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("from", notificationType);
                break;

            case "customize_tab_section":
            case "customize_tab_city":
            case "brief":
            case "story_play":
                // These keywords go through the splash screen rather than straight to the home
                // page.
                intent = new Intent(context, SplashActivity.class);
                intent.putExtra("from", notificationType);
                break;

            case "webview":
                intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("from", "webview");
                intent.putExtra("notification_webview_url", notificationType);
                break;

            // An unknown keyword is passed through unchanged as "from"; an empty one sets both
            // extras to "".
            default:
                intent = new Intent(context, HomePageActivity.class);
                if (!notificationType.isEmpty()) {
                    intent.putExtra("from", notificationType);
                } else {
                    intent.putExtra("from", "");
                    intent.putExtra("notification_webview_url", "");
                }
                break;
        }

        // Unlike the post-opening paths, which only clear activities above the target, this starts
        // a fresh task and clears the existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets the same extras and flag as startHomeActivity does when called with
     * "notification_type".
     */
    private void handleNotificationRedirection(Activity context, String id, String type) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("from", "notification_type");
        intent.putExtra("postType", type);
        intent.putExtra("postId", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
