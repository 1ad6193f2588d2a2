/*
 * Shows photo-gallery categories as tabs over a ViewPager of PhotoFragment pages, with a bottom
 * navigation bar. onCreate reads the "from" extra and wires the bottom-bar buttons. Most of those
 * buttons store a redirection key under "pref_follow_redirection" and finish. onCreate also loads
 * the "photos" rows from the app database into tabs and calls setPager to build the adapter. Each
 * page change records pos and sends Evolok and analytics calls for that category. onResume
 * re-enables the buttons and sends analytics when returning with RESUME_FROM_ACTIVITY_AND_BACK
 * set; if a redirection key is pending, it writes the key back and finishes too.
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
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.ie.bean.CategoriesBean;
import com.ie.bean.ItemModelStory;
import com.ie.fragments.PhotoFragment;
import com.ie.utility.Constants;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;

/**
 * Implements OnTabSelectedListener so that tapping a tab moves the pager, while setupWithViewPager
 * keeps the tabs following swipes.
 */
public class PhotoGallery extends BaseActivity implements TabLayout.OnTabSelectedListener {
    Context mContext = null;
    ArrayList<CategoriesBean> category = null;

    LinearLayout yourSaves
            , menu, epaper, home;
    LinearLayout myAuthor;

    LinearLayout notification, search;
    LinearLayout menuLayout;

    LinearLayout bottom_navigation_bar;

    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    DrawerLayout drawerLayout;

    ProgressBar progressBar;
    /**
     * Index of the selected page in photos, starting at 0. setPager uses it as the first page, and
     * the analytics and Evolok calls use it to read the category.
     */
    int pos = 0;
    private RelativeLayout adView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabsPagerAdapter mAdapter;
    ArrayList<ItemModelStory> list = null;
    /**
     * Stays null unless the database has "photos" rows; the tabs, the adapter and the analytics
     * all index into it.
     */
    ArrayList<CategoriesBean> photos = null;
    /**
     * Launch source from the intent; "home" maps to the "More" label and anything else maps to
     * "Menu".
     */
    String from = "";

    public PhotoGallery() {
        pos = 0;
        list = null;
        photos = null;
        from = "";
    }

