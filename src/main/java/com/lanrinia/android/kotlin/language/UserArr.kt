/*
 * Holds an immutable set of two boolean flags and a fixed group of strings for address, email,
 * mobile and signup prompts, passed around as one value.
 */
package com.lanrinia.android.kotlin.language

/**
 * Backticks are required because 0 and 1 aren't legal Kotlin identifiers otherwise. Every property
 * is a non-null val, so each must be supplied at construction. The generated equals, copy and
 * componentN functions follow this declaration order.
 */
data class UserArr(val `0`: Boolean, val `1`: Boolean,val edit_address:String,
                   val edit_address_btn:String,val edit_address_city:String,
                   val edit_address_country:String,val edit_address_fulladdress:String,
                   val edit_address_pincode:String,val edit_email_btn:String,
                   val edit_email_empty:String,val edit_email_h2:String,
                   val edit_email_hint:String,val edit_mobile_btn:String,
                   val edit_mobile_empty:String,val edit_mobile_h2:String,
                   val edit_mobile_hint:String,val fpwd_hint_both:String,
                   val signup_confirmpwd_empty_error:String,val signup_email_empty_error:String,
                   val signup_email_or_mobile:String,val signup_email_or_mobile_notexist:String,
                   val signup_pwd_empty_error:String,val signup_pwd_notmatch:String,
                   val signup_pwd_validate:String,val signup_skip:String,
                   val signup_with_linkedin:String)
