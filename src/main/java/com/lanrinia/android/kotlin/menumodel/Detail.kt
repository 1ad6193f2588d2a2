/*
 * Bundles eight nested model values, one of each listed type, into one data class with read-only
 * properties.
 */
package com.lanrinia.android.kotlin.menumodel

data class Detail(
    val article: Article,
    val audio: Audio,
    val author: Author,
    val authorbyslug: Authorbyslug,
    val photo: Photo,
    val related: Related,
    val search: Search,
    val video: Video
)
