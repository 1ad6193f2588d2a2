/*
 * Bundles three Boolean flags with a non-null title; equality compares all four.
 */
package com.lanrinia.android.kotlin.language

data class Detail(
    val is_all_access: Boolean,
    val is_digital: Boolean,
    val is_epaper: Boolean,
    val title: String
)
