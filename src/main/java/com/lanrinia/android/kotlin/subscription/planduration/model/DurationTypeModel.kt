/*
 * Holds the text for one duration option, a fixed popular flag and a mutable, nullable selected
 * flag.
 */
package com.lanrinia.android.kotlin.subscription.planduration.model

data class DurationTypeModel(
    val packageName: String,
    val price: String,
    val oldPrice: String,
    val desc: String,
    val offerSave: String,
    val isMostPopular: Boolean = false,
    var isSelected: Boolean? = false
)
