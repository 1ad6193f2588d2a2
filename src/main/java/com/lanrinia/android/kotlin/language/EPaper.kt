/*
 * Groups seventeen read-only, non-null String properties into one value type with no behaviour of
 * its own.
 */
package com.lanrinia.android.kotlin.language

/**
 * Equality, hashCode, toString and copy cover all seventeen properties, so instances with
 * identical text compare equal.
 */
data class EPaper(
    val e_paper_chooseplan_txt: String,
    val e_paper_dialog_h1: String,
    val e_paper_dialog_h2: String,
    val e_paper_dialog_h3: String,
    val e_paper_dialog_h4: String,
    val e_paper_dialog_h5: String,
    val e_paper_dialog_heading: String,
    val e_paper_dialog_notice_text1: String,
    val e_paper_dialog_notice_text2: String,
    val e_paper_dialog_other_login: String,
    val e_paper_dialog_sub_heading: String,
    val e_paper_diffaccount_txt: String,
    val e_paper_email_phone_err_msg: String,
    val e_paper_email_phone_msg: String,
    val e_paper_manage_account_txt: String,
    val e_paper_tryagain_txt: String,
    val e_paper_txt: String
)
