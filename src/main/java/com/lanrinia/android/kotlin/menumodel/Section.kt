/*
 * Immutable entry combining string fields with a sub_list of Sub values and an icon list of
 * untyped elements.
 */
package com.lanrinia.android.kotlin.menumodel

data class Section(
    val baseAPI: String,
    val icon: List<Any>,
    val key: String,
    val listing: String,
    val name: String,
    val sub_list: List<Sub>,
    val topStories: String,
    val webview: String
)
