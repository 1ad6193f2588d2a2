/*
 * Describes a bookmark to save, with device, page and section name fields.
 */
package com.lanrinia.android.kotlin.bookmark.model

data class BookmarkSaveModel
    (
    val centralChannelId: Int,
    val centralContentId: Int,
    val device: String,
    val page: String,
    val sectionName: String
)
