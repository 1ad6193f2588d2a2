/*
 * Holds one question-and-answer pair and whether it is shown expanded, collapsed unless set.
 */
package com.lanrinia.android.kotlin.subscription.planpage.model

data class FaqModel(val question:String,val answer:String,val isExpanded:Boolean=false)
