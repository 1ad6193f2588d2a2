/*
 * Immutable value of image, name, slug and integer id, shaped like EditedBy and CuratedBy.
 */
package com.lanrinia.android.detailscreen.model

data class ReportedBy(
    val img: String,
    val name: String,
    val slug: String,
    val id: Int
)
