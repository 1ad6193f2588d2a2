/*
 * Retrofit service description for the app's HTTP calls: each method maps to one request, and
 * Retrofit builds an implementation that returns an unexecuted Call, which the caller runs with
 * execute or enqueue. Most GET methods take the full address through @Url, so the endpoint is
 * chosen at the call site; the few fixed paths are resolved against the Retrofit base URL.
 * Responses are converted to typed models, returned as raw JsonElement trees, or left as
 * ResponseBody bytes.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.JsonElement;
import com.lanrinia.android.PostUserInterests;
import com.lanrinia.android.detailscreen.liveblog.LiveBlogDataModel;
import com.lanrinia.android.detailscreen.model.SinglePostArticlemodel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkFetchingModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkMigrationModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.kotlin.electionmodel.ElectionDataModelItem;
import com.lanrinia.android.kotlin.language.LanguageSettingsModel;
import com.lanrinia.android.kotlin.menumodel.MenuModel;
import com.lanrinia.android.kotlin.network.UaMobRequestModel;
import com.lanrinia.android.oldcode.ieapp.home.model.NotificationResponse;
import com.lanrinia.android.oldcode.ieapp.model.ScoreCardModel;
import com.lanrinia.android.oldcode.parseAuthor.AuthorRoot;
import com.lanrinia.android.oldcode.parseCartoonGallery.CartoonGallery;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseMenu.Menu;
import com.lanrinia.android.oldcode.parsePhotoDetail.PhotoDetail;
import com.lanrinia.android.oldcode.parsePodcast.AllShowsList;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcast;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;
import com.lanrinia.android.userflow.model.UserFlowModel;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<JsonElement> sendEvolokData(@Url String url);

    @GET
    Call<JsonElement> getIP(@Url String url);

    /**
     * Typed results such as Home depend on a converter factory registered on the Retrofit
     * instance; JsonElement results are Gson trees the caller must walk itself.
     */
    @GET
    Call<Home> getHome(@Url String url);

    @GET
    Call<JsonElement> getUserId(@Url String url);

    @GET
    Call<JsonElement> getAuthorData(@Url String url);

    @GET
    Call<WelcomePopupHome> getWelcomePopupFeed(@Url String url);

    @GET
    Call<NotificationResponse> getNotificationData(@Url String url);

    @GET
    Call<AdsItemHome> getAdsFeed(@Url String url);

    @GET
    Call<JsonElement> getLiveBlogData(@Url String url);

    @GET
    Call<LiveBlogDataModel> getNewLiveBlogData(@Url String url);

    @GET
    Call<PhotoDetail> getPhotoDetail(@Url String url);

    @GET
    Call<MenuModel> getMenuResponse(@Url String url);

    @GET
    Call<ScoreCardModel> getScoreCardDetail(@Url String url);

    @GET
    Call<Menu> getMenu(@Url String url);

    @GET
    Call<SinglePostArticlemodel> getSinglePostData(@Url String url);

    @GET
    Call<CartoonGallery> getCartoonGallery(@Url String url);

    @GET
    Call<SinglePadCastRoot> getSinglePadCastItem(@Url String url);

    @GET
    Call<AuthorRoot> getAuthor(@Url String url);

    @GET
    Call<AudioPodcast> getAudioPodcast(@Url String url);

    @GET
    Call<AllShowsList> getAudioAllShows(@Url String url);

    @GET
    Call<LanguageSettingsModel> getLanguageApiResponse(@Url String url);

    @GET
    Call<UserFlowModel> getUserJsonFlow(@Url String url);

    /**
     * The token is sent verbatim as the Authorization header, so any scheme prefix must already be
     * in the string.
     */
    @GET
    Call<BookmarkFetchingModel> fetchingBookmarkApi(@Header("Authorization") String token, @Url String url);



    /**
     * The body is read as a JSON object whose keys become the map keys and whose values each parse
     * into an ElectionDataModelItem.
     */
    @GET
    Call<Map<String, ElectionDataModelItem>> getElectionDetail(@Url String url);


    /**
     * Fixed relative path appended to the base URL; the converter serializes the model as the
     * request body.
     */
    @POST("capture/v2/uamob")
    Call<ResponseBody> getUaMobApi(@Body UaMobRequestModel requestModel);

    /**
     * The RequestBody is sent as the caller built it, with its own media type, bypassing the
     * converter.
     */
    @POST
    Call<ResponseBody> getEvolokNotifier(@Url String url, @Body RequestBody requestBody);

    @GET
    Call<JsonElement> getGenMobApi(@Url String url);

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
     * Overload of the method above on the same path, sending the id as pluuid instead of uuid and
     * adding primaryemail; Java picks between them by argument count, eleven here versus ten.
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




    /**
     * Every entry of the header map is added as a request header, and the interests object is
     * serialized as the body.
     */
    @POST
    Call<JsonElement> postFollowedInterests(@Url String url, @HeaderMap Map<String, String> header, @Body PostUserInterests postUserInterests );


    /**
     * Form-encoded like the capture calls; the field names, spelling included, are exactly what
     * the server receives, so they must not be renamed.
     */
    @POST("capture/savepref")
    @FormUrlEncoded
    Call<JsonElement> userSaveSettings (@Field("channelId") String channelId,
                                        @Field("sourceId") String sourceId,
                                        @Field("typeId") String typeId,
                                        @Field("uuid") String uuid,
                                        @Field("statusId") String statusId,
                                        @Field("folloSlug") String folloSlug,
                                        @Field("folloId") String folloId,
                                        @Field("folloTitle") String folloTitle,
                                        @Field("folloUrl") String folloUrl,
                                        @Field("deliveryId") String deliveryId,
                                        @Field("deliveryName") String deliveryName
                                        );



    //  *************Bookmark Api's Hit *********

    @POST
    Call<ResponseBody> bookmarkMigrationApi(@Header("Authorization") String token, @Url String url, @Body BookmarkMigrationModel requestBody);

    /**
     * ResponseBody results bypass conversion; the caller reads the raw bytes and must close the
     * body.
     */
    @POST
    Call<ResponseBody>bookmarkSaveApi(@Header("Authorization") String token, @Url String url, @Body BookmarkSaveModel requestBody);

    /**
     * Removal goes out as PUT, carrying the BookmarkRemoveModel as its body.
     */
    @PUT
    Call<ResponseBody>bookmarkRemoveApi(@Header("Authorization") String token, @Url String url, @Body BookmarkRemoveModel requestBody);

}
