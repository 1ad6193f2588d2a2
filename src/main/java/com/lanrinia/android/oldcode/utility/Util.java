/*
 * Helpers shared across screens, most of them static and most of them keeping their state in
 * SharedPrefManager keys rather than in fields. Followed authors live in two places: a
 * comma-joined name string under authors_followed, which the save, remove, clear and
 * isAuthorFollowed methods edit and read, and a Gson-cached author list under authors_follow_json,
 * which the lookup methods search. Ad-unit codes are picked from one of two cached ad feeds
 * depending on the lite-plan and subscription flags. The only static fields are the Google
 * Analytics tracker, fetched once from the application and reused, and two session ids that stay
 * fixed until resetSessionId clears them. The login-saving methods write the login_credential
 * preferences and then start the follow-id and central-token calls.
 */
package com.lanrinia.android.oldcode.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.PostUserInterests;
import com.lanrinia.android.R;
import com.lanrinia.android.Sections;
import com.lanrinia.android.oldcode.JsonParser.AdsItemHome;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.AuthorsFollowList;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.JsonParser.WelcomePopupHome;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.GenerateToken;
import com.lanrinia.android.oldcode.epaper.models.Renewal;
import com.lanrinia.android.oldcode.epaper.sso.EvolokApiCalls;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.model.AppStatus;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.PendingIntent.FLAG_IMMUTABLE;
import static android.app.PendingIntent.FLAG_UPDATE_CURRENT;

/**
 * Static helpers for followed authors, analytics events, ad codes and JSON cached through
 * SharedPrefManager. Only the analytics methods without static need getInstance.
 * Also network state, login and subscription storage, date checks and epaper dialogs and toasts.
 */
public class Util {

    /**
     * Request code passed to requestPermissions by handleGPSPermissions, so the activity's
     * permission-result callback can match its answer against 1000.
     */
    public static final int GPS_REQUEST_CODE = 1000;
    /**
     * Lazily created by getInstance. Every field of Util is static, so any instance behaves the
     * same as this shared one.
     */
    public static Util utility = null;
    /**
     * Google Analytics tracker shared by sendEventGAFirebase and setTracker. Whichever of the two
     * runs first fetches it from the application, and both then reuse it for the life of the
     * process.
     */
    private static Tracker track;
    /**
     * Session ids built on first request by the two generateSessionId methods and kept until
     * resetSessionId sets both back to null.
     */
    private static String pluuid, uuid;

    public static Util getInstance() {
        if (utility == null) {
            utility = new Util();
        }
        return utility;
    }


