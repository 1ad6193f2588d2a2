/*
 * Request data pairing emoticon and comment ids with fpuuid and pluuid strings.
 */
package com.lanrinia.android.kotlin.comment_module.comment.model

data class LikeDislikeDataModel(
    val emoticon: Int,
    val commentId: Int,
    val fpuuid: String,
    val pluuid: String
)
