/*
 * Parses the JSON reply that ArchivedBooksView stored in its response field and appends the parsed
 * titles to the archived-books adapter shared through the view's static field. doInBackground does
 * the parsing off the UI thread and leaves the result in the view's pendingBooks. onPostExecute
 * then runs on the UI thread, where it ends the loading state and appends the titles.
 */
package app.fragment;

import android.os.AsyncTask;
import android.view.View;

import app.parser.ApiCall;

public final class ArchivedBooksLoadTask extends AsyncTask<String,Void,Boolean> {

    /**
     * define {@link ArchivedBooksView} object value of which is passed from constructor
     */
    public final ArchivedBooksView archivedBooksView;

    public ArchivedBooksLoadTask(ArchivedBooksView archivedBooksView)
    {
        this.archivedBooksView = archivedBooksView;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Boolean doInBackground(String... args) {


        // ApiCall reads the reply from the view's response field, so VResponse has to store it
        // before it calls execute.
        ApiCall call = new ApiCall(ArchivedBooksView.context);

        // fill the attribute with the issues
        call.parse(this.archivedBooksView.response);

        this.archivedBooksView.pendingBooks = call.items;

        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {

        // Loading is cleared even when the page is empty, so the scroll listener can request again
        // while moreAvailable stays true.
        this.archivedBooksView.loading = false;
        this.archivedBooksView.loadingLayout.setVisibility(View.GONE);

        // display the retrieved issues
        if(this.archivedBooksView.pendingBooks != null && this.archivedBooksView.pendingBooks.size()>0) {
            ArchivedBooksView.adapter.items.addAll(this.archivedBooksView.pendingBooks);
            ArchivedBooksView.adapter.notifyDataSetChanged();
            ArchivedBooksView.adapter.notifyDataSetChanged();
        }
    }
}