    /**
     * Loads the categories and drops the first entry whose trimmed name matches "breaking",
     * ignoring case. If retriveCategory throws, category stays the empty list made just before.
     */
    void getCategory() {
        try {
            category = new ArrayList<>();
            category = IEApplication.db.retriveCategory();
            for (int i = 0; i < category.size(); i++) {
                if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                    // Removing shifts later entries left, so the loop stops here and only one
                    // match is removed.
                    category.remove(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Slides the bar down only while it is shown, so repeated calls do not replay the animation.
     */
    public void hideBottomBar() {
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    TextView savedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = PhotoGallery.this;
        PhotoGallery.this.getWindow();
        setContentView(R.layout.photo_gallery);
        // The extra is read only when the intent carries extras; otherwise from keeps its ""
        // default and maps to "Menu".
        if (getIntent().getExtras() != null) {
            from = getIntent().getStringExtra("from");
        }

        bottom_navigation_bar = findViewById(R.id.bottom_navigation_bar);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        menuLayout = findViewById(R.id.menuLayout);
        search = findViewById(R.id.search);
        savedCount = findViewById(R.id.savedCount);

        // Clears any pending redirection so nothing is forwarded, and sets
        // RESUME_FROM_ACTIVITY_AND_BACK, the flag onResume checks before re-sending analytics.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, Search.class));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Photo gallery");
                } catch (Exception e) {

                }
            }
        });
        notification = findViewById(R.id.notification);
        // True when the stored value is "gone", which hides the button; a missing key reads as "",
        // which leaves it visible.
        boolean isNotificationVisible = SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone");
        if (isNotificationVisible) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        myAuthor = findViewById(R.id.myAuthor);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        // Followed authors replace the saves tab once there are enough of them
        if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        } else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
            try {
                // A count of zero, or an exception while reading it, hides the badge; a count such
                // as 3 shows "3".
                int aSaveCount = IEApplication.db.getCount();
                if (aSaveCount > 0) {
                    savedCount.setText("" + IEApplication.db.getCount());
                    savedCount.setVisibility(View.VISIBLE);
                } else {
                    savedCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                savedCount.setVisibility(View.GONE);
            }
        }
        ImageView epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);
        myAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clickable flag blocks a second launch from rapid taps until onResume makes
                // the view clickable again.
                if (myAuthor.isClickable()) {
                    myAuthor.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), MyNews.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        // Home, saves, notification and menu each store their own redirection key and finish.
        // onResume then forwards the same four keys.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "home");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "bookmark");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShareContent.ePaper(mContext);
                } catch (Exception e) {

                }

            }
        });
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "notification");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "settings");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        getCategory();

        drawerLayout = findViewById(R.id.drawer_layout);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // Logged-in users see the settings label and everyone else sees the login label; onResume
        // applies the same choice again after a login elsewhere.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }


        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        adView = findViewById(R.id.adView);
        // Only page selection is handled; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // pos is set before the two calls below, because both read photos.get(pos). When
                // photos is null the resulting exception is swallowed.
                pos = arg0;
                try {
                    EvolokHandling.evolokCall(PhotoGallery::evolokCallbackOnPageSelected, mContext, "", "", "", "", "", "", "", photos.get(pos).getsCategory(), "section_tags");
                } catch (Exception e) {

                }
                try {
                    if (null != photos) {
                        if (from.equalsIgnoreCase("home"))
                            Util.getInstance().sendScreensGAFirebase(mContext, "More", "Photos", photos.get(pos).getsCategory(), null);
                        else
                            Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "Photos", photos.get(pos).getsCategory(), null);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(final int arg0) {

            }
        });
        // With no "photos" rows there are no tabs and no adapter, and photos stays null.
        if (IEApplication.db.retriveCities("photos").size() > 0) {
            photos = IEApplication.db.retriveCities("photos");
            for (int i = 0; i < photos.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(photos.get(i).getsCategory()));
            }
            try {
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                // These tabs are temporary, because setupWithViewPager in setPager rebuilds the
                // tab list from the adapter.
                tabLayout.addOnTabSelectedListener(PhotoGallery.this);
            } catch (Exception e) {

            }
            // Runs only after photos is filled, since the adapter's getCount and getItem read it.
            setPager();
        }

    }

    /**
     * Callbacks passed to evolokCall; both ignore status and response.
     */
    static void evolokCallbackOnPageSelected(boolean status, JsonElement response) {
    }

    static void evolokCallbackAfterSetPager(boolean status, JsonElement response) {
    }

    /**
     * Back takes the same path as the menuLayout tap: it clears the redirection, finishes and sets
     * the resume flag.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Re-enables the buttons, undoing the myAuthor double-tap guard set before it launched
        // MyNews.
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
        } catch (Exception e) {

        }
        // Analytics for the current page are re-sent only when the flag was set. The flag is
        // cleared before super.onResume, so a later resume does not send them again.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                if (null != photos) {
                    if (from.equalsIgnoreCase("home"))
                        Util.getInstance().sendScreensGAFirebase(mContext, "More", "Photos", photos.get(pos).getsCategory(), null);
                    else
                        Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "Photos", photos.get(pos).getsCategory(), null);
                }

            } catch (Exception e) {

            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();

        // A pending bottom-bar redirection is passed back to the previous screen
        String from = SharedPrefManager.read("pref_follow_redirection", "");
        // A pending key of "home", "bookmark", "notification" or "settings" is written back
        // unchanged and this screen finishes, leaving the key for the screen that resumes next. An
        // empty or unknown key leaves this screen open.
        if (from.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (from.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (from.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (from.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }


    }

    /**
     * Slides the bar up only when it is hidden, mirroring hideBottomBar.
     */
    public void showBottomBar() {
        if (!bottom_navigation_bar.isShown()) {
            Util.slideUp(bottom_navigation_bar);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Moves the pager to the tapped tab's index, which matches the page index because both come
     * from photos in the same order.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Builds the pager, with one page kept alive on each side of the current one, and starts at
     * pos. The texts are applied by the loop after setupWithViewPager because the adapter defines
     * no page titles. Any exception is swallowed and leaves the pager half set up.
     */
    void setPager() {
        try {
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(pos);
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < photos.size(); i++) {
                tabLayout.getTabAt(i).setText(photos.get(i).getsCategory());
            }
            // Sends the Evolok section-tag call for the first page shown; later pages send it from
            // onPageSelected.
            EvolokHandling.evolokCall(PhotoGallery::evolokCallbackAfterSetPager, mContext, "", "", "", "", "", "", "", photos.get(pos).getsCategory(), "section_tags");

        } catch (Exception e) {
        }
    }

    /**
     * Inner class so getItem and getCount can read the activity's photos and from fields.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page index i gets the i-th photos entry; for example, index 2 passes the third entry's
         * URL and category, position 2, and "More" or "Menu" as the source.
         */
        @Override
        public Fragment getItem(int index) {
            PhotoFragment photo = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            bundle.putString("url", photos.get(index).getsUrl());
            bundle.putString("category", photos.get(index).getsCategory());
            if (from.equalsIgnoreCase("home")) {
                bundle.putString("source", "More");

            } else {
                bundle.putString("source", "Menu");
            }
            photo.setArguments(bundle);
            return photo;
        }

        @Override
        public int getCount() {
            // The adapter is only created after photos has been filled with at least one row, so
            // this size is at least 1.
            return photos.size();
        }
    }
}
