/*
 * Immutable value holding an image string, name and slug alongside an integer userid.
 */
package com.lanrinia.android.detailscreen.model

data class Byline(
    val img: String,
    val name: String,
    val slug: String,
    val userid: Int
)
