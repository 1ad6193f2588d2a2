/*
 * View helpers: a click listener that drops clicks arriving too soon after the last handled one,
 * and a call that hides the soft keyboard for the view's window.
 */
package com.lanrinia.android.kotlin.di.extensions

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.clickWithDebounce(debounceTime: Long = 1000L, action: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // elapsedRealtime ignores wall-clock changes. With the default 1000 ms, a click 400 ms
            // after a handled one is ignored and does not reset the timer.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
                return
            } else {
                action(v)
            }
            // The timer restarts after the action returns, so a slow action lengthens the blocked
            // window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.hideSoftKeyboard() {
    // Failures in the lookup or the hide call are logged, not thrown.
    try {
        val imm: InputMethodManager =
            this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
