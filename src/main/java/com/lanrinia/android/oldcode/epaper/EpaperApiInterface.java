/*
 * Declares the HTTP calls the app makes as Retrofit methods, covering accounts, one-time
 * passwords, profiles, login state, passwords, subscriptions, payments and reading tokens. A
 * Retrofit instance turns each method into a request. Relative paths resolve against that
 * instance's base URL, @FormUrlEncoded methods send their @Field arguments as a form body, and
 * @Url methods take the whole address from the caller. Nothing is sent until the returned Call is
 * executed or enqueued. Many names are overloaded, so the argument count or types a caller passes
 * choose the endpoint, the form keys, and whether the reply comes back as a raw JsonElement tree
 * or as an EpaperRoot model.
 */
package com.lanrinia.android.oldcode.epaper;

import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EpaperApiInterface {
    /**
     * createUser posts five registration fields to user. register, socialRegisterEmail, the
     * seven-string socialRegister and both social logins post to the same path, so only the keys
     * sent differ between these calls.
     */
    @FormUrlEncoded
    @POST("user")
    Call<JsonElement> createUser(@Field("user_fingerprint") String user_fingerprint,
                       @Field("user_email") String user_email,
                       @Field("user_password") String user_password,
                       @Field("loginwith") String loginwith,
                       @Field("user_reg_channel") String user_reg_channel);
    /**
     * This five-string loginMobileEmail returns raw JSON. The six-string overload below adds
     * p_user_password, and the four-string one near the end posts user_name and user_fp_key and
     * parses an EpaperRoot, so the argument count alone picks the request shape.
     */
    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginMobileEmail(@Field("user_fingerprint") String user_fingerprint,
                             @Field("user_email") String user_email,
                             @Field("user_password") String user_password,
                             @Field("loginwith") String loginwith,
                             @Field("user_reg_channel") String user_reg_channel);
    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginMobileEmail(@Field("user_fingerprint") String user_fingerprint,
                                       @Field("user_email") String user_email,
                                       @Field("user_password") String user_password,
                                       @Field("loginwith") String loginwith,
                                       @Field("user_reg_channel") String user_reg_channel,
                                       @Field("p_user_password") String p_user_password);

    /**
     * The long overload posts to generate_otp and parses EpaperRoot, while the String overload
     * below posts to otp and returns raw JSON. Passing a long rather than a String mobile number
     * therefore changes the endpoint, not just the type.
     */
    @FormUrlEncoded
    @POST("generate_otp")
    Call<EpaperRoot> generateOtp(@Field("user_mobile") long user_mobile,
                      @Field("action_type") String action_type);

    @FormUrlEncoded
    @POST("otp")
    Call<JsonElement> generateOtp(@Field("user_mobile") String user_mobile,
                                  @Field("action_type") String action_type);

    /**
     * The five-argument verifyOtp posts to validate_otp. The one-argument overload below is a GET
     * to whatever address the caller builds, so any OTP values must already be in that URL.
     */
    @FormUrlEncoded
    @POST("validate_otp")
    Call<EpaperRoot> verifyOtp(@Field("user_mobile") String user_mobile,
                    @Field("action_type") String action_type,
                    @Field("user_otp") String user_otp,
                    @Field("user_fp_key") String user_fp_key,
                    @Field("loginwith") String loginwith);
    @GET()
    Call<JsonElement> verifyOtp(@Url String url);

    /**
     * The PUT methods on user send form bodies. updateProfileEmail and updateProfileMobile each
     * send one contact key, user_email or user_phone, alongside loginwith and user_fingerprint.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfileEmail(@Field("loginwith") String loginwith,
                         @Field("user_fingerprint") String user_fingerprint,
                         @Field("user_email") String user_email);
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfileMobile(@Field("loginwith") String loginwith,
                                          @Field("user_fingerprint") String user_fingerprint,
                                          @Field("user_phone") String user_phone);

    /**
     * The seven-string updateProfile sends the address keys, and the six-string one below sends
     * the name, gender and birth-date keys; both PUT to user. The twelve-string overload at the
     * end instead posts everything at once to update_profile and parses EpaperRoot.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfile(@Field("loginwith") String loginwith,
                         @Field("user_fingerprint") String user_fingerprint,
                         @Field("user_country") String user_country,
                         @Field("user_state") String user_state,
                         @Field("user_city") String user_city,
                         @Field("user_zip") String user_zip,
                         @Field("user_location") String user_location);
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfile(@Field("loginwith") String loginwith,
                         @Field("user_fingerprint") String user_fingerprint,
                         @Field("first_name") String first_name,
                         @Field("last_name") String last_name,
                         @Field("user_gender") String user_gender,
                         @Field("user_dob") String user_dob);
    /**
     * checkLogin has three forms. With no arguments it GETs user with no query. With two arguments
     * it adds user_fp_key and loginwith as query parameters and parses EpaperRoot. With one
     * argument it takes that argument as the full URL.
     */
    @GET("user")
    Call<JsonElement> checkLogin();

    @GET("user")
    Call<EpaperRoot> checkLogin(@Query("user_fp_key") String user_fp_key,
                                @Query("loginwith") String loginwith);

    /**
     * logoutUser sends user_fingerprint, whereas logout further down sends user_fp_key and user_id
     * and parses EpaperRoot; both post to logout.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<JsonElement> logoutUser(@Field("user_fingerprint") String user_fingerprint,
                       @Field("loginwith") String loginwith,
                       @Field("logmethod") String logmethod);
    /**
     * Seven strings select this social sign-up on user with social_id and social_token. The
     * eleven-string overload below posts to create_profile instead, with separate Google and
     * Facebook id keys.
     */
    @FormUrlEncoded
    @POST("user")
    Call<JsonElement> socialRegister(@Field("user_reg_channel") String user_reg_channel,
                           @Field("user_fingerprint") String user_fingerprint,
                           @Field("user_email") String user_email,
                           @Field("user_password") String user_password,
                           @Field("loginwith") String loginwith,
                           @Field("social_id") String social_id,
                           @Field("social_token") String social_token);

    /**
     * forgotPassword and updatePassword both post to password and differ only in keys. The first
     * is a reset by mobile with resetwith and action_type; the second is a change that sends the
     * current password.
     */
    @FormUrlEncoded
    @POST("password")
    Call<JsonElement> forgotPassword(@Field("loginwith") String loginwith,
                           @Field("user_mobile") String user_mobile,
                           @Field("new_password") String new_password,
                           @Field("resetwith") String resetwith,
                           @Field("action_type") String action_type);

    @FormUrlEncoded
    @POST("password")
    Call<JsonElement> updatePassword(@Field("loginwith") String loginwith,
                           @Field("current_password") String current_password,
                           @Field("new_password") String new_password);

    /**
     * Because the path is an absolute URL, this call ignores the client's base URL and always goes
     * to the token service. GenerateToken passes via as android.
     */
    @FormUrlEncoded
    @POST("https://token-service.example/token/action/generate")
    Call<JsonElement> generateToken(@Field("volume_id") String volume_id,
                          @Field("title_id") String title_id,
                          @Field("api_key") String api_key,
                          @Field("via") String via);

    /**
     * createRazorpayOrder and createRazorpaySubscription post to order and subscription on the
     * client's base URL, with every value sent as a string, including amounts and counts.
     */
    @FormUrlEncoded
    @POST("order")
    Call<JsonElement> createRazorpayOrder(@Field("amount") String amount,
                          @Field("currency") String currency,
                          @Field("receipt") String receipt,
                          @Field("payment_capture") String payment_capture);

    /**
     * Posts the ids of a user, a subscription and an order, together with a payment id, to
     * get_payment_details.
     */
    @FormUrlEncoded
    @POST("get_payment_details")
    Call<JsonElement> getPaymentDetails(@Field("user_id") String user_id,
                              @Field("user_subscription_id") String user_subscription_id,
                              @Field("subscription_order_id") String subscription_order_id,
                              @Field("razorpay_payment_id") String razorpay_payment_id);
    /**
     * getAllPlans takes no arguments and returns the plan list as untyped JSON for the caller to
     * walk.
     */
    @GET("subscription_plans")
    Call<JsonElement> getAllPlans();
    @GET()
    Call<JsonElement> checkLogin(@Url String url);
    /**
     * evolokGetAccessToken and getUserCountry are plain GETs whose full address comes from the
     * caller at call time.
     */
    @GET()
    Call<JsonElement> evolokGetAccessToken(@Url String url);

    @FormUrlEncoded
    @POST("subscription")
    Call<JsonElement> createRazorpaySubscription(@Field("plan_id") String plan_id,
                                       @Field("customer_notify") String customer_notify,
                                       @Field("total_count") String total_count,
                                       @Field("payment_capture") String payment_capture);

    @GET()
    Call<JsonElement> getUserCountry(@Url String url);

    /**
     * Looks up subscription details by email alone.
     */
    @FormUrlEncoded
    @POST("get_user_subscription_details")
    Call<JsonElement> getUserPlanStatus(@Field("user_email") String user_email);
    /**
     * The Java parameter is named user_fingerprint, but the form key sent is user_fp_key, the key
     * that the other EpaperRoot-returning calls use.
     */
    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> register(@Field("user_reg_channel") String user_reg_channel,
                      @Field("user_fp_key") String user_fingerprint,
                      @Field("user_email") String user_email,
                      @Field("user_password") String user_password,
                      @Field("loginwith") String loginwith);

    /**
     * socialRegisterEmail carries social_id plus both social_g_id and social_fb_id, so a caller
     * can fill only the id that applies and pass null for the other to omit it.
     */
    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> socialRegisterEmail(@Field("user_reg_channel") String user_reg_channel,
                                    @Field("user_fingerprint") String user_fingerprint,
                                    @Field("user_email") String user_email,
                                    @Field("user_password") String user_password,
                                    @Field("loginwith") String loginwith,
                                    @Field("social_id") String social_id,
                                    @Field("first_name") String first_name,
                                    @Field("last_name") String last_name,
                                    @Field("social_g_id") String social_g_id,
                                    @Field("social_fb_id") String social_fb_id);
    @FormUrlEncoded
    @POST("create_profile")
    Call<EpaperRoot> socialRegister(@Field("user_reg_channel") String user_reg_channel,
                           @Field("user_fp_key") String user_fp_key,
                           @Field("user_email") String user_email,
                           @Field("user_password") String user_password,
                           @Field("loginwith") String loginwith,
                           @Field("email_verify") String email_verify,
                           @Field("first_name") String first_name,
                           @Field("last_name") String last_name,
                           @Field("social_g_id") String social_g_id,
                           @Field("social_fb_id") String social_fb_id,
                           @Field("social_fb_mobile") String social_fb_mobile
    );

    /**
     * socialLoginGoogle and socialLoginFacebook post to user with one provider id each. The
     * Facebook key here is social_f_id, not the social_fb_id used by the register calls.
     */
    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> socialLoginGoogle(@Field("user_reg_channel") String user_reg_channel,
                             @Field("user_fp_key") String user_fp_key,
                             @Field("user_email") String user_email,
                             @Field("social_g_id") String social_g_id,
                                       @Field("loginwith") String loginwith);

    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> socialLoginFacebook(@Field("user_reg_channel") String user_reg_channel,
                             @Field("user_fp_key") String user_fp_key,
                             @Field("user_email") String user_email,
                             @Field("social_f_id") String social_f_id,
                             @Field("loginwith") String loginwith);

    /**
     * Posts the email and user id to resend_verification_email.
     */
    @FormUrlEncoded
    @POST("resend_verification_email")
    Call<JsonElement> resendMail(@Field("user_email") String user_email,
                            @Field("user_id") String user_id);

    /**
     * loginSocial posts to login like loginMobileEmail but adds social_id and social_token.
     */
    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginSocial(@Field("user_fingerprint") String user_fingerprint,
                             @Field("user_email") String user_email,
                             @Field("user_password") String user_password,
                             @Field("loginwith") String loginwith,
                             @Field("user_reg_channel") String user_reg_channel,
                             @Field("social_id") String social_id,
                             @Field("social_token") String social_token);

    /**
     * The form keys differ from the Java names here: the second argument is sent as user_password
     * and the third as loginwith.
     */
    @FormUrlEncoded
    @POST("login")
    Call<EpaperRoot> loginMobileEmail(@Field("user_name") String user_name,
                              @Field("user_password") String user_email,
                              @Field("loginwith") String social_type,
                              @Field("user_fp_key") String user_fp_key);

    @FormUrlEncoded
    @POST("logout")
    Call<EpaperRoot> logout(@Field("user_fp_key") String user_fp_key,
                              @Field("user_id") String user_id,
                              @Field("logmethod") String logmethod);


    /**
     * resetPwd posts both current_password and new_password, with resetby and resetwith, and
     * parses EpaperRoot. forgotPwd below needs only user_name.
     */
    @FormUrlEncoded
    @POST("reset_password")
    Call<EpaperRoot> resetPwd(@Field("user_id") String user_id,
                              @Field("current_password") String current_password,
                              @Field("new_password") String new_password,
                              @Field("loginwith") String loginwith,
                              @Field("resetby") String resetby,
                              @Field("resetwith") String resetwith);

    @FormUrlEncoded
    @POST("forget_password")
    Call<EpaperRoot> forgotPwd(@Field("user_name") String user_name);

    /**
     * This twelve-argument form posts every profile key, including the state and country
     * abbreviations, to update_profile in one request.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<EpaperRoot> updateProfile(@Field("user_fp_key") String user_fp_key,
                              @Field("user_id") String user_id,
                              @Field("loginwith") String loginwith,
                              @Field("first_name") String first_name,
                              @Field("last_name") String last_name,
                              @Field("user_location") String user_location,
                              @Field("user_city") String user_city,
                              @Field("user_state") String user_state,
                              @Field("user_country") String user_country,
                              @Field("user_zip") String user_zip,
                              @Field("state_abbreviation") String state_abbreviation,
                              @Field("country_abbreviation") String country_abbreviation);
}
