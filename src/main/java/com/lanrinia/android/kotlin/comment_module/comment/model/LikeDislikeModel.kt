/*
 * Wraps a single EmoticonData set of reaction counts and nothing else.
 */
package com.lanrinia.android.kotlin.comment_module.comment.model

data class LikeDislikeModel(
    val emoticonData: EmoticonData
)
