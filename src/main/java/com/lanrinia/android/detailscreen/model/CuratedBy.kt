/*
 * Immutable value of image, name and slug keyed by an integer id rather than userid.
 */
package com.lanrinia.android.detailscreen.model

data class CuratedBy(
    val img: String,
    val name: String,
    val slug: String,
    val id: Int
)
