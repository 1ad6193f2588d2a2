/*
 * Holds seventeen read-only String values in one immutable value object that has no logic of its
 * own.
 */
package com.lanrinia.android.kotlin.menumodel

/**
 * Every parameter is non-null with no default, so callers must supply all seventeen; equals,
 * hashCode and copy come from the data class.
 */
data class Setting(
    val setting_aboutus: String,
    val setting_app_version: String,
    val setting_contactus: String,
    val setting_font: String,
    val setting_font_aa: String,
    val setting_h1: String,
    val setting_h2: String,
    val setting_h3: String,
    val setting_h4: String,
    val setting_mark_artcles_unread: String,
    val setting_night_mode: String,
    val setting_notifications: String,
    val setting_privacy_policy: String,
    val setting_rateus: String,
    val setting_terms_and_conditons: String,
    val setting_your_city: String,
    val setting_your_interests: String
)
