/*
 * Context helpers for checking connectivity and showing toasts. Below API 29 isInternetOn answers
 * from activeNetworkInfo, and on newer releases from the active network's capabilities. The toast
 * helpers do nothing when the receiver or the message is null.
 */
package com.lanrinia.android.kotlin.di.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast

fun Context.isInternetOn(): Boolean {
    // A missing service, or one of another type, makes the check report offline instead of
    // throwing.
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // Any throwable from the legacy query is logged and reported as offline.
        return try {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnected == true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
    // With no active network, or no capabilities for it, the device counts as offline.
    val networkCapabilities: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false

    // Only cellular, Wi-Fi and Ethernet transports count as connected, and any other transport
    // falls through to false. Having a transport is not checked for validated internet access.
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
        return true
    }
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
        return true
    }
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
        return true
    }
    return false
}

fun Context?.showToastL(message: String?) {
    if (this != null && message != null)
        Toast.makeText(
            this,
            message, Toast.LENGTH_LONG
        )
            .show()
}

fun Context?.showToastS(message: String?) {
    if (this != null && message != null)
        Toast.makeText(
            this,
            message, Toast.LENGTH_SHORT
        )
            .show()
}
