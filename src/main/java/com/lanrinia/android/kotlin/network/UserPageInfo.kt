/*
 * Describes one page as nine non-null strings, where authors, sections and tags are each a single
 * string, not a list.
 */
package com.lanrinia.android.kotlin.network

data class UserPageInfo(
    val articleId: String,
    val authors: String,
    val pageReferrer: String,
    val pageType: String,
    val pageUrl: String,
    val sections: String,
    val slug: String,
    val tags: String,
    val title: String
)
