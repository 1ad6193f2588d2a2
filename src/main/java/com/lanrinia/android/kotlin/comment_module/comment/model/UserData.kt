/*
 * Author of a comment Result: numeric id, name and two string identifiers.
 */
package com.lanrinia.android.kotlin.comment_module.comment.model

data class UserData(
    val centralUserId: String,
    val id: Int,
    val name: String,
    val pluuid: String
)
