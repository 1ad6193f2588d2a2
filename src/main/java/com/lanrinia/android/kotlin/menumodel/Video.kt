/*
 * Holds baseAPI and relativeAPI as two immutable strings, compared by value.
 */
package com.lanrinia.android.kotlin.menumodel

data class Video(
    val baseAPI: String,
    val relativeAPI: String
)
