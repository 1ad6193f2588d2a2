/*
 * Holds one comment as an immutable value: its text, article id, approval and pin flags, reply,
 * edit and flag counts, plus nested emoticon and author data.
 */
package com.lanrinia.android.kotlin.comment_module.comment.model

/**
 * Fields typed Any have no declared shape, so readers must cast them.
 */
data class Result(
    val active: Boolean,
    val addedOn: String,
    val adminApproved: Boolean,
    val anonymous: Boolean,
    val articleId: Int,
    val commentType: String,
    val content: String,
    val emoticonData: EmoticonData,
    val id: Int,
    val images: List<Any>,
    val parentCommentId: Any,
    val pinned: Boolean,
    val replies: Any,
    val sessionId: String,
    val totalEdits: Int,
    val totalFlags: Int,
    val totalReplies: Int,
    val userActivityData: Any,
    val userData: UserData,
    val userReportStatus: Boolean
)
