/*
 * Groups thirteen non-null String values into one data class, which supplies equality, hashing,
 * copy and toString from these properties.
 */
package com.lanrinia.android.kotlin.menumodel

/**
 * The constructor requires every property, and none has a default.
 */
data class Contactus(
    val contactus: String,
    val contactus_app_version: String,
    val contactus_email_error: String,
    val contactus_email_hint: String,
    val contactus_from: String,
    val contactus_loggedin: String,
    val contactus_na: String,
    val contactus_not_loggedin: String,
    val contactus_os_version: String,
    val contactus_query_empty: String,
    val contactus_query_hint: String,
    val contactus_status_lbl: String,
    val contactus_useraccount_lbl: String
)
