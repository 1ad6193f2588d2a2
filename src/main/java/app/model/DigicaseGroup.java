/*
 * Parses a digicase group's title and description, and splits its "digicases" array into two lists
 * by each product's subscriptionType.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One group of a publisher's digicase products: the ones bought once ("single") and the
 * subscriptions.
 */
public final class DigicaseGroup {
    public final String title;
    public final String description;
    public final ArrayList<ProductItem> oneTimeDigicases = new ArrayList<>();
    public final ArrayList<ProductItem> subscribeDigicases = new ArrayList<>();

    public DigicaseGroup(JSONObject o) {
        title = o.optString("title");
        description = o.optString("description");
        JSONArray list = o.optJSONArray("digicases");
        for (int i = 0; list != null && i < list.length(); i++) {
            ProductItem item = new ProductItem(list.optJSONObject(i));
            // Only "single", in any letter case, counts as one-time; every other value, including
            // an empty one, is a subscription. For example, "SINGLE" is one-time and "monthly" is
            // a subscription.
            if ("single".equalsIgnoreCase(item.subscriptionType)) {
                oneTimeDigicases.add(item);
            } else {
                subscribeDigicases.add(item);
            }
        }
    }
}
