/*
 * Hosts the video section: a full-screen activity with a tab strip and pager of video categories
 * read from IEApplication.db, plus a bottom navigation bar. onCreate wires the bar's buttons, most
 * of which write a target into the pref_follow_redirection preference and finish. It builds the
 * tabs and pages only when stored video categories exist. Each page is a VideoFragment given its
 * category's url and name. Page changes and returns to the screen send analytics for the category
 * at pos. onResume finishes the screen again whenever a known redirection target is still set when
 * it resumes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.fragment.VideoFragment;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private Context mContext = null;

    ArrayList<CategoriesBean> category = null;
    /**
     * Index of the current page. It starts at 0, is updated on each page selection and opens the
     * pager in setPager. Every Evolok and analytics call reads the category at this index.
     */
    int pos = 0;
    ArrayList<ItemModelStory> list = null;
    LinearLayout notification, home, yourSaves, menu, myAuthor;
    LinearLayout epaper;
    ImageView epaper_top;
    TextView savedCount;
    LinearLayout menuLayout, search;
    DrawerLayout drawerLayout;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    /**
     * Video categories from retriveCities("videos"). It stays null when none are stored, and then
     * no tabs or pager adapter are set up.
     */
    ArrayList<CategoriesBean> videos = null;
    /**
     * Caller tag from the intent. "home", in any case, makes the analytics place and each page's
     * source "More"; any other value gives "Menu".
     */
    String from = "";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private RelativeLayout adView;
    ProgressBar progressBar;
    LinearLayout bottom_navigation_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_activity);
        if (getIntent().getExtras() != null) {
            // Read only when the intent has extras; without them from stays empty and counts as
            // not home.
            from = getIntent().getStringExtra("from");
        }
        bottom_navigation_bar = findViewById(R.id.bottom_navigation_bar);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        MoEngageTab.sendMoEngageEventWithTwoAttribute(VideoActivity.this, "Lisiting_pages",
                "Section", "Videos", "Place", from);
        notification = (LinearLayout) findViewById(R.id.notification);
        // The notification button hides only when the stored flag equals "gone" ignoring case; a
        // missing flag reads as empty and shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        myAuthor = (LinearLayout) findViewById(R.id.myAuthor);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        savedCount = (TextView) findViewById(R.id.savedCount);
        // With more stored authors than Constants.AUTHORS_LISTING_SIZE, the author button replaces
        // the saves button. Only the saves path refreshes the saved-count badge.
        if (IEApplication.db.retriveAll("authors_listing") != null
                && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        } else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
            setSavedCount("");
        }
        epaper_top = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);
        // Clickability is switched off on the first tap, so a quick second tap cannot open MyNews
        // twice; onResume switches it back on. The analytics event is still sent on every tap.
        myAuthor.setOnClickListener(v -> {
            if (myAuthor.isClickable()) {
                myAuthor.setClickable(false);
                startActivity(new Intent(mContext, MyNews.class));
                overridePendingTransition(0, 0);
            }
            MoEngageTab.setMoEngageTapOneAttribute(VideoActivity.this,
                    "AUTHOR_CLICKED", "current_tab", "Videos");
        });

        // Bottom-bar buttons record their target in pref_follow_redirection and finish, leaving
        // that target set after this screen closes.
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            MoEngageTab.setMoEngageTapOneAttribute(VideoActivity.this,
                    "HOME", "current_tab", "Videos");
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
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            MoEngageTab.setMoEngageTapOneAttribute(VideoActivity.this,
                    "BOTTOM_MENU_SETTINGS", "current_tab", "Videos");
        });
        menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
        search = (LinearLayout) findViewById(R.id.search);
        // Clears the redirection target, so a later onResume finds nothing to act on, then raises
        // the inherited RESUME_FROM_ACTIVITY_AND_BACK flag.
        menuLayout.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ignored) {
            }
        });

        search.setOnClickListener(v -> {
            try {
                startActivity(new Intent(mContext, Search.class));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                MoEngageTab.setMoEngageTapOneAttribute(VideoActivity.this,
                        "SEARCH_CLICKED", "current_tab", "Videos");
            } catch (Exception ignored) {
            }
        });
        // Runs before the pager is built. The category list it fills is not what the tabs use;
        // they come from videos.
        getCategory();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

        // The label reads as settings for a logged-in user and as login otherwise. onResume
        // repeats this, so a login made elsewhere shows on return.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        adView = (RelativeLayout) findViewById(R.id.adView);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // pos is updated first because the Evolok and analytics calls below read the
                // category at it. A null videos list or a bad index is swallowed by the catches.
                pos = position;
                try {
              EvolokHandling.evolokCall((status, response) -> {
              },mContext,"","","",
                      "","","",
                      "",videos.get(pos).getsCategory(), "section_tags");
            } catch (Exception ignored){}

                try {
                    if (videos != null){
                        if (from.equalsIgnoreCase("home")){
                            Util.getInstance().sendScreensGAFirebase(mContext,
                                    "More", "Videos", videos.get(pos).getsCategory(), null);
                        } else {
                            Util.getInstance().sendScreensGAFirebase(mContext,
                                    "Menu", "Videos", videos.get(pos).getsCategory(), null);
                        }
                    }
                } catch (Exception ignored){
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With no stored video categories the screen keeps an empty tab strip and no pager
        // adapter.
        if (IEApplication.db.retriveCities("videos").size() > 0) {
            videos = IEApplication.db.retriveCities("videos");
            for (int i = 0; i < videos.size(); i++)
                tabLayout.addTab(tabLayout.newTab().setText(videos.get(i).getsCategory()));
            try {
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                // This activity's onTabSelected moves the pager to the tapped tab.
                tabLayout.addOnTabSelectedListener(this);
            } catch (Exception ignored) {
            }
            setPager();
        }
    }

    /**
     * Slides the bar down only while it is shown, so repeated scroll events do not replay the
     * animation.
     */
    public void hideBottomBar() {
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    /**
     * The mirror of hideBottomBar: slides the bar up only while it is hidden.
     */
    public void showBottomBar() {
        if (!bottom_navigation_bar.isShown()) {
            Util.slideUp(bottom_navigation_bar);
        }
    }

    /**
     * Builds the pager for videos, keeps one page on each side alive, and opens it at pos.
     * setupWithViewPager rebuilds the tabs from the adapter's page titles, which TabsPagerAdapter
     * does not supply, so the category names are written onto the tabs again afterwards. The
     * Evolok call reports the category at pos for the page shown first. Any exception is
     * swallowed, which can leave the pager only partly set up.
     */
    void setPager() {
        try {
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(pos);
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < videos.size(); i++)
                tabLayout.getTabAt(i).setText(videos.get(i).getsCategory());


            EvolokHandling.evolokCall((status, response) -> {
            },mContext,"","","",
                    "","","","",
                    videos.get(pos).getsCategory(), "section_tags");
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads all categories and drops the first one whose trimmed name is "breaking", ignoring
     * case. The loop stops right after the removal, so indexes never shift under it and any later
     * duplicate stays. An exception leaves category holding whatever was assigned last.
     */
    void getCategory() {
        try {
            category = new ArrayList<>();
            category = IEApplication.db.retriveCategory();
            for (int i = 0; i < category.size(); i++) {
                if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                    category.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Supplies one VideoFragment per entry of videos, created on demand. getCount needs videos to
     * be non-null, and setPager, which creates this adapter, is only called once videos is set.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Arguments carry the page index, the category's url and name, and a source of "More"
            // when opened from home, or "Menu" otherwise.
            VideoFragment tabFragment = new VideoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position",index);
            bundle.putString("url",videos.get(index).getsUrl());
            bundle.putString("category",videos.get(index).getsCategory());
            if (from.equalsIgnoreCase("home")){
                bundle.putString("source","More");
            } else {
                bundle.putString("source","Menu");
            }
            tabFragment.setArguments(bundle);
            return tabFragment;
        }

        @Override
        public int getCount() {
            return videos.size();
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with a tapped tab; together with setupWithViewPager this links
        // both directions.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key acts like the menu-layout button: it clears any redirection, closes the
        // screen and raises RESUME_FROM_ACTIVITY_AND_BACK. super.onKeyUp still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ignored) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Buttons are made clickable again here because a tap on myAuthor disables that button
        // before it opens MyNews.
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
            // Any open left drawer is closed on return. drawerLayout is checked for null, and
            // errors are ignored.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT))
                drawerLayout.closeDrawer(Gravity.LEFT);
        } catch (Exception e) {
        }

        // When the flag is raised, analytics for the current tab is sent again. The flag is then
        // cleared, so it fires once for each return.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try{
            if (videos != null){
                if (from.equalsIgnoreCase("home")){
                    Util.getInstance().sendScreensGAFirebase(mContext,
                            "More", "Videos", videos.get(pos).getsCategory(), null);
                } else {
                    Util.getInstance().sendScreensGAFirebase(mContext,
                            "Menu", "Videos", videos.get(pos).getsCategory(), null);
                }
            }
            }catch (Exception ignored){}
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
        // A pending bottom-bar redirection closes this screen so the caller can handle it
        String rUrl = SharedPrefManager.read("pref_follow_redirection", "");
        // Each known target is written back unchanged before finishing, so it is still set after
        // this screen closes. An empty or unknown value leaves the screen open.
        if (rUrl.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (rUrl.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (rUrl.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (rUrl.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Updates the saved-count badge. When stopLoadNextApi is "YES", its default, the count is the
     * local database count. Otherwise it is the stored API count, moved by one for "inserted" or
     * "removed" and saved back. For example, a stored "3" with "removed" writes and shows 2, while
     * onCreate passes "", which only displays the stored count. A count of 0 or less hides the
     * badge.
     */
    public void setSavedCount(String from) {
        int count = 0;
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (from.equals("inserted")) {
                count++;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (from.equals("removed")) {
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
