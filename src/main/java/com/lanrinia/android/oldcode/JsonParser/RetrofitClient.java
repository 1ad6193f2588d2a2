/*
 * Builds the Retrofit instances the app uses to reach its backends, all of them parsing JSON with
 * Gson. getClient and getClientEvolok create their instance on first use and keep returning it
 * from a static field. The getClientFollow overloads instead build a fresh client on every call
 * from the user-activity URL stored in the "pref_parsing" preferences, add device, authorization
 * and User-Agent headers as their arguments allow, and leave the latest client in retrofit1.
 * getImplyClientFollow forwards to them.
 */
package com.lanrinia.android.oldcode.JsonParser;

import android.content.Context;
import android.os.Build;

import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;
    private static Retrofit retrofit1;
    private static Retrofit retrofit2_2;
    private static Retrofit retrofit3;
    private static final String BASE_URL = "https://news.example/";

    /**
     * Creates the main client on the first call and returns that same instance afterward;
     * UserAgentInterceptor runs on every request it sends.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new UserAgentInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .client(client)
                    .build();


        }
        return retrofit;

    }

    /**
     * The metering URL is read from SharedPrefManager only when the instance is first built, so a
     * value stored after that is not used until the process starts again.
     */
    public static Retrofit getClientEvolok(){
        if(retrofit3 == null){
            String evolokMeteringUrl = SharedPrefManager.read("EVOLOK_METERING_URL", "");
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // NONE keeps headers and bodies of requests and responses on this client out of the log.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            httpClient.addInterceptor(logging);
            // Retrofit requires a base URL that ends in "/", so one is appended. Relative @Url
            // paths then resolve beneath the stored URL's last segment: "foo" becomes
            // ".../meter/foo" rather than replacing "meter".
            retrofit3 = new Retrofit.Builder()
                    .baseUrl(evolokMeteringUrl+"/")
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit3;
    }
    public static Retrofit getClientFollow(Context context){
        // The URL is read again on each call, so a changed value applies to the next client built.
        // An empty stored value is not a valid base URL, and Retrofit's builder throws on it.
        String baseUrl=  context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString("PREF_UA_API_URL", "");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The interceptor rewrites every request. addHeader appends an origin value alongside any
        // already present, while header replaces any User-Agent, giving for example "ANDROID-IE/60
        // (Android 12; <model>; <brand> <device>; en)".
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();
            Request request = original.newBuilder()
                    .addHeader("origin", "https://news.example")
                    .header("User-Agent", String.format(Locale.US,
                            "%s/%s (Android %s; %s; %s %s; %s)",
                            "ANDROID-IE",
                            "60", Build.VERSION.RELEASE,
                            Build.MODEL, Build.BRAND, Build.DEVICE, Locale.getDefault().getLanguage()))
                    .build();
            return chain.proceed(request);
        });

        // A new instance is built on each call and stored in retrofit1, replacing whatever any
        // earlier getClientFollow overload left there.
        retrofit1 = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .build();
        return retrofit1;
    }
    public static Retrofit getClientFollow(Context context, String deviceId){
        String baseUrl=  context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString("PREF_UA_API_URL", "");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        // Sends the same headers as the one-argument overload, plus a deviceId header taken from
        // the captured argument.
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("deviceId",deviceId)
                    .addHeader("origin", "https://news.example")
                    .header("User-Agent",
                            String.format(Locale.US, "%s/%s (Android %s; %s; %s %s; %s)",
                                    "ANDROID-IE",
                                    "60", Build.VERSION.RELEASE,
                                    Build.MODEL, Build.BRAND, Build.DEVICE, Locale.getDefault().getLanguage()));
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        retrofit1 = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .build();
        return retrofit1;
    }
    public static Retrofit getClientFollow(Context context, String deviceId, String token){
        String baseUrl=  context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString("PREF_UA_API_URL", "");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // The token is sent unchanged as the Authorization header, so any scheme prefix must
        // already be part of the string.
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("deviceId",deviceId)
                    .addHeader("Authorization",token)
                    .addHeader("origin", "https://news.example")
                    .header("User-Agent",
                            String.format(Locale.US, "%s/%s (Android %s; %s; %s %s; %s)",
                                    "ANDROID-IE",
                                    "60", Build.VERSION.RELEASE,
                                    Build.MODEL, Build.BRAND, Build.DEVICE, Locale.getDefault().getLanguage()));
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        retrofit1 = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .build();

        return retrofit1;
    }

    /**
     * The client for the user-activity capture calls (uamob, genmob): the same base URL and
     * headers as getClientFollow.
     */
    public static Retrofit getImplyClientFollow(Context context, String deviceId) {
        return getClientFollow(context, deviceId);
    }

    /**
     * Token-carrying counterpart that forwards to the three-argument getClientFollow, so it also
     * builds a new client on each call.
     */
    public static Retrofit getImplyClientFollow(Context context, String deviceId, String token) {
        return getClientFollow(context, deviceId, token);
    }
}
