/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service. Each method maps its arguments
 * to form fields, query parameters or a whole URL, and returns a Call that sends nothing until the
 * caller executes or enqueues it. The older account methods return the body as a Gson JsonElement
 * tree for the caller to read. The newer ones, many keyed by user_fp_key, are converted straight
 * into EpaperRoot. Several methods share a Java name but differ in arguments, path or return type,
 * so the argument list decides which request goes out.
 */
package com.ie.epaper;

import com.google.gson.JsonElement;
import com.ie.epaper.models.EpaperRoot;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit supplies every method body through a generated proxy; a returned Call can run only
 * once, so a retry needs clone().
 */
public interface EpaperApiInterface {

    @FormUrlEncoded
    @POST("=")
    Call<JsonElement> generateToken(@Field("volume_id") String volumeId,
                                    @Field("title_id") String titleId,
                                    @Field("api_key") String apiKey,
                                    @Field("via") String via);

    /**
     * Account creation on the user path. socialRegister, socialRegisterEmail, register,
     * socialLoginGoogle and socialLoginFacebook also post to user, so these requests differ only
     * in which form fields they carry.
     */
    @FormUrlEncoded
    @POST("user")
    Call<JsonElement> createUser(@Field("user_fingerprint") String fingerprint,
                                 @Field("user_email") String email,
                                 @Field("user_password") String password,
                                 @Field("loginwith") String loginwith,
                                 @Field("user_reg_channel") String user_reg_channel);

    /**
     * PUT to user with just the email beside loginwith and the fingerprint, so no other profile
     * field is sent.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfileEmail(@Field("loginwith") String loginwith,
                                         @Field("user_fingerprint") String fingerprint,
                                         @Field("user_email") String email);

    /**
     * Same request as updateProfileEmail, with user_phone in place of user_email.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfileMobile(@Field("loginwith") String loginwith,
                                          @Field("user_fingerprint") String fingerprint,
                                          @Field("user_phone") String phone);

    /**
     * Sends the fingerprint as user_fingerprint and mode as logmethod, whereas logout sends
     * user_fp_key and user_id.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<JsonElement> logoutUser(@Field("user_fingerprint") String fp,
                                 @Field("loginwith") String loginwith,
                                 @Field("logmethod") String mode);

    /**
     * Five-argument login. The overload below adds p_user_password, and the number of arguments
     * decides which one is called.
     */
    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginMobileEmail(@Field("user_fingerprint") String fingerprint,
                                       @Field("user_email") String email,
                                       @Field("user_password") String password,
                                       @Field("loginwith") String loginwith,
                                       @Field("user_reg_channel") String user_reg_channel);

    /**
     * Passing null for p_password makes this request identical on the wire to the five-argument
     * form, because null fields are dropped.
     */
    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginMobileEmail(@Field("user_fingerprint") String fingerprint,
                                       @Field("user_email") String email,
                                       @Field("user_password") String password,
                                       @Field("loginwith") String loginwith,
                                       @Field("user_reg_channel") String user_reg_channel,
                                       @Field("p_user_password") String p_password);

    /**
     * Shares the password path with forgotPassword but sends current_password and no mobile or
     * resetwith.
     */
    @FormUrlEncoded
    @POST("password")
    Call<JsonElement> updatePassword(@Field("loginwith") String loginwith,
                                     @Field("current_password") String old_password,
                                     @Field("new_password") String new_password);

    /**
     * String mobile posted to otp; the generateOtp overload taking a long posts to generate_otp
     * and yields EpaperRoot, sending the number as its decimal digits.
     */
    @FormUrlEncoded
    @POST("otp")
    Call<JsonElement> generateOtp(@Field("user_mobile") String mobile,
                                  @Field("action_type") String type);

    @FormUrlEncoded
    @POST("password")
    Call<JsonElement> forgotPassword(@Field("loginwith") String loginwith,
                                     @Field("user_mobile") String mobileNo,
                                     @Field("new_password") String password,
                                     @Field("resetwith") String resetwith,
                                     @Field("action_type") String type);

