/*
 * Exposes the repository's requests to the UI as LiveData, launching each one in viewModelScope so
 * it is cancelled when the ViewModel is cleared. The menu, user flow and delete calls start a
 * request and at once return the repository's shared LiveData. The comment and reply calls go
 * through fetch, which makes a fresh LiveData for each call.
 */
package com.lanrinia.android.userflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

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
import com.lanrinia.android.userflow.model.UserFlowModel
import com.lanrinia.android.userflow.repository.UserFlowRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class UserFlowViewModel @Inject constructor (private val repository: UserFlowRepository) : ViewModel() {

    /**
     * Returns before the request ends. Because menuFlow is shared, a new observer is first given
     * whatever value was posted last, possibly from an earlier call.
     */
    fun menuData(url: String): LiveData<MenuModel> {
        viewModelScope.launch {
            repository.getMenuResponse(url)
        }
        return repository.menuFlow
    }

    fun userFlowData(url: String): LiveData<UserFlowModel> {
        viewModelScope.launch {
            repository.getUserFlowResponse(url)
        }
        return repository.userFlow
    }

    /**
     * The returned LiveData later holds "REMOVED_PROFILE", an error code or the text "null". After
     * a success with another message it keeps its previous value.
     */
    fun deleteApiData(url: String, headerMap: Map<String, String>): LiveData<String> {
        viewModelScope.launch {
            repository.getDeleteApiResponse(url, headerMap)
        }
        return repository.deleteApiFlow
    }

    /*
     * Comments and replies are called again for every reload, so each call has a LiveData of its
     * own, which gets that call's answer.
     */

    private fun <T> fetch(call: suspend () -> T?): LiveData<T?> {
        // A new instance for each call, so one reload's answer never reaches an observer of
        // another. It also receives null when the repository call returns null.
        val data = MutableLiveData<T?>()
        viewModelScope.launch { data.postValue(call()) }
        return data
    }

    fun commentingFlowData(url: String): LiveData<GetComment?> = fetch { repository.getCommentResponse(url) }

    fun postCommentFlowData(token: String, url: String, model: PostCommentDataModel): LiveData<PostCommentResponseModel?> =
        fetch { repository.postComment(token, url, model) }

    fun postFlagCommentFlowData(token: String, url: String, model: FlagCommentDataModel): LiveData<JsonElement?> =
        fetch { repository.postFlagComment(token, url, model) }

    fun commentsLikeDislikeFlowData(token: String, url: String, model: LikeDislikeDataModel): LiveData<LikeDislikeModel?> =
        fetch { repository.postLikeDislike(token, url, model) }

    fun postReplyFlowData(token: String, url: String, model: PostReplyDataModel): LiveData<JsonElement?> =
        fetch { repository.postReply(token, url, model) }

    /**
     * A null value here means the response had no body, which includes a failed request.
     */
    fun replyListingFlowData(url: String): LiveData<PostReplyResponseModel?> = fetch { repository.getReplyListing(url) }
}
