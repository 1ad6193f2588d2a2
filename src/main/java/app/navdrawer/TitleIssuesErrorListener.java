/*
 * Volley error callback for a title-issues page request; any network or server error shows the
 * error state through the loader's view.
 */
package app.navdrawer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TitleIssuesErrorListener implements Response.ErrorListener {
    private TitleIssuesLoader loader;

    public TitleIssuesErrorListener(TitleIssuesLoader titleIssuesLoader) {
        this.loader = titleIssuesLoader;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        this.loader.view.showError();
    }
}
