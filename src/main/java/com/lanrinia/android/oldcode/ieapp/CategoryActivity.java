/*
 * Shows a scrolling list of stories for one section or one author, read from the local database in
 * IEApplication.db and refreshed through JsonParser. onCreate reads the intent extras and wires
 * the bottom navigation and the follow sheet. It shows any cached rows through setPager, then
 * decides from the cache count and age whether to call getJsonData. On success getJsonData stores
 * the page counter, reloads the shared list from the database and calls setPager again, which
 * picks UserAdapter when from is "author" and UserAdapterCategory otherwise. Scrolling near the
 * end appends a null loading row and calls getJsonDataLoadMore, which appends only the stored rows
 * past the current list size. Bottom-bar taps write pref_follow_redirection, and onResume reads
 * that key to decide whether this screen should finish.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.lanrinia.android.detailscreen.singlearticle.SingleArticleDetail;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.StyledTextView;
import java.util.Objects;
import android.widget.RelativeLayout;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import de.hdodenhof.circleimageview.CircleImageView;
import android.text.Spanned;
import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import com.lanrinia.android.oldcode.bean.AuthorDetail;

/**
 * The RESUME_FROM_ACTIVITY_AND_BACK flag that this class sets and clears is not declared here, so
 * it comes from BaseActivity or one of its supertypes. The fields below are shared with the two
 * inner adapters, which read list, category, homeCategory and from directly rather than holding
 * their own copies.
 */
public class CategoryActivity extends BaseActivity {

    /**
     * Filled in setPager with the code that ShowAd.getAdCode returns for this category and slot 3.
     * When that code is null or empty, the view gets no load request.
     */
    private AdViewBanner adViewBottomSticky;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last article open that intentSend let
     * through. Starting at 0 means the first open passes once the device has been up for more than
     * two seconds.
     */
    private long mLastClickTime = 0;
    /**
     * Set to this at the start of onCreate, before any code inflates layouts, loads images or
     * reads preferences through it.
     */
    private Context mContext = null;
    /**
     * Controls the follow-author sheet. followAuthorData expands it, the subscribe tap collapses
     * it and closeBottomSheet hides it. Its callback keeps shadow in step with the sheet state.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Dims the screen behind the sheet. It starts GONE, and the sheet callback shows it only in
     * STATE_EXPANDED, so collapsing or hiding the sheet removes it again.
     */
    private View shadow;
    /**
     * Set by getCategory from the database category table, with the first entry whose trimmed
     * sCategory equals "breaking" (ignoring case) removed.
     */
    ArrayList<CategoriesBean> categoryList = null;
    /**
     * These empty defaults survive only when the intent carries no extras at all. When a bundle
     * exists, any missing key but from comes back from getStringExtra as null.
     * Empty defaults keep the equalsIgnoreCase and equals checks on these fields from throwing
     * before they are set.
     * Compared ignoring case with "opinion" and "explained". These two categories key bookmarks
     * and shares by the title slug, and all other categories key them by Stitle.
     * Used only as the label suffix "Menu:" plus homeCategory in premium impression analytics.
     */
    String category = "", url = "", homeCategory = "", from = "", previous = "";
    /**
     * Holds whichever adapter setPager built last. Both adapter constructors cast its layout
     * manager to LinearLayoutManager and add their own scroll listener to it.
     */
    private RecyclerView recyclerView;
    /**
     * Null until setPager takes the section branch. onResume and the follow callback check for
     * null before notifying it.
     */
    UserAdapterCategory userAdapterCategory;
    /**
     * Name slots of the follow sheet. followAuthorData writes the first author into authorName1
     * and hides authorName2 and authorName3 together with their separator views.
     */
    TextView authorName1, authorName2, authorName3;
    /**
     * followAuthorData checks checkbox1 but keeps it GONE, so the subscribe handler follows the
     * first author without a visible choice. checkbox2 and checkbox3 stay unchecked and hidden.
     */
    AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    View view1, view2;
    /**
     * Email input of the follow sheet. Its text is read only while emailLayout is visible.
     */
    EditText enterEmail;
    LinearLayout emailLayout;
    TextView tvSubscribe;
    ImageView closeBottomSheet;
    /**
     * Saved-stories badge. setSavedCount sets its text and hides it when the count is zero or
     * below. The save handlers also pass it to bookmarkHome as that method's TextView argument.
     */
    TextView savedCount;
    /**
     * Holds the mainCategory extra. When it is null or empty, the Lisiting_pages event in onCreate
     * reports category as the section instead.
     */
    String categoryName;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    /**
     * Scrolling toward the end of the list slides this bar down through hideBottomBar, and
     * scrolling back slides it up through showBottomBar.
     */
    LinearLayout bottom_navigation_bar;
    DrawerLayout drawerLayout;
    LinearLayout epaper;
    ImageView epaper_top;
    LinearLayout home;
    LinearLayout menu;
    LinearLayout menuLayout;
    /**
     * Title text. onCreate sets it from category or homeCategory, and the author adapter's first
     * row sets it to category in upper case when no author detail is stored.
     */
    TextviewGraphic menuText;
    LinearLayout myAuthor;
    LinearLayout notification;
    /**
     * Shown while a fetch that is not a pull-to-refresh runs. Each parser callback in this class
     * hides it, and so do the catch blocks of both fetch methods.
     */
    ProgressBar progressBar;
    LinearLayout search;
    /**
     * Pull-to-refresh container. setPager stops its spinner after rebuilding the list, and
     * refreshes that fail or fetch nothing stop it directly.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout yourSaves;
    /**
     * A null entry marks the loading row at the end of the list.
     * Rows read list.get(position) for every holder type except the loading row. The list must
     * therefore hold an item at every position that is bound to a story holder.
     * This list is shared by both adapters. A null value is reported as zero rows.
     */
    ArrayList<ItemModelStory> list = null;
    /**
     * True from the moment the author list appends its loading row until the load-more callback,
     * or the path with no page to ask for, removes that row again.
     */
    boolean isLoadMore = false;
    /**
     * The same guard for the section list. It is set and reset at the matching points for
     * UserAdapterCategory.
     */
    boolean loading = false;
    /**
     * True from onCreate until onStop. While it is true, onResume skips notifyDataSetChanged
     * because the adapters were just built. After a stop, returning to the screen rebinds the rows
     * so read colours and bookmark icons match the database.
     */
    boolean isOncreate = false;

