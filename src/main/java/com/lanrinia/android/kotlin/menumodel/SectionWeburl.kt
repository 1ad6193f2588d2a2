/*
 * Immutable bundle of nine string fields, audio through webstories; data-class equality and copy
 * cover all nine.
 */
package com.lanrinia.android.kotlin.menumodel

data class SectionWeburl(
    val audio: String,
    val author: String,
    val cities: String,
    val columnist: String,
    val photo: String,
    val section: String,
    val tags: String,
    val video: String,
    val webstories: String
)
