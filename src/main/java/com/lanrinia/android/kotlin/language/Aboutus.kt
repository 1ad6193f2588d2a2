/*
 * Groups three non-null strings into one immutable value with generated equality.
 */
package com.lanrinia.android.kotlin.language

data class Aboutus(
    val aboutus: String,
    val aboutus_msg: String,
    val aboutus_version: String
)
