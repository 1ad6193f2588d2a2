/*
 * Shows the user's subscriptions in a grid, reusing the last_reads layout and its view IDs.
 * onCreate only finds the views. Each onResume reloads the list from SubscriptionStore and either
 * binds a new ShelfSubscriptionsAdapter or shows a "No subscriptions" message. The grid has 2
 * columns, or 3 when R.bool.isTablet is true, and the count is recomputed on configuration
 * changes.
 */
package android.wl.paidlib.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import app.activity.ShelfBaseActivity;
import app.auth.SubscriptionStore;
import app.navdrawer.ShelfSubscriptionsAdapter;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

public class MySubscriptionsActivity extends ShelfBaseActivity {

    public CircularProgressView progressView;
    /**
     * Replaced on every resume by the list SubscriptionStore returns.
     */
    public ArrayList titles = new ArrayList<>();
    public MyTextView noDataText;
    public GridView gridView;
    public MySubscriptionsActivity activityContext;
    public ShelfSubscriptionsAdapter subscriptionsAdapter;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Recomputes the column count because R.bool.isTablet can resolve differently under the new
     * configuration.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = Helper.getScreenDisplay(activityContext);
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
        activityContext = this;
        setupActionBarTitle("My Subscriptions");
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        noDataText = (MyTextView) findViewById(R.id.no_data_text);
        gridView = (GridView) findViewById(R.id.gvIssues);
        Helper.AnalyticsPage(this, "My Subscriptions");
    }

    /**
     * Adds no menu of its own; it only hides the cart item when the base menu has one.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        super.onCreateOptionsMenu(menu);
        if(menu.findItem(R.id.action_cart) != null) {
            menu.findItem(R.id.action_cart).setVisible(false);
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Loading happens on every resume rather than once in onCreate, so returning to the screen
     * picks up changes to the stored subscriptions.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LinearLayout llMain = (LinearLayout) findViewById(R.id.llAdLayout);
        llMain.removeAllViews();
        Helper.setAdBanner(llMain, this);

        // size() is called directly on the result, so SubscriptionStore must not return null here.
        titles = SubscriptionStore.getSubscriptions(activityContext);
        if(titles.size() > 0) {

            if(progressView != null) {
                progressView.setVisibility(View.GONE);
            }

            DisplayMetrics displayMetrics = Helper.getScreenDisplay(activityContext);
            int screenWidth = displayMetrics.widthPixels;

            Resources res = getResources();
            boolean isTablet = res.getBoolean(R.bool.isTablet);
            int columnCount = 2;

            if (isTablet) {
                columnCount = 3;
            }

            gridView.setNumColumns(columnCount);
            gridView.invalidate();

            Log.d("last reads", "_titleList >>" + titles.size());

            // The empty message is hidden explicitly because an earlier resume may have shown it.
            noDataText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            subscriptionsAdapter = new ShelfSubscriptionsAdapter(activityContext, titles);

            gridView.setAdapter(subscriptionsAdapter);
        } else {
            // With no subscriptions, the spinner and grid are hidden and only the message remains.
            progressView.setVisibility(View.GONE);

            noDataText.setText("No subscriptions");
            noDataText.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

            if(subscriptionsAdapter != null) {
                subscriptionsAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();

    }

}
