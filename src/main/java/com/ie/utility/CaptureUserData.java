/*
 * Sends user-activity, id and preference requests to a follow service through Retrofit and keeps
 * the returned ids and followed authors in local storage. Most methods choose between a logged-in
 * identity and an anonymous one by checking for a non-empty "bearer_token" in the
 * "login_credential" preferences, then read "pluuid" or "uuid" through SharedPrefManager. The
 * overload taking a CallbackUserId writes those ids. The capture overloads send nothing while the
 * matching id is empty or "0". Every request is enqueued asynchronously, and results reach callers
 * only through the small callback interfaces.
 */
package com.ie.utility;

import activity.ie.com.ieapp.IEApplication;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ie.JsonParser.ApiInterface;
import com.ie.JsonParser.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CaptureUserData {

    /**
     * jsonElements is null whenever isSuccessful is false.
     */
    public interface CallbackIP {
        void onDataLoaded(boolean isSuccessful, JsonElement jsonElements);
    }

    /**
     * Reads the lookup URL from the "UA_GEO_IP_URL" preference, defaulting to an empty string, and
     * passes it to getIP on a follow client built from the context alone.
     */
    public static void generateIPaddress(CallbackIP callbacks, Context context) {

        // The callback runs on every outcome; only a successful response with a body reports
        // true.
        RetrofitClient.getClientFollow(context).create(ApiInterface.class).getIP(SharedPrefManager.read("UA_GEO_IP_URL", "")).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement jsonElements = response.body();
                        callbacks.onDataLoaded(true, jsonElements);
                    } else {
                        callbacks.onDataLoaded(false, null);
                    }
                } catch (Exception e){
                    callbacks.onDataLoaded(false, null);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callbacks.onDataLoaded(false, null);
            }
        });
    }

    /**
     * Looks up the stored email under a key equal to the current id rather than a fixed name: the
     * "pluuid" value when a bearer token exists, otherwise the "uuid" value. It returns "" when
     * nothing is stored under that key. saveSettings writes the email under the same key, so the
     * two must stay in step.
     */
    public static String email(Context context){
        SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        String emailId = "";
        if(!spLogin.getString("bearer_token","").equalsIgnoreCase(""))
            emailId = spLogin.getString(SharedPrefManager.read("pluuid",""),"");
        else
            emailId = spLogin.getString(SharedPrefManager.read("uuid",""),"");

        return emailId;
    }

    /**
     * Records a home page visit for the current identity and returns without a request when the id
     * is null, empty or "0". Logged-in users get a client carrying the bearer token and send their
     * email; anonymous users get a client with only the device identifier. Any exception,
     * including one thrown while building the client, is caught and ignored, so the caller never
     * sees an error.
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
                uuid = SharedPrefManager.read("uuid", "");
                retrofit = RetrofitClient.getClientFollow(context, Util.getUniqueIdentifier(context));
            }

            if(uuid != null && !uuid.equalsIgnoreCase("") && !uuid.equalsIgnoreCase("0")) {
                // Capture the home page visit
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                String sessionId = "";

                Call<JsonElement> dataCall;

                if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")){
                    // The third argument is "2" here and "3" in the anonymous branch, matching the
                    // type parameter used when the CallbackUserId overload fetched that kind of
                    // id.
                    sessionId = Util.generateSessionIdPLUUID(uuid);
                    dataCall = apiInterface.userActivityCapture("2", "3","2", uuid, "3",
                            email(context), "IE-Android", "HomePage", "https://news.example/", Util.getIPaddress(context), sessionId);
                }
                else{
                    sessionId = Util.generateSessionIdUUID(uuid);
                    // This call passes no email, so it binds to a userActivityCapture overload
                    // with one fewer parameter than the logged-in branch.
                    dataCall = apiInterface.userActivityCapture("2", "3","3", uuid, "3",
                            "IE-Android", "HomePage", "https://news.example/", Util.getIPaddress(context), sessionId);
                }

                // The reply is not read, and no failure is reported to the caller.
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
     * Follows the same steps as the home page overload but reports an article view, sending url as
     * the page address in place of the fixed home URL. url is passed through unchecked.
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

                if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")){
                    sessionId = Util.generateSessionIdPLUUID(uuid);
                    dataCall = apiInterface.userActivityCapture("2", "3","2", uuid, "3",
                            email(context), "IE-Android", "ArticleShow", url, Util.getIPaddress(context), sessionId);
                }
                else{
                    sessionId = Util.generateSessionIdUUID(uuid);
                    dataCall = apiInterface.userActivityCapture("2", "3","3", uuid, "3",
                            "IE-Android", "ArticleShow", url, Util.getIPaddress(context), sessionId);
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
     * Carries no result, so callers read the stored id from SharedPrefManager after it fires. It
     * fires on success, error status, parse failure and network failure alike.
     */
    public interface CallbackUserId {
        void onDataLoaded();
    }

    /**
     * Asks the service for a fresh id and stores it as "pluuid" when isLoggedIn is true or as
     * "uuid" otherwise. Identity here comes from the isLoggedIn flag, not from the stored bearer
     * token, so the caller must pass a flag that agrees with the token. The endpoint is the
     * "PREF_UA_API_URL" value from the "pref_parsing" preferences with a fixed path and query
     * appended.
     */
    public static void generateUserIdForFollow(CallbackUserId callbacks, Context context, boolean isLoggedIn){

        SharedPreferences spParsing = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        Retrofit retrofit = null;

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

                        // The JSON key read matches the key written: for example, body
                        // {"uuid":"abc"} with isLoggedIn false stores "abc" under "uuid". A
                        // missing field throws into the catch below and leaves the previous stored
                        // value unchanged.
                        if(isLoggedIn)
                            SharedPrefManager.write("pluuid",jsonElements.getAsJsonObject().get("pluuid").getAsString() );
                        else
                            SharedPrefManager.write("uuid",jsonElements.getAsJsonObject().get("uuid").getAsString() );

                        callbacks.onDataLoaded();
                    } else {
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

    public interface CallbackGetAuthorData {
        void onDataLoaded();
    }

    /**
     * Fetches the followed-author list for the current id and rebuilds the local followed set from
     * it. When feed equals "1", ignoring case, each author's "feeds" entries are also inserted as
     * story rows tagged "authors_listing". The callback runs once per attempt: after the response
     * is handled, on network failure, or when building the request throws.
     */
    public static void getAuthorData(CallbackGetAuthorData callbacks, Context context, String feed){
        try {
            Retrofit retrofit;
            SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            // The client here is built from the context alone, without the bearer token or device
            // identifier that the capture calls attach.
            retrofit = RetrofitClient.getClientFollow(context);

            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<JsonElement> dataCall;

            if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")){
                String pluuid = SharedPrefManager.read("pluuid", "");
                // The id and feed are concatenated unencoded into the query, so an empty id yields
                // "uuid=" and the request is still sent.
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
                            // The set is cleared before the loop. If parsing throws partway
                            // through, only the authors saved so far remain.
                            Util.clearFollowedAuthor();
                            for(int i=0; i< jsonArray.size(); i++){
                                // Each entry must carry a "folloSlug" string. If the key is
                                // missing, get returns null, the call throws, and the loop ends
                                // early before the callback runs.
                                Util.saveFollowedAuthor(jsonArray.get(i).getAsJsonObject().get("folloSlug").getAsString());

                                if(feed.equalsIgnoreCase("1")) {
                                    // Each author then needs a "feeds" array, and every field read
                                    // below must be present and non-null, or getAsString throws
                                    // and ends the loop.
                                    JsonArray feedsArray = jsonArray.get(i).getAsJsonObject().getAsJsonArray("feeds");
                                    for (int k = 0; k < feedsArray.size(); k++) {

                                        String postTitle = feedsArray.get(k).getAsJsonObject().get("postTitle").getAsString();
                                        String authorName = feedsArray.get(k).getAsJsonObject().get("authorName").getAsString();
                                        String postId = feedsArray.get(k).getAsJsonObject().get("postId").getAsString();
                                        String title = feedsArray.get(k).getAsJsonObject().get("postTitle").getAsString();
                                        String alias = feedsArray.get(k).getAsJsonObject().get("postUrl").getAsString();
                                        String imagePath = feedsArray.get(k).getAsJsonObject().get("postFeaturedImage").getAsString();
                                        String caption = feedsArray.get(k).getAsJsonObject().get("postFeaturedImageAlt").getAsString();
                                        String date = feedsArray.get(k).getAsJsonObject().get("postPublishDate").getAsString();
                                        String synops = feedsArray.get(k).getAsJsonObject().get("postExcerpt").getAsString();
                                        String aurthorPhoto = feedsArray.get(k).getAsJsonObject().get("authorImage").getAsString();

                                        // Arguments are positional, so any change must follow
                                        // insertStroyRow's parameter order; imagePath fills three
                                        // columns and synops two.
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
                            // A response with no body, such as an error status, also empties the
                            // followed set.
                            Util.clearFollowedAuthor();
                        }

                    }  catch (Exception e){
                    }
                    // Sits outside the try, so it runs after both a full parse and a caught
                    // exception.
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

    public interface CallbackSaveData {
        void onDataLoaded();
    }

    /**
     * Sends one preference update and, when the service replies with status true, applies it
     * locally. A blank loginEmail falls back to email(context). For statusId "1", the email is
     * stored under the current id key and followSlug is added to the followed set. For "0",
     * followSlug is removed. callbackSaveData runs only in the "1" case with a true status; every
     * other outcome returns without calling it. A null loginEmail throws at the emptiness check
     * and is caught, so no request is sent.
     */
    public static void saveSettings(CallbackSaveData callbackSaveData, Context context, String statusId, String followSlug, String newsLatter, String openingScreen, String userInDemography, String loginEmail){
        try {
            SharedPreferences spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            Retrofit retrofit;

            String emailId = loginEmail;
            if(loginEmail.equalsIgnoreCase(""))
                emailId = email(context);

            retrofit = RetrofitClient.getClientFollow(context);

            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<JsonElement> dataCall;

            if(!spLogin.getString("bearer_token","").equalsIgnoreCase("")) {
                String pluuid = SharedPrefManager.read("pluuid", "");
                dataCall = apiInterface.userSaveSettings("2", "3", "8", pluuid, statusId, followSlug, newsLatter, openingScreen, userInDemography, "1", emailId);
            }
            else {
                String uuid = SharedPrefManager.read("uuid", "");
                dataCall = apiInterface.userSaveSettings("2", "3", "8", uuid, statusId, followSlug, newsLatter, openingScreen, userInDemography, "1", emailId);
            }

            // The anonymous callback needs an effectively final variable, and emailId may be
            // reassigned above.
            String finalEmailId = emailId;
            dataCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Only an exact 200 with a body is read; other 2xx codes such as 201 are
                    // ignored.
                    if(response.code() == 200 && response.body() != null){
                        boolean isOn = response.body().getAsJsonObject().get("status").getAsBoolean();
                        if(isOn) {
                            if (statusId.equalsIgnoreCase("1")) {
                                SharedPreferences.Editor editor = spLogin.edit();
                                // The token is checked again when the reply arrives, so the email
                                // key follows whichever identity is active at that moment.
                                if(!spLogin.getString("bearer_token", "").equalsIgnoreCase(""))
                                    editor.putString(SharedPrefManager.read("pluuid",""), finalEmailId).apply();
                                else
                                    editor.putString(SharedPrefManager.read("uuid",""), finalEmailId).apply();

                                Util.saveFollowedAuthor(followSlug);
                                callbackSaveData.onDataLoaded();
                            }
                            else if (statusId.equalsIgnoreCase("0")) {
                                Util.removeFollowedAuthor(followSlug);

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {

                }
            });

        }
        catch (Exception e){  }
    }

}
