/*
 * Pairs the mobile login activity flag, kept as a string, with its text.
 */
package com.lanrinia.android.kotlin.menumodel

data class MobileLogin(
    val mobile_login_active: String,
    val mobile_login_text: String
)
