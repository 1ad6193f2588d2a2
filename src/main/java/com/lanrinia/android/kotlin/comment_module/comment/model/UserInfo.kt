package com.lanrinia.android.kotlin.comment_module.comment.model

/**
 * The commenter's name sent with a post.
 */
data class UserInfo(
    val name: String
)
