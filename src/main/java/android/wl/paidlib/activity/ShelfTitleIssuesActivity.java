/*
 * Lists the issues of one title in a GridView and pages in more as the user scrolls. onCreate
 * needs a title_id extra and finishes without one; with one, it asks TitleIssuesLoader for the
 * first page. showIssues appends each page it is given to the shared issues list and builds or
 * refreshes the adapter. showError clears the loading state and shows an error when nothing has
 * loaded yet. onScroll starts the next page near the end of the list, and loadingMore keeps only
 * one page request in flight. openIssue hands an issue's path to Viewerlib, and onActivityResult
 * opens pendingIssue after request 1234 succeeds.
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.viewerlib.Viewerlib;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.config.AppConfig;
import app.model.SessionHelper;
import app.model.IssueInfo2;
import app.navdrawer.TitleIssuesLoader;
import app.activity.IssueAdapterListener;
import app.activity.IssueGridAdapter;
import app.activity.ShelfBaseActivity;

public class ShelfTitleIssuesActivity
        extends ShelfBaseActivity
        implements AbsListView.OnScrollListener, IssueAdapterListener
{


    public String titleId, userId;
    public ShelfTitleIssuesActivity activity = null;
    public ShelfTitleIssuesActivity context = null;
    public TitleIssuesLoader issueLoader;
    public CoordinatorLayout coordinatorLayout;
    public ProgressBar progressBar;
    public GridView gridView;
    public IssueGridAdapter adapter;
    public RelativeLayout noInternetLayout;

    public LinearLayout loadingLayout;

    public TextView errorText;

    /**
     * Set once the first page arrives; after that, errors no longer replace the grid with the
     * error layout.
     */
    public boolean loaded = false;

    /**
     * True while a next-page request is pending; showIssues and showError clear it.
     */
    public boolean loadingMore = false;

    public IssueInfo2 pendingIssue;

    /**
     * One list holds all pages. The adapter is given this same list, so appended issues appear
     * after notifyDataSetChanged.
     */
    public final ArrayList issues = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_view);
        this.activity = this;
        this.context = this;

        Bundle b = getIntent().getExtras();
        this.titleId = b.getString("title_id");
        String title_name = b.getString("title_name");
        // getBoolean returns false when the extra is missing.
        Boolean isArchived = b.getBoolean("is_archived");
        String titleType = b.getString("title_type");
        if (this.titleId == null)
        {
            finish();
        }
        else
        {
            this.userId = SessionHelper.getSessionKey(this.activity);

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            this.errorText = ((TextView) findViewById(R.id.errorTV));
            this.noInternetLayout = ((RelativeLayout) findViewById(R.id.no_internet_goto_saved_article));
            this.noInternetLayout.setVisibility(View.GONE);
            this.loadingLayout = ((LinearLayout) findViewById(R.id.ll_scrollLoading));
            this.loadingLayout.setVisibility(View.GONE);
            this.errorText.setVisibility(View.GONE);
            this.gridView = ((GridView) findViewById(R.id.gvIssues));
            this.gridView.setOnScrollListener(this);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBarTitle("All Issues");
            this.issueLoader = new TitleIssuesLoader(this.context);
            // The first page is requested with the archived flag from the intent.
            this.issueLoader.loadPage(this.titleId, isArchived);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    public final void showIssues(ArrayList loadedIssues)
    {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (!this.loaded)
        {
            this.loaded = true;
        }
        // New issues are appended, so earlier pages stay in place.
        this.issues.addAll(loadedIssues);
        this.loadingMore = false;
        int screenWidth = Helper.getScreenDisplay(this.activity).widthPixels;
        // Tablets always get 3 columns, and phones get a count Helper derives from the screen
        // width; the count is recomputed for each page.
        int columnCount = this.getResources().getBoolean(R.bool.isTablet) ? 3 : Helper.getGridViewColumn(screenWidth);

        this.gridView.setNumColumns(columnCount);
        this.gridView.invalidate();
        // The adapter is created once, on the first page; later pages reuse it and refresh it.
        if (this.adapter == null)
        {
            this.adapter = new IssueGridAdapter(this.activity, this.issues);
            this.gridView.setAdapter(this.adapter);
            this.adapter.listener = this;
        }
        else
        {
            this.adapter.items = this.issues;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int currentItem, int visibleItemCount, int totalItemCount)
    {
        // Pages load only after the first load, with no request pending and while the loader
        // reports more. Example: with 30 items and the first visible one at position 21, 30 - 21 =
        // 9 is under 10, so the next page is requested.
        if ((this.issues != null) && (this.issues.size() > 0) && (!this.loadingMore) && (totalItemCount - currentItem < 10) && (this.issueLoader.hasMore))
        {
            this.loadingMore = true;
            this.loadingLayout.setVisibility(View.VISIBLE);
            // loadingMore is set before the call, so further scroll events do not start a second
            // request for the same page.
            this.issueLoader.loadPage(this.titleId, false);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {}

    public final void showError()
    {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        // Clearing the flag lets the next scroll try the page again.
        this.loadingMore = false;
        this.loadingLayout.setVisibility(View.GONE);
        // A failure after some issues are shown leaves the grid as it is and only hides the footer
        // spinner.
        if (!this.loaded)
        {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            this.noInternetLayout.setVisibility(View.VISIBLE);
            this.errorText.setText("Unable to load");
            this.errorText.setVisibility(View.VISIBLE);
            if (!Helper.isNetworkAvailable(this.activity))
            {
                View.OnClickListener clickListener = new RetryClickListener(this);
                // The Snackbar is indefinite, so it stays until it is dismissed or its Retry
                // action runs RetryClickListener.
                Snackbar.make(this.coordinatorLayout, "No Network", Snackbar.LENGTH_INDEFINITE).setAction("Retry", clickListener).setActionTextColor(getResources().getColor(R.color.colorPrimary)).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A "status" of true on request 1234 opens pendingIssue, which must be non-null by then
        // because openIssue reads item.path.
        if ((resultCode == RESULT_OK) && (requestCode == 1234) && (data != null))
        {
            boolean success = data.getBooleanExtra("status", false);
            if (success) {
                openIssue(pendingIssue);
            }
        }
    }

    public final void openIssue(IssueInfo2 item)
    {
        // The viewer is logged in with the session key when one is present, and logged out
        // otherwise, before the issue opens.
        if (Helper.isContainValue(this.userId)) {
            Viewerlib.getInstance().dologin(this.activity, this.userId);
        } else {
            Viewerlib.getInstance().dologout(this.activity);
        }
        Viewerlib.getInstance().enableClip(false);
        Viewerlib.getInstance().setHDViewerEnabled(AppConfig.getInstance().hdEnabled);
        // The issue's path is opened as a PDF, with clipping off and HD mode following the app
        // config.
        Viewerlib.getInstance().openViewer(this.activity, "pdf", item.path, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
