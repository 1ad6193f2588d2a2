/*
 * Same fields as Byline, but a separate type, so the two never compare equal.
 */
package com.lanrinia.android.detailscreen.model

data class ContentWriter(
    val img: String,
    val name: String,
    val slug: String,
    val userid: Int
)
