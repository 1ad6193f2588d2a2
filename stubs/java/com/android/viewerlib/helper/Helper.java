/*
 * Stand-in for the e-paper viewer engine's helper (com.android.viewerlib): the user agent its
 * requests send, and its image-permission check.
 */
package com.android.viewerlib.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class Helper {
    private Helper() {
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null || agent.isEmpty() ? "Dalvik/2.1.0 (Linux; Android)" : agent;
    }

    public static boolean checkIfAlreadyhaveReadImagePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                == PackageManager.PERMISSION_GRANTED;
    }
}
