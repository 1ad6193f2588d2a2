package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing a discount model.
 *
 * @property createdDate The date when the discount was created.
 * @property displayName The display name of the discount.
 * @property externalIds The external IDs associated with the discount.
 * @property id The ID of the discount.
 * @property lastModifiedDate The date when the discount was last modified.
 * @property name The name of the discount.
 * @property period The period of the discount.
 * @property promoCodeGroups The list of promo code groups associated with the discount.
 * @property type The type of the discount.
 * @property value The value of the discount.
 * @property version The version of the discount.
 */
@Parcelize
data class Discount(
    val createdDate: String,
    val displayName: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val name: String,
    val period: Period,
    val promoCodeGroups: List<PromoCodeGroup>,
    val type: String,
    val value: String,
    val version: Int
) : Parcelable
