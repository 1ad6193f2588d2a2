/*
 * Loads the last-read documents in the background into the activity's documents field, then on the
 * main thread sets the delete-all item's visibility and displays the list.
 */
package android.wl.paidlib.activity;

import android.os.AsyncTask;

import com.android.viewerlib.Viewerlib;

/**
 * Reads the viewer's last reads off the main thread, then shows them.
 */
public final class LastReadsLoader extends AsyncTask<String, Void, Boolean> {
    public final LastReadActivity activity;

    public LastReadsLoader(LastReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean doInBackground(String... args) {
        // Assigned off the UI thread, then read back in onPostExecute.
        activity.documents = Viewerlib.getInstance().getLastReads(activity);
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // deleteAllItem may still be null if the menu is not yet created; when present it shows
        // only if there are documents.
        if (activity.deleteAllItem != null) {
            activity.deleteAllItem.setVisible(!activity.documents.isEmpty());
        }
        activity.showLastReads();
    }
}
