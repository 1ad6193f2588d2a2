/*
 * Parses the loader's stored response on a background thread into the loader's issues list. Then,
 * on the main thread, it shows the issues, or an error when none were parsed.
 */
package app.navdrawer;

import android.os.AsyncTask;

import app.parser.TitleIssuesCollector;

import org.json.JSONObject;

public final class TitleIssuesTask extends AsyncTask {
    public TitleIssuesLoader loader;

    public TitleIssuesTask(TitleIssuesLoader titleIssuesLoader) {
        this.loader = titleIssuesLoader;
    }

    public final void onPreExecute() {
    }

    public final Object doInBackground(Object[] params) {
        TitleIssuesCollector collector = new TitleIssuesCollector();
        JSONObject response = this.loader.response;
        try {
            // Status is checked again; any exception, such as a missing data array, is printed,
            // and issues gets whatever the collector holds.
            if (response.getBoolean("status")) {
                collector.parse(response.getJSONArray("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.loader.issues = collector.issues;
        // onPostExecute ignores this value and reads loader.issues instead.
        return Boolean.TRUE;
    }

    public final void onPostExecute(Object result) {
        // A null list and an empty list both count as failure, so an empty page shows the error
        // view.
        if (this.loader.issues == null || this.loader.issues.size() <= 0) {
            this.loader.view.showError();
        } else {
            this.loader.view.showIssues(this.loader.issues);
        }
    }
}
