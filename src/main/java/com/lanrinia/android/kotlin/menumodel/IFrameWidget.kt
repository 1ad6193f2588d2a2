/*
 * Maps iframe widget settings from JSON through Gson, with each key pinned by @SerializedName so
 * renaming a property keeps its JSON name.
 */
package com.lanrinia.android.kotlin.menumodel

import com.google.gson.annotations.SerializedName

data class IFrameWidget(
    @SerializedName("iFrameEnable")
    val iFrameEnable : Boolean? = false,
    @SerializedName("iFrameUrl")
    val iFrameUrl : String? = "",
    @SerializedName("iFrameRedirectionUrl")
    val iFrameRedirectionUrl : String? = "",
    @SerializedName("iFrameHeight")
    val iFrameHeight : Int? = 310
)
