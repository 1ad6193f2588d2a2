package com.ie.utility;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.MyPodcast;
import activity.ie.com.ieapp.PhotoGalleryDetail;
import activity.ie.com.ieapp.SingleArticlePage;
import activity.ie.com.ieapp.VideoDetailPage;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ie.JsonParser.AdsItemHome;
import com.ie.JsonParser.AuthorsFollowList;
import com.ie.JsonParser.WelcomePopupHome;
import com.ie.bean.CategoriesBean;
import com.ie.bean.ItemModelStory;
import com.ie.epaper.models.Renewal;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers for followed authors, analytics events, ad codes and JSON cached through
 * SharedPrefManager. Only the analytics methods without static need getInstance.
 */
public class Util {

    /**
     * Must match the request code checked in onRequestPermissionsResult.
     */
    public static final int GPS_REQUEST_CODE = 1000;
    public static Util utility = null;
    private static Tracker track;
    private static String pluuid, uuid;

    public static Util getInstance() {
        if (utility == null) {
            utility = new Util();
        }
        return utility;
    }


    /**
     * Returns true only when the permission is already granted. Otherwise it requests it and
     * returns false. The answer arrives later in the activity's onRequestPermissionsResult with
     * GPS_REQUEST_CODE. The context must be an Activity because of the cast.
     */
    public static boolean handleGPSPermissions(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, GPS_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * True for large and xlarge screens. The masked size class is ordered small 1, normal 2, large
     * 3, xlarge 4.
     */
    public static boolean DeviceType(Context ct) {
        return (ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Followed authors are stored as one comma-joined string with a trailing comma, e.g. "a,b,".
     * split drops trailing empty strings, so that reads back as [a, b]. Only the first exact,
     * case-sensitive match of the trimmed name is removed. Removing the last author writes an
     * empty string.
     */
    static void removeFollowedAuthor(String authorDisplayName) {
        List<String> users = new ArrayList<>();
        String savedUsers = SharedPrefManager.read("authors_followed", "");

        // The guard is needed because "".split(",") yields one empty string, not an empty array.
        if (!savedUsers.equalsIgnoreCase("")) {
            Collections.addAll(users, savedUsers.split(","));
        }
        users.remove(authorDisplayName.trim());
        StringBuilder usersCommaName = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            usersCommaName.append(users.get(i)).append(",");
        }
        // Two writes in a row; the value left stored is the second one.
        SharedPrefManager.write("authors_followed", "");
        SharedPrefManager.write("authors_followed", usersCommaName.toString());
    }

    static void clearFollowedAuthor() {
        try {
            SharedPrefManager.write("authors_followed", "");

        } catch (Exception e) {
        }


    }

    /**
     * Appends only when the trimmed name is not already present. The check is case-sensitive, so
     * "Abc" and "abc" are stored as two entries. The order of following is preserved.
     */
    static void saveFollowedAuthor(String authorDisplayName) {


        //First check if author has been followed already
        List<String> users = new ArrayList<>();
        String savedUsers = SharedPrefManager.read("authors_followed", "");
        if (!savedUsers.equalsIgnoreCase("")) {
            Collections.addAll(users, savedUsers.split(","));
        }

        if (!users.contains(authorDisplayName.trim())) {
            users.add(authorDisplayName.trim());
            StringBuilder usersCommaName = new StringBuilder();
            for (int i = 0; i < users.size(); i++) {
                usersCommaName.append(users.get(i)).append(",");
            }
            SharedPrefManager.write("authors_followed", "");
            SharedPrefManager.write("authors_followed", usersCommaName.toString());
        }


    }

    public static List<String> getFollowedAuthors() {


        List<String> users = new ArrayList<>();
        String savedUsers = SharedPrefManager.read("authors_followed", "");

        if (!savedUsers.equalsIgnoreCase("")) {
            Collections.addAll(users, savedUsers.split(","));
        }

        return users;
    }


    /**
     * Reads only the first group of the cached follow list. It matches user_nicename ignoring
     * case, using the name as given without trimming. Any failure, including malformed JSON,
     * returns "".
     */
    public static String getAuthorName(String authorDisplayName) {
        try {
            AuthorsFollowList authorsFollowList = getAuthorsFollowList();
            if (authorsFollowList != null)
                if (authorsFollowList.getAuthorsFollowList().size() > 0) {
                    for (int i = 0; i < authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().size(); i++) {
                        if (authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_nicename().equalsIgnoreCase(authorDisplayName)) {
                            return authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_name();
                        }
                    }

                }
        } catch (Exception e) {
            return "";
        }
        return "";

    }

    /**
     * Same lookup as getAuthorName, but the argument is trimmed before comparing.
     */
    public static String getAuthorId(String authorDisplayName) {
        try {
            AuthorsFollowList authorsFollowList = getAuthorsFollowList();
            if (authorsFollowList != null)
                if (authorsFollowList.getAuthorsFollowList().size() > 0) {
                    for (int i = 0; i < authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().size(); i++) {
                        if (authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_nicename().equalsIgnoreCase(authorDisplayName.trim())) {
                            return authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_id();
                        }
                    }

                }
        } catch (Exception e) {
            return "";
        }
        return "";

    }

    /**
     * Returns an empty list when no follow-list JSON is cached, and null on any exception. An
     * empty outer list makes get(0) throw, so that case also returns null. Callers must handle
     * both results.
     */
    public static List<String> followedAuthorsList() {
        try {
            List<String> update = new ArrayList<>();
            AuthorsFollowList authorsFollowList = getAuthorsFollowList();
            if (authorsFollowList != null)
                for (int i = 0; i < authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().size(); i++) {
                    update.add(authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_nicename());
                }
            return update;
        } catch (Exception excep) {
            return null;
        }

    }

    /**
     * Unlike save and remove, this comparison ignores case. The argument is trimmed but the stored
     * entries are not.
     */
    public static boolean isAuthorFollowed(String authorDisplayName) {
        try {

            List<String> users = new ArrayList<>();
            String savedUsers = SharedPrefManager.read("authors_followed", "");

            Collections.addAll(users, savedUsers.split(","));
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).equalsIgnoreCase(authorDisplayName.trim())) {
                    return true;
                }
            }

            //Not followed yet
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * True when the author appears in the first group of the cached follow-list feed.
     */
    public static boolean isFollowVisible(String authorDisplayName) {
        try {
            AuthorsFollowList authorsFollowList = getAuthorsFollowList();
            if (authorsFollowList != null)
                if (authorsFollowList.getAuthorsFollowList().size() > 0) {
                    for (int i = 0; i < authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().size(); i++) {
                        if (authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_nicename().equalsIgnoreCase(authorDisplayName.trim())) {
                            return true;
                        }
                    }

                }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns a string, not a boolean. "yes" gives "true", "no" gives "false", and anything else,
     * including null, gives "".
     */
    public static String checkIfPaywall(String PaywallEnable) {
        try {
            if (PaywallEnable.equalsIgnoreCase("yes")) {
                return "true";
            }
            if (PaywallEnable.equalsIgnoreCase("no")) {
                return "false";
            }

        } catch (Exception e) {
        }
        return "";
    }

    public static String checkIfPremium(String isPremiumArticle) {
        try {
            if (!isPremiumArticle.equalsIgnoreCase("yes")) {
                return "true";
            }
            if (!isPremiumArticle.equalsIgnoreCase("no")) {
                return "false";
            }

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The first call fixes the id as "<id>_<millis>", e.g. "abc_12345". Later calls return that
     * value and ignore their argument until resetSessionId. It is kept separate from the value
     * made by generateSessionIdUUID.
     */
    public static String generateSessionIdPLUUID(String id) {
        try {
            if (pluuid == null) {
                pluuid = id + "_" + System.currentTimeMillis();
            }

            return pluuid;
        } catch (Exception e) {
            return "";
        }
    }

    public static String generateSessionIdUUID(String id) {
        try {
            if (uuid == null) {
                uuid = id + "_" + System.currentTimeMillis();
            }
            return uuid;
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * After this, the next generate call builds a fresh id from the current time.
     */
    public static void resetSessionId() {
        try {
            uuid = null;
            pluuid = null;
        } catch (Exception e) {
        }

    }

    /**
     * Formatter.formatIpAddress handles IPv4 only. Any failure returns "".
     */
    @SuppressWarnings("deprecation")
    public static String getIPaddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static void userProfile(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("notification_save", 0);

            HashMap<String, String> userDetails = new HashMap<>();
            userDetails.put("Identity", com.ie.epaper.Util.Util.getDeviceId(context));
            // A missing preference counts as push enabled.
            if (prefs.getBoolean("notification_on_off", true)) {

                userDetails.put("MSG-push", "TRUE");
            } else {
                userDetails.put("MSG-push", "FALSE");
            }

            userDetails.put("Platform", "Android");
            userDetails.put("User Language", "English");

        } catch (Exception eer) {
        }

    }

    public static void redirectToPlayStore(Context context) {
        try {
            Intent playApp = new Intent(Intent.ACTION_VIEW);
            try {
                playApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanrinia.android"));
            } catch (ActivityNotFoundException e) {
                playApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanrinia.android"));
            }
            context.startActivity(playApp);
        } catch (Exception ee) {

        }
        // Runs whether or not the store page opened, because the first block swallows its own
        // failures.
        try {
            // MoEngage code
            MoEHelper.getInstance(context).setAppStatus(AppStatus.UPDATE);
            // GA code
            Util.getInstance().sendEventGAFirebase(context, "RATE_US", "CLICKED", "");
        } catch (Exception ee) {
        }
    }

    public static void userProfileCityProperty(Context context, String city) {
        try {
            HashMap<String, Object> userDetails = new HashMap<>();
            userDetails.put("Preferred_City", city);
            FirebaseAnalytics.getInstance(context).setUserProperty("Preferred_City", city);


        } catch (Exception eer) {
        }
    }


    public static void userProfileCityProperty(Context context, String country, String state, String city) {
        try {
            HashMap<String, Object> userDetails = new HashMap<>();
            userDetails.put("User_Country", country);
            userDetails.put("User_State", state);
            userDetails.put("User_City", city);
            FirebaseAnalytics.getInstance(context).setUserProperty("User_Country", country);
            FirebaseAnalytics.getInstance(context).setUserProperty("User_State", state);
            FirebaseAnalytics.getInstance(context).setUserProperty("User_City", city);


        } catch (Exception eer) {
        }
    }

    /**
     * Caps the count at 15, e.g. 20 gives 15 and 8 stays 8.
     */
    public static int relatedItemsLimit(int relatedItemSize) {
        return Math.min(relatedItemSize, 15);
    }


    /**
     * Only a stored "yes", in any case, counts as logged in. A missing value defaults to "no".
     */
    public static boolean checkIfLoggedIn() {
        try {
            String EvolokLogin = SharedPrefManager.read("EVOLOK_LOGIN_STATUS", "no");
            if (EvolokLogin.equalsIgnoreCase("yes")) {

                return true;
            }
        } catch (Exception e) {


        }
        return false;
    }


    /**
     * Sends to both the tracker and Firebase. The Firebase event name is category + "_" + action,
     * e.g. "RATE_US_CLICKED", with the label under "Value". If the tracker send throws, the
     * Firebase event is skipped. The application context must be IEApplication.
     */
    public void sendEventGAFirebase(Context mContext, String category, String action, String label) {
        try {
            if (track == null) {

                // The tracker is cached statically from the first call and shared with setTracker.
                track = ((IEApplication) mContext.getApplicationContext())
                        .getTracker(IEApplication.TrackerName.APP_TRACKER);
            }

            track.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

            Bundle params = new Bundle();
            params.putString("Value", label);

            IEApplication.mFirebaseAnalytics
                    .logEvent(category + "_" + action, params);
        } catch (Exception e) {

        }
    }

    /**
     * Bundle keys are taken as given. If key1 equals key2, value2 overwrites value1.
     */
    public static void sendEventGAFirebaseTwoAttribute(String eventName, String key1, String value1, String key2, String value2) {
        try {
            Bundle params = new Bundle();
            params.putString(key1, value1);
            params.putString(key2, value2);

            IEApplication.mFirebaseAnalytics
                    .logEvent(eventName, params);
        } catch (Exception e) {

        }
    }

    public static void sendEventGAFirebaseThreeAttribute(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        try {
            Bundle params = new Bundle();
            params.putString(key1, value1);
            params.putString(key2, value2);
            params.putString(key3, value3);

            IEApplication.mFirebaseAnalytics
                    .logEvent(eventName, params);
        } catch (Exception e) {

        }
    }

    /**
     * The "Mumbai Confidential" entry is dropped before comparing, so it is not treated as a city.
     * The match ignores case, and any database failure gives false.
     */
    public static boolean checkIfCityExist(String s) {
        try {
            ArrayList<CategoriesBean> getRecords = IEApplication.db.retriveCities("city");
            for (int i = 0; i < getRecords.size(); i++) {
                if (getRecords.get(i).getsCategory().equalsIgnoreCase("Mumbai Confidential")) {
                    getRecords.remove(i);
                }
            }
            for (int i = 0; i < getRecords.size(); i++) {
                if (getRecords.get(i).getsCategory().equalsIgnoreCase(s)) {
                    return true;
                }
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The screen name is set only around the two hits and then cleared. This keeps later hits on
     * the shared tracker from carrying it.
     */
    public void setTracker(Context mContext, String screenName) {
        try {
            if (track == null) {
                track = ((IEApplication) mContext.getApplicationContext())
                        .getTracker(IEApplication.TrackerName.APP_TRACKER);
            }
            track.setScreenName(screenName);

            track.send(new HitBuilders.ScreenViewBuilder().build());
            track.send(new HitBuilders.EventBuilder().setCategory(screenName).setAction("clicked").setLabel(screenName).build());
            track.setScreenName(null);
        } catch (Exception e) {

        }
    }

    /**
     * Starts one view-height below its place and slides up over 500 ms. fillAfter keeps the end
     * position, and the view is made visible only when the animation ends.
     */
    public static void slideUp(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);

        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animate);
    }

    /**
     * The view is set GONE as the animation starts. fillAfter is false, so no translation remains
     * afterwards.
     */
    public static void slideDown(View view) {

        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);
    }

    /**
     * The sign-in flag is written only after the event is logged. If logging throws, the flag
     * stays unset.
     */
    public void sendEventGAFirebaseEpaper(Context mContext, String subscriptionPurchaseComplete, String userProfile, String date) {
        try {
            Bundle params = new Bundle();
            params.putString("login_id", userProfile);
            params.putString("login_type", date);

            IEApplication.mFirebaseAnalytics
                    .logEvent(subscriptionPurchaseComplete, params);
            SharedPrefManager.write("event_sign_in", "yes");

        } catch (Exception e) {

        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void saveEvolokOfflineStoryId(String singleParseID) {

    }

    /**
     * Percent scrolled is 100 * offset / (range - extent). For example, offset 500, range 2500 and
     * extent 500 give 25. The value is truncated to an int, so an event fires only on a callback
     * that lands exactly in the 25, 50, 75 or 100 bucket, and it fires again on every such
     * callback. When nothing can scroll (range equals extent), the float division gives NaN or
     * Infinity, which casts to 0 or Integer.MAX_VALUE, so no event fires.
     */
    public static void ScrollingPercentageRecyclerView(Context mContext, RecyclerView rv, String tabName, String scrollText) {
        try {
            int recyclerViewCurrentOffset = rv.computeVerticalScrollOffset();
            int recyclerViewCurrentHeight = rv.computeVerticalScrollExtent();
            int recyclerViewMaximumHeight = rv.computeVerticalScrollRange();
            float offsetDivider = (recyclerViewMaximumHeight - recyclerViewCurrentHeight);
            double viewableSpaceHeightValue = 100.0 * recyclerViewCurrentOffset;
            double requiredPercentage = viewableSpaceHeightValue / offsetDivider;
            int foo4Decimal = (int) requiredPercentage;
            if (foo4Decimal == 25) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 25);
            }
            if (foo4Decimal == 50) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 50);
            }
            if (foo4Decimal == 75) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 75);
            }
            if (foo4Decimal == 100) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ScrollingPercentageNestedScrollView(Context mcontext, NestedScrollView rv, String tabName, String scrollText, long publishedDate, String title, String colamnistName) {

        try {
            // Scrollable distance is the child's bottom minus the viewport height. It is a double
            // so the division below is not integer division. For example, bottom 3000, height 1000
            // and scrollY 1000 give 50. With no child, getChildAt(0) is null and the exception is
            // only printed.
            double contentHeight = rv.getChildAt(0).getBottom() - rv.getHeight();
            int percentScrolled = (int) ((rv.getScrollY() / contentHeight) * 100.0);


            if (percentScrolled == 25) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, publishedDate, title, colamnistName, 25);
            }
            if (percentScrolled == 50) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, publishedDate, title, colamnistName, 50);
            }
            if (percentScrolled == 75) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, publishedDate, title, colamnistName, 75);

            }
            if (percentScrolled == 100) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, publishedDate, title, colamnistName, 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expanded means the behaviour's offset is exactly 0; collapsing makes it negative. Any other
     * behaviour type, or an error, counts as not expanded.
     */
    public static boolean isAppBarExpanded(AppBarLayout appBarLayout) {
        boolean isAppBarExpanded = false;
        try {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior && ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() == 0) {
                isAppBarExpanded = true;
            }
        } catch (Exception e) {
        }
        return isAppBarExpanded;
    }

    /**
     * On Android 8.0 and later, ANDROID_ID differs per app signing key and per user.
     */
    public static String getUniqueIdentifier(Context mContext) {
        String deviceId;
        deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    /**
     * "yes" in any case maps to "live2", anything else to "no". A null argument throws, since
     * nothing here catches it.
     */
    public static String getFinalBlog(String isPlover) {
        if (isPlover.equalsIgnoreCase("yes")) {
            return "live2";
        } else {
            return "no";
        }

    }

    /**
     * Only runs while the premium popup flag is still "no". Visible positions index models
     * directly, so adapter positions must equal list indices. An index beyond the list throws, and
     * the catch ends the scan. Every visible premium item triggers showPremiumDialog, so several
     * calls can happen in one pass.
     */
    public static void getAllVisibleItems(Context context, RecyclerView rv, List<ItemModelStory> models) {

        try {
            if (SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                if (models != null && models.size() > 0) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) rv.getLayoutManager());
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // findFirst/LastVisibleItemPosition return -1 (NO_POSITION) when nothing is
                    // laid out.
                    if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
                        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                            if (models.get(i).getIsPremium() != null && models.get(i).getIsPremium().equalsIgnoreCase("yes")) {
                                showPremiumDialog(context, models, i);

                            }

                        }
                    }

                }
            }
        } catch (Exception e) {
        }

    }


    public static void showPremiumDialog(Context context, List<ItemModelStory> models, int i) {


    }

    /**
     * Reports one impression per visible premium item on every call, so repeated scroll callbacks
     * report the same item again.
     */
    public static void getAllVisibleItemsForStoryImpression(Context context, RecyclerView rv, List<ItemModelStory> models, String analyticsLabel) {

        try {
            if (models != null && models.size() > 0) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) rv.getLayoutManager());
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        if (models.get(i).getIsPremium() != null && models.get(i).getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(context, analyticsLabel, "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", analyticsLabel);
                        }

                    }
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * The screen name is e.g. "CityWidget|Sports|Pune". An empty or null section is skipped; an
     * empty city is kept. The context must be an Activity for setCurrentScreen.
     */
    public void firebaseCityWidget(Context context, String cityName, String section) {
        try {
            List<String> values = new ArrayList<>();
            values.add("CityWidget");
            if (section != null && !section.equalsIgnoreCase("")) {
                values.add(section);
            }
            if (cityName != null) {
                values.add(cityName);
            }

            String result = StringUtils.join(values, "|");

            FirebaseAnalytics.getInstance(context).setCurrentScreen((Activity) context, result, null /* class override */);
            Bundle bundle = new Bundle();
            bundle.putString("event_action", result);
            FirebaseAnalytics.getInstance(context).logEvent("CityWidget", bundle);

        } catch (Exception e) {

        }
    }

    /**
     * A null action logs nothing, because the first equalsIgnoreCase throws and is caught. The
     * screen name reads e.g. "Premium Content|Story Clicked|label".
     */
    public void firebasePremiumContent(Context context, String analyticsLabel, String action) {
        try {
            boolean isStoryEvent = action.equalsIgnoreCase("Story Impression") || action.equalsIgnoreCase("Story Clicked");
            // Story impressions and clicks are only reported for users without a login token
            if (!isStoryEvent || context.getSharedPreferences("login_credential", 0).getString("bearer_token", "").equalsIgnoreCase("")) {
                List<String> values = new ArrayList<>();
                values.add("Premium Content");
                if (action != null) {
                    values.add(action);
                }
                if (analyticsLabel != null) {
                    values.add(analyticsLabel);
                }

                String result = StringUtils.join(values, "|");

                FirebaseAnalytics.getInstance(context).setCurrentScreen((Activity) context, result, null /* class override */);
                Bundle bundle = new Bundle();
                bundle.putString("event_action", result);
                FirebaseAnalytics.getInstance(context).logEvent("PremiumContent", bundle);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds a screen path such as "Article Detail|Type-premium|News|India|with-blocker". Null
     * levels are skipped. "with-blocker" is added only for a premium story when no bearer token is
     * stored. slidingposition must be a valid index into relatedStories; otherwise nothing is
     * logged.
     */
    public void sendScreensGAFirebaseArticlePage(Context context, String level1, String level2, String level3, String level4, ArrayList<ItemModelStory> relatedStories, int slidingposition) {
        try {
            List<String> values = new ArrayList<>();
            if (context instanceof SingleArticlePage || context instanceof MyPodcast || context instanceof PhotoGalleryDetail || context instanceof VideoDetailPage) {
                values.add("Article Detail");
            }
            if (relatedStories.get(slidingposition).getIsPremium() != null && relatedStories.get(slidingposition).getIsPremium().equalsIgnoreCase("yes")) {
                values.add("Type-premium");
            }
            if (level1 != null) {
                values.add(level1);
            }
            if (level2 != null) {
                values.add(level2);
            }

            if (level3 != null) {
                values.add(level3);
            }
            if (level4 != null) {
                values.add(level4);
            }
            SharedPreferences sp = context.getSharedPreferences("login_credential", 0);
            if (relatedStories.get(slidingposition).getIsPremium() != null && relatedStories.get(slidingposition).getIsPremium().equalsIgnoreCase("yes") && sp.getString("bearer_token", "").equalsIgnoreCase("")) {
                values.add("with-blocker");
            } else {
                values.add("without-blocker");
            }

            String result = StringUtils.join(values, "|");


            FirebaseAnalytics.getInstance(context).setCurrentScreen((Activity) context, result, null /* class override */);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, result);

            FirebaseAnalytics.getInstance(context).logEvent("screenview", bundle);

            // ARTICLE_OPEN is logged only from the four article-style activities, with the same
            // path as its value.
            if (context instanceof SingleArticlePage || context instanceof MyPodcast || context instanceof PhotoGalleryDetail || context instanceof VideoDetailPage) {
                Bundle params = new Bundle();
                params.putString("Value", result);
                FirebaseAnalytics.getInstance(context)
                        .logEvent("ARTICLE_OPEN", params);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Same screen path as the article variant, without the premium and blocker parts.
     */
    public void sendScreensGAFirebase(Context context, String level1, String level2, String level3, String level4) {
        try {
            List<String> values = new ArrayList<>();
            if (context instanceof SingleArticlePage || context instanceof MyPodcast || context instanceof PhotoGalleryDetail || context instanceof VideoDetailPage) {
                values.add("Article Detail");
            }
            if (level1 != null) {
                values.add(level1);
            }
            if (level2 != null) {
                values.add(level2);
            }

            if (level3 != null) {
                values.add(level3);
            }
            if (level4 != null) {
                values.add(level4);
            }

            String result = StringUtils.join(values, "|");

            FirebaseAnalytics.getInstance(context).setCurrentScreen((Activity) context, result, null /* class override */);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, result);

            FirebaseAnalytics.getInstance(context).logEvent("screenview", bundle);
            if (context instanceof SingleArticlePage || context instanceof MyPodcast || context instanceof PhotoGalleryDetail || context instanceof VideoDetailPage) {
                Bundle params = new Bundle();
                params.putString("Value", result);
                FirebaseAnalytics.getInstance(context)
                        .logEvent("ARTICLE_OPEN", params);
            }

        } catch (Exception e) {

        }
    }

    /**
     * The lite feed is used only when both the lite-plan flag and the subscription flag read
     * "yes"; otherwise the regular feed is used. pos 0..3 selects the top, mid, bottom or sticky
     * code (hpt, hpm, hpb, hps). Any other pos returns "". The first entry whose key equals level,
     * ignoring case, wins, even if its field is null. Only when no key matches is the "other"
     * entry tried. With no cached feed the result is "".
     */
    public static String getAdCode(String level, int pos) {
        AdsItemHome adsItems = null;
        if (SharedPrefManager.read("ad_lite_plan_enable", "no").equalsIgnoreCase("yes") && SharedPrefManager.read("is_user_subscribed", "no").equalsIgnoreCase("yes")) {
            adsItems = getAdsLiteFeed();
        } else {
            adsItems = getAdsFeed();
        }

        if (adsItems != null) {
            for (int x = 0; x < adsItems.getAds_items().size(); x++) {
                if (pos == 0 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {

                    return adsItems.getAds_items().get(x).getHpt();
                }
                if (pos == 1 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getHpm();
                }
                if (pos == 2 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getHpb();
                }
                if (pos == 3 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getHps();
                }
            }
            for (int x = 0; x < adsItems.getAds_items().size(); x++) {
                if (pos == 0 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {

                    return adsItems.getAds_items().get(x).getHpt();
                }
                if (pos == 1 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getHpm();
                }
                if (pos == 2 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getHpb();
                }

                if (pos == 3 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getHps();
                }
            }
        }

        return "";
    }

    /**
     * Same lookup as getAdCode, but for article-page fields. pos 0..3 maps to ast, asm, asb, ass,
     * with the same fallback to the "other" entry and "" when nothing matches.
     */
    public static String getAdCodeArticlePage(String level, int pos) {
        AdsItemHome adsItems = null;
        if (SharedPrefManager.read("ad_lite_plan_enable", "no").equalsIgnoreCase("yes") && SharedPrefManager.read("is_user_subscribed", "no").equalsIgnoreCase("yes")) {
            adsItems = getAdsLiteFeed();
        } else {
            adsItems = getAdsFeed();
        }

        if (adsItems != null) {
            for (int x = 0; x < adsItems.getAds_items().size(); x++) {
                if (pos == 0 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {

                    return adsItems.getAds_items().get(x).getAst();
                }
                if (pos == 1 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getAsm();
                }
                if (pos == 2 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getAsb();
                }
                if (pos == 3 && level.equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getAss();
                }
            }
            for (int x = 0; x < adsItems.getAds_items().size(); x++) {
                if (pos == 0 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {

                    return adsItems.getAds_items().get(x).getAst();
                }
                if (pos == 1 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getAsm();
                }
                if (pos == 2 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getAsb();
                }

                if (pos == 3 && "other".equalsIgnoreCase(adsItems.getAds_items().get(x).getKey())) {
                    return adsItems.getAds_items().get(x).getAss();
                }
            }
        }

        return "";
    }


    /**
     * The value "off", in any case, disables the sticky ad. A null id throws and is swallowed
     * here.
     */
    public static void loadTopStickyAd(Activity mContext, RelativeLayout adLayoutTopSticky, String articteDetailPageTopStickyAd) {
        try {
            if (!articteDetailPageTopStickyAd.equalsIgnoreCase("off")) {
                setDfpRectangle(mContext, adLayoutTopSticky, articteDetailPageTopStickyAd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on a worker thread and posts view changes to the UI thread. Both runnables are queued
     * in order, so the old views are removed before the new banner is added. An id of null or ""
     * leaves the layout untouched.
     */
    private static void setDfpRectangle(Activity mContext, RelativeLayout adView, String dfpAdId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (adView == null) {
                    return;
                }
                if (dfpAdId == null || dfpAdId.equalsIgnoreCase("")) {
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adView.removeAllViewsInLayout();
                    }
                });
                AdView adView1 = new AdView(mContext);
                adView1.setAdUnitId(dfpAdId);
                adView1.setAdSize(AdSize.BANNER);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adView.addView(adView1);
                        AdRequest adRequest = new AdRequest.Builder().setContentUrl("https://www.news-site.example").build();
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Code to be executed when the user is about to return
                                // to the app after tapping on an ad.
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                // Code to be executed when an impression is recorded
                                // for an ad.
                            }

                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                                adView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                // Code to be executed when the ad is displayed.
                            }
                        };
                    }
                });
            }
        }).start();
    }


    public static void loadAdArticlePageMid(Activity mContext, RelativeLayout adLayout, RelativeLayout containerLayout, String articleDetailPageMidDfpAdId) {
        try {
            if (!articleDetailPageMidDfpAdId.equalsIgnoreCase("off")) {
                setDfpAdArticleMid(mContext, adLayout, containerLayout, articleDetailPageMidDfpAdId);
            }
        } catch (Exception e) {
        }
    }


    /**
     * The container is cleared and receives the 300x250 rectangle. Both the container and adView
     * are shown only from onAdLoaded.
     */
    private static void setDfpAdArticleMid(Activity mContext, RelativeLayout adView, RelativeLayout containerLayout, String dfpAdId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (containerLayout == null) {
                    return;
                }
                if (dfpAdId == null || dfpAdId.equalsIgnoreCase("")) {
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        containerLayout.removeAllViewsInLayout();
                    }
                });
                AdView adView1 = new AdView(mContext);
                adView1.setAdUnitId(dfpAdId);


                adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        containerLayout.addView(adView1);
                        AdRequest adRequest = new AdRequest.Builder().setContentUrl("https://www.news-site.example").build();
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Code to be executed when the user is about to return
                                // to the app after tapping on an ad.
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                // Code to be executed when an impression is recorded
                                // for an ad.
                            }

                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                                containerLayout.setVisibility(View.VISIBLE);
                                adView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                // Code to be executed when the ad is displayed.
                            }
                        };
                    }
                });
            }
        }).start();
    }

    public static void setDfpMorningBrief(Activity mContext, RelativeLayout containerLayout, String morningBriefDfpAdStringID) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (containerLayout == null) {
                    return;
                }
                if (morningBriefDfpAdStringID == null || morningBriefDfpAdStringID.equalsIgnoreCase("")) {
                    return;
                }
                mContext.runOnUiThread(() -> containerLayout.removeAllViewsInLayout());
                AdManagerAdView adView = new AdManagerAdView(mContext);
                adView.setAdUnitId(morningBriefDfpAdStringID);
                // AdManagerAdView accepts several sizes, and the served ad may be any one of these
                // five: banner, 320x480, 300x250, 300x100 or 320x100.
                adView.setAdSizes(AdSize.BANNER, new AdSize(320, 480), new AdSize(300, 250), new AdSize(300, 100), new AdSize(320, 100));
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        containerLayout.addView(adView);
                        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().setContentUrl("https://www.news-site.example").build();
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Code to be executed when the user is about to return
                                // to the app after tapping on an ad.
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                // Code to be executed when an impression is recorded
                                // for an ad.
                            }

                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                                containerLayout.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                // Code to be executed when the ad is displayed.
                            }
                        };
                    }
                });
            }
        }).start();
    }

    /**
     * Compares the untrimmed name, like getAuthorName.
     */
    public static String getAuthorPhtoto(String authorDisplayName) {
        try {
            AuthorsFollowList authorsFollowList = getAuthorsFollowList();
            if (authorsFollowList != null)
                if (authorsFollowList.getAuthorsFollowList().size() > 0) {
                    for (int i = 0; i < authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().size(); i++) {
                        if (authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_nicename().equalsIgnoreCase(authorDisplayName)) {
                            return authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_thumb();
                        }
                    }

                }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String getAuthorUrl(String authorDisplayName) {
        try {
            AuthorsFollowList authorsFollowList = getAuthorsFollowList();
            if (authorsFollowList != null)
                if (authorsFollowList.getAuthorsFollowList().size() > 0) {
                    for (int i = 0; i < authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().size(); i++) {
                        if (authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_nicename().equalsIgnoreCase(authorDisplayName.trim())) {
                            return authorsFollowList.getAuthorsFollowList().get(0).getAuthorsFollowItems().get(i).getUser_url();
                        }
                    }

                }
        } catch (Exception e) {
            return "";
        }
        return "";

    }

    /**
     * Returns null when nothing is cached. Malformed JSON throws to the caller, and the callers
     * above catch it.
     */
    private static AuthorsFollowList getAuthorsFollowList() {
        Gson gson = new Gson();
        String json = SharedPrefManager.read("authors_follow_json", "");
        if (json.equalsIgnoreCase("")) {
            return null;
        }
        AuthorsFollowList obj = gson.fromJson(json, AuthorsFollowList.class);
        return obj;
    }

    public static WelcomePopupHome getWelcomePopupFeed() {
        Gson gson = new Gson();
        String json = SharedPrefManager.read("welcome_popup_json", "");
        if (json.equalsIgnoreCase("")) {
            return null;
        }
        WelcomePopupHome obj = gson.fromJson(json, WelcomePopupHome.class);
        return obj;
    }

    /**
     * Saving null stores the text "null", which Gson reads back as null in getWelcomePopupFeed.
     */
    public static void saveWelcomePopupFeed(WelcomePopupHome welcomePopupHome) {
        Gson gson = new Gson();
        SharedPrefManager.write("welcome_popup_json", gson.toJson(welcomePopupHome));
    }

    public static void saveRenewalModel(Renewal renewalModel) {
        Gson gson = new Gson();
        SharedPrefManager.write("renewal_json", gson.toJson(renewalModel));
    }

    public static Renewal getRenewalModel() {
        Gson gson = new Gson();
        String json = SharedPrefManager.read("renewal_json", "");
        if (json.equalsIgnoreCase("")) {
            return null;
        }
        Renewal obj = gson.fromJson(json, Renewal.class);
        return obj;
    }

    public static void saveAdsFeed(AdsItemHome adsItems) {
        Gson gson = new Gson();
        SharedPrefManager.write("ads_json", gson.toJson(adsItems));
    }

    public static void saveAdsLiteFeed(AdsItemHome adsItems) {
        Gson gson = new Gson();
        SharedPrefManager.write("ads_lite_json", gson.toJson(adsItems));
    }

    private static AdsItemHome getAdsLiteFeed() {
        Gson gson = new Gson();
        String json = SharedPrefManager.read("ads_lite_json", "");
        if (json.equalsIgnoreCase("")) {
            return null;
        }
        AdsItemHome obj = gson.fromJson(json, AdsItemHome.class);
        return obj;
    }

    private static AdsItemHome getAdsFeed() {
        Gson gson = new Gson();
        String json = SharedPrefManager.read("ads_json", "");
        if (json.equalsIgnoreCase("")) {
            return null;
        }
        AdsItemHome obj = gson.fromJson(json, AdsItemHome.class);
        return obj;
    }

    /**
     * Accepts "-12" and "3.5". Rejects "+1", ".5", "1." and "1e3". A null argument throws.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?"); //match a number with optional '-' and decimal.
    }


}
