/*
 * Same two string fields as Related, but a distinct type, so they never compare equal.
 */
package com.lanrinia.android.kotlin.menumodel

data class Search(
    val baseAPI: String,
    val relativeAPI: String
)
