/*
 * Bundles three read-only strings, named as a button and two headings.
 */
package com.lanrinia.android.kotlin.menumodel

data class CitySelectionScreen(
    val  city_selection_btn: String,
    val  city_selection_h1: String,
    val  city_selection_h2: String
)
