/*
 * Result of resolving a menu section: key, display name, full URL and city index.
 */
package com.lanrinia.android.kotlin.constnt

data class SectionInfo(
    val key: String,
    val name: String,
    val completeUrl: String,
    val cityPosition: Int? = 0
)
