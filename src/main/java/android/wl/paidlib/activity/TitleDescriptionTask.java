/*
 * Loads data for a TitleDescriptionActivity, reading and writing that activity's fields directly.
 * A "PrevIssue" run builds an ItemListLoader off the main thread and publishes "showPrevIssue". A
 * "Clips" run starts an ApiClient fetch and passes this task to the success callback, which can
 * publish through the static publish helper. onProgressUpdate then shows the recent issues, or
 * fills a clip grid of up to six items that stays hidden while the activity's price is above zero.
 */
package android.wl.paidlib.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import com.android.viewerlib.clips.Clips;

import app.config.ItemListLoader;
import app.navdrawer.RecentClipsAdapter;
import app.network.ApiClient;

import java.util.ArrayList;

/**
 * Background step loads data; onProgressUpdate applies it on the UI thread. The first param is
 * "PrevIssue" or "Clips"; any other value does nothing.
 */
public final class TitleDescriptionTask extends AsyncTask {
    /**
     * All state lives on this activity; the task keeps none of its own.
     */
    public final TitleDescriptionActivity activity;

    public TitleDescriptionTask(TitleDescriptionActivity titleDescriptionActivity) {
        activity = titleDescriptionActivity;
    }

    // Lets callbacks outside this class publish progress on the task.
    public static void publish(TitleDescriptionTask task, Object values[]) {
        task.publishProgress(values);
    }

    @Override
    public final Object doInBackground(Object args[]) {
        // A null first argument throws here.
        if (args[0].equals("PrevIssue")) {
            // The loader is built on the background thread, and its items are read right after
            // construction.
            activity.settings = new ItemListLoader(activity.getApplicationContext(), activity.prevIssueApiUrl);
            activity.prevIssueList = activity.settings.items;
            // Declared as String[] because onProgressUpdate casts the whole values array to
            // String[]; a plain Object[] would throw ClassCastException there.
            Object progress[] = new String[1];
            progress[0] = "showPrevIssue";
            publishProgress(progress);
        } else {
            if (args[0].equals("Clips")) {
                // This branch publishes nothing itself; it passes this task to
                // ClipsSuccessCallback.
                ApiClient.getInstance(activity.activity).fetchClips(activity.clipsApiUrl, new ClipsSuccessCallback(this), new ClipsErrorCallback(), true);
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean done = (Boolean) result;
    }

    @Override
    public final void onProgressUpdate(Object values[]) {
        String args[] = (String[]) values;
        int screenWidth = (Helper.getScreenDisplay(activity.activity)).widthPixels;
        // The column count is refreshed from Helper.getMorecol on every update, before either
        // branch runs.
        activity.columnCount = Helper.getMorecol(activity.appContext);
        if (args[0].equals("showPrevIssue")) {
            // An empty list shows a toast only when offline; when online, nothing is displayed.
            if (activity.prevIssueList.size() > 0) {
                int columns = activity.columnCount;
                activity.showRecentIssues();
            } else {
                if (!Helper.isNetworkAvailable(activity.activity)) {
                    Toast.makeText(activity.activity, "No Network", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (args[0].equals("showClips")) {
                // activity.cartItems must already hold Clips objects when "showClips" arrives,
                // since each is cast while being copied.
                if (activity.cartItems.size() > 0) {
                    int columns = activity.columnCount;
                    activity.clipsList = new ArrayList();
                    // Copies at most six: nine items yield indices 0 to 5, and four items yield
                    // all four.
                    for (int index = 0; index < activity.cartItems.size() && index < 6; index++) {
                        activity.clipsList.add((Clips) activity.cartItems.get(index));
                    }

                    RecentClipsAdapter recentClipsAdapter = new RecentClipsAdapter(activity, R.layout.recent_item, activity.clipsList);
                    activity.recentClipGrid.setAdapter(recentClipsAdapter);
                    activity.recentClipGrid.setOnItemClickListener(new RecentItemClickListener(activity));
                    activity.clipsLayout.setVisibility(View.VISIBLE);
                        // The section made visible above is hidden again whenever price is above
                        // zero, so clips appear only at a price of 0 or less.
                        if (activity.price > 0.0) {
                            activity.recentClipGrid.setVisibility(View.GONE);
                            activity.clipsLayout.setVisibility(View.GONE);
                        } else {
                            activity.recentClipGrid.setVisibility(View.VISIBLE);
                            activity.clipsLayout.setVisibility(View.VISIBLE);
                        }
                } else {
                    if (!Helper.isNetworkAvailable(activity.activity)) {
                        Toast.makeText(activity.activity, "No Network", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
