/*
 * Immutable value holding alt and caption text plus two image strings, medium and thumb.
 */
package com.lanrinia.android.detailscreen.model

data class Image(
    val altText: String,
    val captionText: String,
    val mediumImage: String,
    val thumbImage: String
)
