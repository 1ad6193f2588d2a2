/*
 * Shows the "cartoon" photo gallery items as swipeable pages, with share buttons on each page,
 * inside a fullscreen screen that has a search button and a bottom tab bar. onCreate shows
 * whatever the local database already holds for the category at once, then may fetch fresh data
 * with getJsonData. When that fetch succeeds, the list is read again from the database and
 * setPager rebuilds the pager. The pager's page listener keeps the shared field pos up to date so
 * a rebuild returns to the same page. The bottom tabs and the back paths write a target into the
 * "pref_follow_redirection" preference and then finish, so the screen they return to can read it.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;

public class CartoonGalleryActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the share handlers inside the adapter use it for the
     * MoEngage calls.
     */
    private Context mContext = null;
    /**
     * url keeps "" when the intent has no extras; if extras exist without a "url" key,
     * getStringExtra returns null and that null is passed to the parser.
     */
    String category = "cartoon", url = "";
    /**
     * Current page index, shared by setPager, which restores it, and the page listener, which
     * updates it.
     */
    int pos = 0;
    ViewPager pager;
    ArticleAdapter adapter;

    /**
     * Replaced wholesale by each database read; the adapter receives the list object current at
     * the time setPager runs.
     */
    ArrayList<PhotoGalleryItem> list = new ArrayList<PhotoGalleryItem>();

    ProgressBar progressBar;
    ImageView bottomCatImage, epaper_top;
    TextviewRobotoRegular bottomCatText;
    TextView savedCount;
    TextviewGraphic menuText;
    LinearLayout search, backLayout, home, yourSaves, epaper,
            notification, menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The fullscreen flag is set before setContentView so the first layout already uses the
        // whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cartoon_gallery);

        savedCount = (TextView) findViewById(R.id.savedCount);

        /*********** Static Bottom tabs ****************/
        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

        // The last tab reads "settings" for a logged-in user and "login" otherwise; onResume
        // repeats this so the label follows a login made on another screen.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        menuText = (TextviewGraphic) findViewById(R.id.menuText);
        menuText.setText("CARTOON GALLERY");

        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(v -> {

            Intent intent = new Intent(mContext, Search.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            try {
                // Analytics failures are swallowed so they cannot stop the search screen from
                // opening.
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Cartoon gallery");
            } catch (Exception e) {
            }
        });

        pager = (ViewPager) findViewById(R.id.viewPager);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's indeterminate drawable red; it stays hidden until
        // getJsonData shows it.
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        notification = (LinearLayout) findViewById(R.id.notification);

        // The default "" means a missing preference leaves the notification tab visible; only the
        // value "gone", in any case, hides it.
        if (SharedPrefManager.read("isNotificationVisible", "")
                .equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }

        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        epaper_top = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);

        // Each tab handler below records a destination key and closes this screen instead of
        // starting an activity, so the screen underneath must act on "pref_follow_redirection".
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
        });

        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {
            }
        });

        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
        });

        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
        });

        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
        });

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(arg0 -> {
            // An empty redirection value means a plain back with no tab to switch to.
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
            try {
                // A static flag on BaseActivity tells that screen it is resuming from this one.
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        });

        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
        }

        // Cached rows are shown right away so the user sees content before any network request.
        list = IEApplication.db.retriveAllPhotoGalleryDetail(category);
        if (list != null && list.size() > 0) {
            setPager();
        }

        try {
            // A fetch happens in two cases only: rows exist and checkCategoryInterval30min returns
            // true, or no rows exist. Cached rows for which the check returns false are left as
            // they are. Any exception thrown in this block is swallowed.
            if (IEApplication.db.retriveAllPhotoGalleryDetail(category).size() > 0
                    && IEApplication.db.checkCategoryInterval30min(category)) {
                if (new WaitForInternetCallback(this).checkConnection()) {
                    // Cached data is older than the refresh interval: reload it
                    IEApplication.db.deletePhotoGallery(category);
                    getJsonData(category, url);
                } else {
                    //NO INTERNET
                    ShareContent.showNoInternet(mContext);
                }
            } else if (IEApplication.db.retriveAllPhotoGalleryDetail(category).size() <= 0) {
                if (new WaitForInternetCallback(this).checkConnection()) {
                    getJsonData(category, url);
                } else {
                    //NO INTERNET
                    ShareContent.showNoInternet(mContext);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new adapter over the current list each time, so it is safe to call again after a
     * refresh. Example: the user is on page 3, a refresh succeeds, and pos is still 3, so
     * setCurrentItem(3) returns them there.
     */
    void setPager() {
        try {
            if (list != null && !list.isEmpty()) {
                adapter = new ArticleAdapter(mContext, list, pager, pos);
                pager.setAdapter(adapter);
                pager.setCurrentItem(pos);
                // Two pages on each side are kept alive, so up to five page views exist at once.
                pager.setOffscreenPageLimit(2);


                try {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Cartoon Gallery", null, null, null);
                } catch (Exception e) {
                }

                // Removing the old listeners first stops a second setPager call from stacking
                // duplicate listeners that would each send the screen event.
                pager.clearOnPageChangeListeners();
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Storing the position here is what lets a later setPager restore the
                        // page.
                        pos = position;
                        try {
                            Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Cartoon Gallery", null, null, null);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                // The callback is empty, so the result of this call does not change this screen.
                EvolokHandling.evolokCall((isMatch, element) -> {
                }, mContext, "", "", "",
                        "", "", getString(R.string.content_type_cartoon),
                        "", getString(R.string.content_type_cartoon), "cartoon_gallery_tags");

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {

        // Turns the three tabs clickable again each time the screen comes back.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);

        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        // An empty status only recomputes the badge and changes no stored count.
        setSavedCount("");
        super.onResume();
    }

    /**
     * Updates the saved-items badge from one of two sources. When "stopLoadNextApi" is "YES",
     * which is also its default, the count comes from the local database. Otherwise a count stored
     * in preferences is used and adjusted by status. Example: stored "3" with status "inserted"
     * becomes 4, is written back and is shown; "removed" gives 2; any other status shows 3
     * unchanged.
     */
    public void setSavedCount(String status) {

        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // parseInt needs the stored value to be a decimal integer string, and nothing in this
            // method catches a failure.
            int counter = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));

            if (status.equals("inserted")) {
                counter += 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(counter));

            } else if (status.equals("removed")) {
                counter -= 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(counter));
            }

            // A zero or negative count hides the badge instead of showing a number.
            if (counter > 0) {
                savedCount.setText(counter + "");
                savedCount.setVisibility(View.VISIBLE);
            } else
                savedCount.setVisibility(View.GONE);
        }
    }

    /**
     * The url is passed to the parser, while category is used only to read the stored rows back
     * afterwards.
     */
    private void getJsonData(final String category, final String url) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parseCartoonGallery((isMatch, result) -> {
                // The spinner is hidden on every callback, success or not; on failure, or when the
                // read-back list is empty, the pager keeps its previous contents.
                progressBar.setVisibility(View.GONE);
                if (isMatch) {
                    list = IEApplication.db.retriveAllPhotoGalleryDetail(category);
                    if (list != null && !list.isEmpty()) {
                        setPager();
                    }
                }
            }, url);
        } catch (Exception e) {
            // Hides the spinner again if the parser call itself throws before any callback.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key follows the same steps as the back layout, then still passes the event on
        // to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {
                }
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Pages are the inflated views themselves, returned from instantiateItem as their own keys,
     * which isViewFromObject relies on.
     */
    public class ArticleAdapter extends PagerAdapter {

        /**
         * This list hides the activity's field of the same name, so the handlers below read the
         * list passed to the constructor.
         */
        ArrayList<PhotoGalleryItem> list = null;
        Context context;
        ViewPager pager;
        int position;
        LayoutInflater inflater;
        /**
         * These fields are overwritten on every instantiateItem call and so hold only the most
         * recently built page's views; each page's handlers capture their index i instead.
         */
        ImageView image, fb, share, twitter, whatsapp;
        TextView date;

        public ArticleAdapter(Context context,
                              ArrayList<PhotoGalleryItem> list, ViewPager pager,
                              int position) {
            this.context = context;
            this.list = list;
            this.pager = pager;
            this.position = position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int i) {

            // One inflated view per page; it is added to the container here and removed in
            // destroyItem.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.cartoon_item, container,
                    false);

            image = (ImageView) itemView.findViewById(R.id.image);
            date = (TextView) itemView.findViewById(R.id.date);
            fb = (ImageView) itemView.findViewById(R.id.fb);
            twitter = (ImageView) itemView.findViewById(R.id.twitter);
            share = (ImageView) itemView.findViewById(R.id.share);
            whatsapp = (ImageView) itemView.findViewById(R.id.whatsapp);

            try {
                // The date line is set only for a non-blank date; otherwise the layout's own text
                // stays.
                if (!list.get(i).getsDate().trim().equalsIgnoreCase("")) {
                    date.setText("Published on: "
                            + ShareContent.getDate(list.get(i).getsDate()));
                }

                // If the image fails to load, Glide shows gallery_default instead.
                Glide.with(context).load(list.get(i).getSthumburl())
                        .error(R.drawable.gallery_default).into(image);
            } catch (Exception e) {
            }

            try {
                // The Facebook button appears only when ShareContent reports Facebook as
                // installed.
                if (ShareContent.isFacebookInstalled(context)) {
                    fb.setVisibility(View.VISIBLE);
                } else {
                    fb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            fb.setOnClickListener(v -> {

                // The title may hold HTML markup, so it is converted to plain text before sharing.
                String title = Html.fromHtml(list.get(i).getPhotoGalleryTitle()).toString();
                ShareContent.shareOnFacebook(context, title, list.get(i).getScontent(), "");

                try {
                    // The platform flags in this call and those below differ per button; for
                    // example the Facebook call passes "YES", "NO", "NO".
                    MoEngageTab.setMoEngageTapArticleSharedFacebook(mContext, "ARTICLE_SHARED", "NA",
                            list.get(i).getScontent(), list.get(i).getStitle(), "NA", list.get(i).getScategory(),
                            "NA", "", "Home Page", "NA", "NA", "YES", "NO", "NO", "NA");
                } catch (Exception e) {
                }

            });

            whatsapp.setOnClickListener(v -> {
                String title = Html.fromHtml(list.get(i).getPhotoGalleryTitle()).toString();
                ShareContent.shareWhatsapp(context, title, list.get(i).getScontent(), "");

                try {
                    MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", "NA",
                            list.get(i).getScontent(), list.get(i).getStitle(), "NA", list.get(i).getScategory(),
                            "NA", "", "Home Page", "NA", "NA", "NO", "YES", "NO",
                            list.get(i).getSlink(), "NO", "NA", "NA", "NA");
                } catch (Exception e) {
                }
            });

            twitter.setOnClickListener(v -> {
                String title = Html.fromHtml(list.get(i).getPhotoGalleryTitle()).toString();
                ShareContent.shareTwitter(context, title,
                        list.get(i).getScontent(), "");

                try {
                    MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", "NA",
                            list.get(i).getScontent(), list.get(i).getStitle(), "NA", list.get(i).getScategory(),
                            "NA", "", "Home Page", "NA", "NA", "YES", "NO", "NO",
                            list.get(i).getSlink(), "NO", "NA", "NA", "NA");
                } catch (Exception e) {
                }
            });

            share.setOnClickListener(v -> {
                String title = Html.fromHtml(list.get(i).getPhotoGalleryTitle()).toString();
                ShareContent.shareAll(context, title,
                        list.get(i).getScontent(), "");

                try {
                    MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", "NA",
                            list.get(i).getScontent(), list.get(i).getStitle(), "NA", list.get(i).getScategory(),
                            "NA", "", "Home Page", "NA", "NA", "NO", "NO", "NO",
                            list.get(i).getSlink(), "NO", "NA", "NA", "NA");
                } catch (Exception e) {
                }
            });

            // The view is also returned as the page key.
            container.addView(itemView);

            return itemView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The cast requires the root of cartoon_item to be a RelativeLayout, or removing the
            // page fails.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // True only for the exact view returned by instantiateItem.
            return view == object;
        }
    }
}
