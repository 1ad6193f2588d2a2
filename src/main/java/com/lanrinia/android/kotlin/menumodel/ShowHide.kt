/*
 * Groups eight read-only String values in an immutable data class.
 */
package com.lanrinia.android.kotlin.menumodel

/**
 * All eight are required and non-null.
 */
data class ShowHide(
    val agency_by: String,
    val byline: String,
    val curated_by: String,
    val edited_by: String,
    val hidden_author: String,
    val input_by: String,
    val printweb_author: String,
    val reported_by: String
)
