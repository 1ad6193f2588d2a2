/*
 * Holds two URL strings and two Boolean enable flags as immutable values.
 */
package com.lanrinia.android.kotlin.menumodel

data class ElectionWidget(
    val electionurl: String,
    val electionDetailScreenUrl: String,
    val isElectionWidgetEnable: Boolean,
    val isElectionFieldEnable: Boolean) {
}
