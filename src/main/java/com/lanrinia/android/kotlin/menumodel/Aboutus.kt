/*
 * Immutable holder of three non-null strings, with generated content equality and copy.
 */
package com.lanrinia.android.kotlin.menumodel

data class Aboutus(
    val aboutus: String,
    val aboutus_msg: String,
    val aboutus_version: String
)
