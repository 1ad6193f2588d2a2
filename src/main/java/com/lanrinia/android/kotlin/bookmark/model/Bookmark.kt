/*
 * Holds one saved bookmark item, with its dates kept as unparsed strings.
 */
package com.lanrinia.android.kotlin.bookmark.model

data class Bookmark(
    val centralContentId: Int,
    val channelId: Int,
    val id: Int,
    val imageUrl: String,
    val modifiedOn: String,
    val postType: String,
    val publishedOn: String,
    val title: String,
    val url: String
)
