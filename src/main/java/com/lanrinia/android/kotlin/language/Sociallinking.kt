/*
 * Groups a fixed set of read-only text values into one immutable object that has no logic of its
 * own.
 */
package com.lanrinia.android.kotlin.language

/**
 * Every property is a non-null String with no default, so each one must be supplied when the
 * object is built; as a data class, its equality, hashing and copy all take every property into
 * account.
 */
data class Sociallinking (
    val sl_apple_txt: String,
    val sl_email_txt: String,
    val sl_emailexist_msg: String,
    val sl_emailmobile_valid_msg: String,
    val sl_emailormob_msg: String,
    val sl_fb_txt: String,
    val sl_forgot_txt: String,
    val sl_google_txt: String,
    val sl_linkedin_txt: String,
    val sl_login_msg: String,
    val sl_pass_empty_msg: String,
    val sl_password_txt: String,
    val sl_signin_apple: String,
    val sl_signin_fb: String,
    val sl_signin_gmail: String,
    val sl_signin_linkedin: String,
    val sl_signin_pmcheck_msg: String,
    val sl_signin_txt: String,
    val sl_user_desc: String,
    val sl_user_notexist: String,
    val sl_user_register: String
)
