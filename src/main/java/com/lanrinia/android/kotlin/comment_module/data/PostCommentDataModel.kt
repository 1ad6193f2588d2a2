/*
 * Immutable holder of a comment's content, flags, article and session ids, tagged list, user info
 * and vendor id; a plain class, so it gets no generated equals or copy.
 */
package com.lanrinia.android.kotlin.comment_module.data

class PostCommentDataModel (
    val active: Boolean,
    val articleId: String,
    val content: String,
    val isAnonymous: Boolean,
    val isSubscribed: Boolean,
    val pluuid: String,
    val sessionId: String,
    val tagged: List<Any>,
    val title: String,
    val url: String,
    val userInfo: UserInfo,
    val vendorId: Int
)
