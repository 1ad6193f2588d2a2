// Stand-in for the MoEngage push SDK's listener base class (not served by Maven Central). The
// SDK would show the notification; here the base class only answers that it is wanted.
package com.moengage.pushbase.push

import android.app.Activity
import android.content.Context
import android.os.Bundle

open class PushMessageListener {
    open fun isNotificationRequired(context: Context, payload: Bundle): Boolean = true

    open fun onNotificationCleared(context: Context, payload: Bundle) {}

    protected open fun onPostNotificationReceived(context: Context, payload: Bundle) {}

    open fun onNotificationClick(activity: Activity, payload: Bundle) {}
}
