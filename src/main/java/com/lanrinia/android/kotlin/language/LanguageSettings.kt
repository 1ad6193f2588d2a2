/*
 * Holds the whole set of text sections as one immutable value. Each section sits in its own typed
 * property, so a caller reaches a string through two property steps.
 */
package com.lanrinia.android.kotlin.language

/**
 * Every property is non-null, so an instance can only be built with all sections present.
 */
data class LanguageSettings(
    val Login: Login,
    val Profile: Profile,
    val Signup: Signup,
    val aboutus: Aboutus,
    val bottom_nav: BottomNav,
    val changepwd: Changepwd,
    val city_selection_screen: CitySelectionScreen,
    val contactus: Contactus,
    val custom_homepage: CustomHomepage,
    val e_paper: EPaper,
    val exit_popup: ExitPopup,
    val forgotpwd: Forgotpwd,
    val interest: Interest,
    val miscellaneous: Miscellaneous,
    val native_subscription: NativeSubscription,
    val setting: Setting,
    val sociallinking: Sociallinking,
    val sso: Sso,
    val storyotp: Storyotp,
    val subscription: Subscription,
    val thankyou: Thankyou,
    val timeFormat: TimeFormat,
    val ui_string: UiString,
    val updateaddress: Updateaddress
)
