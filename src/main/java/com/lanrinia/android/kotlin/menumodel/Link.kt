/*
 * Groups three required strings, key, link and name, compared by value.
 */
package com.lanrinia.android.kotlin.menumodel

data class Link(
    val key: String,
    val link: String,
    val name: String
)
