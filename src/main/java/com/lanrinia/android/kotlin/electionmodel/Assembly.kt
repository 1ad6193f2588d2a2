/*
 * Immutable value holding an assembly's name and color strings plus two integer seat counts.
 */
package com.lanrinia.android.kotlin.electionmodel

data class Assembly(
    val aColor: String,
    val aColorOthers: String,
    val aFullName: String,
    val aFullNameHindi: String,
    val aName: String,
    val aSeatOthers: Int,
    val aSeats: Int
)
