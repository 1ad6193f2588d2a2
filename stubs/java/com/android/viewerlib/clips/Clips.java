/*
 * Stand-in for the e-paper viewer engine's clip record (com.android.viewerlib): one clipped
 * article of a volume, as the clip API lists it.
 */
package com.android.viewerlib.clips;

import org.json.JSONObject;

public final class Clips {
    public final String id;
    public final String title;
    public final String imageUrl;
    public final String date;

    public Clips(JSONObject o) {
        id = o.optString("clip_id", o.optString("id"));
        title = o.optString("title");
        imageUrl = o.optString("image");
        date = o.optString("created");
    }
}
