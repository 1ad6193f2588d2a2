/*
 * Holds three immutable strings: exit_popup_h1, exit_popup_no and exit_popup_yes.
 */
package com.lanrinia.android.kotlin.menumodel

data class ExitPopup(
    val exit_popup_h1: String,
    val exit_popup_no: String,
    val exit_popup_yes: String
)
