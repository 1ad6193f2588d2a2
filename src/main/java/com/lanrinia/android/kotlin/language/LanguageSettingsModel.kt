/*
 * Wraps one non-null LanguageSettings value as a single top-level root object.
 */
package com.lanrinia.android.kotlin.language

data class LanguageSettingsModel(
    val language_settings: LanguageSettings
)
