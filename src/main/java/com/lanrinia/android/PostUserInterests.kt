/*
 * Bundles a uuid, channel and source ids with the user's chosen Sections.
 */
package com.lanrinia.android

data class PostUserInterests(
    val uuid: String,
    val channelId: String,
    val sourceId: String,
    val sections: Sections
)
