/*
 * Shows the story list for one section or author, picked through the launching intent's category,
 * url and from extras. onCreate wires the bottom navigation, title bar and bottom sheet, then
 * fills the RecyclerView from the local database cache through setPager. It then uses the age of
 * that cache to decide whether to call getJsonData for fresh data. setPager picks one of two
 * adapters and asks getJsonData for page counter as the user scrolls. onResume refreshes the
 * saved-count badge and login label, sends a screen event after a back return, and finishes the
 * screen when the shared pref_follow_redirection value asks for a jump to another tab.
 */
package activity.ie.com.ieapp;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.bean.ItemModelStory;
import com.ie.utility.Constants;
import com.ie.utility.EvolokHandling;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Reads and writes RESUME_FROM_ACTIVITY_AND_BACK, a field inherited from BaseActivity: onKeyUp
 * sets it, and onResume consumes and clears it.
 */
public class CategoryActivity extends BaseActivity {

    LinearLayout home, yourSaves, epaper, menu, notification, emailLayout;
    LinearLayout menuLayout;
    LinearLayout search;
    ImageView epaper_top;
    LinearLayout bottom_navigation_bar, myAuthor;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText enterEmail;
    TextView savedCount,tvSubscribe,authorName1,authorName2,authorName3;
    ImageView bottomCatImage,closeBottomSheet;
    TextviewRobotoRegular bottomCatText;
    TextviewGraphic menuText;
    DrawerLayout drawerLayout;
    private RelativeLayout adView;
    AppCompatCheckBox checkbox1,checkbox2,checkbox3;
    private View shadow;
    View view1,view2;

    private BottomSheetBehavior bottomSheetBehavior;

