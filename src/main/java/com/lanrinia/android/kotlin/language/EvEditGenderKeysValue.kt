/*
 * Immutable pair of female and male strings, compared field by field as a data class.
 */
package com.lanrinia.android.kotlin.language

data class EvEditGenderKeysValue(
    val female: String,
    val male: String
)
