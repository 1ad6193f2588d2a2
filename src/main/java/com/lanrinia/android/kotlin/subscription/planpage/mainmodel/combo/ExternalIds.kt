/*
 * Parcelable pair of identifier strings, one per named external platform.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalIds(
    val APPLE: String,
    val STRIPE: String
) : Parcelable
