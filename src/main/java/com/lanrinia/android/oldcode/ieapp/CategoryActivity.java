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

public class CategoryActivity extends BaseActivity {

    private AdViewBanner adViewBottomSticky;
    private long mLastClickTime = 0;
    private Context mContext = null;
    private BottomSheetBehavior bottomSheetBehavior;
    private View shadow;
    ArrayList<CategoriesBean> categoryList = null;
    /**
     * These empty defaults survive only when the intent carries no extras at all. When a bundle
     * exists, any missing key comes back from getStringExtra as null.
     */
    String category = "", url = "", homeCategory = "", from = "", previous = "";
    private RecyclerView recyclerView;
    UserAdapterCategory userAdapterCategory;
    TextView authorName1, authorName2, authorName3;
    AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    View view1, view2;
    EditText enterEmail;
    LinearLayout emailLayout;
    TextView tvSubscribe;
    ImageView closeBottomSheet;
    TextView savedCount;
    String categoryName;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    LinearLayout bottom_navigation_bar;
    DrawerLayout drawerLayout;
    LinearLayout epaper;
    ImageView epaper_top;
    LinearLayout home;
    LinearLayout menu;
    LinearLayout menuLayout;
    TextviewGraphic menuText;
    LinearLayout myAuthor;
    LinearLayout notification;
    ProgressBar progressBar;
    LinearLayout search;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout yourSaves;
    ArrayList<ItemModelStory> list = null;
    boolean isLoadMore = false;
    boolean loading = false;
    boolean isOncreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category);
        try {
            if (getIntent().getExtras() != null) {
                category = getIntent().getStringExtra("category");
                url = getIntent().getStringExtra("url");
                from = getIntent().getStringExtra("from");
                previous = getIntent().getStringExtra("previous");
                categoryName=getIntent().getStringExtra("mainCategory");
            }
        } catch (Exception e) {
        }

        // When mainCategory is non-empty, the event reports it as the section; otherwise it
        // reports category.
        if(categoryName.equalsIgnoreCase("")) {
            MoEngageTab.sendMoEngageEventWithTwoAttribute(CategoryActivity.this, "Lisiting_pages", "Section", category,"Place",from);
        } else {
            MoEngageTab.sendMoEngageEventWithTwoAttribute(CategoryActivity.this, "Lisiting_pages", "Section", categoryName,"Place",from);
        }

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
        // Returning false lets the touch continue to the EditText's own handling, so the cursor
        // and keyboard still appear once it becomes focusable.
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
        closeBottomSheet.setOnClickListener((View view) -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        LinearLayout llBottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The shadow shows only while the sheet is fully expanded. Every other state,
                // including collapsed and hidden, removes it.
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
        // The notification entry is hidden only when the stored value equals "gone", ignoring
        // case. Any other value, including the empty default, shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        // Records the requested tab under pref_follow_redirection, then restarts HomePageActivity
        // in a cleared task. finishAffinity() also closes this activity and the ones below it with
        // the same affinity. The home, yourSaves and menu handlers follow the same steps with
        // their own values.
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

        // The authors entry replaces the saves entry only when the stored list has strictly more
        // than AUTHORS_LISTING_SIZE rows. A null list counts as too few.
        if(IEApplication.db.retriveAll("authors_listing")!=null&&IEApplication.db.retriveAll("authors_listing").size()>Constants.AUTHORS_LISTING_SIZE) {
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        }else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
        }
        epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);
        // Clickability is switched off on the first tap so a quick double tap cannot start MyNews
        // twice. onResume switches it back on.
        myAuthor.setOnClickListener((View v) -> {
            if (myAuthor.isClickable()) {
                myAuthor.setClickable(false);
                startActivity(new Intent(mContext, MyNews.class));
                this.overridePendingTransition(0, 0);
            }
        });

        home.setOnClickListener((View v) -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            Intent intent = new Intent(CategoryActivity.this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finishAffinity();
        });

        epaper.setOnClickListener(view -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception ex) {
            }
        });

        yourSaves.setOnClickListener((View view) -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            Intent intent = new Intent(CategoryActivity.this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finishAffinity();
        });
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
        search.setOnClickListener(view -> {
            startActivity(new Intent(mContext, Search.class));
            this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "All category");
            }catch(Exception e){}
        });
        adViewBottomSticky = findViewById(R.id.adViewBottomSticky);

        try {
            // For author listings, the header title setup below is skipped, so menuText keeps
            // whatever the layout gives it.
            if (from.equalsIgnoreCase("author")) {
                search.setVisibility(View.GONE);
            } else {
                search.setVisibility(View.VISIBLE);
                // homeCategory is read only when coming from "home" or "Menu". For any other
                // source it stays empty, and the title falls back to category.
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
                // Parenting and Technology get a two-colour branded title, matched after trimming
                // and ignoring case. All other titles are shown upper-cased.
                if (category.trim().equalsIgnoreCase("Parenting")) {
                    // The flag-taking fromHtml exists from API 24; older devices use the
                    // single-argument form.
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

        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressBar = findViewById(R.id.progressBar);
        // The tint is applied before the bar is hidden, so it already has the red colour whenever
        // it is shown later.
        if (progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Back clears pref_follow_redirection so no screen below treats this return as a tab
        // redirect. The flag is still assigned after finish(), which only schedules the teardown.
        menuLayout = findViewById(R.id.backLayout);
        menuLayout.setOnClickListener(
                (View view) -> {
                    SharedPrefManager.write("pref_follow_redirection", "");
                    finish();
                    try {
                        RESUME_FROM_ACTIVITY_AND_BACK = true;
                    } catch (Exception e) {
                    }
                });
        getCategory();
        drawerLayout = findViewById(R.id.drawer_layout);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // For author listings, a swipe with cached rows fetches only when checkCategoryInterval
        // allows it; otherwise the spinner is simply stopped. Other listings always refetch when
        // online. With no connection, every branch stops the spinner before showing the
        // no-internet notice, so it never keeps spinning.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                if (from.equalsIgnoreCase("author")) {
                    if (IEApplication.db.getCount(category) > 0 && IEApplication.db.checkCategoryInterval(category)) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, counter, url, false, false);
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

        try {
            // Cached stories are shown right away, before any network fetch decides whether to
            // replace them.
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
                // For author listings, the stored-time check below is not used.
                // checkCategoryInterval alone decides whether cached rows are refetched on open.
                if (IEApplication.db.getCount(category) > 0 && IEApplication.db.checkCategoryInterval(category)) {
                    if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                        // The page counter restarts at 0 so every fresh fetch begins from the
                        // first page.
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
                // A cached listing is refetched only when its stored time is more than 5 minutes
                // old, or when that time cannot be read or parsed, because isEmpty then stays
                // true. Both stored and current times pass through the same pattern, so seconds
                // are dropped: stored 10:00 AM and now 10:07 AM give 420000 ms, which is 7
                // minutes, so it refetches. At 10:05 AM the result is exactly 5, so it does not. A
                // stored time later than now gives a negative difference, which never refetches.
                if (IEApplication.db.getCount(category) > 0) {
                    boolean isEmpty = true;
                    long difference = 0;
                    try {
                        String time = IEApplication.db.retrieveTime(category);
                        // The stored string must match this pattern exactly, including the two
                        // spaces and the 12-hour clock with an AM/PM marker. SimpleDateFormat uses
                        // the default locale for month names and the marker, so text stored under
                        // another locale fails to parse and falls into the isEmpty branch.
                        String pattern = "dd MMM yy  hh:mm a";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                        String date = simpleDateFormat.format(new Date());
                        Date d1 = simpleDateFormat.parse(time);
                        Date d2 = simpleDateFormat.parse(date);

                        //in milliseconds
                        long diff = d2.getTime() - d1.getTime();

                        // total minutes since the last stored update
                        difference = diff / (60 * 1000);
                        isEmpty = false;
                    } catch (Exception exx) {
                    }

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

        SharedPreferences loginDetail = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        // Missing credentials are sent as empty strings, not null.
        String userEmailId = loginDetail.getString("user_email", "");
        String userMobileNo = loginDetail.getString("user_mobile", "");
        // The author listing sends an empty url, while the Menu and other listings send the
        // listing url.
        if (from.equalsIgnoreCase("author")) {//Author Listing(list)
            CaptureUserData.pushUaMob(mContext, "0", userEmailId, userMobileNo, "", "Author Listing", "list", "", category, "", "", "");

        } else if (from.equalsIgnoreCase("Menu")) {//Menu(list)
            CaptureUserData.pushUaMob(mContext, "0", userEmailId, userMobileNo, "", "Menu", "list", url, category, "", "", "");

        } else {//More(list)
            CaptureUserData.pushUaMob(mContext, "0", userEmailId, userMobileNo, "", "More", "list", url, category, "", "", "");

        }
    }

    UserAdapter userAdapter;

    private List<ItemModelStory> LoadMore = new ArrayList<>();
    int counter = 0;
    private void hideBottomBar() {
        // Slides the bar down only when it is currently shown, so repeated calls do not animate
        // again. showBottomBar has no such check.
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    private void showBottomBar() {
        Util.slideUp(bottom_navigation_bar);
    }

    // Loads the menu categories, leaving out the first "breaking" entry
    void getCategory() {
        try {
            categoryList = new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();
            // Returning right after the removal means the shifted indexes are never read again.
            // Only the first "breaking" match is dropped.
            for (int i = 0; i < categoryList.size(); i++) {
                if ("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())) {
                    categoryList.remove(i);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    public void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    @Override
    public void onResume() {
        // Restores clickability on every return, undoing the single-tap guard set on myAuthor.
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
                // An open drawer is closed on every return, so the listing is shown uncovered.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
            // The adapters are refreshed only when isOncreate is false.
            if (!isOncreate) {
                if (userAdapterCategory != null)
                    userAdapterCategory.notifyDataSetChanged();
                if (userAdapter != null) {
                    userAdapter.notifyDataSetChanged();
                }
            }
            setSavedCount("");
        } catch (Exception ignore) {
        }

        // The screen event is sent only when RESUME_FROM_ACTIVITY_AND_BACK is set. It is cleared
        // right after, before super.onResume(), so each return is reported once.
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

        // A tab tapped on a later screen leaves its name in pref_follow_redirection, so this
        // screen finishes on resume as well. The value is kept, not cleared, so each activity
        // resumed below also finishes, until the stack unwinds.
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
}
