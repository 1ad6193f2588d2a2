/*
 * Holds seventeen String values in an immutable data class, so instances compare, hash and print
 * by all fields together.
 */
package com.lanrinia.android.kotlin.language

/**
 * Every parameter is a non-null String with no default, so each construction must supply all
 * seventeen values.
 */
data class Forgotpwd(
    val forgotpwd_both_otp_txt: String,
    val forgotpwd_btn: String,
    val forgotpwd_email_link_txt: String,
    val forgotpwd_emailphone_not_empty: String,
    val forgotpwd_hint_both: String,
    val forgotpwd_hint_email: String,
    val forgotpwd_hint_emailphone: String,
    val forgotpwd_reset_msg: String,
    val forgotpwd_security_link_msg: String,
    val forgotpwd_security_otp_msg: String,
    val forgotpwd_signin_txt: String,
    val forgotpwd_story_rem_msg: String,
    val forgotpwd_txt: String,
    val forgotpwd_valid_email: String,
    val forgotpwd_valid_emailmobile: String,
    val forgotpwd_valid_emailphone: String,
    val forgotpwd_valid_emailphone_txt: String
)