    /**
     * Seven-argument social sign-up on user that returns raw JSON; the eleven-argument
     * socialRegister posts to create_profile instead.
     */
    @FormUrlEncoded
    @POST("user")
    Call<JsonElement> socialRegister(@Field("user_reg_channel") String user_reg_channel,
                                    @Field("user_fingerprint") String fingerprint,
                                    @Field("user_email") String email,
                                    @Field("user_password") String password,
                                    @Field("loginwith") String loginwith,
                                    @Field("social_id") String socialID,
                                    @Field("social_token") String socialToken);

    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginSocial(@Field("user_fingerprint") String fingerprint,
                                  @Field("user_email") String email,
                                  @Field("user_password") String password,
                                  @Field("loginwith") String loginwith,
                                  @Field("user_reg_channel") String user_reg_channel,
                                  @Field("social_id") String socialID,
                                  @Field("social_token") String socialToken);


    /**
     * Name, gender and birth-date group. The seven-argument overload below carries only address
     * fields, so one call never sends both groups.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfile(@Field("loginwith") String loginwith,
                                     @Field("user_fingerprint") String fingerprint,
                                     @Field("first_name") String firstName,
                                     @Field("last_name") String lastName,
                                     @Field("user_gender") String gender,
                                     @Field("user_dob") String dob);

    /**
     * The pin argument goes out as user_zip and address as user_location.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfile(@Field("loginwith") String loginwith,
                                    @Field("user_fingerprint") String fingerprint,
                                    @Field("user_country") String country,
                                    @Field("user_state") String state,
                                    @Field("user_city") String city,
                                    @Field("user_zip") String pin,
                                    @Field("user_location") String address);

    /**
     * GET user with no query string. The two-String overload adds user_fp_key and loginwith as
     * query parameters and returns EpaperRoot.
     */
    @GET("user")
    Call<JsonElement> checkLogin();

    @GET
    Call<JsonElement> checkLogin(@Url String urlPath);

    /**
     * Returns EpaperRoot and sends the fingerprint key and login mode as query parameters.
     */
    @GET("user")
    Call<EpaperRoot> checkLogin(@Query("user_fp_key") String user_fp_key,
                                @Query("loginwith") String loginwith);

    @FormUrlEncoded
    @POST("get_user_subscription_details")
    Call<JsonElement> getUserPlanStatus(@Field("user_email") String email);

    /**
     * Every value goes as a string, so the unit and format of planAmount are fixed by the caller;
     * orderID is sent as receipt.
     */
    @FormUrlEncoded
    @POST("order")
    Call<JsonElement> createRazorpayOrder(@Field("amount") String planAmount,
                                          @Field("currency") String currency,
                                          @Field("receipt") String orderID,
                                          @Field("payment_capture") String capture
    );

    /**
     * plan_id and total_count take the place of the amount and currency used by
     * createRazorpayOrder; capture is still sent as payment_capture.
     */
    @FormUrlEncoded
    @POST("subscription")
    Call<JsonElement> createRazorpaySubscription(@Field("plan_id") String plan_id,
                                          @Field("customer_notify") String customer_notify,
                                          @Field("total_count") String total_count,
                                          @Field("payment_capture") String capture
    );


    /**
     * subscriptionID maps to user_subscription_id and orderID to subscription_order_id; swapping
     * the arguments sends each value under the other's key.
     */
    @FormUrlEncoded
    @POST("get_payment_details")
    Call<JsonElement> getPaymentDetails(@Field("user_id") String userId,
                                        @Field("user_subscription_id") String subscriptionID,
                                        @Field("subscription_order_id") String orderID,
                                        @Field("razorpay_payment_id") String paymentID
    );

    @GET("subscription_plans")
    Call<JsonElement> getAllPlans();

    @GET
    Call<JsonElement> getUserCountry(@Url String urlPath);

    /**
     * GET form of the OTP check; the five-field verifyOtp overload posts to validate_otp and
     * returns EpaperRoot.
     */
    @GET
    Call<JsonElement> verifyOtp(@Url String urlPath);

    @GET
    Call<JsonElement> evolokGetAccessToken(@Url String urlPath);

