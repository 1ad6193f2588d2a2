package com.lanrinia.android.oldcode.epaper;

import android.content.Context;

import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared client of the e-paper account API (EpaperApiInterface). It is built once, on the SSO
 * base URL the menu feed stores, and kept until resetClient (on logout or a lost session). Each
 * request carries the bearer token of the last getClient(Context, token) call.
 */
public class EpaperRetrofitClient {

    private static final String DEFAULT_BASE_URL = "https://accounts.newsportal.example/api/sso/";
    private static Retrofit retrofit;
    private static String bearerToken = "";

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = buildClient(DEFAULT_BASE_URL);
        }
        return retrofit;
    }

    /**
     * Uses the stored bearer token. Returns null while no usable SSO base URL is stored.
     */
    public static Retrofit getClient(Context context) {
        return getClient(context, context.getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("bearer_token", ""));
    }

    public static Retrofit getClient(Context context, String token) {
        bearerToken = token;
        if (retrofit == null) {
            try {
                retrofit = buildClient(context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString(Constants.PREF_SSO_BASE_URL, ""));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return retrofit;
    }

    public static void resetClient() {
        retrofit = null;
        bearerToken = "";
    }

    /**
     * A separate client whose base URL is the subscription check address of the menu feed, so a
     * GET of "" asks it whether the holder of the given token has an active subscription.
     */
    public static Retrofit setClientForCheckingSubscriptionActive(String token) {
        String url = SharedPrefManager.read("ssoUserSubscription", "");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static Retrofit buildClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    if (bearerToken != null && !bearerToken.isEmpty()) {
                        builder.header("Authorization", "Bearer " + bearerToken);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
