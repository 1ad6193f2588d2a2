/*
 * Pairs a pluuid string with UserInfo and has no comment id.
 */
package com.lanrinia.android.kotlin.comment_module.comment.model

class FlagCommentDataModel(
    val pluuid: String,
    val userInfo: UserInfo
)
