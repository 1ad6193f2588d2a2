/*
 * Immutable pair of strings, baseAPI and relativeAPI, compared field by field.
 */
package com.lanrinia.android.kotlin.menumodel

data class Related(
    val baseAPI: String,
    val relativeAPI: String
)
