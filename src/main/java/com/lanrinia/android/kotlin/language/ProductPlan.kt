/*
 * Bundles two titles, a header string list, and Detail and Faq lists as read-only properties.
 */
package com.lanrinia.android.kotlin.language

data class ProductPlan(
    val detail_list: List<Detail>,
    val faq_list: List<Faq>,
    val faq_list_title: String,
    val header_name: List<String>,
    val product_plan_title: String
)
