/*
 * Bundles seven non-null text values into one immutable record with generated equality and copy.
 */
package com.lanrinia.android.kotlin.language

data class Sso(
    val err_sso_sharing_msg: String,
    val sso_done_txt: String,
    val sso_error_txt: String,
    val sso_ok_txt: String,
    val sso_okay_txt: String,
    val sso_permossion_msg: String,
    val sso_sorry_msg: String
)
