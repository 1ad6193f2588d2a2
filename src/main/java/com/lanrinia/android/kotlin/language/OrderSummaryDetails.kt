/*
 * Carries four strings as read-only properties, with data-class equality, hashing and copy.
 */
package com.lanrinia.android.kotlin.language

data class OrderSummaryDetails(
    val all_access: String,
    val digital_only: String,
    val epaper_only: String,
    val header_name: String
)
