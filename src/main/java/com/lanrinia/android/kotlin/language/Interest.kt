/*
 * Groups six non-null String values in a data class with value-based equality and copy.
 */
package com.lanrinia.android.kotlin.language

data class Interest(
    val interest_confidential_txt: String,
    val interest_min_limit_select: String,
    val interest_min_select: String,
    val interest_multiple_txt: String,
    val interest_topics_select: String,
    val select_interest_txt: String
)
