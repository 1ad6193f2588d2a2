/*
 * Parses one store-home collection object: the id from "collection_id", the type, the "title"
 * wrapped in Info, and each "titles" element as a Title. Missing strings become "" through
 * optString.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tab of the store's home: a collection of titles, or the reader's shelf (type "shelf").
 */
public final class CollectionItem {
    public final String id;
    public final String type;
    public final Info info;
    public final ArrayList<Title> titles = new ArrayList<>();

    public CollectionItem(JSONObject o) {
        id = o.optString("collection_id");
        type = o.optString("type");
        info = new Info(o.optString("title"));
        JSONArray list = o.optJSONArray("titles");
        // The list != null guard turns a missing "titles" array into a zero-pass loop, which
        // leaves titles empty.
        for (int i = 0; list != null && i < list.length(); i++) {
            titles.add(new Title(list.optJSONObject(i)));
        }
    }

    public static final class Info {
        public final String title;

        Info(String title) {
            this.title = title;
        }
    }
}
