/*
 * Pairs a bookmark list with a totalCount stored independently of its size.
 */
package com.lanrinia.android.kotlin.bookmark.model

data class BookmarkFetchingModel(
    val bookmark: List<Bookmark>,
    val totalCount: Int
)
