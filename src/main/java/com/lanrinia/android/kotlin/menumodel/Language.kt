/*
 * Wraps one required non-null string, language_api, as a data class.
 */
package com.lanrinia.android.kotlin.menumodel

data class Language(
    val language_api: String
)
