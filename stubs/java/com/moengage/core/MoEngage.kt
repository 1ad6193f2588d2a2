// Stand-in for the MoEngage SDK (not served by Maven Central): the members this app calls.
// It keeps the configuration it is given; nothing is sent anywhere.
package com.moengage.core

import android.app.Application
import android.content.Context
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig

enum class DataCenter { DATA_CENTER_1, DATA_CENTER_2, DATA_CENTER_3 }

class MoEngage private constructor(private val builder: Builder) {

    class Builder(private val application: Application, private val appId: String) {
        private var dataCenter = DataCenter.DATA_CENTER_1
        private var notificationConfig: NotificationConfig? = null
        private var logConfig: LogConfig? = null

        fun setDataCenter(dataCenter: DataCenter) = apply { this.dataCenter = dataCenter }
        fun configureNotificationMetaData(config: NotificationConfig) = apply { notificationConfig = config }
        fun configureLogs(config: LogConfig) = apply { logConfig = config }
        fun build() = MoEngage(this)
    }

    companion object {
        @JvmStatic
        var defaultInstance: MoEngage? = null
            private set

        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            defaultInstance = moEngage
        }
    }
}

/** Attributes of one tracked event. */
class Properties {
    fun addAttribute(name: String, value: Any?): Properties = this
}

object MoECoreHelper {
    fun logoutUser(context: Context) {}
}
