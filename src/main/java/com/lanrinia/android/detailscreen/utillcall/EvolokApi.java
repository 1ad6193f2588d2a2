/*
 * Sends article and session data to remote metering, notifier and paywall endpoints through
 * Retrofit, and reports the results through two callback interfaces. evolokDataCall reads the
 * endpoint URL, session ids and location from SharedPrefManager, sends them with the article
 * details, and writes the returned session ids, meter counts and segments back to the same store.
 * The notifier and paywall methods read those stored session ids into their query strings, so the
 * ids stay empty strings until evolokDataCall has succeeded at least once. Each of those two
 * methods posts a JSON body built from caller values and a comma-separated segment list. All three
 * requests are enqueued asynchronously, and their results arrive in Retrofit callbacks.
 */
package com.lanrinia.android.detailscreen.utillcall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONStringer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvolokApi {
    /**
     * On success it receives the parsed response body; on an HTTP error status, a network failure
     * or a parsing exception it receives false with null.
     */
    public interface CallbackDataEvolok {
        void onDataLoaded(boolean isSuccess, JsonElement response);
    }

    /**
     * Receives the raw Retrofit response; true means only that an HTTP response arrived, so
     * callers must check its status code and body themselves.
     */
    public interface CallbackEvolokDataNotifier {
        void onDataLoaded(boolean isSuccess, Response<ResponseBody> response);
    }

    /**
     * Does nothing, and never calls the callback, unless the stored EVOLOK_SSO_USE flag equals yes
     * ignoring case, so Yes or YES also count.
     */
    public static void evolokDataCall(final CallbackDataEvolok callbackDataEvolok, Context context, String articleId, String articleIsPremium, String articleIsPaywall,String mSection,String category,String title,String share_url,String contentType,String tags) {
        boolean evolokStatus = SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("yes");
        if(evolokStatus){
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = pInfo != null ? pInfo.versionName : null;
            // The version name is parsed as a float, so a version name of 5.2 is sent as
            // app_version=5.2.
            float version_app = Float.parseFloat(version);
            ApiInterface retrofitClientEvolok = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            // Text fields from the caller go through Uri.encode, while the stored session ids, the
            // geo values and the premium flags are appended exactly as they are read.
            retrofitClientEvolok.sendEvolokData(
                    SharedPrefManager.read("EVOLOK_METERING_URL", "") +
                            "?articleId=" + articleId +
                            "&premium=" + Util.checkIfPremium(articleIsPremium) +
                            "&premium_paywall=" + Util.checkIfPaywall(articleIsPaywall) +
                            "&site=The Indian Express" +
                            "&section=" + Uri.encode(mSection) +
                            "&category=" + Uri.encode(category) +
                            "&content_type=" + Uri.encode(contentType) +
                            "&channel=ANDROID_MOBILE_APP" +
                            "&title=" + Uri.encode(title) +
                            "&article_url=" + Uri.encode(share_url) +
                            "&ev_ss=" + SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID", "") +
                            "&ev_sid=" + SharedPrefManager.read("EVOLOK_EV_SID", "") +
                            "&ev_did=" + SharedPrefManager.read("EVOLOK_EV_DID", "") +
                            "&geo=" + SharedPrefManager.read("geo_country_name", "") +
                            "&geostate=" + SharedPrefManager.read("geo_state_name", "") +
                            "&geocity=" + SharedPrefManager.read("geo_city_name", "") +
                            "&app_version=" + version_app+
                            "&tags=" + Uri.encode(tags)
            ).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        if (response.isSuccessful()){
                            if (response.body() != null) {
                                JsonElement jsonResponse = response.body();
                                // Session and device ids are written only while nothing is stored,
                                // so the first successful response sets them and later responses
                                // leave them unchanged. While a stored value is empty, a response
                                // without sessionKeys throws, ends in the catch below and is
                                // reported as a failure.
                                if (SharedPrefManager.read("EVOLOK_EV_SID", "").equalsIgnoreCase("")) {
                                    SharedPrefManager.write("EVOLOK_EV_SID", jsonResponse.getAsJsonObject().get("sessionKeys").getAsJsonObject().get("ev_sid").getAsString());
                                }
                                if (SharedPrefManager.read("EVOLOK_EV_DID", "").equalsIgnoreCase("")) {
                                    SharedPrefManager.write("EVOLOK_EV_DID", jsonResponse.getAsJsonObject().get("sessionKeys").getAsJsonObject().get("ev_did").getAsString());
                                }
                                // When the response has no activeMeter, both meter values are
                                // reset to empty strings, so counts from an earlier response are
                                // not kept.
                                if (jsonResponse.getAsJsonObject().has("activeMeter")) {
                                    SharedPrefManager.write("EVOLOK_ARTICLES_MAX", jsonResponse.getAsJsonObject().get("activeMeter").getAsJsonObject().get("max").getAsString());
                                    SharedPrefManager.write("EVOLOK_ARTICLES_COUNT", jsonResponse.getAsJsonObject().get("activeMeter").getAsJsonObject().get("count").getAsString());
                                } else {
                                    SharedPrefManager.write("EVOLOK_ARTICLES_MAX","");
                                    SharedPrefManager.write("EVOLOK_ARTICLES_COUNT","");
                                }
                                // Segments are joined with commas and no trailing comma, so [a, b,
                                // c] becomes a,b,c. An empty array stores an empty string, and a
                                // response without segments leaves the previously stored value in
                                // place.
                                if(jsonResponse.getAsJsonObject().has("segments")){
                                    JsonArray segmentArray = jsonResponse.getAsJsonObject().get("segments").getAsJsonArray();
                                    String segments = "";
                                    for (int i = 0; i < segmentArray.size(); i++) {
                                        if( i==(segmentArray.size()-1)){
                                            segments = segments + segmentArray.get(i).getAsString();
                                        }else{
                                            segments = segments + segmentArray.get(i).getAsString()+",";
                                        }
                                    }
                                    SharedPrefManager.write("EVOLOK_ARTICLES_SEGMENT", segments);
                                }
                                callbackDataEvolok.onDataLoaded(true, jsonResponse);
                            }
                        } else{
                            callbackDataEvolok.onDataLoaded(false, null);
                        }
                    } catch (Exception ignored) {
                        callbackDataEvolok.onDataLoaded(false, null);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackDataEvolok.onDataLoaded(false, null);
                }
            });
        }


        // Sends the article data to the metering API and stores the session id, device id,
        // meter and segment data taken from the response

    }

    /**
     * Builds the JSON body first and then posts it to a URL that carries the device and session
     * ids stored by evolokDataCall.
     */
    public static void evolokDataNotifier(final CallbackEvolokDataNotifier callbackDataEvolok, String articleCount, String articleTotal, String segmentsList) {

        try {
            ApiInterface retrofitClientEvolok = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            JSONStringer postdata = null;
            try {

                // String.split drops trailing empty strings, so a,b, yields [a, b], while an empty
                // list yields a single empty segment.
                String[] string_list_segment = segmentsList.split(",");

                // JSONStringer calls must nest in this order: object, the keys, the segments
                // array, endArray, then endObject. For count 3, total 10 and segments a,b the body
                // starts {"count":"3","total":"10","segments":["a","b"], and count and total are
                // sent as strings.
                postdata = new JSONStringer().
                        object().
                        key("count").value(articleCount).
                        key("total").value(articleTotal).
                        key("segments").
                        array();

                for (String segment : string_list_segment) {
                    postdata.value(segment);
                }
                postdata.endArray().
                        key("brand").value("LanriNia").
                        key("groupName").value("myNotification").
                        key("loggedIn").value(Util.checkIfLoggedIn()).
                        endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), postdata.toString());
            retrofitClientEvolok.getEvolokNotifier(
                    SharedPrefManager.read("EVOLOK_NOTIFIER_URL", "") +
                            "?ev_did=" + SharedPrefManager.read("EVOLOK_EV_DID", "") +
                            "&ev_sid=" + SharedPrefManager.read("EVOLOK_EV_SID", ""), body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Reported as true for every HTTP response, including error statuses.
                    callbackDataEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackDataEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Posts the article count, total and segments to the notifier API with the stored session id and device id

        /*
         *  Groupname - myNotification.this is a constant
         * */

    }
    /**
     * Sends the same kind of request as evolokDataNotifier, but the body carries displayOn instead
     * of count and total, and the URL is the notifier URL with /notifier replaced by /paywall.
     */
    public static void evolokGetDataNotifierPaywall(final CallbackEvolokDataNotifier callbackEvolok, String mDisplayOn, String segmentsList) {

        try {
            ApiInterface retrofitClientEvolok = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            JSONStringer postdata = null;
            try {

                String[] string_list_segment = segmentsList.split(",");

                postdata = new JSONStringer().
                        object().
                        key("displayOn").value(mDisplayOn).
                        key("segments").
                        array();

                for (String segment : string_list_segment) {
                    postdata.value(segment);
                }
                postdata.endArray().
                        key("brand").value("LanriNia").
                        key("groupName").value("myNotification").
                        key("loggedIn").value(Util.checkIfLoggedIn()).
                        endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), postdata.toString());
            retrofitClientEvolok.getEvolokNotifier(
                    SharedPrefManager.read("EVOLOK_NOTIFIER_URL", "").replace("/notifier", "/paywall") +
                            "?ev_did=" + SharedPrefManager.read("EVOLOK_EV_DID", "") +
                            "&ev_sid=" + SharedPrefManager.read("EVOLOK_EV_SID", ""), body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // As with the notifier, true means only that the server answered, and checking
                    // the status is left to the callback.
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
