/*
 * Stand-in for the e-paper viewer engine's logger (com.android.viewerlib, a vendor library that
 * can't be had): writes to the Android log under the tag "RWViewer" or the given one.
 */
package com.android.viewerlib.utility;

import android.util.Log;

public final class RWViewerLog {
    private RWViewerLog() {
    }

    public static void d(String message) {
        Log.d("RWViewer", String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
