/*
 * Groups twelve read-only strings whose names cover headings, a button, field labels and
 * validation messages for changing a password.
 */
package com.lanrinia.android.kotlin.menumodel

/**
 * As a data class, equality, hashCode and copy cover all twelve fields.
 */
data class Changepwd(
    val changepwd_btn: String,
    val changepwd_confim_empty: String,
    val changepwd_confirmpwd: String,
    val changepwd_current_empty: String,
    val changepwd_currentpwd: String,
    val changepwd_h1: String,
    val changepwd_h2: String,
    val changepwd_minlength: String,
    val changepwd_newpwd: String,
    val changepwd_newpwd_empty: String,
    val changepwd_not_matching: String,
    val changepwd_success: String

)
