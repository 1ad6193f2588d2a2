/*
 * Immutable question-and-answer string pair whose equality and copying come from the data class.
 */
package com.lanrinia.android.kotlin.language

data class Faq(
    val answer: String,
    val question: String
)
