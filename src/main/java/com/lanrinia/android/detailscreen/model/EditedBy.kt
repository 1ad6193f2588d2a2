/*
 * Same fields as CuratedBy; a separate type, so their values never compare equal.
 */
package com.lanrinia.android.detailscreen.model

data class EditedBy(
    val img: String,
    val name: String,
    val slug: String,
    val id: Int
)
