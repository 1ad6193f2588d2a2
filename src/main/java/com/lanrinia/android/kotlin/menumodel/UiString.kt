/*
 * Holds interface text as one immutable record that mixes plain strings, two integer margins and
 * nested objects of other types, each of which groups further values.
 */
package com.lanrinia.android.kotlin.menumodel

import com.lanrinia.android.kotlin.language.UserArr

/**
 * As a data class with only val properties and no defaults, every field must be given at
 * construction. Equality, hashing, copy and toString are generated from all properties, including
 * the nested objects and user_arr, and the componentN functions follow declaration order.
 */
data class UiString(
    val aboutus: Aboutus,
    val already_member: String,
    val already_user_desc: String,
    val already_user_title: String,
    val bottom_nav: BottomNav,
    val changepwd: Changepwd,
    val city_selection_screen: CitySelectionScreen,
    val contactus: Contactus,
    val custom_homepage: CustomHomepage,
    val e_paper: EPaper,
    val exit_popup: ExitPopup,
    val forgetpwd: Forgetpwd,
    val fp_desc: String,
    val fp_title: String,
    val have_credentials: String,
    val help_desc: String,
    val help_header: String,
    val help_sub_header: String,
    val ios_premium_margin: Int,
    val login_desc: String,
    val login_title: String,
    val not_member: String,
    val otp_desc: String,
    val otp_issue: String,
    val otp_title: String,
    val premium_margin: Int,
    val premium_text: String,
    val save_article_h2: String,
    val setting: Setting,
    val signup_desc: String,
    val signup_title: String,
    val thanks_signin_desc: String,
    val thanks_signin_title: String,
    val thanks_signup_desc: String,
    val thanks_signup_title: String,
    val user_arr: UserArr
)
