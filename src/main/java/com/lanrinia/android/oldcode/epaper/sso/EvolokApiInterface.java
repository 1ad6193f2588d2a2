/*
 * Declares the Retrofit HTTP calls for an account service: login, social login, registration,
 * one-time passwords, profile reads and updates, password change, session refresh, logout and
 * account linking. A method with an empty verb annotation takes its whole address through @Url on
 * each call. A method with a fixed path resolves it against the Retrofit base URL. Each method
 * returns a Call that has not run yet, so the caller must enqueue or execute it.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface EvolokApiInterface {

    @POST()
    public Call<JsonElement> evolokEmailForogotPassword(@Url String url);

    /**
     * A JsonElement result is parsed by the converter registered on the Retrofit instance. A
     * ResponseBody result stays raw, for the caller to read.
     */
    @GET()
    public Call<JsonElement> evolokLogin(@Url String url);

    @POST()
    public Call<ResponseBody> evolokLoginSocial(@Url String url, @Body RequestBody data);

    @GET()
    public Call<JsonElement> evolokGetProfile(@Url String url);

    /**
     * This relative path is joined to the base URL of the Retrofit instance that created this
     * interface.
     */
    @POST("session/registration")
    public Call<ResponseBody> evolokSessionRegistration(@Body RequestBody jsonObject);

    @POST("userProfile")
    public Call<ResponseBody> evolokRegistration(@Body RequestBody jsonObject);

    @POST("userProfile/oneTimePassword")
    public Call<ResponseBody> evolokSendOTP(@Body RequestBody jsonObject);

    @POST("session/oneTimePassword")
    public Call<ResponseBody> evolokVerifyOTP(@Body RequestBody jsonObject);

    @PUT()
    public Call<ResponseBody> evolokUpdateProfile(@Url String url, @Body RequestBody jsonObject);

    @PUT()
    public Call<ResponseBody> evolokChangePassword(@Url String url, @Body RequestBody jsonObject);

    @POST()
    public Call<JsonElement> refreshSession(@Url String url);

    /**
     * Call<Void> throws away any response body, so only the HTTP status shows whether the call
     * worked.
     */
    @DELETE()
    public Call<Void> evolokLogout(@Url String url);

    @POST()
    public Call<ResponseBody> evolokLinkAccount(@Url String url, @Body RequestBody jsonObject);
}
