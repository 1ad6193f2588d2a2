package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reader's cart: its issues and the total before and after discount (text, e.g. "24.00").
 */
public final class CartResponse {
    public final ArrayList<IssueInfo> items = new ArrayList<>();
    public final String originalPrice;
    public final String discountPrice;

    public CartResponse(JSONObject data) {
        JSONArray list = data.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new IssueInfo(list.optJSONObject(i)));
        }
        originalPrice = data.optString("original_price", "0");
        discountPrice = data.optString("discount_price", originalPrice);
    }
}
