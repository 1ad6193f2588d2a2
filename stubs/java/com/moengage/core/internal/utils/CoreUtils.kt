// Stand-in for the MoEngage SDK's CoreUtils (not served by Maven Central).
package com.moengage.core.internal.utils

import android.content.Context
import android.widget.Toast

object CoreUtils {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
