/*
 * Bundles twenty-one text values, two integer margin values and a nested UserArr into one
 * read-only value that is created and passed around as a whole.
 */
package com.lanrinia.android.kotlin.language

/**
 * Every property is non-null and has no default, so each constructor call must supply all
 * twenty-four; equality, hashCode, toString and copy all cover every one of them.
 */
data class UiString(
    val already_user_desc: String,
    val already_user_title: String,
    val fp_desc: String,
    val fp_title: String,
    val have_credentials: String,
    val help_desc: String,
    val help_header: String,
    val help_sub_header: String,
    val ios_premium_margin: Int,
    val login_desc: String,
    val login_title: String,
    val not_member: String,
    val otp_desc: String,
    val otp_issue: String,
    val premium_margin: Int,
    val premium_text: String,
    val save_article_h2: String,
    val signup_desc: String,
    val signup_title: String,
    val thanks_signin_desc: String,
    val thanks_signin_title: String,
    val thanks_signup_desc: String,
    val thanks_signup_title: String,
    val user_arr: UserArr
)
