/*
 * Immutable value holder for three display strings, compared by content as a data class.
 */
package com.lanrinia.android.kotlin.language

data class Thankyou(

    val continue_reading_txt: String,
    val premium_msg: String,
    val thankyou_msg:String
)
