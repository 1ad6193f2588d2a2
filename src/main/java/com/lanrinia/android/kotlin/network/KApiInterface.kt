/*
 * Declares suspend Retrofit calls for user-flow, menu, plan, article, comment, reply and notifier
 * endpoints. Every method takes its full address through @Url, so the caller builds each URL, and
 * a Retrofit base URL would only resolve relative ones. Each call returns Response<T>, so an HTTP
 * error status comes back as a value rather than an exception. Callers must check isSuccessful
 * before reading the body.
 */
package com.lanrinia.android.kotlin.network

import com.google.gson.JsonElement
import com.lanrinia.android.detailscreen.model.SinglePostArticlemodel
import com.lanrinia.android.kotlin.comment_module.comment.model.FlagCommentDataModel
import com.lanrinia.android.kotlin.comment_module.comment.model.GetComment
import com.lanrinia.android.kotlin.comment_module.comment.model.LikeDislikeDataModel
import com.lanrinia.android.kotlin.comment_module.comment.model.LikeDislikeModel
import com.lanrinia.android.kotlin.comment_module.data.PostCommentDataModel
import com.lanrinia.android.kotlin.comment_module.data.PostCommentResponseModel
import com.lanrinia.android.kotlin.comment_module.reply.model.PostReplyDataModel
import com.lanrinia.android.kotlin.comment_module.reply.model.PostReplyResponseModel
import com.lanrinia.android.kotlin.menumodel.MenuModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.ComboResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital.DigitalResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper.EpaperResponseModel
import com.lanrinia.android.userflow.model.UserFlowModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface KApiInterface {

    @GET
    suspend fun getUserFlowResponse(@Url url: String): Response<UserFlowModel>

    @GET
    suspend fun getMenuResponse(
        @Url url: String
    ): Response<MenuModel>

    @GET
    suspend fun getDigitalPlanResponse(@Url url: String): Response<DigitalResponseModel>

    @GET
    suspend fun getComboPlanResponse(@Url url: String): Response<ComboResponseModel>

    @GET
    suspend fun getEPaperPlanResponse(@Url url: String): Response<EpaperResponseModel>

    /**
     * Headers come from the map at call time, so the caller supplies any auth header here. The
     * body is left raw as ResponseBody, which the caller must read or close.
     */
    @DELETE
    suspend fun getDeleteApiResponse(@Url url: String, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    @GET
    suspend fun getNewsList(@Url url: String): Response<SinglePostArticlemodel>

    @GET
    suspend fun getCommentResponse(@Url url: String): Response<GetComment>

    /**
     * The token goes into Authorization exactly as passed, so any scheme prefix must already be in
     * it. The body object is serialized by the converter the Retrofit instance was built with.
     */
    @POST
    suspend fun postComment(@Header("Authorization") token: String, @Url url: String, @Body body: PostCommentDataModel): Response<PostCommentResponseModel>

    /**
     * JsonElement leaves the reply untyped, so callers inspect its fields themselves.
     */
    @POST
    suspend fun postFlagComment(@Header("Authorization") token: String, @Url url: String, @Body body: FlagCommentDataModel): Response<JsonElement>

    @POST
    suspend fun postLikeDislike(@Header("Authorization") token: String, @Url url: String, @Body body: LikeDislikeDataModel): Response<LikeDislikeModel>

    @POST
    suspend fun postReply(@Header("Authorization") token: String, @Url url: String, @Body body: PostReplyDataModel): Response<JsonElement>

    @GET
    suspend fun getReplyListing(@Url url: String): Response<PostReplyResponseModel>

    /**
     * A GET sends no body, so any data must be encoded into the URL.
     */
    @GET
    suspend fun sendDataToEvolok(@Url url: String): Response<JsonElement>

    /**
     * RequestBody is sent as built, with the caller's own media type and no converter step.
     */
    @POST
    suspend fun getEvolokNotifier(@Url url: String, @Body body: RequestBody): Response<ResponseBody>
}
