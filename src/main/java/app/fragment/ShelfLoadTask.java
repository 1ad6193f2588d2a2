/*
 * Parses the fragment's stored response on a background thread and delivers the titles on the UI
 * thread. With refresh false, the parsed list replaces titles and showTitles chooses between the
 * list and the empty message. With refresh true, the list goes into pendingTitles and is appended
 * to the adapter, and firstLoad is cleared.
 */
package app.fragment;

import android.os.AsyncTask;

import app.parser.ApiCall;

public final class ShelfLoadTask extends AsyncTask<Boolean,Void,Boolean> {

    /**
     * define {@link ShelfFragment} object value of which is passed from constructor
     */
    public final ShelfFragment shelfFragment;

    public final boolean refresh;

    public ShelfLoadTask(ShelfFragment shelfFragment, boolean refresh)
    {
        this.shelfFragment = shelfFragment;
        this.refresh = refresh;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Boolean doInBackground(Boolean... args) {


        // parse reads shelfFragment.response as it stands when the background step runs.
        ApiCall call = new ApiCall(shelfFragment.context);

        // fill the attribute with the parsed titles
        call.parse(shelfFragment.response);

        // The flag picks the destination: pendingTitles for an appended page, titles for a full
        // replacement.
        if(refresh)
        {
            shelfFragment.pendingTitles = call.items;
        }
        else
        {
            shelfFragment.titles = call.items;
        }

        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {

        if(refresh)
        {
            shelfFragment.firstLoad = false;
            // An empty or null refresh page leaves the list on screen unchanged.
            if(shelfFragment.pendingTitles != null && shelfFragment.pendingTitles.size()>0)
            {
                shelfFragment.adapter.items.addAll(shelfFragment.pendingTitles);
                shelfFragment.adapter.notifyDataSetChanged();
                shelfFragment.adapter.notifyDataSetChanged();
            }
        }
        else
        {
            // display the retrieved titles
            shelfFragment.showTitles();
        }


    }
}
