/*
 * One e-paper plan response with its products, dates and segment flags; @Parcelize supplies the
 * Parcelable code so it can pass through a Bundle.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EpaperResponseModel(
    val createdDate: String,
    val description: String,
    val displayName: String,
    val filterBySegment: Boolean,
    val id: String,
    val lastModifiedDate: String,
    val name: String,
    val products: List<Product>,
    val recommendBySegment: Boolean,
    val recommended: String,
    val version: Int
) : Parcelable
