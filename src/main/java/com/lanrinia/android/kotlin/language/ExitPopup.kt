/*
 * Immutable value of three strings named for an exit popup, compared by value.
 */
package com.lanrinia.android.kotlin.language

data class ExitPopup(
    val exit_popup_h1: String,
    val exit_popup_no: String,
    val exit_popup_yes: String
)
