/*
 * Keeps six non-null string values together as one immutable record, compared field by field.
 */
package com.lanrinia.android.kotlin.language

data class Subscription(
    val subscription_err_pdf_msg: String,
    val subscription_msg_txt: String,
    val subscription_ok_txt: String,
    val subscription_pdf_save_txt: String,
    val subscription_site_url: String,
    val subscription_url: String
)