    /**
     * The order of steps matters. The extras are read before any branch on from or category, and
     * views are bound before listeners use them. Cached rows go through setPager before the
     * network decision, and that decision runs last so a fetch result can replace the cached list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The fullscreen flags go on the window before setContentView inflates the layout.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category);
        try {
            if (getIntent().getExtras() != null) {
                category = getIntent().getStringExtra("category");
                url = getIntent().getStringExtra("url");
                // from is read with Bundle.getString and a default, so it stays non-null even
                // without its key. The other extras come back null when their key is absent, and
                // later calls such as category.trim() then throw inside their surrounding try
                // blocks.
                from = getIntent().getExtras().getString("from", "");
                previous = getIntent().getStringExtra("previous");
                // The same mainCategory value is read again into homeCategory when from is "home"
                // or "Menu".
                categoryName=getIntent().getStringExtra("mainCategory");
            }
        } catch (Exception e) {
        }

        // When mainCategory is non-empty, the event reports it as the section; otherwise (also
        // when it is missing) it reports category.
        if(categoryName == null || categoryName.equalsIgnoreCase("")) {
            MoEngageTab.sendMoEngageEventWithTwoAttribute(CategoryActivity.this, "Lisiting_pages", "Section", category,"Place",from);
        } else {
            MoEngageTab.sendMoEngageEventWithTwoAttribute(CategoryActivity.this, "Lisiting_pages", "Section", categoryName,"Place",from);
        }

        // Marks the adapters about to be built as fresh, so the first onResume after creation does
        // not rebind them.
        isOncreate = true;
        authorName1 = findViewById(R.id.authorName1);
        authorName2 = findViewById(R.id.authorName2);
        authorName3 = findViewById(R.id.authorName3);
        checkbox1 = findViewById(R.id.checkbox1);
        checkbox2 = findViewById(R.id.checkbox2);
        checkbox3 = findViewById(R.id.checkbox3);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        enterEmail = findViewById(R.id.enter_email);
        // The field becomes focusable on its first touch. Returning false lets the EditText handle
        // that same touch in its usual way.
        enterEmail.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });
        emailLayout = findViewById(R.id.emailLayout);
        tvSubscribe = findViewById(R.id.tvSubscribe);

        shadow = findViewById(R.id.shadow);
        shadow.setVisibility(View.GONE);
        closeBottomSheet = findViewById(R.id.closeBottomSheet);
        // Hiding the sheet fires the callback below with a state other than expanded, which
        // removes the shadow.
        closeBottomSheet.setOnClickListener((View view) -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        LinearLayout llBottomSheet = findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from needs bottom_sheet to sit in a CoordinatorLayout whose layout
        // params carry a BottomSheetBehavior. Otherwise it throws IllegalArgumentException, and
        // onCreate has no catch around this call.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the fully expanded state shows the shadow. Dragging, settling, collapsed
                // and hidden states all hide it.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shadow.setVisibility(View.VISIBLE);
                } else {
                    shadow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        notification = findViewById(R.id.notification);
        // Only a stored value equal to "gone" (ignoring case) hides the notification entry. The
        // empty default and any other value show it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        // The bottom-bar entries share one pattern. Each writes its target into
        // pref_follow_redirection, restarts HomePageActivity with CLEAR_TOP and CLEAR_TASK, then
        // calls finishAffinity to close this task's activities. onResume of this class reads the
        // same key.
        notification.setOnClickListener((View v) -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            Intent intent = new Intent(CategoryActivity.this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finishAffinity();
        });

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        myAuthor = findViewById(R.id.myAuthor);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        savedCount = findViewById(R.id.savedCount);

        // The my-authors entry replaces your-saves only when the stored authors_listing rows
        // outnumber Constants.AUTHORS_LISTING_SIZE. A null result, or a count equal to that
        // constant, keeps your-saves. The table is queried twice in this test.
        if(IEApplication.db.retriveAll("authors_listing")!=null&&IEApplication.db.retriveAll("authors_listing").size()>Constants.AUTHORS_LISTING_SIZE) {
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        }else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
        }
        epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);
        // The entry makes itself unclickable before starting MyNews, so a quick second tap does
        // nothing. onResume makes it clickable again when the user comes back.
        myAuthor.setOnClickListener((View v) -> {
            if (myAuthor.isClickable()) {
                myAuthor.setClickable(false);
                startActivity(new Intent(mContext, MyNews.class));
                this.overridePendingTransition(0, 0);
            }
        });

        // Same redirection pattern as the notification entry, with the value "home".
        home.setOnClickListener((View v) -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            Intent intent = new Intent(CategoryActivity.this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finishAffinity();
        });

        // Any exception from the e-paper launcher is swallowed, so a failed tap leaves the screen
        // as it was.
        epaper.setOnClickListener(view -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception ex) {
            }
        });

        // Same redirection pattern, with the value "bookmark".
        yourSaves.setOnClickListener((View view) -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            Intent intent = new Intent(CategoryActivity.this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finishAffinity();
        });
        // Same redirection pattern, with the value "settings".
        menu.setOnClickListener((View v) -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            Intent intent = new Intent(CategoryActivity.this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finishAffinity();
        });

        menuText = findViewById(R.id.menuText);
        search = findViewById(R.id.search);
        // Opens Search first, then records a SEARCH_CLICKED event. A failure in the analytics call
        // is swallowed after the new screen has already started.
        search.setOnClickListener(view -> {
            startActivity(new Intent(mContext, Search.class));
            this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "All category");
            }catch(Exception e){}
        });
        adViewBottomSticky = findViewById(R.id.adViewBottomSticky);

        // Author listings hide search and leave menuText unset here. The author adapter's first
        // row sets the title later when no author detail is stored.
        try {
            if (from.equalsIgnoreCase("author")) {
                search.setVisibility(View.GONE);
            } else {
                search.setVisibility(View.VISIBLE);
                // For the "home" and "Menu" sources, homeCategory takes mainCategory. For other
                // sources it keeps its empty default, so the title falls back to category.
                if (from.equalsIgnoreCase("home")) {
                    try {
                        homeCategory = getIntent().getStringExtra("mainCategory");
                    } catch (Exception ex) {
                    }
                } else if (from.equalsIgnoreCase("Menu")) {
                    try {
                        homeCategory = getIntent().getStringExtra("mainCategory");
                    } catch (Exception ex) {
                    }
                }
                // Parenting and Technology get a two-colour branded title built from an HTML font
                // tag. From Android N on, FROM_HTML_MODE_LEGACY is passed, because the
                // one-argument Html.fromHtml is deprecated there.
                if (category.trim().equalsIgnoreCase("Parenting")) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        menuText.setText(Html.fromHtml("EXPRESS<font color=#FC4C89>PARENTING</font>", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        menuText.setText(Html.fromHtml("EXPRESS<font color=#FC4C89>PARENTING</font>"));
                    }
                } else if (category.trim().equalsIgnoreCase("Technology")) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        menuText.setText(Html.fromHtml("EXPRESS<font color=#439BF8>TECH</font>", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        menuText.setText(Html.fromHtml("EXPRESS<font color=#439BF8>TECH</font>"));
                    }
                } else {
                    // With homeCategory "", the title is category in upper case, so "sports"
                    // becomes "SPORTS". If mainCategory was missing for a home or Menu source,
                    // homeCategory is null here. The call then throws and the catch leaves the
                    // title unset.
                    if (homeCategory.equalsIgnoreCase("")) {
                        menuText.setText(category.toUpperCase());
                    } else {
                        menuText.setText(homeCategory.toUpperCase());
                    }
                }

            }
        } catch (Exception ex) {
        }
        bottom_navigation_bar = findViewById(R.id.bottom_navigation_bar);

        // Both adapters cast this layout manager to LinearLayoutManager in their constructors, so
        // it must stay that type.
        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressBar = findViewById(R.id.progressBar);
        if (progressBar != null) {
            // MULTIPLY tints the spinner's indeterminate drawable. The null checks allow a layout
            // with no progressBar.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        }

        if (progressBar != null) {
            // Stays hidden until getJsonData shows it for a fetch that is not a pull-to-refresh.
            progressBar.setVisibility(View.GONE);
        }

        menuLayout = findViewById(R.id.backLayout);
        // Clearing pref_follow_redirection keeps an earlier CategoryActivity in the stack from
        // finishing itself in its own onResume. The flag set after finish() is consumed the way
        // onResume shows: one screen event is sent, then the flag is cleared.
        menuLayout.setOnClickListener(
                (View view) -> {
                    SharedPrefManager.write("pref_follow_redirection", "");
                    finish();
                    try {
                        RESUME_FROM_ACTIVITY_AND_BACK = true;
                    } catch (Exception e) {
                    }
                });
        // Refreshes categoryList from the database before the list UI is set up.
        getCategory();
        drawerLayout = findViewById(R.id.drawer_layout);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // Login status picks the bottom entry's label. onResume repeats this check, so a login or
        // logout on another screen shows up on return.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // A refresh that fetches restarts from page 0 with isRefresh true, which keeps progressBar
        // hidden while the swipe spinner shows. When offline, the spinner stops and the
        // no-internet message appears.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                // An author listing with cached rows refetches only when
                // checkCategoryInterval(category) is true; otherwise the spinner just stops. An
                // empty cache fetches whenever a connection is present, with isFirstTime true.
                if (from.equalsIgnoreCase("author")) {
                    if (IEApplication.db.getCount(category) > 0 && IEApplication.db.checkCategoryInterval(category)) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, counter, url, false, true);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            showCustomToast();
                        }
                    } else if (IEApplication.db.getCount(category) <= 0) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, counter, url, true, true);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            showCustomToast();
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // A section listing with cached rows refetches on every pull when online,
                    // because no interval check is made on this side.
                    if (IEApplication.db.getCount(category) > 0) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, counter, url, false, true);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            showCustomToast();
                        }
                    } else if (IEApplication.db.getCount(category) <= 0) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, counter, url, true, true);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            showCustomToast();
                        }
                    }
                }
            } catch (Exception e) {
            }
        });

        // Cached rows appear before any network work, so the screen fills while a fetch may still
        // run. The result of retriveAllWithoutPodcast replaces the list created just above. With
        // no cached rows, list stays null and no adapter is set until a fetch succeeds.
        try {
            if (IEApplication.db.getCount(category) > 0) {
                list = new ArrayList<>();
                list.clear();
                list = IEApplication.db.retriveAllWithoutPodcast(category);
                setPager();
            }
        } catch (Exception ignored) {
        }

        try {
            if (from.equalsIgnoreCase("author")) {
                // Author listings follow the pull-to-refresh rules. When the cache is present and
                // the interval check is false, nothing is fetched and no message appears.
                if (IEApplication.db.getCount(category) > 0 && IEApplication.db.checkCategoryInterval(category)) {
                    if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                        counter = 0;
                        getJsonData(category, counter, url, false, false);
                    } else {
                        showCustomToast();
                    }
                } else if (IEApplication.db.getCount(category) <= 0) {
                    if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                        counter = 0;
                        getJsonData(category, counter, url, true, false);
                    } else {
                        showCustomToast();
                    }
                }
            } else {
                // A section listing with cached rows compares the stored update time with the
                // current time. It refetches when the stored time is more than five minutes old or
                // cannot be read.
                if (IEApplication.db.getCount(category) > 0) {
                    boolean isEmpty = true;
                    long difference = 0;
                    try {
                        String time = IEApplication.db.retrieveTime(category);
                        // The stored time and the current time go through the same formatter, so
                        // seconds are dropped and the difference comes out in whole minutes. The
                        // pattern has two spaces before the hour and uses the 12-hour hh field
                        // with an AM/PM marker, parsed in the default locale.
                        String pattern = "dd MMM yy  hh:mm a";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                        String date = simpleDateFormat.format(new Date());
                        Date d1 = simpleDateFormat.parse(time);
                        Date d2 = simpleDateFormat.parse(date);

                        //in milliseconds
                        long diff = d2.getTime() - d1.getTime();

                        // total minutes since the last stored update
                        difference = diff / (60 * 1000);
                        // Reached only when both parses succeeded. For example, a stored 10:00 AM
                        // and a current 10:07 AM on the same day give 420000 ms, which is 7
                        // minutes, so a fetch runs. At 10:04 AM the result is 4 and the cache is
                        // kept.
                        isEmpty = false;
                    } catch (Exception exx) {
                    }

                    // A stored time later than now gives a negative difference. That is not above
                    // 5, so such a cache is kept without a fetch.
                    if (isEmpty == false && difference > 5) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, counter, url, false, false);
                        } else {
                            showCustomToast();
                        }
                    } else if (isEmpty == true) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, counter, url, false, false);
                        } else {
                            showCustomToast();
                        }
                    }
                } else if (IEApplication.db.getCount(category) <= 0) {
                    // With no cached rows, the code fetches with isFirstTime true, or shows the
                    // no-internet message when offline.
                    if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                        counter = 0;
                        getJsonData(category, counter, url, true, false);
                    } else {
                        showCustomToast();
                    }
                }
            }
        } catch (Exception e) {
        }

        // The stored email and mobile number are sent with a page label. Author listings send the
        // label "Author Listing" and an empty url, Menu sources send "Menu", and any other source
        // sends "More".
        SharedPreferences loginDetail = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        String userEmailId = loginDetail.getString("user_email", "");
        String userMobileNo = loginDetail.getString("user_mobile", "");
        if (from.equalsIgnoreCase("author")) {//Author Listing(list)
            CaptureUserData.pushUaMob(mContext, "0", userEmailId, userMobileNo, "", "Author Listing", "list", "", category, "", "", "");

        } else if (from.equalsIgnoreCase("Menu")) {//Menu(list)
            CaptureUserData.pushUaMob(mContext, "0", userEmailId, userMobileNo, "", "Menu", "list", url, category, "", "", "");

        } else {//More(list)
            CaptureUserData.pushUaMob(mContext, "0", userEmailId, userMobileNo, "", "More", "list", url, category, "", "", "");

        }
    }

    /**
     * Author-list adapter. Only setPager's author branch sets it, and it is null otherwise.
     */
    UserAdapter userAdapter;

