/*
 * Shows a photo gallery screen: one tab per photo category read from the local database under
 * "photos", each tab backed by a PhotoFragment inside a ViewPager. The bottom navigation buttons
 * open no screen themselves; they write a target into the "pref_follow_redirection" preference and
 * finish, and onResume finishes again while a target is pending, so stacked screens unwind in
 * turn. Selecting a page updates pos, then makes an Evolok call and sends a screen event whose
 * source is "More" when the launching "from" extra is "home" and "Menu" otherwise. A saved-items
 * badge is filled either from the database count or from a counter kept in preferences.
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
import com.lanrinia.android.home.fragment.PhotoFragment;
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

/**
 * Implements the tab listener so that tapping a tab moves the pager; the pager's own page listener
 * handles the reverse direction.
 */
public class PhotoGallery extends BaseActivity implements TabLayout.OnTabSelectedListener {
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    private Context mContext = null;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private TabLayout tabLayout;
    LinearLayout menuLayout, bottom_navigation_bar, yourSaves, myAuthor,epaper;
    ProgressBar progressBar;
    DrawerLayout drawerLayout;
    LinearLayout search;
    LinearLayout notification;
    ArrayList<CategoriesBean> category = null;
    TextView savedCount;
    LinearLayout home,menu;
    /**
     * Index of the page currently shown. onPageSelected writes it, and setPager, the analytics
     * calls and onResume read it. It starts at 0, so the first category is reported until the user
     * swipes.
     */
    int pos = 0;
    ArrayList<ItemModelStory> list = null;
  private RelativeLayout adView;
    /**
     * Photo categories from the database. They stay null when the "photos" query returns no rows,
     * and in that case neither tabs nor the adapter are created.
     */
    ArrayList<CategoriesBean> photos = null;
    /**
     * Launch source; it stays "" when the intent carries no extras, which makes every source check
     * fall through to "Menu".
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The fullscreen flag is set before setContentView, so the status bar is hidden from the
        // first layout pass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_gallery);
        if (getIntent().getExtras() != null) {
            from = getIntent().getStringExtra("from");
        }
        MoEngageTab.sendMoEngageEventWithTwoAttribute(this,
                "Lisiting_pages",
                "Section","Photos","Place",from);
        bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
        search = (LinearLayout) findViewById(R.id.search);
        savedCount =  findViewById(R.id.savedCount);
        // This returns to the previous screen with no redirection pending. Clearing the preference
        // keeps this screen and the one below from finishing again in onResume, and the flag marks
        // the return as coming back from an activity.
        menuLayout.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try{
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception e){

            }
        });
        search.setOnClickListener(v -> {
            startActivity(new Intent(mContext, Search.class));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Photo gallery");
            } catch (Exception e) {
            }
        });
        notification = (LinearLayout) findViewById(R.id.notification);
        // The bell is hidden only when the stored value equals "gone", ignoring case. Any other
        // value, including the "" default, shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")){
            notification.setVisibility(View.GONE);
        }
        else {
            notification.setVisibility(View.VISIBLE);
        }
        home =  findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        myAuthor = (LinearLayout) findViewById(R.id.myAuthor);
        epaper =  (LinearLayout)findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        // When more authors are stored than Constants.AUTHORS_LISTING_SIZE, the slot shows My
        // Author instead of Saves. The badge is filled only on the Saves branch, and the empty
        // action means the count is displayed but not changed.
        if (IEApplication.db.retriveAll("authors_listing") != null &&
                IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE.intValue()){
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        }
        else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
            setSavedCount("");
        }
        ImageView epaper_image = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext,epaper_image);
        myAuthor.setOnClickListener(v -> {
            // Making the button unclickable blocks a double tap from starting MyNews twice.
            // onResume makes it clickable again when the user comes back.
            if (myAuthor.isClickable()) {
            myAuthor.setClickable(false);
            startActivity(new Intent(PhotoGallery.this.getApplicationContext(), MyNews.class));
            overridePendingTransition(0, 0);
            }
        });
        // Each bottom-bar target writes its own keyword and finishes. The screen underneath reads
        // the keyword on resume, and this class repeats the same handling in onResume.
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        epaper.setOnClickListener(v ->
        {
            try {
                ShareContent.ePaper(mContext);

            } catch (Exception e) {
            }
        });
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });

        getCategory();
        drawerLayout = findViewById(R.id.drawer_layout);
        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

        // The label reads Settings for a logged-in user and Login otherwise. onResume repeats this
        // check because login state can change on another screen.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else bottomCatText.setText(getString(R.string.bottom_navigation_login));

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        adView = (RelativeLayout) findViewById(R.id.adView);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // pos is saved first because both calls below index photos with it. Any failure,
                // such as photos being null, is caught so that a swipe can never crash the screen.
                pos = position;
                try {
                    EvolokHandling.evolokCall((status, response) -> {
                    }, mContext, "", "", "", "", "", "", "", photos.get(pos).getsCategory(), "section_tags");
                } catch (Exception e) {
                }
                try {
                    if (photos != null){
                        if (from.equalsIgnoreCase("home")) {
                            Util.getInstance().sendScreensGAFirebase(mContext, "More", "Photos", photos.get(pos).getsCategory(), null);
                        }
                        else Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "Photos", photos.get(pos).getsCategory(), null);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tabs are added and setPager is called only when the "photos" query has rows, so photos
        // is non-null whenever the adapter exists.
        if (IEApplication.db.retriveCities("photos").size() > 0) {
            photos = IEApplication.db.retriveCities("photos");
            for (int i = 0; i < photos.size(); i++)
                tabLayout.addTab(tabLayout.newTab().setText(photos.get(i).getsCategory()));

            try {
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabLayout.addOnTabSelectedListener(this);
            } catch (Exception e) {
            }
            setPager();
        }
    }

    /**
     * The bar slides down only while it is on screen and slides up only while hidden, so repeated
     * calls do not re-run the animation.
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
     * Runs only after photos is filled. setupWithViewPager rebuilds the tabs from the adapter,
     * which supplies no page titles, so the loop sets each title again from photos. An offscreen
     * limit of 1 keeps one neighbouring fragment on each side alive. The final Evolok call reports
     * the starting category, because onPageSelected is not fired for the initial item.
     */
    void setPager() {
        try{
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(pos);
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < photos.size(); i++) {
                tabLayout.getTabAt(i).setText(photos.get(i).getsCategory());
            }
            EvolokHandling.evolokCall((status, response) -> {
            }, mContext, "", "", "", "", "", "", "", photos.get(pos).getsCategory(), "section_tags");
        } catch (Exception e){

        }

    }

    /**
     * Loads every category and drops only the first one whose trimmed name equals "breaking",
     * ignoring case, then returns right away. A later duplicate would stay, and an exception
     * leaves the list as far as it got.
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
        } catch (Exception e) {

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

    /**
     * getItem creates a fresh PhotoFragment for each index and does not reuse one. Its arguments
     * carry the position, the category's URL and name, and the source "More" or "Menu". getCount
     * ties the number of pages to photos, so the tabs and pages stay aligned.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int index) {

            Fragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            bundle.putString("url", photos.get(index).getsUrl());
            bundle.putString("category", photos.get(index).getsCategory());
            if (from.equalsIgnoreCase("home")) bundle.putString("source", "More");
            else bundle.putString("source", "Menu");
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

    }

    @Override
    public void onResume() {
        // These re-enable buttons that a click may have made unclickable before leaving the
        // screen.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        myAuthor.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else bottomCatText.setText(getString(R.string.bottom_navigation_login));
        try {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }

        } catch (Exception e) {

        }

        // The screen event is re-sent only when the flag shows a return to this screen. It is then
        // cleared before super.onResume, so a later resume does not count the screen a second
        // time.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                if (photos != null){
                    if (from.equalsIgnoreCase("home")) Util.getInstance().sendScreensGAFirebase(mContext, "More", "Photos", photos.get(pos).getsCategory(), null);
                    else Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "Photos", photos.get(pos).getsCategory(), null);
                }
            } catch (Exception e) {

            }
        }

        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
        // A pending bottom-bar redirection closes this screen so the previous one can handle it
        String navigateFrom = SharedPrefManager.read("pref_follow_redirection","");
        // Writing the same keyword back keeps it pending for the next screen down. For example, a
        // pending "bookmark" finishes this screen, and the one beneath sees "bookmark" in turn.
        // Any other value, including "", leaves this screen open.
        if (navigateFrom.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection","home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }else if (navigateFrom.equalsIgnoreCase("bookmark")){
            SharedPrefManager.write("pref_follow_redirection","bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }else if (navigateFrom.equalsIgnoreCase("notification")){
            SharedPrefManager.write("pref_follow_redirection","notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }else if (navigateFrom.equalsIgnoreCase("settings")){
            SharedPrefManager.write("pref_follow_redirection","settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back behaves like the menu button: it clears any pending redirection, finishes with the
        // slide animation and sets the return flag. It still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection","");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try{
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception e){

            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * With "stopLoadNextApi" at its default "YES", the badge shows the database count and is
     * hidden at 0. Otherwise a counter stored as a string in preferences is used. For example, a
     * stored "3" with "inserted" becomes 4, is saved and is shown. A stored "1" with "removed"
     * becomes 0, is saved and hides the badge. Any other action shows the stored value unchanged.
     */
    public void setSavedCount(String action) {
        if (SharedPrefManager.read("stopLoadNextApi","YES").equals("YES")){
            if (IEApplication.db.getCount() > 0 ){
                savedCount.setText(""+IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            }
            else {
                savedCount.setVisibility(View.GONE);
            }
        }else {
            int i = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API,"0"));
            if (action.equals("inserted")){
                ++i;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(i));
            }else if (action.equals("removed")){
                --i;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(i));
            }
            if(i > 0 ){
                savedCount.setText(""+i);
                savedCount.setVisibility(View.VISIBLE);
            }
            else {
                savedCount.setVisibility(View.GONE);
            }
        }
    }
}
