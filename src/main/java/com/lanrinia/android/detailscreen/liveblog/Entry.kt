/*
 * One live-blog entry with markup content, a heading, share fields, a key_event flag and an
 * integer timestamp.
 */
package com.lanrinia.android.detailscreen.liveblog

data class Entry(
    val content: String,
    val css_classes: String,
    val heading: String,
    val highlight: String,
    val id: String,
    val key_event: Boolean,
    val render: String,
    val share_link: String,
    val socialshare: String,
    val time_markup: String,
    val timestamp: Int,
    val type: String
)
