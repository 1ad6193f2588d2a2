package com.lanrinia.android.kotlin.comment_module.data

/**
 * The commenter's name sent with a post.
 */
data class UserInfo(
    val name: String
)
