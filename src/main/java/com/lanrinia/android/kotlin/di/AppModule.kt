/*
 * Hilt module, installed in the singleton component, that supplies the app's Retrofit API service
 * and its preference wrapper. One OkHttpClient with a user-agent interceptor is built when the
 * object first loads. The Retrofit service and callers of getOkHttpClient share that client, so
 * every request through either path carries the same interceptor. Both provided objects are
 * singleton-scoped, so the graph builds each at most once.
 */
package com.lanrinia.android.kotlin.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.lanrinia.android.UserAgentInterceptor
import com.lanrinia.android.kotlin.constnt.IESharedPreference
import com.lanrinia.android.kotlin.network.KApiInterface
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor())
        .build()

    @Singleton
    @Provides
    fun providesApiService(): KApiInterface {
        return Retrofit.Builder().baseUrl("https://api.newsportal.example/").client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(KApiInterface::class.java)
    }

    fun getOkHttpClient() = okHttpClient

    @Singleton
    @Provides
    fun sharedPreferences(@ApplicationContext context: Context) = IESharedPreference(context)

}
