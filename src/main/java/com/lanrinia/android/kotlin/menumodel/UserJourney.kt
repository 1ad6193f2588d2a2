/*
 * Pairs two immutable strings; the data class gives value equality and copy().
 */
package com.lanrinia.android.kotlin.menumodel

data class UserJourney(
    val userjourney_active: String,
    val userjourney_api: String
)
