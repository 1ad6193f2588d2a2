/*
 * Plain immutable holder of a reply's content, anonymity, subscription and active flags, article,
 * session and vendor ids, tagged list and user info.
 */
package com.lanrinia.android.kotlin.comment_module.reply.model

class PostReplyDataModel (
        val content: String,
        val isAnonymous: Boolean,
        val tagged: List<Any>,
        val vendorId: Int,
        val articleId: String,
        val title: String,
        val sessionId: String,
        val pluuid: String,
        val isSubscribed: Boolean,
        val userInfo: UserInfo,
        val active: Boolean,
)
