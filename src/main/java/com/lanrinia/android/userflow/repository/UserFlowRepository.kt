/*
 * Wraps the KApiInterface calls for the user flow, the menu, profile deletion and comments. The
 * first three requests push their outcome into LiveData fields that the repository keeps, so
 * whoever observes userFlow, menuFlow or deleteApiFlow gets the latest value posted by any caller.
 * The comment and reply calls instead hand the body straight back to their caller. Every method
 * suspends, so it has to run inside a coroutine.
 */
package com.lanrinia.android.userflow.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonElement
import com.lanrinia.android.kotlin.comment_module.comment.model.FlagCommentDataModel
import com.lanrinia.android.kotlin.comment_module.comment.model.GetComment
import com.lanrinia.android.kotlin.comment_module.comment.model.LikeDislikeDataModel
import com.lanrinia.android.kotlin.comment_module.comment.model.LikeDislikeModel
import com.lanrinia.android.kotlin.comment_module.data.PostCommentDataModel
import com.lanrinia.android.kotlin.comment_module.data.PostCommentResponseModel
import com.lanrinia.android.kotlin.comment_module.reply.model.PostReplyDataModel
import com.lanrinia.android.kotlin.comment_module.reply.model.PostReplyResponseModel
import com.lanrinia.android.kotlin.menumodel.MenuModel
import com.lanrinia.android.kotlin.network.KApiInterface
import com.lanrinia.android.userflow.model.UserFlowModel

import javax.inject.Inject

import org.json.JSONObject

class UserFlowRepository @Inject constructor (private val apiInterface: KApiInterface) {

    /**
     * Set only by getUserFlowResponse. postValue lets a coroutine on any thread post, and the
     * value reaches observers on the main thread.
     */
    private val _userFlow = MutableLiveData<UserFlowModel>()
    val userFlow: LiveData<UserFlowModel>
        get() = _userFlow

    suspend fun getUserFlowResponse(url: String) {
        val result = apiInterface.getUserFlowResponse(url)
        // A failed or empty response posts nothing, so observers keep the last value, or have none
        // at all.
        if (result.isSuccessful && result.body() != null) {
            _userFlow.postValue(result.body())
        }
    }

    private val _menuFlow = MutableLiveData<MenuModel>()
    val menuFlow: LiveData<MenuModel>
        get() = _menuFlow

    suspend fun getMenuResponse(url: String) {
        val result = apiInterface.getMenuResponse(url)

        if (result.isSuccessful && result.body() != null) {
            _menuFlow.postValue(result.body())
        }
    }

    private val _deleteApiFlow = MutableLiveData<String>()
    val deleteApiFlow: LiveData<String>
        get() = _deleteApiFlow

    suspend fun getDeleteApiResponse(url: String, headerMap: Map<String, String>) {
        val result = apiInterface.getDeleteApiResponse(url, headerMap)
        if (result.isSuccessful && result.body() != null) {
            // On success the body is read as JSON and its message text decides the outcome; any
            // other message posts nothing.
            val jsonObj = result.body()?.string()?.let { JSONObject(it) }
            if (jsonObj?.get("message").toString().contains("Successfully removed UserProfile"))
                _deleteApiFlow.postValue("REMOVED_PROFILE")
        } else {
            // runCatching turns an error body that is not JSON into null instead of an exception.
            val jsonObj = result.errorBody()?.string()?.let { runCatching { JSONObject(it) }.getOrNull() }
            // When the error body is missing, is not JSON or has no code key, toString on the null
            // gives the text "null", and that text is what gets posted.
            val code = jsonObj?.opt("code").toString()
            _deleteApiFlow.postValue(code)
        }
    }

    /* Comments and replies: each call answers with the response body, or null when it failed. */

    suspend fun getCommentResponse(url: String): GetComment? = apiInterface.getCommentResponse(url).body()

    suspend fun postComment(token: String, url: String, model: PostCommentDataModel): PostCommentResponseModel? =
        apiInterface.postComment(token, url, model).body()

    suspend fun postFlagComment(token: String, url: String, model: FlagCommentDataModel): JsonElement? =
        apiInterface.postFlagComment(token, url, model).body()

    suspend fun postLikeDislike(token: String, url: String, model: LikeDislikeDataModel): LikeDislikeModel? =
        apiInterface.postLikeDislike(token, url, model).body()

    suspend fun postReply(token: String, url: String, model: PostReplyDataModel): JsonElement? =
        apiInterface.postReply(token, url, model).body()

    suspend fun getReplyListing(url: String): PostReplyResponseModel? = apiInterface.getReplyListing(url).body()
}
