/*
 * Turns a shelf response into ShelfItem objects, in the order of its data array.
 */
package app.parser;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ShelfItem;

/**
 * Reads a page of the reader's shelf: the titles in its "data" array.
 */
public final class ApiCall {
    public final Context context;
    public ArrayList<ShelfItem> items = new ArrayList<>();

    public ApiCall(Context context) {
        this.context = context;
    }

    public void parse(JSONObject response) {
        // Each call replaces the list. A null response or a missing data array leaves it empty,
        // and a list already handed out keeps its old contents.
        items = new ArrayList<>();
        JSONArray data = response == null ? null : response.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            items.add(new ShelfItem(data.optJSONObject(i)));
        }
    }
}
