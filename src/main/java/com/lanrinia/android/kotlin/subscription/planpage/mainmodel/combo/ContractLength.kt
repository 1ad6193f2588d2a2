/*
 * Immutable contract-length record that Android can parcel, nested ExternalIds included.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractLength(
    val createdDate: String,
    val displayName: String,
    val externalIds: ExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val numberOfDays: Int,
    val version: Int
) : Parcelable
