/*
 * Shows the stored last-read documents in a grid, or a "No last reads" message when there are
 * none. onCreate only finds the views. Loading starts in onCreateOptionsMenu, which captures the
 * delete-all menu item and then runs a LastReadsLoader. showLastReads renders whatever documents
 * holds and falls back to showEmptyState. The grid has 2 columns, or 3 when R.bool.isTablet is
 * true, and the count is recomputed on configuration changes. Delete-all asks for confirmation
 * first.
 */
package android.wl.paidlib.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import app.activity.ShelfBaseActivity;
import app.navdrawer.LastReadAdapter;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

public class LastReadActivity extends ShelfBaseActivity {

    public LastReadActivity activityInstance;
    public CircularProgressView progressView;
    /**
     * Starts empty, so showLastReads shows the empty state unless something fills this list first.
     */
    public ArrayList documents = new ArrayList();
    public MyTextView noDataText;
    public GridView gridView;
    public LastReadActivity activityContext;
    public LastReadAdapter lastReadsAdapter;
    /**
     * Null until the options menu is created; showEmptyState checks for that before hiding it.
     */
    public MenuItem deleteAllItem;

    /**
     * Hides the spinner if present. If documents is null or empty, it calls showEmptyState;
     * otherwise it sets the column count and binds a new LastReadAdapter over documents.
     */
    public final void showLastReads() {
        if(progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        if(documents != null && documents.size() != 0) {
            DisplayMetrics displayMetrics = Helper.getScreenDisplay(activityInstance);
            int screenWidth = displayMetrics.widthPixels;

            Resources res = getResources();
            boolean isTablet = res.getBoolean(R.bool.isTablet);
            int columnCount = 2;

            if (isTablet) {
                columnCount = 3;
            }

            gridView.setNumColumns(columnCount);
            gridView.invalidate();

            Log.d("last reads", "_documentArrList >>" + documents.size());

            gridView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call instead of notifying the previous one.
            lastReadsAdapter = new LastReadAdapter(activityInstance, documents);

            gridView.setAdapter(lastReadsAdapter);
        } else {
            this.showEmptyState();
        }

    }

    /**
     * Unlike showLastReads, this does not null-check progressView, so it relies on onCreate having
     * run. The previous adapter, if any, is notified so its rows are refreshed.
     */
    public final void showEmptyState() {
        progressView.setVisibility(View.GONE);

        noDataText.setText("No last reads");
        noDataText.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        if(deleteAllItem != null) {
            deleteAllItem.setVisible(false);
        }

        if(lastReadsAdapter != null) {
            lastReadsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The column count is recomputed because R.bool.isTablet can resolve to a different value
     * under the new configuration.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = Helper.getScreenDisplay(activityInstance);
        int screenWidth = displayMetrics.widthPixels;
         Resources res = getResources();
         boolean isTablet = res.getBoolean(R.bool.isTablet);
         int columnCount = 2;
         if (isTablet) {
         columnCount = 3;
         }

        gridView.setNumColumns(columnCount);
        gridView.invalidate();


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_reads);
        activityInstance = this;
        activityContext = this;
        setupActionBarTitle("Last Reads");
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        noDataText = (MyTextView) findViewById(R.id.no_data_text);
        gridView = (GridView) findViewById(R.id.gvIssues);
        Helper.AnalyticsPage(this, "Last Reads");
    }

    /**
     * super builds the base menu first so action_cart can be hidden, then this screen's menu is
     * added.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        super.onCreateOptionsMenu(menu);

        if(menu.findItem(R.id.action_cart) != null) {
            menu.findItem(R.id.action_cart).setVisible(false);
        }

        inflater.inflate(R.menu.menu_last_reads, menu);
        // Delete-all starts hidden. Loading starts here rather than in onCreate so that
        // deleteAllItem already exists when the loader finishes.
        this.deleteAllItem = menu.findItem(R.id.menu_lastreads_delete_all);
        this.deleteAllItem.setVisible(false);

        LastReadsLoader loader = new LastReadsLoader(this);
        // Runs the loader with an empty argument array. Each time the menu is created again,
        // another load starts.
        loader.execute(new String[0]);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only delete-all is handled here. The dialog's Delete button is handled by
     * DeleteAllClickListener and Cancel by CancelClickListener; other items go to the base class.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_lastreads_delete_all) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activityContext);
            builder.setTitle("Delete All last reads ?");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage("This will delete all from offline storage.");
            builder.setNegativeButton("Cancel", new CancelClickListener());
            builder.setPositiveButton("Delete", new DeleteAllClickListener(this));
            builder.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * The ad container is emptied before a new banner is added, so resumes do not stack banners.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LinearLayout llMain = (LinearLayout) findViewById(R.id.llAdLayout);
        llMain.removeAllViews();
        Helper.setAdBanner(llMain, this);
    }

    @Override
    public final void onStop() {
        super.onStop();

    }

}
