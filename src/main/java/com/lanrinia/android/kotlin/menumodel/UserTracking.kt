/*
 * Immutable pair of strings, compared field by field as a data class.
 */
package com.lanrinia.android.kotlin.menumodel

data class UserTracking(
    val userInterestSave: String,
    val userInterestFetch: String
)
