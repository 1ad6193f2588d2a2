/*
 * Handles the shelf fragment's title response and passes its refresh flag through. A JSONObject
 * with a true status is stored on the fragment and handed to startLoadTask. A null response, a
 * missing or false status, or a JSON error goes to refreshTitles instead.
 */
package app.fragment;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShelfResponseListener implements Response.Listener {

    public final boolean refresh;
    public final ShelfFragment shelf;

    public ShelfResponseListener(ShelfFragment shelfFragment, boolean refresh) {
        this.refresh = refresh;
        shelf = shelfFragment;
    }

    @Override
    public void onResponse(Object jsonRes) {

        // The cast assumes a JSONObject. Any other type throws ClassCastException, which the
        // JSONException catch below does not handle.
        JSONObject response = (JSONObject) jsonRes;

        try {
            Objects.toString(response);
            if (response != null && response.has("status") && response.getBoolean("status")) {
                shelf.response = response;
                shelf.startLoadTask(refresh);
            } else {
                if (response != null && response.has("error")) {
                    JSONObject error = response.getJSONObject("error");
                    if (error.has("code")) {
                        error.getInt("code");
                    }
                }
                shelf.refreshTitles(refresh);
            }
        } catch (JSONException e) {
            shelf.refreshTitles(refresh);
            e.printStackTrace();
        }
    }
}
