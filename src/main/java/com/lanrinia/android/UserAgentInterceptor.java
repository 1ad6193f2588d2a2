package com.lanrinia.android;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's User-Agent, e.g. "ANDROID-IE/60 (Android 14; M1; brand dev; en)", in place of
 * OkHttp's own.
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", String.format(Locale.US, "%s/%s (Android %s; %s; %s %s; %s)",
                        "ANDROID-IE", "60", Build.VERSION.RELEASE,
                        Build.MODEL, Build.BRAND, Build.DEVICE, Locale.getDefault().getLanguage()))
                .build();
        return chain.proceed(request);
    }
}
