/*
 * Immutable value of three strings whose field layout matches Category, though the types stay
 * distinct.
 */
package com.lanrinia.android.detailscreen.model

data class Exclusive(
    val id: String,
    val name: String,
    val slug: String
)
