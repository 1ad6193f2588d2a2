/*
 * Parses the journal reply held in JournalShelfView's response field on a background thread and
 * hands the titles to the journal adapter on the UI thread. The parsed list travels through
 * JournalShelfView.items between doInBackground and onPostExecute. onPostExecute clears loading
 * and hides the footer spinner before appending.
 */
package app.fragment;

import android.os.AsyncTask;
import android.view.View;

import app.parser.ApiCall;

public final class JournalsLoadTask extends AsyncTask<String,Void,Boolean> {

    /**
     * define {@link JournalShelfView} object value of which is passed from constructor
     */
    public final JournalShelfView journalShelfView;

    public JournalsLoadTask(JournalShelfView journalShelfView)
    {
        this.journalShelfView = journalShelfView;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Boolean doInBackground(String... args) {


        // parse uses whatever JournalShelfView.response holds when the background step runs.
        ApiCall call = new ApiCall(JournalShelfView.context);

        // fill the attribute with the issues
        call.parse(this.journalShelfView.response);

        this.journalShelfView.items = call.items;

        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {

        // Loading ends even when nothing was parsed, so a later scroll can request again.
        this.journalShelfView.loading = false;
        this.journalShelfView.loadingLayout.setVisibility(View.GONE);

        // display the retrieved issues
        if(this.journalShelfView.items != null && this.journalShelfView.items.size()>0) {
            JournalShelfView.adapter.items.addAll(this.journalShelfView.items);
            JournalShelfView.adapter.notifyDataSetChanged();
            JournalShelfView.adapter.notifyDataSetChanged();
        }
    }
}
