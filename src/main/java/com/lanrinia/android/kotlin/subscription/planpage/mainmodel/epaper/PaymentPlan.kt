/*
 * Holds one payment plan as an immutable record, keeping prices, dates and identifiers as raw
 * strings, and lets it travel between Android components as a Parcelable.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcel writing and the CREATOR are generated from the constructor properties, so each nested
 * type, such as Discount or Tax, must itself be parcelable, and adding or reordering a property
 * changes the parcel layout.
 */
@Parcelize
data class PaymentPlan(
    val active: Boolean,
    val archivedPricingTaxDefinitions: List<ArchivedPricingTaxDefinition>,
    val autoRenew: Boolean,
    val contractLength: ContractLength,
    val createdDate: String,
    val currency: Currency,
    val description: String,
    val discount: Discount,
    val displayName: String,
    val externalIds: ExternalIds,
    val finalPrice: String,
    val frequency: Frequency,
    val hidden: Boolean,
    val historicalExternalIds: HistoricalExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val matchPolicy: String,
    val multiplePurchases: Boolean,
    val name: String,
    val offset: Offset,
    val paymentTypes: List<String>,
    val price: String,
    val privateVisibility: Boolean,
    val quantity: Int,
    val referralLevelDiscountEntries: ReferralLevelDiscountEntries,
    val segments: List<String>,
    val supportAllPaymentTypes: Boolean,
    val tax: Tax,
    val version: Int
) : Parcelable
