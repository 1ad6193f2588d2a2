/*
 * Holds a base and a relative string; two instances are equal when both values match.
 */
package com.lanrinia.android.kotlin.menumodel

data class Article(
    val baseAPI: String,
    val relativeAPI: String
)
