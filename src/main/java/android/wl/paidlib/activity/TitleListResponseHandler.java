/*
 * Handles the reply that lists the user's digital purchases and matches it against the activity's
 * digicaseItems. Each item whose id equals a purchase's digitalId, ignoring case, is marked
 * available, and its featured flag is copied from the purchase's expired flag. The list is then
 * rewritten in place to keep only the items that pass the display filter. If nothing matched while
 * scrollLocked is set, the recycler and the no-items text are hidden; otherwise checkAndLoad runs.
 * A null response, a false status, a missing data array and a network error all use the same
 * scrollLocked test as the no-match case.
 */
package android.wl.paidlib.activity;

import android.view.View;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ProductItem;
import app.navdrawer.DigitalPurchase;
import app.network.ApiResponseListener;

/**
 * API response callback for fetching the digital purchase item list.
 * Marks the items that were already purchased, filters the list and then
 * either loads it or hides it.
 */
public final class TitleListResponseHandler implements ApiResponseListener {
    public final TitleDescriptionActivity activity;

    public TitleListResponseHandler(TitleDescriptionActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            String tag = activity.tagName;
            response.toString();
            boolean isSuccess = response.optBoolean("status");
            JSONArray dataList = response.optJSONArray("data");
            tag = activity.tagName;
            Objects.toString(dataList);
            if (isSuccess) {
                if (dataList != null) {
                    ArrayList<DigitalPurchase> purchases = new ArrayList<>();
                    for (int i = 0; i < dataList.length(); i++) {
                        JSONObject obj = dataList.optJSONObject(i);
                        // Null array entries are skipped rather than turned into DigitalPurchase
                        // objects.
                        if (obj != null) purchases.add(new DigitalPurchase(obj));
                    }
                    ArrayList<ProductItem> disp = new ArrayList<>();
                    ArrayList<ProductItem> list = activity.digicaseItems;
                    // inShelf becomes true as soon as any item matches any purchase, and it stays
                    // true for the rest of the loop.
                    boolean inShelf = false;
                    for (int i = 0; i < list.size(); i++) {
                        String tag2 = activity.tagName;
                        String s = list.get(i).id;
                        for (int j = 0; j < purchases.size(); j++) {
                            String tag3 = activity.tagName;
                            String s2 = purchases.get(j).digitalId;
                            // Every purchase is compared against the item, so when digitalIds
                            // repeat, the last matching purchase decides featured.
                            if (list.get(i) != null && list.get(i).id.equalsIgnoreCase(purchases.get(j).digitalId)) {
                                list.get(i).available = true;
                                list.get(i).featured = purchases.get(j).expired;
                                inShelf = true;
                            }
                        }
                        // An item is kept in any of these cases: in preview mode, when the price
                        // is 0.0, or in read mode (not previewMode and scrollLocked) when it is
                        // available and not expired. Example: in read mode, an item matched to a
                        // purchase with expired false is kept, and an item never marked available
                        // is dropped unless the price is 0.0.
                        if ((!activity.previewMode && activity.scrollLocked && list.get(i).available && !list.get(i).featured) || activity.previewMode || activity.price == 0.0) {
                            disp.add(list.get(i));
                        }
                    }
                    // Clearing and refilling digicaseItems keeps the same list object, so any code
                    // already holding it sees the filtered items.
                    list.clear();
                    list.addAll(disp);

                    // With no match while scrollLocked is set, both the recycler and the no-items
                    // text are hidden instead of being loaded.
                    if (!inShelf && activity.scrollLocked) {
                        activity.digicaseRecycler.setVisibility(View.GONE);
                        activity.noDigicaseText.setVisibility(View.GONE);
                    } else {
                        tag = activity.tagName;
                        activity.checkAndLoad();
                    }
                } else {
                    tag = activity.tagName;
                    if (!activity.scrollLocked)
                        activity.checkAndLoad();
                    else {
                        activity.digicaseRecycler.setVisibility(View.GONE);
                        activity.noDigicaseText.setVisibility(View.GONE);
                    }
                }
            } else {
                tag = activity.tagName;
                if (!activity.scrollLocked)
                    activity.checkAndLoad();
                else {
                    activity.digicaseRecycler.setVisibility(View.GONE);
                    activity.noDigicaseText.setVisibility(View.GONE);
                }
            }
        } else {
            String tag = activity.tagName;
            if (!activity.scrollLocked)
                activity.checkAndLoad();
            else {
                activity.digicaseRecycler.setVisibility(View.GONE);
                activity.noDigicaseText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = activity.tagName;
        if (!activity.scrollLocked)
            activity.checkAndLoad();
        else {
            activity.digicaseRecycler.setVisibility(View.GONE);
            activity.noDigicaseText.setVisibility(View.GONE);
        }
    }
}
