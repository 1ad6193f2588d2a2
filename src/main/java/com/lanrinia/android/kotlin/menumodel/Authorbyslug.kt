/*
 * Immutable base and relative string pair that can be destructured through component1 and
 * component2.
 */
package com.lanrinia.android.kotlin.menumodel

data class Authorbyslug(
    val baseAPI: String,
    val relativeAPI: String
)
