/*
 * Immutable value type for one comment entry, grouping its text, counters and flags with nested
 * UserData and EmoticonData.
 */
package com.lanrinia.android.kotlin.comment_module.reply.model

/**
 * articleId, replies and userActivityData are non-null Any, so readers must type-check them before
 * use.
 */
data class Result(
    val active: Boolean,
    val addedOn: String,
    val adminApproved: Boolean,
    val anonymous: Boolean,
    val articleId: Any,
    val commentType: String,
    val content: String,
    val emoticonData: EmoticonData,
    val id: Int,
    val images: List<Any>,
    val parentCommentId: Int,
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
