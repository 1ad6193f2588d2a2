package com.lanrinia.android.kotlin.comment_module.data

/** The commenter's name sent with a post: the one class of the comment sheet. */
typealias UserInfo = com.lanrinia.android.kotlin.comment_module.comment.model.UserInfo
