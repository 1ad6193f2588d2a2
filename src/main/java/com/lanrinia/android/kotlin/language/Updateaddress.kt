/*
 * Holds thirteen read-only strings as one value; as a data class it gets equals, hashCode,
 * toString and copy, all built from every property.
 */
package com.lanrinia.android.kotlin.language

/**
 * Every parameter is a non-null String with no default, so each of the thirteen must be supplied
 * when an instance is built.
 */
data class Updateaddress(
    val update_address_add_txt: String,
    val update_address_city_check: String,
    val update_address_city_txt: String,
    val update_address_country_check: String,
    val update_address_country_txt: String,
    val update_address_pin_txt: String,
    val update_address_pinzip_check: String,
    val update_address_save_txt: String,
    val update_address_state_check: String,
    val update_address_state_txt: String,
    val update_address_street_check: String,
    val update_address_street_txt: String,
    val update_address_zip_txt: String
)
