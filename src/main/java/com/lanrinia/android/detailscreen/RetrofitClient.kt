/*
 * Lazily builds one shared Retrofit instance for the base URL, with an OkHttp client that carries
 * UserAgentInterceptor and a Gson converter. Both getters check and fill the same retrofit field,
 * so whichever runs first builds the instance and every later call returns it.
 */
package com.lanrinia.android.detailscreen

import com.lanrinia.android.UserAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Public and mutable, so setting it to null makes the next getter call build a new instance.
     */
    var retrofit: Retrofit? = null
    private val BASE_URL = "https://lanrinia.com/"

    fun getClient(): Retrofit? {
        if (retrofit == null) {
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor())


            retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create()).baseUrl(BASE_URL).client(httpClient.build()).build()
        }
        return retrofit
    }
    fun getRetrofitClient(): Retrofit?{
        if (retrofit == null) {
            val httpClient = OkHttpClient.Builder().addInterceptor(UserAgentInterceptor()).build()
            retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit
    }
}
