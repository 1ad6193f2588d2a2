/*
 * Holds three required strings, and liveblog_active is a String, not a Boolean.
 */
package com.lanrinia.android.kotlin.menumodel

data class Liveblog(
    val liveblog_active: String,
    val liveblog_api: String,
    val liveblog_api_new: String
)
