/*
 * Holds a fixed set of text values, mostly non-null strings plus three nested groups, as one
 * immutable value; every property must be supplied when it is built, and callers only read them.
 */
package com.lanrinia.android.kotlin.language

/**
 * As a data class it gets equals, hashCode, toString, copy and componentN over all constructor
 * properties; continue needs backticks because it is a Kotlin keyword.
 */
data class NativeSubscription(
    val active: String,
    val all_access: String,
    val amount: String,
    val best_offer: String,
    val buy: String,
    val choose_epaper_adition: String,
    val city_list: String,
    val contact_us: ContactUsX,
    val contact_us_title: String,
    val `continue`: String,
    val delivery_mode: String,
    val digital_only: String,
    val download_invoice: String,
    val email: String,
    val email_verification: String,
    val end_date: String,
    val enter_otp: String,
    val epaper_only: String,
    val mobile: String,
    val no_record_found: String,
    val ok: String,
    val order_summary: String,
    val order_summary_details: OrderSummaryDetails,
    val otp_expire_in: String,
    val payments: String,
    val plan_details: String,
    val plan_duration: String,
    val plan_name: String,
    val product_plan: ProductPlan,
    val renew_purchase: String,
    val resend: String,
    val restore_purchase: String,
    val see_all_plans: String,
    val select_plan: String,
    val start_date: String,
    val verify_email: String
)
