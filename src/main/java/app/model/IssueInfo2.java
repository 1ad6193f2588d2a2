package app.model;

import org.json.JSONObject;

/**
 * One issue on the reader's shelf: its volume id (also the path the viewer opens), name and
 * thumbnails by width ("300").
 */
public final class IssueInfo2 {
    public final String id;
    public final String path;
    public final String name;
    public final JSONObject thumbnails;

    public IssueInfo2(JSONObject o) {
        id = o.optString("volume_id", o.optString("id"));
        path = id;
        name = o.optString("name");
        JSONObject thumbs = o.optJSONObject("thumbnails");
        thumbnails = thumbs == null ? new JSONObject() : thumbs;
    }
}
