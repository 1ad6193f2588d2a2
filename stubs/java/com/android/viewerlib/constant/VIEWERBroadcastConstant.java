/*
 * Stand-in for the e-paper viewer engine's broadcast actions (com.android.viewerlib): the viewer
 * sends these to the library that embeds it.
 */
package com.android.viewerlib.constant;

public final class VIEWERBroadcastConstant {
    public static final String DO_LOGIN = "com.android.viewerlib.DO_LOGIN";
    public static final String CALL_PUBLICATION = "com.android.viewerlib.CALL_PUBLICATION";
    public static final String CALL_EPUB = "com.android.viewerlib.CALL_EPUB";
    public static final String VIEWER_CLIP_CREATED = "com.android.viewerlib.VIEWER_CLIP_CREATED";

    private VIEWERBroadcastConstant() {
    }
}
