/*
 * Bundles seventeen non-null strings under changepwd_ names into one immutable value object.
 */
package com.lanrinia.android.kotlin.language

/**
 * Every field is a required constructor parameter with no default, so each string must be supplied
 * to build one, while copy() replaces single entries.
 */
data class Changepwd(
    val changepwd_btn: String,
    val changepwd_confim_empty: String,
    val changepwd_confirmpwd: String,
    val changepwd_current_empty: String,
    val changepwd_currentpwd: String,
    val changepwd_currentpwd_msg: String,
    val changepwd_minlength: String,
    val changepwd_mismatch_msg: String,
    val changepwd_newpwd: String,
    val changepwd_newpwd_empty: String,
    val changepwd_newpwd_minlength: String,
    val changepwd_newpwd_txt: String,
    val changepwd_not_matching: String,
    val changepwd_otp_resend_txt: String,
    val changepwd_steps_msg: String,
    val changepwd_success: String,
    val changepwd_txt: String
)
