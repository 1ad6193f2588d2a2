/*
 * Holds a count, untyped next and previous values, the Result list, and a blacklist.
 */
package com.lanrinia.android.kotlin.comment_module.reply.model

data class PostReplyResponseModel(
    val count: Int,
    val next: Any,
    val previous: Any,
    val results: List<Result>,
    val userBlackList: List<Any>
)
