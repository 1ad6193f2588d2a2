/*
 * Immutable pair of two non-null strings, compared by content as a data class.
 */
package com.lanrinia.android.kotlin.menumodel

data class AppNotificationWidget(
    val notification_active: String,
    val notification_api: String
)
