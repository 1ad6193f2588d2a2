/*
 * Holds five strings and an untyped sub_list, with data-class value equality.
 */
package com.lanrinia.android.kotlin.menumodel

data class TopMenu(
    val baseAPI: String,
    val key: String,
    val listing: String,
    val name: String,
    val sub_list: List<Any>,
    val webview: String
)
