/*
 * Pairs two read-only strings, backup and path; data-class equality compares both.
 */
package com.lanrinia.android.kotlin.menumodel

data class Config(
    val backup: String,
    val path: String
)