    /**
     * Returns true only when fine location is already granted. Otherwise it starts the system
     * request and returns false at once; the user's answer arrives later in the activity's
     * permission callback under GPS_REQUEST_CODE. The context must be an Activity, or the cast
     * throws ClassCastException to the caller.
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
     * Masking screenLayout keeps only its size bits, so the result is true for the large and
     * xlarge size buckets and false for small, normal or undefined.
     */
    public static boolean DeviceType(Context ct) {
        return (ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Rebuilds the authors_followed string without the given name and writes it back with a
     * trailing comma after every entry. Example: stored "A,B," splits to [A, B], because split
     * drops trailing empty strings; removing "B" stores "A,". The match is exact and
     * case-sensitive on the trimmed name, unlike isAuthorFollowed, which ignores case.
     */
    static void removeFollowedAuthor(String authorDisplayName) {
        List<String> users = new ArrayList<>();
        String savedUsers = SharedPrefManager.read("authors_followed", "");

        // "".split(",") yields one empty string, so without this check an empty preference would
        // put a blank entry into the list.
        if (!savedUsers.equalsIgnoreCase("")) {
            Collections.addAll(users, savedUsers.split(","));
        }
        // List.remove(Object) deletes only the first equal entry and does nothing when the name is
        // absent, in which case the same list is written back.
        users.remove(authorDisplayName.trim());
        StringBuilder usersCommaName = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            usersCommaName.append(users.get(i)).append(",");
        }
        // Only the second write decides the stored value. Removing the last author builds an empty
        // StringBuilder, so "" is stored, which getFollowedAuthors reads as an empty list.
        SharedPrefManager.write("authors_followed", "");
        SharedPrefManager.write("authors_followed", usersCommaName.toString());
    }

    /**
     * Resets authors_followed to "", which getFollowedAuthors reads as no authors. The author JSON
     * cache is left untouched, and any exception from the write is ignored.
     */
    static void clearFollowedAuthor() {
        try {
            SharedPrefManager.write("authors_followed", "");

        } catch (Exception e) {
        }


    }

    /**
     * Appends the trimmed name only when it isn't already present. contains is case-sensitive, so
     * "Ann" and "ann" can both be stored. Example: stored "A," plus saving " B " stores "A,B,".
     */
    static void saveFollowedAuthor(String authorDisplayName) {


        //First check if author has been followed already
        List<String> users = new ArrayList<>();
        String savedUsers = SharedPrefManager.read("authors_followed", "");
        if (!savedUsers.equalsIgnoreCase("")) {
            Collections.addAll(users, savedUsers.split(","));
        }

        // Nothing is written when the name is already present, so repeated follows leave the
        // stored string unchanged.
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

    /**
     * Returns a new mutable list in saved order, empty when nothing is stored. Changing it doesn't
     * touch the preference; use saveFollowedAuthor or removeFollowedAuthor for that.
     */
    public static List<String> getFollowedAuthors() {


        List<String> users = new ArrayList<>();
        String savedUsers = SharedPrefManager.read("authors_followed", "");

        if (!savedUsers.equalsIgnoreCase("")) {
            Collections.addAll(users, savedUsers.split(","));
        }

        return users;
    }


    /**
     * Looks the author up by nicename, ignoring case but not trimming the input, in the first
     * group of the cached follow JSON, and returns that entry's user_name. Returns "" when there
     * is no cache, no match, an empty outer list, or any exception such as a null item list or a
     * null nicename.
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
     * Same lookup as getAuthorName but on the trimmed display name, returning the matching entry's
     * user_id. Returns "" in every missing or failing case.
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
     * Collects the nicename of every item in the first group of the cached follow JSON. With
     * nothing cached it returns an empty list. There is no size check here, so an empty outer list
     * makes get(0) throw, and the catch then returns null; callers must handle null as well as
     * empty.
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
     * Unlike the lookups above, this reads only the locally saved authors_followed string, not the
     * cached JSON. It compares the trimmed name ignoring case. With nothing saved, split yields
     * one empty entry, so a name that trims to "" returns true; a null name throws inside the try
     * and returns false.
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
     * True when the trimmed name matches, ignoring case, a nicename in the first group of the
     * cached follow JSON. It returns false with no cache, an empty list, no match, or an
     * exception.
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
     * Maps "yes" to "true" and "no" to "false", ignoring case. Any other value gives "", and so
     * does null, whose NullPointerException is caught.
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
     * The first call caches id + "_" + the current epoch milliseconds. Every later call returns
     * that cached value and ignores its argument until resetSessionId runs. Example: id "abc" at
     * 12345 ms gives "abc_12345", and a later call with "xyz" still returns "abc_12345".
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

    /**
     * Same scheme as generateSessionIdPLUUID, but cached in a separate field, so the two ids can
     * hold different prefixes and timestamps.
     */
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
     * Clears both cached ids, so the next calls to the two generate methods build fresh values
     * from their arguments and a new timestamp.
     */
    public static void resetSessionId() {
        try {
            uuid = null;
            pluuid = null;
        } catch (Exception e) {
        }

    }

    /**
     * Reads the IPv4 address of the Wi-Fi connection through WifiManager and formats the packed
     * int as dotted text. It returns "" if getting the service or the connection info throws, for
     * example when the service is null.
     */
    @SuppressWarnings("deprecation")
    public static String getIPAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts the chosen sections and cities under the given id to the userInterestSave address of
     * the menu feed. A successful answer sets interest_updated, so CaptureUserData stops resending
     * them; a failure leaves it unset.
     */
    public static void sendInterests(String uuid, List<String> interests, List<String> cities) {
        try {
            HashMap<String, String> header = new HashMap<>();
            // Header sent along with the request; the server receives it as the request's origin.
            header.put("origin", "https://news.example");
            ApiInterface apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
            // The endpoint address is taken from the userInterestSave preference, so that value
            // must be stored before this is called. The uuid, the two fixed strings and the
            // section and city lists are wrapped into the PostUserInterests body.
            Call<JsonElement> call = apiInterface.postFollowedInterests(SharedPrefManager.read("userInterestSave", ""), header,
                    new PostUserInterests(uuid, "2", "3", new Sections(interests, cities)));
            // enqueue runs the request in the background and returns at once. Retrofit on Android
            // delivers the callbacks on the main thread.
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Only a 2xx answer sets the flag. A non-2xx answer leaves it as it was, the
                    // same as a network failure.
                    if (response.isSuccessful()) {
                        SharedPrefManager.write("interest_updated", true);
                    }
                }

                // A failure is dropped without a retry here; interest_updated stays unset.
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the user attributes from the notification_save preferences. The device id comes from
     * getDeviceId, which is "" without the phone-state permission. MSG-push reads "TRUE" when
     * notification_on_off has never been stored, because the default passed is true.
     */
    public static void userProfile(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("notification_save", Context.MODE_PRIVATE);

            HashMap<String, String> userDetails = new HashMap<>();
            userDetails.put("Identity", getDeviceId(context));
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

    /**
     * Opens the app's store listing with ACTION_VIEW. Any failure to start an activity is caught,
     * so the method never throws for a missing store app.
     */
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
        // Kept in a separate try from the launch, so the update status and the RATE_US/CLICKED
        // analytics event are still sent when starting the store activity failed.
        try {
            // MoEngage code
            MoEHelper.getInstance(context).setAppStatus(AppStatus.UPDATE);
            // GA code
            Util.getInstance().sendEventGAFirebase(context, "RATE_US", "CLICKED", "");
        } catch (Exception ee) {
        }
    }

    /**
     * Sets the Firebase user property Preferred_City. Firebase keeps a user property and attaches
     * it to the events logged afterwards; errors are ignored.
     */
    public static void userProfileCityProperty(Context context, String city) {
        try {
            HashMap<String, Object> userDetails = new HashMap<>();
            userDetails.put("Preferred_City", city);
            FirebaseAnalytics.getInstance(context).setUserProperty("Preferred_City", city);


        } catch (Exception eer) {
        }
    }


    /**
     * Sets three separate Firebase user properties: country, state and city. If one call throws,
     * the properties after it are not set.
     */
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
     * Caps the related-items count at 15. For example, 20 gives 15 and 7 gives 7; negative input
     * passes through unchanged.
     */
    public static int relatedItemsLimit(int relatedItemSize) {
        return Math.min(relatedItemSize, 15);
    }


    /**
     * True only when EVOLOK_LOGIN_STATUS equals "yes", ignoring case. The default "no" is used
     * when the key was never stored; saveUserDetailsEvolokSSO is what writes "yes".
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
     * Sends one Google Analytics event with the given category, action and label. It also logs a
     * Firebase event named category + "_" + action with the label under "Value". Example:
     * ("RATE_US", "CLICKED", "") logs "RATE_US_CLICKED". If the application object isn't
     * IEApplication, the cast throws, the exception is caught, and neither event is sent.
     */
    public void sendEventGAFirebase(Context mContext, String category, String action, String label) {
        try {
            if (track == null) {

                // Fetched only once; setTracker reuses the same instance after whichever of the
                // two runs first.
                track = ((IEApplication) mContext.getApplicationContext())
                        .getTracker(IEApplication.TrackerName.APP_TRACKER);
            }

            track.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

            Bundle params = new Bundle();
            params.putString("Value", label);

            // Uses the static analytics instance held by IEApplication. If that field is still
            // null, the NullPointerException is caught and only the Firebase event is lost,
            // because the Google Analytics hit was already sent.
            IEApplication.mFirebaseAnalytics
                    .logEvent(category + "_" + action, params);
        } catch (Exception e) {

        }
    }

    /**
     * Logs eventName with exactly two string parameters. A failure, such as a null analytics
     * instance, drops the event without reporting it.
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

    /**
     * Same as the two-attribute version with a third key-value pair. Bundle.putString replaces an
     * earlier value when two keys are equal.
     */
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
     * Loads the saved city categories from IEApplication.db and compares each name with s,
     * ignoring case. The first loop removes entries named "Mumbai Confidential" before that
     * comparison. Database or null errors are caught and give false.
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
     * Sends a screen view for screenName and a "clicked" event whose category and label are both
     * screenName, on the shared tracker. The screen name is cleared afterwards because a tracker
     * keeps it for every later hit, including the events from sendEventGAFirebase.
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
     * Animates the view upward from one view-height below its place to its layout position over
     * 500 ms. fillAfter keeps the final position once the animation ends. The view is made VISIBLE
     * only when the animation ends, so a view that starts hidden stays hidden while it moves.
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

    public static void slideDown(View view) {

        // Moves the view from its place down by its own height over 500 ms. fillAfter is false, so
        // the offset doesn't stick once the animation finishes.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is set GONE as soon as the animation starts, not when it ends, so it
                // disappears at the first frame and takes no layout space during the animation.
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
     * Logs eventName with login_id and login_type. It then stores event_sign_in = "yes", which
     * happens only if logEvent didn't throw; a failure leaves the flag as it was.
     */
    public void sendEventGAFirebaseEpaper(Context mContext, String eventName, String loginId, String loginType) {
        try {
            Bundle params = new Bundle();
            params.putString("login_id", loginId);
            params.putString("login_type", loginType);

            IEApplication.mFirebaseAnalytics
                    .logEvent(eventName, params);
            SharedPrefManager.write("event_sign_in", "yes");

        } catch (Exception e) {

        }
    }

    /**
     * Hides the soft keyboard for the activity's window. The 0 flag passes no hide conditions.
     */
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
     * Percent scrolled = 100 × offset / (range − extent), truncated to int, and an event is sent
     * only when that value is exactly 25, 50, 75 or 100. Example: offset 500, extent 1000, range
     * 3000 gives 50000 / 2000 = 25. A scroll step that jumps from 24 to 27 sends nothing, and
     * repeated calls at the same value send the event again.
     */
    public static void ScrollingPercentageRecyclerView(Context mContext, RecyclerView rv, String tabName, String scrollText) {
        try {
            int recyclerViewCurrentOffset = rv.computeVerticalScrollOffset();
            int recyclerViewCurrentHeight = rv.computeVerticalScrollExtent();
            int recyclerViewMaximumHeight = rv.computeVerticalScrollRange();
            // Float division by a zero divider does not throw. When the content fits the view, 0/0
            // is NaN, which casts to 0, and a positive offset gives Infinity, which casts to
            // Integer.MAX_VALUE, so no milestone matches.
            float offsetDivider = (recyclerViewMaximumHeight - recyclerViewCurrentHeight);
            double viewableSpaceHeightValue = 100.0 * recyclerViewCurrentOffset;
            double requiredPercentage = viewableSpaceHeightValue / offsetDivider;
            int percentScrolled = (int) requiredPercentage;
            if (percentScrolled == 25) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 25);
            }
            if (percentScrolled == 50) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 50);
            }
            if (percentScrolled == 75) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 75);
            }
            if (percentScrolled == 100) {
                MoEngageTab.setMoEngageTabRecycleViewScroll(mContext, tabName, scrollText, 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Percent = scrollY / (child bottom − view height) × 100, truncated. Example: child bottom
     * 2200 and height 1000 give 1200; scrollY 600 gives 50 and sends the 50 milestone with the
     * article details. Content that fits the view gives 0/0 = NaN, which casts to 0, so nothing is
     * sent; a missing child throws, and the exception is printed.
     */
    public static void ScrollingPercentageNestedScrollView(Context mcontext, NestedScrollView rv, String tabName, String scrollText, long articleId, String title, String articleCategory) {

        try {
            double contentHeight = rv.getChildAt(0).getBottom() - rv.getHeight();
            int percentScrolled = (int) ((rv.getScrollY() / contentHeight) * 100.0);


            if (percentScrolled == 25) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, articleId, title, articleCategory, 25);
            }
            if (percentScrolled == 50) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, articleId, title, articleCategory, 50);
            }
            if (percentScrolled == 75) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, articleId, title, articleCategory, 75);

            }
            if (percentScrolled == 100) {
                MoEngageTab.setMoEngageTabNestedScroll(mcontext, tabName, scrollText, articleId, title, articleCategory, 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the layout params are CoordinatorLayout params, the behavior is an
     * AppBarLayout.Behavior and its offset is 0, meaning no part of the bar has been scrolled
     * away. A partial or full collapse, a missing behavior or a ClassCastException all give false.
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
     * Returns Settings.Secure.ANDROID_ID directly, with no permission check and no fallback;
     * getDeviceId also uses this value when the telephony id is null.
     */
    public static String getUniqueIdentifier(Context mContext) {
        String deviceId;
        deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    /**
     * Returns "live2" for "yes", ignoring case, and "no" for anything else. isPlover must be
     * non-null, because nothing here catches the NullPointerException.
     */
    public static String getFinalBlog(String isPlover) {
        if (isPlover.equalsIgnoreCase("yes")) {
            return "live2";
        } else {
            return "no";
        }

    }

    /**
     * "live1" for a new-style live blog (isPloverNew "yes", in any case), read from liveBlogNewApi;
     * otherwise as getFinalBlog(isPlover): "live2" for an older live blog, "no" for none.
     */
    public static String getFinalBlog(String isPlover, String isPloverNew) {
        // The null check lets items without the newer flag fall through to the one-argument check
        // instead of throwing.
        if (isPloverNew != null && isPloverNew.equalsIgnoreCase("yes")) {
            return "live1";
        }
        return getFinalBlog(isPlover);
    }

    /**
     * Until PREMIUM_POPUP_SHOWN is stored as something other than "no", passes each visible
     * premium item's position to showPremiumDialog. The adapter positions are used as indexes into
     * models, so the two must line up, and the layout manager must be a LinearLayoutManager;
     * otherwise the cast or an index error is caught silently.
     */
    public static void getAllVisibleItems(Context context, RecyclerView rv, List<ItemModelStory> models) {

        try {
            if (SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                if (models != null && models.size() > 0) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) rv.getLayoutManager());
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Both find methods return RecyclerView.NO_POSITION (−1) while nothing is laid
                    // out, and this skips that case.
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
     * For every visible item flagged premium, sends a Firebase premium-content "Story Impression"
     * event and the matching MoEngage event. Each call reports every premium item currently on
     * screen, so calling it on every scroll step reports the same item again.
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
     * Joins "CityWidget", then the section when it is non-empty, then the city when it is
     * non-null, with "|". Example: city "Pune" and section "News" give "CityWidget|News|Pune".
     * That text is set as the current screen and logged as event_action of a CityWidget event. The
     * context must be an Activity, or the cast throws and nothing is logged.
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
     * Builds "Premium Content|action|label" from the non-null parts and logs it both as the
     * current screen and as event_action of a PremiumContent event. Example: action "Paywall",
     * label "Home" gives "Premium Content|Paywall|Home". The context must be an Activity, and the
     * login check reads bearer_token from login_credential.
     */
    public void firebasePremiumContent(Context context, String analyticsLabel, String action) {
        try {
            // The action is compared ignoring case. A null action throws here, inside the try, so
            // nothing is logged for it.
            boolean isStoryEvent = action.equalsIgnoreCase("Story Impression") || action.equalsIgnoreCase("Story Clicked");
            // Story impressions and clicks are only reported for users without a login token
            if (!isStoryEvent || context.getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("bearer_token", "").equalsIgnoreCase("")) {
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
     * Builds a "|"-joined screen name: "Article Detail" for the four detail activities,
     * "Type-premium" when the story at slidingposition is premium, then each non-null level, and
     * finally "with-blocker" or "without-blocker". Example: a premium story viewed without a
     * token, with levels News and India, gives "Article
     * Detail|Type-premium|News|India|with-blocker". slidingposition must index relatedStories, or
     * the exception is caught and nothing is logged.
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
            SharedPreferences sp = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            // "with-blocker" requires both a premium story and an empty bearer token; a logged-in
            // reader of premium content gets "without-blocker".
            if (relatedStories.get(slidingposition).getIsPremium() != null && relatedStories.get(slidingposition).getIsPremium().equalsIgnoreCase("yes") && sp.getString("bearer_token", "").equalsIgnoreCase("")) {
                values.add("with-blocker");
            } else {
                values.add("without-blocker");
            }

            String result = StringUtils.join(values, "|");


            // The same text is set as the current screen, logged as a screenview event under
            // SCREEN_NAME, and, for the detail activities only, logged again as ARTICLE_OPEN under
            // "Value".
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
     * Same screen-name build and logging as sendScreensGAFirebaseArticlePage, without the premium
     * and blocker parts. Example: levels "Home" and "Top" from a non-detail activity give
     * "Home|Top".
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
     * Uses the lite ad feed only when both ad_lite_plan_enable and is_user_subscribed are "yes";
     * it doesn't fall back to the full feed when the lite cache is empty. pos 0–3 selects hpt,
     * hpm, hpb or hps from the entry whose key equals level, ignoring case. If no entry has that
     * key, the "other" entry is used; any other pos, no feed or no match gives "". Example: level
     * "sports", pos 1, and only an "other" entry returns other's hpm. level must be non-null when
     * pos is 0–3.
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
            // This second pass runs only when no entry's key matched level, so an exact section
            // entry always takes priority over the shared "other" codes.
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
     * Same feed choice, key match and "other" fallback as getAdCode, but pos 0–3 selects the
     * article-page codes ast, asm, asb and ass. "" is returned when no feed, pos or key matches.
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
     * The value "off", in any case, disables the ad. A null id throws NullPointerException, which
     * is caught, so nothing is loaded.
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
     * The null and empty checks run on a new worker thread, and every change to the container is
     * posted to the main thread with runOnUiThread. Both posts go to the same main-thread queue in
     * order, so the old views are cleared before the new 320×50 banner view is added.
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


    /**
     * "off", ignoring case, skips the mid-article ad. Otherwise the container is filled by
     * setDfpAdArticleMid; a null id throws and is caught.
     */
    public static void loadAdArticlePageMid(Activity mContext, RelativeLayout adLayout, RelativeLayout containerLayout, String articleDetailPageMidDfpAdId) {
        try {
            if (!articleDetailPageMidDfpAdId.equalsIgnoreCase("off")) {
                setDfpAdArticleMid(mContext, adLayout, containerLayout, articleDetailPageMidDfpAdId);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Works like setDfpRectangle, but guards on and fills containerLayout with a 300×250
     * medium-rectangle view. adView is used only inside the listener. The clear and the add are
     * posted to the main thread in that order.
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

    /**
     * Ad Manager variant for the morning brief. It allows several sizes (the 320×50 banner,
     * 320×480, 300×250, 300×100 and 320×100), so one slot can take any of them. As in the other
     * loaders, it returns early for a null container or an empty id, and the clear is posted
     * before the add.
     */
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
     * Returns user_thumb from the matching entry in the first group of the cached follow JSON,
     * comparing nicenames ignoring case without trimming the input. Returns "" when there is no
     * cache, no match or an error.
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

    /**
     * Like getAuthorPhtoto but trims the input and returns user_url. Returns "" when there is no
     * cache, no match or an error.
     */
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
     * Returns null when nothing has been cached. Malformed JSON makes Gson throw, and every caller
     * above catches that.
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

    /**
     * Returns null when nothing has been cached. Gson parse errors are not caught here and reach
     * the caller.
     */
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
     * Replaces the cached welcome-popup JSON that getWelcomePopupFeed parses.
     */
    public static void saveWelcomePopupFeed(WelcomePopupHome welcomePopupHome) {
        Gson gson = new Gson();
        SharedPrefManager.write("welcome_popup_json", gson.toJson(welcomePopupHome));
    }

    /**
     * Serializes the renewal model with Gson into renewal_json, replacing any previous value;
     * getRenewalModel reads it back.
     */
    public static void saveRenewalModel(Renewal renewalModel) {
        Gson gson = new Gson();
        SharedPrefManager.write("renewal_json", gson.toJson(renewalModel));
    }

    /**
     * Returns null when renewal_json is empty. A parse error from Gson propagates to the caller.
     */
    public static Renewal getRenewalModel() {
        Gson gson = new Gson();
        String json = SharedPrefManager.read("renewal_json", "");
        if (json.equalsIgnoreCase("")) {
            return null;
        }
        Renewal obj = gson.fromJson(json, Renewal.class);
        return obj;
    }

    /**
     * Cache read by getAdCode and getAdCodeArticlePage whenever the lite-plan conditions don't
     * both hold.
     */
    public static void saveAdsFeed(AdsItemHome adsItems) {
        Gson gson = new Gson();
        SharedPrefManager.write("ads_json", gson.toJson(adsItems));
    }

    /**
     * Cache read by the ad-code lookups only when the lite plan is enabled and the user is
     * subscribed.
     */
    public static void saveAdsLiteFeed(AdsItemHome adsItems) {
        Gson gson = new Gson();
        SharedPrefManager.write("ads_lite_json", gson.toJson(adsItems));
    }

    /**
     * Returns null when ads_lite_json is empty, and the ad-code lookups then return "". Gson parse
     * errors are not caught.
     */
    private static AdsItemHome getAdsLiteFeed() {
        Gson gson = new Gson();
        String json = SharedPrefManager.read("ads_lite_json", "");
        if (json.equalsIgnoreCase("")) {
            return null;
        }
        AdsItemHome obj = gson.fromJson(json, AdsItemHome.class);
        return obj;
    }

    /**
     * Returns null when ads_json is empty, and the ad-code lookups then return "". Gson parse
     * errors are not caught.
     */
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
     * The string must be whole digits, optionally led by "-" and optionally followed by "." and at
     * least one digit. For example "-12.5" and "7" match, but "12.", ".5", "+3" and "1e3" don't.
     * Null throws NullPointerException.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?"); //match a number with optional '-' and decimal.
    }


    /**
     * Callback handed to CaptureUserData.generateUserIdForFollow by saveUserDetails.
     */
    static void onSaveUserDetails() {}

    /**
     * Callback handed to CaptureUserData.generateUserIdForFollow by saveUserDetailsEvolokSSO.
     */
    static void onSaveUserDetailsEvolokSSO() {}

    /**
     * True when the active network is connected or still connecting. It is false when there is no
     * active network or no connectivity service.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Returns the MD5 digest as lowercase hex. BigInteger.toString(16) drops leading zeros, so the
     * result is shorter than 32 characters whenever the digest starts with a zero nibble; pad it
     * before comparing it with fixed-width hashes.
     */
    public static String MD5_Hash(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(s.getBytes(), 0, s.length());

        String hash = new BigInteger(1, digest.digest()).toString(16);
        return hash;
    }

    /**
     * Marks the user logged in and stores the token from the response's "token" field, or "" when
     * no response is given, along with the email, account type and isConnected. A response without
     * "token" throws, the catch swallows it, and nothing in this editor is committed. The
     * follow-id and central-token steps run afterwards either way.
     */
    public static void saveUserDetails(Context context, JsonElement jsonObject, String email, String actype) {
        try {
            SharedPrefManager.write("user_login_status", true);
            SharedPreferences settings = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("bearer_token", jsonObject != null? jsonObject.getAsJsonObject().get("token").getAsString(): "");
            editor.putString("user_email", email);
            editor.putString("actype", actype);
            editor.putBoolean("isConnected", true);

            if (!email.equalsIgnoreCase("") && email.contains("@")) {

                // The editor hasn't been committed yet, so this reads the token stored before this
                // call, not the one just put.
                if (!settings.getString("bearer_token", "").equalsIgnoreCase("")) {
                    // The key is the stored pluuid value and the value is the email. With a token
                    // present the email goes under pluuid, otherwise under uuid.
                    editor.putString(SharedPrefManager.read("pluuid", ""), email);
                } else {
                    editor.putString(SharedPrefManager.read("uuid", ""), email);
                }
            }

            // commit writes synchronously, so the preferences are updated before the follow-id and
            // central-token calls below.
            editor.commit();
        } catch (Exception e) {
        }

        try {
            // Kept in its own try, so a failure to store credentials still triggers the follow-id
            // call. saveCentralToken is outside any try, and its exceptions reach the caller.
            CaptureUserData.generateUserIdForFollow(Util::onSaveUserDetails, context, true);
        } catch (Exception e) {
        }
        EvolokApiCalls.saveCentralToken(context);
    }

    /**
     * Like saveUserDetails, but writes no bearer_token. It reads mobile_number and email_address
     * from the response's userProfile attributes and passes them to MoEngage. EVOLOK_LOGIN_STATUS
     * becomes "yes" only after the commit; if parsing the attributes throws, neither the commit
     * nor the status write happens.
     */
    public static void saveUserDetailsEvolokSSO(Context context, JsonElement jsonObject, String email, String actype) {
        try {
            SharedPrefManager.write("user_login_status", true);
            SharedPreferences settings = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("user_email", email);
            editor.putString("actype", actype);
            editor.putBoolean("isConnected", true);

            if(jsonObject != null) {
                JsonArray array = jsonObject.getAsJsonObject().get("userProfile").getAsJsonObject().get("attributes").getAsJsonArray();
                String phoneNumber = "";
                String gmail = "";
                // Every attribute is scanned; when a name repeats, the later value wins.
                for (int i=0;i<array.size();i++) {
                    if (array.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("mobile_number")) {
                        phoneNumber = array.get(i).getAsJsonObject().get("value").getAsString();
                    } else if (array.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("email_address")) {
                        gmail = array.get(i).getAsJsonObject().get("value").getAsString();
                    }
                }
                if(!gmail.isEmpty()) {
                    MoEHelper.getInstance(context).setEmail(gmail);
                }
                if(!phoneNumber.isEmpty()) {
                    MoEHelper.getInstance(context).setNumber(phoneNumber);
                }
            }

            if (!email.equalsIgnoreCase("") && email.contains("@")) {

                if (!settings.getString("bearer_token", "").equalsIgnoreCase("")) {
                    editor.putString(SharedPrefManager.read("pluuid", ""), email);
                } else {
                    editor.putString(SharedPrefManager.read("uuid", ""), email);
                }
            }

            editor.commit();

            //Save Evolok Login status
            SharedPrefManager.write("EVOLOK_LOGIN_STATUS","yes");
        } catch (Exception e) {
        }

        try {
            CaptureUserData.generateUserIdForFollow(Util::onSaveUserDetailsEvolokSSO, context, true);
        } catch (Exception e) {
        }
        EvolokApiCalls.saveCentralToken(context);
    }

    /**
     * Returns "" without the phone-state permission. With it, the telephony device id is returned,
     * or ANDROID_ID when that id is null.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager deviceprofile = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            if (deviceprofile.getDeviceId() != null) {
                return deviceprofile.getDeviceId();
            } else {
                return Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

        }
        return "";
    }

    /**
     * Asks the subscription service, using the given token, and records the answer in three flags
     * asynchronously. A 401 answer leaves every flag unchanged. An empty answer, a non-2xx answer
     * or a network failure sets all three to false.
     */
    public static void isUserSubscribed(String token) {
        EpaperApiInterface apiService =
                EpaperRetrofitClient.setClientForCheckingSubscriptionActive(token).create(EpaperApiInterface.class);
        Call<JsonElement> call = apiService.checkLogin("");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    int statusCode = response.code();
                    if (statusCode != 401) {
                        JsonElement jsonObject = response.body();

                        if (response.isSuccessful()) {

                            if (jsonObject != null && jsonObject.getAsJsonObject().get("data") != null) {

                                JsonObject userSubscription = jsonObject.getAsJsonObject().get("data").getAsJsonObject().get("subscription").getAsJsonObject();

                                boolean isDigitalActive = userSubscription.get("is_digital").getAsBoolean();
                                boolean isComboActive = userSubscription.get("is_combo").getAsBoolean();
                                boolean isEpaperActive = userSubscription.get("is_epaper").getAsBoolean();


                                // Only the first true flag, in the order digital, combo, epaper,
                                // is written. The other two keep their earlier values. Example:
                                // is_digital false and is_combo true write isComboActive = true
                                // and leave isDigitalActive as it was.
                                if (isDigitalActive) {
                                    SharedPrefManager.write("isDigitalActive", isDigitalActive);
                                } else if (isComboActive) {
                                    SharedPrefManager.write("isComboActive", isComboActive);
                                } else if (isEpaperActive) {
                                    SharedPrefManager.write("isEpaperActive", isEpaperActive);
                                }
                            } else {
                                //If user is not subscribed data will be null that case setting false
                                SharedPrefManager.write("isDigitalActive", false);
                                SharedPrefManager.write("isComboActive", false);
                                SharedPrefManager.write("isEpaperActive", false);
                            }
                        } else {
                            SharedPrefManager.write("isDigitalActive", false);
                            SharedPrefManager.write("isComboActive", false);
                            SharedPrefManager.write("isEpaperActive", false);
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.getLocalizedMessage();

                SharedPrefManager.write("isDigitalActive", false);
                SharedPrefManager.write("isComboActive", false);
                SharedPrefManager.write("isEpaperActive", false);


            }
        });
    }

    /**
     * Stores the guid, then the main and secure session ids, then their expiries, each taken from
     * the JSON. A missing key throws JSONException at that step; the writes already made stay in
     * place and the later ones are skipped.
     */
    public static void saveEvolokSessionIds(JSONObject jsonObject) {
        try{
            SharedPrefManager.write("EVOLOK_SSO_GUID", jsonObject.getString("guid"));
            SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID", jsonObject.getJSONObject("mainSession").getString("sessionId"));
            SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID", jsonObject.getJSONObject("secureSession").getString("sessionId"));

            SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID_EXPIRY", jsonObject.getJSONObject("mainSession").getString("expiry"));
            SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID_EXPIRY", jsonObject.getJSONObject("secureSession").getString("expiry"));
        } catch (Exception e){

        }

    }

    /**
     * Formats as "SDK (release)", for example "33 (13)". On an exception the SDK number becomes 0.
     */
    public static String getOsVersion() {
        String osVersion = "";
        int osint = 0;
        try {
            osVersion = Build.VERSION.RELEASE;
            osint = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            osint = 0;
        }
        return osint + " (" + osVersion + ")";
    }

    /**
     * Formats the fixed version name and code as "name (code)".
     */
    public static String getAppVersion() {
        String versionName = "";
        int versionCode = 0;
        try {
            versionName = "61";
            versionCode = 2022120911;
        } catch (Exception e) {
        }
        return versionName + " (" + versionCode+ ")";
    }

    /**
     * Starts GenerateToken with the volume and title ids as extras. overridePendingTransition(0,
     * 0) turns off the transition animation. If the context is not an Activity, that cast throws
     * after the activity has already started, and the exception is caught.
     */
    public static void callEpaper(Context context, String volumeId, String titleId) {
        try {
            Intent epaperActivity = new Intent(context, GenerateToken.class);
            epaperActivity.putExtra("volumeId", volumeId);
            epaperActivity.putExtra("titleId", titleId);
            context.startActivity(epaperActivity);
            ((Activity) context).overridePendingTransition(0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Android S (API 31) and later requires a PendingIntent to state its mutability, so
     * FLAG_IMMUTABLE is added there. Earlier versions get FLAG_UPDATE_CURRENT alone.
     */
    public static int pendingIntentFlag(){

        int flags = FLAG_UPDATE_CURRENT;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            flags = FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE;
        }

        return flags;
    }

    /**
     * Shows a full-screen translucent dialog with the message, dismissed by the OK view. Errors
     * such as a non-activity context are caught, and then nothing is shown.
     */
    public static void showErrorMessage(Context context, String errorMessage) {
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.epaper_error);
            ((TextView) dialog.findViewById(R.id.tvError)).setText(errorMessage);
            (dialog.findViewById(R.id.tvOK)).setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Same dialog, with its text taken from the object's "detail" field. A missing field throws
     * JSONException before show, so no dialog appears.
     */
    public static void showErrorMessage(Context context, JSONObject jsonObject) {
        try {


            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.epaper_error);
            ((TextView) dialog.findViewById(R.id.tvError)).setText(jsonObject.getString("detail"));
            (dialog.findViewById(R.id.tvOK)).setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception ex) {
        }


    }

    /**
     * Inflates the error toast layout, puts the message in its text view, and shows the toast
     * centered for the short duration. Any failure is caught, and then no toast appears.
     */
    public static void showCustomEpaperToastError(Context context, String message) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater != null ? inflater.inflate(R.layout.epaper_custom_toast_error, null) : null;
            TextView text = layout != null ? layout.findViewById(R.id.text) : null;
            if (text != null) {
                text.setText(message);
            }
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

        } catch (Exception e) {

        }

    }

    /**
     * Same as showCustomEpaperToastError but with the normal toast layout.
     */
    public static void showCustomEpaperToast(Context context, String message) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater != null ? inflater.inflate(R.layout.epaper_custom_toast, null) : null;
            TextView text = layout != null ? layout.findViewById(R.id.text) : null;
            if (text != null) {
                text.setText(message);
            }
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

        } catch (Exception e) {

        }

    }

    /**
     * Cuts both the expiry timestamp and the current time down to whole days, then returns true
     * while today is on or before the expiry day. Example: expiry on day 10 at 23:00 gives true on
     * day 10 and false on day 11. An unparseable or null expiry gives false.
     */
    public static boolean checkDate(String expDate) {

        boolean expired;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            Date today = dateFormat.parse(expDate);
            Date yesterday = new Date();
            String response = simpleDateFormat2.format(today);
            String response1 = simpleDateFormat2.format(yesterday);
            // Formatting and reparsing with "yyyy-MM-dd" drops the time of day, so only the
            // calendar days are compared.
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(response);
            Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(response1);

            if (date1 != null && date2 != null) {
                expired = date2.compareTo(date1) <= 0;
            } else {
                expired = false;
            }
        } catch (Exception e) {
            expired = false;
        }

        return expired;
    }

    /**
     * Parses a full month name, day and year, with month names read in the device's default
     * locale, and returns true only for a Sunday. A parse failure or null input gives false.
     */
    public static boolean checkIfSunday(String expDate) {

        boolean sunday;

        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            Date d = dateFormat.parse(expDate);
            Calendar c = Calendar.getInstance();
            c.setTime(d);

            int day = c.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SUNDAY) {
                sunday = true;
            } else {
                sunday = false;
            }
        } catch (Exception e) {

            sunday = false;
        }

        return sunday;
    }


    /**
     * True when the issue day, written as month name, day and year, is on or after the
     * subscription start day; the time of the start timestamp is ignored. Only ParseException is
     * caught, so a null argument throws to the caller.
     */
    public static boolean checkDateWithSubscriptionStartDate(String issueDate, String subscriptionStartDate) {

        boolean subscribed = false;
        try {
            SimpleDateFormat issueDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            Date issueDt = issueDateFormat.parse(issueDate);

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

            SimpleDateFormat subscriptionDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date subscriptionDt = subscriptionDateFormat.parse(subscriptionStartDate);

            String strIssueDt = simpleDateFormat2.format(issueDt);
            String strSubscriptionStartDt = simpleDateFormat2.format(subscriptionDt);

            Date dIssueDt = new SimpleDateFormat("yyyy-MM-dd").parse(strIssueDt);
            Date dSubscriptionStartDt = new SimpleDateFormat("yyyy-MM-dd").parse(strSubscriptionStartDt);

            if (dIssueDt != null && dSubscriptionStartDt != null) {
                subscribed = dIssueDt.compareTo(dSubscriptionStartDt) >= 0;
            } else {
                subscribed = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return subscribed;
    }

    /**
     * True when the issue day is on or before the subscription end day, compared as whole days, so
     * an issue on the end day itself counts. Only ParseException is caught, so a null argument
     * throws to the caller.
     */
    public static boolean checkDateWithSubscriptionEndDate(String strDate, String endDate) {

        boolean expired = false;
        try {
            SimpleDateFormat formatters = new SimpleDateFormat("MMMM dd, yyyy");
            Date subDate = formatters.parse(strDate);


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDateFormat = dateFormat1.parse(endDate);

            String response = dateFormat.format(subDate);
            String response1 = dateFormat.format(endDateFormat);

            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(response);
            Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(response1);

            if (date1 != null && date2 != null) {
                expired = (date1.compareTo(date2) <= 0);
            } else {
                expired = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return expired;
    }


    /**
     * True when no country is stored at all or the stored country is "india", ignoring case. Any
     * other stored country gives false.
     */
    public static boolean checkIfCountryIndia() {
        boolean isIndian = false;
        if (SharedPrefManager.read("user_country_name", "").equalsIgnoreCase("")
                || SharedPrefManager.read("user_country_name", "").equalsIgnoreCase("india")) {
            isIndian = true;
        } else {
            isIndian = false;
        }
        return isIndian;
    }


    /**
     * Input containing "@" is checked against the email pattern; all other input is checked
     * against the phone pattern. So one field can accept either an address or a number. Null
     * throws.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target.toString().contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(target.toString()).matches();
        } else {
            return Patterns.PHONE.matcher(target.toString()).matches();
        }
    }

    /**
     * Matches the platform email pattern only; null throws.
     */
    public static boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Matches the platform phone pattern only; null throws.
     */
    public static boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /** A field missing from the object, or null there, reads as "". */
    public static String getStringOrEmpty(JsonObject object, String key) {
        // A value that is an object, or an array not made of exactly one element, makes
        // getAsString throw.
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

}
