/*
 * Shows articles stored in the local database's "authors_listing" table, filtered by a spinner of
 * followed authors, inside a screen with a top bar, a bottom navigation row and a left drawer
 * built from stored categories. onCreate wires the views and click handlers and loads the drawer
 * categories. onResume rebuilds the spinner, whose selection callback fills the RecyclerView
 * through setData or setSelectedAuthorData. The "from" extra, read once in onCreate, decides
 * whether leaving for home also finishes this screen and which analytics labels are sent. The
 * static BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK flag, set on back, lets a resume send screen
 * analytics and is then cleared.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.adapter.MyNewsAdapter;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class MyNews extends BaseActivity implements FragmentDrawer.FragmentDrawerListener, AdapterView.OnItemSelectedListener {

    private Context mContext = null;
    private Spinner spinner;
    private RecyclerView recyclerView;
    /**
     * Raw followed-author ids; authors holds the display names, with a placeholder at index 0 so
     * that spinner position i maps to authors.get(i).
     */
    List<String> followedAuthorsList;
    ArrayList<String> authors;
    LinearLayout search;
    ImageView back;
    LinearLayout backLayout, notification, home, epaper, menu;
    DrawerLayout drawerLayout;
    /**
     * Categories for the drawer, with the first "breaking" entry removed; drawer positions index
     * straight into this list.
     */
    ArrayList<CategoriesBean> drawerItemsList = null;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    SharedPreferences sharedPreferencesParsing;
    /**
     * Starts as "", but getStringExtra can return null when extras exist without this key, which
     * is why later checks test for null.
     */
    String from = "";
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Set before setContentView so the layout is drawn fullscreen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_news);
        try {
            if (getIntent() != null && getIntent().getExtras()!= null)
            from = getIntent().getStringExtra("from");
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        } catch (Exception e) {
        }

        TextView headerTitle = (TextView) findViewById(R.id.tvFromYourNetwork);
        // Falls back to an empty title when the preference has not been stored.
        headerTitle.setText(sharedPreferencesParsing.getString("PREF_MY_NEWS_TITLE", ""));

        tvNoData = (TextView) findViewById(R.id.tvNoData);
        tvNoData.setVisibility(View.GONE);

        spinner = (Spinner) findViewById(R.id.spinner);
        // Stays hidden until setSpinnerData, run from onResume, fills and shows it.
        spinner.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(v -> {
            Intent intentSearch = new Intent(mContext,
                    Search.class);
            startActivity(intentSearch);
            overridePendingTransition(0, 0);
            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Saved articles");
            } catch (Exception e) {
            }
        });

        back = (ImageView) findViewById(R.id.back);
        back.setBackgroundResource(R.drawable.menu_black);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        // Toggles the left drawer; drawerLayout is only assigned when categories exist, and any
        // exception from a missing drawer is caught here.
        backLayout.setOnClickListener(v -> {
            try {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            } catch (Exception e) {
            }
        });

        notification = (LinearLayout) findViewById(R.id.notification);
        // Hidden only when the stored value is "gone" (any case); a missing key reads as "" and
        // leaves the icon visible.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        home = findViewById(R.id.home);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        home.setOnClickListener(v -> {
            // The clickable flag is a one-shot guard against repeated taps starting several
            // activities; onResume turns it back on.
            if (home.isClickable()) {
                home.setClickable(false);
                Intent intentHome = new Intent(mContext,
                        HomePageActivity.class);
                intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentHome);
                try {
                    // Only when opened from the saved tab is this screen closed, so back from home
                    // does not return here.
                    if (from != null && from.equalsIgnoreCase("saved_tab")) {
                        finish();
                    }
                    overridePendingTransition(0, 0);
                } catch (Exception e) {
                }
            }
        });
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {
            }
        });
        menu.setOnClickListener(v -> {
            // Only disables itself; the guard is reset in onResume.
            if (menu.isClickable()) {
                menu.setClickable(false);
            }
        });

        ImageView ePaperContainer = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, ePaperContainer);

        // Must run before the size check below, since it fills drawerItemsList.
        getCategory();

        // With no categories the drawer listener is never attached and drawerLayout stays null.
        if (drawerItemsList.size() > 0) {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

            FragmentDrawer fragmentDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            fragmentDrawer.setDrawerListener(this, drawerLayout);
        }

        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
        // Label depends on login state; onResume repeats this so it updates after logging in
        // elsewhere.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
    }

    //Set spinner data
    private void setSpinnerData() {
        // Rebuilt on every call so follows changed on other screens show up when this screen
        // resumes.
        followedAuthorsList = Util.getFollowedAuthors();
        authors = new ArrayList<>();
        authors.add("Select Author");
        for (int i = 0; i < followedAuthorsList.size(); i++) {
            // Skips empty ids and ids with no author name; for example, followed ids ["a1", ""]
            // give ["Select Author", name of a1].
            if (!followedAuthorsList.get(i).equalsIgnoreCase("") && (!Util.getAuthorName(followedAuthorsList.get(i).trim()).equalsIgnoreCase("")))
                authors.add(Util.getAuthorName(followedAuthorsList.get(i).trim()));
        }
        // Listener is attached before the adapter so the initial selection at index 0 is reported
        // to onItemSelected.
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, authors);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(0);
        spinner.setVisibility(View.VISIBLE);
    }

    // Fetch category from database
    void getCategory() {
        try {
            // If retriveCategory throws, this empty list remains, so the size check in onCreate
            // sees zero.
            drawerItemsList = new ArrayList<>();
            drawerItemsList = IEApplication.db.retriveCategory();
            int size = drawerItemsList.size();
            // Size is cached and the loop breaks after one removal, because removing shifts later
            // indices; only the first trimmed, case-insensitive "breaking" match is dropped.
            for (int w = 0; w < size; w++) {
                if ("breaking".equalsIgnoreCase(drawerItemsList.get(w).getsCategory().trim())) {
                    drawerItemsList.remove(w);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDrawerCityItemSelected(View view, int position) {
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /**
     * Position 0 always goes home whatever the item is; other positions match the item's key
     * case-insensitively in the order below.
     */
    private void displayView(int position) {
        try {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
            if (position == 0) {
                Intent intent = new Intent(mContext,
                        HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "saved articles");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("saved-articles")) {
                Intent intent = new Intent(mContext,
                        MyNews.class);
                intent.putExtra("from", "saved-articles");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("photos")) {
                Intent intent = new Intent(mContext,
                        PhotoGallery.class);
                intent.putExtra("from", "Menu");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("settings")) {

            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("videos")) {
                Intent i = new Intent(mContext,
                        VideoActivity.class);
                i.putExtra("from", "Menu");
                startActivity(i);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("notification-center")) {
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("astro")) {
                Intent intent = new Intent(mContext, Astrology.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("cartoon-gallery")) {
                Intent intent = new Intent(mContext, CartoonGalleryActivity.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("e-paper")) {
                ShareContent.ePaperFromMenu(mContext);
            } else if (drawerItemsList.get(position).getsUrl().trim().endsWith("#webview")) {
                Intent intent = new Intent(mContext, WebPage.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                intent.putExtra("category", drawerItemsList.get(position).getsCategory());
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().trim().equalsIgnoreCase("podcasts")) {
                Intent intent = new Intent(mContext, PodcastHome.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                intent.putExtra("category", drawerItemsList.get(position).getsCategory());
                intent.putExtra("from","Menu");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                // Any item not matched above opens the generic category screen with its key, URL
                // and main category.
                Intent intent = new Intent(mContext, CategoryActivity.class);
                intent.putExtra("category", drawerItemsList.get(position).getKey());
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                intent.putExtra("from", "Menu");
                intent.putExtra("mainCategory", drawerItemsList.get(position).getsCategory());
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the one-shot tap guards set in the click handlers.
        home.setClickable(true);
        menu.setClickable(true);

        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        try {
            // drawerLayout is null when no categories were loaded.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        } catch (Exception e) {
        }

        try {
            // Rebuilding the spinner resets it to the placeholder, so the list is reloaded through
            // onItemSelected.
            setSpinnerData();
        } catch (Exception e) {
        }
        // Analytics are sent only when the flag was set by a back press, and it is cleared right
        // after so a later plain resume sends nothing.
        if (BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                if ("saved-articles".equalsIgnoreCase(from)) {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "My News", null, null);
                } else {
                    Util.getInstance().sendScreensGAFirebase(mContext, "My News", null, null, null);
                }
            } catch (Exception e) {
            }
        }

        BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = false;
    }

    private void setData() {
        try {
            // Loads every stored row in "authors_listing"; an empty or null result clears the list
            // by removing the adapter.
            List data = IEApplication.db.retriveAllWithoutPodcast("authors_listing");

            if (data != null && !data.isEmpty()) {
                MyNewsAdapter adapter = new MyNewsAdapter(mContext, data, from);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setAdapter(null);
            }
        } catch (Exception e) {
        }
    }

    private void setSelectedAuthorData(String authorName) {
        try {
            // Filters rows by the trimmed author name taken from the spinner.
            List data = IEApplication.db.retriveAllAuthor("authors_listing", authorName);
            if (data != null && !data.isEmpty()) {
                MyNewsAdapter adapter = new MyNewsAdapter(mContext, data, from);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setAdapter(null);
                // For example, author "Jane Roe" shows the no-articles string followed by " Jane
                // Roe".
                tvNoData.setText(getString(R.string.no_articles_for_this_author) + " " + authorName);
                tvNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back always finishes this screen; when it was opened from the saved tab, home is started
        // first with CLEAR_TOP so the user lands there.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (from != null && from.equalsIgnoreCase("saved_tab")) {
                    Intent intentSplash = new Intent(getApplicationContext(), HomePageActivity.class);
                    intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentSplash);
                }
            } catch (Exception e) {
            }

            finish();
            overridePendingTransition(0, 0);
            try {
                // Tells whichever activity resumes next to send its screen analytics.
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }

        }
        // The superclass result is returned for every key, including back.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Hides any earlier "no articles" message before the list is reloaded.
        tvNoData.setVisibility(View.GONE);
        // Index 0 is the "Select Author" placeholder, so it shows all stored articles.
        if (position == 0) {
            setData();
        } else {
            setSelectedAuthorData(authors.get(position).trim());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
