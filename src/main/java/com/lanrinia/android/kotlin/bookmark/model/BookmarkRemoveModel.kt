/*
 * Identifies a bookmark to remove; centralContentId is a String here, unlike BookmarkSaveModel's
 * Int.
 */
package com.lanrinia.android.kotlin.bookmark.model

data class BookmarkRemoveModel(
    val centralChannelId: Int,
    val centralContentId: String,
    val channelName: String,
    val contentType: String,
    val url: String
)
