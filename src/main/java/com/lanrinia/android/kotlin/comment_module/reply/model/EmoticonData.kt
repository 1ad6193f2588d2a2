/*
 * Data class of six reaction counts; equality compares all of them.
 */
package com.lanrinia.android.kotlin.comment_module.reply.model

data class EmoticonData(
    val dislikes: Int,
    val frown: Int,
    val furious: Int,
    val laugh: Int,
    val likes: Int,
    val love: Int
)
