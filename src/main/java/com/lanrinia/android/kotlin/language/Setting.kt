/*
 * Groups a fixed set of text values, all named with a setting prefix, into one immutable value
 * object in the language package.
 */
package com.lanrinia.android.kotlin.language

/**
 * Each of the 32 properties is a non-null, read-only String with no default, so every value must
 * be given at construction. The data class form bases equals, hashCode, toString and copy on all
 * 32, and copy is the only way to get an instance with one text changed.
 */
data class Setting(
    val setting_aboutus: String,
    val setting_app_version: String,
    val setting_cancel_txt: String,
    val setting_change_txt: String,
    val setting_contactus: String,
    val setting_font: String,
    val setting_font_aa: String,
    val setting_login_hint: String,
    val setting_mail_txt: String,
    val setting_mailsetup_msg: String,
    val setting_mailto_txt: String,
    val setting_mark_artcles_msg: String,
    val setting_mark_artcles_unread: String,
    val setting_mark_unread_txt: String,
    val setting_mypf_txt: String,
    val setting_night_mode: String,
    val setting_no_txt: String,
    val setting_notifications: String,
    val setting_ok_txt: String,
    val setting_privacy_policy: String,
    val setting_rateus: String,
    val setting_sentmail_msg: String,
    val setting_subscription_txt: String,
    val setting_terms_and_conditons: String,
    val setting_token_txt: String,
    val setting_ts_and_cons: String,
    val setting_txt: String,
    val setting_unread_txt: String,
    val setting_welcome_msg: String,
    val setting_yes_txt: String,
    val setting_your_city: String,
    val setting_your_interests: String
)
