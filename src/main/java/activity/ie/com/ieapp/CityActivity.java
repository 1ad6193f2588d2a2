/*
 * Shows a swipeable tab pager of city news sections read from the local database, with one
 * CityNewsFragment per city, a top sticky ad and a bottom navigation bar. onCreate wires the
 * buttons, most of which record a redirection value in shared preferences and then finish this
 * screen. It then loads the cities, adds one tab per city, picks the starting page from intent
 * extras and calls setPager. Tab taps move the pager through onTabSelected, and each page change
 * updates pos and itemPosition, reloads the ad and sends a screen event. The static
 * RESUME_FROM_ACTIVITY_AND_BACK flag is set on back or menu exits, and onResume reads and clears
 * it.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.bean.CategoriesBean;
import com.ie.bean.ItemModelStory;
import com.ie.fragments.CityNewsFragment;
import com.ie.utility.Constants;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;

public class CityActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    Context mContext = null;
    LinearLayout bottom_navigation_bar, home, yourSaves, menu, epaper, myAuthor;
    LinearLayout notification, menuLayout, search;
    DrawerLayout drawerLayout;
    ProgressBar progressBar;
    ImageView bottomCatImage, epaper_top;
    ArrayList<CategoriesBean> category = null;
    TextviewRobotoRegular bottomCatText;
    /**
     * itemPosition is the page shown and reported in screen events, and pos is the page used for
     * the section tag call; onPageSelected sets both to the same index.
     */
    int itemPosition = 0, pos = 0;
    private ViewPager viewPager;
    RelativeLayout adView;
    private TabLayout tabLayout;
    private TabsPagerAdapter mAdapter;
    ArrayList<ItemModelStory> list = null;
    ArrayList<CategoriesBean> cities = null;
    /**
     * from comes from the intent and chooses the "More" source label when it equals "home" (any
     * case), and "Menu" otherwise; cityName is used only to look up the starting tab.
     */
    String from = "", cityName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.city_activity);
        bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        notification = (LinearLayout) findViewById(R.id.notification);
        // A missing key reads as "", so the notification button stays visible unless the stored
        // value is "gone" in any letter case.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        notification.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        myAuthor = (LinearLayout) findViewById(R.id.myAuthor);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        // The author button replaces the saves button only when the authors_listing table returns
        // a list longer than Constants.AUTHORS_LISTING_SIZE; a null result counts as short.
        if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        } else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
        }
        epaper_top = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);
        myAuthor.setOnClickListener(v -> {
            // The clickable flag works as a one-shot guard, so a quick second tap cannot open
            // MyNews twice; onResume makes the button clickable again.
            if (myAuthor.isClickable()) {
                myAuthor.setClickable(false);
                Intent intent = new Intent(mContext, MyNews.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception ignored) {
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
        menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
        search = (LinearLayout) findViewById(R.id.search);
        menuLayout.setOnClickListener(v -> {
            // An empty redirection value is written here, unlike the other buttons, and the back
            // flag is also set so onResume can resend the screen event.
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }

        });
        search.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, Search.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Cities");
            } catch (Exception ignored) {
            }
        });
        getCategory();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
        // The label depends on the stored login status, which defaults to false, and onResume
        // refreshes it after a possible login elsewhere.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        adView = (RelativeLayout) findViewById(R.id.adView);
        // The ad loaded here uses the same "city" code with 3 that onPageSelected reloads on each
        // page change.
        Util.loadTopStickyAd(this, adView, Util.getAdCode("city", 3));
        /** On page change: remember the selected city, reload the sticky ad and send the screen event */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                itemPosition = position;
                try {
                    // If cities is null or pos is out of range, get throws and the empty catch
                    // skips the section tag call.
                    EvolokHandling.evolokCall((success, jsonElement) -> {
                    }, mContext, "", "", "", "", "", "", "", cities.get(pos).getsCategory(), "section_tags");
                } catch (Exception e) {

                }


                try {
                    Util.loadTopStickyAd(CityActivity.this, adView, Util.getAdCode("city", 3));
                    if (cities != null) {
                        // The same More/Menu choice is made in getItem and onResume, so events and
                        // fragment arguments use matching labels.
                        if (from.equalsIgnoreCase("home")) {
                            Util.getInstance().sendScreensGAFirebase(mContext, "More", "City News", cities.get(itemPosition).getsCategory(), null);
                        } else {
                            Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "City News", cities.get(itemPosition).getsCategory(), null);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Tabs, listeners and the pager are set up only when the city table is not empty;
        // otherwise cities stays null and the screen has no pages.
        if (IEApplication.db.retriveCities("city").size() > 0) {
            cities = IEApplication.db.retriveCities("city");
            for (int i = 0; i < cities.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(cities.get(i).getsCategory()));
            }
            try {
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabLayout.addOnTabSelectedListener(this);
            } catch (Exception ignored) {
            }
            try {
                if (getIntent().getExtras() != null) {
                    // With extras, itemPosition defaults to 0. When from is "home" and a city name
                    // is given, the name lookup overrides it. For example, cityname "Mumbai" in
                    // the list [Delhi, Mumbai] gives 1.
                    itemPosition = getIntent().getIntExtra("itemPosition", 0);
                    if (getIntent().getStringExtra("from") != null) {
                        from = getIntent().getStringExtra("from");
                        if (from.equalsIgnoreCase("home")) {
                            if (getIntent().getStringExtra("cityname") != null) {
                                cityName = getIntent().getStringExtra("cityname");
                                itemPosition = findItemPosition(cities, cityName);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            setPager();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key finishes on key-up and sets the return flag, but the event is still passed
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Re-enabling the buttons undoes the one-shot guard used by the author button.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        myAuthor.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        } catch (Exception ignored) {
        }
        // For a home launch, the event is resent only when itemPosition is 0; for a menu launch,
        // it is resent for any page. The flag is cleared before super.onResume, so one back return
        // triggers at most one event.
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
            } catch (Exception ignored) {
            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showBottomBar() {
        // Checking isShown first means the slide animation runs only when the bar's visibility
        // actually changes, so repeated calls don't replay it.
        if (!bottom_navigation_bar.isShown()) {
            Util.slideUp(bottom_navigation_bar);
        }
    }

    public void hideBottomBar() {
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Setting the current item fires onPageSelected, which updates the positions, ad and
        // analytics.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    /**
     * The adapter is attached and the start page is chosen before setupWithViewPager, which
     * rebuilds the tabs from the adapter. Because the adapter defines no page titles, the loop
     * then writes the city names back onto the rebuilt tabs. An offscreen limit of 1 keeps one
     * page on each side of the current one alive. Any failure, such as a null cities list, is
     * swallowed.
     */
    void setPager() {
        try {
            mAdapter = new CityActivity.TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(itemPosition);
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < cities.size(); i++) {
                tabLayout.getTabAt(i).setText(cities.get(i).getsCategory());
            }
            // The section tag call here uses cities.get(pos), with pos as it stands after the
            // pager is set up.
            EvolokHandling.evolokCall((success, jsonElement) -> {
            }, mContext, "", "", "", "", "", "", "", cities.get(pos).getsCategory(), "section_tags");
        } catch (Exception e) {
        }
    }

    /**
     * The adapter reads the activity's cities field directly, so its count and pages follow that
     * list, and it must be set before the adapter is created.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return cities.size();
        }

        /**
         * Each page gets its index, the city's URL and name, and a "More" or "Menu" source label
         * based on from.
         */
        public Fragment getItem(int index) {
            CityNewsFragment fragment = new CityNewsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            bundle.putString("url", cities.get(index).getsUrl());
            bundle.putString("category", cities.get(index).getsCategory());
            if (from.equalsIgnoreCase("home")) {
                bundle.putString("source", "More");
            } else {
                bundle.putString("source", "Menu");
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Replaces category with the database list and removes only the first entry whose trimmed name
     * is "breaking" in any case, then returns. A null list or a null name throws, and the empty
     * catch skips it, leaving category as far as it got.
     */
    void getCategory() {
        try {
            category = new ArrayList<>();
            category = IEApplication.db.retriveCategory();

            for (int i = 0; i < category.size(); i++) {
                if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                    category.remove(i);
                    return;
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Both names are trimmed and compared without case, and the index of the first match is
     * returned. When nothing matches, the result is 0. For example, " pune " against [Delhi, Pune]
     * gives 1, and "Goa" gives 0, the first tab.
     */
    private int findItemPosition(ArrayList<CategoriesBean> cities, String cityName) {
        int j = 0;
        String match = null;
        for (int i = 0; i < cities.size(); i++) {
            match = cities.get(i).getsCategory();
            match = match.trim();
            cityName = cityName.trim();
            if (match.equalsIgnoreCase(cityName)) {
                return i;
            }
        }
        return j;
    }
}
