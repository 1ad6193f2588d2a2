/*
 * Immutable record whose fields are all strings except totalpercent, a Double.
 */
package com.lanrinia.android.kotlin.electionmodel

data class Item(
    val pColor: String,
    val pFlag: String,
    val pLead: String,
    val pLost: String,
    val pName: String,
    val pTotalseats: String,
    val pWon: String,
    val pfullName: String,
    val totalpercent: Double
)
