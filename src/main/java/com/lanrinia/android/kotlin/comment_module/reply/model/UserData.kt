/*
 * Immutable value type holding a user's identifiers and name, nested in Result.
 */
package com.lanrinia.android.kotlin.comment_module.reply.model

data class UserData(
    val centralUserId: String,
    val id: Int,
    val name: String,
    val pluuid: String
)
