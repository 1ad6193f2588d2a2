/*
 * Holds three immutable contact strings; the data class supplies value equality and copy.
 */
package com.lanrinia.android.kotlin.language

data class ContactUsX(
    val email: String,
    val phone: String,
    val timing: String
)
