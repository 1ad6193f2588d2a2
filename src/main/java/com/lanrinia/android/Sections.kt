/*
 * Two string lists, categories and cities, nested in PostUserInterests as sections.
 */
package com.lanrinia.android

data class Sections(
    val categories: List<String>,
    val cities: List<String>
)
