/*
 * Parses the shelf's stored newspaper page response with ApiCall off the UI thread and keeps the
 * result in shelf.items. onPostExecute then clears loading, hides the footer and appends any
 * parsed items to the static adapter.
 */
package app.fragment;

import android.os.AsyncTask;
import android.view.View;

import app.parser.ApiCall;

public final class NewspaperLoadTask extends AsyncTask {

    public final NewspaperShelfView shelf;

    public NewspaperLoadTask(NewspaperShelfView newspaperShelfView) {
        shelf = newspaperShelfView;
    }

    @Override
    public Object doInBackground(Object[] s) {

        ApiCall apiCall = new ApiCall(NewspaperShelfView.context);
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

            NewspaperShelfView.adapter.items.addAll(shelf.items);
            NewspaperShelfView.adapter.notifyDataSetChanged();
            NewspaperShelfView.adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onPreExecute() {

    }
}
