/*
 * Parses the comic page reply held in ComicsView's response field on a background thread. It then
 * appends the titles to the comic adapter shared through ComicsView's static field. pendingBooks
 * carries the parsed list from doInBackground to onPostExecute, which runs on the UI thread.
 */
package app.fragment;

import android.os.AsyncTask;
import android.view.View;

import app.parser.ApiCall;

public final class ComicsLoadTask extends AsyncTask<String,Void,Boolean> {

    /**
     * define {@link ComicsView} object value of which is passed from constructor
     */
    public final ComicsView comicsView;

    public ComicsLoadTask(ComicsView comicsView)
    {
        this.comicsView = comicsView;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Boolean doInBackground(String... args) {


        // parse reads comicsView.response, which VResponse sets just before starting this task.
        ApiCall call = new ApiCall(ComicsView.context);

        // fill the attribute with the issues
        call.parse(this.comicsView.response);

        this.comicsView.pendingBooks = call.items;

        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {

        // The loading state ends whether or not anything was parsed, so later scrolls can ask for
        // the next page.
        this.comicsView.loading = false;
        this.comicsView.loadingLayout.setVisibility(View.GONE);

        // display the retrieved issues
        if(this.comicsView.pendingBooks != null && this.comicsView.pendingBooks.size()>0) {
            ComicsView.adapter.items.addAll(this.comicsView.pendingBooks);
            ComicsView.adapter.notifyDataSetChanged();
            ComicsView.adapter.notifyDataSetChanged();
        }
    }
}
