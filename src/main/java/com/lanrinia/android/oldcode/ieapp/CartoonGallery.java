/*
 * Shows cartoon items for the content type "cartoon" as swipeable full-screen pages, drawing them
 * from the local database and refreshing them from the network in the background. onCreate shows
 * any cached rows at once, then, depending on cache age and connectivity, starts a
 * CartoonLoadTask. When that task succeeds, it reads the rows back from the database and calls
 * showGallery, which builds a fresh CartoonPagerAdapter. The activity and its inner classes share
 * the articles list, currentIndex and loadTask. onStop cancels an unfinished load and onRestart
 * starts a new one. The bottom navigation buttons disable themselves when tapped, and onResume
 * enables them again.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.home.activity.HomePageActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.parser.JsonParser;

import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import com.lanrinia.android.R;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Activity for the cartoon gallery; it owns the pager, the bottom navigation bar and the load
 * task.
 */
public class CartoonGallery extends AppCompatActivity {
    ViewPager viewPager;
    CartoonPagerAdapter pagerAdapter;
    ProgressBar progressBar;
    LinearLayout backLayout, homeLayout, savedLayout, epaperLayout, menuLayout, notificationLayout, searchLayout;
    TextView savedCountView;
    TextviewGraphic menuText;
    /**
     * Used both as the database key for cached rows and as the key the load task reads back after
     * parsing.
     */
    String contentType = "cartoon";
    /**
     * Taken from the "url" intent extra and passed to the parser. If there are extras but no "url"
     * entry, getStringExtra leaves this null.
     */
    String startUrl = "";
    /**
     * Updated by onPageSelected, so each rebuild in showGallery reopens the page the user last had
     * selected.
     */
    int currentIndex = 0;
    /**
     * Replaced wholesale by database reads rather than mutated; the adapter keeps a reference to
     * whichever list it was built with.
     */
    ArrayList<PhotoGalleryItem> articles = new ArrayList<>();
    /**
     * Null until a load starts; onStop and onRestart inspect it to cancel or restart a load.
     */
    CartoonLoadTask loadTask = null;

    public CartoonGallery() {
        new ArrayList<>();
    }

    /**
     * Bottom navigation notification button; the work is delegated to ShareContent.
     */
    private void onNotificationClick(View v) {
        ShareContent.bottomNavigationNotification(this);
    }

