package com.lanrinia.android.kotlin.bookmark.model

/**
 * Body of the bookmark migration call: the ids of the stories saved on this device.
 */
data class BookmarkMigrationModel(val articleIds: List<ArticleIdModel>)
