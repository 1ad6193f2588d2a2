/*
 * Minimal value of a name and integer userid, with no image or slug field.
 */
package com.lanrinia.android.detailscreen.model

data class Postauthor(
    val name: String,
    val userid: Int
)