    /**
     * The clickable flag acts as a one-shot guard, so a second quick tap cannot start
     * HomePageActivity twice. onResume sets it back to true. FLAG_ACTIVITY_CLEAR_TOP reuses an
     * existing HomePageActivity and clears the activities above it.
     */
    private void onHomeClick(View v) {
        if (homeLayout.isClickable()) {
            homeLayout.setClickable(false);
            Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Runs the cartoon parser off the UI thread. The execute arguments are ignored; the key and
     * URL come from the constructor. The outcome is carried in failed, which is 0 on success and 1
     * on failure.
     */
    public class CartoonLoadTask extends AsyncTask<String, String, String> {

        String contentKey, url;
        int failed = 0;

        public CartoonLoadTask(String contentKey, String url) {
            this.contentKey = contentKey;
            this.url = url;
        }

        protected String doInBackground(String... args) {
            try {
                // The parser reports through a callback, so the latch turns it into a blocking
                // wait on the background thread. The wait ends only when the callback counts down.
                CountDownLatch done = new CountDownLatch(1);
                JsonParser.parseCartoonGallery((isMatch, result) -> {
                    // A false isMatch marks the load as failed, and onPostExecute then shows the
                    // error instead of the gallery.
                    failed = isMatch ? 0 : 1;
                    done.countDown();
                }, url);
                done.await();
            } catch (Exception e) {
                // An interrupted wait or an exception from the parser is treated the same as a
                // failed parse.
                failed = 1;
                e.printStackTrace();
            }
            // The return value is unused; onPostExecute reads only failed.
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The spinner is hidden on both the success and the failure path.
            progressBar.setVisibility(View.GONE);
            if (failed == 0) {
                // Results are read back from the database under contentKey, not taken from the
                // callback. If nothing comes back, the old pages stay and no error is shown.
                articles = IEApplication.db.retriveAllPhotoGalleryDetail(contentKey);
                if (articles != null && !articles.isEmpty()) {
                    showGallery();
                }
            } else {
                showLoadError();
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner that onCreate hid, for the duration of the load.
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds the pager from articles and is a no-op when the list is null or empty. It can run
     * up to three times in one launch: for cached rows, in the offline stale-cache branch, and
     * after a successful load. Any exception is swallowed, so a failure leaves whatever the pager
     * already showed.
     */
    void showGallery() {
        try {
            if (articles != null && !articles.isEmpty()) {
                pagerAdapter = new CartoonPagerAdapter(CartoonGallery.this,
                        articles, viewPager, currentIndex);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentIndex);
                // Keeps two pages on each side of the current one instantiated.
                viewPager.setOffscreenPageLimit(2);

                try {
                    Util.getInstance().sendScreensGAFirebase(CartoonGallery.this, "Menu|Cartoon Gallery",
                            null, null, null);
                } catch (Exception x) {
                }
                // showGallery can run more than once. Without clearing, each run would stack
                // another listener, and every page change would send duplicate screen events.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Remembers the position so the next rebuild restores it.
                        currentIndex = position;
                        try {
                            Util.getInstance().sendScreensGAFirebase(CartoonGallery.this, "Menu|Cartoon Gallery",
                                    null, null, null);
                        } catch (Exception x) {
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Called on every successful rebuild with the cartoon content type and a tag key;
                // the callback ignores the result.
                EvolokHandling.evolokCall((success, response) -> {
                }, CartoonGallery.this, "", "", "", "", "", getString(R.string.content_type_cartoon), "", getString(R.string.content_type_cartoon), "cartoon_gallery_tags");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the shared no-internet message using the application context.
     */
    public void showLoadError() {
        ShareContent.showNoInternet(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the window full screen before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cartoon_gallery);
        savedCountView = findViewById(R.id.savedCount);
        ImageView bottomCatImage = findViewById(R.id.bottomCatImage);
        TextviewRobotoRegular bottomCatText = findViewById(R.id.bottomCatText);
        menuText = findViewById(R.id.menuText);
        menuText.setText("CARTOON GALLERY");
        searchLayout = (LinearLayout) findViewById(R.id.search);
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent search = new Intent(CartoonGallery.this, Search.class);
                startActivity(search);
                overridePendingTransition(0, 0);
                try {
                    MoEngageTab.setMoEngageTapOneAttribute(CartoonGallery.this, "SEARCH_CLICKED", "current_tab", "Cartoon gallery");
                } catch (Exception e) {
                }
            }
        });
        viewPager = findViewById(R.id.viewPager);
        progressBar = findViewById(R.id.progressBar);
        // Tints the indeterminate spinner red by multiplying its drawable with the parsed colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                PorterDuff.Mode.MULTIPLY);
        // Stays hidden until CartoonLoadTask.onPreExecute shows it.
        progressBar.setVisibility(View.GONE);

        notificationLayout = (LinearLayout) findViewById(R.id.notification);
        notificationLayout.setOnClickListener(v -> onNotificationClick(v));

        homeLayout = (LinearLayout) findViewById(R.id.home);
        savedLayout = (LinearLayout) findViewById(R.id.your_save);
        epaperLayout = (LinearLayout) findViewById(R.id.epaper);
        menuLayout = (LinearLayout) findViewById(R.id.menu);

        ImageView iv_Epaper = (ImageView) findViewById(R.id.iv_Epaper);
        // A missing preference reads as "no". Any other value, in any letter case, blanks the
        // e-paper icon.
        String subscriptionStatus = SharedPrefManager.read("is_user_subscribed",
                "no");
        if (!subscriptionStatus.equalsIgnoreCase("no")) {
            iv_Epaper.setImageResource(android.R.color.transparent);
        }

        ImageView epaperTop = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(CartoonGallery.this, epaperTop);

        homeLayout.setOnClickListener(v -> onHomeClick(v));
        epaperLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShareContent.ePaper(CartoonGallery.this);
                } catch (Exception e) {
                }

            }
        });
        savedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-shot guard as the home button; onResume restores clickability.
                if (savedLayout.isClickable()) {
                    savedLayout.setClickable(false);
                    Intent i = new Intent(getApplicationContext(), SavedArticles.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                }
            }
        });

        menuLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuLayout.isClickable()) {
                    // Same one-shot guard for the settings screen.
                    menuLayout.setClickable(false);
                    Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                }
            }
        });

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        // Finishes without animation and sets the flag on BaseActivity, the same way the hardware
        // back key does in onKeyUp.
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, 0);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {
                }
            }
        });
        if (getIntent().getExtras() != null) {
            startUrl = getIntent().getStringExtra("url");
        }

        // Cached rows are shown immediately, before any freshness check or network call.
        articles = IEApplication.db.retriveAllPhotoGalleryDetail(
                contentType);
        if (articles != null && articles.size() > 0) {
            showGallery();
        }

        // Refresh a stale cache when online; load from scratch when nothing is cached.
        try {
            // Chooses one of three cases. In the first, rows exist and the interval check returns
            // true: online, the cache is deleted and reloaded; offline, the cached pages are
            // redrawn and the error is shown. In the second, rows exist and the check returns
            // false, so nothing more happens. In the third, there are no rows: online, a load
            // starts; offline, only the error is shown. For example, 10 cached rows plus a true
            // check while online lead to delete, then load.
            if (IEApplication.db.retriveAllPhotoGalleryDetail(contentType).size() > 0
                    && IEApplication.db.checkCategoryInterval30min(contentType)) {
                if (new WaitForInternetCallback(CartoonGallery.this).checkConnection()) {
                    // Clearing first means the read in onPostExecute cannot return the old rows.
                    // The pager keeps showing the in-memory list until the load finishes.
                    IEApplication.db.deletePhotoGallery(contentType);
                    loadTask = new CartoonLoadTask(contentType, startUrl);
                    loadTask.execute();
                } else {
                    // Redraws from the cached list already held in articles.
                    showGallery();
                    showLoadError();
                }

            } else if (IEApplication.db.retriveAllPhotoGalleryDetail(contentType).size() > 0) {
                // Cached items are still fresh and already shown.
            } else {
                if (new WaitForInternetCallback(CartoonGallery.this).checkConnection()) {
                    loadTask = new CartoonLoadTask(contentType, startUrl);
                    loadTask.execute();
                } else {
                    showLoadError();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Creates one page per item, with a date, a thumbnail and four share buttons. The pager and
     * index constructor arguments are not stored.
     */
    public class CartoonPagerAdapter extends PagerAdapter {

        ArrayList<PhotoGalleryItem> articles = null;
        /**
         * These view fields are overwritten by each instantiateItem call, so they refer only to
         * the most recently created page. The listeners capture position, not these fields.
         */
        ImageView imageView, facebookButton, twitterButton, shareButton, whatsappButton;
        LayoutInflater inflater;
        Context context;
        TextView dateView;

        public CartoonPagerAdapter(Context context, ArrayList<PhotoGalleryItem> articles,
                                   ViewPager pager, int currentIndex) {

            this.context = context;
            this.articles = articles;
        }

        @Override
        public int getCount() {
            // Counts the list passed at construction, not the activity's current articles field.
            return articles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, then added to the container explicitly just before
            // returning.
            View viewLayout = inflater.inflate(R.layout.cartoon_item, container,
                    false);

            imageView = (ImageView) viewLayout.findViewById(R.id.image);
            dateView = viewLayout.findViewById(R.id.date);
            facebookButton = (ImageView) viewLayout.findViewById(R.id.fb);
            twitterButton = (ImageView) viewLayout.findViewById(R.id.twitter);
            shareButton = (ImageView) viewLayout.findViewById(R.id.share);
            whatsappButton = (ImageView) viewLayout.findViewById(R.id.whatsapp);

            try {
                // A null or blank published date leaves the date view empty.
                if (articles.get(position).getsDate() != null
                        && !articles.get(position).getsDate().trim()
                        .equalsIgnoreCase("")) {
                    // The raw date string is reformatted by ShareContent.getDate before display.
                    dateView.setText("Published on: "
                            + ShareContent.getDate(articles
                            .get(position).getsDate()));
                }
                // Glide loads the thumbnail URL and shows the default gallery drawable until it
                // arrives. An exception here skips the image, but the buttons below are still
                // wired.
                RequestBuilder<Drawable> imageLoader = Glide.with(context).load(
                        articles.get(position).getSthumburl());
                imageLoader.placeholder(R.drawable.gallery_default);
                imageLoader.into(imageView);
            } catch (Exception e) {
            }

            try {
                // The Facebook button is shown only when the app reports Facebook as installed; if
                // the check throws, the button keeps its layout default.
                facebookButton.setVisibility(ShareContent.isFacebookInstalled(context)
                        ? View.VISIBLE : View.GONE);
            } catch (Exception e) {

            }

            // Each listener captures the final position and reads the item at click time from this
            // adapter's list.
            facebookButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Html.fromHtml turns the HTML title into plain text before sharing.
                    ShareContent.shareOnFacebook(context, Html.fromHtml(
                            articles.get(position).getPhotoGalleryTitle())
                            .toString(), articles.get(position)
                            .getScontent(), "");

                    try {
                        // Facebook uses its own tracking method, which takes no article link.
                        // getGallery supplies the activity, because inside the listener this
                        // refers to the listener.
                        MoEngageTab.setMoEngageTapArticleSharedFacebook(getGallery(),
                                        "ARTICLE_SHARED",
                                        "NA",
                                        articles.get(position)
                                                .getScontent(),
                                        articles.get(position)
                                                .getStitle(), "NA",
                                        articles.get(position)
                                                .getScategory(), "NA",
                                        "", "Home Page", "NA",
                                        "NA", "YES", "NO", "NO",
                                        "NA");
                    } catch (Exception e) {
                    }

                }
            });

            whatsappButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WhatsApp share uses the same title and content arguments as the other
                    // buttons.
                    ShareContent.shareWhatsapp(context, Html.fromHtml(
                            articles.get(position).getPhotoGalleryTitle())
                            .toString(), articles.get(position)
                            .getScontent(), "");

                    try {
                        // Unlike the Facebook call, this tracking call also passes the article
                        // link.
                        MoEngageTab.setMoEngageTapArticleShared(getGallery(),
                                        "ARTICLE_SHARED",
                                        "NA",
                                        articles.get(position)
                                                .getScontent(),
                                        articles.get(position)
                                                .getStitle(), "NA",
                                        articles.get(position)
                                                .getScategory(), "NA",
                                        "", "Home Page", "NA",
                                        "NA", "NO", "YES", "NO",
                                        articles.get(position).getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception e) {
                    }

                }
            });

            twitterButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShareContent.shareTwitter(context, Html.fromHtml(
                            articles.get(position).getPhotoGalleryTitle())
                            .toString(), articles.get(position)
                            .getScontent(), "");

                    try {
                        MoEngageTab.setMoEngageTapArticleShared(getGallery(),
                                        "ARTICLE_SHARED",
                                        "NA",
                                        articles.get(position)
                                                .getScontent(),
                                        articles.get(position)
                                                .getStitle(), "NA",
                                        articles.get(position)
                                                .getScategory(), "NA",
                                        "", "Home Page", "NA",
                                        "NA", "YES", "NO", "NO",
                                        articles.get(position).getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception e) {
                    }

                }
            });

            shareButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the generic share sheet, with the same title and content as the
                    // specific networks.
                    ShareContent.shareAll(context, Html.fromHtml(
                            articles.get(position).getPhotoGalleryTitle())
                            .toString(), articles.get(position)
                            .getScontent(), "");
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(getGallery(),
                                        "ARTICLE_SHARED",
                                        "NA",
                                        articles.get(position)
                                                .getScontent(),
                                        articles.get(position)
                                                .getStitle(), "NA",
                                        articles.get(position)
                                                .getScategory(), "NA",
                                        "", "Home Page", "NA",
                                        "NA", "NO", "NO", "NO",
                                        articles.get(position).getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception e) {
                    }
                }
            });

            container.addView(viewLayout);

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The root of cartoon_item must be a RelativeLayout, or this cast throws when a page
            // is destroyed.
            container.removeView((RelativeLayout) object);
        }

        /**
         * Gives anonymous listeners inside the adapter access to the enclosing activity instance.
         */
        final CartoonGallery getGallery() {
            return CartoonGallery.this;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on key release mirrors the back button: finish without animation and set the
        // BaseActivity flag.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        // The superclass still receives every key event, including back after finish.
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onResume() {
        // Re-enables the buttons disabled by their one-shot guards, so returning to this screen
        // makes them usable again.
        homeLayout.setClickable(true);
        savedLayout.setClickable(true);
        menuLayout.setClickable(true);
        try {
            // Shows the saved-article count as a badge when it is above zero. Any database error
            // hides the badge instead of showing a stale number.
            if (IEApplication.db.getCount() > 0) {
                savedCountView
                        .setText(IEApplication.db.getCount() + "");
                savedCountView.setVisibility(View.VISIBLE);
            } else {

                savedCountView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCountView.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An AsyncTask can execute only once, so a cancelled load is replaced by a new task with
        // the same key and URL.
        if (loadTask != null && loadTask.isCancelled()) {
            loadTask = new CartoonLoadTask(loadTask.contentKey, loadTask.url);
            loadTask.execute();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a load that has not finished is cancelled, so onRestart restarts it only in that
        // case.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // A cancelled AsyncTask never reaches onPostExecute; onRestart starts the load again.
            loadTask.cancel(true);
        }
    }
}
