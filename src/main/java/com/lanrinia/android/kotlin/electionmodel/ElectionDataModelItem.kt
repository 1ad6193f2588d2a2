/*
 * Pairs one Assembly with its list of Item entries as an immutable value.
 */
package com.lanrinia.android.kotlin.electionmodel

data class ElectionDataModelItem(
    val assembly: Assembly,
    val items: List<Item>
)