    //generate otp for epaper
    @FormUrlEncoded
    @POST("generate_otp")
    Call<EpaperRoot> generateOtp(@Field("user_mobile") long user_mobile,
                                 @Field("action_type") String action_type);

//validate otp for epaper.
@FormUrlEncoded
@POST("validate_otp")
Call<EpaperRoot> verifyOtp(@Field("user_mobile") String user_mobile,
                           @Field("action_type") String action_type,
                           @Field("user_otp") String user_otp,
                           @Field("user_fp_key") String user_fp_key,
                           @Field("loginwith") String loginwith);

    //create profile for new social user.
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

    //login for new social user.
    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> socialLoginGoogle(@Field("user_reg_channel") String user_reg_channel,
                                       @Field("user_fp_key") String user_fp_key,
                                       @Field("user_email") String user_email,
                                       @Field("social_g_id") String social_g_id,
                                       @Field("loginwith") String loginwith
                                       );

    //login for new fb user.
    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> socialLoginFacebook(@Field("user_reg_channel") String user_reg_channel,
                                         @Field("user_fp_key") String user_fp_key,
                                         @Field("user_email") String user_email,
                                         @Field("social_f_id") String social_f_id,
                                         @Field("loginwith") String loginwith
                                         );

    /**
     * Posts to user like register, but keys the fingerprint as user_fingerprint rather than
     * user_fp_key and adds name and social id fields.
     */
    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> socialRegisterEmail(@Field("user_reg_channel") String user_reg_channel,
                                    @Field("user_fingerprint") String fingerprint,
                                    @Field("user_email") String email,
                                    @Field("user_password") String password,
                                    @Field("loginwith") String loginwith,
                                    @Field("social_id") String socialID,
                                         @Field("first_name") String first_name,
                                         @Field("last_name") String last_name,
                                         @Field("social_g_id") String social_g_id,
                                         @Field("social_fb_id") String social_fb_id

    );


    //login with user name and password.
    @FormUrlEncoded
    @POST("login")
    Call<EpaperRoot> loginMobileEmail(@Field("user_name") String user_name,
                                        @Field("user_password") String password,
                                        @Field("loginwith") String loginwith,
                                        @Field("user_fp_key") String user_fp_key);

    //register user.
    @FormUrlEncoded
    @POST("user")
    Call<EpaperRoot> register(@Field("user_reg_channel") String user_reg_channel,
                                 @Field("user_fp_key") String user_fingerprint,
                                 @Field("user_email") String user_email,
                                 @Field("user_password") String user_password,
                                 @Field("loginwith") String loginwith
                                );

    /**
     * Unlike logoutUser, identifies the session by user_fp_key and user_id.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<EpaperRoot> logout(@Field("user_fp_key") String fp,
                                            @Field("user_id") String user_id,
                                            @Field("logmethod") String mode);

    //forgot password
    @FormUrlEncoded
    @POST("forget_password")
    Call<EpaperRoot> forgotPwd(@Field("user_name") String user_name);

    //reset password
    @FormUrlEncoded
    @POST("reset_password")
    Call<EpaperRoot> resetPwd(@Field("user_id") String user_id,
                                 @Field("current_password") String old_password,
                                 @Field("new_password") String new_password,
                                 @Field("loginwith") String loginwith,
                                 @Field("resetby") String resetby,
                                 @Field("resetwith") String resetwith);

    /**
     * One POST to update_profile that carries the name and the full address together, with
     * abbreviations. Its argument order (address, city, state, country, pin) differs from the PUT
     * overload, so callers must follow this declaration.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<EpaperRoot> updateProfile(@Field("user_fp_key") String user_fp_key,
                                    @Field("user_id") String user_id,
                                    @Field("loginwith") String loginwith,
                                    @Field("first_name") String firstName,
                                    @Field("last_name") String lastName,
                                    @Field("user_location") String address,
                                    @Field("user_city") String city,
                                    @Field("user_state") String state,
                                    @Field("user_country") String country,
                                    @Field("user_zip") String pin,
                                    @Field("state_abbreviation") String state_abbreviation,
                                    @Field("country_abbreviation") String country_abbreviation);

    /**
     * Returns JsonElement even though it sits among EpaperRoot calls, so the caller reads its
     * response as raw JSON.
     */
    @FormUrlEncoded
    @POST("resend_verification_email")
    Call<JsonElement> resendMail(@Field("user_email") String email,
                                    @Field("user_id") String user_id);

}
