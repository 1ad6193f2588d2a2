/*
 * Holds eleven immutable, non-null strings for a city selection screen; as a data class it gets
 * value equality, copy and destructuring from exactly these properties.
 */
package com.lanrinia.android.kotlin.language

data class CitySelectionScreen(
    val city_changed_msg: String,
    val city_check_four_city_msg: String,
    val city_check_max_limit_msg: String,
    val city_check_min_limit_msg: String,
    val city_check_one_city_msg: String,
    val city_msg_txt: String,
    val city_ok_txt: String,
    val city_select_city_txt: String,
    val city_selection_btn: String,
    val city_selection_h1: String,
    val city_selection_h2: String
)
