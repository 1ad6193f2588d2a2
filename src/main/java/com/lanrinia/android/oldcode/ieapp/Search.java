/*
 * Runs a keyword search screen whose results load page by page into a RecyclerView as the user
 * scrolls. A keyword comes from the IME search action or the search button and goes through
 * searching(), which checks it, shows a heading, encodes the key, hides the keyboard and clears
 * stored rows before loadFirstPage() builds a fresh adapter and asks JsonParser.parseN for page 0.
 * The scroll listener then raises currentPage and calls loadNextPage(), which uses
 * JsonParser.parseCategories with the same URL shape. Both loaders share url, searchKey,
 * currentPage, isLoading and isLastPage, and loadNextPage() relies on the adapter that
 * loadFirstPage() created. Bottom bar buttons store a destination under "pref_follow_redirection"
 * and close the activity.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.adapter.SearchPaginationAdapter;
import com.lanrinia.android.oldcode.ieapp.common.PaginationScrollListener;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

public class Search extends BaseActivity {
    LinearLayout back, home, notification, yourSaves, epaper, menu, search, searchCross;
    SharedPreferences sharedPreferencesParsing;
    TextView savedCount, serachForText, view, noRecord;
    EditText searchText;
    private SearchPaginationAdapter paginationAdapter;
    private RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * isLoading and isLastPage are read by the PaginationScrollListener through its overrides;
     * isLoading stays true from loadMoreItems() until a page response or failure clears it.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Upper bound on the page index; loadNextPage() stops adding the loading footer once
     * currentPage equals it.
     */
    private int TOTAL_PAGES = 2000;
    /**
     * Zero-based page index written into every request URL; reset to PAGE_START on each new search
     * and stepped back by one when a next-page request fails.
     */
    private int currentPage = 0;
    private static final int PAGE_START = 0;
    private Context mContext = null;
    ProgressBar progressBar;
    DrawerLayout drawerLayout;
    LinearLayout bottom_navigation_bar;
    // for ep highlight
    ImageView bottomCatImage, epaper_top;
    TextviewRobotoRegular bottomCatText;

    /**
     * category is passed to both parsers and to db.deleteRow; url is the base read from
     * preferences, and searchKey holds the trimmed text until searching() replaces it with the
     * encoded form.
     */
    String category = "Search", url = "", searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The fullscreen flag is set before setContentView so the window is laid out without the
        // status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.search);
        try {
            // Any failure here is swallowed, leaving url at its initial value, so later requests
            // are built from the key and page alone.
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            url = sharedPreferencesParsing.getString("prefSearchUrl", "");
        } catch (Exception e) {
        }
        bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);

        savedCount = (TextView) findViewById(R.id.savedCount);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //for bottom bar change cat on click
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // The label depends on login status; onResume repeats this so it changes after the user
        // returns from logging in.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        //for notification
        notification = (LinearLayout) findViewById(R.id.notification);
        // The bell is hidden only when the stored value equals "gone", ignoring case; a missing
        // value reads as the default and shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        // Each bottom bar button records its destination under "pref_follow_redirection" and then
        // closes this screen; this class never reads that key back.
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        // for bottom navigation
        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);

        //for ep highlight
        epaper_top = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);

        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        // Unlike the other buttons, e-paper leaves this screen open, and any exception it throws
        // is dropped.
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {
            }
        });
        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // One layout manager serves every adapter that loadFirstPage() creates, and the scroll
        // listener keeps this same instance.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's indeterminate drawable with the given red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        serachForText = findViewById(R.id.serachForText);
        serachForText.setVisibility(View.GONE);

        view = findViewById(R.id.view);
        view.setVisibility(View.GONE);

        noRecord = (TextView) findViewById(R.id.noRecord);
        noRecord.setVisibility(View.GONE);


        back = (LinearLayout) findViewById(R.id.backLayout);
        // Back clears the redirection key so no destination is passed on, and raises the shared
        // resume flag for the screen that comes next.
        back.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
        });

        searchCross = (LinearLayout) findViewById(R.id.searchCross);
        // Only the text is cleared; the current results and heading stay on screen. The lambda
        // reads searchText when clicked, so assigning it later below still works.
        searchCross.setOnClickListener(v -> {
            searchText.setText("");
        });

        searchText = (EditText) findViewById(R.id.searchText);
        // Focus plus a SHOW_IMPLICIT request opens the soft keyboard as the screen appears.
        searchText.requestFocus(); // show key
        InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);

        sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed (returns true); other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = searchText.getText().toString().trim();
                // The text is trimmed first, so a keyword made only of spaces counts as empty.
                if (searchKey.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, "enter search keyword", Toast.LENGTH_LONG).show();
                } else {
                    searching();
                }
                return true;
            }
            return false;
        });

        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(v -> {
            searchKey = searchText.getText().toString().trim();
            if (searchKey.equalsIgnoreCase("")) {
                Toast.makeText(mContext, "enter search keyword", Toast.LENGTH_LONG).show();
            } else {
                searching();
            }
        });

        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so further scroll events do not start a
                // second load, and currentPage is raised first because loadNextPage() builds its
                // URL from it; after page 0, the first load asks for page 1.
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling toward later items hides the bottom bar, scrolling back shows it, and
                // a zero dy changes nothing.
                if (dy > 0) {
                    Search.this.hideBottomBar();
                } else if (dy < 0) {
                    Search.this.showBottomBar();
                }
            }
        });

    }

    @Override
    public void onResume() {
        // for bottom bar change cat on click
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        // An empty flag matches neither "inserted" nor "removed", so the badge is only redrawn.
        setSavedCount("");
        // The screen event is sent only when the shared flag was raised; it is then cleared on
        // every resume before super.onResume().
        if (RESUME_FROM_ACTIVITY_AND_BACK) {

            try {
                Util.getInstance().sendScreensGAFirebase(mContext, "Search", null, null, null);
            } catch (Exception e) {
            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
    }

    /**
     * Shows the bookmark badge from one of two sources. When "stopLoadNextApi" is "YES" (also the
     * default), it uses the local database count; otherwise it reads a count stored as a string,
     * adds or subtracts one for "inserted" or "removed" and writes it back. For example, stored
     * "3" with "removed" writes and shows 2. A count of zero or below hides the badge.
     */
    public void setSavedCount(String act_flag) {
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));

            if (act_flag.equals("inserted")) {
                count = count + 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (act_flag.equals("removed")) {
                count = count - 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            }
            if (count > 0) {
                savedCount.setText("" + count);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }

    }

    private void searching() {
        // Clears the "no record" message left by an earlier failed search.
        noRecord.setVisibility(View.GONE);
        searchKey = searchText.getText().toString().trim();
        if (searchKey.equalsIgnoreCase("")) {
            Toast.makeText(mContext, "Enter search keyword", Toast.LENGTH_LONG).show();
        } else {
            try {
                // The heading shows the trimmed text as typed, before it is encoded.
                serachForText.setText("Showing Results for " + "\"" + searchKey + "\"");
                serachForText.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                // Spaces become hyphens, then Uri.encode percent-escapes reserved characters such
                // as "/", so the key stays one path segment; "new delhi" becomes "new-delhi".
                searchKey = Uri.encode(searchKey.replaceAll(" ", "-"));
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

                // Rows stored under the "Search" category are removed before each new query.
                IEApplication.db.deleteRow(category);
                // Without a connection, no request is made, the list on screen stays as it is and
                // a no-internet message appears.
                if (new WaitForInternetCallback(this).checkConnection())
                    loadFirstPage();
                else showCustomToast();
            } catch (Exception e) {
            }
        }
    }

    private void loadFirstPage() {
        try {
            // A fresh adapter and paging state are made for every search, so results and pages
            // from an earlier query are not kept.
            currentPage = PAGE_START;
            isLastPage = false;
            paginationAdapter = new SearchPaginationAdapter(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(paginationAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Night mode only changes the second colour passed to the adapter, white instead of
            // dark grey; the first colour is the same in both.
            if (SharedPrefManager.read("nightmode", false)) {
                paginationAdapter.setData("#FF808080", "#ffffff", this, savedCount);
            } else {
                paginationAdapter.setData("#FF808080", "#222222", this, savedCount);
            }
            progressBar.setVisibility(View.VISIBLE);
            // The request URL is url + key + "/" + page + "/10/"; for key "new-delhi" on page 0
            // that ends in "new-delhi/0/10/".
            JsonParser.parseN((success, results) -> {
                progressBar.setVisibility(View.GONE);
                if (success && results != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    paginationAdapter.addAll(results);
                    if (currentPage <= TOTAL_PAGES) {
                        // Fewer than 9 results marks the end; a fuller page gets a loading footer
                        // so that scrolling to the bottom asks for the next page. For example, 10
                        // results add a footer and 5 set isLastPage.
                        if (results.size() < 9) isLastPage = true;
                        else paginationAdapter.addLoadingFooter();
                    } else isLastPage = true;
                } else {
                    // On failure or null results, the field is cleared and the list hidden, though
                    // the RecyclerView still holds the previous adapter.
                    paginationAdapter = null;
                    noRecord.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }, category, url + searchKey + "/" + currentPage + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void loadNextPage() {
        // loading next data
        try {
            // Next pages go through parseCategories rather than parseN, with the same URL built
            // from the already raised currentPage.
            JsonParser.parseCategories((success, results) -> {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    if (results != null) {
                        paginationAdapter.removeLoadingFooter();
                        // isLoading is cleared here when a page arrives with non-null results, and
                        // below when it fails, so the next scroll to the end asks again.
                        isLoading = false;
                        paginationAdapter.addAll(results);
                        // The footer is re-added on every full page until currentPage reaches
                        // TOTAL_PAGES; as on the first page, fewer than 9 results is the end.
                        if (currentPage != TOTAL_PAGES && results.size() >= 9) paginationAdapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }
                // A failed or empty response undoes the page step so the next scroll asks for the
                // same page again; if page 3 fails, currentPage goes back to 2 and the next load
                // asks for 3 again.
                if (!success || results == null) {
                    isLoading = false;
                    currentPage -= 1;
                }
            }, category, url + searchKey + "/" + currentPage + "/10/");
        } catch (Exception e) {
            e.printStackTrace();
            // A request that throws before any callback is rolled back the same way as a failed
            // response.
            isLoading = false;
            currentPage -= 1;
        }
    }

    public void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the on-screen back button and then passes the
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void hideBottomBar() {
        // Slides down only while the bar is shown, so repeated scroll events do not restart the
        // animation; showBottomBar has no such check and calls slideUp on every upward scroll
        // event.
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }

    }

    private void showBottomBar() {
        Util.slideUp(bottom_navigation_bar);
    }


} // end of class
