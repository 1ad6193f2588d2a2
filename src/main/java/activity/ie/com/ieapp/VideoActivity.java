/*
 * Shows video categories as swipeable tabs. onCreate wires the bottom navigation, loads the
 * "videos" rows from the app database into videos, adds one tab per row and calls setPager, which
 * builds a TabsPagerAdapter that makes a VideoFragment for each category. Tabs and pages follow
 * each other, and each page change sends the category to EvolokHandling and to screen analytics.
 * Five bottom buttons write a target into the "pref_follow_redirection" preference and finish;
 * onResume reads that preference and finishes again when it holds a target. The fields pos, videos
 * and from are shared by the page listener, the adapter and onResume.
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
import com.ie.bean.CategoriesBean;
import com.ie.bean.ItemModelStory;
import com.ie.fragments.VideoFragment;
import com.ie.utility.Constants;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity
implements TabLayout.OnTabSelectedListener{
    DrawerLayout drawerLayout;
    Context mContext = null;
    ArrayList<CategoriesBean>category = null;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    ProgressBar progressBar;
    LinearLayout home,yourSaves,myAuthor,notification,menu,menuLayout,search,epaper,bottom_navigation_bar;
    TextView savedCount;
    private TabLayout tabLayout;
    private RelativeLayout adView;
    ImageView epaper_top;

    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    /**
     * Index of the current page, 0 at start. onPageSelected updates it; setPager and onResume read
     * it to pick the category from videos.
     */
    int pos = 0;
    ArrayList<ItemModelStory> list = null;
    /**
     * Stays null unless the database returns at least one "videos" row, in which case no tabs or
     * adapter are created.
     */
    ArrayList<CategoriesBean> videos = null;
    /**
     * Copied from the "from" intent extra. "home" (any case) makes "More" the analytics and
     * fragment source; any other value makes it "Menu".
     */
    String from = "";

    /**
     * Fills category from the database and removes the first entry whose trimmed name equals
     * "breaking", ignoring case. The break stops after one removal, so the index shift caused by
     * remove never matters. Any exception is swallowed, leaving category as it was when the
     * failure happened.
     */
    void getCategory()
    {
        try{
            category = new ArrayList<>();
            category  = IEApplication.db.retriveCategory();
            for(int i=0;i<category.size();i++) {
                if("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())){
                    category.remove(i);
                    break;
                }
            }
        }catch (Exception e)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.video_activity);

        if(getIntent().getExtras()!= null)
        {
            from = getIntent().getStringExtra("from");
        }

        bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        notification = (LinearLayout) findViewById(R.id.notification);
        // A missing key reads as "", so the notification button is hidden only when the stored
        // value is "gone".
        String visibility = SharedPrefManager.read("isNotificationVisible","");
        if(visibility.equalsIgnoreCase("gone")){
            notification.setVisibility(View.GONE);
        }else{
            notification.setVisibility(View.VISIBLE);
        }


        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        myAuthor = (LinearLayout) findViewById(R.id.myAuthor);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        savedCount = findViewById(R.id.savedCount);

        // When the stored author list is larger than Constants.AUTHORS_LISTING_SIZE, the author
        // button replaces the saves button. Otherwise the saves button shows a badge with the
        // database count.
        if((IEApplication.db.retriveAll("authors_listing")!=null) &&  IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {

            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);

        } else {

            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);

            try {

                // The badge appears only for a positive count; any database error hides it instead
                // of failing onCreate.
                if (IEApplication.db.getCount() > 0) {
                    savedCount.setText(IEApplication.db.getCount() + "");
                    savedCount.setVisibility(View.VISIBLE);
                } else {
                    savedCount.setVisibility(View.GONE);
                }

            } catch (Exception ex){
                savedCount.setVisibility(View.GONE);
            }
        }
        epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);
        myAuthor.setOnClickListener(view -> {

            // Turning clickable off blocks a second MyNews launch from a quick double tap.
            // onResume turns it back on. The analytics event is sent on every tap, even when the
            // launch is blocked.
            if (myAuthor.isClickable()) {
                myAuthor.setClickable(false);
                Intent intent = new Intent(mContext, MyNews.class);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
            MoEngageTab.setMoEngageTapOneAttribute(mContext,"AUTHOR_CLICKED","current_tab","Videos");
        });
        home.setOnClickListener(v -> {
            // Stores "home" as the redirection and closes this screen, leaving it to the screen
            // below to act on the stored value.
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            MoEngageTab.setMoEngageTapOneAttribute(mContext,"HOME","current_tab","Videos");
        });
        epaper.setOnClickListener(view -> {
            try{
                ShareContent.ePaper(mContext);
            }catch (Exception ignore){}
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
            MoEngageTab.setMoEngageTapOneAttribute(mContext,"BOTTOM_MENU_SETTINGS","current_tab","Videos");
        });

        menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
        search = (LinearLayout) findViewById(R.id.search);

        menuLayout.setOnClickListener(v -> {
            // Clears the redirection so nothing is forwarded, then sets
            // RESUME_FROM_ACTIVITY_AND_BACK before finishing, as the back key does.
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

            try{
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception ex){

            }
        });
        search.setOnClickListener(v -> {
            try{
                Intent intent = new Intent(mContext,Search.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
                MoEngageTab.setMoEngageTapOneAttribute(mContext,"SEARCH_CLICKED","current_tab","Videos");
            }catch (Exception exp)
            {

            }
        });
        getCategory();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);


        // The bottom label reads "settings" for a logged-in user and "login" otherwise; onResume
        // repeats this so a login made elsewhere shows on return.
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
            public void onPageSelected(int position) {
                // Stores the new index first, because the Evolok and analytics calls below both
                // read videos.get(pos). If videos is null or the index is out of range, the
                // exception is swallowed and nothing is sent.
                pos = position;
                try{
                    EvolokHandling.evolokCall((isSuccess, errorMessage) -> {

                    }, mContext, "", "", "", "", "", "", "", videos.get(pos).getsCategory(), "section_tags");
                }catch (Exception exp)
                {

                }
                try{

                    if(videos != null)
                    {
                        if(from.equalsIgnoreCase("home"))
                        {
                            Util.getInstance().sendScreensGAFirebase(mContext, "More", "Videos", videos.get(pos).getsCategory(), null);
                        }
                        else {
                            Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "Videos", videos.get(pos).getsCategory(), null);
                        }

                    }
                }catch (Exception ex){

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The database is queried twice. Tabs, the tab listener and the pager are set up only when
        // at least one row comes back, so with no rows the screen has navigation but no tabs.
        if(IEApplication.db.retriveCities("videos").size() > 0) {
            videos = IEApplication.db.retriveCities("videos");
            // Adding Tabs
            for (int i = 0; i < videos.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(videos.get(i).getsCategory()));
            }
            try {
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                // Registering this activity makes a tab tap move the pager through onTabSelected,
                // while onPageSelected covers swipes.
                tabLayout.addOnTabSelectedListener(this);
            }catch (Exception exception){
            }

            setPager();
            }
        }



    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On back key release the redirection is cleared, the screen finishes and the resume flag
        // is set. The key event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try{
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception ex){

            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Restores clickability, undoing the guard that the author button sets before it launches
        // a screen.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        myAuthor.setClickable(true);

        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));

        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        try{
            if(drawerLayout != null)
            {
                if(drawerLayout.isDrawerOpen(Gravity.LEFT))
                {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        }catch (Exception ignore){}



        // Analytics for the current page are sent again only when RESUME_FROM_ACTIVITY_AND_BACK is
        // set. The flag is cleared right after, so an ordinary resume sends nothing.
        if(RESUME_FROM_ACTIVITY_AND_BACK)
        {
            try{

                if(videos != null)
                {
                    if(from.equalsIgnoreCase("home"))
                    {
                        Util.getInstance().sendScreensGAFirebase(mContext, "More", "Videos", videos.get(pos).getsCategory(), null);
                    }
                    else {
                        Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "Videos", videos.get(pos).getsCategory(), null);
                    }

                }

            }catch (Exception ex){

            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK= false;
        super.onResume();

        // A target stored by a screen opened from here is forwarded by finishing this one too. For
        // example, a stored "bookmark" is written back unchanged and this screen closes, so the
        // screen below still reads "bookmark". An empty or unknown value keeps this screen open.
        String Redirection = SharedPrefManager.read("pref_follow_redirection", "");
        if(Redirection.equalsIgnoreCase("home")){

            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }else if (Redirection.equalsIgnoreCase("bookmark")){

            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }else if (Redirection.equalsIgnoreCase("notification")){

            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }else if (Redirection.equalsIgnoreCase("settings")){

            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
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
     * Supplies one page per entry in videos, in list order, so page index i matches tab i and
     * videos.get(i).
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Each page gets a new VideoFragment with its index, the category's URL and name, and
            // the "More" or "Menu" source taken from from. The pager then manages these fragments
            // through the support FragmentManager.
            VideoFragment frag = new VideoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            bundle.putString("url", videos.get(index).getsUrl());
            bundle.putString("category", videos.get(index).getsCategory());
            if(from.equalsIgnoreCase("home"))
            {
                bundle.putString("source", "More");
            }
            else {
                bundle.putString("source", "Menu");
            }

            frag.setArguments(bundle);
            return frag;
        }


        /**
         * videos is non-null here because setPager is called only after videos has been loaded
         * with at least one row.
         */
        @Override
        public int getCount() {
            // get item count - equal to number of tabs
            return videos.size();
        }

    }

    /**
     * The isShown check starts the slide-up only when the bar is not already visible, so repeated
     * calls do not replay the animation; hideBottomBar does the same in reverse.
     */
    public void showBottomBar()
    {
        if(!bottom_navigation_bar.isShown())
        {
            Util.slideUp(bottom_navigation_bar);
        }
    }

    public void hideBottomBar()
    {
        if(bottom_navigation_bar.isShown())
        {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    void setPager()
    {
        try{
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            // Keeps one page on each side of the current one alive, so a neighbouring video page
            // is built before the user swipes to it.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(pos);

            // setupWithViewPager rebuilds the tabs from the adapter. TabsPagerAdapter does not
            // override getPageTitle, so the loop below puts the category names back.
            tabLayout.setupWithViewPager(viewPager);


            for (int i = 0; i < videos.size(); i++) {
                tabLayout.getTabAt(i).setText(videos.get(i).getsCategory());
            }

            // Sends the starting page's category to EvolokHandling, since the page listener
            // handles only later page changes. Any failure in this method, such as an empty list,
            // is swallowed and leaves the pager as far as it was set up.
            EvolokHandling.evolokCall((isSuccess, errorMessage) -> {

            }, mContext, "", "", "", "", "", "", "", videos.get(pos).getsCategory(), "section_tags");
        }catch (Exception e)
        {

        }
    }
}
