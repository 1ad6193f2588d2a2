/*
 * Loads Title objects for a URL through ResponseFileCache and parses the JSON reply, which needs a
 * true status and a data array. Items that fail to build are skipped. A false status or a parse
 * failure leaves the list empty, and a failure partway through the array keeps the items parsed so
 * far.
 */
package app.config;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Title;

public final class ItemListLoader {
  public ArrayList items;

  public ItemListLoader(Context activity, String url) {
    try {
      items = new ArrayList();
      ResponseFileCache cache = new ResponseFileCache(activity, url);
      parseItems(cache.getCachedResponse());
    } catch (Exception e) {

    }
  }

  public final void parseItems(String response) {
    try {
      JSONObject jsonResponse = new JSONObject(response);
      boolean status = jsonResponse.getBoolean("status");
      if (status) {
        items = new ArrayList<Title>();
        // This local array shadows the field, so adding needs this.items, and the later assignment
        // of items to itself affects only the local.
        JSONArray items = jsonResponse.getJSONArray("data");

        try {
          for (int i = 0; i < items.length(); i++) {

            JSONObject item = items.getJSONObject(i);
            try {
              Title title = new Title(item);
              this.items.add(title);
            } catch (Exception e) {
              e.toString();
            }

          }
        } catch (Exception e) {
          e.toString();
        }
        items = items;
      }
    } catch (Exception e) {
    }

  }
}
