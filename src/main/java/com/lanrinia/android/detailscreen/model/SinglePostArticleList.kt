/*
 * Every field defaults to empty, allowing no-argument construction; only storyType and
 * storyContent can be reassigned afterwards.
 */
package com.lanrinia.android.detailscreen.model

data class SinglePostArticleList(
    val items: List<Item> = emptyList(),
    val key: String = "",
    val link: String = "",
    val name: String = "",
    val posttype: String = "",
    val post_status: String = "",
    var storyType: String = "",
    var storyContent: String = ""
)
