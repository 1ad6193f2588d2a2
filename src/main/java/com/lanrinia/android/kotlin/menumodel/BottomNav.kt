/*
 * Bundles five non-null strings; the generated toString lists each field name with its value.
 */
package com.lanrinia.android.kotlin.menumodel

data class BottomNav(
    val bottom_nav_bookmark: String,
    val bottom_nav_epaper: String,
    val bottom_nav_home: String,
    val bottom_nav_notification: String,
    val bottom_nav_setting: String
)
