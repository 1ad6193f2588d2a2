/*
 * Declares the Retrofit endpoints the app calls, each returning a Call that sends nothing until it
 * is executed or enqueued; Gson turns the body into the declared model or a raw JsonElement. Most
 * methods take their target as a @Url argument, which Retrofit uses as is when absolute and
 * resolves against the client's base URL when relative, so one interface serves several hosts. The
 * capture/ form posts carry fixed relative paths, so they depend on being created from a client
 * whose base URL is the user-activity API, as RetrofitClient's getClientFollow and
 * getImplyClientFollow build.
 */
package com.ie.JsonParser;

import activity.ie.com.ieapp.home.model.NotificationResponse;
import activity.ie.com.ieapp.model.ScoreCardModel;
import activity.ie.com.ieapp.userjourney.model.UserJsonModel;

import com.google.gson.JsonElement;
import com.ie.parseAuthor.AuthorRoot;
import com.ie.parseCartoonGallery.CartoonGallery;
import com.ie.parseHome.Home;
import com.ie.parseMenu.Menu;
import com.ie.parsePhotoDetail.PhotoDetail;
import com.ie.parsePodcast.AllShowsList;
import com.ie.parsePodcast.AudioPodcast;
import com.ie.singlePodcst.SinglePadCastRoot;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * This POST variant sends a RequestBody built by the caller and returns the raw ResponseBody
     * unparsed. The GET overload below shares its name, is told apart by its single parameter, and
     * parses to JsonElement.
     */
    @POST
    Call<ResponseBody> getEvolokNotifier(@Url String url,
                                         @Body RequestBody body);


    @GET
    Call<JsonElement> getEvolokNotifier(@Url String url);

    @GET
    Call<JsonElement> sendEvolokData(@Url String url);

    @GET
    Call<PhotoDetail> getPhotoDetail(@Url String url);


    @GET
    Call<CartoonGallery> getCartoonGallery(@Url String url);

    @GET
    Call<Home> getHome(@Url String url);

    @GET
    Call<Menu> getMenu(@Url String url);
    @GET
    Call<AuthorRoot> getAuthor(@Url String url);

    @GET
    Call<JsonElement> getAuthorData(@Url String url);

    @GET
    Call<JsonElement> getLiveBlogData(@Url String url);

    @GET
    Call<JsonElement> getUserId(@Url String url);

    @GET
    Call<JsonElement> getIP(@Url String url);

    @FormUrlEncoded
    @POST("capture/uamob")
    Call<JsonElement> userActivityCapture(@Field("channel") String channel,
                                          @Field("source") String source,
                                          @Field("type") String type,
                                          @Field("uuid") String uuid,
                                          @Field("assetType") String assetType,
                                          @Field("header") String header,
                                          @Field("pagename") String pageName,
                                          @Field("referrer") String referrer,
                                          @Field("ip") String ip,
                                          @Field("sessionid") String sessionId);


    /**
     * Posts a follow preference to capture/savepref as eleven form fields, whose key spellings,
     * such as "folloSlug", are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("capture/savepref")
    Call<JsonElement> userSaveSettings(@Field("channelId")String channelId,
                                               @Field("sourceId") String sourceId,
                                               @Field("typeId") String typeId,
                                               @Field("uuid")String uuid,
                                               @Field("statusId") String statusId,
                                               @Field("folloSlug") String folloSlug,
                                               @Field("folloId") String folloId,
                                               @Field("folloTitle") String folloTitle,
                                               @Field("folloUrl") String folloUrl, @Field("deliveryId") String deliveryId,@Field("deliveryName") String deliveryName);


    /**
     * Overload of the call above to the same path, chosen by its eleven arguments. The id goes out
     * under "pluuid" instead of "uuid", and "primaryemail" sits between assetType and header, so
     * argument positions differ from the ten-argument form.
     */
    @FormUrlEncoded
    @POST("capture/uamob")
    Call<JsonElement> userActivityCapture(@Field("channel") String channel,
                                          @Field("source") String source,
                                          @Field("type") String type,
                                          @Field("pluuid") String uuid,
                                          @Field("assetType") String assetType,
                                          @Field("primaryemail") String primaryemail,
                                          @Field("header") String header,
                                          @Field("pagename") String pageName,
                                          @Field("referrer") String referrer,
                                          @Field("ip") String ip,
                                          @Field("sessionid") String sessionId);

    @GET
    Call<UserJsonModel> getUserJsonFlow(@Url String url);
    @GET
    Call<ScoreCardModel> getScoreCardDetail(@Url String url);

    @GET()
    Call<SinglePadCastRoot> getSinglePadCastItem(@Url String scoreCardURl);
    @GET()
    Call<AudioPodcast> getAudioPodcast(@Url String scoreCardURl);
    @GET()
    Call<AllShowsList> getAudioAllShows(@Url String scoreCardURl);
    @GET
    Call<NotificationResponse> getNotificationData(@Url String notiURl);
    @GET
    Call<AdsItemHome> getAdsFeed(@Url String adsUrl);
    @GET
    Call<WelcomePopupHome> getWelcomePopupFeed(@Url String welcomurl);
    @GET
    Call<AuthorsFollowList> getAuthors(@Url String getAuthorsUrl);


}
