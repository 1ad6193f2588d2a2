/*
 * Builds the audio landing screen, which has a priority section, a recently updated section and a
 * popular shows strip, along with bottom navigation and ad slots. onCreate binds every view in
 * getIds and reads the audio feed URL in getCategory. It then uses the stored version name and the
 * cached podcast rows to decide between drawing from the local database, fetching from the
 * network, or both. Every render goes through setPager, which reads the database again and
 * rebuilds all three sections, so it can safely run once for the cache and again after a fetch.
 * Navigation away works by writing a redirection key to shared preferences and finishing; onResume
 * reads that same key and finishes again while it is set.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansBold;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;

/**
 * Activity for the audio home. It reads its content from IEApplication.db and never from parsed
 * responses directly, so a network fetch only becomes visible once the parser has written to that
 * database and setPager runs again.
 */
public class PodcastHome extends BaseActivity {

    /**
     * Set to this in onCreate and used as the Context for intents, Glide, the database helpers and
     * inflation.
     */
    private Context mContext = null;
    /**
     * Bottom and top navigation containers, bound in getIds; search and menuLayout get their click
     * listeners in onCreate, not in getIds.
     */
    LinearLayout  myAuthor, search,notification, yourSaves, home, epaper, menu, menuLayout;
    ImageView epaper_top;
    ArrayList<CategoriesBean> drawerList = null;
    /**
     * Category key passed to getJsonData; url starts empty and is filled by getCategory with the
     * link of the drawer category named Audio.
     */
    String category = "podcast_home";
    String url = "";
    TextView savedCount;
    TextviewGraphic menuText;

    DrawerLayout drawerLayout;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    ProgressBar progressBar;
    /**
     * Background loader instance that onStop cancels when it is set.
     */
    PodcastData podcastData;
    LinearLayout imgViewHolder;
    TextviewGraphic popularShows, recentlyUpdated;
    LinearLayout viewAllShows, layoutPriority, layoutRecently, layoutPopular;
    RelativeLayout layoutAllshow, layoutAllepisodes;

    /**
     * The seven numbered card, image, title, date and share views form fixed slots: 1 to 3 show
     * the first three priority episodes and 4 to 7 show the first four recently updated episodes.
     */
    CardView cardView1, cardView2, cardView3, cardView4, cardView5, cardView6, cardView7;
    /**
     * Episode and section-header lists, all reloaded from the database on every setPager call;
     * click handlers read these fields when tapped, so they always see the latest load.
     */
    ArrayList<PodcastBean> priorityList;
    ArrayList<PodcastBean> recentlyList;
    ArrayList<PodcastCategory> priorityCategoryList;
    ArrayList<PodcastCategory> recentlyUpdatedList;
    ArrayList<PodcastCategory> allshowsList;
    ArrayList<PodcastCategory> allepisodesList;
    ArrayList<PodcastCategory> popularshowsList;
    ArrayList<PodcastCategory> popularList;
    LinearLayout share1, share2, share3, share4, share5, share6, share7;
    TextViewOpenSansBold allShows, allEpisodes;
    ImageView image1, image2, image3, image4, image5, image6, image7;
    TextviewGraphic textView1, textView2, textView3, textView4, textView5, textView6, textView7;
    TextviewRobotoCondensed date1, date2, date3, date4, date5, date6, date7;
    AdViewBanner adViewTopSticky, adViewBottomSticky;
    AdViewMediumRectangle adViewFirstMediumRectangle, adViewSecondMediumRectangle;
    /**
     * Source screen taken from the launching intent's "from" extra; it is forwarded to child
     * screens as "source" and picks the screen-event label in onResume.
     */
    String from = "";