    /**
     * Holds the full table read in getJsonDataLoadMore. Rows past the current list size are copied
     * from it into list.
     */
    private List<ItemModelStory> LoadMore = new ArrayList<>();
    /**
     * Page index for the next request. Fetches reset it to 0, and load-more sets it to the stored
     * counter plus one. getJsonData and getJsonDataLoadMore take their own counter parameter,
     * which hides this field inside them.
     */
    int counter = 0;
    /**
     * Slides the bar down only while it is on screen, so repeated downward scroll events do not
     * restart the animation.
     */
    private void hideBottomBar() {
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    /**
     * Called on every upward scroll event, whether or not the bar is already visible.
     */
    private void showBottomBar() {
        Util.slideUp(bottom_navigation_bar);
    }

    // Loads the menu categories, leaving out the first "breaking" entry
    void getCategory() {
        // A null table, or a null sCategory, throws and is swallowed, which leaves categoryList as
        // it was last assigned.
        try {
            categoryList = new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();
            for (int i = 0; i < categoryList.size(); i++) {
                if ("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())) {
                    // Returning right after the removal stops the loop before it reads shifted
                    // indices. Any later "breaking" entries therefore stay in the list.
                    categoryList.remove(i);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * No-argument form, used by the fetch paths when there is no connection.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    /**
     * Runs each time the screen comes back to the front. It reopens taps and redraws the login
     * label and the badge. It sends one screen event when returning from back navigation, then
     * finishes this screen if another screen asked for a redirect.
     */
    @Override
    public void onResume() {
        // Undoes the setClickable(false) that the my-authors entry applies before starting MyNews.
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
            if (drawerLayout != null) {
                // A drawer left open when another screen started is closed on return.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
            // Rebinding only after a stop lets read colours and bookmark icons changed on other
            // screens appear without rebuilding the adapters.
            if (!isOncreate) {
                if (userAdapterCategory != null)
                    userAdapterCategory.notifyDataSetChanged();
                if (userAdapter != null) {
                    userAdapter.notifyDataSetChanged();
                }
            }
            // An empty argument is neither "inserted" nor "removed", so setSavedCount only redraws
            // the badge from the current count.
            setSavedCount("");
        } catch (Exception ignore) {
        }

        // When back navigation has set the flag, one screen event is sent with the labels used
        // elsewhere in this class. The flag is cleared before super.onResume, so the next resume
        // does not repeat the event.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            boolean flag = (from.equalsIgnoreCase("author"));
            try {
                if (flag) {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", null, null, null);
                } else if (from.equalsIgnoreCase("Menu")) {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, null, null);
                } else {
                    Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, null, null);
                }
            } catch (Exception e) {

            }

        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();

        // Another screen can write home, bookmark, notification or settings into
        // pref_follow_redirection, and this screen then finishes. The value is written back
        // unchanged, so it stays set for the screen that resumes next. Any other value, including
        // the empty string set by back navigation, leaves this screen open.
        String pref_redirection = SharedPrefManager.read("pref_follow_redirection", "");
        if (pref_redirection.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (pref_redirection.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (pref_redirection.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (pref_redirection.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }
    /**
     * Each call builds a fresh adapter over the current list and replaces the old one, which is
     * how new rows appear after a fetch. The author adapter is used only for a non-empty list with
     * from "author". Any other non-null list, empty included, gets the section adapter because
     * size() >= 0 holds for every list. A null list keeps the previous adapter, and the bottom ad
     * request at the end runs in every case.
     */
    void setPager() {
        try {
            if (list != null && list.size() > 0 && from.equalsIgnoreCase("author")) {
                try {

                    userAdapter = new UserAdapter();
                    recyclerView.setAdapter(userAdapter);
                    userAdapter.setOnLoadMoreListener(() -> {
                        try {
                            // isLoadMore guards the author adapter and loading guards the section
                            // adapter. Each flag is reset in getJsonDataLoadMore, or below when no
                            // page is asked for.
                            if (new WaitForInternetCallback(CategoryActivity.this).checkConnection() && !isLoadMore) {
                                isLoadMore = true;
                                // The null entry becomes the loading row, because getItemViewType
                                // maps null to VIEW_TYPE_LOADING.
                                list.add(null);
                                userAdapter.notifyItemInserted(list.size() - 1);

                                // The next page is the stored counter plus one, so a stored
                                // counter of 2 asks for page 3 and the request ends in "3/10/".
                                // With no stored counter row, the field keeps its current value,
                                // which is 0 after any fetch has started.
                                if (IEApplication.db.retriveCounter(category).size() > 0)
                                    counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;

                                // list.size() - 1 is both the loading row's index and the number
                                // of story rows before it. getJsonDataLoadMore compares the size
                                // of the reloaded table with this number.
                                if (counter > 0)
                                    getJsonDataLoadMore(category, counter, url, list.size() - 1);
                                else {
                                    // With no page to ask for, the loading row is removed again.
                                    // After the removal list.size() equals the removed index,
                                    // which is why that value goes to notifyItemRemoved.
                                    list.remove(list.size() - 1);
                                    userAdapter.notifyItemRemoved(list.size());
                                    userAdapter.setLoaded();
                                    isLoadMore = false;
                                }
                            } else {
                                // When offline or already loading, clearing the adapter's flag
                                // lets the next scroll event try again.
                                userAdapter.setLoaded();
                            }
                        }catch (Exception e){
                            // do nothing
                        }
                        });
                    swipeRefreshLayout.setRefreshing(false);
                    Util.getAllVisibleItems(mContext, recyclerView, list);

                } catch (Exception ignored) {
                }

            } else if (list != null && list.size() >= 0) {
                userAdapterCategory = new UserAdapterCategory();
                recyclerView.setAdapter(userAdapterCategory);
                // Same load-more flow as the author branch, guarded by loading instead of
                // isLoadMore and notifying the section adapter.
                userAdapterCategory.setOnLoadMoreListener(() -> {
                    try {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection() && !loading) {
                            loading = true;
                            list.add(null);
                            userAdapterCategory.notifyItemInserted(list.size() - 1);

                            if (IEApplication.db.retriveCounter(category).size() > 0)
                                counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;

                            if (counter > 0)
                                getJsonDataLoadMore(category, counter, url, list.size() - 1);
                            else {
                                list.remove(list.size() - 1);
                                userAdapterCategory.notifyItemRemoved(list.size());
                                userAdapterCategory.setLoaded();
                                loading = false;
                            }
                        } else {
                            userAdapterCategory.setLoaded();
                        }
                    }catch (Exception e){
                    }
                });
                swipeRefreshLayout.setRefreshing(false);
                Util.getAllVisibleItems(mContext, recyclerView, list);

                try {
                    // Called only for section listings, with category and the "section_tags"
                    // label. The callback ignores its result, and any exception is swallowed.
                    EvolokHandling.evolokCall((isSuccess, widgetId) -> {

                    }, mContext, "", "", "", "", "", "", "", category, "section_tags");

                } catch (Exception ignored) {
                }
            }
            // Slot 3 of ShowAd.getAdCode feeds the bottom sticky banner. The section adapter uses
            // slot 0 for the first-row banner and slots 1 and 2 for the in-list rectangles.
            String adSecCode = ShowAd.getAdCode(category, 3);
            if (adSecCode != null && !adSecCode.equals("")) {
                ShowAd.adViewBanner(adViewBottomSticky, adSecCode);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shows msg in the bookmark_toast layout, centred and short. The layout must contain a
     * TextView with id text.
     */
    public void showCustomToast(Context context, String msg) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View toastLayout = layoutInflater.inflate(R.layout.bookmark_toast,
                null);
        TextView msgTextView = toastLayout.findViewById(R.id.text);

        msgTextView.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Fetches one page of the listing, and the parser callback does the rest. On success with rows
     * in the database, the callback stores counter as this category's page counter, reloads the
     * shared list from the table and calls setPager, which rebuilds the adapter and stops the
     * swipe spinner. isRefresh keeps progressBar hidden so that only the swipe spinner shows.
     */
    private void getJsonData(String category, int counter, String url, boolean isFirstTime, boolean isRefresh) {
        try {
            if (isRefresh)
                progressBar.setVisibility(View.GONE);

            else
                progressBar.setVisibility(View.VISIBLE);
            if (from.equalsIgnoreCase("author")) {
                // The request URL is url followed by counter and "/10/". The author slug is url
                // with the prefAuthorBySlugPostsURL prefix and every slash removed. For example,
                // url P + "some-author/" with prefix P gives the slug "some-author" and, for page
                // 0, the request P + "some-author/0/10/".
                SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
                JsonParser.parseAuthor((isSuccess, storyArrayList) -> {
                    progressBar.setVisibility(View.GONE);
                    if (isSuccess && storyArrayList != null) {
                        try {
                            // A success that leaves the table empty skips the reload and setPager,
                            // and this path does not stop the swipe spinner.
                            if (IEApplication.db.getCount(category) > 0) {

                                // A category that already has a counter row is updated instead of
                                // getting a second row inserted. Load-more reads get(0) of this
                                // same query.
                                if (IEApplication.db.retriveCounter(category) != null && IEApplication.db.retriveCounter(category).size() > 0)
                                    IEApplication.db.updateCounter(category, counter);
                                else
                                    IEApplication.db.insertCounter(category, counter);
                                list = new ArrayList<>();
                                list.clear();
                                list = IEApplication.db.retriveAllWithoutPodcast(category);
                                setPager();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        // On failure, only a pull-to-refresh spinner is stopped. A failed first
                        // load keeps whatever cached rows are already shown.
                        if (isRefresh)
                            swipeRefreshLayout.setRefreshing(false);
                    }


                   // For author listings, a null result opens a full-screen "No Record Found"
                   // dialog whether or not isSuccess is set. Its OK button acts like the back
                   // button: it clears the redirect preference, closes this screen and sets the
                   // back flag.
                   if(storyArrayList==null) {
                        try {
                            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.epaper_error);
                            TextView dialogTitle = dialog.findViewById(R.id.tvErrorTitle);
                            dialogTitle.setVisibility(View.GONE);
                            TextView dialogText = dialog.findViewById(R.id.tvError);
                            dialogText.setText("No Record Found");
                            TextView tvOk = dialog.findViewById(R.id.tvOK);
                            tvOk.setOnClickListener(v -> {
                                SharedPrefManager.write("pref_follow_redirection", "");
                                CategoryActivity.this.finish();
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                try {
                                    RESUME_FROM_ACTIVITY_AND_BACK = true;
                                } catch (Exception e) {
                                }
                                dialog.dismiss();
                            });
                            dialog.show();

                        } catch (Exception e) {
                        }
                    }
                }, category, url + counter + "/10/", url.replace(pref.getString("prefAuthorBySlugPostsURL", ""), "").replace("/", ""));

            } else {
                // Section listings use the same URL form without the slug argument and show no
                // dialog on a null result.
                JsonParser.parseCategories((isSuccess, storyArrayList) -> {
                    progressBar.setVisibility(View.GONE);
                    if (isSuccess && storyArrayList != null) {
                        try {
                            if (IEApplication.db.getCount(category) > 0) {

                                if (IEApplication.db.retriveCounter(category) != null && IEApplication.db.retriveCounter(category).size() > 0) {
                                    IEApplication.db.updateCounter(category, counter);
                                } else {
                                    IEApplication.db.insertCounter(category, counter);
                                }
                                list = new ArrayList<>();
                                list.clear();
                                list = IEApplication.db.retriveAllWithoutPodcast(category);
                                setPager();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        if (isRefresh)
                            swipeRefreshLayout.setRefreshing(false);
                    }

                }, category, url + counter + "/10/");
            }
        } catch (Exception e) {
            // A throw while starting the request only hides the progress bar. The swipe spinner is
            // left as it was.
            progressBar.setVisibility(View.GONE);
        }

    }
    /**
     * The badge has two sources, chosen by the stopLoadNextApi preference (default "YES", compared
     * case-sensitively). With "YES" it shows the local bookmark count from
     * IEApplication.db.getCount(). With any other value it keeps a count in the preference
     * Constants.BOOKMARKS_COUNT_API and moves it by one per call. A stored "4" with "inserted"
     * writes and shows 5; a stored "1" with "removed" writes 0 and hides the badge; other
     * arguments only redraw.
     */
    public void setSavedCount(String from) {
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // parseInt throws NumberFormatException for a non-numeric stored value. The callers in
            // this class call this method inside try blocks.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (from.equals("inserted")) {
                count++;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (from.equals("removed")) {
                count--;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            }
            // A count of zero or below hides the badge. Repeated removals can bring the stored
            // count to that point.
            if (count > 0) {
                savedCount.setText("" + count);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Fetches one page and merges it by position rather than by id. After removing the loading
     * row, it rereads the whole table and appends only the rows at indexes from the old list size
     * onward. This relies on retriveAllWithoutPodcast returning the rows already shown first and
     * in the same order. size is the loading row's index, which equals the number of story rows
     * before the request.
     */
    private void getJsonDataLoadMore(String category, int counter, String url, int size) {
        try {
            JsonParser.parseLoadMore((isSuccess, storyArrayList) -> {
                progressBar.setVisibility(View.GONE);
                if (isSuccess && storyArrayList != null) {
                    if (from.equalsIgnoreCase("author")) {
                        // Drops the loading row that the load-more listener appended, which must
                        // still be the last element at this point.
                        list.remove(list.size() - 1);
                        userAdapter.notifyItemRemoved(list.size());
                        int start = list.size();
                        LoadMore.clear();
                        LoadMore = IEApplication.db.retriveAllWithoutPodcast(category);
                        int end = LoadMore.size();
                        // Example: 20 stories plus the loading row gives size 20. After the
                        // removal start is 20. If the table now returns 30 rows, rows 20 to 29 are
                        // appended; if it returns 20, nothing is added.
                        for (int i = start; i < end; i++) {
                            list.add(LoadMore.get(i));
                        }
                        try {
                            // The counter advances only when the table grew past size. Otherwise
                            // the stored counter stays, and the next scroll asks for the same page
                            // again. A Load_More screen event is sent with the same labels that
                            // onResume uses.
                            if (LoadMore.size() > size) {
                                IEApplication.db.updateCounter(category, counter);
                                if (from.equalsIgnoreCase("author"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", "Load_More", null, null);
                                else if (from.equalsIgnoreCase("Menu"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, "Load_More", null);
                                else
                                    Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, "Load_More", null);

                            }
                        } catch (Exception ignored) {
                        }

                        LoadMore.clear();
                        // notifyDataSetChanged draws the appended rows. setLoaded and the
                        // isLoadMore reset reopen load-more for the next scroll.
                        userAdapter.notifyDataSetChanged();
                        userAdapter.setLoaded();
                        isLoadMore = false;
                    } else {
                        // Section-list counterpart of the author branch above, using
                        // userAdapterCategory and loading.
                        list.remove(list.size() - 1);
                        userAdapterCategory.notifyItemRemoved(list.size());
                        int start = list.size();
                        LoadMore.clear();
                        LoadMore = IEApplication.db.retriveAllWithoutPodcast(category);
                        int end = LoadMore.size();
                        for (int i = start; i < end; i++) {
                            list.add(LoadMore.get(i));
                        }
                        try {
                            if (LoadMore.size() > size) {
                                IEApplication.db.updateCounter(category, counter);
                                if (from.equalsIgnoreCase("author"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", "Load_More", null, null);
                                else if (from.equalsIgnoreCase("Menu"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, "Load_More", null);
                                else
                                    Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, "Load_More", null);

                            }
                        } catch (Exception ignored) {
                        }

                        LoadMore.clear();
                        userAdapterCategory.notifyDataSetChanged();
                        userAdapterCategory.setLoaded();
                        loading = false;
                    }

                } else {
                    // On failure or a null result, the loading row is removed and both guards are
                    // cleared, so the next scroll retries the same page.
                    if (from.equalsIgnoreCase("author")) {
                        list.remove(list.size() - 1);
                        userAdapter.notifyItemRemoved(list.size());
                        userAdapter.setLoaded();
                        isLoadMore = false;
                    } else {
                        list.remove(list.size() - 1);
                        userAdapterCategory.notifyItemRemoved(list.size());
                        userAdapterCategory.setLoaded();
                        loading = false;
                    }
                }
            }, category, url + counter + "/10/");
        } catch (Exception e) {
            // A throw while starting the request only hides progressBar. The loading row and both
            // guards stay as the listener left them.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills and expands the follow sheet for the first author in a "|"-separated list, then wires
     * the subscribe button for that author. The rows in this class pass ShareContent.getSingleSlug
     * of the byline as both authorNames and authorIds. Each call replaces the subscribe listener,
     * so a tap follows the author from the latest call.
     */
    private void followAuthorData(String authorNames, String authorIds) {

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        mContext.getSharedPreferences("login_credential", MODE_PRIVATE);

        // The pattern escapes "|" because String.split takes a regular expression. For example,
        // "a|b" gives ["a", "b"], and only "a" is shown.
        String[] authors = authorNames.split("\\|");
        String[] ids = authorIds.split("\\|");

        // All three boxes are reset before the first one is set, so the state from an earlier
        // opening of the sheet does not carry over.
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);

        if (authors.length > 0) {
            authorName1.setText(authors[0]);
            authorName1.setVisibility(View.VISIBLE);
            checkbox1.setVisibility(View.GONE);
            // The first author is preselected with its checkbox hidden, so subscribing follows
            // that author without an extra tap.
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }

        // The second and third slots and their separators are hidden on every call.
        authorName2.setVisibility(View.GONE);
        checkbox2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        authorName3.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        /* The email box is shown only when no email is known for the user.*/
        if (CaptureUserData.email(mContext).equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        // With the email box shown, an empty or invalid address shows a message and returns before
        // the sheet closes. With the box hidden, emailID stays "" when it is passed to
        // saveSettings.
        tvSubscribe.setOnClickListener(v -> {

            String emailID = "";

            if (emailLayout.getVisibility() == View.VISIBLE) {
                emailID = enterEmail.getText().toString().trim();

                if (emailID.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Util.isValidMail(emailID)) {
                    Toast.makeText(mContext, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // The sheet collapses and the keyboard hides before saveSettings runs, so the list is
            // visible again straight away.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Util.hideKeyboard(this);

            // When saveSettings completes, the section adapter is redrawn so rebinding can
            // recompute the follow buttons, and a toast names the followed author.
            if (checkbox1.isChecked() && authors.length > 0) {
                CaptureUserData.saveSettings(() -> {
                    if (userAdapterCategory != null) {userAdapterCategory.notifyDataSetChanged();}
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authors[0], Toast.LENGTH_LONG).show();
                }, mContext, "1", ids[0], Util.getAuthorId(ids[0]), authors[0], Util.getAuthorUrl(ids[0]), emailID);
            }

        });
    }

    /**
     * Clearing isOncreate makes the next onResume rebind both adapters.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            isOncreate = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the author's name, photo and HTML description in a full-screen translucent dialog. The
     * close icon dismisses it. Photo loading failures are swallowed and leave the image empty.
     */
    private void showAuthorDialog(String name, String image, String text) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.author_description);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView close = dialog.findViewById(R.id.close);
        ImageView authorPhoto = dialog.findViewById(R.id.authorPhoto);
        StyledTextView authorText = dialog.findViewById(R.id.authorDescription);
        TextView authorName = dialog.findViewById(R.id.authorName);
        close.setOnClickListener(v -> dialog.dismiss());
        authorName.setText(name);

        try {
            Glide.with(mContext).load(image)
                    .dontAnimate()
                    .into(authorPhoto);
        } catch (Exception ignored) {
        }
        authorText.setText(Html.fromHtml(text));
        dialog.show();
    }
    /**
     * Acts when the back key is released: it clears the redirect preference, finishes and sets the
     * back flag, then still passes the event to super.onKeyUp. Other keys go straight to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ignored) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Opens one story by id. It returns early when offline, or when the last accepted open was
     * less than 2000 ms ago. Taps at 10.0 s and 11.5 s of uptime open once, and a third tap at
     * 12.1 s opens again. The timestamp is updated only for opens that pass both checks.
     */
    protected void intentSend(String url) {
        if (!Util.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
            return;
        mLastClickTime = SystemClock.elapsedRealtime();

        Intent intent;
        // Objects.equals accepts a null previous. Only the exact value "articlePaginationDetail"
        // opens SingleArticleDetail; any other value, null included, opens
        // ArticlePaginationDetail.
        if (Objects.equals(previous, "articlePaginationDetail")) {
            intent = new Intent(this, SingleArticleDetail.class);
        } else {
            intent = new Intent(this, ArticlePaginationDetail.class);
        }

        intent.putExtra("storyID", url);
        startActivity(intent);
        HomePageActivity.setArticleRead(url);
    }

    @Override
    protected void onDestroy() {
        // The list's child views are removed before super.onDestroy runs.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.removeAllViewsInLayout();
        }
        super.onDestroy();
    }

    /**
     * Toggles a story's saved state in the local database and through the bookmark API. The key is
     * id: callers pass the story title, or for opinion and explained the title slug when one is
     * present, with single quotes turned into spaces. That is the same string the rows pass to
     * isAvailable when they choose the icon. The icon changes before the database write, and
     * offline only a toast is shown. Callers fill parameters by position, so postId receives the
     * story id and authorName receives the category label.
     */
    public void bookmarkHome(String heading, String slug, String image, String photo, String showDate, String synopsis, String channelName, String sectionName, TextView title, String authorName, String url, View viewById, Context context, String id, String headline, String post_from, String channel_slug, String tag1, String tag2, String tag3, String tag4, String postId, String images_36, String images_16x9, String images_4x3, String top_story, String images_3x2, String images_1x1, String show_read_more, String tag5, String tag6, String show_poll, String publish_hours,
                             String firebase, String read_more_url, String extraInfo) {
        try {
            if (ContextExtensionKt.isInternetOn(context)) {
                // Both requests carry "Bearer " followed by the stored centralToken. The save and
                // remove endpoints come from preferences, with built-in defaults.
                String bookmarkToken = "Bearer " + SharedPrefManager.read("centralToken", "");
                String bookmarkSaveApi = SharedPrefManager.read("bookmarkSaveApi", "https://user-activity.example/user-activity/v1/bookmark/");
                String bookmarkRemoveApi = SharedPrefManager.read("bookmarkRemoveApi", "https://user-activity.example/user-activity/v1/bookmark/");
                // isAvailable returns 0 when no saved row has this id. So 0 means save, and any
                // other value means remove.
                if (IEApplication.db.isAvailable(id) == 0) {
                    viewById.setBackgroundResource(R.drawable.bookmarked);
                    // Analytics are sent only when the local insert reports success. The API save
                    // below runs either way.
                    if (IEApplication.db.insertStroyRowBookmark(heading, slug, image, photo, showDate, synopsis, channelName, sectionName, id, headline, post_from, channel_slug, top_story, tag1, tag2, tag3, tag4, "bookmark", postId, images_36, images_16x9, images_4x3, images_3x2, images_1x1, show_read_more, tag5, tag6, show_poll, publish_hours, firebase, read_more_url, extraInfo)) {
                        try {
                            MoEngageTab.setMoEngageTapArticleSaved(context, "ARTICLE_SAVED", postId, post_from, id, "NA", authorName, "NA", channel_slug, url, headline, "NO", "NO", image, photo);
                            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SAVE", postId);
                        } catch (Exception ex) {
                        }
                    }
                    try {
                        // Integer.parseInt(postId) throws for a non-numeric story id. The catch
                        // prints the error, and the local save and badge update still happen.
                        BookmarkSaveModel params = new BookmarkSaveModel(2, Integer.parseInt(postId), "ANDROID", "test_page_TEST", heading);
                        JsonParser.saveBookmarkApi(result -> {
                        }, bookmarkToken, bookmarkSaveApi, params);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Raises the badge count. In the preference-counted mode this adds one to the
                    // stored count.
                    setSavedCount("inserted");
                } else {
                    viewById.setBackgroundResource(R.drawable.bookmark_grey);
                    IEApplication.db.removeBookmark(id);
                    try {
                        MoEngageTab.setMoEngageTapArticleSaved(context, "ARTICLE_SAVED", postId, post_from, id, "NA", authorName, "NA", channel_slug, url, headline, "NO", "NO", image, photo);
                    } catch (Exception ignored) {
                    }
                    try {
                        BookmarkRemoveModel params = new BookmarkRemoveModel(2, postId, "dailynews", "TEXT", headline);
                        JsonParser.removeBookmarkApi(result -> {
                        }, bookmarkToken, bookmarkRemoveApi, params);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Lowers the badge count by one in the preference-counted mode.
                    setSavedCount("removed");
                }
            } else {
                ContextExtensionKt.showToastS(context, "Please check your internet connection and try again");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holder for the null list entries that show a progress spinner while more items load.
     * This is the footer holder for the loading row. It is static because it uses no state from
     * the activity.
     * Holder for the row_load layout. It expects a ProgressBar with id progressBar1.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }

    }

    /**
     * First row of the opinion list: author photo, top banner and follow button. The bind code
     * writes the formatted date into author and the "By" byline into date.
     */
    static class UserViewHolderOpinionFirstItem extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        AdViewBanner adViewTopSticky;
        TextView tvSponsored, followAuthor, tvPremium;

        UserViewHolderOpinionFirstItem(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            author = view.findViewById(R.id.author);
            adViewTopSticky = view.findViewById(R.id.adViewTopSticky);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            followAuthor = view.findViewById(R.id.followAuthor);
            tvPremium = view.findViewById(R.id.tvPremium);

        }
    }

    /**
     * Opinion row that also carries a medium-rectangle ad. It is used at the ad positions chosen
     * in getItemViewType.
     */
    static class UserViewHolderOpinionAdview extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        AdViewMediumRectangle adViewMediumRectangle;
        TextView tvSponsored, followAuthor, tvPremium;

        UserViewHolderOpinionAdview(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            author = view.findViewById(R.id.author);
            adViewMediumRectangle = view.findViewById(R.id.adViewMediumRectangle);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            followAuthor = view.findViewById(R.id.followAuthor);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Plain opinion row with author photo and follow button, and no ad view.
     */
    static class UserViewHolderOpinion extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        TextView tvSponsored, followAuthor, tvPremium;

        UserViewHolderOpinion(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            author = view.findViewById(R.id.author);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            followAuthor = view.findViewById(R.id.followAuthor);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * First row of an ordinary section, with the top sticky banner bound to ad slot 0.
     */
    static class UserViewHolderCategoryFirstItem extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        AdViewBanner adViewTopSticky;
        TextView tvSponsored, tvPremium;

        UserViewHolderCategoryFirstItem(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            adViewTopSticky = view.findViewById(R.id.adViewTopSticky);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Plain row of an ordinary section, with no ad view.
     */
    static class UserViewHolderCategory extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView tvSponsored, tvPremium;

        UserViewHolderCategory(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Ordinary row with a medium-rectangle ad, bound to ad slot 1 or 2 according to its block
     * index.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        AdViewMediumRectangle adViewMediumRectangle;
        TextView tvSponsored, tvPremium;

        UserViewHolderAdview(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            adViewMediumRectangle = view.findViewById(R.id.adViewMediumRectangle);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Row of the author list. authorLayout holds the author header, which onBindViewHolder shows
     * only at position 0.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView authorName;
        CircleImageView authorPhoto;
        LinearLayout authorLayout;
        ImageView readMore;
        ImageView imageView;

        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView tvSponsored, tvPremium;

        public UserViewHolder(View view) {
            super(view);
            authorName = view.findViewById(R.id.authorName);
            authorPhoto = view.findViewById(R.id.authorPhoto);
            authorLayout = view.findViewById(R.id.authorLayout);
            readMore = view.findViewById(R.id.readMore);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Feeds the category list with infinite scroll. The view-type constants must stay distinct and
     * match the branches in onCreateViewHolder.
     * This adapter binds six holder kinds: ad rows, plain rows and first rows for ordinary
     * stories, and the opinion equivalents. It also binds a loading row. Each kind repeats the
     * same title, bookmark, save and share rules.
     * Row count follows the shared list. setLoaded only clears the isLoading flag.
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_OPINION = 2;
        private final int VIEW_TYPE_FIRST_ITEM = 3;
        private final int VIEW_TYPE_OPINION_FIRST_ITEM = 4;
        private final int VIEW_TYPE_AD_ITEM = 5;
        private final int VIEW_TYPE_OPINION_AD_ITEM = 6;
        /**
         * Set by setPager right after construction. The scroll listener calls it once each time
         * isLoading has been cleared.
         */
        private OnLoadMoreListener mOnLoadMoreListener;
        /**
         * The scroll listener sets this just before calling the listener, and only setLoaded
         * clears it. The activity therefore has to call setLoaded on every path that ends a
         * load-more attempt, or scrolling stops loading.
         */
        private boolean isLoading;
        /**
         * The listener fires once the last visible row is within this many rows of the end.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        /**
         * This is the block size for ad placement in getItemViewType, kept as a string and parsed
         * there.
         * Parsed as an integer each time an ad row is bound, and used as the divisor that places
         * the medium-rectangle ads.
         */
        String lpapUrl = "5";

        UserAdapterCategory() {
            // The cast depends on the LinearLayoutManager that onCreate sets on the list.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive dy means the user scrolled toward the end, which hides the bottom
                    // bar. Scrolling back shows it again.
                    if (dy > 0) {
                        // down
                        hideBottomBar();
                    } else if (dy < 0) {
                        // up
                        showBottomBar();
                    }
                    // The manager's item count includes a loading row while one is present.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Worked example with visibleThreshold 5 and 20 items: the listener fires once
                    // the last visible position reaches 15. isLoading is set before the callback,
                    // so later scroll events do not fire it again until something clears the flag.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }

                    Util.getAllVisibleItems(mContext, recyclerView,list);
                }
            });
            try {
                SharedPreferences sharedPrefFirst = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                // lpap_url from pref_parsing replaces the default, and an empty value falls back
                // to "5". The value must parse as a positive integer because getItemViewType
                // divides by it: "0" throws ArithmeticException, and a non-numeric value throws
                // NumberFormatException.
                lpapUrl = sharedPrefFirst.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }
            } catch (Exception ignored) {
            }
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.mOnLoadMoreListener = onLoadMoreListener;
        }

        // Within the first three blocks of lpapUrl items, each block's first position shows an ad layout
        @Override
        public int getItemViewType(int position) {
            // Worked example with lpapUrl "5": position 0 is the first item, and positions 5 and
            // 10 are ad rows (blocks 1 and 2, remainder 0). Position 15 is in block 3 and is
            // plain, as is position 3. Position 0 is tested before the ad rule, so block 0 gets
            // the first-item layout instead of an ad. Only the category "opinion" uses opinion
            // layouts; "explained" uses the ordinary ones.
            return list.get(position) == null ? VIEW_TYPE_LOADING : category.equalsIgnoreCase("opinion") ? position == 0 ? VIEW_TYPE_OPINION_FIRST_ITEM : ((position / Integer.parseInt(lpapUrl)) < 3 && ((position % Integer.parseInt(lpapUrl)) == 0)) ? VIEW_TYPE_OPINION_AD_ITEM : VIEW_TYPE_OPINION : position == 0 ? VIEW_TYPE_FIRST_ITEM : ((position / Integer.parseInt(lpapUrl)) < 3 && ((position % Integer.parseInt(lpapUrl)) == 0)) ? VIEW_TYPE_AD_ITEM : VIEW_TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Each view type maps to one layout and one holder. A type outside these seven returns
            // null.
            View view;
            if (viewType == VIEW_TYPE_AD_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.category_item_layout_with_adview, viewGroup, false);
                return new UserViewHolderAdview(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.category_item_layout, viewGroup, false);
                return new UserViewHolderCategory(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                view = LayoutInflater.from(mContext).inflate(R.layout.row_load, viewGroup, false);
                return new LoadingViewHolder(view);
            } else if (viewType == VIEW_TYPE_OPINION) {
                view = LayoutInflater.from(mContext).inflate(R.layout.opinion_item, viewGroup, false);
                return new UserViewHolderOpinion(view);
            } else if (viewType == VIEW_TYPE_OPINION_FIRST_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.opinion_first_item, viewGroup, false);
                return new UserViewHolderOpinionFirstItem(view);
            } else if (viewType == VIEW_TYPE_FIRST_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.category_first_item, viewGroup, false);
                return new UserViewHolderCategoryFirstItem(view);
            } else if (viewType == VIEW_TYPE_OPINION_AD_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.opinion_item_adview, viewGroup, false);
                return new UserViewHolderOpinionAdview(view);
            }
            return null;
        }

		/**
		 * Dispatches on the holder's class. The six story branches repeat the same steps: title
		 * with premium marker, sponsored label, read colour, date or byline, image, tap to open,
		 * bookmark icon, then save and share handlers. The ad and first-row branches then bind
		 * their ad views.
		 */
		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			
			// Ordinary row with an in-list ad.
			if (holder instanceof UserViewHolderAdview)
			{
				final ItemModelStory s = list.get(position);
				final UserViewHolderAdview userViewHolders = (UserViewHolderAdview) holder;
				try{
					// A non-empty title slug is shown instead of Stitle. A premium story gets an
					// image tag whose src names a drawable that HtmlResImageGetter loads:
					// premium_lock when isPaywall is "no", premium when it is "yes".
					if (!s.getTitleSlug().equalsIgnoreCase("")){
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
					else {
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
				}catch(Exception e){

				}
				try{
					// A non-empty sponsored value is rendered as HTML in tvSponsored. An empty one
					// hides and clears the view, so a recycled row drops its old label.
					if (!s.getIs_sponsored().equalsIgnoreCase("")) {
						userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
						userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
					}else {
						userViewHolders.tvSponsored.setVisibility(View.GONE);
						userViewHolders.tvSponsored.setText("");
					}

					// A story id that isStoryIdExist finds is drawn grey (#FF808080); other
					// stories are drawn black.
					if (IEApplication.db.isStoryIdExist(s.getStoryId()))
						userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
					else
						userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
					// A null date hides the date view, so a recycled row shows no earlier date.
					if(s.getdDate()!=null){
						userViewHolders.date.setText(ShareContent.getDate(s.getdDate()));
						userViewHolders.date.setVisibility(View.VISIBLE);
					} else {
						userViewHolders.date.setVisibility(View.GONE);
					}
				}catch(Exception e){

				}
				try{
					// No image load is started for an empty thumbnail URL or one that contains
					// "default.png". In that case imageView is cleared of what it last showed.
					if (!s.getSthumburl().equalsIgnoreCase("") &&  !s.getSthumburl().contains("default.png")) {
						Glide.with(mContext)
								.load(s.getSthumburl())
								.into(userViewHolders.imageView);
					} else {
						Glide.with(mContext).clear(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				// A premium tap records a Story Impression labelled "Menu:" plus homeCategory,
				// then intentSend opens the story. intentSend's network check and debounce may
				// still drop the open.
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				// Replacing single quotes with spaces makes this lookup key the same string that
				// the save handler below passes to bookmarkHome as id.
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				// The handler reads list.get(position) at click time, using the position captured
				// at bind time. It checks connectivity before calling bookmarkHome. The three
				// calls all pass "Listing View" and savedCount and differ only in the id argument.
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				// Shares using the same title choice as the bookmark key, then records
				// ARTICLE_SHARED with the current saved state from isSaved. A failure in the
				// analytics call is swallowed.
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// Block 1 (positions 5 to 9 with lpapUrl "5") loads ad slot 1, and block 2 loads
				// slot 2. Ad rows occur only at the start of blocks 1 and 2, so no other block
				// reaches this code.
				if(position / Integer.parseInt(lpapUrl) == 1) {
					String mBlockId = ShowAd.getAdCode(category, 1);
					if (mBlockId != null && !mBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderAdview) holder).adViewMediumRectangle, mBlockId);
					}
				} else if (position / Integer.parseInt(lpapUrl) == 2) {
					String lBlockId = ShowAd.getAdCode(category, 2);
					if (lBlockId != null && !lBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderAdview) holder).adViewMediumRectangle, lBlockId);
					}
				}
			} else if (holder instanceof UserViewHolderCategory) {
				// Plain ordinary row: the same binding as the ad row, without the ad step.
				final ItemModelStory s = list.get(position);
				final UserViewHolderCategory userViewHolders = (UserViewHolderCategory) holder;
				try{
					if (!s.getTitleSlug().equalsIgnoreCase("")){
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
					else {
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
				}catch(Exception e){

				}
				try{
					if (!s.getIs_sponsored().equalsIgnoreCase("")) {
						userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
						userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
					}else {
						userViewHolders.tvSponsored.setVisibility(View.GONE);
						userViewHolders.tvSponsored.setText("");
					}
					if (IEApplication.db.isStoryIdExist(s.getStoryId()))
						userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
					else
						userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
					
					if(s.getdDate()!=null){
						userViewHolders.date.setText(ShareContent.getDate(s.getdDate()));
						userViewHolders.date.setVisibility(View.VISIBLE);
					} else {
						userViewHolders.date.setVisibility(View.GONE);
					}
				}catch(Exception e){

				}
				try{
					if (!s.getSthumburl().equalsIgnoreCase("")
							&&  !s.getSthumburl().contains("default.png")) {
						Glide.with(mContext)
								.load(s.getSthumburl())
								.into(userViewHolders.imageView);
					} else {
						Glide.with(mContext).clear(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});

				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
			}  else if (holder instanceof UserViewHolderCategoryFirstItem) {
				// First ordinary row: the same binding, followed by the top banner.
				final ItemModelStory s = list.get(position);
				final UserViewHolderCategoryFirstItem userViewHolders = (UserViewHolderCategoryFirstItem) holder;
				try{
					
					if (!s.getTitleSlug().equalsIgnoreCase("")){
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
					else {
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
				}catch(Exception e){

				}
				try{
					if (!s.getIs_sponsored().equalsIgnoreCase("")) {
						userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
						userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
					}else {
						userViewHolders.tvSponsored.setVisibility(View.GONE);
						userViewHolders.tvSponsored.setText("");
					}
					if (IEApplication.db.isStoryIdExist(s.getStoryId()))
						userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
					else
						userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
					
					if(s.getdDate()!=null){
						userViewHolders.date.setText(ShareContent.getDate(s.getdDate()));
						userViewHolders.date.setVisibility(View.VISIBLE);
					} else {
						userViewHolders.date.setVisibility(View.GONE);
					}
				}catch(Exception e){

				}
				try{
					if (!s.getSthumburl().equalsIgnoreCase("")
							&&  !s.getSthumburl().contains("default.png")) {
						Glide.with(mContext)
								.load(s.getSthumburl())
								.into(userViewHolders.imageView);
					} else {
						Glide.with(mContext).clear(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});

				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// Slot 0 feeds the first row's top sticky banner. A null or empty code leaves it
				// unloaded.
				String mBlockId = ShowAd.getAdCode(category, 0);
				if (mBlockId != null && !mBlockId.equals("")) {
					ShowAd.adViewBanner(((UserViewHolderCategoryFirstItem) holder).adViewTopSticky, mBlockId);
				}
			} 
			else if (holder instanceof UserViewHolderOpinionFirstItem) {
				// First opinion row.
				final ItemModelStory s = list.get(position);
				final UserViewHolderOpinionFirstItem userViewHolders = (UserViewHolderOpinionFirstItem) holder;
				try{
					// The follow button is hidden for an author who is already followed. Otherwise
					// Util.isFollowVisible decides whether it shows.
					if(Util.isAuthorFollowed(ShareContent.getSingleSlug(s.getAuthorSlug()))){
						userViewHolders.followAuthor.setVisibility(View.GONE);
					} else {
						if(Util.isFollowVisible(ShareContent.getSingleSlug(s.getAuthorSlug()))){
							userViewHolders.followAuthor.setVisibility(View.VISIBLE);
						}else {
							userViewHolders.followAuthor.setVisibility(View.GONE);
						}
					}
					userViewHolders.followAuthor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the byline's single slug as both names and ids, so the sheet
							// shows and follows that same value.
							followAuthorData(ShareContent.getSingleSlug(s.getByLine()), ShareContent.getSingleSlug(s.getByLine()));
						}
					});
					try{
						if (!s.getTitleSlug().equalsIgnoreCase("")){
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							userViewHolders.title.setText(spanned);
						}
						else {
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getStitle() + " <img src=\"premium\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							userViewHolders.title.setText(spanned);
						}
					}catch(Exception e){

					}
					try{
						if (!s.getIs_sponsored().equalsIgnoreCase("")) {
							userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
							userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
						}else {
							userViewHolders.tvSponsored.setVisibility(View.GONE);
							userViewHolders.tvSponsored.setText("");
						}
						if (IEApplication.db.isStoryIdExist(s.getStoryId()))
							userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
						else
							userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
						// The date goes into the author view and the "By" byline into the date
						// view. Neither has an else branch, so a recycled row with a null date or
						// an empty byline keeps the earlier text.
						if(s.getdDate()!=null){
							userViewHolders.author.setText(ShareContent.getDate(s.getdDate()));
							userViewHolders.author.setVisibility(View.VISIBLE);
						}
						if (s.getByLine()!=null && !s.getByLine().equalsIgnoreCase("")) {
							userViewHolders.date.setText("By "+ShareContent.getSingleAuthor(s.getByLine()));
						}
					}catch(Exception e){

					}
				}catch(Exception e){

				}
				try{
					// Loads the author photo. An empty URL is still passed to Glide as an empty
					// string rather than cleared.
					if (!s.getAuthorImage().equalsIgnoreCase("")) {
						Glide.with(mContext)
								.load(s.getAuthorImage())
								.into(userViewHolders.imageView);
					}else{
						Glide.with(mContext)
								.load("")
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				
				
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				// This holder exists only when category is "opinion", so the first test here is
				// false and the slug-or-title choice below sets the key.
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}	
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// The first opinion row gets the same slot 0 banner as the first ordinary row.
				String mBlockId = ShowAd.getAdCode(category, 0);
				if (mBlockId != null && !mBlockId.equals("")) {
					ShowAd.adViewBanner(((UserViewHolderOpinionFirstItem) holder).adViewTopSticky, mBlockId);
				}
			} else if (holder instanceof UserViewHolderOpinion) {
				
				// Plain opinion row.
				final ItemModelStory s = list.get(position);
				final UserViewHolderOpinion userViewHolders = (UserViewHolderOpinion) holder;
				try{
					if(Util.isAuthorFollowed(ShareContent.getSingleSlug(s.getAuthorSlug()))){
						userViewHolders.followAuthor.setVisibility(View.GONE);
					} else {
						if(Util.isFollowVisible(ShareContent.getSingleSlug(s.getAuthorSlug()))){
							userViewHolders.followAuthor.setVisibility(View.VISIBLE);
						}else {
							userViewHolders.followAuthor.setVisibility(View.GONE);
						}
					}
					userViewHolders.followAuthor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							followAuthorData(ShareContent.getSingleSlug(s.getByLine()), ShareContent.getSingleSlug(s.getByLine()));
						}
					});
					try{
						if (!s.getTitleSlug().equalsIgnoreCase("")){
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
							// Unlike the ordinary-row branches, these premium tests are skipped
							// when either flag is null, so the formatted title is still set.
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
						else {
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
					}catch(Exception e){

					}
					try{
						if (!s.getIs_sponsored().equalsIgnoreCase("")) {
							userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
							userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
						}else {
							userViewHolders.tvSponsored.setVisibility(View.GONE);
							userViewHolders.tvSponsored.setText("");
						}
						if (IEApplication.db.isStoryIdExist(s.getStoryId()))
							userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
						else
							userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
						// Same binding as the first opinion row: the date goes into author and the
						// byline into date.
						if(s.getdDate()!=null){
							userViewHolders.author.setText(ShareContent.getDate(s.getdDate()));
							userViewHolders.author.setVisibility(View.VISIBLE);
						}
						if (s.getByLine()!=null && !s.getByLine().equalsIgnoreCase("")) {
							userViewHolders.date.setText("By "+ShareContent.getSingleAuthor(s.getByLine()));
						}
					}catch(Exception e){

					}
				}catch(Exception e){

				}
				try{
					if (!s.getAuthorImage().equalsIgnoreCase("")) {
						Glide.with(mContext)
								.load(s.getAuthorImage())
								.into(userViewHolders.imageView);
					}else{
						Glide.with(mContext)
								.load("")
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				
				
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);

						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
			}  else if (holder instanceof UserViewHolderOpinionAdview) {
				// Opinion row with an in-list ad.
				final ItemModelStory s = list.get(position);
				final UserViewHolderOpinionAdview userViewHolders = (UserViewHolderOpinionAdview) holder;
				try{
					if(Util.isAuthorFollowed(ShareContent.getSingleSlug(s.getAuthorSlug()))){
						userViewHolders.followAuthor.setVisibility(View.GONE);
					} else {
						if(Util.isFollowVisible(ShareContent.getSingleSlug(s.getAuthorSlug()))){
							userViewHolders.followAuthor.setVisibility(View.VISIBLE);
						}else {
							userViewHolders.followAuthor.setVisibility(View.GONE);
						}
					}
					userViewHolders.followAuthor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							followAuthorData(ShareContent.getSingleSlug(s.getByLine()), ShareContent.getSingleSlug(s.getByLine()));
						}
					});
					try{
						if (!s.getTitleSlug().equalsIgnoreCase("")){
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
						else {
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
					}catch(Exception e){

					}
					try{
						if (!s.getIs_sponsored().equalsIgnoreCase("")) {
							userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
							userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
						}else {
							userViewHolders.tvSponsored.setVisibility(View.GONE);
							userViewHolders.tvSponsored.setText("");
						}
						if (IEApplication.db.isStoryIdExist(s.getStoryId()))
							userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
						else
							userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
						if(s.getdDate()!=null){
							userViewHolders.author.setText(ShareContent.getDate(s.getdDate()));
							userViewHolders.author.setVisibility(View.VISIBLE);
						}
						if (s.getByLine()!=null && !s.getByLine().equalsIgnoreCase("")) {
							userViewHolders.date.setText("By "+ShareContent.getSingleAuthor(s.getByLine()));
						}
					}catch(Exception e){

					}
				}catch(Exception e){

				}
				try{
					if (!s.getAuthorImage().equalsIgnoreCase("")) {
						Glide.with(mContext)
								.load(s.getAuthorImage())
								.into(userViewHolders.imageView);
					}else{
						Glide.with(mContext)
								.load("")
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				
				
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);

						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// Same rule as the ordinary ad row for turning a block into an ad slot.
				if(position / Integer.parseInt(lpapUrl) == 1) {
					String mBlockId = ShowAd.getAdCode(category, 1);
					if (mBlockId != null && !mBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderOpinionAdview) holder).adViewMediumRectangle, mBlockId);
					}
				} else if (position / Integer.parseInt(lpapUrl) == 2) {
					String lBlockId = ShowAd.getAdCode(category, 2);
					if (lBlockId != null && !lBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderOpinionAdview) holder).adViewMediumRectangle, lBlockId);
					}
				}
			} else if (holder instanceof LoadingViewHolder) {
				// Loading row: the spinner runs in indeterminate mode.
				LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
				loadingViewHolder.progressBar.setIndeterminate(true);
			}
		}

        @Override
        public int getItemCount() {
            return (list == null) ? 0 : list.size();
        }

        /**
         * The activity calls this when a load-more attempt ends, so the next scroll can fire
         * again.
         */
        public void setLoaded() {
            isLoading = false;
        }

    }

    /**
     * Adapter for author listings: story rows with an author header on the first row, plus the
     * loading row for null entries. Its scroll handling and load-more contract match the section
     * adapter, with the activity's isLoadMore guard instead of loading.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private OnLoadMoreListener mOnLoadMoreListener;
        private int lastVisibleItem, totalItemCount;
        private boolean isLoading;
        private int visibleThreshold = 5;

        public UserAdapter() {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            if (dy > 0) { // scroll down
                                hideBottomBar();

                            } else if (dy < 0) { // scroll up
                                showBottomBar();
                            }

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // With visibleThreshold 5 and 10 items, a load fires once the last
                            // visible position reaches 5.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                isLoading = true;
                                if (mOnLoadMoreListener != null) {
                                    mOnLoadMoreListener.onLoadMore();
                                }
                            }
                            Util.getAllVisibleItems(mContext, recyclerView,list);
                        }
                    });
        }

        @Override
        public int getItemViewType(int position) {
            // Only null entries become loading rows. Every other entry uses author_list_item.
            return (list.get(position) == null) ? VIEW_TYPE_LOADING
                    : VIEW_TYPE_ITEM;
        }

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.author_list_item, parent, false);
                return new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof UserViewHolder) {
                final ItemModelStory story = list.get(position);

                final UserViewHolder userViewHolder = (UserViewHolder) holder;

                // The first row also carries the author header. The details are looked up by the
                // slug derived from url, in the same way getJsonData derives it.
                if (position == 0){
                    try {
                        SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                        // This local list holds author details and hides the story list field
                        // inside this block.
                        final ArrayList<AuthorDetail> list = IEApplication.db.retriveAuthorDetail(url.replace(pref.getString("prefAuthorBySlugPostsURL",""),"").replace("/",""));

                        if(list!=null && list.size()>0) {
                            // The header shows only when both the description and the photo URL
                            // are non-empty, and read more opens showAuthorDialog with them.
                            // Otherwise the header hides and menuText becomes category in upper
                            // case.
                            if (!list.get(0).getAuthorDescription().equalsIgnoreCase("") && !list.get(0).getAuthorImage().equalsIgnoreCase("")) {
                                userViewHolder.authorLayout.setVisibility(View.VISIBLE);
                                userViewHolder.authorName.setText(category);
                                try {

                                    Glide.with(mContext).load(list.get(0).getAuthorImage()).dontAnimate().into(userViewHolder.authorPhoto);
                                }catch(Exception e){

                                }

                                userViewHolder.readMore.setOnClickListener(v -> showAuthorDialog(category, list.get(0).getAuthorImage(), list.get(0).getAuthorDescription()));
                            }else{
                                userViewHolder.authorLayout.setVisibility(View.GONE);
                                menuText.setText(category.toUpperCase());
                            }
                        }else{
                            userViewHolder.authorLayout.setVisibility(View.GONE);
                            menuText.setText(category.toUpperCase());
                        }
                    }catch (Exception ex){
                    }
                }else{
                    // Other positions hide the header, which a recycled first-row view may still
                    // be showing.
                    userViewHolder.authorLayout.setVisibility(View.GONE);
                }

                try {
                    Spanned title;
                    // The title is Stitle when the slug is empty and the slug otherwise. The
                    // premium checks below rebuild it with the marker image. Their two conditions
                    // exclude each other, so at most one of them applies.
                    if (story.getTitleSlug().equalsIgnoreCase("")) {
                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getStitle())
                                .setImageGetter(new HtmlResImageGetter(mContext)));
                    } else {
                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug())
                                .setImageGetter(new HtmlResImageGetter(mContext)));
                    }

                    // For Locked Premium image
                    if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("no")) {
                        if (story.getTitleSlug().equalsIgnoreCase("")) {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getStitle() + " <img src=\"premium_lock\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        } else {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        }
                    }

                    // For UNLOCKED premium image
                    if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("yes")) {
                        if (story.getTitleSlug().equalsIgnoreCase("")) {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getStitle() + " <img src=\"premium\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        } else {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        }
                    }
                    userViewHolder.title.setText(title);
                } catch (Exception e) {
                }

                // Same sponsored-label rule as in the section adapter.
                if (!story.getIs_sponsored().equalsIgnoreCase("")) {
                    userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    userViewHolder.tvSponsored.setText(Html.fromHtml(story.getIs_sponsored()));
                } else {
                    userViewHolder.tvSponsored.setVisibility(View.GONE);
                    userViewHolder.tvSponsored.setText("");
                }

                // Same read-colour rule as in the section rows.
                if (IEApplication.db.isStoryIdExist(story.getStoryId())) {
                    userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                }else{
                    userViewHolder.title.setTextColor(getResources().getColor(R.color.black));
                }

                // Unlike the section rows, the date is set without a null check and is made
                // visible on every bind.
                userViewHolder.date.setText(ShareContent.getDate(story.getdDate()));
                userViewHolder.date.setVisibility(View.VISIBLE);

                try {
                    if (!story.getSthumburl().equalsIgnoreCase("") && !story.getSthumburl().contains("default.png")) {
                        Glide.with(mContext).load(story.getSthumburl()).into(userViewHolder.imageView);
                    } else {
                        Glide.with(mContext).clear(userViewHolder.imageView);
                    }
                } catch (Exception e) {
                }

                // A premium tap reports from as the Firebase label, but "Menu:" plus homeCategory
                // to MoEngageTab.
                userViewHolder.listItem.setOnClickListener(v -> {

                    if(story.getIsPremium()!=null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        // Story Impression firebasePremiumContent
                        Util.getInstance().firebasePremiumContent(mContext, from, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression", "Menu:" + homeCategory);
                    }

                    intentSend(story.getStoryId());
                });

                try {
                    // The icon lookup here uses Stitle as the key for every category.
                    if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0) {
                        userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                } catch (Exception ex){}

                // Author rows pass the story's Scategory where section rows pass the activity's
                // category, and they tag the call "Author View". The title-slug key is still used
                // for opinion and explained listings.
                userViewHolder.save.setOnClickListener(v -> {
                    if (!ContextExtensionKt.isInternetOn(mContext)) {
                        ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
                    } else {
                        if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                            if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                                bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(), list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(),savedCount, list.get(position).getScategory(),"Author View", userViewHolder.bookmark, mContext, list.get(position).getStitle().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                            } else {
                                bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(), list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(),savedCount, list.get(position).getScategory(),"Author View", userViewHolder.bookmark, mContext, list.get(position).getTitleSlug().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                            }
                        } else {
                            bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(),list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(),savedCount, list.get(position).getScategory(),"Author View", userViewHolder.bookmark, mContext, list.get(position).getStitle().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                        }
                    }
                });

                // Same share logic as the section rows, with "Author View" in the analytics call.
                userViewHolder.share.setOnClickListener(v -> {

                    if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                        if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), mContext, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                        } else {
                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), mContext, list.get(position).getTitleSlug(), list.get(position).getSlink(), list.get(position).getStoryId());
                        }
                    } else {
                        ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), mContext, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                    }

                    try {
                        //For MoEngage
                        MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED", list.get(position).getStoryId(),list.get(position).getdDate(), list.get(position).getStitle(),"NA", list.get(position).getScategory(),"NA", list.get(position).getSauthor(),"Author View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO", IEApplication.db.isSaved(list.get(position).getStoryId()),list.get(position).getIsPremium(),list.get(position).getIsPaywall());
                    }catch (Exception e){}
                });
            } else if (holder instanceof LoadingViewHolder) {
                final LoadingViewHolder userViewHolder = (LoadingViewHolder) holder;
                // Loading row: the spinner runs in indeterminate mode.
                userViewHolder.progressBar.setIndeterminate(true);
            }
        }

        @Override
        public int getItemCount() {
            return (list == null) ? 0 : list.size();
        }

        public void setLoaded() {
            // The activity calls this when a load-more attempt ends, so the next scroll can fire
            // again.
            isLoading = false;
        }
    }
}
