/*
 * Shows the stories bookmarked in the local database, inside the app's top bar, bottom navigation
 * and navigation drawer. onCreate binds the views, reads the "from" extra and loads the drawer
 * categories. Each onResume reads the bookmarks again, builds a new adapter and scroll listener,
 * and refreshes the saved-count badge. It sends a screen event only when
 * RESUME_FROM_ACTIVITY_AND_BACK is set, which onKeyUp does on back. Drawer taps go through
 * displayView, which picks the target screen by category key. The adapter's savedArticleData
 * callback passes a story to ShareContent.bookmarkFragment, then reloads the bookmarks and updates
 * the list.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.R;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.home.activity.HomePageActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.adapter.SavedArticlesAdapter;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the drawer listener and the adapter's listener. The scroll listener reads the List
 * field when a scroll happens, so it always sees the list last assigned by onResume or
 * savedArticleData.
 */
public class SavedArticles extends BaseActivity implements FragmentDrawer.FragmentDrawerListener, SavedArticlesAdapter.SavedArticleListener {
    private FragmentDrawer drawerFragment;
    TextView savedCount;
    ImageView ivAppHeader, back, bottomCatImage, epaper_top;
    LinearLayout home, epaper, menu, backLayout, yourSaves, noArticle, notification;
    TextviewRobotoRegular bottomCatText;
    DrawerLayout drawerLayout;
    LinearLayout search;
    private RecyclerView recyclerView;
    private SavedArticlesAdapter mAdapter;
    private RecyclerView.OnScrollListener scrollListener;
    private Context mContext = null;
    /**
     * Bookmarks most recently read from the database. The field name is the same as the type name,
     * so inside this class "List" refers to this field.
     */
    private List<ItemModelStory> List=new ArrayList<>();
    /**
     * Filled by getCategory. Drawer positions are used directly as indexes into this list.
     */
    ArrayList<CategoriesBean> drawerItemsList = null;
    /**
     * Caller tag from the intent. It is compared with "saved_tab" (back and home behaviour) and
     * "saved-articles" (screen label).
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = SavedArticles.this;
        getWindow();

        setContentView(R.layout.saved_articles);
        try {
            // getStringExtra returns null when extras exist but have no "from" key, which is why
            // later checks test from for null.
            if (getIntent() != null && getIntent().getExtras() != null) {
                from = getIntent().getStringExtra("from");
            }

        } catch (Exception ex) {
        }
        savedCount=(TextView)findViewById(R.id.savedCount);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        noArticle = (LinearLayout) findViewById(R.id.noArticle);
        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(view -> onSearchClicked(view));


        //setup top bar
        ivAppHeader = (ImageView) findViewById(R.id.ivAppHeader);
        // The header logo works as a shortcut to the home screen.
        ivAppHeader.setOnClickListener(view -> onAppHeaderClicked(view));
        back = (ImageView) findViewById(R.id.back);
        // The "back" slot shows a menu icon, and tapping its layout toggles the drawer instead of
        // going back.
        back.setBackgroundResource(R.drawable.menu_black);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(view -> onBackClicked(view));
        notification = (LinearLayout) findViewById(R.id.notification);
        // Only a stored value of "gone" (any case) hides the bell. The default "" and any other
        // value show it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        notification.setOnClickListener(view -> onNotificationClicked(view));


        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        home.setOnClickListener(view -> onHomeClicked(view));
        epaper.setOnClickListener(view -> onEpaperClicked(view));
        menu.setOnClickListener(view -> onMenuClicked(view));


        epaper_top = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);

        // The drawer is wired only when at least one category exists. Otherwise drawerLayout stays
        // null, so each later drawer call has to survive that.
        getCategory();
        if (drawerItemsList.size() > 0) {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerFragment = (FragmentDrawer)
                    getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            drawerFragment.setDrawerListener(this, drawerLayout);
        }

        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

        // The same login check runs again in onResume, so the label updates after the user logs in
        // or out on another screen.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
    }

    /**
     * Closes the drawer, then routes by position. Position 0 always goes home. Any other position
     * is matched by the item's key, case-insensitively, in the order written, and the first match
     * wins. For example, an item with key "audio" and url "x/#webview" reaches the webview branch
     * before the podcast branch. Any exception is swallowed, so a bad position does nothing.
     */
    private void displayView(int position) {
        try {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
            if (position == 0) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                // CLEAR_TOP makes an existing home instance come to the front with the screens
                // above it removed, rather than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "saved articles");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                // Opens a new instance of this same screen on top of the current one.
                if (drawerItemsList.get(position).getKey().equalsIgnoreCase("saved-articles")) {
                    Intent intent = new Intent(mContext, SavedArticles.class);
                    intent.putExtra("from", "saved-articles");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("photos")) {
                    Intent intent = new Intent(mContext, PhotoGallery.class);
                    intent.putExtra("from", "Menu");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("settings")) {
                    startActivity(new Intent(mContext, SettingsActivity.class));
                    overridePendingTransition(0, 0);
                } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("videos")) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("from", "Menu");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("notification-center")) {
                    Intent intent = new Intent(mContext, AlertsZone.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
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
                    Intent intent = new Intent(getApplicationContext(), WebPage.class);
                    intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                    intent.putExtra("category", drawerItemsList.get(position).getsCategory());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (drawerItemsList.get(position).getKey().trim().equalsIgnoreCase("podcasts") || drawerItemsList.get(position).getKey().trim().equalsIgnoreCase("audio")) {
                    Intent intent = new Intent(mContext, PodcastHome.class);
                    intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                    intent.putExtra("category", drawerItemsList.get(position).getsCategory());
                    intent.putExtra("from", "Menu");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    // This is the fallback for every other key. The key is sent as "category", and
                    // the item's category field is sent as "mainCategory".
                    Intent intent = new Intent(mContext, CategoryActivity.class);
                    intent.putExtra("category", drawerItemsList.get(position).getKey());
                    intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                    intent.putExtra("from", "Menu");
                    intent.putExtra("mainCategory", drawerItemsList.get(position).getsCategory());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDrawerCityItemSelected(View view, int position) {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        Intent intent = new Intent(mContext, CityActivity.class);
        intent.putExtra("itemPosition", position);
        intent.putExtra("from", "Menu");
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);

    }

    /**
     * Loads the drawer categories from the database and removes the first entry whose trimmed
     * category is "breaking". Because of the break, a second "breaking" entry would stay. The
     * break also means no index is read after the removal shifts the list. On an exception the
     * list keeps whatever value it had been given.
     */
    void getCategory() {
        try {
            drawerItemsList = new ArrayList<>();
            drawerItemsList = IEApplication.db.retriveCategory();
            for (int i = 0; i < drawerItemsList.size(); i++) {
                if ("breaking".equalsIgnoreCase(drawerItemsList.get(i).getsCategory().trim())) {
                    drawerItemsList.remove(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    public void onSearchClicked(View view){
        try {
            Intent i = new Intent(mContext, Search.class);
            startActivity(i);
            overridePendingTransition(0, 0);
            // The search tap is logged after the search screen has been started.
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab","Saved articles");
        }
        catch (Exception ex) {

        }
    }
    public void onAppHeaderClicked(View view){
        try {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);

        } catch (Exception ex) {
        }
    }

    /**
     * A missing drawer (drawerLayout null) throws here, and the catch absorbs it, so the tap does
     * nothing.
     */
    public void onBackClicked(View view){
        // this is handle menu
        // open the drawer layout
        try {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        } catch (Exception ex) {
        }
    }

    public void onNotificationClicked(View view){
        // The work for the bell is done in ShareContent.
        ShareContent.bottomNavigationNotification(mContext);
    }

    public void onHomeClicked(View view){
        // Turning off clickable ignores repeated taps until onResume turns it back on.
        if (home.isClickable()) {
            home.setClickable(false);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            try {
                // The screen finishes only when it was opened from the saved tab.
                if (from != null && from.equalsIgnoreCase("saved_tab")) {
                    finish();
                }
                overridePendingTransition(0, 0);
            } catch (Exception ex) {
            }
        }
    }
    public void onEpaperClicked(View view){
        try {

            // The e-paper flow lives entirely in ShareContent.
            ShareContent.ePaper(mContext);
        } catch (Exception ex) {

        }
    }
    public void onMenuClicked(View view){
        // Uses the same guard as home, so a double tap opens SettingsActivity only once before the
        // next onResume.
        if (menu.isClickable()) {
            menu.setClickable(false);
            startActivity(new Intent(mContext, SettingsActivity.class));
            overridePendingTransition(0, 0);
        }
    }

    /**
     * On back, starts home first when the screen came from the saved tab, so something is under
     * it. It always finishes this screen and raises the resume flag before passing the event to
     * the superclass.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if ((from != null) && (from.equalsIgnoreCase("saved_tab"))) {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            } catch (Exception ex) {
            }
            finish();
            overridePendingTransition(0, 0);

            try {
                // The flag is read at the end of onResume to decide whether to send a screen
                // event.
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ex) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        // Re-enables the buttons that were disabled on tap, because returning here means the
        // earlier navigation has finished.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try{
            // Checks for null because drawerLayout is only set when categories exist.
            if(drawerLayout!=null&&drawerLayout.isDrawerOpen(Gravity.LEFT))
            {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }catch (Exception e){

        }

            // Shows the bookmark count as text, so a count of 3 shows "3". A count of zero hides
            // the badge, and so does a failing query.
            try {
                if (IEApplication.db.getCount()>0) {
                    savedCount.setText(IEApplication.db.getCount() + "");
                    savedCount.setVisibility(View.VISIBLE);
                } else {
                    savedCount.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                savedCount.setVisibility(View.GONE);
            }

        try {
            // Reads the bookmarks again on every resume, so changes made on other screens show up.
            // A new adapter and layout manager are set each time.
            List = IEApplication.db.retriveAllBookmark("bookmark");

            if (List != null && !List.isEmpty()) {
                noArticle.setVisibility(View.GONE);


                mAdapter = new SavedArticlesAdapter(mContext, from,this);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
                mAdapter.setBookmarkList(List);
                // Removes the old listener before adding a new one, so after several resumes only
                // one listener reports scroll depth and visible items.
                if (scrollListener != null) {
                    recyclerView.removeOnScrollListener(scrollListener);
                }
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Util.ScrollingPercentageRecyclerView(mContext, recyclerView, "ARTICLE_DETAIL", "Saved articles");
                        Util.getAllVisibleItems(mContext, recyclerView, List);
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);

                try{
                    // Only the bookmark content type and tag are passed. Every other argument is
                    // empty, and the result callback does nothing.
                    EvolokHandling.evolokCall(SavedArticles::onEvolokResult, mContext, "", "", "", "", "", getString(R.string.content_type_bookmark), "", getString(R.string.content_type_bookmark), "bookmark_tags");
                }catch (Exception e){}

            } else {
                // Detaching the adapter clears the old rows before the empty view is shown.
                recyclerView.setAdapter(null);
                noArticle.setVisibility(View.VISIBLE);
            }
            if (List != null) {
                // The count is sent whenever the list is non-null, including 0 for an empty list.
                MoEngageTab.setMoEngageTapSavedClick(mContext, "SAVED_ARTICLES_CLICKED", List.size());
            }
        }
        catch (Exception e){}


        // Sends the screen event only after a back press set the flag. The flag is then always
        // cleared, so the event is not sent again on later resumes. Arriving from the drawer's
        // "saved-articles" entry reports "Menu" with "Your Saves". Any other origin reports "Your
        // Saves".
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                if("saved-articles".equalsIgnoreCase(from))
                {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "Your Saves", null, null);
                }else {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Your Saves", null, null, null);
                }

            } catch (Exception ex) {
            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
    }

    /**
     * Callback given to the Evolok call. The result is ignored.
     */
    static void onEvolokResult(boolean status, JsonElement referenceId) {

    }


    /**
     * Called by the adapter for a story. All fields are forwarded unchanged to
     * ShareContent.bookmarkFragment, then the bookmark list is read again.
     */
    @Override
    public void savedArticleData(String headlines, String imageUrl, String news_url, String catUrl, String pubDate, String shareImage,
                                 String fromFlag, String fromDeepLink, String podcastUrl, String dayNight, ImageView share, Context context, String twitterText, String storyId, String titleSlug, String startDate, String endDate, String wpPostId, String format, String content, String articleCategory, String imageCaption, String sponsoredImage, String sponsoredBrandId, String sponsoredIframeCode, String epaperShareimage, String bigImage, String description, String authorImage, String BylineSlug, String primaryTopicStories, String isPremium, String isPaywall, String articleSection, String openInBrowser) {

        ShareContent.bookmarkFragment(headlines, imageUrl, news_url, catUrl, pubDate, shareImage, fromFlag, fromDeepLink, podcastUrl, dayNight, share, context, twitterText, storyId, titleSlug, startDate, endDate, wpPostId, format, content, articleCategory, imageCaption, sponsoredImage, sponsoredBrandId, sponsoredIframeCode, epaperShareimage, bigImage, description, authorImage, BylineSlug, primaryTopicStories, isPremium, isPaywall, articleSection, openInBrowser);


        List = IEApplication.db.retriveAllBookmark("bookmark");

        // The view switches to the empty state when the reload returns nothing.
        if (List != null && !List.isEmpty()) {
            noArticle.setVisibility(View.GONE);
        } else {
            recyclerView.setAdapter(null);
            noArticle.setVisibility(View.VISIBLE);
        }

        // mAdapter is the one onResume created. It also receives the new list when it has just
        // been detached from the view.
        mAdapter.setBookmarkList(List);
    }

}
