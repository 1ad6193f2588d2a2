package android.wl.paidlib.activity;

import com.android.viewerlib.utility.RWViewerLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The clips could not be loaded: the clips section stays hidden.
 */
public final class ClipsErrorCallback implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        RWViewerLog.d("clips", String.valueOf(error));
    }
}
