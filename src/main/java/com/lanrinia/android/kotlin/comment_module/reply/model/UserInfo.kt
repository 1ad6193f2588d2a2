package com.lanrinia.android.kotlin.comment_module.reply.model

/** The commenter's name sent with a reply: the one class of the comment sheet. */
typealias UserInfo = com.lanrinia.android.kotlin.comment_module.comment.model.UserInfo
