/*
 * Sends article views and notifier or paywall requests to a remote metering service through
 * Retrofit and reports each outcome through a callback interface. evolokCall builds a request URL
 * from the article fields, the stored session ids, location and app version. It then saves the
 * session ids, meter counts and segment list from the reply in SharedPrefManager. The two notifier
 * methods post a JSON body built from a comma-separated segment list and hand back the raw
 * response. The only state shared between the methods is in SharedPrefManager: the session ids
 * that evolokCall saves are read back into the notifier URLs.
 */
package com.ie.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ie.JsonParser.ApiInterface;
import com.ie.JsonParser.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONStringer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvolokHandling
{
    /**
     * Nothing happens unless the stored SSO flag reads "yes" (case is ignored). With the default
     * "no", no request is made and the callback is never called.
     */
    public static void evolokCall(final CallbackEvolok callbackEvolok,
                                  final Context context,
                                  final String article_id,
                                  String premium,
                                  String paywall,
                                  String section,
                                  String category,
                                  String title,
                                  String article_url,
                                  String content_type,
                                  final String tags)
    {
        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("yes"))
        {
            // pInfo stays null if the package lookup fails.
            PackageInfo pInfo = null;
            try
            {
                pInfo = context.getPackageManager().
                        getPackageInfo(context.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            final String versionName = pInfo != null ? pInfo.versionName : null;
            // Keeps at most major.minor so the string parses as a float. "5.12.3" is cut at its
            // second dot to "5.12", giving 5.12, while "5.12" is used whole.
            final float appVersion = Float.parseFloat(versionName != null
                    && versionName.indexOf('.') != versionName.lastIndexOf('.')
                    ? versionName.substring(0, versionName.indexOf('.', versionName.indexOf('.') + 1))
                    : versionName);

            ApiInterface apiInterface = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            // Only title, article_url and tags are URL-encoded; premium and paywall go through the
            // Util checks, and the other values are appended as given. A null from
            // encodeQueryValue is concatenated as the text "null".
            apiInterface.sendEvolokData(SharedPrefManager.read("EVOLOK_METERING_URL","") +
                    "?articleId="+article_id+"&premium="+ Util.checkIfPremium(premium)
                    +"&premium_paywall="+ Util.checkIfPaywall(paywall)+"&site=The Daily Chronicle" +
                    "&section="+section+"&category="+category+"&content_type="+content_type+
                    "&channel=ANDROID_MOBILE_APP&title="+encodeQueryValue(title)+"&article_url="+encodeQueryValue(article_url)+
                    "&ev_ss="+SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID","")+
                    "&ev_sid="+SharedPrefManager.read("EVOLOK_EV_SID", "")+
                    "&ev_did="+SharedPrefManager.read("EVOLOK_EV_DID","")+"&geo="+
                    SharedPrefManager.read("geo_country_name", "")+"&geostate="+
                    SharedPrefManager.read("geo_state_name", "")+"&geocity="+
                    SharedPrefManager.read("geo_city_name", "")+"&app_version="+appVersion+
                    "&tags="+encodeQueryValue(tags)).enqueue(new Callback<JsonElement>()
            {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response)
                {
                    try
                    {
                        // An unsuccessful HTTP code or an empty body calls no callback at all;
                        // only an exception while reading the reply reports false, through the
                        // catch.
                        if(response.isSuccessful() && response.body() != null)
                        {
                            JsonElement jsonElement = response.body();
                            JsonArray array;
                            int j;
                            String seg = "";
                            // A session id from the reply is stored only when none is stored yet,
                            // so the first reply's ids persist and are sent on later calls.
                            if (SharedPrefManager.read("EVOLOK_EV_SID", "")
                                    .equalsIgnoreCase(""))
                            {
                                // A reply without sessionKeys or without the id throws here, which
                                // leads to onDataLoaded(false, null) in the catch.
                                SharedPrefManager.write("EVOLOK_EV_SID",
                                        jsonElement.getAsJsonObject().get("sessionKeys")
                                                .getAsJsonObject().get("ev_sid").getAsString());
                            }
                            if (SharedPrefManager.read("EVOLOK_EV_DID", "")
                                    .equalsIgnoreCase(""))
                            {

                                SharedPrefManager.write("EVOLOK_EV_DID",
                                        jsonElement.getAsJsonObject().get("sessionKeys")
                                                .getAsJsonObject().get("ev_did").getAsString());
                            }
                            // When activeMeter is absent, both meter values are reset to empty
                            // strings so that counts from an earlier reply are not kept.
                            if(jsonElement.getAsJsonObject().has("activeMeter"))
                            {
                                SharedPrefManager.write("EVOLOK_ARTICLES_MAX",
                                        jsonElement.getAsJsonObject().get("activeMeter")
                                                .getAsJsonObject().get("max").getAsString());
                                SharedPrefManager.write("EVOLOK_ARTICLES_COUNT",
                                        jsonElement.getAsJsonObject().get("activeMeter")
                                                .getAsJsonObject().get("count").getAsString());
                            }
                            else
                            {
                                SharedPrefManager.write("EVOLOK_ARTICLES_MAX","");
                                SharedPrefManager.write("EVOLOK_ARTICLES_COUNT","");
                            }
                            // The segments are joined with commas, with no trailing comma:
                            // ["a","b","c"] becomes "a,b,c". An empty array stores "", and a reply
                            // with no segments key leaves the stored list unchanged.
                            if(jsonElement.getAsJsonObject().has("segments"))
                            {
                                array=jsonElement.getAsJsonObject().get("segments").getAsJsonArray();
                                for (j = 0; j <array.size() ; j++) {
                                    seg = j==array.size()-1?seg+array.get(j).getAsString():seg+array.get(j).getAsString()+",";
                                }
                                SharedPrefManager.write("EVOLOK_ARTICLES_SEGMENT", seg);
                            }
                            // The callback receives the whole reply only after every stored value
                            // has been updated.
                            callbackEvolok.onDataLoaded(true, jsonElement);
                        }
                    }catch (Exception ex)
                    {
                        callbackEvolok.onDataLoaded(false, null);
                    }
                }
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // A network or conversion failure reports false with null.
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        }

    }
    /**
     * Posts count, total and the segments as JSON to the stored notifier URL, with the stored
     * device and session ids in the query. Any HTTP reply, including an error code, reaches the
     * callback as success=true with the raw Response; only a transport failure gives false.
     */
    public static void evolokGetNotifier(final CallbackEvolokNotifier callbackEvolok,
                                         final String count,
                                         final String total,
                                         final String segments)
    {
        try
        {
            ApiInterface apiInterface = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            JSONStringer userJson=null;
            try{
                // "a,b" becomes the JSON array ["a","b"], and "" becomes one empty-string element.
                // A null segments throws, and the outer catch prints it without calling the
                // callback.
                String[] seg=segments.split(",");
                userJson = new JSONStringer()
                        .object().key("count").value(count).key("total").value(total)
                        .key("segments").array();
                for (int i = 0; i <seg.length ; i++) {
                    userJson = userJson.value(seg[i]);
                }
                userJson.endArray();
                // Once the array is closed the builder is back inside the object, so brand,
                // groupName and loggedIn sit beside count, total and segments.
                userJson = userJson.key("brand").value("DailyChronicle").key("groupName").
                        value("myNotification").key("loggedIn").value(Util.checkIfLoggedIn())
                        .endObject();
            }
            catch (JSONException e){
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), userJson.toString());

            apiInterface.getEvolokNotifier(SharedPrefManager.read("EVOLOK_NOTIFIER_URL","") +
                            "?ev_did="+SharedPrefManager.read("EVOLOK_EV_DID","")+"&ev_sid="+
                            SharedPrefManager.read("EVOLOK_EV_SID",""), body).
                    enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Builds the same request as evolokGetNotifier, but with displayOn in place of count and
     * total.
     */
    public static void evolokGetNotifierPaywall(final CallbackEvolokNotifier callbackEvolok,
                                                final String displayOn,
                                                final String segments)
    {
        try
        {
            ApiInterface apiInterface = RetrofitClient.getClientEvolok().create(ApiInterface.class);
            JSONStringer userJson=null;
            try{
                String[] seg=segments.split(",");
                userJson = new JSONStringer()
                        .object().key("displayOn").value(displayOn)
                        .key("segments").array();
                for (int i = 0; i <seg.length ; i++) {
                    userJson = userJson.value(seg[i]);
                }
                userJson.endArray();
                userJson = userJson.key("brand").value("DailyChronicle").key("groupName").
                        value("myNotification").key("loggedIn").value(Util.checkIfLoggedIn())
                        .endObject();
            }
            catch (JSONException e){
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), userJson.toString());

            // String.replace swaps every occurrence of "/notifier" for "/paywall". If the stored
            // URL contains none, the request goes to the notifier URL unchanged.
            apiInterface.getEvolokNotifier(SharedPrefManager.read("EVOLOK_NOTIFIER_URL","").
                            replace("/notifier","/paywall") +
                    "?ev_did="+SharedPrefManager.read("EVOLOK_EV_DID","")+"&ev_sid="+
                    SharedPrefManager.read("EVOLOK_EV_SID",""), body).
                    enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // As with the notifier call, an error status still arrives here as
                            // success=true.
                            callbackEvolok.onDataLoaded(true, response);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            callbackEvolok.onDataLoaded(false, null);
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Form-encodes with UTF-8, so "a b&c" becomes "a+b%26c". A null value is returned as null.
     */
    private static String encodeQueryValue(String value)
    {
        if (value == null)
        {
            return null;
        }
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return value;
        }
    }
    /**
     * Receives the result of evolokCall: true with the parsed reply, or false with null.
     */
    public interface CallbackEvolok
    {
        void onDataLoaded(boolean success, JsonElement response);
    }
    public interface CallbackEvolokOfflineIds
    {
        void onDataLoaded(boolean success, JsonElement response, String url);
    }
    /**
     * success=true only means that a reply arrived; the Response may still carry an error code.
     */
    public interface CallbackEvolokNotifier
    {
        void onDataLoaded(boolean success, Response<ResponseBody> response);
    }

}
