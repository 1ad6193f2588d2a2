/*
 * Bundles integer codes, a story id, and nested UserInfo and UserPageInfo into one immutable
 * value.
 */
package com.lanrinia.android.kotlin.network

data class UaMobRequestModel(
    val capture: Int,
    val channel: Int,
    val source: Int,
    val storyId: String,
    val type: Int,
    val userInfo: UserInfo,
    val userPageInfo: UserPageInfo
)
