/*
 * Keeps a base API value and a relative API value as separate strings.
 */
package com.lanrinia.android.kotlin.menumodel

data class Photo(
    val baseAPI: String,
    val relativeAPI: String
)
