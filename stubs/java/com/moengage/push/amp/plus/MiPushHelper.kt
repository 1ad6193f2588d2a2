// Stand-in for MoEngage's MiPush module (not served by Maven Central): Xiaomi push needs a Xiaomi
// device and account, so it only records that it was set up.
package com.moengage.push.amp.plus

import android.content.Context
import com.xiaomi.channel.commonutils.android.Region

object MiPushHelper {
    var region: Region? = null
        private set

    fun initialiseMiPush(context: Context, appKey: String, appId: String, region: Region) {
        this.region = region
    }
}
