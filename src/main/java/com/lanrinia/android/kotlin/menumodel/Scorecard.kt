/*
 * Immutable value holding scorecard_active and scorecard_api, both stored as plain strings.
 */
package com.lanrinia.android.kotlin.menumodel

data class Scorecard(
    val scorecard_active: String,
    val scorecard_api: String
)
