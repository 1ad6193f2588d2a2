/*
 * Immutable value of three strings; generated equality compares id, name and slug together.
 */
package com.lanrinia.android.detailscreen.model

data class Category(
    val id: String,
    val name: String,
    val slug: String
)
