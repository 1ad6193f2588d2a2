/*
 * Holds twelve non-null text values as one immutable record; every property must be supplied at
 * construction, since none has a default.
 */
package com.lanrinia.android.kotlin.language

data class Storyotp(
    val emailphone_hint: String,
    val enter_pass_txt: String,
    val otp_continue_txt: String,
    val otp_issue_txt: String,
    val otp_length_msg: String,
    val otp_msg: String,
    val otp_pass_empty_check: String,
    val otp_pass_msg: String,
    val otp_sent_msg: String,
    val otp_signin_msg: String,
    val otp_signup_msg: String,
    val otp_vfn_txt: String
)
