/*
 * Same two-string shape as Article, but a distinct type, so its generated equals never matches an
 * Article.
 */
package com.lanrinia.android.kotlin.menumodel

data class Audio(
    val baseAPI: String,
    val relativeAPI: String
)
