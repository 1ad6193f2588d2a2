/*
 * Immutable id, name and slug triple; all three are required.
 */
package com.lanrinia.android.detailscreen.model

data class Tag(
    val id: String,
    val name: String,
    val slug: String
)
