/*
 * Groups five non-null strings; positional construction and destructuring follow the declared
 * order.
 */
package com.lanrinia.android.kotlin.menumodel

data class BaseAPICalls(
    val cdnAppServer: String,
    val epaperServer: String,
    val lanriNiaServer: String,
    val mobileAppsServer: String,
    val testServer: String
)
