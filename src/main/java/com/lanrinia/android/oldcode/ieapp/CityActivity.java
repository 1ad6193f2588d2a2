/*
 * Shows city news as swipeable tabs, with one CityNewsFragment page for each city row read from
 * the local database under "city". onCreate wires a bottom navigation bar, and most of its buttons
 * write a redirection key into SharedPrefManager and then finish the activity. Selecting a page
 * refreshes the sticky bottom ad and runs section tracking: a Chartbeat view URL, an analytics
 * screen event and an EvolokHandling call. The cities list, the selected index and the "from"
 * intent extra are shared state read by the adapter, the page listener and onResume. Cities must
 * be loaded before setPager builds the adapter.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chartbeat.androidsdk.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.fragment.CityNewsFragment;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

/**
 * Implements TabLayout.OnTabSelectedListener so that tapping a tab moves the ViewPager to the same
 * index.
 */
public class CityActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private Context mContext = null;
    private TabsPagerAdapter mAdapter;
    private TabLayout tabLayout;
    ProgressBar progressBar;
    private ViewPager viewPager;
    private AdViewBanner adViewBottomSticky;
    /**
     * Filled by getCategory with the database category list after its first "breaking" entry has
     * been taken out.
     */
    ArrayList<CategoriesBean> category = null;
    TextView savedCount;
    /**
     * itemPosition starts as the page to open and then follows the selected page; pos mirrors the
     * last selected page and picks the city passed to evolokCall in setPager.
     */
    int itemPosition = 0, pos = 0;
    LinearLayout home, notification, menu, epaper, yourSaves,myAuthor, menuLayout, search, bottom_navigation_bar;
    DrawerLayout drawerLayout;
    ImageView bottomCatImage, epaper_top;
    TextviewRobotoRegular bottomCatText;
    ArrayList<ItemModelStory> list = null;
    /**
     * Stays null when the "city" table is empty, and in that case no tabs or pager adapter are set
     * up.
     */
    ArrayList<CategoriesBean> cities = null;

    /**
     * Set from the "from" intent extra; "home" (any case) selects the "More" source label, and any
     * other value selects "Menu".
     */
    String from = "";
    String cityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.city_activity);

        bottom_navigation_bar = findViewById(R.id.bottom_navigation_bar);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        notification = findViewById(R.id.notification);
        // Only the stored string "gone" (in any case) hides the notification button; a missing key
        // reads as "" and leaves it visible.
        String visibilityStatus = SharedPrefManager.read("isNotificationVisible", "");
        if (visibilityStatus.equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }

        // The notification, home, bookmark and settings buttons share one pattern: store a
        // redirection target, finish, and play the right-to-left slide animation.
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        myAuthor = findViewById(R.id.myAuthor);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);

        savedCount = findViewById(R.id.savedCount);

        // Shows the author button in place of saves only when the stored author listing has more
        // entries than Constants.AUTHORS_LISTING_SIZE; a null listing falls to the saves button.
        if(IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size()>Constants.AUTHORS_LISTING_SIZE){
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        }else{
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
        }

        epaper_top = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);

        myAuthor.setOnClickListener(v -> {
            // Disabling the button on the first tap means repeated taps before MyNews opens start
            // only one activity; onResume makes it clickable again.
            if (myAuthor.isClickable()) {
                myAuthor.setClickable(false);
                Intent myNews = new Intent(mContext, MyNews.class);
                startActivity(myNews);
                overridePendingTransition(0,0);
            }
        });

        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        epaper.setOnClickListener(v -> {
            // Any exception from opening the e-paper is swallowed, so a failed tap simply does
            // nothing.
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception ex) {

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

        menuLayout = findViewById(R.id.menuLayout);
        search = findViewById(R.id.search);

        menuLayout.setOnClickListener(v -> {
            // Writes an empty redirection target and raises RESUME_FROM_ACTIVITY_AND_BACK, the
            // same flag that onResume and the back key handling read.
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            RESUME_FROM_ACTIVITY_AND_BACK = true;
        });

        search.setOnClickListener(v -> {
            Intent search_intent = new Intent(mContext, Search.class);
            startActivity(search_intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                // Failures of the search analytics event are swallowed so they cannot stop the
                // search screen opening.
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Cities");
            } catch (Exception e) {

            }
        });

        // Runs before the views below are bound; it only fills the category field.
        getCategory();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);

        // The stored login status decides whether the bottom label reads as settings or login;
        // onResume repeats this so the label follows changes made elsewhere.
        boolean isLoggedIn = SharedPrefManager.read("user_login_status", false);

        if(isLoggedIn){
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        adViewBottomSticky = findViewById(R.id.adViewBottomSticky);

        // Ad code for the "city" screen, slot 3; the banner loads only when the code is non-empty,
        // and onPageSelected repeats this on every page change.
        String bottomStickyAd = ShowAd.getAdCode("city", 3);
        if (bottomStickyAd != null && !bottomStickyAd.equals("")) {
            ShowAd.adViewBanner(adViewBottomSticky, bottomStickyAd);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Both fields are updated so that setPager, onResume and the tracking below all
                // see the newly selected page.
                CityActivity.this.pos = pos;
                CityActivity.this.itemPosition = pos;

                try {
                    // Sends the selected city name with "section_tags"; if cities is null or the
                    // index is out of range, the exception is swallowed.
                    EvolokHandling.evolokCall((retrofitError, evolokResponse) -> {
                    }, mContext, "", "", "", "", "", "", "", cities.get(pos).getsCategory(), "section_tags");
                } catch (Exception e) {

                }
                try {
                    String bottomStickyAd = ShowAd.getAdCode("city", 3);
                    if (bottomStickyAd != null && !bottomStickyAd.equals("")) {
                        ShowAd.adViewBanner(adViewBottomSticky, bottomStickyAd);
                    }

                    if (cities != null) {
                        // Constants.trackViewSectionUrl is a shared static field that is
                        // overwritten on each page change with the city's API URL before being
                        // rewritten.
                        Constants.trackViewSectionUrl = cities.get(itemPosition).getsUrl();
                        String category = cities.get(itemPosition).getsCategory();

                        if (category != null) {
                            // The first tab (index 0) never sends a Chartbeat view from this path;
                            // a null URL is skipped as well.
                            if (Constants.trackViewSectionUrl != null && itemPosition != 0) {

                                // Rewrites the API path into a site section path; for example
                                // ".../wp-json/wp/v3/category/pune" becomes
                                // ".../section/cities/pune". "search" is checked first, so a URL
                                // containing both words takes the search rule, and a URL matching
                                // none of the prefixes is sent unchanged.
                                if (Constants.trackViewSectionUrl.contains("search")) {
                                    Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/search/", "section/cities/");
                                } else if (Constants.trackViewSectionUrl.contains("category")) {
                                    Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/category/", "section/cities/");
                                } else {
                                    Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/", "section/cities/");
                                }
                                Tracker.trackView(CityActivity.this, Constants.trackViewSectionUrl, category);
                                Tracker.setSections(category);
                            }
                        }

                        // The screen event's source mirrors the fragment's "source" argument:
                        // "More" when opened from home, "Menu" otherwise.
                        if (from.equalsIgnoreCase("home")) {
                            Util.getInstance().sendScreensGAFirebase(mContext, "More", "City News", cities.get(itemPosition).getsCategory(), null);
                        } else {
                            Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "City News", cities.get(itemPosition).getsCategory(), null);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Adds one tab per city in database order; these tabs are replaced when setPager links the
        // TabLayout to the pager.
        if (!IEApplication.db.retriveCities("city").isEmpty()) {
            cities = IEApplication.db.retriveCities("city");

            for (int i = 0; i < cities.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(cities.get(i).getsCategory()));
            }

            try {
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabLayout.addOnTabSelectedListener(this);
            } catch (Exception e) {

            }
            try {
                // The "itemPosition" extra defaults to 0; when "from" is "home" and a "cityname"
                // extra is present, a lookup by name overrides that index.
                if (getIntent().getExtras() != null) {
                    itemPosition = getIntent().getIntExtra("itemPosition", 0);

                    if (getIntent().getStringExtra("from") != null) {
                        from = getIntent().getStringExtra("from");
                        // The listing-page event is sent only when a "from" extra is present.
                        MoEngageTab.sendMoEngageEventWithTwoAttribute(this, "Lisiting_pages", "Section", "City News", "Place", from);
                        if (from.equalsIgnoreCase("home") && getIntent().getStringExtra("cityname") != null) {
                            cityName = getIntent().getStringExtra("cityname");
                            itemPosition = findItemPosition(cities, cityName);
                        }
                    }
                }
            } catch (Exception ex) {

            }
            setPager();
        }
    }

    /**
     * isShown is checked first so the slide animation runs only when the bar actually changes
     * state; showBottomBar below mirrors this.
     */
    public void hideBottomBar() {
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    public void showBottomBar() {
        if (!bottom_navigation_bar.isShown()) {
            Util.slideUp(bottom_navigation_bar);
        }
    }

    /**
     * Compares trimmed names without regard to case, so " Pune " matches "pune"; returns the first
     * match, or 0 when nothing matches so the first tab opens.
     */
    private int findItemPosition(ArrayList<CategoriesBean> cities, String cityName) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getsCategory().trim().equalsIgnoreCase(cityName.trim())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Called only after cities is loaded, because the adapter's getCount and getItem read it
     * directly.
     */
    void setPager() {
        try {
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            // An offscreen limit of 1 keeps one neighbouring page on each side created.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(itemPosition);
            // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page
            // titles, so the loop below sets each tab's text again.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < cities.size(); i++) {
                tabLayout.getTabAt(i).setText(cities.get(i).getsCategory());
            }
            // Uses pos rather than itemPosition, so it sends the city of the last selected page,
            // which is index 0 if no page has been selected yet.
            EvolokHandling.evolokCall((retrofitError, evolokResponse) -> {
            }, mContext, "", "", "", "", "", "", "", cities.get(pos).getsCategory(), "section_tags");
        } catch (Exception ex) {

        }

    }

    void getCategory() {
        try {
            category = new ArrayList<>();
            // The empty list made just above is replaced by the database result; if that result is
            // null, the size call throws and the exception is swallowed.
            category = IEApplication.db.retriveCategory();

            for (int i = 0; i < category.size(); i++) {
                // Only the first "breaking" entry is removed; the break also stops the loop before
                // removal shifts the later indices.
                if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                    category.remove(i);
                    break;
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onResume() {
        // Re-enables the navigation buttons, including myAuthor after its one-shot tap guard.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        myAuthor.setClickable(true);

        boolean isLoggedIn = SharedPrefManager.read("user_login_status", false);

        if(isLoggedIn){
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try {
            // Closes the left drawer if it was left open when the user navigated away.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        } catch (Exception ex) {
        }

        // When the flag is set, a screen event is sent: from home only for index 0 (other pages
        // already sent one in onPageSelected), and always otherwise; the flag is then cleared
        // whether or not an event was sent.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                if (cities != null) {
                    if (from.equalsIgnoreCase("home")) {
                        if (itemPosition == 0) {
                            Util.getInstance().sendScreensGAFirebase(mContext, "More", "City News", cities.get(itemPosition).getsCategory(), null);
                        }
                    } else {
                        Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "City News", cities.get(itemPosition).getsCategory(), null);
                    }
                }
            } catch (Exception ex) {
            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;

        // An empty action refreshes the saved-count badge without changing the stored count.
        setSavedCount("");
        super.onResume();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key release finishes the activity and raises RESUME_FROM_ACTIVITY_AND_BACK; the
        // event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
     * for a position that has no fragment yet. Each fragment receives its index, the city URL, the
     * city name and a source label.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CityNewsFragment story = new CityNewsFragment();
            Bundle data = new Bundle();
            data.putInt("position", position);
            data.putString("url", cities.get(position).getsUrl());
            data.putString("category", cities.get(position).getsCategory());
            if (from.equalsIgnoreCase("home")) {
                data.putString("source", "More");
            } else {
                data.putString("source", "Menu");
            }
            story.setArguments(data);
            return story;
        }

        @Override
        public int getCount() {
            return cities.size();
        }
    }

    public void setSavedCount(String action) {
        // The default "YES" mode shows the database bookmark count; any other value uses a count
        // held in preferences and adjusted by the action.
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // For example, a stored "3" with "inserted" is written back as 4 and shown, while a
            // stored "1" with "removed" becomes 0 and hides the badge; any other action leaves the
            // count unchanged.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (action.equals("inserted")) {
                count++;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (action.equals("removed")) {
                count--;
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
}
