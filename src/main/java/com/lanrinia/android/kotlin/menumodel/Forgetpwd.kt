/*
 * Holds the forget-password texts (button, three headings, two hints and a reset message) as seven
 * required non-null strings.
 */
package com.lanrinia.android.kotlin.menumodel

data class Forgetpwd(
    val forgetpwd_btn: String,
    val forgetpwd_h1: String,
    val forgetpwd_h2: String,
    val forgetpwd_h3: String,
    val forgetpwd_hint_both: String,
    val forgetpwd_hint_email: String,
    val forgetpwd_reset_msg: String
)
