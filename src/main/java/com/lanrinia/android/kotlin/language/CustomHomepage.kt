/*
 * Holds three read-only, non-null text values together as one value object.
 */
package com.lanrinia.android.kotlin.language

data class CustomHomepage(
    val custom_homepage_h1: String,
    val custom_homepage_t1: String,
    val custom_homepage_t2: String
)
