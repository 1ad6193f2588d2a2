/*
 * Sends user-activity, follow-setting and preference requests to a remote service through
 * Retrofit, and stores the user identifiers it gets back in SharedPrefManager. Most methods choose
 * between a logged-in path and an anonymous path by checking whether "bearer_token" in the
 * "login_credential" preferences is non-empty. The logged-in path uses the "pluuid" identifier and
 * a client built with the token; the anonymous path uses "fpuuid" or "uuid". The identifier
 * fetchers (pushGenMob and the three-argument generateUserIdForFollow) write the keys that the
 * capture, save and fetch methods later read. The capture methods send nothing while their
 * identifier is empty or "0", so a fetch has to finish first. Every request is enqueued
 * asynchronously, and results come back through the callback interfaces at the end of the class.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.kotlin.constnt.IESharedPreference;
import com.lanrinia.android.kotlin.network.UaMobRequestModel;
import com.lanrinia.android.kotlin.network.UserInfo;
import com.lanrinia.android.kotlin.network.UserPageInfo;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds only static helpers and has no fields, so all persisted state lives in SharedPreferences
 * or SharedPrefManager.
 */
public class CaptureUserData {
    /**
     * Posts one page-view record that combines the given page metadata with the stored identity.
     * With a token, userType is 2 and the session id is derived from pluuid; without one, userType
     * is 3 and it is derived from fpuuid. Both cases use Util.generateSessionIdPLUUID. Nothing is
     * reported back to the caller: the response is only logged and the failure handler is empty.
     */
    public static void pushUaMob(Context context, String currentpageid, String channel, String pagereferrer, String pageType, String pageSection, String pageAuthor, String pageTag, String pageDate, String pageUrl, String pageTitle, String pageExtra) {
        final SharedPreferences sharedPrefLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        String persistentId;
        int userType;
        Retrofit retrofit;
        // A missing token reads as "" through the default, so an absent key and an empty token
        // both take the anonymous branch.
        if (!sharedPrefLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
            persistentId = SharedPrefManager.read("pluuid", "");
            userType = 2;
            retrofit = RetrofitClient.getImplyClientFollow(context, Util.getUniqueIdentifier(context), sharedPrefLogin.getString("bearer_token", ""));
        } else {
            persistentId = SharedPrefManager.read("fpuuid", "");
            userType = 3;
            retrofit = RetrofitClient.getImplyClientFollow(context, Util.getUniqueIdentifier(context));
        }

        ApiInterface api = retrofit.create(ApiInterface.class);
        // Both fpuuid and pluuid are sent whatever the login state, together with the raw token,
        // which is "" when anonymous. The first three constructor arguments are fixed.
        UaMobRequestModel requestModel = new UaMobRequestModel(
                1, 2, 3, currentpageid, userType,
                new UserInfo(
                        sharedPrefLogin.getString("bearer_token", ""), Util.getUniqueIdentifier(context), channel,
                        SharedPrefManager.read("fpuuid", ""), Util.getIPAddress(context), pagereferrer, SharedPrefManager.read("pluuid", ""), Util.generateSessionIdPLUUID(persistentId)),
                new UserPageInfo(
                        currentpageid, pageType, pageSection, pageAuthor, pageTag, pageDate, pageUrl, pageTitle, pageExtra));

        Call<ResponseBody> call = api.getUaMobApi(requestModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Logs the status code, the response, its body and the device identifier at error
                // level.
                Log.e("tag", "======================="+"login:" + response.code()+"\n "+response.toString()+" \n"+response.body()+"\nhttps://news.example/\n"+Util.getUniqueIdentifier(context));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches identifiers from the genmob resolve endpoint, using type=2 in the query when login
     * is true and type=3 otherwise. On success it stores pluuid and fpuuid (login) or only fpuuid.
     * While "interest_updated" is false it then uploads the followed categories and selected
     * cities. callbackUserId.onDataLoaded is invoked on success, on an unsuccessful or empty
     * response, on any exception while parsing, and on network failure.
     */
    public static void pushGenMob(CallbackUserId callbackUserId, Context context, boolean login) {
        SharedPreferences sharedPrefParsing = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        SharedPreferences sharedPrefLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        Retrofit retrofit;

        // The caller's login flag, not the stored token, chooses the client and query type here.
        // The token argument may therefore be "" if login is true but no token is stored.
        if (login) {
            retrofit = RetrofitClient.getImplyClientFollow(context, Util.getUniqueIdentifier(context), sharedPrefLogin.getString("bearer_token", ""));
        } else {
            retrofit = RetrofitClient.getImplyClientFollow(context, Util.getUniqueIdentifier(context));
        }
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<JsonElement> call;
        if (login) {
            // PREF_UA_API_URL is concatenated directly with the path, so the stored base must end
            // with a slash for the two to join.
            call = api.getGenMobApi(sharedPrefParsing.getString("PREF_UA_API_URL", "") + "resolve/genmob?channel=2&source=3&type=2");
        } else {
            call = api.getGenMobApi(sharedPrefParsing.getString("PREF_UA_API_URL", "") + "resolve/genmob?channel=2&source=3&type=3");
        }

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement jsonElement = response.body();
                        if (login) {
                            // A body that is not a JSON object, or a missing key (get returns
                            // null), throws here. The catch below still notifies the callback, and
                            // nothing is written for the missing key.
                            SharedPrefManager.write("pluuid", jsonElement.getAsJsonObject().get("pluuid").getAsString());
                            SharedPrefManager.write("fpuuid", jsonElement.getAsJsonObject().get("fpuuid").getAsString());
                        } else {
                            SharedPrefManager.write("fpuuid", jsonElement.getAsJsonObject().get("fpuuid").getAsString());
                        }
                        // This method never sets "interest_updated" itself, so the upload repeats
                        // on each successful call while the flag stays false.
                        if (!SharedPrefManager.read("interest_updated", false)) {
                            ArrayList<String> items = new ArrayList<>();
                            String name = SharedPrefManager.read("user_categories_follow", "");
                            // String.split on "" yields a one-element array holding "", so items
                            // is never empty. For example, "" gives [""], "a,b" gives [a, b], and
                            // "a,b," gives [a, b] because trailing empty strings are dropped.
                            String[] newStr = name.split(",");
                            Collections.addAll(items, newStr);

                            IESharedPreference preference = new IESharedPreference(context);
                            String stringcity = preference.getPreferenceString("city_selected_key", "");
                            ArrayList<String> cityArray = new ArrayList<>();
                            String[] arrayCity = stringcity.split(",");
                            Collections.addAll(cityArray, arrayCity);

                            // Reads back the identifier just written above, falling back to "0" if
                            // it is absent.
                            if (login)
                                Util.sendInterests(SharedPrefManager.read("pluuid", "0"), items, cityArray);
                            else
                                Util.sendInterests(SharedPrefManager.read("fpuuid", "0"), items, cityArray);
                        }
                        callbackUserId.onDataLoaded();
                    } else {
                        callbackUserId.onDataLoaded();
                    }
                } catch (Exception ignored) {
                    callbackUserId.onDataLoaded();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callbackUserId.onDataLoaded();
            }
        });

    }

    /**
     * Records a home-page visit for the stored identifier; it requests no new identifier. Any
     * exception, including one from a null retrofit, is swallowed, and both callbacks ignore the
     * result.
     */
    public static void generateUserIdForFollow(Context context){
        try {
            String uuid = "";
            Retrofit retrofit = null;

            SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")) {
                uuid = SharedPrefManager.read("pluuid", "");
                retrofit = RetrofitClient.getClientFollow(context, Util.getUniqueIdentifier(context), spLogin.getString("bearer_token", ""));
            }
            else {
                // The anonymous path reads "uuid", which the three-argument overload writes, not
                // the "fpuuid" that pushGenMob writes and pushUaMob reads.
                uuid = SharedPrefManager.read("uuid", "");
                retrofit = RetrofitClient.getClientFollow(context, Util.getUniqueIdentifier(context));
            }

            // "0" counts as no identifier, as does an empty or null value. In that case no request
            // is built.
            if(uuid != null && !uuid.equalsIgnoreCase("") && !uuid.equalsIgnoreCase("0")) {
                // Capture the home page visit
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                String sessionId = "";

                Call<JsonElement> dataCall;

                // The token is checked again to pick the request shape. The logged-in call carries
                // one extra argument, the stored email from email(context). Its third argument is
                // "2" instead of "3", and its session id comes from the PLUUID generator instead
                // of the UUID one.
                if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")){
                    sessionId = Util.generateSessionIdPLUUID(uuid);
                    dataCall = apiInterface.userActivityCapture("2", "3","2", uuid, "3",
                            email(context), "IE-Android", "HomePage", "https://news.example/", Util.getIPAddress(context), sessionId);
                }
                else{
                    sessionId = Util.generateSessionIdUUID(uuid);
                    dataCall = apiInterface.userActivityCapture("2", "3","3", uuid, "3",
                            "IE-Android", "HomePage", "https://news.example/", Util.getIPAddress(context), sessionId);
                }

                dataCall.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e){ }
    }

    /**
     * Same rules as the overload above, but records an article view for the given url. An empty or
     * "0" identifier again skips the request, and all errors are swallowed.
     */
    public static void generateUserIdForFollow(Context context, String url){
        try {
            String uuid = "";
            Retrofit retrofit = null;

            SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")) {
                uuid = SharedPrefManager.read("pluuid", "");
                retrofit = RetrofitClient.getClientFollow(context, Util.getUniqueIdentifier(context), spLogin.getString("bearer_token", ""));
            }
            else {
                uuid = SharedPrefManager.read("uuid", "");
                retrofit = RetrofitClient.getClientFollow(context, Util.getUniqueIdentifier(context));
            }


            if (uuid != null && !uuid.equalsIgnoreCase("") && !uuid.equalsIgnoreCase("0")) {
                // Capture the article view
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                String sessionId = "";

                Call<JsonElement> dataCall;

                // As in the home-page capture, only the logged-in branch adds the stored email and
                // uses the PLUUID session generator.
                if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")){
                    sessionId = Util.generateSessionIdPLUUID(uuid);
                    dataCall = apiInterface.userActivityCapture("2", "3","2", uuid, "3",
                            email(context), "IE-Android", "ArticleShow", url, Util.getIPAddress(context), sessionId);
                }
                else{
                    sessionId = Util.generateSessionIdUUID(uuid);
                    dataCall = apiInterface.userActivityCapture("2", "3","3", uuid, "3",
                            "IE-Android", "ArticleShow", url, Util.getIPAddress(context), sessionId);
                }

                dataCall.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e){ }
    }

    /**
     * Fetches an identifier from the genmob endpoint through getUserId. It stores "pluuid" when
     * isLoggedIn is true and "uuid" otherwise, which are the keys the capture, save and fetch
     * methods read. callbacks.onDataLoaded runs after a successful store, on a parse exception,
     * and on network failure.
     */
    public static void generateUserIdForFollow(CallbackUserId callbacks, Context context, boolean isLoggedIn){

        SharedPreferences spParsing = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        Retrofit retrofit = null;

        // Uses getClientFollow rather than the getImplyClientFollow client that pushGenMob uses
        // for the same endpoint.
        if(isLoggedIn)
            retrofit = RetrofitClient.getClientFollow(context, Util.getUniqueIdentifier(context), spLogin.getString("bearer_token",""));
        else
            retrofit = RetrofitClient.getClientFollow(context, Util.getUniqueIdentifier(context));

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<JsonElement> dataCall;

        if(isLoggedIn)
            dataCall = apiInterface.getUserId(spParsing.getString("PREF_UA_API_URL", "") + "resolve/genmob?channel=2&source=3&type=2");
        else
            dataCall = apiInterface.getUserId(spParsing.getString("PREF_UA_API_URL", "") + "resolve/genmob?channel=2&source=3&type=3");

        dataCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement jsonElements = response.body();

                        // The JSON key read matches the preference key written, so the anonymous
                        // response has to contain "uuid" rather than "fpuuid".
                        if(isLoggedIn)
                            SharedPrefManager.write("pluuid",jsonElements.getAsJsonObject().get("pluuid").getAsString() );
                        else
                            SharedPrefManager.write("uuid",jsonElements.getAsJsonObject().get("uuid").getAsString() );

                        callbacks.onDataLoaded();
                    }
                }  catch (Exception e){
                    callbacks.onDataLoaded();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) { callbacks.onDataLoaded(); }
        });
    }

    /**
     * Sends one follow or unfollow setting for slug. An empty email falls back to the address
     * stored by an earlier save (see email). The client carries no token, so the identifier
     * (pluuid or uuid) is what ties the setting to the user. email must be non-null: null throws
     * before any request and is swallowed by the outer catch.
     */
    public static void saveSettings(CallbackSaveData callbackSaveData, Context context, String status, String slug, String category, String section, String topic, String email) {
        try {
            final SharedPreferences sharedPrefLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            String email1 = email;
            if (email.equalsIgnoreCase(""))
                email1 = email(context);
            ApiInterface api = RetrofitClient.getClientFollow(context).create(ApiInterface.class);
            Call<JsonElement> userFollows;
            if (!sharedPrefLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                userFollows = api.userSaveSettings("2", "3", "8", SharedPrefManager.read("pluuid", ""), status, slug, category, section, topic, "1", email1);
            } else {
                userFollows = api.userSaveSettings("2", "3", "8", SharedPrefManager.read("uuid", ""), status, slug, category, section, topic, "1", email1);
            }
            // email1 is reassigned above, so a separate effectively-final copy is needed for the
            // anonymous callback to capture it.
            String finalEmail = email1;
            userFollows.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Acts only on HTTP 200 with a body whose "status" is true. Any other outcome
                    // leaves local state unchanged and does not notify callbackSaveData.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            JsonObject jsonObject = response.body().getAsJsonObject();
                            if (jsonObject.get("status").getAsBoolean()) {
                                if (status.equalsIgnoreCase("1")) {
                                    SharedPreferences.Editor editor = sharedPrefLogin.edit();
                                    // The identifier itself is the preference key: with pluuid
                                    // "abc", the entry "abc" maps to the email, and email(context)
                                    // reads back that same key.
                                    if (!sharedPrefLogin.getString("bearer_token", "").equalsIgnoreCase(""))
                                        editor.putString(SharedPrefManager.read("pluuid", ""), finalEmail);
                                    else
                                        editor.putString(SharedPrefManager.read("uuid", ""), finalEmail);
                                    editor.apply();
                                    Util.saveFollowedAuthor(slug);
                                    callbackSaveData.onDataLoaded();
                                } else if (status.equalsIgnoreCase("0")) {
                                    Util.removeFollowedAuthor(slug);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests the URL stored under UA_GEO_IP_URL and passes the raw JSON body on unchanged. The
     * callback receives (true, body) on a successful non-null response and (false, null) in every
     * other case, including network failure.
     */
    public static void generateIPaddress(CallbackIP callbackIP, Context context) {
        ApiInterface mApiInterface = RetrofitClient.getClientFollow(context).create(ApiInterface.class);
        Call<JsonElement> call = mApiInterface.getIP(SharedPrefManager.read("UA_GEO_IP_URL", ""));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement jsonElement = response.body();
                        callbackIP.onDataLoaded(true, jsonElement);
                    } else {
                        callbackIP.onDataLoaded(false, null);
                    }
                } catch (Exception e) {
                    callbackIP.onDataLoaded(false, null);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callbackIP.onDataLoaded(false, null);
            }
        });
    }

    /**
     * Looks up the email stored under the current identifier key, using pluuid with a token and
     * uuid without. Returns "" when nothing has been saved for that identifier.
     */
    public static String email(Context context) {
        SharedPreferences sharedPrefLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        if (!sharedPrefLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
            return sharedPrefLogin.getString(SharedPrefManager.read("pluuid", ""), "");
        } else {
            return sharedPrefLogin.getString(SharedPrefManager.read("uuid", ""), "");
        }
    }


    /**
     * Notified when getAuthorData finishes, whatever the outcome.
     */
    public interface CallbackGetAuthorData {
        void onDataLoaded();
    }

    /**
     * Fetches the user's followed authors from capture/getpref with the current identifier and
     * feed, then replaces the local followed-author list with the folloSlug values returned. When
     * feed is "1", it also stores each author's posts in IEApplication.db. The callback fires
     * after every response, on network failure and on an exception while building the request.
     */
    public static void getAuthorData(CallbackGetAuthorData callbacks, Context context, String feed){
        try {
            Retrofit retrofit;
            SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            retrofit = RetrofitClient.getClientFollow(context);

            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<JsonElement> dataCall;

            if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")){
                String pluuid = SharedPrefManager.read("pluuid", "");
                dataCall = apiInterface.getAuthorData("capture/getpref?channel=2&uuid="+pluuid+"&feed="+feed);
            }else{
                String uuid = SharedPrefManager.read("uuid", "");
                dataCall = apiInterface.getAuthorData("capture/getpref?channel=2&uuid="+uuid+"&feed="+feed);
            }

            dataCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        JsonElement jsonElements = response.body();
                        if(jsonElements != null){
                            JsonArray jsonArray = jsonElements.getAsJsonArray();
                            // Clearing before saving keeps the local list equal to the server's; a
                            // null body clears it as well. If an element fails to parse partway
                            // through, the list keeps only the authors saved before it.
                            Util.clearFollowedAuthor();
                            for(int i=0; i< jsonArray.size(); i++){
                                Util.saveFollowedAuthor(jsonArray.get(i).getAsJsonObject().get("folloSlug").getAsString());

                                // The feed value is compared as a string, so only "1"
                                // (case-insensitive) imports the posts.
                                if(feed.equalsIgnoreCase("1")) {
                                    JsonArray feedsArray = jsonArray.get(i).getAsJsonObject().getAsJsonArray("feeds");
                                    for (int k = 0; k < feedsArray.size(); k++) {

                                        String postTitle = feedsArray.get(k).getAsJsonObject().get("postTitle").getAsString();
                                        String authorName = feedsArray.get(k).getAsJsonObject().get("authorName").getAsString();
                                        String postId = feedsArray.get(k).getAsJsonObject().get("postId").getAsString();
                                        // Reads the same "postTitle" key as postTitle above, so
                                        // the two values are always equal.
                                        String title = feedsArray.get(k).getAsJsonObject().get("postTitle").getAsString();
                                        String alias = feedsArray.get(k).getAsJsonObject().get("postUrl").getAsString();
                                        String imagePath = feedsArray.get(k).getAsJsonObject().get("postFeaturedImage").getAsString();
                                        String caption = feedsArray.get(k).getAsJsonObject().get("postFeaturedImageAlt").getAsString();
                                        String date = feedsArray.get(k).getAsJsonObject().get("postPublishDate").getAsString();
                                        String synops = feedsArray.get(k).getAsJsonObject().get("postExcerpt").getAsString();
                                        String aurthorPhoto = feedsArray.get(k).getAsJsonObject().get("authorImage").getAsString();

                                        // Each post becomes one row tagged "authors_listing".
                                        // imagePath fills three positions and synops two, and the
                                        // positions not taken from the feed are empty strings or
                                        // the fixed "no".
                                        IEApplication.db.insertStroyRow(
                                                "", "", "", "", imagePath, "", "",
                                                "", title, alias, date, authorName, "",
                                                imagePath, imagePath, synops, "", "authors_listing", postId, "",
                                                postTitle, "", "", "", "", "", synops,
                                                "", "", "", "", "", "", "no", "","",""
                                        );
                                    }
                                }
                            }
                        }else{
                            Util.clearFollowedAuthor();
                        }

                    }  catch (Exception e){
                    }
                    // Placed after the try, so callers are notified even when parsing threw
                    // partway through.
                    callbacks.onDataLoaded();
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbacks.onDataLoaded();
                }
            });

        }
        catch (Exception e){ callbacks.onDataLoaded(); }
    }

    /**
     * Notified by pushGenMob and the three-argument generateUserIdForFollow once their identifier
     * request ends.
     */
    public interface CallbackUserId {
        void onDataLoaded();
    }

    /**
     * Invoked by saveSettings only after a follow (status "1") that the server accepted.
     */
    public interface CallbackSaveData {
        void onDataLoaded();
    }

    /**
     * issuccess is true only together with a non-null response body; otherwise Element is null.
     */
    public interface CallbackIP {
        void onDataLoaded(boolean issuccess, JsonElement Element);
    }

}
