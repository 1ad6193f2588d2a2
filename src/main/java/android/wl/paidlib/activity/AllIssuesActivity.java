/*
 * Shows a grid of one title's issues, loaded one page per request. onCreate reads the title id,
 * sizes the grid and fires the first loadIssues. onScroll fires further pages as the user nears
 * the end, guarded by the static loading flag. showEmptyState clears that flag and swaps in a
 * message when no issues arrived. Each request goes through a new JsonLoader that reports to the
 * IssuesLoader, whose page counter advances per call and whose hasMore flag stops paging.
 */
package android.wl.paidlib.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.json.JSONObject;

import app.activity.ShelfBaseActivity;
import auth.IssuesLoader;
import app.config.AppConfig;
import app.config.DatePickerFragment;
import app.navdrawer.IssuesGridAdapter;
import app.network.JsonLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * This activity class will show all the issue under the title in the archieve.
 */
public class AllIssuesActivity extends ShelfBaseActivity implements AbsListView.OnScrollListener {

    /**
     * Both hold this activity; activityRef is the one passed as scroll listener and to the loader.
     */
    public AllIssuesActivity activity;
    public AllIssuesActivity activityRef;

    public IssuesLoader loader;
    public boolean hasIssues = false;

    /**
     * Static, so the title id and the static views below are shared across instances; each
     * onCreate overwrites them.
     */
    public static String titleId;
    public Toolbar toolbar2;
    public LinearLayout loadingLayout;

    public static GridView gridView;
    /**
     * True while a page request is in flight; set in onScroll and cleared in showEmptyState.
     */
    public static boolean loading;
    public ArrayList mItemList = new ArrayList();
    public MyTextView no_data_text;
    /**
     * Zero means no filter, and loadIssues adds a path segment only for non-zero values.
     */
    public int month = 0;
    public int year = 0;
    public static CircularProgressView progressView;

    public IssuesGridAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_issues);

        activity = this;
        activityRef = this;

        Bundle extras = getIntent().getExtras();
        titleId = extras != null ? extras.getString("title_id") : null;
        // finish() does not end onCreate, so return skips the setup below.
        if (titleId == null) {
            finish();
            return;
        }

        // extras is non-null here, because a null bundle makes titleId null and returns above.
        String titleName = extras.getString("title_name");
        if (titleName == null) {
            titleName = "Epaper";
        }
        setupActionBarTitle(titleName);
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        gridView = (GridView) findViewById(R.id.gvIssues);
        // With no themeConfig or a zero color, the layout's own background is kept.
        if (themeConfig != null && themeConfig.backgroundColor != 0) {
            gridView.setBackgroundColor(themeConfig.backgroundColor);
        }
        gridView.setOnScrollListener(activityRef);
        toolbar2 = (Toolbar) findViewById(R.id.toolbar);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_scrollLoading);
        loadingLayout.setVisibility(View.GONE);
        no_data_text = (MyTextView) findViewById(R.id.no_data_text);
        no_data_text.setVisibility(View.GONE);

        // Phones derive the column count from the screen width in pixels through
        // Helper.getGridViewColumn.
        int widthPixels = Helper.getScreenDisplay(activity).widthPixels;
        // Tablets always use three columns.
        int columnCount = getResources().getBoolean(R.bool.isTablet) ? 3 : Helper.getGridViewColumn(widthPixels);
        gridView.setNumColumns(columnCount);
        gridView.invalidate();

        Helper.AnalyticsPage(this, "AllIssuesActivity");
        // Must exist before loadIssues, which reads its context and page counter.
        loader = new IssuesLoader(activityRef);
        loadIssues();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Tints the back arrow with the theme's iconsColor, white by default. A bad color
            // string or a missing theme is caught and only logged.
            Drawable drawable = toolbar2.getNavigationIcon();
            if (drawable != null) {
                JSONObject appTheme = AppConfig.getInstance().appTheme.json;
                String color = appTheme.optString("iconsColor", "#FFFFFF");

                drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
                toolbar2.setNavigationIcon(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the next page of issues, optionally filtered by year and month.
    public void loadIssues() {
        IssuesLoader issuesLoader = loader;
        JsonLoader jsonLoader = new JsonLoader(issuesLoader.context, issuesLoader);
        // The page is post-incremented, so the URL uses the current value: with page at 1 it ends
        // in /page/1, and the next call asks for /page/2.
        String url = "https://api.epaper.example/v2/content/titlevolumes/title_id/" + titleId + "/page/" + issuesLoader.page++;
        if (year != 0) {
            url = url + "/yyyy/" + year;
        }
        if (month != 0) {
            // The month is zero-padded to two digits, so 3 becomes /mm/03 and 11 stays /mm/11.
            url = url + "/mm/" + new DecimalFormat("00").format(month);
        }
        Log.d("all_issue", "all issues url >>" + url);
        jsonLoader.load(url, "all.issues.volley.tag");
    }

    public void showDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showEmptyState() {
        // Clears the in-flight flag so scrolling can request again, and hides the footer spinner.
        // The grid is shown first and hidden again only when no issues were loaded.
        loading = false;
        gridView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        if (!hasIssues) {
            gridView.setVisibility(View.GONE);
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            no_data_text.setVisibility(View.VISIBLE);
            String message = "No data";
            if (!Helper.isNetworkAvailable(activity)) {
                message = "No internet connection";
                // The "No Network" toast shows only when offline.
                showToast("No Network");
            }
            no_data_text.setText(message);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page only when all of these hold: items exist, no request is in flight,
        // fewer than 10 items lie between the first visible one and the end, and the loader has
        // more. With 30 items and item 22 first visible, 30 - 22 = 8, so a page is requested. At
        // item 15 the gap is 15, and nothing happens.
        if (!(mItemList == null || mItemList.size() <= 0 || loading || totalItemCount - firstVisibleItem >= 10) && loader.hasMore) {
            // Set before the request so the scroll events that follow do not start duplicate
            // loads.
            loading = true;
            loadingLayout.setVisibility(View.VISIBLE);
            loadIssues();
        }

    }
}
