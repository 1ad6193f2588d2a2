/*
 * Holds three non-null String values as one data class value.
 */
package com.lanrinia.android.kotlin.menumodel

data class CustomHomepage(
    val custom_homepage_h1: String,
    val custom_homepage_t1: String,
    val custom_homepage_t2: String
)
