/*
 * Two-string base and relative value; copy() can replace either field and keep the other.
 */
package com.lanrinia.android.kotlin.menumodel

data class Author(
    val baseAPI: String,
    val relativeAPI: String
)
