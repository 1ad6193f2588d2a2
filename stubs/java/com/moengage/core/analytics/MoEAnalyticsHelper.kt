// Stand-in for the MoEngage SDK's analytics entry point (not served by Maven Central): events
// and user attributes go nowhere.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import com.moengage.core.model.UserGender

object MoEAnalyticsHelper {
    fun trackEvent(context: Context, eventName: String, properties: Properties) {}
    fun setAppStatus(context: Context, status: AppStatus) {}
    fun setUniqueId(context: Context, value: Any?) {}
    fun setEmailId(context: Context, value: String?) {}
    fun setFirstName(context: Context, value: String?) {}
    fun setLastName(context: Context, value: String?) {}
    fun setMobileNumber(context: Context, value: String?) {}
    fun setGender(context: Context, value: UserGender) {}
    fun setBirthDate(context: Context, value: String?) {}
}
