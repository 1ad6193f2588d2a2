package com.lanrinia.android.oldcode.epaper.sso;

import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Clients of the Evolok SSO API (EvolokApiInterface) on the stored EVOLOK_SSO_URL. Each call builds
 * a new client whose requests name the service and session in the Evolok Authorization header:
 * the argument is e.g. "registration" or "registration evolok.api.secureSessionId=abc".
 */
public class EvolokRetrofitClient {

    public static Retrofit getClient(String service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Evolok evolok.api.service=" + service).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(SharedPrefManager.read("EVOLOK_SSO_URL", ""))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
