package android.wl.paidlib.activity;

import com.android.viewerlib.utility.RWViewerLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The digicase groups could not be loaded: the list stays as it was.
 */
public final class GroupErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        RWViewerLog.d("digicase groups", String.valueOf(error));
    }
}
