/*
 * Volley error listener for ShelfFragment's title requests. Every failure, whatever its cause,
 * calls refreshTitles with the refresh flag given at construction, so a failed first load and a
 * failed extra page take separate paths.
 */
package app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RefreshErrorListener implements Response.ErrorListener {
    public final boolean refresh;


    /**
     * define {@link ShelfFragment} object value of which is passed from constructor
     */
    public final ShelfFragment shelfFragment;


    public RefreshErrorListener(ShelfFragment shelfFragment, boolean refresh)
    {
        this.refresh = refresh;
        this.shelfFragment = shelfFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        shelfFragment.refreshTitles(refresh);
    }

}
