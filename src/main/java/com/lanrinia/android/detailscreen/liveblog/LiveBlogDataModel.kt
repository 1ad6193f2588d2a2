/*
 * Holds the entries of one live-blog page, plus the page and pages integers.
 */
package com.lanrinia.android.detailscreen.liveblog

data class LiveBlogDataModel(
    val entries: List<Entry>,
    val page: Int,
    val pages: Int
)
