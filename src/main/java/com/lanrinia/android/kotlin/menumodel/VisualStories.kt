/*
 * Two immutable strings; the data class supplies equals, hashCode, toString and copy.
 */
package com.lanrinia.android.kotlin.menumodel

data class VisualStories(
    val visual_active: String,
    val visual_api: String
)
