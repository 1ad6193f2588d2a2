/*
 * Carries SinglePostArticleList entries with counters and flags; unlike those entries, every field
 * here is required, having no default.
 */
package com.lanrinia.android.detailscreen.model

data class SinglePostArticlemodel(
    val base64: String,
    val difference: Boolean,
    val format: String,
    val isOutPutFile: String,
    val list: List<SinglePostArticleList>,
    val noofrecord: Int,
    val offset: Int,
    val timestamp: Int
)
