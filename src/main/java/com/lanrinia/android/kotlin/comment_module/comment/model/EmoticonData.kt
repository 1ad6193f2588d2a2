/*
 * Reaction counts; only dislikes and likes can be changed after creation.
 */
package com.lanrinia.android.kotlin.comment_module.comment.model

data class EmoticonData(
    var dislikes: Int,
    val frown: Int,
    val furious: Int,
    val laugh: Int,
    var likes: Int,
    val love: Int
)