    private Context mContext = null;
    private RecyclerView recyclerView;
    UserAdapter userAdapter;
    UserAdapterCategory userAdapterCategory;
    /**
     * category keys the database queries, ad code and network requests; from switches between
     * author behaviour ("author") and section behaviour ("home", "Menu" or anything else);
     * homeCategory holds the mainCategory extra used as the title for home and Menu launches.
     */
    String category = "", url = "", homeCategory = "", from = "";
    /**
     * Stories shown by the current adapter; during a load-more request a null entry sits at the
     * end as the loading row.
     */
    ArrayList<ItemModelStory> list = null;
    /**
     * Page index handed to getJsonData. It is reset to 0 before each first-page fetch in onCreate
     * and raised by one on every load-more callback.
     */
    int counter = 0;
    /**
     * True from onCreate until the first onStop, so the first onResume skips notifying adapters
     * that setPager has only just built.
     */
    boolean isOncreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.activity_category);
        try {
            // A missing category or url key yields null and replaces the "" default, while a
            // missing from key keeps "". The equalsIgnoreCase calls on category below then throw,
            // and the surrounding catch blocks skip the rest of their block.
            if (getIntent().getExtras() != null) {
                category = getIntent().getStringExtra("category");
                url = getIntent().getStringExtra("url");
                from = getIntent().getExtras().getString("from", "");
            }
        } catch (Exception e) {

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
        // While a finger is on the email field, the parent is told not to intercept touches, so
        // the field can scroll its own text inside the scrolling sheet. The hold is released on
        // ACTION_UP. Returning false lets the EditText still handle the event itself.
        enterEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.enter_email) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        emailLayout = findViewById(R.id.emailLayout);
        tvSubscribe = findViewById(R.id.tvSubscribe);
        shadow = findViewById(R.id.shadow);
        shadow.setVisibility(View.GONE);
        closeBottomSheet = findViewById(R.id.closeBottomSheet);
        // The close button only collapses the sheet; the state callback below then hides the
        // shadow.
        closeBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        LinearLayout layoutBottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // The dimming shadow shows only in STATE_EXPANDED; every other state, dragging and
        // collapsed included, hides it.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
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
        // Only a stored value equal to "gone", ignoring case, hides the bell; the empty default
        // keeps it visible.
        String visibility = SharedPrefManager.read("isNotificationVisible", "");
        if (visibility.equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        // Opens notifications on top of this screen without finishing it, so back returns here.
        notification.setOnClickListener(v -> {
            Intent intent = new Intent(CategoryActivity.this, NotificationActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        myAuthor = findViewById(R.id.myAuthor);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        savedCount = findViewById(R.id.savedCount);

        // When more authors are stored than Constants.AUTHORS_LISTING_SIZE, the My Author tab
        // takes the place of the Saves tab.
        if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
            yourSaves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        } else {
            yourSaves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);
        }
        epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext,epaper_top);

        // Finishes and leaves "home" in pref_follow_redirection. Any instance of this class
        // resumed underneath reads that value in onResume and finishes too, so the stack unwinds
        // to the home screen.
        myAuthor.setOnClickListener(v -> {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finish();
            SharedPrefManager.write("pref_follow_redirection", "home");
        });
        // Home just closes this screen and returns to whatever lies beneath it.
        home.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        // Finishes this screen first, then opens MoreActivtiy with FLAG_ACTIVITY_CLEAR_TOP, so an
        // existing MoreActivtiy instance is reused and screens above it are cleared.
        epaper.setOnClickListener(v -> {
            finish();
            Intent intent = new Intent(CategoryActivity.this,
                    MoreActivtiy.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        // Same pattern as epaper but for the bookmark list, tagged with frompage "splash".
        yourSaves.setOnClickListener(v -> {
            finish();
            Intent intent = new Intent(CategoryActivity.this,
                    BookmarkListingActivity.class);
            intent.putExtra("frompage", "splash").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        // Unlike the other tabs, the menu does not finish this screen, so back from the menu comes
        // here.
        menu.setOnClickListener(v -> {
            Intent intent = new Intent(CategoryActivity.this,
                    MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menuText = findViewById(R.id.menuText);

        search = findViewById(R.id.search);
        search.setOnClickListener(v -> {
            Intent intent = new Intent(CategoryActivity.this,
                    SearchActivity.class);
            intent.putExtra("frompage", "more");
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        adView = findViewById(R.id.adView);

        // Author launches hide search and leave the title as laid out. Section launches set the
        // title from category, or from homeCategory when launched from home or Menu.
        try {
            if (from.equalsIgnoreCase("author")) {
                search.setVisibility(View.GONE);
            } else {
                search.setVisibility(View.VISIBLE);
                if (from.equalsIgnoreCase("home") || from.equalsIgnoreCase("Menu")) {
                    try {
                        // getStringExtra returns null when mainCategory is absent. The
                        // homeCategory.equalsIgnoreCase check below then throws into the outer
                        // catch and the title stays unset.
                        homeCategory = getIntent().getStringExtra("mainCategory");
                    } catch (Exception e) {

                    }
                }
                // Two sections get a two-tone HTML title. API 24 and up needs the flag argument;
                // older releases only have the one-argument fromHtml.
                if (category.trim().equalsIgnoreCase("Parenting")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        menuText.setText(Html.fromHtml("EXPRESS" + "<font color=#FC4C89>" + "PARENTING" + "</font>", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        menuText.setText(Html.fromHtml("EXPRESS" + "<font color=#FC4C89>" + "PARENTING" + "</font>"));
                    }
                } else if (category.trim().equalsIgnoreCase("Technology")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        menuText.setText(Html.fromHtml("EXPRESS" + "<font color=#439BF8>" + "TECH" + "</font>", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        menuText.setText(Html.fromHtml("EXPRESS" + "<font color=#439BF8>" + "TECH" + "</font>"));
                    }
                } else {
                    // A non-empty homeCategory wins over category, so a menu entry's display name
                    // is shown rather than the raw category key.
                    if (!homeCategory.equalsIgnoreCase("")) {
                        menuText.setText(homeCategory.toUpperCase());
                    } else {
                        menuText.setText(category.toUpperCase());
                    }
                }
            }
        } catch (Exception e) {

        }
        bottom_navigation_bar = findViewById(R.id.bottom_navigation_bar);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's drawable with the red; the bar then starts hidden.
        if (progressBar != null)
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        menuLayout = findViewById(R.id.backLayout);
        // The back arrow goes through onKeyUp, so it clears the redirect value and sets the resume
        // flag exactly like the hardware back key.
        menuLayout.setOnClickListener(v -> {
            onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        });

        getCategory();

        drawerLayout = findViewById(R.id.drawer_layout);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // The last bottom tab reads settings for logged-in users and login otherwise; onResume
        // repeats this after a possible login elsewhere.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // The pull indicator is stopped at once. Page 0 is refetched, with the fourth argument
        // false for author lists and true otherwise.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            if (from.trim().equalsIgnoreCase("author")) {
                getJsonData(category, 0, url, false, false);
            } else {
                getJsonData(category, 0, url, true, false);
            }
        });

        try {
            // Any cached rows for this category are shown straight away, podcasts excluded, before
            // any network check below.
            if (IEApplication.db.getCount(category) > 0) {
                list = new ArrayList<>();
                list.clear();
                list = IEApplication.db.retriveAllWithoutPodcast(category);
                setPager();
            }
        } catch (Exception e) {

        }


        try {
            // Author lists with a cache refetch only when checkCategoryInterval reports the
            // category is due. An empty cache always triggers a first-page fetch when online.
            if (from.equalsIgnoreCase("author")) {
                if (IEApplication.db.getCount(category) > 0) {
                    if (IEApplication.db.checkCategoryInterval(category)) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, 0, url, false, false);
                        } else {
                            showCustomToast();
                        }
                    }
                } else {
                    // With no cached rows the fetch uses true as the fourth argument, the same
                    // value a non-author swipe refresh uses.
                    if (IEApplication.db.getCount(category) <= 0) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, 0, url, true, false);
                        } else {
                            showCustomToast();
                        }
                    }
                }

            } else {
                // Section lists with a cache refetch when the stored fetch time is more than five
                // minutes old, or cannot be compared at all.
                if (IEApplication.db.getCount(category) > 0) {
                    long difference = 0;
                    boolean exceptionOccure = false;
                    try {
                        String previousTime = IEApplication.db.retrieveTime(category);

                        // Both the stored time and now go through the same pattern, so seconds are
                        // dropped and the age is measured in whole minutes on a 12-hour clock with
                        // AM/PM.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy  hh:mm a");
                        String currentTime = dateFormat.format(new Date());

                        Date d1 = dateFormat.parse(previousTime);
                        Date d2 = dateFormat.parse(currentTime);

                        // Milliseconds divided by 60000 give minutes. For example, stored 10:00 AM
                        // and now 10:07 AM give 420000 / 60000 = 7, which is more than 5, so a
                        // fetch starts. At 10:05 AM the age is 5 and nothing is fetched.
                        difference = (d2.getTime() - d1.getTime()) / 60000;

                    } catch (Exception e) {
                        exceptionOccure = true;
                    }

                    // A parse failure, such as a null or differently formatted stored time, sets
                    // exceptionOccure and forces a refetch instead of trusting the cache.
                    if (exceptionOccure == false) {
                        if (difference > 5) {
                            if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                                counter = 0;
                                getJsonData(category, 0, url, false, false);
                            } else {
                                showCustomToast();
                            }
                        }
                    } else if (exceptionOccure == true) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, 0, url, false, false);
                        } else {
                            showCustomToast();
                        }
                    }
                } else {
                    if (IEApplication.db.getCount(category) <= 0) {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection()) {
                            counter = 0;
                            getJsonData(category, 0, url, true, false);
                        } else {
                            showCustomToast();
                        }
                    }
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * No-argument form used whenever a fetch is skipped for lack of connectivity.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    /**
     * Inflates the bookmark_toast layout, puts message in its text view and shows it briefly,
     * centred on screen.
     */
    public void showCustomToast(final Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bookmark_toast, null);
        TextView text = layout.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Back clears pref_follow_redirection, so screens below stop unwinding, and sets
     * RESUME_FROM_ACTIVITY_AND_BACK, so the screen that resumes next sends its analytics event.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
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
        // Re-enables the tab buttons on every resume; the epaper tab is not touched here.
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
            // A left drawer still open when returning is closed.
            if (drawerLayout != null) {
                if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
            // Only on a return from another screen are both adapters told to redraw, so item state
            // changed elsewhere shows up.
            if (!isOncreate) {
                if (userAdapterCategory != null) {
                    userAdapterCategory.notifyDataSetChanged();
                }
                if (userAdapter != null) {
                    userAdapter.notifyDataSetChanged();
                }
            }

            try {
                // The badge shows the no-argument db.getCount() total and is hidden when it is
                // zero or the query throws.
                if (IEApplication.db.getCount() > 0) {
                    savedCount.setText(IEApplication.db.getCount() + "");
                    savedCount.setVisibility(View.VISIBLE);
                } else {
                    savedCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // The screen event is sent only after a back return: "Author Listing" for author lists,
        // and otherwise "Menu" or "More" with homeCategory.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            boolean isAuthor = from.equalsIgnoreCase("author");
            try {
                if (isAuthor) {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", null, null, null);
                } else {
                    if (from.equalsIgnoreCase("Menu")) {
                        Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, null, null);
                    } else {
                        Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, null, null);
                    }
                }
            } catch (Exception e) {

            }
        }
        // Cleared on every resume so each back return is reported once.
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
        // A home, bookmark, notification or settings request left by another screen makes this one
        // finish too. The value is written back unchanged so the next screen resumed below sees
        // the same request.
        String entry = SharedPrefManager.read("pref_follow_redirection", "");
        if (entry.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (entry.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (entry.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (entry.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }

    }

    @Override
    protected void onStop() {
        // From here on onResume treats the screen as a return and notifies adapters.
        super.onStop();
        try {
            isOncreate = false;
        } catch (Exception e) {

        }
    }

    /**
     * Author lists with at least one story get UserAdapter. Every other non-null list, empty
     * author lists included, gets UserAdapterCategory and the section tag call. A null list leaves
     * the adapter unchanged and only loads the ad.
     */
    void setPager() {
        try {
            if (list != null && list.size() > 0 && from.equalsIgnoreCase("author")) {
                try {
                    userAdapter = new UserAdapter();
                    recyclerView.setAdapter(userAdapter);
                    userAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {

                            // counter grows on every callback, but a page is requested only when
                            // the list holds at least 10 entries. For example, with 10 stories a
                            // null is added at index 10, that row is inserted, and page counter is
                            // fetched.
                            counter++;
                            if (list.size() >= 10) {
                                list.add(null);
                                userAdapter.notifyItemInserted(list.size() - 1);
                                getJsonData(category, counter, url, false, true);
                            }
                        }
                    });
                    swipeRefreshLayout.setRefreshing(false);
                    Util.getAllVisibleItems(mContext, recyclerView, list);
                } catch (Exception e) {

                }
            } else if (list != null && list.size() >= 0) {
                // Same paging logic as the author branch, using the section adapter.
                userAdapterCategory = new UserAdapterCategory();
                recyclerView.setAdapter(userAdapterCategory);
                userAdapterCategory.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                        counter++;
                        if (list.size() >= 10) {
                            list.add(null);
                            userAdapterCategory.notifyItemInserted(list.size() - 1);
                            getJsonData(category, counter, url, false, true);
                        }
                    }
                });
                swipeRefreshLayout.setRefreshing(false);
                Util.getAllVisibleItems(mContext, recyclerView, list);

                try {
                    // Section lists pass category with the "section_tags" type, and the response
                    // handler ignores the result.
                    EvolokHandling.evolokCall(response -> {
                    }, mContext, "", "", "", "", "", "", "", category, "section_tags");
                } catch (Exception e) {

                }
            }
            // Loads the top sticky ad into adView using the ad code that Util.getAdCode builds
            // from category and 3, for both branches.
            Util.loadTopStickyAd(this, adView, Util.getAdCode(category, 3));
        } catch (Exception e) {

        }
    }

    /**
     * Holds the row views for a regular story entry: image, title, date, author block, save and
     * share actions, and sponsored and premium labels. Being static, it keeps no reference to the
     * activity.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        TextView authorName;
        CircleImageView authorPhoto;
        LinearLayout authorLayout;
        ImageView readMore;
        ImageView imageView, bookmark;
        TextviewRobotoCondensed date;
        TextviewPTSerifBold title;
        TextView tvSponsored, tvPremium;
        LinearLayout save, share, listItem;

        public UserViewHolder(View itemView) {
            super(itemView);

            authorName = itemView.findViewById(R.id.authorName);
            authorPhoto = itemView.findViewById(R.id.authorPhoto);
            authorLayout = itemView.findViewById(R.id.authorLayout);
            readMore = itemView.findViewById(R.id.readMore);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }


    /**
     * Holds the views of the opinion-style first row, which has a circular image, author name with
     * a follow control and its own adView container in addition to the usual title, date and
     * actions.
     */
    static class UserViewHolderOpinionFirstItem extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        TextviewRobotoCondensed date;
        TextviewPTSerifBold title;
        TextView author, followAuthor, tvSponsored, tvPremium;
        LinearLayout save, share;
        ImageView bookmark;
        RelativeLayout listItem, adView;

        UserViewHolderOpinionFirstItem(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            author = itemView.findViewById(R.id.author);
            adView = itemView.findViewById(R.id.adView);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            followAuthor = itemView.findViewById(R.id.followAuthor);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }
}
