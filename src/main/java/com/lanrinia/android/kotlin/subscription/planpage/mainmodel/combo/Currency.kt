/*
 * Immutable currency record with symbol and description, parcelable between Android components
 * together with its nested ExternalIds.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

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
