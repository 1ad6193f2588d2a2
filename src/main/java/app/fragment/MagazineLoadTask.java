/*
 * Parses the shelf's stored magazine page response with ApiCall off the UI thread and keeps the
 * result in shelf.items. onPostExecute then clears loading, hides the footer and appends any
 * parsed items to the static adapter.
 */
package app.fragment;

import android.os.AsyncTask;
import android.view.View;

import app.parser.ApiCall;

public final class MagazineLoadTask extends AsyncTask {

    public final MagazineShelfView shelf;

    public MagazineLoadTask(MagazineShelfView magazineShelfView) {
        shelf = magazineShelfView;
    }

    @Override
    public Object doInBackground(Object[] s) {

        ApiCall apiCall = new ApiCall(MagazineShelfView.context);
        apiCall.parse(shelf.response);
        shelf.items = apiCall.items;
        return true;

    }

    @Override
    public void onPostExecute(Object success) {

        shelf.loading = false;
        shelf.loadingLayout.setVisibility(View.GONE);

        // An empty page appends nothing; hasMore stays true, so a later scroll near the end
        // requests the following page.
        if (shelf.items != null && shelf.items.size() > 0) {

            MagazineShelfView.adapter.items.addAll(shelf.items);
            MagazineShelfView.adapter.notifyDataSetChanged();
            MagazineShelfView.adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onPreExecute() {

    }
}
