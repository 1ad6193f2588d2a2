/*
 * Holds a currency record's symbol, description, external identifiers and version, which can be
 * passed between Android components as a Parcelable.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Currency(
    val createdDate: String,
    val description: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val symbol: String,
    val version: Int
) : Parcelable
