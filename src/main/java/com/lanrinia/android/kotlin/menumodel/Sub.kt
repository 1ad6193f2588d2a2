/*
 * Bundles four required, non-null String values as an immutable data class.
 */
package com.lanrinia.android.kotlin.menumodel

data class Sub(
    val baseAPI: String,
    val key: String,
    val listing: String,
    val name: String
)
