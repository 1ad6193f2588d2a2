/*
 * Sends article-metering and notifier requests to a metering service through Retrofit and keeps
 * the returned session and meter values in SharedPrefManager. evolokCall builds a query string
 * from the article fields, the stored session ids and the stored geo values. On a successful reply
 * it saves the session ids, the meter max and count and the segments, then calls back. The two
 * notifier methods POST a JSON body built from their arguments. They use the stored notifier URL
 * or, for the paywall, a rewritten copy of it, and they add the session ids saved by evolokCall to
 * the query string. Every result arrives asynchronously through Retrofit's enqueue callbacks.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONStringer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvolokHandling {
    public static void evolokCall(CallbackEvolok callbackEvolok, Context context,String storyID, String security, String security1,String section, String category, String title,String article_url, String content_type,String tags) {
        // Unless the "EVOLOK_SSO_USE" preference is "yes" in any case, nothing is sent and
        // callbackEvolok is never called.
        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("yes")) {
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The version name is sent as a float, so "2.10" is sent as 2.1. A name with two dots,
            // such as "3.1.2", is cut at its second dot and sent as 3.1.
            String versionName = pInfo != null ? pInfo.versionName : null;
            float app_version = Float.parseFloat(versionName != null && versionName.indexOf('.') != versionName.lastIndexOf('.')
                    ? versionName.substring(0, versionName.indexOf('.', versionName.indexOf('.') + 1)) : versionName);


            ApiInterface apiInterface = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            // Only title, article_url and tags go through Uri.encode; every other value is
            // concatenated as it is. Before the first successful reply, ev_sid and ev_did read as
            // empty, so the query carries "&ev_sid=&ev_did=".
            Call<JsonElement> call = apiInterface.sendEvolokData(
                    SharedPrefManager.read("EVOLOK_METERING_URL", "")+"?articleId=" + storyID + "&premium=" + Util.checkIfPremium(security) + "&premium_paywall=" + Util.checkIfPaywall(security1) + "&site=The Indian Express&section=" + section+ "&category=" + category+ "&content_type=" + content_type+ "&channel=ANDROID_MOBILE_APP&title=" + Uri.encode(title)+"&article_url="+Uri.encode(article_url)+"&ev_ss="+SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID","") +"&ev_sid="+SharedPrefManager.read("EVOLOK_EV_SID","") +"&ev_did="+SharedPrefManager.read("EVOLOK_EV_DID","") + "&geo=" + SharedPrefManager.read("geo_country_name", "") + "&geostate=" + SharedPrefManager.read("geo_state_name", "") + "&geocity=" + SharedPrefManager.read("geo_city_name", "")+"&app_version="+app_version+"&tags="+Uri.encode(tags));
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A successful response with a null body calls no callback at all.
                            if (response.body() != null) {
                                JsonElement jsonObject = response.body();
                                // The session ids are stored only while none is saved, so the
                                // first reply's ids are kept and sent back on every later request.
                                // If sessionKeys is missing, an exception is thrown and handled as
                                // a failure below.
                                if(SharedPrefManager.read("EVOLOK_EV_SID", "").equalsIgnoreCase("")) {
                                    SharedPrefManager.write("EVOLOK_EV_SID", jsonObject.getAsJsonObject().get("sessionKeys").getAsJsonObject().get("ev_sid").getAsString());
                                }
                                if(SharedPrefManager.read("EVOLOK_EV_DID", "").equalsIgnoreCase("")) {
                                    SharedPrefManager.write("EVOLOK_EV_DID", jsonObject.getAsJsonObject().get("sessionKeys").getAsJsonObject().get("ev_did").getAsString());
                                }
                                // When the reply has no activeMeter, max and count are reset to
                                // empty strings so that values from an earlier article do not
                                // linger.
                                if (jsonObject.getAsJsonObject().has("activeMeter")){
                                    SharedPrefManager.write("EVOLOK_ARTICLES_MAX", jsonObject.getAsJsonObject().get("activeMeter").getAsJsonObject().get("max").getAsString());
                                    SharedPrefManager.write("EVOLOK_ARTICLES_COUNT", jsonObject.getAsJsonObject().get("activeMeter").getAsJsonObject().get("count").getAsString());
                                }else{
                                    SharedPrefManager.write("EVOLOK_ARTICLES_MAX","");
                                    SharedPrefManager.write("EVOLOK_ARTICLES_COUNT","");
                                }
                                if (jsonObject.getAsJsonObject().has("segments")) {
                                    JsonArray segments = jsonObject.getAsJsonObject().get("segments").getAsJsonArray();
                                    String segments_str = "";
                                    // The segments are joined with commas and no trailing comma:
                                    // ["a","b"] becomes "a,b", and an empty array stores "".
                                    // Without a "segments" key, the previously stored string is
                                    // kept.
                                    for (int i = 0; i < segments.size(); i++) {
                                        segments_str = i == segments.size() - 1 ?
                                                segments_str + segments.get(i).getAsString() :
                                                segments_str + segments.get(i).getAsString() + ",";
                                    }
                                    SharedPrefManager.write("EVOLOK_ARTICLES_SEGMENT", segments_str);
                                }
                                callbackEvolok.onDataLoaded(true, jsonObject);
                            }
                        } else {
                            callbackEvolok.onDataLoaded(false, null);
                        }
                    } catch (Exception e) {
                        callbackEvolok.onDataLoaded(false, null);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        }
    }

    /**
     * For example, count "3", total "10" and segments "a,b" give
     * {"count":"3","total":"10","segments":["a","b"],"brand":"LanriNia","groupName":"myNotification","loggedIn":…}.
     * count and total are sent as strings. An empty segments string yields [""], because split
     * returns one empty element.
     */
    public static void evolokGetNotifier(CallbackEvolokNotifier callbackEvolok,String count,String total,String segments) {
        try {
            ApiInterface apiInterface = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            String[] segments_arr = null;
            JSONStringer jsonStringer = null;
            try {
                segments_arr = segments.split(",");
                jsonStringer = new JSONStringer();
                jsonStringer.object().key("count").value(count);
                jsonStringer.key("total").value(total);
                jsonStringer.key("segments");
                jsonStringer.array();
                for (String s : segments_arr) {
                    jsonStringer.value(s);
                }
                jsonStringer.endArray();
                jsonStringer.key("brand").value("LanriNia");
                jsonStringer.key("groupName").value("myNotification");
                jsonStringer.key("loggedIn").value(Util.checkIfLoggedIn());
                jsonStringer.endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"), jsonStringer.toString());
            // The query carries the device and session ids that evolokCall stored.
            Call<ResponseBody> someApi = apiInterface.getEvolokNotifier(SharedPrefManager.read("EVOLOK_NOTIFIER_URL","")+"?ev_did="+SharedPrefManager.read("EVOLOK_EV_DID","") + "&ev_sid="+SharedPrefManager.read("EVOLOK_EV_SID",""), body);

            someApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Any HTTP reply, including error statuses, is reported as true with the raw
                    // response, so the receiver must check response.isSuccessful itself.
                    callbackEvolok.onDataLoaded(true,response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false,null);
                }
            });
        }catch (Exception e){
            // Exceptions thrown while building the request are only logged, and the callback is
            // never called.
            e.printStackTrace();
        }
    }

    /**
     * The body matches evolokGetNotifier's except that a single displayOn key replaces count and
     * total.
     */
    public static void evolokGetNotifierPaywall(CallbackEvolokNotifier callbackEvolok,String displayOn,String segments) {
        try {
            ApiInterface apiInterface = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            String[] segments_arr = null;
            JSONStringer jsonStringer = null;
            try {
                segments_arr = segments.split(",");
                jsonStringer = new JSONStringer();
                jsonStringer.object().key("displayOn").value(displayOn);
                jsonStringer.key("segments");
                jsonStringer.array();
                for (String s : segments_arr) {
                    jsonStringer.value(s);
                }
                jsonStringer.endArray();
                jsonStringer.key("brand").value("LanriNia");
                jsonStringer.key("groupName").value("myNotification");
                jsonStringer.key("loggedIn").value(Util.checkIfLoggedIn());
                jsonStringer.endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"), jsonStringer.toString());
            // String.replace rewrites every "/notifier" in the stored URL, so a URL ending in
            // /notifier is sent to one ending in /paywall.
            Call<ResponseBody> someApi = apiInterface.getEvolokNotifier(SharedPrefManager.read("EVOLOK_NOTIFIER_URL","").replace("/notifier","/paywall")+"?ev_did="+SharedPrefManager.read("EVOLOK_EV_DID","") + "&ev_sid="+SharedPrefManager.read("EVOLOK_EV_SID",""), body);

            someApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true,response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false,null);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface CallbackEvolok {
        /**
         * status is true with the parsed body only after a successful reply has been stored. An
         * HTTP error, an exception or a network failure gives false with null.
         */
        void onDataLoaded(boolean status, JsonElement jsonObject);
    }

    public interface CallbackEvolokOfflineIds {
        void onDataLoaded(boolean status, JsonElement jsonObject, String ids);
    }

    public interface CallbackEvolokNotifier {
        /**
         * status is true for any HTTP reply, with the raw response, and false with null only on a
         * network failure.
         */
        void onDataLoaded(boolean status, Response<ResponseBody> response);
    }
}
