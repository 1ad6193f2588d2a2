/*
 * Returns a ViewModel of type V scoped to the fragment, built by the given lambda only when the
 * provider has no cached instance for the key.
 */
package com.lanrinia.android.kotlin.di.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified V : ViewModel> Fragment.getViewModel(key: String? = null, crossinline factory: () -> V): V {

    val viewModelProviderFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return factory() as T
        }
    }

    val vmp =  ViewModelProvider(this, viewModelProviderFactory)

    // A non-null key stores the instance under that key, so one fragment can hold several of the
    // same class.
    return key?.run {
        vmp[this, V::class.java]
    } ?: vmp[V::class.java]

}
