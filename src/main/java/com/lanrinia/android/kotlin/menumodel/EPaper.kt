/*
 * Holds ten immutable strings for an e-paper dialog; as a data class, its equality, hashing and
 * copy cover every field.
 */
package com.lanrinia.android.kotlin.menumodel

data class EPaper(
    val e_paper_dialog_h1: String,
    val e_paper_dialog_h2: String,
    val e_paper_dialog_h3: String,
    val e_paper_dialog_h4: String,
    val e_paper_dialog_h5: String,
    val e_paper_dialog_heading: String,
    val e_paper_dialog_notice_text1: String,
    val e_paper_dialog_notice_text2: String,
    val e_paper_dialog_other_login: String,
    val e_paper_dialog_sub_heading: String
)
