/*
 * Holds five non-null text values as an immutable data class with value equality.
 */
package com.lanrinia.android.kotlin.language

data class Miscellaneous(
    val download_msg_clickhere: String,
    val download_msg_read: String,
    val no_internet_description: String,
    val no_internet_title: String,
    val no_story_found: String
)