    /**
     * Setup order matters: getIds must bind search and menuLayout before their listeners are set
     * below, and getCategory must fill url before any getJsonData call reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.podcast_home);
        getIds();
        // Without a matching Audio category, url stays empty and is still passed to the parser.
        getCategory();

        // Opens search, then records a tap attribute tagged "Audio home"; a failure in the
        // tracking call is swallowed so navigation is not affected.
        search.setOnClickListener(v -> {
            startActivity(new Intent(mContext, Search.class));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Audio home");
            } catch (Exception ex) {

            }
        });
        //back button click
        menuLayout.setOnClickListener(v -> {
            // Clears any pending redirection so the screen underneath does not react to a stale
            // value, then closes this screen and sets the return flag used by screen tracking.
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        });

        // The fetch decision is keyed on the installed version name. If it differs from
        // "version_name_audio", the new name is stored and fresh data is requested. Otherwise the
        // cached "podcast_priority" rows decide whether to draw, refresh, or both. Any exception
        // here ends the whole decision silently, leaving the screen unfilled.
        try {
            String prefVersion = SharedPrefManager.read("version_name_audio", "");
            PackageManager manager = getApplicationContext().getPackageManager();
            String packageName = getApplicationContext().getPackageName();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // versionName comes from the PackageInfo read just above, using flags 0.
            String versionName = info.versionName;

            // Writing the new version before the fetch means the next launch takes the cached
            // branch even if this fetch fails or there is no connection.
            if (!versionName.equalsIgnoreCase(prefVersion)) {
                SharedPrefManager.write("version_name_audio", versionName);
                if (new WaitForInternetCallback(this).checkConnection())
                    getJsonData(category, url);
                else
                    showCustomToast();
            } else {
                // With cached priority rows present, the screen is drawn from the database at
                // once, so the user sees content before any refresh finishes.
                if (IEApplication.db.retrivePodcast("podcast_priority").size() > 0)
                    setPager();
                // A refresh also needs checkCategoryInterval("podcast_home") to return true; when
                // it does, setPager runs a second time after the fetch and replaces the cached
                // render.
                if (IEApplication.db.retrivePodcast("podcast_priority").size() > 0
                        && IEApplication.db.checkCategoryInterval("podcast_home")) {
                    if (new WaitForInternetCallback(this).checkConnection())
                        getJsonData(category, url);
                    else
                        showCustomToast();
                } else if (IEApplication.db.retrivePodcast("podcast_priority").size() <= 0) {
                    // An empty cache always triggers a fetch when online, otherwise the
                    // no-internet message is shown; nothing is drawn until the fetch succeeds.
                    if (new WaitForInternetCallback(this).checkConnection())
                        getJsonData(category, url);
                    else
                        showCustomToast();
                }
            }

        } catch (Exception ex) {

        }

        try {
            // getStringExtra is only called when the intent has any extras at all; otherwise from
            // keeps its empty default.
            if (getIntent().getExtras() != null) {
                from = getIntent().getStringExtra("from");
            }
            // Records a listing-page event with section "Audio" and the launch source.
            MoEngageTab.sendMoEngageEventWithTwoAttribute(PodcastHome.this, "Lisiting_pages", "Section", "Audio", "Place", from);
            // Four ad slots are keyed by position under "audio": 0 is the top banner, 1 and 2 are
            // the medium rectangles, and 3 is the bottom banner. Each slot is only filled when its
            // code is non-null and non-empty, and one exception skips every slot after it.
            String bannerSticky = ShowAd.getAdCode("audio", 0);
            if (bannerSticky != null && !bannerSticky.equals(""))
                ShowAd.adViewBanner(adViewTopSticky, bannerSticky);
            String mediumRectangle1stView = ShowAd.getAdCode("audio", 1);
            if (mediumRectangle1stView != null && !mediumRectangle1stView.equals(""))
                ShowAd.adViewMediumRectangle(adViewFirstMediumRectangle, mediumRectangle1stView);
            String mediumRectangle2ndView = ShowAd.getAdCode("audio", 2);
            if (mediumRectangle2ndView != null && !mediumRectangle2ndView.equals(""))
                ShowAd.adViewMediumRectangle(adViewSecondMediumRectangle, mediumRectangle2ndView);
            String bannerStickyBelow = ShowAd.getAdCode("audio", 3);
            if (bannerStickyBelow != null && !bannerStickyBelow.equals(""))
                ShowAd.adViewBanner(adViewBottomSticky, bannerStickyBelow);
        } catch (Exception ex) {
        }


    }


    /**
     * Binds all views and sets up the navigation listeners. It must run before any other method
     * here touches a view field, because every one of them starts null.
     */
    private void getIds() {
        adViewTopSticky = findViewById(R.id.adViewTopSticky);
        adViewBottomSticky = findViewById(R.id.adViewBottomSticky);
        adViewFirstMediumRectangle = findViewById(R.id.adViewFirstMediumRectangle);
        adViewSecondMediumRectangle = findViewById(R.id.adViewSecondMediumRectangle);
        savedCount = findViewById(R.id.savedCount);
        notification = findViewById(R.id.notification);
        // The notification tab is hidden only when the stored value equals "gone", ignoring case;
        // any other value, including the empty default, shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone"))
            notification.setVisibility(View.GONE);
        else
            notification.setVisibility(View.VISIBLE);
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        myAuthor = findViewById(R.id.myAuthor);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        // When more than Constants.AUTHORS_LISTING_SIZE rows exist under "authors_listing", the
        // saves tab is swapped for the authors tab. Otherwise the saves tab is shown and its badge
        // is refreshed with an empty argument, so no stored counter changes.
        if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE.intValue()) {
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        } else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
            setSavedCount("");
        }

        epaper_top = findViewById(R.id.epaper_top);
        // Lets the share helper decide how to present the top e-paper icon.
        ShareContent.showEpaperHighlight(mContext, epaper_top);

        menuText = findViewById(R.id.menuText);
        // Renders the heading with the second word coloured. API 24 and above use the two-argument
        // fromHtml with legacy mode; older versions use the single-argument form.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                menuText.setText(Html.fromHtml("EXPRESS<font color=#7F26DD>AUDIO</font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                menuText.setText(Html.fromHtml("EXPRESS<font color=#7F26DD>AUDIO</font>"));
            }
        } catch (Exception ex) {
        }
        // Disabling clicks right away stops a double tap from launching two MyNews screens;
        // onResume makes the view clickable again when the user returns.
        myAuthor.setOnClickListener(v -> {
            if (myAuthor.isClickable()) {
                myAuthor.setClickable(false);
                startActivity(new Intent(mContext, MyNews.class));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
        // Each bottom tab stores its target ("home", "bookmark", "notification" or "settings")
        // under "pref_follow_redirection" and finishes. onResume in this class reacts to the same
        // four values.
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {
            }
        });
        // Same redirection pattern as home, with the value "bookmark".
        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        // Same redirection pattern, with the value "notification".
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });


        // Same redirection pattern, with the value "settings".
        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });

        // These two views are bound here but get their listeners in onCreate, which is why getIds
        // has to run first.
        search = findViewById(R.id.search);
        menuLayout = findViewById(R.id.backLayout);
        drawerLayout = findViewById(R.id.drawer_layout);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // The bottom label reads settings when the stored login flag is true and login otherwise;
        // onResume repeats this so a login made elsewhere shows up on return.
        if (SharedPrefManager.read("user_login_status", false))
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        progressBar = findViewById(R.id.progressBar);
        // Tints the spinner red with MULTIPLY and hides it until a fetch starts.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        // Container that setPager fills with one inflated item per popular show.
        imgViewHolder = findViewById(R.id.imageview_holder);

        // The seven card views are the tap targets for the numbered slots 1 to 7.
        viewAllShows = findViewById(R.id.viewAllShows);
        cardView1 = findViewById(R.id.card_view1);
        cardView2 = findViewById(R.id.card_view2);
        cardView3 = findViewById(R.id.card_view3);
        cardView4 = findViewById(R.id.card_view4);
        cardView5 = findViewById(R.id.card_view5);
        cardView6 = findViewById(R.id.card_view6);
        cardView7 = findViewById(R.id.card_view7);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        image6 = findViewById(R.id.image6);
        image7 = findViewById(R.id.image7);

        textView1 = findViewById(R.id.title1);
        textView2 = findViewById(R.id.title2);
        textView3 = findViewById(R.id.title3);
        textView4 = findViewById(R.id.title4);
        textView5 = findViewById(R.id.title5);
        textView6 = findViewById(R.id.title6);
        textView7 = findViewById(R.id.title7);

        date1 = findViewById(R.id.date1);
        date2 = findViewById(R.id.date2);
        date3 = findViewById(R.id.date3);
        date4 = findViewById(R.id.date4);
        date5 = findViewById(R.id.date5);
        date6 = findViewById(R.id.date6);
        date7 = findViewById(R.id.date7);

        share1 = findViewById(R.id.share1);
        share2 = findViewById(R.id.share2);
        share3 = findViewById(R.id.share3);
        share4 = findViewById(R.id.share4);
        share5 = findViewById(R.id.share5);
        share6 = findViewById(R.id.share6);
        share7 = findViewById(R.id.share7);

        // Section headers and containers whose visibility setPager switches for each section.
        allShows = findViewById(R.id.allShows);
        allEpisodes = findViewById(R.id.allEpisodes);
        recentlyUpdated = findViewById(R.id.recentlyUpdated);
        popularShows = findViewById(R.id.popularShows);
        layoutPriority = findViewById(R.id.layoutPriority);
        layoutRecently = findViewById(R.id.layoutRecently);
        layoutPopular = findViewById(R.id.layoutPopular);

        layoutAllshow = findViewById(R.id.layoutAllshow);
        layoutAllepisodes = findViewById(R.id.layoutAllepisodes);

    }


    /**
     * Shows the spinner and hands url2 to the parser. The callback hides the spinner and calls
     * setPager only when success is true and the list is non-null, so on failure the screen keeps
     * whatever was drawn before.
     */
    private void getJsonData(String category2, String url2) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // setPager ignores the returned list and reads the database instead, so it relies on
            // the parser having stored the results before calling back.
            JsonParser.parsePodcastHome((success, list) -> {
                progressBar.setVisibility(View.GONE);
                if (success && list != null) {
                    setPager();
                }
            }, url2);
        } catch (Exception ex) {
            // If starting the parse throws, the spinner is hidden here because the callback will
            // not run.
            progressBar.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    /*Background AsyncTask*/
    class PodcastData extends AsyncTask<String, String, String> {
        /**
         * Failure flag: it stays 0 on success and becomes 1 if the parse throws, and onPostExecute
         * uses it to skip rendering.
         */
        int count = 0;
        String category;
        String url;

        /**
         * Keeps the category and URL for the background parse; only url is read in doInBackground.
         */
        public PodcastData(String category2, String url) {
            category = category2;
            this.url = url;
        }

        /**
         * Runs on the UI thread before the background work and shows the spinner.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Parses synchronously on the worker thread; any exception is caught and turned into count
         * = 1. The return value is always null.
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                JsonParser.parsePodcastHome(url);
            } catch (Exception ex) {
                count = 1;
            }
            return null;
        }

        /**
         * Back on the UI thread, hides the spinner and redraws from the database only if the parse
         * did not throw.
         */
        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            progressBar.setVisibility(View.GONE);
            if (count == 0) {
                setPager();
            }
        }

    }

    /**
     * Shows the shared no-internet message for this screen's context.
     */
    private void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    /**
     * Rebuilds every section from the database each time it is called. It first sends a content
     * call tagged as audio, then reads the screen width to size images, then fills the priority,
     * recently updated and popular sections in that order. A section is shown only when its header
     * row's isYes value equals "yes" and there are enough items. One outer catch covers
     * everything, so an exception in an earlier section silently skips the later ones.
     */
    @SuppressWarnings("deprecation")
    void setPager() throws IllegalArgumentException {
        try {
            // Passes the audio content type and "audio_tags" with the other arguments empty; the
            // response callback is empty and any exception is swallowed.
            EvolokHandling.evolokCall((success, response) -> {
            }, mContext, "", "", "", "", "", getString(R.string.content_type_audio), "", getString(R.string.content_type_audio), "audio_tags");
        } catch (Exception e1) {
        }

        // point.x receives the default display width in pixels and is used for every image height
        // below.
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // 40 dp converted to pixels, using the display density. For example, at density 3.0
            // this gives 120 px.
            int rootSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
                    .getDisplayMetrics());

            // Each key reads a separate table or category. The category lists carry header rows
            // whose first entry gates a section, and priorityList and recentlyList hold the
            // episodes.
            priorityCategoryList = IEApplication.db.retrivePodcastcategory("podcast_priority");
            allshowsList = IEApplication.db.retrivePodcastcategory("podcastallshows");
            allepisodesList = IEApplication.db.retrivePodcastcategory("podcast_allepisodes");
            recentlyUpdatedList = IEApplication.db.retrivePodcastcategory("podcast_recentelyupdated");
            popularshowsList = IEApplication.db.retrivePodcastcategory("podcast_popularshows");
            priorityList = IEApplication.db.retrivePodcast("podcast_priority");
            recentlyList = IEApplication.db.retrivePodcast("podcast_recentelyupdated");
            popularList = IEApplication.db.retrivePodcastcategory("podcast_popularshows_data");

            // The priority section needs the gate row set to "yes", ignoring case, and at least
            // three episodes (size > 2). With only two cached episodes the whole section is
            // hidden.
            if (priorityCategoryList != null && !priorityCategoryList.isEmpty() && priorityCategoryList.get(0).getIsYes().equalsIgnoreCase("yes")
                    && priorityList != null && priorityList.size() > 2) {
                layoutPriority.setVisibility(View.VISIBLE);
                // Titles are parsed as HTML so entities and tags in stored titles render as text
                // styling.
                textView1.setText(Html.fromHtml(priorityList.get(0).getStitle()));
                textView2.setText(Html.fromHtml(priorityList.get(1).getStitle()));
                textView3.setText(Html.fromHtml(priorityList.get(2).getStitle()));
                date1.setText(ShareContent.convertDate(priorityList.get(0).getdDate()));
                date2.setText(ShareContent.convertDate(priorityList.get(1).getdDate()));
                date3.setText(ShareContent.convertDate(priorityList.get(2).getdDate()));

                // A thumbnail URL containing "default.png" is not loaded, but the height is still
                // set, so the slot keeps its size and shows whatever the layout supplies.
                boolean image1Default = priorityList.get(0).getSthumburl().contains("default.png");
                try {
                    if (!image1Default) {
                        Glide.with(mContext).load(priorityList.get(0).getSthumburl()).into(image1);
                        // The lead image is full-width minus the margin. On a 1080 px wide screen
                        // at density 3.0, that is 1080 - 120 = 960 px tall.
                        image1.getLayoutParams().height = (point.x - rootSize);
                    } else {
                        image1.getLayoutParams().height = (point.x - rootSize);
                    }
                } catch (Exception ex) {

                }

                boolean image2Default = priorityList.get(1).getSthumburl().contains("default.png");
                try {
                    if (!image2Default) {
                        Glide.with(mContext).load(priorityList.get(1).getSthumburl()).into(image2);
                        // The smaller slots use half the width minus the margin: on the same
                        // screen, 540 - 120 = 420 px.
                        image2.getLayoutParams().height = (point.x / 2) - rootSize;
                    } else {
                        image2.getLayoutParams().height = (point.x / 2) - rootSize;
                    }
                } catch (Exception ex) {

                }

                boolean image3Default = priorityList.get(2).getSthumburl().contains("default.png");
                try {
                    if (!image3Default) {
                        Glide.with(mContext).load(priorityList.get(2).getSthumburl()).into(image3);
                        image3.getLayoutParams().height = (point.x / 2) - rootSize;
                    } else {
                        image3.getLayoutParams().height = (point.x / 2) - rootSize;
                    }
                } catch (Exception ex) {

                }

                // Listeners read the priorityList field when tapped, not a copy, so after a second
                // setPager they open the newly loaded episode at the same index. Card and title
                // for the same slot send identical extras.
                cardView1.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mContext, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(0).getPodcastUrl());
                        intent.putExtra("bigImage", priorityList.get(0).getBigImage());
                        intent.putExtra("thumbnail", priorityList.get(0).getSthumburl());
                        intent.putExtra("title", priorityList.get(0).getStitle());
                        intent.putExtra("date", priorityList.get(0).getdDate());
                        intent.putExtra("link", priorityList.get(0).getSlink());
                        intent.putExtra("content", priorityList.get(0).getScontent());
                        intent.putExtra("showcategory", priorityList.get(0).getScategory());
                        intent.putExtra("episodeNumber", priorityList.get(0).getEpisodeNumber());
                        intent.putExtra("podcastId", priorityList.get(0).getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", from);
                        // The "position" extra matches the list index used for every other extra,
                        // together with the category key "podcast_priority" and "from" set to
                        // "podcast".
                        intent.putExtra("position", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } catch (Exception ex) {
                    }
                });

                cardView2.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mContext, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(1).getPodcastUrl());
                        intent.putExtra("bigImage", priorityList.get(1).getBigImage());
                        intent.putExtra("thumbnail", priorityList.get(1).getSthumburl());
                        intent.putExtra("title", priorityList.get(1).getStitle());
                        intent.putExtra("date", priorityList.get(1).getdDate());
                        intent.putExtra("link", priorityList.get(1).getSlink());
                        intent.putExtra("content", priorityList.get(1).getScontent());
                        intent.putExtra("showcategory", priorityList.get(1).getScategory());
                        intent.putExtra("episodeNumber", priorityList.get(1).getEpisodeNumber());
                        intent.putExtra("podcastId", priorityList.get(1).getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", from);
                        intent.putExtra("position", 1);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } catch (Exception ex) {
                    }
                });

                cardView3.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mContext, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(2).getPodcastUrl());
                        intent.putExtra("bigImage", priorityList.get(2).getBigImage());
                        intent.putExtra("thumbnail", priorityList.get(2).getSthumburl());
                        intent.putExtra("title", priorityList.get(2).getStitle());
                        intent.putExtra("date", priorityList.get(2).getdDate());
                        intent.putExtra("link", priorityList.get(2).getSlink());
                        intent.putExtra("content", priorityList.get(2).getScontent());
                        intent.putExtra("showcategory", priorityList.get(2).getScategory());
                        intent.putExtra("episodeNumber", priorityList.get(2).getEpisodeNumber());
                        intent.putExtra("podcastId", priorityList.get(2).getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", from);
                        intent.putExtra("position", 2);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } catch (Exception ex) {
                    }
                });

                // Titles are tappable too and open the same MyPodcast screen as their cards.
                textView1.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mContext, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(0).getPodcastUrl());
                        intent.putExtra("bigImage", priorityList.get(0).getBigImage());
                        intent.putExtra("thumbnail", priorityList.get(0).getSthumburl());
                        intent.putExtra("title", priorityList.get(0).getStitle());
                        intent.putExtra("date", priorityList.get(0).getdDate());
                        intent.putExtra("link", priorityList.get(0).getSlink());
                        intent.putExtra("content", priorityList.get(0).getScontent());
                        intent.putExtra("showcategory", priorityList.get(0).getScategory());
                        intent.putExtra("episodeNumber", priorityList.get(0).getEpisodeNumber());
                        intent.putExtra("podcastId", priorityList.get(0).getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", from);
                        intent.putExtra("position", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } catch (Exception ex) {
                    }

                });

                textView2.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mContext, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(1).getPodcastUrl());
                        intent.putExtra("bigImage", priorityList.get(1).getBigImage());
                        intent.putExtra("thumbnail", priorityList.get(1).getSthumburl());
                        intent.putExtra("title", priorityList.get(1).getStitle());
                        intent.putExtra("date", priorityList.get(1).getdDate());
                        intent.putExtra("link", priorityList.get(1).getSlink());
                        intent.putExtra("content", priorityList.get(1).getScontent());
                        intent.putExtra("showcategory", priorityList.get(1).getScategory());
                        intent.putExtra("episodeNumber", priorityList.get(1).getEpisodeNumber());
                        intent.putExtra("podcastId", priorityList.get(1).getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", from);
                        intent.putExtra("position", 1);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } catch (Exception ex) {
                    }

                });

                textView3.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mContext, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(2).getPodcastUrl());
                        intent.putExtra("bigImage", priorityList.get(2).getBigImage());
                        intent.putExtra("thumbnail", priorityList.get(2).getSthumburl());
                        intent.putExtra("title", priorityList.get(2).getStitle());
                        intent.putExtra("date", priorityList.get(2).getdDate());
                        intent.putExtra("link", priorityList.get(2).getSlink());
                        intent.putExtra("content", priorityList.get(2).getScontent());
                        intent.putExtra("showcategory", priorityList.get(2).getScategory());
                        intent.putExtra("episodeNumber", priorityList.get(2).getEpisodeNumber());
                        intent.putExtra("podcastId", priorityList.get(2).getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", from);
                        intent.putExtra("position", 2);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } catch (Exception ex) {
                    }

                });
                // Shares the episode at the given index of priorityList; errors from the share
                // helper are swallowed.
                share1.setOnClickListener(v -> {
                    try {
                        ShareContent.shareAll(mContext, priorityList, 0);
                    } catch (Exception ex) {
                    }
                });

                share2.setOnClickListener(v -> {
                    try {
                        ShareContent.shareAll(mContext, priorityList, 1);
                    } catch (Exception ex) {
                    }
                });

                share3.setOnClickListener(v -> {
                    try {
                        ShareContent.shareAll(mContext, priorityList, 2);
                    } catch (Exception ex) {
                    }
                });

            } else {
                // Hidden when the gate is off, the header list is empty, or there are fewer than
                // three episodes.
                layoutPriority.setVisibility(View.GONE);
            }

            // The header row's name becomes the section title before the episode count is checked.
            if (recentlyUpdatedList != null && !recentlyUpdatedList.isEmpty() && recentlyUpdatedList.get(0).getIsYes().equalsIgnoreCase("yes")) {
                layoutRecently.setVisibility(View.VISIBLE);
                recentlyUpdated.setText(recentlyUpdatedList.get(0).getName());

                // Four episodes are needed (size > 3). With three, the title is set but the
                // section is hidden by the else branch below.
                if (recentlyList != null && recentlyList.size() > 3 && recentlyUpdatedList.get(0).getIsYes().equalsIgnoreCase("yes")) {

                    textView4.setText(Html.fromHtml(recentlyList.get(0).getStitle()));
                    textView5.setText(Html.fromHtml(recentlyList.get(1).getStitle()));
                    textView6.setText(Html.fromHtml(recentlyList.get(2).getStitle()));
                    textView7.setText(Html.fromHtml(recentlyList.get(3).getStitle()));
                    date4.setText(ShareContent.convertDate(recentlyList.get(0).getdDate()));
                    date5.setText(ShareContent.convertDate(recentlyList.get(1).getdDate()));
                    date6.setText(ShareContent.convertDate(recentlyList.get(2).getdDate()));
                    date7.setText(ShareContent.convertDate(recentlyList.get(3).getdDate()));

                    // Same default-thumbnail rule as the priority slots, with all four at half
                    // width minus the margin.
                    boolean image4Default = recentlyList.get(0).getSthumburl().contains("default.png");
                    try {
                        if (!image4Default) {
                            Glide.with(mContext).load(recentlyList.get(0).getSthumburl()).into(image4);
                            image4.getLayoutParams().height = (point.x / 2) - rootSize;
                        } else {
                            image4.getLayoutParams().height = (point.x / 2) - rootSize;
                        }
                    } catch (Exception ex) {
                    }

                    boolean image5Default = recentlyList.get(1).getSthumburl().contains("default.png");
                    try {
                        if (!image5Default) {
                            Glide.with(mContext).load(recentlyList.get(1).getSthumburl()).into(image5);
                            image5.getLayoutParams().height = (point.x / 2) - rootSize;
                        } else {
                            image5.getLayoutParams().height = (point.x / 2) - rootSize;
                        }
                    } catch (Exception ex) {

                    }

                    boolean image6Default = recentlyList.get(2).getSthumburl().contains("default.png");
                    try {
                        if (!image6Default) {
                            Glide.with(mContext).load(recentlyList.get(2).getSthumburl()).into(image6);
                            image6.getLayoutParams().height = (point.x / 2) - rootSize;
                        } else {
                            image6.getLayoutParams().height = (point.x / 2) - rootSize;
                        }
                    } catch (Exception ex) {
                    }

                    boolean image7Default = recentlyList.get(3).getSthumburl().contains("default.png");
                    try {
                        if (!image7Default) {
                            Glide.with(mContext).load(recentlyList.get(3).getSthumburl()).into(image7);
                            image7.getLayoutParams().height = (point.x / 2) - rootSize;
                        } else {
                            image7.getLayoutParams().height = (point.x / 2) - rootSize;
                        }
                    } catch (Exception ex) {
                    }
                    // Recently updated taps send category "podcast_recentelyupdated" and "from" =
                    // "audio", unlike the priority taps, which send "podcast".
                    cardView4.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(0).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(0).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(0).getSthumburl());
                            intent.putExtra("title", recentlyList.get(0).getStitle());
                            intent.putExtra("date", recentlyList.get(0).getdDate());
                            intent.putExtra("link", recentlyList.get(0).getSlink());
                            intent.putExtra("content", recentlyList.get(0).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(0).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(0).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(0).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }

                    });

                    cardView5.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(1).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(1).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(1).getSthumburl());
                            intent.putExtra("title", recentlyList.get(1).getStitle());
                            intent.putExtra("date", recentlyList.get(1).getdDate());
                            intent.putExtra("link", recentlyList.get(1).getSlink());
                            intent.putExtra("content", recentlyList.get(1).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(1).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(1).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(1).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }
                    });

                    cardView6.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(2).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(2).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(2).getSthumburl());
                            intent.putExtra("title", recentlyList.get(2).getStitle());
                            intent.putExtra("date", recentlyList.get(2).getdDate());
                            intent.putExtra("link", recentlyList.get(2).getSlink());
                            intent.putExtra("content", recentlyList.get(2).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(2).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(2).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(2).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 2);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }
                    });

                    cardView7.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(3).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(3).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(3).getSthumburl());
                            intent.putExtra("title", recentlyList.get(3).getStitle());
                            intent.putExtra("date", recentlyList.get(3).getdDate());
                            intent.putExtra("link", recentlyList.get(3).getSlink());
                            intent.putExtra("content", recentlyList.get(3).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(3).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(3).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(3).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 3);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }
                    });

                    textView4.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(0).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(0).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(0).getSthumburl());
                            intent.putExtra("title", recentlyList.get(0).getStitle());
                            intent.putExtra("date", recentlyList.get(0).getdDate());
                            intent.putExtra("link", recentlyList.get(0).getSlink());
                            intent.putExtra("content", recentlyList.get(0).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(0).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(0).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(0).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }

                    });

                    textView5.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(1).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(1).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(1).getSthumburl());
                            intent.putExtra("title", recentlyList.get(1).getStitle());
                            intent.putExtra("date", recentlyList.get(1).getdDate());
                            intent.putExtra("link", recentlyList.get(1).getSlink());
                            intent.putExtra("content", recentlyList.get(1).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(1).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(1).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(1).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }
                    });

                    textView6.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(2).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(2).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(2).getSthumburl());
                            intent.putExtra("title", recentlyList.get(2).getStitle());
                            intent.putExtra("date", recentlyList.get(2).getdDate());
                            intent.putExtra("link", recentlyList.get(2).getSlink());
                            intent.putExtra("content", recentlyList.get(2).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(2).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(2).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(2).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 2);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }
                    });

                    textView7.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(mContext, MyPodcast.class);
                            intent.putExtra("podcastUrl", recentlyList.get(3).getPodcastUrl());
                            intent.putExtra("bigImage", recentlyList.get(3).getBigImage());
                            intent.putExtra("thumbnail", recentlyList.get(3).getSthumburl());
                            intent.putExtra("title", recentlyList.get(3).getStitle());
                            intent.putExtra("date", recentlyList.get(3).getdDate());
                            intent.putExtra("link", recentlyList.get(3).getSlink());
                            intent.putExtra("content", recentlyList.get(3).getScontent());
                            intent.putExtra("showcategory", recentlyList.get(3).getScategory());
                            intent.putExtra("episodeNumber", recentlyList.get(3).getEpisodeNumber());
                            intent.putExtra("podcastId", recentlyList.get(3).getStoryId());
                            intent.putExtra("category", "podcast_recentelyupdated");
                            intent.putExtra("from", "audio");
                            intent.putExtra("source", from);
                            intent.putExtra("position", 3);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }
                    });

                    // Shares the recently updated episode at the matching index.
                    share4.setOnClickListener(v -> {
                        try {
                            ShareContent.shareAll(mContext, recentlyList, 0);
                        } catch (Exception ex) {
                        }
                    });

                    share5.setOnClickListener(v -> {
                        try {
                            ShareContent.shareAll(mContext, recentlyList, 1);
                        } catch (Exception ex) {
                        }
                    });

                    share6.setOnClickListener(v -> {
                        try {
                            ShareContent.shareAll(mContext, recentlyList, 2);
                        } catch (Exception ex) {
                        }
                    });

                    share7.setOnClickListener(v -> {
                        try {
                            ShareContent.shareAll(mContext, recentlyList, 3);
                        } catch (Exception ex) {
                        }
                    });


                } else {
                    // Reached when the gate is on but fewer than four episodes are cached.
                    layoutRecently.setVisibility(View.GONE);
                }


            } else {
                layoutRecently.setVisibility(View.GONE);
            }

            // The popular section is gated on the first "podcast_popularshows" row. Its item list
            // comes from the separate "podcast_popularshows_data" read.
            if (popularshowsList != null && !popularshowsList.isEmpty() && popularshowsList.get(0).getIsYes().equalsIgnoreCase("yes")) {
                layoutPopular.setVisibility(View.VISIBLE);
                // View all opens AllShows using the first all-shows entry's name and link. The
                // list is checked when tapped, so an empty list makes the tap do nothing.
                viewAllShows.setOnClickListener(v -> {
                    if (allshowsList != null && !allshowsList.isEmpty()) {
                        try {
                            Intent intent = new Intent(mContext, AllShows.class);
                            intent.putExtra("cat", allshowsList.get(0).getName());
                            intent.putExtra("url", allshowsList.get(0).getLink());
                            intent.putExtra("from", from);
                            intent.putExtra("fromWhere", "PodcastHome");
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception ex) {
                        }
                    }
                });

                // When the item list is empty, the section stays visible but without items.
                if (popularList != null && !popularList.isEmpty() && popularshowsList.get(0).getIsYes().equalsIgnoreCase("yes")) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    LinearLayout[] layoutPopular1 = new LinearLayout[popularList.size()];
                    // Clearing the container first means a second setPager call replaces the items
                    // instead of appending duplicates.
                    imgViewHolder.removeAllViews();
                    // the view id holds the show's index in popularList for the click handlers
                    for (int i = 0; i < popularList.size(); i++) {
                        // Each item is inflated with no parent and added below. One array entry is
                        // kept per show.
                        layoutPopular1[i] = (LinearLayout) inflater.inflate(R.layout.podcast_popularshow_item, null);
                        ImageView imageView = layoutPopular1[i].findViewById(R.id.image);
                        // The view id is set to the loop index, and the shared listener reads it
                        // back with v.getId() to find the show, avoiding a captured loop variable.
                        // For example, the third item gets id 2 and opens popularList.get(2).
                        imageView.setId(i);
                        imageView.setOnClickListener(v -> {
                            try {
                                Intent intent = new Intent(mContext, AllshowsDetail.class);
                                intent.putExtra("cat", popularList.get(v.getId()).getName());
                                intent.putExtra("url", popularList.get(v.getId()).getLink());
                                intent.putExtra("image", popularList.get(v.getId()).getImage());
                                intent.putExtra("showName", popularList.get(v.getId()).getName());
                                intent.putExtra("shareUrl", popularList.get(v.getId()).getShareUrl());
                                intent.putExtra("desc", popularList.get(v.getId()).getDesc());
                                intent.putExtra("episodeCount", popularList.get(v.getId()).getCount());
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } catch (Exception ex) {
                            }
                        });

                        ImageView comingSoon = layoutPopular1[i].findViewById(R.id.comingsoon);
                        comingSoon.setId(i);
                        // The badge is shown when the episode count is below 2: "1" shows it and
                        // "5" hides it. A count that is not a number throws here, which ends the
                        // loop and the rest of setPager through the outer catch.
                        int comingSoonCount = Integer.parseInt(popularList.get(i).getCount());
                        if (comingSoonCount < 2)
                            comingSoon.setVisibility(View.VISIBLE);
                        else
                            comingSoon.setVisibility(View.GONE);
                        // The badge carries the same id and opens the same detail screen as the
                        // image, so tapping either one behaves the same.
                        comingSoon.setOnClickListener(v -> {
                            try {
                                Intent intent = new Intent(mContext, AllshowsDetail.class);
                                intent.putExtra("cat", popularList.get(v.getId()).getName());
                                intent.putExtra("url", popularList.get(v.getId()).getLink());
                                intent.putExtra("image", popularList.get(v.getId()).getImage());
                                intent.putExtra("showName", popularList.get(v.getId()).getName());
                                intent.putExtra("shareUrl", popularList.get(v.getId()).getShareUrl());
                                intent.putExtra("desc", popularList.get(v.getId()).getDesc());
                                intent.putExtra("episodeCount", popularList.get(v.getId()).getCount());
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } catch (Exception ex) {
                            }
                        });

                        try {
                            // The image is loaded only when the URL is neither a default
                            // placeholder nor blank after trimming; otherwise the inflated
                            // layout's own image stays.
                            if (!popularList.get(i).getImage().contains("default.png") && !popularList.get(i).getImage().trim().equalsIgnoreCase(""))
                                Glide.with(mContext).load(popularList.get(i).getImage()).into(imageView);
                        } catch (Exception ex) {
                        }
                        TextviewGraphic imgTitle = layoutPopular1[i].findViewById(R.id.text);
                        imgTitle.setText(popularList.get(i).getName());
                        // Items are added in list order, so the strip follows the database order.
                        imgViewHolder.addView(layoutPopular1[i]);
                    }
                }
            } else {
                // Hides the section, including its view-all link, when the gate row is missing or
                // not "yes".
                layoutPopular.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
        }

    }


    /**
     * Loads the drawer categories and copies the link of the first one whose trimmed name equals
     * "Audio", ignoring case, into url. If there is no match or the read fails, url keeps its
     * previous value, which is empty on first launch.
     */
    void getCategory() {
        try {
            drawerList = new ArrayList<>();
            drawerList = IEApplication.db.retriveCategory();
            for (int i = 0; i < drawerList.size(); i++) {
                if ("Audio".equalsIgnoreCase(drawerList.get(i).getsCategory().trim())) {
                    url = drawerList.get(i).getsUrl();
                    break;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Cancels the background loader, allowing interruption, whenever the screen stops. Errors
     * during cancellation are ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (podcastData != null)
                podcastData.cancel(true);
        } catch (Exception ex) {
        }
    }

    /**
     * Restores click state and badges, sends a screen event when returning from back navigation,
     * and then follows any pending redirection. The redirect check runs after super.onResume, so a
     * redirect set by a child screen closes this one as soon as it comes back into view.
     */
    @Override
    public void onResume() {
        // Undoes the double-tap guard from the tab listeners so the tabs work again after
        // returning.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        myAuthor.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false))
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        // Refreshes the saves badge without changing the stored counter.
        setSavedCount("");
        // The event label is "More" when the launch source equals "More", ignoring case, and
        // "Menu" otherwise. A failure inside the helper is swallowed.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                if(from.equalsIgnoreCase("More"))
                 Util.getInstance().sendScreensGAFirebase(mContext,"More","Audio",null,null);
                else
                Util.getInstance().sendScreensGAFirebase(mContext,"Menu","Audio",null,null);
            } catch (Exception e) {
            }
        }
        // Reset after use so an ordinary resume does not resend the event.
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
        // Each recognised value is written back unchanged before finishing, so the screen beneath
        // sees the same request and can close in turn. An empty or unknown value leaves this
        // screen open.
        String redirect = SharedPrefManager.read("pref_follow_redirection", "");
        if (redirect.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (redirect.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (redirect.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (redirect.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }

    }

    /**
     * The back key clears any redirection, finishes, and sets the return flag, matching the top
     * back button in onCreate.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }

        // Other keys, and back itself, are still passed to the default handling.
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Updates the saves badge. The argument "inserted" or "removed" adjusts the stored count; any
     * other value, such as "", only redraws it.
     */
    public void setSavedCount(String fromwhich) {
        // When "stopLoadNextApi" reads "YES", which is also the default, the badge shows the local
        // database count and the argument is ignored.
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // Otherwise the count is kept as a string under Constants.BOOKMARKS_COUNT_API. For
            // example, a stored "3" with "inserted" becomes 4 and is written back, while a stored
            // "1" with "removed" becomes 0. A stored value that is not a number throws here.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (fromwhich.equals("inserted")) {
                count = count + 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (fromwhich.equals("removed")) {
                count = count - 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            }

            // The badge is hidden at zero or below, so a count that drops below zero is never
            // shown.
            if (count > 0) {
                savedCount.setText("" + count);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }


        }


    }


}
