/*
 * Bundles five non-null strings, one per bottom_nav field, into one immutable value.
 */
package com.lanrinia.android.kotlin.language

data class BottomNav(
    val bottom_nav_bookmark: String,
    val bottom_nav_epaper: String,
    val bottom_nav_home: String,
    val bottom_nav_notification: String,
    val bottom_nav_setting: String
)
