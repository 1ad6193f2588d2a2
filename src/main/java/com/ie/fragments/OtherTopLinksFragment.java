/*
 * Shows one news category as a paged, scrolling list whose rows are always read back from the
 * story table in IEApplication.db, never taken straight from the parser callbacks. onViewCreated
 * first draws any cached rows through setPager, then uses connectivity, the cache size and the
 * stored fetch time to decide whether getJsonData should fetch a page; a swipe refresh takes the
 * same route. Near the end of the list, the adapter's scroll listener calls the listener installed
 * in setPager. That listener appends a null placeholder row and calls getJsonDataLoadMore, which
 * swaps the placeholder for the newly stored rows. The fragment and UserAdapter share the List
 * field, the two loading flags and the page counter, and opinion categories get their own row
 * layouts plus a bottom sheet for following an author.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.OnLoadMoreListener;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.bean.CategoryCount;
import com.ie.bean.ItemModelStory;
import com.ie.parser.JsonParser;
import com.ie.utility.CaptureUserData;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must be a HomePageActivity, because the list's scroll listener casts mActivity
 * to it to hide and show the bottom bar. The url, category and source arguments drive every fetch,
 * database lookup and analytics label, so they have to be set before onViewCreated runs.
 */
public class OtherTopLinksFragment extends Fragment {
    /**
     * Inflated in onCreateView. Every findViewById in onViewCreated goes through this field, so
     * onViewCreated relies on onCreateView having run first.
     */
    View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only by setUserVisibleHint. While false, the scroll listener, setPager and the premium
     * branches of onBindViewHolder skip their impression and visible-item reporting, so off-screen
     * pages send no story impressions.
     */
    boolean isVisible=false;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * SystemClock.elapsedRealtime() of the last row tap that intentSend accepted, in milliseconds.
     * Starting at 0 means the first tap after boot always passes the two-second check.
     */
    private long mLastClickTime = 0;
    /**
     * Filled from getActivity() in onViewCreated and null before that. Code reached earlier, such
     * as setUserVisibleHint, runs inside try blocks that swallow the resulting exceptions.
     */
    private Activity mActivity = null;
    private UserAdapter userAdapter;
    /**
     * The rows the adapter draws. setPager replaces this reference with the list from the database
     * instead of copying into it. Because UserAdapter reads this field on every call, a new list
     * is picked up without rewiring. While a load-more request is pending, the last element is a
     * null placeholder that getItemViewType maps to the loading row.
     */
    private List<ItemModelStory> List = new ArrayList<>();
    /**
     * Scratch list used only inside getJsonDataLoadMore. It briefly holds every stored row of the
     * category so the rows beyond the current List size can be appended, and it is emptied again
     * before the callback returns.
     */
    private List<ItemModelStory> LoadMore = new ArrayList<>();
    private RelativeLayout adViewBottom;
    /**
     * counter is the page number put into the request URL. It is set right before each getJsonData
     * call, and in the load-more listener it comes from the stored counter plus one. The field
     * keeps its last value between requests.
     */
    private int position = 0, counter = 0;
    /**
     * url is the base address from the fragment arguments. Requests append the page and a fixed
     * size of 10, so url "u" with page 3 becomes "u3/10/". category is the key for every database
     * lookup, and source prefixes the analytics labels as source:category.
     */
    private String url = "", category = "", source = "";
    /**
     * Fragment-side guard for pagination. It is set true when the placeholder row is appended and
     * cleared at the end of both the success and failure paths in getJsonDataLoadMore, so a second
     * page is not requested while one is in flight. It is separate from UserAdapter.isLoading,
     * which only gates the scroll trigger.
     */
    private boolean loading = false;
    /**
     * Holds the scroll listener added by the newest UserAdapter, so the next adapter built by
     * setPager can remove it before adding its own.
     */
    private RecyclerView.OnScrollListener adapterScrollListener;

    // all views related to Email Subscription
    private EditText enterEmail;
    private TextView tvSubscribe, authorName1, authorName2, authorName3;
    /**
     * Created from the bottom_sheet view in onViewCreated. followAuthorData expands the sheet,
     * submitting collapses it, the close icon hides it, and its callback shows the shadow view
     * only while it is expanded.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private View view1, view2, shadow;
    private AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    private LinearLayout emailLayout;

    /**
     * Fills and opens the follow-author sheet for a pipe-separated author list and matching slug
     * list. Only the first author is offered. The subscribe click either asks for an e-mail
     * address or uses the stored one, then calls CaptureUserData.saveSettings for that first
     * author. Each call replaces the subscribe click listener, so the most recently opened author
     * is the one that gets followed.
     */
    private void followAuthorData(final String author, final String authorSlug) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        mActivity.getSharedPreferences("login_credential", 0);

        // Splitting on an escaped pipe turns "A|B" into {"A","B"}, and the slugs are split the
        // same way. Index 0 of both arrays is used together later, so the two strings are expected
        // to list authors in the same order.
        final String[] authorNames = author.split("\\|");
        final String[] slugs = authorSlug.split("\\|");

        // All three boxes are cleared first because the sheet's views are reused between opens,
        // and a check left over from a previous author must not carry over.
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);

        // The first author's name is shown while its checkbox stays hidden but checked. The
        // subscribe handler tests checkbox1.isChecked(), so this makes the first author followed
        // by default without the user ticking anything.
        if (authorNames.length > 0) {
            authorName1.setText(authorNames[0]);
            authorName1.setVisibility(View.VISIBLE);
            checkbox1.setVisibility(View.GONE);
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }

        // The second and third rows and their dividers are always hidden here. Even when the split
        // yields several authors, only index 0 can be followed from this sheet.
        authorName2.setVisibility(View.GONE);
        checkbox2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        authorName3.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        // An empty stored address means the user has not given one. In that case the entry field
        // is shown and cleared, and its visibility later tells the subscribe handler whether it
        // must validate typed input.
        String userEmail = CaptureUserData.email(mActivity);
        if (userEmail.equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        // The lambda captures authorNames and slugs from this call. Setting a new listener on
        // every open drops the one from the previous author.
        tvSubscribe.setOnClickListener(view -> {
            String email = "";

            // Input is checked only when the entry field is showing. Otherwise email stays "" and
            // saveSettings receives an empty address, which is the path for users whose address is
            // already stored. An empty or invalid address shows a toast and returns with the sheet
            // still open.
            if (emailLayout.getVisibility() == View.VISIBLE) {
                email = enterEmail.getText().toString().trim();
                if (email.equalsIgnoreCase("")) {
                    Toast.makeText(mActivity, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!com.ie.epaper.Util.Util.isValidMail(email)) {
                    Toast.makeText(mActivity, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The sheet is collapsed and the keyboard hidden before the save starts, so the UI is
            // dismissed even though saveSettings reports back later through its callback.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Util.hideKeyboard(mActivity);

            // The length check keeps authorNames[0] in range. A string made only of pipes, such as
            // "|", splits to an empty array, and nothing is saved in that case.
            if (checkbox1.isChecked() && authorNames.length > 0) {
                CaptureUserData.saveSettings(
                        () -> {
                            if (userAdapter != null) {
                                userAdapter.notifyDataSetChanged();
                            }
                            Toast.makeText(mActivity, getString(R.string.thanks_for_following) + " " + authorNames[0], Toast.LENGTH_LONG).show();
                        },
                        mActivity,
                        "1",
                        slugs[0],
                        Util.getAuthorId(slugs[0]),
                        authorNames[0],
                        Util.getAuthorUrl(slugs[0]),
                        email
                );
            }
        });
    }

    /**
     * Fetches one page for the category and, on success, records the page number and rebuilds the
     * list from the database through setPager. newInsert chooses insertCounter for a category with
     * no counter row and updateCounter otherwise. refresh marks a swipe-triggered call, which uses
     * the swipe spinner instead of the centre progress bar.
     */
    private void getJsonData(final String category, int counter, String url, final boolean newInsert, final boolean refresh) {
        try {
            // During a swipe refresh the SwipeRefreshLayout already shows its own spinner, so the
            // centre bar is hidden rather than shown to avoid two indicators.
            if (refresh) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The request URL is url + counter + "/10/". For counter 0 that is url followed by
            // "0/10/". The callback's stories list is only tested for null; the rows shown are
            // read back from the database by setPager.
            JsonParser.parseCategories((success, stories) -> {
                progressBar.setVisibility(View.GONE);
                if (success && stories != null) {
                    // The page counter is written only after a successful parse, so a failed
                    // request leaves the stored page unchanged and the next attempt asks for the
                    // same page again.
                    if (newInsert) {
                        IEApplication.db.insertCounter(category, counter);
                    } else {
                        IEApplication.db.updateCounter(category, counter);
                    }
                    // setPager stops the swipe spinner only when the database list is non-empty.
                    // If a successful refresh still leaves the table empty, the spinner stays on.
                    setPager();
                } else {
                    // On a failed or empty response the refresh spinner is stopped. A first-load
                    // failure just leaves the already hidden progress bar and the previous rows in
                    // place.
                    if (refresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, category, url + counter + "/" + 10 + "/");
        } catch (Exception e) {
            // Any exception while starting the request only hides the progress bar. The swipe
            // spinner is not touched on this path.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches page counterpas and appends the rows that the database holds beyond those already
     * shown. listsize is the number of real rows before the placeholder was added. The stored
     * counter advances only when the database grew past that number, so a page that adds nothing
     * is requested again on the next scroll.
     */
    private void getJsonDataLoadMore(final String category, final int counterpas, String url, int listsize) {

        try {
            JsonParser.parseLoadMore((success, stories) -> {
                progressBar.setVisibility(View.GONE);
                if (success && stories != null) {
                    // Removes the null placeholder added by the load-more listener. After removal,
                    // List.size() equals the placeholder's old index: 21 entries become 20, and
                    // index 20 is reported as removed.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());
                    LoadMore.clear();
                    // The whole category is reread from the database rather than taken from the
                    // callback's stories, so the rows appended are exactly the stored ones that
                    // follow the rows already in List.
                    LoadMore = IEApplication.db.retriveAll(category);
                    // Appends indexes curSize through ist minus one. With 20 rows shown and 30
                    // stored, rows 20 to 29 are added. If the database holds no more than curSize
                    // rows, the loop adds nothing.
                    int curSize = List.size();
                    int ist = LoadMore.size();
                    for (int i = curSize; i < ist; i++) {
                        List.add(LoadMore.get(i));
                    }
                    try {
                        // Growth is measured against listsize. For example, 20 shown and 30 stored
                        // means page counterpas is recorded and the Load_More screen event is
                        // sent; 20 stored leaves the counter as it was. Exceptions here are
                        // swallowed so that the list still updates below.
                        if (LoadMore.size() > listsize) {
                            IEApplication.db.updateCounter(category, counterpas);
                            Util.getInstance().sendScreensGAFirebase(mActivity, "Top Nav", category, "Load_More", null);
                        }
                    } catch (Exception ignored) {

                    }
                    // Both flags must be cleared before the next page can be requested. setLoaded
                    // reopens the adapter's scroll trigger, and loading reopens the listener's own
                    // guard.
                    LoadMore.clear();
                    userAdapter.notifyDataSetChanged();
                    userAdapter.setLoaded();
                    loading = false;

                } else {

                    // On failure the placeholder is still removed and both flags cleared, so the
                    // user can scroll to retry. The row count and the stored counter do not
                    // change.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());
                    userAdapter.setLoaded();
                    loading = false;
                }
            }, category, url + counterpas + "/" + 10 + "/");
        } catch (Exception e) {
            // Exceptions thrown while starting the request leave the placeholder row and both
            // loading flags set, because only the progress bar is reset here.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Inflates photo_fragment without attaching it to the container and keeps it in rootView,
     * which onViewCreated then searches for every child view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photo_fragment, container, false);
        return rootView;
    }

    /**
     * Rebinding every row when returning to this screen rereads read state, bookmark state and
     * follow state from the database, so changes made in an opened article show up in the list.
     * Nothing happens while the cache is empty or before setPager has built an adapter.
     */
    @Override
    public void onResume() {

        try {
            if (IEApplication.db.retriveAll(category).size() > 0 && userAdapter != null) {
                userAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the arguments, wires the bottom sheet and the list, then starts loading. Cached rows
     * are drawn before any network check so that an offline user still sees them. Among the fetch
     * branches, the first page has page 0 when the cache is older than the threshold or empty, and
     * page 1 when the stored time cannot be read.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the earliest point at which mActivity is set. The adapter, the toasts and the
        // analytics helpers all depend on it.
        mActivity = getActivity();
        Bundle bundle = this.getArguments();
        // Values are read only when arguments exist. Bundle.getString returns null for a missing
        // key, which would replace the "" defaults. Any exception is ignored, leaving the fields
        // set so far.
        if (bundle != null) {
            try {
                position = bundle.getInt("position");
                url = bundle.getString("url");
                category = bundle.getString("category");
                source = bundle.getString("source");
            } catch (Exception ignored) {

            }
        }
        authorName1 = rootView.findViewById(R.id.authorName1);
        authorName2 = rootView.findViewById(R.id.authorName2);
        authorName3 = rootView.findViewById(R.id.authorName3);
        checkbox1 = rootView.findViewById(R.id.checkbox1);
        checkbox2 = rootView.findViewById(R.id.checkbox2);
        checkbox3 = rootView.findViewById(R.id.checkbox3);
        view1 = rootView.findViewById(R.id.view1);
        view2 = rootView.findViewById(R.id.view2);
        enterEmail = rootView.findViewById(R.id.enter_email);
        // Touching the field makes it focusable again and returns false, so the normal touch
        // handling still runs and places the cursor.
        enterEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        emailLayout = rootView.findViewById(R.id.emailLayout);
        tvSubscribe = rootView.findViewById(R.id.tvSubscribe);
        shadow = rootView.findViewById(R.id.shadow);
        // The shadow starts hidden. From here on, the sheet callback below is the only thing that
        // shows it, and only in the expanded state.
        shadow.setVisibility(View.GONE);
        ImageView close_bottom_sheet = rootView.findViewById(R.id.closeBottomSheet);
        // The close icon hides the sheet completely. The subscribe path only collapses it.
        close_bottom_sheet.setOnClickListener(view1 -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        bottomSheetBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet));
        // The shadow follows the sheet state: it is visible in STATE_EXPANDED and hidden in every
        // other state, including collapsed, hidden and while dragging.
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

        adViewBottom = rootView.findViewById(R.id.adViewBottom);

        // The list uses a vertical LinearLayoutManager. UserAdapter's constructor casts the layout
        // manager back to LinearLayoutManager, so it must be set here before setPager creates an
        // adapter.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This listener lives as long as the view. It is separate from the adapter's paging
        // listener, which is swapped each time setPager builds a new adapter.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //Method to hide Bottombar on scroll
                if (mActivity != null) {
                    // dy is positive while the content moves toward later rows, which hides the
                    // activity's bottom bar, and negative while moving back, which shows it. A
                    // zero dy, as on layout passes, changes nothing.
                    if (dy > 0) {
                        ((HomePageActivity) mActivity).hideBottomBar();
                    } else if (dy < 0) {
                        ((HomePageActivity) mActivity).showBottomBar();
                    }
                }

                // Visible items are reported to Util only while this page is the one the user
                // sees. Scrolling a page that is off-screen sends no reports.
                if (isVisible) {
                    Util.getAllVisibleItems(mActivity, recyclerView, List);
                }
            }
        });
        progressBar = rootView.findViewById(R.id.progressBar);
        // Tints the indeterminate spinner with a fixed color using MULTIPLY. The bar then starts
        // hidden and appears only for non-refresh fetches.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        // A refresh fetches page 1 only when rows are already cached, checkCategoryInterval allows
        // it and the device is online. Every other case just stops the spinner, so pulling on an
        // empty list does nothing. Exceptions are ignored and would leave the spinner running.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                if (IEApplication.db.retriveAll(category).size() > 0) {
                    if (IEApplication.db.checkCategoryInterval(category)) {
                        WaitForInternetCallback internet = new WaitForInternetCallback(mActivity);
                        if (!internet.checkConnection()) {
                            showCustomToast();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Refresh always asks for page 1 and passes newInsert false, so an
                            // existing counter row is updated rather than a new one inserted.
                            counter = 1;
                            getJsonData(category, counter, url, false, true);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception ignored) {

            }
        });
        // The first load has three outcomes. Cached rows are drawn straight away. If the device is
        // online, a fetch follows depending on cache age. Offline users get the no-internet toast
        // on top of whatever was cached.
        try {
            if (IEApplication.db.retriveAll(this.category).size() > 0) {
                setPager();
            }
            WaitForInternetCallback internet = new WaitForInternetCallback(mActivity);
            if (internet.checkConnection()) {
                if (IEApplication.db.retriveAll(this.category).size() > 0) {
                    boolean checkCategoryExist = false;
                    long timeDiff = 0;
                    try {
                        // An exception from reading or comparing the stored time is treated as "no
                        // stored time" rather than as a failure of the whole load.
                        timeDiff = ShareContent.getTimeDifference(IEApplication.db.retrieveTime(this.category));
                        checkCategoryExist = true;
                    } catch (Exception e) {
                        checkCategoryExist = false;
                    }
                    // A readable time with a difference above 3 refetches page 0. An unreadable
                    // time fetches page 1. A readable time of 3 or less keeps the cache without
                    // any request.
                    if (checkCategoryExist && timeDiff > 3) {
                        counter = 0;
                        getJsonData(this.category, counter, url, false, false);
                    } else {
                        if (!checkCategoryExist) {
                            counter = 1;
                            getJsonData(this.category, counter, url, false, false);
                        }
                    }

                } else {
                    // An empty cache fetches page 0 and inserts a new counter row, but only when
                    // getCount reports no rows for the category. A positive count with an empty
                    // retriveAll result makes no request.
                    if (IEApplication.db.getCount(this.category) <= 0) {
                        counter = 0;
                        getJsonData(this.category, counter, url, true, false);
                    }
                }

            } else {
                // Without a connection no request is made. The toast is shown even when cached
                // rows were drawn above.
                showCustomToast();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Rebuilds the list from the database. A non-empty result gets a fresh UserAdapter with the
     * load-more listener, stops the swipe spinner and reports impressions if the page is visible.
     * The bottom sticky ad is requested on every call, even when no rows exist. All exceptions are
     * swallowed.
     */
    private void setPager() {
        try {
            List<ItemModelStory> stories = IEApplication.db.retriveAll(category);
            // The field now points at the database's list. The previous list, including any
            // placeholder row, is dropped, and the adapter built below reads this new reference.
            List = stories;
            if (List != null && !List.isEmpty()) {
                //update adapter
                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);
                // Runs when the adapter's scroll check fires. When online and no page is pending,
                // it shows the loading row and requests the next page. When offline, it reopens
                // the adapter's trigger so a later scroll can try again. If a page is already
                // pending, it does nothing and leaves the adapter flag set until that page
                // finishes.
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        if (new WaitForInternetCallback(mActivity).checkConnection()
                                && !loading) {
                            loading = true;
                            // The null entry is the loading row, mapped by getItemViewType to
                            // VIEW_TYPE_LOADING. getJsonDataLoadMore always removes the last
                            // element, relying on this being it.
                            List.add(null);
                            userAdapter.notifyItemInserted(List.size() - 1);
                            if (IEApplication.db.retriveCounter(category).size() > 0) {
                                // The next page is the stored counter plus one, so a stored 2
                                // requests page 3. Without a counter row, the counter field keeps
                                // whatever value the last fetch set.
                                counter = ((CategoryCount) IEApplication.db.retriveCounter(category).get(0)).getCounter() + 1;
                            }
                            // Only a positive page is requested. With counter at 0 and no stored
                            // counter row, no request is sent, and the placeholder and loading
                            // flag stay as set above.
                            if (counter > 0) {
                                getJsonDataLoadMore(category, counter, url, List.size() - 1);
                            }
                        } else if (!loading) {
                            userAdapter.setLoaded();
                        }
                    } catch (Exception ignored) {

                    }
                });
                // The spinner is stopped only when rows exist. An empty result leaves a pending
                // refresh spinner running.
                swipeRefreshLayout.setRefreshing(false);

                // Impressions use the source:category label, the same label that intentSend passes
                // to the article page.
                if (isVisible) {
                    Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, List, source + ":" + category);
                }
            }

            // Slot 3 of the category's ad codes goes to the bottom sticky ad. Row binding uses
            // slots 0 to 2.
            Util.loadTopStickyAd(mActivity, adViewBottom, Util.getAdCode(category, 3));

        } catch (Exception ignored) {

        }
    }

    /**
     * Adapter over the fragment's List field. It maps each entry to one of seven row kinds by
     * position, the category and the stored ad interval, and binds title, date, thumbnail, badges,
     * bookmark, share and ad views. It also owns the scroll listener that fires the load-more
     * callback. Row clicks go through intentSend.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The view type constants are the values getItemViewType returns and onCreateViewHolder
         * switches on. Each maps to exactly one holder class and layout.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_OPINION = 3;
        private final int VIEW_TYPE_OPINION_FIRST_ITEM = 4;
        private final int VIEW_TYPE_AD_ITEM = 5;
        private final int VIEW_TYPE_OPINION_AD_ITEM = 6;

        /**
         * Spacing between in-list ad rows, stored as a string and parsed on every use. The
         * constructor replaces it with the lpap_url preference when that preference is non-empty;
         * otherwise it stays "5".
         */
        String lpapUrl = "5";
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        /**
         * Paging starts once the last visible row is within 5 rows of the end of the list.
         */
        private int visibleThreshold = 5, lastVisibleItem, totalItemCount;

        /**
         * Assumes recyclerView already has a LinearLayoutManager, which onViewCreated sets before
         * setPager runs. The same manager is captured by the listener below.
         */
        public UserAdapter() {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The listener of the previous adapter is removed, so only the current one pages.
            if (adapterScrollListener != null) {
                recyclerView.removeOnScrollListener(adapterScrollListener);
            }
            // The new listener is stored in the fragment's adapterScrollListener so the next
            // adapter can remove it.
            recyclerView.addOnScrollListener(adapterScrollListener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Other top link");
                    // With 20 items and row 15 as the last visible one, 20 <= 15 + 5 holds and a
                    // load is requested. At row 14 it does not. Each scroll event also reports the
                    // scroll percentage for analytics.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // isLoading is set even when no listener is attached, and before the
                        // listener runs so it can clear it. After that, scrolling requests
                        // nothing more until setLoaded runs.
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });

            try {
                // A missing or empty lpap_url value keeps the default interval of 5. A read
                // failure is ignored and also leaves "5".
                SharedPreferences prefs = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                lpapUrl = prefs.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Reads the shared List field on every call, so reassigning it in setPager changes the
         * count without a new adapter.
         */
        @Override
        public int getItemCount() {
            return List == null ? 0 : List.size();
        }

        /**
         * A null entry is always the loading row, whatever the category. Otherwise the layout
         * family depends on whether the category is "opinion", ignoring case. Position 0 always
         * gets the first-item layout of its family.
         */
        @Override
        public int getItemViewType(final int position) {
            if (List.get(position) == null) {
                return VIEW_TYPE_LOADING;
            } else {
                if (category.equalsIgnoreCase("opinion")) {
                    if (position == 0) {
                        return VIEW_TYPE_OPINION_FIRST_ITEM;
                    } else {
                        // With interval 5, position 5 gives 5/5 = 1 and 5%5 = 0, so it is an ad
                        // row, and so is 10 (quotient 2). Position 15 gives quotient 3, which is
                        // not below 3, so it is a plain row. There are therefore at most two
                        // in-list ad rows.
                        if ((position / Integer.parseInt(lpapUrl) < 3) && (position % Integer.parseInt(lpapUrl) == 0)) {
                            return VIEW_TYPE_OPINION_AD_ITEM;
                        }
                        return VIEW_TYPE_OPINION;
                    }
                } else {
                    if (position == 0) {
                        return VIEW_TYPE_FIRST_ITEM;
                    } else {
                        if ((position / Integer.parseInt(lpapUrl) < 3) && (position % Integer.parseInt(lpapUrl) == 0)) {
                            return VIEW_TYPE_AD_ITEM;
                        }
                        return VIEW_TYPE_ITEM;
                    }
                }
            }
        }

        /**
         * Opens the article page for the tapped row, passing the category and the position within
         * List so the article page can identify the story. It then marks the story as read through
         * HomePageActivity.
         */
        protected void intentSend(int position) {
            // Taps less than 2000 ms apart are dropped. With an accepted tap at 10000 ms, a tap at
            // 11500 ms is ignored and one at 12000 ms passes. This stops a double tap from opening
            // two article pages.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(mActivity, SingleArticlePage.class);
            intent.putExtra("category", category);
            intent.putExtra("position", position);
            intent.putExtra("from", "story");
            intent.putExtra("source", "home");
            intent.putExtra("KEY_GA_SOURCE", source + ":" + category);
            intent.putExtra("isFirstTab", "no");
            startActivity(intent);
            // Passing 0 for both animations switches off the activity transition.
            mActivity.overridePendingTransition(0, 0);
            // The story is looked up by position after the article page has been started. The
            // position is the one captured when the row was bound.
            HomePageActivity.setArticleRead(List.get(position).getStoryId());
        }

        /**
         * Each branch binds one holder type and runs in its own try block, so an exception skips
         * the rest of that row's binding but not the other rows. Listeners capture position and
         * contact at bind time. Because every bind sets them again, a recycled holder always opens
         * and bookmarks its current story.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Binds a plain row that also carries an in-list ad. Its ad slot is chosen from the
            // position at the end of this branch.
            if (holder instanceof UserViewHolderAdview) {
                try {
                    ItemModelStory contact = List.get(position);
                    UserViewHolderAdview userViewHolder = (UserViewHolderAdview) holder;

                    // Premium impressions are sent to both analytics helpers on every bind while
                    // the page is visible, so a premium row that scrolls back into view is counted
                    // again.
                    if (isVisible) {
                        if (contact.getIsPremium() != null && contact.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(mActivity, source + ":" + category, "Story Impression");
                            //MoEngage
                            MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                        }
                    }

                    // Unlike the check above, this call has no null guard. A null premium flag
                    // throws here, and the catch skips the remainder of this row's binding.
                    if (contact.getIsPremium().equalsIgnoreCase("yes")) {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }

                    // The sponsored value is shown as HTML whenever it is non-empty. Clearing the
                    // text in the else branch stops a recycled row from keeping another story's
                    // label.
                    if (!contact.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(contact.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    // From API 24 the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY is
                    // used, and the one-argument form on older versions. The title is taken from
                    // getTitleSlug, not getStitle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug()));
                    }
                    // Stories whose id is already in the read table get the fixed ARGB color, and
                    // all others get the black color resource. Both branches set a color, so
                    // recycled rows never keep the wrong one.
                    if (IEApplication.db.isStoryIdExist(contact.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    } else {
                        userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(contact.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);
                    try {
                        // An empty URL or one containing "default.png" loads an empty string
                        // instead. That replaces the Glide request in the view, so a recycled row
                        // does not keep the previous story's thumbnail.
                        if (!contact.getSthumburl().equalsIgnoreCase("") && !contact.getSthumburl().contains("default.png")) {
                            Glide.with(mActivity).load(contact.getSthumburl()).into(userViewHolder.imageView);
                        } else {
                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignored) {

                    }
                    userViewHolder.listItem.setOnClickListener(view -> intentSend(position));
                    try {
                        // The bookmark lookup key is the title with apostrophes turned into
                        // spaces. It has to be built exactly the same way as the title passed to
                        // bookmarkFragment below, or a saved story would show as not bookmarked.
                        int count = IEApplication.db.isAvailable(contact.getStitle().replaceAll("'", " "));
                        if (count != 0) {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignored) {
                    }
                    // The bookmark handler receives every field of the story, the row's bookmark
                    // icon so it can change it, and "Home Page" as the origin label.
                    userViewHolder.save.setOnClickListener(view -> ShareContent.bookmarkFragment(
                            contact.getArticleSection(),
                            contact.getArticleCategory(),
                            contact.getIsPremium(),
                            contact.getIsPaywall(),
                            contact.getStoryImage(),
                            contact.getIs_sponsored(),
                            contact.getFeaturedVideo(),
                            contact.getByLine(),
                            category,
                            "Home Page",
                            userViewHolder.bookmark,
                            mActivity,
                            contact.getStitle().replaceAll("'", " "),
                            contact.getSlink(),
                            contact.getdDate(),
                            contact.getSauthor(),
                            contact.getBigImage(),
                            contact.getSthumburl(),
                            contact.getScontent(),
                            contact.getScategory(),
                            contact.getStoryId(),
                            contact.getRating(),
                            contact.getAuthorSlug(),
                            contact.getPubcity(),
                            contact.getSguid(),
                            contact.getsDesc(),
                            contact.getOpenInBrowser(),
                            contact.getAgencyBy(),
                            contact.getCuratedBy(),
                            contact.getEditedBy(),
                            contact.getReportedBy(),
                            contact.getTagName(),
                            contact.getTagSlug(),
                            contact.getScoreCard(),
                            contact.getBylineSlug()
                    ));
                    // The share event is sent after the share call and inside its own try block,
                    // so a failure in the analytics call does not affect the share itself.
                    userViewHolder.share.setOnClickListener(view -> {
                        ShareContent.shareWithDynamicLink(contact.getSthumburl(), contact.getsDesc(), mActivity, contact.getStitle(), contact.getSlink(), contact.getStoryId());
                        // MoEngage Event for Shared Article
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED",
                                    contact.getStoryId(), contact.getdDate(), contact.getStitle(),
                                    "NA", "Cities", "NA",
                                    contact.getSauthor(), "Listing View", "NA",
                                    "NA", "NO", "NO", "NO",
                                    contact.getSlink(), "NO", IEApplication.db.isSaved(contact.getStoryId()), contact.getIsPremium(), contact.getIsPaywall());
                        } catch (Exception ignored) {
                        }
                    });

                    // With interval 5, position 5 gives quotient 1 and uses ad slot 1, and
                    // position 10 gives 2 and uses slot 2. The ad is requested only while the
                    // layout is GONE, so rebinding a row whose ad layout is already showing does
                    // not request another ad.
                    if (position / Integer.parseInt(lpapUrl) == 1) {
                        if (userViewHolder.adViewLayout.getVisibility() == View.GONE) {
                            Util.loadAdArticlePageMid(mActivity, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category, 1));
                        }
                    } else if (position / Integer.parseInt(lpapUrl) == 2) {
                        if (userViewHolder.adViewLayout.getVisibility() == View.GONE) {
                            Util.loadAdArticlePageMid(mActivity, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category, 2));
                        }
                    }

                } catch (Exception ignored) {

                }

            } else if (holder instanceof UserViewHolder) {
                // Binds the standard story row. It is the only layout with the live badge, and the
                // only one without any ad view.
                try {
                    ItemModelStory contact = List.get(position);
                    UserViewHolder userViewHolder = (UserViewHolder) holder;

                    if (isVisible) {
                        if (contact.getIsPremium() != null && contact.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(mActivity, source + ":" + category, "Story Impression");
                            //MoEngage
                            MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                        }
                    }
                    if (contact.getIsPremium().equalsIgnoreCase("yes")) {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    if (!contact.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(contact.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug()));
                    }
                    if (IEApplication.db.isStoryIdExist(contact.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    } else {
                        userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(contact.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);

                    // A trimmed sguid of "live1" or "live2", ignoring case, shows the live label
                    // and plays the live_ripple raw resource through Glide. Any other value,
                    // including null, hides both views, which resets recycled rows.
                    if ((contact.getSguid() != null) && (contact.getSguid().trim().equalsIgnoreCase("live1") || contact.getSguid().trim().equalsIgnoreCase("live2"))) {
                        userViewHolder.live.setVisibility(View.VISIBLE);
                        userViewHolder.liveRipple.setVisibility(View.VISIBLE);
                        Glide.with(mActivity).load(R.raw.live_ripple).into(userViewHolder.liveRipple);
                    } else {
                        userViewHolder.live.setVisibility(View.GONE);
                        userViewHolder.liveRipple.setVisibility(View.GONE);
                    }

                    try {
                        if (!contact.getSthumburl().equalsIgnoreCase("") && !contact.getSthumburl().contains("default.png")) {
                            Glide.with(mActivity).load(contact.getSthumburl()).into(userViewHolder.imageView);
                        } else {
                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignored) {
                    }
                    userViewHolder.listItem.setOnClickListener(view -> intentSend(position));
                    try {
                        int count = IEApplication.db.isAvailable(contact.getStitle().replaceAll("'", " "));
                        if (count != 0) {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignored) {
                    }
                    userViewHolder.save.setOnClickListener(view -> ShareContent.bookmarkFragment(
                            contact.getArticleSection(),
                            contact.getArticleCategory(),
                            contact.getIsPremium(),
                            contact.getIsPaywall(),
                            contact.getStoryImage(),
                            contact.getIs_sponsored(),
                            contact.getFeaturedVideo(),
                            contact.getByLine(),
                            category,
                            "Home Page",
                            userViewHolder.bookmark,
                            mActivity,
                            contact.getStitle().replaceAll("'", " "),
                            contact.getSlink(),
                            contact.getdDate(),
                            contact.getSauthor(),
                            contact.getBigImage(),
                            contact.getSthumburl(),
                            contact.getScontent(),
                            contact.getScategory(),
                            contact.getStoryId(),
                            contact.getRating(),
                            contact.getAuthorSlug(),
                            contact.getPubcity(),
                            contact.getSguid(),
                            contact.getsDesc(),
                            contact.getOpenInBrowser(),
                            contact.getAgencyBy(),
                            contact.getCuratedBy(),
                            contact.getEditedBy(),
                            contact.getReportedBy(),
                            contact.getTagName(),
                            contact.getTagSlug(),
                            contact.getScoreCard(),
                            contact.getBylineSlug()
                    ));
                    userViewHolder.share.setOnClickListener(view -> {
                        ShareContent.shareWithDynamicLink(contact.getSthumburl(), contact.getsDesc(), mActivity, contact.getStitle(), contact.getSlink(), contact.getStoryId());
                        // MoEngage Event for Shared Article
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED",
                                    contact.getStoryId(), contact.getdDate(), contact.getStitle(),
                                    "NA", "Cities", "NA",
                                    contact.getSauthor(), "Listing View", "NA",
                                    "NA", "NO", "NO", "NO",
                                    contact.getSlink(), "NO", IEApplication.db.isSaved(contact.getStoryId()), contact.getIsPremium(), contact.getIsPaywall());
                        } catch (Exception ignored) {
                        }
                    });
                } catch (Exception ignored) {

                }
            } else if (holder instanceof UserViewHolderFirstItem) {
                // Binds the row at position 0 for non-opinion categories. It carries the top ad,
                // loaded with slot 0 at the end of this branch.
                try {
                    ItemModelStory contact = List.get(position);

                    UserViewHolderFirstItem userViewHolder = (UserViewHolderFirstItem) holder;

                    if (isVisible) {
                        if (contact.getIsPremium() != null && contact.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(mActivity, source + ":" + category, "Story Impression");
                            //MoEngage
                            MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                        }
                    }

                    if (contact.getIsPremium().equalsIgnoreCase("yes")) {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }

                    if (!contact.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(contact.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug()));
                    }
                    if (IEApplication.db.isStoryIdExist(contact.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    } else {
                        userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(contact.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);

                    // This branch has no empty-string load, so when the URL is empty or contains
                    // "default.png" the image view is left as it was.
                    try {
                        if (!contact.getSthumburl().equalsIgnoreCase("") && !contact.getSthumburl().contains("default.png")) {
                            Glide.with(mActivity).load(contact.getSthumburl()).into(userViewHolder.imageView);
                        }
                    } catch (Exception ignored) {

                    }
                    userViewHolder.listItem.setOnClickListener(view -> intentSend(position));
                    try {
                        int count = IEApplication.db.isAvailable(contact.getStitle().replaceAll("'", " "));
                        if (count != 0) {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignored) {
                    }

                    userViewHolder.save.setOnClickListener(view -> ShareContent.bookmarkFragment(
                            contact.getArticleSection(),
                            contact.getArticleCategory(),
                            contact.getIsPremium(),
                            contact.getIsPaywall(),
                            contact.getStoryImage(),
                            contact.getIs_sponsored(),
                            contact.getFeaturedVideo(),
                            contact.getByLine(),
                            category,
                            "Home Page",
                            userViewHolder.bookmark,
                            mActivity,
                            contact.getStitle().replaceAll("'", " "),
                            contact.getSlink(),
                            contact.getdDate(),
                            contact.getSauthor(),
                            contact.getBigImage(),
                            contact.getSthumburl(),
                            contact.getScontent(),
                            contact.getScategory(),
                            contact.getStoryId(),
                            contact.getRating(),
                            contact.getAuthorSlug(),
                            contact.getPubcity(),
                            contact.getSguid(),
                            contact.getsDesc(),
                            contact.getOpenInBrowser(),
                            contact.getAgencyBy(),
                            contact.getCuratedBy(),
                            contact.getEditedBy(),
                            contact.getReportedBy(),
                            contact.getTagName(),
                            contact.getTagSlug(),
                            contact.getScoreCard(),
                            contact.getBylineSlug()
                    ));
                    userViewHolder.share.setOnClickListener(view -> {
                        ShareContent.shareWithDynamicLink(contact.getSthumburl(), contact.getsDesc(), mActivity, contact.getStitle(), contact.getSlink(), contact.getStoryId());
                        // MoEngage Event for Shared Article
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED",
                                    contact.getStoryId(), contact.getdDate(), contact.getStitle(),
                                    "NA", "Cities", "NA",
                                    contact.getSauthor(), "Listing View", "NA",
                                    "NA", "NO", "NO", "NO",
                                    contact.getSlink(), "NO", IEApplication.db.isSaved(contact.getStoryId()), contact.getIsPremium(), contact.getIsPaywall());
                        } catch (Exception ignored) {
                        }
                    });

                    // Slot 0 is used for the first row's ad. The request is made only while the ad
                    // view is GONE, so rebinding row 0 does not reload it once the ad view is
                    // showing.
                    if (userViewHolder.adView.getVisibility() == View.GONE) {
                        Util.loadTopStickyAd(mActivity, userViewHolder.adView, Util.getAdCode(category, 0));
                    }

                } catch (Exception ignored) {

                }
            } else if (holder instanceof UserViewHolderOpinionAdview) {
                // Binds an opinion row with an in-list ad. It uses the author's picture instead of
                // a thumbnail, and its bookmark key and share title prefer the title slug over the
                // title.
                try {
                    ItemModelStory contact = List.get(position);
                    UserViewHolderOpinionAdview userViewHolder = (UserViewHolderOpinionAdview) holder;

                    try {
                        // The follow button shows only when the first slug of the author is not
                        // yet followed and Util.isFollowVisible allows it. In every other case it
                        // is hidden, which resets recycled rows.
                        if (!Util.isAuthorFollowed(ShareContent.getSingleSlug(contact.getAuthorSlug()))) {
                            if (Util.isFollowVisible(ShareContent.getSingleSlug(contact.getAuthorSlug()))) {
                                userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                            } else {
                                userViewHolder.followAuthor.setVisibility(View.GONE);
                            }
                        } else {
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                        }
                        // The byline is passed both as the author names and as the slugs, after
                        // getSingleSlug has been applied to it.
                        userViewHolder.followAuthor.setOnClickListener(view -> followAuthorData(ShareContent.getSingleSlug(contact.getByLine()), ShareContent.getSingleSlug(contact.getByLine())));

                        if (isVisible) {
                            if (contact.getIsPremium() != null && contact.getIsPremium().equalsIgnoreCase("yes")) {
                                Util.getInstance().firebasePremiumContent(mActivity, source + ":" + category, "Story Impression");
                                //MoEngage
                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                            }
                        }

                        if (contact.getIsPremium().equalsIgnoreCase("yes")){
                            userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                            userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                        } else {
                            userViewHolder.tvPremium.setVisibility(View.GONE);
                        }

                        if (!contact.getIs_sponsored().equalsIgnoreCase("")) {
                            userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                            userViewHolder.tvSponsored.setText(Html.fromHtml(contact.getIs_sponsored()));
                        } else {
                            userViewHolder.tvSponsored.setVisibility(View.GONE);
                            userViewHolder.tvSponsored.setText("");
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug()));
                        }
                        if (IEApplication.db.isStoryIdExist(contact.getStoryId())) {
                            userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                        }

                        // In opinion layouts the view named author receives the formatted date,
                        // and the view named date receives "By " plus the single author taken from
                        // the byline. A null date leaves the author view unchanged.
                        if (contact.getdDate() != null) {
                            userViewHolder.author.setText(ShareContent.getDate(contact.getdDate()));
                            userViewHolder.author.setVisibility(View.VISIBLE);
                        }

                        if (contact.getByLine() != null && !contact.getByLine().equalsIgnoreCase("")) {
                            userViewHolder.date.setText("By " + ShareContent.getSingleAuthor(contact.getByLine()));
                        } else {
                            userViewHolder.date.setText("");
                        }
                    } catch (Exception e) {
                    }

                    // A null author image throws inside this try block and is ignored, leaving the
                    // previous picture. An empty string clears the view.
                    try {
                        if (!contact.getAuthorImage().equalsIgnoreCase("")) {
                            Glide.with(mActivity).load(contact.getAuthorImage()).into(userViewHolder.imageView);
                        } else {
                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignored) {
                    }

                    userViewHolder.listItem.setOnClickListener(view -> intentSend(position));

                    // The key is the title with apostrophes replaced when the title slug is blank,
                    // and the slug otherwise. The save and share handlers below choose the same
                    // way, so all three stay in step.
                    try {
                        if (contact.getTitleSlug().trim().equalsIgnoreCase("")) {
                            int count = IEApplication.db.isAvailable(contact.getStitle().replaceAll("'", " "));
                            if (count != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        } else {
                            int count = IEApplication.db.isAvailable(contact.getTitleSlug().replaceAll("'", " "));
                            if (count != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    userViewHolder.save.setOnClickListener(view -> ShareContent.bookmarkFragment(
                            contact.getArticleSection(),
                            contact.getArticleCategory(),
                            contact.getIsPremium(),
                            contact.getIsPaywall(),
                            contact.getStoryImage(),
                            contact.getIs_sponsored(),
                            contact.getFeaturedVideo(),
                            contact.getByLine(),
                            category,
                            "Home Page",
                            userViewHolder.bookmark,
                            mActivity,
                            (contact.getTitleSlug().trim().equalsIgnoreCase(""))
                                    ? contact.getStitle().replaceAll("'", " ") : contact.getTitleSlug().replaceAll("'", " "),
                            contact.getSlink(),
                            contact.getdDate(),
                            contact.getSauthor(),
                            contact.getBigImage(),
                            contact.getSthumburl(),
                            contact.getScontent(),
                            contact.getScategory(),
                            contact.getStoryId(),
                            contact.getRating(),
                            contact.getAuthorSlug(),
                            contact.getPubcity(),
                            contact.getSguid(),
                            contact.getsDesc(),
                            contact.getOpenInBrowser(),
                            contact.getAgencyBy(),
                            contact.getCuratedBy(),
                            contact.getEditedBy(),
                            contact.getReportedBy(),
                            contact.getTagName(),
                            contact.getTagSlug(),
                            contact.getScoreCard(),
                            contact.getBylineSlug()
                    ));
                    // The share title is computed when the button is tapped, from the contact
                    // captured at bind time, using the same slug-or-title choice as the bookmark
                    // key.
                    userViewHolder.share.setOnClickListener(view -> {
                        String articleTitle;
                        if (contact.getTitleSlug().trim().equalsIgnoreCase("")) {
                            articleTitle = contact.getStitle().replaceAll("'", " ");
                        } else {
                            articleTitle = contact.getTitleSlug().replaceAll("'", " ");
                        }
                        ShareContent.shareWithDynamicLink(contact.getSthumburl(), contact.getsDesc(), mActivity, articleTitle, contact.getSlink(), contact.getStoryId());
                        // MoEngage Event for Shared Article
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED",
                                    contact.getStoryId(), contact.getdDate(), articleTitle,
                                    "NA", "Cities", "NA",
                                    contact.getSauthor(), "Listing View", "NA",
                                    "NA", "NO", "NO", "NO",
                                    contact.getSlink(), "NO", IEApplication.db.isSaved(contact.getStoryId()), contact.getIsPremium(), contact.getIsPaywall());
                        } catch (Exception ignored) {
                        }
                    });

                    // Same ad-slot rule as the plain ad row: quotient 1 uses slot 1 and quotient 2
                    // uses slot 2, requested only while the layout is GONE.
                    if (position / Integer.parseInt(lpapUrl) == 1) {
                        if (userViewHolder.adViewLayout.getVisibility() == View.GONE) {
                            Util.loadAdArticlePageMid(mActivity, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category, 1));
                        }
                    } else if (position / Integer.parseInt(lpapUrl) == 2) {
                        if (userViewHolder.adViewLayout.getVisibility() == View.GONE) {
                            Util.loadAdArticlePageMid(mActivity, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category, 2));
                        }
                    }

                } catch (Exception ignored) {
                }
            } else if (holder instanceof UserViewHolderOpinion) {
                // Binds an ordinary opinion row, with no ad view. Follow, premium, sponsored,
                // title, date and byline are set inside one inner try block, so a failure there
                // still lets the image, click, bookmark and share bindings run.
                try {
                    ItemModelStory contact = List.get(position);
                    UserViewHolderOpinion userViewHolder = (UserViewHolderOpinion) holder;

                    try {
                        if (!Util.isAuthorFollowed(ShareContent.getSingleSlug(contact.getAuthorSlug()))) {
                            if (Util.isFollowVisible(ShareContent.getSingleSlug(contact.getAuthorSlug()))) {
                                userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                            } else {
                                userViewHolder.followAuthor.setVisibility(View.GONE);
                            }
                        } else {
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                        }
                        userViewHolder.followAuthor.setOnClickListener(view -> followAuthorData(ShareContent.getSingleSlug(contact.getByLine()), ShareContent.getSingleSlug(contact.getByLine())));

                        if (isVisible) {
                            if (contact.getIsPremium() != null && contact.getIsPremium().equalsIgnoreCase("yes")) {
                                Util.getInstance().firebasePremiumContent(mActivity, source + ":" + category, "Story Impression");
                                //MoEngage
                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                            }
                        }

                        if (contact.getIsPremium().equalsIgnoreCase("yes")){
                            userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                            userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                        } else {
                            userViewHolder.tvPremium.setVisibility(View.GONE);
                        }

                        if (!contact.getIs_sponsored().equalsIgnoreCase("")) {
                            userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                            userViewHolder.tvSponsored.setText(Html.fromHtml(contact.getIs_sponsored()));
                        } else {
                            userViewHolder.tvSponsored.setVisibility(View.GONE);
                            userViewHolder.tvSponsored.setText("");
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug()));
                        }
                        if (IEApplication.db.isStoryIdExist(contact.getStoryId())) {
                            userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                        }

                        if (contact.getdDate() != null) {
                            userViewHolder.author.setText(ShareContent.getDate(contact.getdDate()));
                            userViewHolder.author.setVisibility(View.VISIBLE);
                        }

                        // An empty or null byline clears the date view, so a recycled row never
                        // shows another story's author.
                        if (contact.getByLine() != null && !contact.getByLine().equalsIgnoreCase("")) {
                            userViewHolder.date.setText("By " + ShareContent.getSingleAuthor(contact.getByLine()));
                        } else {
                            userViewHolder.date.setText("");
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!contact.getAuthorImage().equalsIgnoreCase("")) {
                            Glide.with(mActivity).load(contact.getAuthorImage()).into(userViewHolder.imageView);
                        } else {
                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignored) {
                    }

                    userViewHolder.listItem.setOnClickListener(view -> intentSend(position));

                    try {
                        if (contact.getTitleSlug().trim().equalsIgnoreCase("")) {
                            int count = IEApplication.db.isAvailable(contact.getStitle().replaceAll("'", " "));
                            if (count != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        } else {
                            int count = IEApplication.db.isAvailable(contact.getTitleSlug().replaceAll("'", " "));
                            if (count != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    userViewHolder.save.setOnClickListener(view -> ShareContent.bookmarkFragment(
                            contact.getArticleSection(),
                            contact.getArticleCategory(),
                            contact.getIsPremium(),
                            contact.getIsPaywall(),
                            contact.getStoryImage(),
                            contact.getIs_sponsored(),
                            contact.getFeaturedVideo(),
                            contact.getByLine(),
                            category,
                            "Home Page",
                            userViewHolder.bookmark,
                            mActivity,
                            (contact.getTitleSlug().trim().equalsIgnoreCase(""))
                                    ? contact.getStitle().replaceAll("'", " ") : contact.getTitleSlug().replaceAll("'", " "),
                            contact.getSlink(),
                            contact.getdDate(),
                            contact.getSauthor(),
                            contact.getBigImage(),
                            contact.getSthumburl(),
                            contact.getScontent(),
                            contact.getScategory(),
                            contact.getStoryId(),
                            contact.getRating(),
                            contact.getAuthorSlug(),
                            contact.getPubcity(),
                            contact.getSguid(),
                            contact.getsDesc(),
                            contact.getOpenInBrowser(),
                            contact.getAgencyBy(),
                            contact.getCuratedBy(),
                            contact.getEditedBy(),
                            contact.getReportedBy(),
                            contact.getTagName(),
                            contact.getTagSlug(),
                            contact.getScoreCard(),
                            contact.getBylineSlug()
                    ));
                    userViewHolder.share.setOnClickListener(view -> {
                        String articleTitle;
                        if (contact.getTitleSlug().trim().equalsIgnoreCase("")) {
                            articleTitle = contact.getStitle().replaceAll("'", " ");
                        } else {
                            articleTitle = contact.getTitleSlug().replaceAll("'", " ");
                        }
                        ShareContent.shareWithDynamicLink(contact.getSthumburl(), contact.getsDesc(), mActivity, articleTitle, contact.getSlink(), contact.getStoryId());
                        // MoEngage Event for Shared Article
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED",
                                    contact.getStoryId(), contact.getdDate(), articleTitle,
                                    "NA", "Cities", "NA",
                                    contact.getSauthor(), "Listing View", "NA",
                                    "NA", "NO", "NO", "NO",
                                    contact.getSlink(), "NO", IEApplication.db.isSaved(contact.getStoryId()), contact.getIsPremium(), contact.getIsPaywall());
                        } catch (Exception ignored) {
                        }
                    });

                } catch (Exception ignored) {
                }
            } else if (holder instanceof UserViewHolderOpinionFirstItem) {
                // Binds the opinion row at position 0, which carries the top ad requested with
                // slot 0 at the end of this branch.
                try {
                    ItemModelStory contact = List.get(position);
                    UserViewHolderOpinionFirstItem userViewHolder = (UserViewHolderOpinionFirstItem) holder;

                    try {
                        if (!Util.isAuthorFollowed(ShareContent.getSingleSlug(contact.getAuthorSlug()))) {
                            if (Util.isFollowVisible(ShareContent.getSingleSlug(contact.getAuthorSlug()))) {
                                userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                            } else {
                                userViewHolder.followAuthor.setVisibility(View.GONE);
                            }
                        } else {
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                        }
                        userViewHolder.followAuthor.setOnClickListener(view -> followAuthorData(ShareContent.getSingleSlug(contact.getByLine()), ShareContent.getSingleSlug(contact.getByLine())));

                        if (isVisible) {
                            if (contact.getIsPremium() != null && contact.getIsPremium().equalsIgnoreCase("yes")) {
                                Util.getInstance().firebasePremiumContent(mActivity, source + ":" + category, "Story Impression");
                                //MoEngage
                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                            }
                        }

                        if (contact.getIsPremium().equalsIgnoreCase("yes")){
                            userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                            userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                        } else {
                            userViewHolder.tvPremium.setVisibility(View.GONE);
                        }

                        if (!contact.getIs_sponsored().equalsIgnoreCase("")) {
                            userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                            userViewHolder.tvSponsored.setText(Html.fromHtml(contact.getIs_sponsored()));
                        } else {
                            userViewHolder.tvSponsored.setVisibility(View.GONE);
                            userViewHolder.tvSponsored.setText("");
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            userViewHolder.title.setText(Html.fromHtml(contact.getTitleSlug()));
                        }
                        if (IEApplication.db.isStoryIdExist(contact.getStoryId())) {
                            userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                        }

                        if (contact.getdDate() != null) {
                            userViewHolder.author.setText(ShareContent.getDate(contact.getdDate()));
                            userViewHolder.author.setVisibility(View.VISIBLE);
                        }

                        // Unlike the other opinion branches, there is no else branch here, so an
                        // empty byline leaves the date view's current text.
                        if (contact.getByLine() != null && !contact.getByLine().equalsIgnoreCase("")) {
                            userViewHolder.date.setText("By " + ShareContent.getSingleAuthor(contact.getByLine()));
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!contact.getAuthorImage().equalsIgnoreCase("")) {
                            Glide.with(mActivity).load(contact.getAuthorImage()).into(userViewHolder.imageView);
                        } else {
                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignored) {
                    }

                    userViewHolder.listItem.setOnClickListener(view -> intentSend(position));

                    try {
                        if (contact.getTitleSlug().trim().equalsIgnoreCase("")) {
                            int count = IEApplication.db.isAvailable(contact.getStitle().replaceAll("'", " "));
                            if (count != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        } else {
                            int count = IEApplication.db.isAvailable(contact.getTitleSlug().replaceAll("'", " "));
                            if (count != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    userViewHolder.save.setOnClickListener(view -> ShareContent.bookmarkFragment(
                            contact.getArticleSection(),
                            contact.getArticleCategory(),
                            contact.getIsPremium(),
                            contact.getIsPaywall(),
                            contact.getStoryImage(),
                            contact.getIs_sponsored(),
                            contact.getFeaturedVideo(),
                            contact.getByLine(),
                            category,
                            "Home Page",
                            userViewHolder.bookmark,
                            mActivity,
                            (contact.getTitleSlug().trim().equalsIgnoreCase(""))
                                    ? contact.getStitle().replaceAll("'", " ") : contact.getTitleSlug().replaceAll("'", " "),
                            contact.getSlink(),
                            contact.getdDate(),
                            contact.getSauthor(),
                            contact.getBigImage(),
                            contact.getSthumburl(),
                            contact.getScontent(),
                            contact.getScategory(),
                            contact.getStoryId(),
                            contact.getRating(),
                            contact.getAuthorSlug(),
                            contact.getPubcity(),
                            contact.getSguid(),
                            contact.getsDesc(),
                            contact.getOpenInBrowser(),
                            contact.getAgencyBy(),
                            contact.getCuratedBy(),
                            contact.getEditedBy(),
                            contact.getReportedBy(),
                            contact.getTagName(),
                            contact.getTagSlug(),
                            contact.getScoreCard(),
                            contact.getBylineSlug()
                    ));
                    userViewHolder.share.setOnClickListener(view -> {
                        String articleTitle;
                        if (contact.getTitleSlug().trim().equalsIgnoreCase("")) {
                            articleTitle = contact.getStitle().replaceAll("'", " ");
                        } else {
                            articleTitle = contact.getTitleSlug().replaceAll("'", " ");
                        }
                        ShareContent.shareWithDynamicLink(contact.getSthumburl(), contact.getsDesc(), mActivity, articleTitle, contact.getSlink(), contact.getStoryId());
                        // MoEngage Event for Shared Article
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED",
                                    contact.getStoryId(), contact.getdDate(), articleTitle,
                                    "NA", "Cities", "NA",
                                    contact.getSauthor(), "Listing View", "NA",
                                    "NA", "NO", "NO", "NO",
                                    contact.getSlink(), "NO", IEApplication.db.isSaved(contact.getStoryId()), contact.getIsPremium(), contact.getIsPaywall());
                        } catch (Exception ignored) {
                        }
                    });

                    // The top ad is requested only while its view is GONE, the same rule as the
                    // non-opinion first row.
                    if (userViewHolder.adView.getVisibility() == View.GONE) {
                        Util.loadTopStickyAd(mActivity, userViewHolder.adView, Util.getAdCode(category, 0));
                    }
                } catch (Exception ignored) {
                }
            } else if (holder instanceof LoadingViewHolder) {
                // Placeholder rows only need their spinner set to indeterminate. There is no story
                // to bind, because the list entry is null.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        /**
         * Inflates the layout for each view type without attaching it to the parent. An unknown
         * view type returns null, which RecyclerView does not accept, so every value from
         * getItemViewType must have a case here.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            RecyclerView.ViewHolder vh;
            View view;
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
                    vh = new LoadingViewHolder(view);
                    return vh;

                case VIEW_TYPE_FIRST_ITEM:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.category_first_item, parent, false);
                    vh = new UserViewHolderFirstItem(view);
                    return vh;

                case VIEW_TYPE_ITEM:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout, parent, false);
                    vh = new UserViewHolder(view);
                    return vh;

                case VIEW_TYPE_AD_ITEM:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout_with_adview, parent, false);
                    vh = new UserViewHolderAdview(view);
                    return vh;

                case VIEW_TYPE_OPINION_FIRST_ITEM:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.opinion_first_item, parent, false);
                    vh = new UserViewHolderOpinionFirstItem(view);
                    return vh;

                case VIEW_TYPE_OPINION:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.opinion_item, parent, false);
                    vh = new UserViewHolderOpinion(view);
                    return vh;

                case VIEW_TYPE_OPINION_AD_ITEM:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.opinion_item_adview, parent, false);
                    vh = new UserViewHolderOpinionAdview(view);
                    return vh;
            }
            return null;
        }

        /**
         * Reopens the scroll trigger. It is called after each load-more result and from the
         * listener's offline path. Without it, the scroll listener would never request another
         * page.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * Only one listener is kept. setPager sets it right after creating the adapter, and scroll
         * events before that set isLoading without calling anything.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.mOnLoadMoreListener = onLoadMoreListener;
        }
    }

    /**
     * Holder for category_item_layout, the standard row. It is the only non-opinion holder with
     * live label and ripple views.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        ImageView bookmark;
        TextView tvSponsored;
        TextView tvPremium;
        ImageView liveRipple;
        TextView live;

        public UserViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            tvPremium = v.findViewById(R.id.tvPremium);
            liveRipple = v.findViewById(R.id.liveRipple);
            live = v.findViewById(R.id.live);
        }
    }

    /**
     * Holder for category_first_item. adView is the container for the top ad.
     */
    static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        ImageView bookmark;
        RelativeLayout adView;
        TextView tvSponsored;
        TextView tvPremium;

        UserViewHolderFirstItem(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            adView = v.findViewById(R.id.adView);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holder for opinion_first_item. It has a circular author image, a follow button and the
     * top-ad container; ads_root is looked up but not used by the adapter.
     */
    static class UserViewHolderOpinionFirstItem extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem, adView, ads_root;
        ImageView bookmark;
        TextView author;
        TextView tvSponsored;
        TextView followAuthor;
        TextView tvPremium;

        UserViewHolderOpinionFirstItem(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            author = v.findViewById(R.id.author);
            adView = v.findViewById(R.id.adView);
            ads_root = v.findViewById(R.id.ads_root);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            followAuthor = v.findViewById(R.id.followAuthor);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holder for opinion_item, the opinion row without an ad. It has a circular author image and a
     * follow button.
     */
    static class UserViewHolderOpinion extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        TextView tvSponsored;
        TextView followAuthor;
        TextView tvPremium;

        UserViewHolderOpinion(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            author = v.findViewById(R.id.author);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            followAuthor = v.findViewById(R.id.followAuthor);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holder for category_item_layout_with_adview. The adView field is bound to the adRectangle
     * id, and adViewLayout is the container whose visibility decides whether an ad is requested.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        ImageView bookmark;
        RelativeLayout adView, adViewLayout;
        TextView tvSponsored;
        TextView tvPremium;

        UserViewHolderAdview(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            adView = v.findViewById(R.id.adRectangle);
            adViewLayout = v.findViewById(R.id.adViewLayout);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holder for opinion_item_adview. It combines the opinion views with the same adRectangle and
     * adViewLayout pair used by the plain ad row.
     */
    static class UserViewHolderOpinionAdview extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem, adView, adViewLayout;
        ImageView bookmark;
        TextView author;
        TextView tvSponsored;
        TextView followAuthor;
        TextView tvPremium;

        UserViewHolderOpinionAdview(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            author = v.findViewById(R.id.author);
            adView = v.findViewById(R.id.adRectangle);
            adViewLayout = v.findViewById(R.id.adViewLayout);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            followAuthor = v.findViewById(R.id.followAuthor);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holder for row_load, the layout shown for the null placeholder during load more.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    // custom toast
    public void showCustomToast() {
        // Delegates the no-internet message to ShareContent using the activity stored in
        // onViewCreated.
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Builds a centred short toast from the bookmark_toast layout, with the given message in its
     * text view. The layout is inflated without a parent because a Toast owns its own window.
     */
    public void showCustomToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
     * Visibility changes update isVisible. On becoming visible, the rows on screen are reported
     * right away, because no scroll or bind event would report them. Before onViewCreated, the
     * null view and activity make these calls throw, and the exception is ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            try {
                Util.getAllVisibleItems(mActivity, recyclerView, List);
                Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, List, source + ":" + category);
            } catch (Exception e) {
            }

        } else {
            isVisible = false;
        }
    }

}
