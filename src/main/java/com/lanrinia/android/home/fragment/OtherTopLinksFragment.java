package com.lanrinia.android.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.OnLoadMoreListener;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class OtherTopLinksFragment extends Fragment {

    /**
     * Set only by setUserVisibleHint. It gates the visible-item and story-impression reports and
     * the premium analytics sent on row taps. It starts false, so nothing is reported until the
     * host has marked this fragment visible.
     */
    boolean isVisible = false;
    /**
     * Holds the view returned by onCreateView. onViewCreated looks up its children here rather
     * than through its own view parameter, which is the same object because onCreateView returns
     * it.
     */
    View rootView;
    private EditText enterEmail;
    private LinearLayout emailLayout;
    private TextView tvSubscribe;
    private RecyclerView recyclerView;
    /**
     * Replaced by every setPager call that finds stored rows, so it stays null until the category
     * has rows. onResume and the follow-author callback check it for null before notifying it.
     */
    private UserAdapter userAdapter;
    /**
     * Keeps the paging scroll listener added by the current UserAdapter. The next UserAdapter
     * constructor removes it before adding its own, so only one paging listener stays attached to
     * the RecyclerView.
     */
    private RecyclerView.OnScrollListener adapterScrollListener;
    /**
     * Assigned in onViewCreated and null before it. Callbacks that can run earlier, such as
     * setUserVisibleHint, rely on their surrounding try blocks when it is still null.
     */
    private Activity mActivity = null;
    /**
     * The rows the adapter shows. setPager replaces it with the database contents, and load more
     * appends to it. While a page is being fetched, its last element is a null that renders as the
     * loading row. Because a variable name takes precedence over a type name in expressions, every
     * List.get or List.size in this class refers to this field.
     */
    private List<ItemModelStory> List = new ArrayList();
    /**
     * Scratch list for getJsonDataLoadMore. It is replaced by the full stored list for the
     * category, used to copy the new tail into List, and then cleared.
     */
    private List<ItemModelStory> LoadMore = new ArrayList();
    private int position = 0;
    /**
     * Page number placed in the request URL and saved with insertCounter or updateCounter. Load
     * more derives the next value as the stored counter plus one. For example, a stored 2 gives a
     * request for page 3.
     */
    private int counter = 0;
    /**
     * Base address for both requests. Each request appends the counter, then "/10/", so counter 3
     * produces url + "3/10/".
     */
    private String url = "";
    private String category = "";
    private String source = "";
    /**
     * Fragment-side guard that allows only one load-more request at a time. It is set when the
     * null loading row is appended and cleared in both branches of the load-more callback.
     */
    private boolean loading = false;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Drives the follow-author sheet. The close button hides it, followAuthorData expands it, and
     * a valid subscribe tap collapses it. The sheet callback shows the shadow view only while the
     * sheet is expanded.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private TextView authorName1, authorName2, authorName3;
    private AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    private View shadow, view1, view2;
    /**
     * Bottom banner ad. On each setPager call it is hidden when any of the three subscription
     * flags is set, and otherwise shown and loaded with the slot-3 ad code.
     */
    private AdViewBanner adViewBottomSticky;

    /**
     * Row views for position 0 in the opinion category: an author image shown as a circle, title,
     * date, byline, follow button, bookmark and share controls, and a top banner ad slot that is
     * filled while binding.
     */
    static class UserViewHolderOpinionFirstItem extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        AdViewBanner adViewTopSticky;
        TextView tvSponsored, tvPremium, followAuthor;


        /**
         * Every id looked up here has to exist in opinion_first_item, which onCreateViewHolder
         * inflates for this holder. An id missing from that layout leaves its field null, and
         * binding would then fail inside the bind method's catch.
         */
        UserViewHolderOpinionFirstItem(View v) {
            super(v);
            imageView = (CircleImageView) v.findViewById(R.id.image);
            title = (TextviewPTSerifBold) v.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) v.findViewById(R.id.date);
            save = (LinearLayout) v.findViewById(R.id.save);
            share = (LinearLayout) v.findViewById(R.id.share);
            listItem = (RelativeLayout) v.findViewById(R.id.listItem);
            bookmark = (ImageView) v.findViewById(R.id.bookmark);
            author = (TextView) v.findViewById(R.id.author);
            adViewTopSticky = (AdViewBanner) v.findViewById(R.id.adViewTopSticky);
            tvSponsored = (TextView) v.findViewById(R.id.tvSponsored);
            followAuthor = (TextView) v.findViewById(R.id.followAuthor);
            tvPremium = (TextView) v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Opinion rows that fall on an ad position. They carry the same views as the plain opinion row
     * plus a medium-rectangle ad view, which is filled with slot 1 or slot 2 depending on the
     * row's block.
     */
    static class UserViewHolderOpinionAdview extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        AdViewMediumRectangle adViewMediumRectangle;
        TextView tvSponsored, tvPremium, followAuthor;


        /**
         * Binds to opinion_item_adview. The adViewMediumRectangle id must be in that layout,
         * because the bind method passes this field straight to ShowAd.
         */
        UserViewHolderOpinionAdview(View v) {
            super(v);
            imageView = (CircleImageView) v.findViewById(R.id.image);
            title = (TextviewPTSerifBold) v.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) v.findViewById(R.id.date);
            save = (LinearLayout) v.findViewById(R.id.save);
            share = (LinearLayout) v.findViewById(R.id.share);
            listItem = (RelativeLayout) v.findViewById(R.id.listItem);
            bookmark = (ImageView) v.findViewById(R.id.bookmark);
            author = (TextView) v.findViewById(R.id.author);
            adViewMediumRectangle = (AdViewMediumRectangle) v.findViewById(R.id.adViewMediumRectangle);
            tvSponsored = (TextView) v.findViewById(R.id.tvSponsored);
            followAuthor = (TextView) v.findViewById(R.id.followAuthor);
            tvPremium = (TextView) v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Plain opinion rows, meaning every non-null position in the opinion category other than 0 and
     * the ad positions. They have no ad view.
     */
    static class UserViewHolderOpinion extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        TextView tvSponsored, tvPremium, followAuthor;

        /**
         * Binds to opinion_item. The author and date fields are both filled in onBindViewHolder:
         * the view held as author receives the formatted date, and the view held as date receives
         * the byline text.
         */
        UserViewHolderOpinion(View v) {
            super(v);
            imageView = (CircleImageView) v.findViewById(R.id.image);
            title = (TextviewPTSerifBold) v.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) v.findViewById(R.id.date);
            save = (LinearLayout) v.findViewById(R.id.save);
            share = (LinearLayout) v.findViewById(R.id.share);
            listItem = (RelativeLayout) v.findViewById(R.id.listItem);
            bookmark = (ImageView) v.findViewById(R.id.bookmark);
            author = (TextView) v.findViewById(R.id.author);
            tvSponsored = (TextView) v.findViewById(R.id.tvSponsored);
            followAuthor = (TextView) v.findViewById(R.id.followAuthor);
            tvPremium = (TextView) v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * First row for categories other than opinion. It uses the large big_cell_item layout, in
     * which both the image and the ll container are resized to a 16:9 height. It also holds a top
     * banner ad slot and a live badge with its animated ripple.
     */
    static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        LinearLayout listItem, ll;
        ImageView bookmark;
        AdViewBanner adViewTopSticky;
        TextView tvSponsored, tvPremium;
        ImageView liveRipple;
        TextView live;


        /**
         * Fields map to big_cell_item. ll is the container whose height onBindViewHolder sets to
         * the same 16:9 value as the image.
         */
        UserViewHolderFirstItem(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image);
            title = (TextviewPTSerifBold) v.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) v.findViewById(R.id.date);
            save = (LinearLayout) v.findViewById(R.id.save);
            share = (LinearLayout) v.findViewById(R.id.share);
            listItem = (LinearLayout) v.findViewById(R.id.listItem);
            bookmark = (ImageView) v.findViewById(R.id.bookmark);
            ll = (LinearLayout) v.findViewById(R.id.ll);
            adViewTopSticky = (AdViewBanner) v.findViewById(R.id.adViewTopSticky);
            tvSponsored = (TextView) v.findViewById(R.id.tvSponsored);
            tvPremium = (TextView) v.findViewById(R.id.tvPremium);
            liveRipple = (ImageView) v.findViewById(R.id.liveRipple);
            live = (TextView) v.findViewById(R.id.live);
        }
    }

    /**
     * Rows of other categories that fall on an ad position. They look like the standard row plus a
     * medium-rectangle ad, and unlike the standard row they have no live badge views.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        LinearLayout listItem;
        ImageView bookmark;
        AdViewMediumRectangle adViewMediumRectangle;
        TextView tvSponsored, tvPremium;


        /**
         * Binds to category_item_layout_with_adview, which must supply the adViewMediumRectangle
         * id used for the slot 1 or slot 2 ad.
         */
        UserViewHolderAdview(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image);
            title = (TextviewPTSerifBold) v.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) v.findViewById(R.id.date);
            save = (LinearLayout) v.findViewById(R.id.save);
            share = (LinearLayout) v.findViewById(R.id.share);
            listItem = (LinearLayout) v.findViewById(R.id.listItem);
            bookmark = (ImageView) v.findViewById(R.id.bookmark);
            adViewMediumRectangle = (AdViewMediumRectangle) v.findViewById(R.id.adViewMediumRectangle);
            tvSponsored = (TextView) v.findViewById(R.id.tvSponsored);
            tvPremium = (TextView) v.findViewById(R.id.tvPremium);

        }
    }

    /**
     * Standard story row for categories other than opinion. It shows a thumbnail, title, date,
     * sponsored and premium labels, and the live badge with its ripple.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView tvSponsored, tvPremium;
        ImageView liveRipple;
        TextView live;


        /**
         * Binds to category_item_layout. The liveRipple and live fields are toggled per row,
         * depending on whether the story's guid marks it as live.
         */
        public UserViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image);
            title = (TextviewPTSerifBold) v.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) v.findViewById(R.id.date);
            save = (LinearLayout) v.findViewById(R.id.save);
            share = (LinearLayout) v.findViewById(R.id.share);
            listItem = (LinearLayout) v.findViewById(R.id.listItem);
            bookmark = (ImageView) v.findViewById(R.id.bookmark);
            tvSponsored = (TextView) v.findViewById(R.id.tvSponsored);
            tvPremium = (TextView) v.findViewById(R.id.tvPremium);
            liveRipple = (ImageView) v.findViewById(R.id.liveRipple);
            live = (TextView) v.findViewById(R.id.live);
        }
    }



    /**
     * Inflates photo_fragment without attaching it, since the fragment manager attaches the
     * returned view. The view is also stored in rootView for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photo_fragment, container, false);
        return rootView;
    }

    /**
     * Setup order matters. Arguments are read first, so category and url are known. All views and
     * listeners are then wired before the first data step, because that step may call setPager at
     * once and setPager uses recyclerView, swipeRefreshLayout and adViewBottomSticky.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActivity = getActivity();

        // A missing key leaves position at 0 and the strings at null, since Bundle.getString
        // returns null for an absent key. Any exception thrown while reading is swallowed, so the
        // defaults stay in place.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                position = bundle.getInt("position");
                url = bundle.getString("url");
                category = bundle.getString("category");
                source = bundle.getString("source");
            } catch (Exception ignore) {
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
        // The lambda parameter named view1 is the touched EditText, not the view1 field. Returning
        // false lets the touch carry on to the EditText's own handling once it has been made
        // focusable.
        enterEmail.setOnTouchListener((view1, motionEvent) -> {
            view1.setFocusable(true);
            view1.setFocusableInTouchMode(true);
            return false;
        });
        emailLayout = rootView.findViewById(R.id.emailLayout);
        tvSubscribe = rootView.findViewById(R.id.tvSubscribe);

        // Hidden at start. The sheet callback below makes it visible only in STATE_EXPANDED, so
        // dragging, collapsing or hiding the sheet removes it again.
        shadow = rootView.findViewById(R.id.shadow);
        shadow.setVisibility(View.GONE);

        ImageView closeBottomSheet = rootView.findViewById(R.id.closeBottomSheet);
        // The lambda reads bottomSheetBehavior only when the button is tapped, so it is fine that
        // the field is assigned a few lines below.
        closeBottomSheet.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        LinearLayout llBottomSheet = rootView.findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from expects llBottomSheet to be a child of a CoordinatorLayout
        // whose layout params carry a BottomSheetBehavior, and it throws otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                // The shadow follows the sheet's settled state only. onSlide is empty, so the
                // shadow does not fade in step with a drag.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shadow.setVisibility(View.VISIBLE);
                } else {
                    shadow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        adViewBottomSticky = rootView.findViewById(R.id.adViewBottomSticky);

        // The layout manager created here is read back by each UserAdapter constructor through
        // recyclerView.getLayoutManager and cast to LinearLayoutManager, so it must stay a
        // LinearLayoutManager.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // First of two scroll listeners. This one stays for the fragment's lifetime, while each
        // UserAdapter swaps in its own paging listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mActivity != null) {
                    // A positive dy means the list content moved up, so the bottom bar is hidden;
                    // a negative dy shows it again. A dy of 0 leaves it unchanged. The casts
                    // assume the host activity is HomePageActivity.
                    if (dy > 0) {
                        ((HomePageActivity) mActivity).hideBottomBar();
                    } else if (dy < 0) {
                        ((HomePageActivity) mActivity).showBottomBar();
                    }
                }

                // Reports the rows currently on screen on every scroll step, but only while the
                // fragment is marked visible.
                if (isVisible) {
                    Util.getAllVisibleItems(mActivity, recyclerView, List);
                }
            }
        });

        progressBar = rootView.findViewById(R.id.progressBar);
        // Tints the indeterminate spinner drawable by multiplying it with the fixed color. The
        // spinner starts hidden, and getJsonData shows it for requests that were not started by a
        // pull-to-refresh.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        // A refresh refetches page 1 only when the category already has stored rows,
        // checkCategoryInterval allows it, and the device is online. Every other branch stops the
        // spinner here. On success, setPager stops it. On a failed fetch, the getJsonData callback
        // stops it because isFromSwipeRefresh is true.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                if (IEApplication.db.retriveAll(category).size() > 0) {
                    if (IEApplication.db.checkCategoryInterval(category)) {
                        WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(mActivity);
                        if (waitForInternetCallback.checkConnection()) {
                            // Resets paging to page 1. Because firstTime is false, the callback
                            // calls updateCounter(category, 1), so the next load more requests
                            // page 2.
                            counter = 1;
                            getJsonData(category, counter, url, false, true);
                        } else {
                            showCustomToast();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception e) {

            }
        });

        // Stored rows are shown first through setPager, so the list appears before any network
        // call. The fetch decision below then runs even when offline rows are already on screen.
        try {
            if (IEApplication.db.retriveAll(category).size() > 0) {
                setPager();
            }
            WaitForInternetCallback Is_network_online = new WaitForInternetCallback(mActivity);
            if (Is_network_online.checkConnection()) {
                // Uses the stored timestamp for the category. If more than three minutes have
                // passed, page 0 is fetched. If reading the time threw, page 1 is fetched.
                // Otherwise nothing is requested. For example, rows stored five minutes ago
                // trigger a page-0 fetch, and rows stored two minutes ago do not.
                if (IEApplication.db.retriveAll(category).size() > 0) {//If data already exists in DB
                    boolean NotTimeDiff = false;
                    long minutesFromUpdate = 0;
                    try {
                        minutesFromUpdate = ShareContent.getTimeDifference(IEApplication.db.retrieveTime(category));
                    } catch (Exception e) {
                        NotTimeDiff = true;
                    }
                    if (!NotTimeDiff && minutesFromUpdate > 3) {
                        counter = 0;
                        getJsonData(category, counter, url, false, false);
                    } else if (NotTimeDiff) {
                        counter = 1;
                        getJsonData(category, counter, url, false, false);
                    }
                } else {
                    // With no stored rows, page 0 is requested with firstTime true, so a
                    // successful response inserts a new counter row instead of updating one.
                    if (IEApplication.db.getCount(category) <= 0) {
                        counter = 0;
                        getJsonData(category, counter, url, true, false);
                    }
                }
            } else {
                // Offline: only the no-internet notice is shown. Any stored rows were already
                // displayed by the setPager call above.
                showCustomToast();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called by the host to say whether this page is on screen. It may arrive before
     * onViewCreated, while mActivity and recyclerView are still null; the catch then absorbs the
     * failure and only the flag changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isVisible = true;
            try {
                Util.getAllVisibleItems(mActivity, recyclerView, List);
                // The impression source joins the two arguments with a colon. For example, source
                // "Home" and category "opinion" give "Home:opinion", the same form the tap
                // analytics use.
                String source1 = source + ":" + category;

                Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, List, source1);
            } catch (Exception e) {

            }
        } else {
            isVisible = false;
        }

    }

    /**
     * No-argument form used by the refresh and startup paths. It delegates the no-internet message
     * to ShareContent.showNoInternet.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Builds a centred, short toast from the bookmark_toast layout, with text placed in its
     * R.id.text view. The layout is inflated with a null root because a toast view has no parent.
     */
    public void showCustomToast(Context context, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bookmark_toast, null);
        TextView textview = layout.findViewById(R.id.text);
        textview.setText(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Rebinding every row on resume rereads the read state and the bookmark state from the
     * database in onBindViewHolder, so changes made in other screens show when the user returns.
     */
    @Override
    public void onResume() {
        try {
            if (IEApplication.db.retriveAll(category).size() > 0) {
                if (userAdapter != null) {
                    userAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    //get fresh data
    private void getJsonData(final String category, final int counter, String url, boolean firstTime, final boolean isFromSwipeRefresh) {
        try {

            if (isFromSwipeRefresh) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            // The request URL is url, then the counter, then "/10/"; counter 0 gives url +
            // "0/10/". The callback treats a false flag or null results as failure.
            JsonParser.parseCategories((isSuccesful, results) -> {

                progressBar.setVisibility(View.GONE);

                if (isSuccesful && results != null) {

                    // On a first load the counter row is created with insertCounter; every later
                    // success calls updateCounter. The counter must be recorded before setPager,
                    // because the load-more listener that setPager installs reads it.
                    if (firstTime) {
                        IEApplication.db.insertCounter(category, counter);
                    } else {
                        IEApplication.db.updateCounter(category, counter);
                    }

                    setPager();

                } else {
                    // A failed fetch stops only the pull-to-refresh indicator. Any rows already on
                    // screen stay as they were.
                    if (isFromSwipeRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, category, url + counter + "/" + 10 + "/");

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    //get data in pagination
    private void getJsonDataLoadMore(final String category, final int counter, String url, final int LpapUrl) {
        try {
            JsonParser.parseLoadMore((isSuccesful, results) -> {

                progressBar.setVisibility(View.GONE);

                if (isSuccesful && results != null) {
                    // Removes the trailing null placeholder. Notifying at the new size targets its
                    // old index; with 20 rows plus the null, index 20 is removed.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());


                    LoadMore.clear();
                    // Rereads the full stored list and copies only indices from the current length
                    // onward. For example, 20 rows shown and 30 stored append indices 20 to 29. A
                    // stored list no longer than List adds nothing.
                    LoadMore = IEApplication.db.retriveAll(category);
                    int size = List.size();
                    int add = LoadMore.size();
                    for (int i = size; i < add; i++) {
                        List.add(LoadMore.get(i));
                    }

                    try {
                        // The counter advances only when the database now holds more rows than
                        // were shown before. A page that added no rows is not recorded, so the
                        // next scroll asks for the same page again.
                        if (LoadMore.size() > LpapUrl) {
                            IEApplication.db.updateCounter(category, counter);
                            Util util = Util.getInstance();
                            util.sendScreensGAFirebase(mActivity, "Top Nav", category, "Load_More", null);
                        }
                    } catch (Exception e) {

                    }

                    LoadMore.clear();

                    // Rebinds everything, then clears both guards (the adapter's isLoading and the
                    // fragment's loading), so a later scroll near the end can start the next page.
                    userAdapter.notifyDataSetChanged();
                    userAdapter.setLoaded();

                    loading = false;

                } else {
                    // Failure still removes the placeholder and clears both guards. The counter is
                    // left unchanged, so the same page is retried on the next scroll near the end.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());
                    userAdapter.setLoaded();
                    loading = false;
                }

            }, category, url + counter + "/" + 10 + "/");

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the database. When rows exist, it installs a new adapter, which also
     * swaps the paging scroll listener, registers the load-more listener, and stops the refresh
     * spinner. With no rows, the old adapter and listener stay. The bottom ad is handled in both
     * cases.
     */
    private void setPager() {
        try {
            List = IEApplication.db.retriveAll(category);

            if (List != null && !List.isEmpty()) {

                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);
                // Runs when the adapter's scroll listener fires. Offline, it only calls setLoaded,
                // so a later scroll can try again. Online and not already loading, it sets
                // loading, appends the null loading row, and requests the next page.
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(mActivity);
                        if (waitForInternetCallback.checkConnection()) {
                            if (!loading) {
                                loading = true;
                                List.add(null);
                                userAdapter.notifyItemInserted(List.size() - 1);

                                // The next page is the stored counter plus one; a stored 2 gives
                                // 3. With no stored counter, the field keeps its current value. No
                                // request is made while the value is 0 or lower.
                                if (IEApplication.db.retriveCounter(category).size() > 0) {
                                    counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
                                }
                                if (counter > 0) {
                                    // List.size() - 1 is the row count without the placeholder
                                    // just appended; 20 rows plus the null give 20.
                                    getJsonDataLoadMore(category, counter, url, List.size() - 1);
                                }
                            }
                        } else {
                            userAdapter.setLoaded();
                        }
                    } catch (Exception e) {

                    }
                });

                swipeRefreshLayout.setRefreshing(false);

                // Reports story impressions for the rebuilt list only while the fragment is
                // visible, using the same "source:category" form as setUserVisibleHint.
                if (isVisible) {
                    Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, List, source + ":" + category);
                }
            }

            // Any one of the three subscription flags hides the bottom ad. Otherwise it is shown
            // and loaded with ad code slot 3, and an empty or null code leaves the view visible
            // but unloaded.
            if (SharedPrefManager.read("isDigitalActive", false)
                    || SharedPrefManager.read("isComboActive", false)
                    || SharedPrefManager.read("isEpaperActive", false)) {
                adViewBottomSticky.setVisibility(View.GONE);
            } else {
                adViewBottomSticky.setVisibility(View.VISIBLE);

                String adUnitId = ShowAd.getAdCode(category, 3);

                if (adUnitId != null && !adUnitId.equals("")) {
                    ShowAd.adViewBanner(adViewBottomSticky, adUnitId);
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fills and expands the follow sheet for a row's byline. Both strings are split on a literal
     * "|", escaped because split takes a regular expression. Only the first name is shown; its
     * checkbox is hidden but checked, so subscribe follows that author. The second and third rows
     * are always hidden.
     */
    private void followAuthorData(String byLine, String byLineSlug) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        mActivity.getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        String[] authorName = byLine.split("\\|");
        String[] authorSlug = byLineSlug.split("\\|");

        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);

        // split returns at least one element for most input, since "" yields one empty element.
        // Input made only of separators, such as "|", yields an empty array and takes the else
        // branch.
        if (authorName.length > 0) {
            authorName1.setText(authorName[0]);
            authorName1.setVisibility(View.VISIBLE);
            checkbox1.setVisibility(View.GONE);
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }

        authorName2.setVisibility(View.GONE);
        checkbox2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);

        authorName3.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        // The email field is offered only when CaptureUserData.email returns an empty string. It
        // is also cleared each time the sheet opens, so earlier input does not carry over.
        if (CaptureUserData.email(mActivity).equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each call, so it always captures this call's
        // authorName and authorSlug arrays.
        tvSubscribe.setOnClickListener(v -> {

            String emailId = "";
            // When the email field is hidden, meaning an email is already stored, emailId stays ""
            // and no validation runs. When it is shown, an empty or invalid entry shows a toast
            // and returns, leaving the sheet open.
            if (emailLayout.getVisibility() == View.VISIBLE) {

                emailId = enterEmail.getText().toString().trim();

                if (emailId.equalsIgnoreCase("")) {
                    Toast.makeText(mActivity, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!Util.isValidMail(emailId)) {
                    Toast.makeText(mActivity, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // The sheet collapses and the keyboard hides before the save call. The save's callback
            // refreshes the list so follow buttons can update, then thanks the user by the first
            // author's name.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Util.hideKeyboard(mActivity);

            if (checkbox1.isChecked()) {
                if (authorName.length > 0) {

                    CaptureUserData.saveSettings(() -> {
                        if (userAdapter != null) {
                            userAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(mActivity, getString(R.string.thanks_for_following) + " " + authorName[0], Toast.LENGTH_LONG).show();
                    }, mActivity, "1", authorSlug[0], Util.getAuthorId(authorSlug[0]), authorName[0], Util.getAuthorUrl(authorSlug[0]), emailId);
                }
            }
        });
    }

    /**
     * Inner class that reads the fragment's List, category, mActivity and recyclerView directly. A
     * new instance is created on every setPager call that finds rows, and its constructor takes
     * over paging from the previous instance.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes. getItemViewType returns them and onCreateViewHolder maps each to a
         * layout and holder; the opinion codes are used only when the category equals "opinion",
         * ignoring case.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_OPINION = 3;
        private final int VIEW_TYPE_OPINION_FIRST_ITEM = 4;
        private final int VIEW_TYPE_AD_ITEM = 5;
        private final int VIEW_TYPE_OPINION_AD_ITEM = 6;
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        /**
         * Number of rows from the end at which load more fires, used with lastVisibleItem in the
         * paging scroll listener.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        /**
         * Ad interval as a string, parsed with Integer.parseInt each time it is used, so it must
         * hold a positive integer. It defaults to "5" and is overwritten in the constructor from
         * pref_parsing.
         */
        String lpapUrl = "5";

        public UserAdapter() {

            // Adds a scroll listener that triggers load-more when the last visible row is within 5
            // of the end. For example, with 20 items and row 15 visible, 20 <= 15 + 5 fires.
            // isLoading is set even when no listener is registered, and only setLoaded clears it.
            // The previous adapter's listener is removed, so only the current one pages.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (adapterScrollListener != null) {
                recyclerView.removeOnScrollListener(adapterScrollListener);
            }
            recyclerView.addOnScrollListener(adapterScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Sends scroll-depth data for this list on every scroll step, before the
                    // paging check.
                    Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Other top link");

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });

            // Reads lpap_url from pref_parsing. An empty value, and any exception while reading,
            // leave the interval at "5".
            try {
                SharedPreferences df = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                lpapUrl = df.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * setPager calls this right after constructing the adapter. Until then, a trigger only
         * sets isLoading.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }

        /**
         * Example with lpapUrl 5: position 0 gets the first-item type; positions 5 and 10 give
         * quotients 1 and 2 with remainder 0, so they get ad types; position 15 gives quotient 3,
         * so it is a normal row. A null element gets the loading type at any position, because the
         * null check comes first.
         */
        @Override
        public int getItemViewType(int position) {
            if (List.get(position) != null) {

                // within the first three blocks, every lpapUrl-th item carries an ad
                if (category.equalsIgnoreCase("opinion")) {
                    if (position == 0) {
                        return VIEW_TYPE_OPINION_FIRST_ITEM;
                    } else if (position / Integer.parseInt(lpapUrl) < 3 && position % Integer.parseInt(lpapUrl) == 0) {
                        return VIEW_TYPE_OPINION_AD_ITEM;
                    } else {
                        return VIEW_TYPE_OPINION;
                    }
                }


                if (position == 0) {
                    return VIEW_TYPE_FIRST_ITEM;
                } else if (position / Integer.parseInt(lpapUrl) < 3 && position % Integer.parseInt(lpapUrl) == 0) {
                    return VIEW_TYPE_AD_ITEM;
                }

            }
            // Non-null rows of other categories that are neither first nor ad rows end here as
            // VIEW_TYPE_ITEM; null rows end here as VIEW_TYPE_LOADING.
            return List.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        /**
         * Each type code inflates its own layout into parent without attaching it, and the
         * matching holder looks up that layout's ids. Every code that getItemViewType returns has
         * a case here.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            View v;
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout, parent, false);
                    vh = new UserViewHolder(v);
                    return vh;

                case VIEW_TYPE_OPINION_AD_ITEM:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.opinion_item_adview, parent, false);
                    vh = new UserViewHolderOpinionAdview(v);
                    return vh;

                case VIEW_TYPE_OPINION_FIRST_ITEM:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.opinion_first_item, parent, false);
                    vh = new UserViewHolderOpinionFirstItem(v);
                    return vh;

                case VIEW_TYPE_OPINION:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.opinion_item, parent, false);
                    vh = new UserViewHolderOpinion(v);
                    return vh;

                case VIEW_TYPE_FIRST_ITEM:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.big_cell_item, parent, false);
                    vh = new UserViewHolderFirstItem(v);
                    return vh;

                case VIEW_TYPE_LOADING:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
                    vh = new LoadingViewHolder(v);
                    return vh;

                case VIEW_TYPE_AD_ITEM:
                    v = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout_with_adview, parent, false);
                    vh = new UserViewHolderAdview(v);
                    return vh;
            }
            return null;
        }


        /**
         * The holder classes all extend RecyclerView.ViewHolder directly and none extends another,
         * so the order of the instanceof checks does not change which branch runs. The outer catch
         * swallows any failure, which can leave a recycled row partly rebound.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            try {
                if (holder instanceof UserViewHolderAdview) {
                    // userModel and position are captured by the click listeners, so a tap uses
                    // the position the row had when it was last bound.
                    final ItemModelStory userModel = List.get(position);
                    final UserViewHolderAdview userViewHolder = (UserViewHolderAdview) holder;

                    try {
                        // The title comes from getTitleSlug rendered as HTML. A premium story gets
                        // an inline image appended: premium_lock when the paywall flag is "no",
                        // and premium when it is "yes". HtmlResImageGetter resolves each src name
                        // as a drawable resource. Any other flag combination keeps the plain
                        // title.
                        if (userModel.getTitleSlug() != null) {
                            Spanned title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug())
                                    .setImageGetter(new HtmlResImageGetter(mActivity))
                            );

                            if (userModel.getIsPremium() != null && userModel.getIsPaywall() != null) {
                                if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("no")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                            .setImageGetter(new HtmlResImageGetter(mActivity))
                                    );
                                }

                                if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("yes")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium\"/>")
                                            .setImageGetter(new HtmlResImageGetter(mActivity))
                                    );
                                }
                            }

                            userViewHolder.title.setText(title);

                        }
                    } catch (Exception ignore) {
                    }

                    // getIs_sponsored carries label text rendered as HTML. An empty value hides
                    // the label and clears it, so a recycled row does not keep a previous story's
                    // label.
                    if (!userModel.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(userModel.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }

                    // A story id already recorded in the database gets the fixed read color; all
                    // other titles use the black color resource.
                    if (IEApplication.db.isStoryIdExist(userModel.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    } else {
                        Resources res = mActivity.getResources();
                        userViewHolder.title.setTextColor(res.getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(userModel.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);

                    try {
                        // Empty thumbnails and the "default.png" placeholder are not loaded, and
                        // a recycled row's earlier image is cleared.
                        if (!userModel.getSthumburl().equalsIgnoreCase("") && !userModel.getSthumburl().contains("default.png")) {

                            Glide.with(mActivity).load(userModel.getSthumburl()).into(userViewHolder.imageView);

                        } else {
                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignore) {

                    }

                    userViewHolder.listItem.setOnClickListener(view -> {
                        if (isVisible) {
                            if (userModel.getIsPremium() != null && userModel.getIsPremium().equalsIgnoreCase("yes")) {
                                String source1 = source + ":" + category;
                                Util.getInstance().firebasePremiumContent(mActivity, source1, "Story Impression");

                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);

                            }
                        }

                        intentSend(position, userModel.getStoryId());
                    });

                    try {
                        // The bookmark lookup uses the title with each apostrophe replaced by a
                        // space. The save listener below passes the title through the same
                        // transform, so the state found here matches what a save stores.
                        if (IEApplication.db.isAvailable(userModel.getStitle().replaceAll("'", " ")) != 0) {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignore) {
                    }

                    // Hands every story field, the category and the bookmark ImageView to
                    // ShareContent.bookmarkFragment. The title goes through the same
                    // apostrophe-to-space transform as the lookup above.
                    userViewHolder.save.setOnClickListener(view -> {
                        ShareContent.bookmarkFragment(userModel.getArticleSection(), userModel.getArticleCategory(), userModel.getIsPremium(), userModel.getIsPaywall(), userModel.getStoryImage(), userModel.getIs_sponsored(), userModel.getFeaturedVideo(), userModel.getByLine(), category, "Home Page", userViewHolder.bookmark, mActivity, userModel.getStitle().replaceAll("'", " "), userModel.getSlink(), userModel.getdDate(), userModel.getSauthor(), userModel.getBigImage(), userModel.getSthumburl(), userModel.getScontent(), userModel.getScategory(), userModel.getStoryId(), userModel.getRating(), userModel.getAuthorSlug(), userModel.getPubcity(), userModel.getSguid(), userModel.getsDesc(), userModel.getOpenInBrowser(), userModel.getAgencyBy(), userModel.getCuratedBy(), userModel.getEditedBy(), userModel.getReportedBy(), userModel.getTagName(), userModel.getTagSlug(), userModel.getScoreCard(), userModel.getBylineSlug());
                    });

                    // Shares through a dynamic link built from the thumbnail, description, title,
                    // link and story id, then logs the share. A failure while logging is swallowed
                    // after the share has already started.
                    userViewHolder.share.setOnClickListener(view -> {
                        ShareContent.shareWithDynamicLink(userModel.getSthumburl(), userModel.getsDesc(), mActivity, userModel.getStitle(), userModel.getSlink(), userModel.getStoryId());

                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", userModel.getStoryId(), userModel.getdDate(), userModel.getStitle(), "NA", "Cities", "NA", userModel.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", userModel.getSlink(), "NO", IEApplication.db.isSaved(userModel.getStoryId()), userModel.getIsPremium(), userModel.getIsPaywall());
                        } catch (Exception e2) {

                        }

                    });

                    // The ad slot follows the row's block. With lpapUrl 5, position 5 gives
                    // quotient 1 and slot 1, and position 10 gives quotient 2 and slot 2.
                    // getItemViewType allows ad rows only in those blocks, and an empty ad code
                    // leaves the view unloaded.
                    if (position / Integer.parseInt(lpapUrl) == 1) {
                        String adUnitId = ShowAd.getAdCode(category, 1);

                        if (adUnitId != null && !adUnitId.equals("")) {
                            ShowAd.adViewMediumRectangle(userViewHolder.adViewMediumRectangle, adUnitId);
                        }
                    } else if (position / Integer.parseInt(lpapUrl) == 2) {
                        String adUnitId = ShowAd.getAdCode(category, 2);
                        if (adUnitId != null && !adUnitId.equals("")) {
                            ShowAd.adViewMediumRectangle(userViewHolder.adViewMediumRectangle, adUnitId);
                        }
                    }

                } else if (holder instanceof UserViewHolder) {
                    final ItemModelStory userModel = List.get(position);
                    final UserViewHolder userViewHolder = (UserViewHolder) holder;

                    try {
                        if (userModel.getTitleSlug() != null) {
                            Spanned title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug())
                                    .setImageGetter(new HtmlResImageGetter(mActivity))
                            );

                            if (userModel.getIsPremium() != null && userModel.getIsPaywall() != null) {
                                if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("no")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                            .setImageGetter(new HtmlResImageGetter(mActivity))
                                    );
                                }

                                if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("yes")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium\"/>")
                                            .setImageGetter(new HtmlResImageGetter(mActivity))
                                    );
                                }
                            }

                            userViewHolder.title.setText(title);

                        }
                    } catch (Exception ignore) {
                    }

                    if (!userModel.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(userModel.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }

                    if (IEApplication.db.isStoryIdExist(userModel.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    } else {
                        Resources res = mActivity.getResources();
                        userViewHolder.title.setTextColor(res.getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(userModel.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);

                    // The badge shows when the trimmed guid equals live1 or live2, ignoring case;
                    // Glide then loads the animated raw resource into the ripple view. Other rows
                    // hide both views, so a recycled row does not keep the badge.
                    if (userModel.getSguid() != null && (userModel.getSguid().trim().equalsIgnoreCase("live1") || userModel.getSguid().trim().equalsIgnoreCase("live2"))) {
                        userViewHolder.live.setVisibility(View.VISIBLE);
                        userViewHolder.liveRipple.setVisibility(View.VISIBLE);
                        Glide.with(mActivity).load(R.raw.live_ripple).into(userViewHolder.liveRipple);

                    } else {
                        userViewHolder.live.setVisibility(View.GONE);
                        userViewHolder.liveRipple.setVisibility(View.GONE);
                    }

                    try {
                        // Same thumbnail rule as the ad row.
                        if (!userModel.getSthumburl().equalsIgnoreCase("") && !userModel.getSthumburl().contains("default.png")) {

                            Glide.with(mActivity).load(userModel.getSthumburl()).into(userViewHolder.imageView);

                        } else {
                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignore) {

                    }

                    // Premium analytics fire only while the fragment is visible and the story's
                    // premium flag is "yes". The article opens through intentSend either way.
                    userViewHolder.listItem.setOnClickListener(view -> {
                        if (isVisible) {
                            if (userModel.getIsPremium() != null && userModel.getIsPremium().equalsIgnoreCase("yes")) {
                                String source1 = source + ":" + category;
                                Util.getInstance().firebasePremiumContent(mActivity, source1, "Story Impression");

                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);

                            }
                        }

                        intentSend(position, userModel.getStoryId());
                    });

                    try {
                        if (IEApplication.db.isAvailable(userModel.getStitle().replaceAll("'", " ")) != 0) {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignore) {
                    }

                    userViewHolder.save.setOnClickListener(view -> {
                        ShareContent.bookmarkFragment(userModel.getArticleSection(), userModel.getArticleCategory(), userModel.getIsPremium(), userModel.getIsPaywall(), userModel.getStoryImage(), userModel.getIs_sponsored(), userModel.getFeaturedVideo(), userModel.getByLine(), category, "Home Page", userViewHolder.bookmark, mActivity, userModel.getStitle().replaceAll("'", " "), userModel.getSlink(), userModel.getdDate(), userModel.getSauthor(), userModel.getBigImage(), userModel.getSthumburl(), userModel.getScontent(), userModel.getScategory(), userModel.getStoryId(), userModel.getRating(), userModel.getAuthorSlug(), userModel.getPubcity(), userModel.getSguid(), userModel.getsDesc(), userModel.getOpenInBrowser(), userModel.getAgencyBy(), userModel.getCuratedBy(), userModel.getEditedBy(), userModel.getReportedBy(), userModel.getTagName(), userModel.getTagSlug(), userModel.getScoreCard(), userModel.getBylineSlug());
                    });

                    userViewHolder.share.setOnClickListener(view -> {
                        ShareContent.shareWithDynamicLink(userModel.getSthumburl(), userModel.getsDesc(), mActivity, userModel.getStitle(), userModel.getSlink(), userModel.getStoryId());

                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", userModel.getStoryId(), userModel.getdDate(), userModel.getStitle(), "NA", "Cities", "NA", userModel.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", userModel.getSlink(), "NO", IEApplication.db.isSaved(userModel.getStoryId()), userModel.getIsPremium(), userModel.getIsPaywall());
                        } catch (Exception e2) {

                        }

                    });

                } else if (holder instanceof UserViewHolderFirstItem) {
                    final ItemModelStory userModel = List.get(position);
                    final UserViewHolderFirstItem userViewHolder = (UserViewHolderFirstItem) holder;

                    try {
                        if (userModel.getTitleSlug() != null) {
                            Spanned title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug())
                                    .setImageGetter(new HtmlResImageGetter(mActivity))
                            );

                            if (userModel.getIsPremium() != null && userModel.getIsPaywall() != null) {
                                if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("no")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium_lock_big\"/>")
                                            .setImageGetter(new HtmlResImageGetter(mActivity))
                                    );
                                }

                                if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("yes")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium\"/>")
                                            .setImageGetter(new HtmlResImageGetter(mActivity))
                                    );
                                }
                            }

                            userViewHolder.title.setText(title);

                        }
                    } catch (Exception ignore) {

                    }

                    if (!userModel.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(userModel.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }

                    userViewHolder.date.setText(ShareContent.getDate(userModel.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);

                    // Same live rule as the standard row.
                    if (userModel.getSguid() != null && (userModel.getSguid().trim().equalsIgnoreCase("live1") || userModel.getSguid().trim().equalsIgnoreCase("live2"))) {
                        userViewHolder.live.setVisibility(View.VISIBLE);
                        userViewHolder.liveRipple.setVisibility(View.VISIBLE);
                        Glide.with(mActivity).load(R.raw.live_ripple).into(userViewHolder.liveRipple);
                    } else {
                        userViewHolder.live.setVisibility(View.GONE);
                        userViewHolder.liveRipple.setVisibility(View.GONE);
                    }

                    try {
                        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);

                        // 16:9 image height for the screen width
                        int h = (size.x) * 9 / 16;
                        // Worked example: a screen 1080 px wide gives 1080 * 9 / 16 = 607 after
                        // integer division, so both the image and ll are 607 px tall.
                        userViewHolder.imageView.getLayoutParams().height = h;

                        if (!userModel.getSthumburl().equalsIgnoreCase("") && !userModel.getSthumburl().contains("default.png")) {

                            String ImageUrl = userModel.getSthumburl();
                            if (ImageUrl.contains("http://")) {
                                ImageUrl = ImageUrl.replace("http://", "https://");
                            }

                            Glide.with(mActivity).load(ImageUrl).into(userViewHolder.imageView);

                        }

                        userViewHolder.ll.getLayoutParams().height = (size.x) * 9 / 16;

                    } catch (Exception ignore) {

                    }

                    userViewHolder.listItem.setOnClickListener(view -> {
                        if (isVisible) {
                            if (userModel.getIsPremium() != null && userModel.getIsPremium().equalsIgnoreCase("yes")) {
                                String source1 = source + ":" + category;
                                Util.getInstance().firebasePremiumContent(mActivity, source1, "Story Impression");

                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);

                            }
                        }

                        intentSend(position, userModel.getStoryId());
                    });

                    try {
                        if (IEApplication.db.isAvailable(userModel.getStitle().replaceAll("'", " ")) != 0) {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignore) {
                    }

                    userViewHolder.save.setOnClickListener(view -> {
                        ShareContent.bookmarkFragment(userModel.getArticleSection(), userModel.getArticleCategory(), userModel.getIsPremium(), userModel.getIsPaywall(), userModel.getStoryImage(), userModel.getIs_sponsored(), userModel.getFeaturedVideo(), userModel.getByLine(), category, "Home Page", userViewHolder.bookmark, mActivity, userModel.getStitle().replaceAll("'", " "), userModel.getSlink(), userModel.getdDate(), userModel.getSauthor(), userModel.getBigImage(), userModel.getSthumburl(), userModel.getScontent(), userModel.getScategory(), userModel.getStoryId(), userModel.getRating(), userModel.getAuthorSlug(), userModel.getPubcity(), userModel.getSguid(), userModel.getsDesc(), userModel.getOpenInBrowser(), userModel.getAgencyBy(), userModel.getCuratedBy(), userModel.getEditedBy(), userModel.getReportedBy(), userModel.getTagName(), userModel.getTagSlug(), userModel.getScoreCard(), userModel.getBylineSlug());
                    });

                    userViewHolder.share.setOnClickListener(view -> {

                        ShareContent.shareWithDynamicLink(userModel.getSthumburl(), userModel.getsDesc(), mActivity, userModel.getStitle(), userModel.getSlink(), userModel.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", userModel.getStoryId(), userModel.getdDate(), userModel.getStitle(), "NA", "Cities", "NA", userModel.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", userModel.getSlink(), "NO", IEApplication.db.isSaved(userModel.getStoryId()), userModel.getIsPremium(), userModel.getIsPaywall());
                        } catch (Exception e2) {

                        }
                    });

                    // The first row's top banner uses ad code slot 0; the ad rows use slots 1 and
                    // 2, and the fragment's bottom banner uses slot 3.
                    String adUnitId = ShowAd.getAdCode(category, 0);

                    if (adUnitId != null && !adUnitId.equals("")) {
                        ShowAd.adViewBanner(userViewHolder.adViewTopSticky, adUnitId);
                    }

                } else if (holder instanceof UserViewHolderOpinionAdview) {
                    final ItemModelStory userModel = List.get(position);
                    final UserViewHolderOpinionAdview userViewHolder = (UserViewHolderOpinionAdview) holder;

                    try {

                        if (!Util.isAuthorFollowed(ShareContent.getSingleSlug(userModel.getAuthorSlug()))) {
                            if (Util.isFollowVisible(ShareContent.getSingleSlug(userModel.getAuthorSlug()))) {
                                userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                            } else {
                                userViewHolder.followAuthor.setVisibility(View.GONE);
                            }
                        } else {
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                        }

                        userViewHolder.followAuthor.setOnClickListener(v -> followAuthorData(ShareContent.getSingleSlug(userModel.getByLine()), ShareContent.getSingleSlug(userModel.getByLine())));

                        try {
                            if (userModel.getTitleSlug() != null) {
                                Spanned title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug())
                                        .setImageGetter(new HtmlResImageGetter(mActivity))
                                );

                                if (userModel.getIsPremium() != null && userModel.getIsPaywall() != null) {
                                    if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("no")) {
                                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mActivity))
                                        );
                                    }

                                    if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("yes")) {
                                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mActivity))
                                        );
                                    }
                                }

                                userViewHolder.title.setText(title);

                            }
                        } catch (Exception ignore) {
                        }

                        if (!userModel.getIs_sponsored().equalsIgnoreCase("")) {
                            userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                            userViewHolder.tvSponsored.setText(Html.fromHtml(userModel.getIs_sponsored()));
                        } else {
                            userViewHolder.tvSponsored.setVisibility(View.GONE);
                            userViewHolder.tvSponsored.setText("");
                        }

                        if (IEApplication.db.isStoryIdExist(userModel.getStoryId())) {
                            userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            Resources res = mActivity.getResources();
                            userViewHolder.title.setTextColor(res.getColor(R.color.black));
                        }

                        // The view held as author receives the formatted date, and the view held
                        // as date receives "By " followed by the first author from the byline; an
                        // empty or null byline clears it.
                        if (userModel.getdDate() != null) {
                            userViewHolder.author.setText(ShareContent.getDate(userModel.getdDate()));
                            userViewHolder.author.setVisibility(View.VISIBLE);
                        }

                        if (userModel.getByLine() != null && !userModel.getByLine().equalsIgnoreCase("")) {
                            userViewHolder.date.setText("By " + ShareContent.getSingleAuthor(userModel.getByLine()));
                        } else {
                            userViewHolder.date.setText("");
                        }

                    } catch (Exception ignore) {

                    }

                    try {
                        // Opinion rows show the author's image rather than the story thumbnail. An
                        // empty image address loads "" to clear what a recycled row showed.
                        if (!userModel.getAuthorImage().equalsIgnoreCase("")) {

                            Glide.with(mActivity).load(userModel.getAuthorImage()).into(userViewHolder.imageView);

                        } else {

                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignore) {

                    }

                    userViewHolder.listItem.setOnClickListener(view -> {
                        if (isVisible) {
                            if (userModel.getIsPremium() != null && userModel.getIsPremium().equalsIgnoreCase("yes")) {
                                String source1 = source + ":" + category;
                                Util.getInstance().firebasePremiumContent(mActivity, source1, "Story Impression");

                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);

                            }
                        }

                        intentSend(position, userModel.getStoryId());
                    });

                    // The bookmark key is the title slug, or the stitle when the slug is blank
                    // after trimming, with apostrophes turned into spaces. The save and share
                    // listeners derive the title the same way, so the lookup matches what is
                    // stored.
                    try {
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            if (IEApplication.db.isAvailable(userModel.getStitle().replaceAll("'", " ")) != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        } else {
                            if (IEApplication.db.isAvailable(userModel.getTitleSlug().replaceAll("'", " ")) != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        }

                    } catch (Exception ignore) {
                    }

                    userViewHolder.save.setOnClickListener(view -> {
                        String title = "";
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            title = userModel.getStitle().replaceAll("'", " ");
                        } else {
                            title = userModel.getTitleSlug().replaceAll("'", " ");
                        }

                        ShareContent.bookmarkFragment(userModel.getArticleSection(), userModel.getArticleCategory(), userModel.getIsPremium(), userModel.getIsPaywall(), userModel.getStoryImage(), userModel.getIs_sponsored(), userModel.getFeaturedVideo(), userModel.getByLine(), category, "Home Page", userViewHolder.bookmark, mActivity, title, userModel.getSlink(), userModel.getdDate(), userModel.getSauthor(), userModel.getBigImage(), userModel.getSthumburl(), userModel.getScontent(), userModel.getScategory(), userModel.getStoryId(), userModel.getRating(), userModel.getAuthorSlug(), userModel.getPubcity(), userModel.getSguid(), userModel.getsDesc(), userModel.getOpenInBrowser(), userModel.getAgencyBy(), userModel.getCuratedBy(), userModel.getEditedBy(), userModel.getReportedBy(), userModel.getTagName(), userModel.getTagSlug(), userModel.getScoreCard(), userModel.getBylineSlug());
                    });

                    userViewHolder.share.setOnClickListener(view -> {
                        String title = "";
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            title = userModel.getStitle().replaceAll("'", " ");
                        } else {
                            title = userModel.getTitleSlug().replaceAll("'", " ");
                        }

                        ShareContent.shareWithDynamicLink(userModel.getSthumburl(), userModel.getsDesc(), mActivity, title, userModel.getSlink(), userModel.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", userModel.getStoryId(), userModel.getdDate(), title, "NA", "Cities", "NA", userModel.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", userModel.getSlink(), "NO", IEApplication.db.isSaved(userModel.getStoryId()), userModel.getIsPremium(), userModel.getIsPaywall());
                        } catch (Exception e2) {

                        }
                    });

                    // Same slot rule as the non-opinion ad row: quotient 1 loads slot 1 and
                    // quotient 2 loads slot 2.
                    if (position / Integer.parseInt(lpapUrl) == 1) {
                        String adUnitId = ShowAd.getAdCode(category, 1);

                        if (adUnitId != null && !adUnitId.equals("")) {
                            ShowAd.adViewMediumRectangle(userViewHolder.adViewMediumRectangle, adUnitId);
                        }
                    } else if (position / Integer.parseInt(lpapUrl) == 2) {
                        String adUnitId = ShowAd.getAdCode(category, 2);
                        if (adUnitId != null && !adUnitId.equals("")) {
                            ShowAd.adViewMediumRectangle(userViewHolder.adViewMediumRectangle, adUnitId);
                        }
                    }

                } else if (holder instanceof UserViewHolderOpinion) {
                    final ItemModelStory userModel = List.get(position);
                    final UserViewHolderOpinion userViewHolder = (UserViewHolderOpinion) holder;

                    try {

                        if (!Util.isAuthorFollowed(ShareContent.getSingleSlug(userModel.getAuthorSlug()))) {
                            if (Util.isFollowVisible(ShareContent.getSingleSlug(userModel.getAuthorSlug()))) {
                                userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                            } else {
                                userViewHolder.followAuthor.setVisibility(View.GONE);
                            }
                        } else {
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                        }

                        userViewHolder.followAuthor.setOnClickListener(v -> followAuthorData(ShareContent.getSingleSlug(userModel.getByLine()), ShareContent.getSingleSlug(userModel.getByLine())));

                        try {
                            if (userModel.getTitleSlug() != null) {
                                Spanned title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug())
                                        .setImageGetter(new HtmlResImageGetter(mActivity))
                                );

                                if (userModel.getIsPremium() != null && userModel.getIsPaywall() != null) {
                                    if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("no")) {
                                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mActivity))
                                        );
                                    }

                                    if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("yes")) {
                                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mActivity))
                                        );
                                    }
                                }

                                userViewHolder.title.setText(title);

                            }
                        } catch (Exception ignore) {
                        }

                        if (!userModel.getIs_sponsored().equalsIgnoreCase("")) {
                            userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                            userViewHolder.tvSponsored.setText(Html.fromHtml(userModel.getIs_sponsored()));
                        } else {
                            userViewHolder.tvSponsored.setVisibility(View.GONE);
                            userViewHolder.tvSponsored.setText("");
                        }

                        if (IEApplication.db.isStoryIdExist(userModel.getStoryId())) {
                            userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            Resources res = mActivity.getResources();
                            userViewHolder.title.setTextColor(res.getColor(R.color.black));
                        }

                        if (userModel.getdDate() != null) {
                            userViewHolder.author.setText(ShareContent.getDate(userModel.getdDate()));
                            userViewHolder.author.setVisibility(View.VISIBLE);
                        }

                        // Only the first author of the byline is shown after "By ".
                        if (userModel.getByLine() != null && !userModel.getByLine().equalsIgnoreCase("")) {
                            userViewHolder.date.setText("By " + ShareContent.getSingleAuthor(userModel.getByLine()));
                        } else {
                            userViewHolder.date.setText("");
                        }

                    } catch (Exception ignore) {

                    }

                    try {
                        if (!userModel.getAuthorImage().equalsIgnoreCase("")) {

                            Glide.with(mActivity).load(userModel.getAuthorImage()).into(userViewHolder.imageView);

                        } else {

                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignore) {

                    }

                    userViewHolder.listItem.setOnClickListener(view -> {
                        if (isVisible) {
                            if (userModel.getIsPremium() != null && userModel.getIsPremium().equalsIgnoreCase("yes")) {
                                String source1 = source + ":" + category;
                                Util.getInstance().firebasePremiumContent(mActivity, source1, "Story Impression");

                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);

                            }
                        }

                        intentSend(position, userModel.getStoryId());
                    });

                    try {
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            if (IEApplication.db.isAvailable(userModel.getStitle().replaceAll("'", " ")) != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        } else {
                            if (IEApplication.db.isAvailable(userModel.getTitleSlug().replaceAll("'", " ")) != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        }

                    } catch (Exception ignore) {
                    }

                    userViewHolder.save.setOnClickListener(view -> {
                        String title = "";
                        // A blank title slug falls back to stitle; the same title is used for the
                        // bookmark lookup and for sharing.
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            title = userModel.getStitle().replaceAll("'", " ");
                        } else {
                            title = userModel.getTitleSlug().replaceAll("'", " ");
                        }
                        ShareContent.bookmarkFragment(userModel.getArticleSection(), userModel.getArticleCategory(), userModel.getIsPremium(), userModel.getIsPaywall(), userModel.getStoryImage(), userModel.getIs_sponsored(), userModel.getFeaturedVideo(), userModel.getByLine(), category, "Home Page", userViewHolder.bookmark, mActivity, title, userModel.getSlink(), userModel.getdDate(), userModel.getSauthor(), userModel.getBigImage(), userModel.getSthumburl(), userModel.getScontent(), userModel.getScategory(), userModel.getStoryId(), userModel.getRating(), userModel.getAuthorSlug(), userModel.getPubcity(), userModel.getSguid(), userModel.getsDesc(), userModel.getOpenInBrowser(), userModel.getAgencyBy(), userModel.getCuratedBy(), userModel.getEditedBy(), userModel.getReportedBy(), userModel.getTagName(), userModel.getTagSlug(), userModel.getScoreCard(), userModel.getBylineSlug());
                    });

                    userViewHolder.share.setOnClickListener(view -> {
                        String title = "";
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            title = userModel.getStitle().replaceAll("'", " ");
                        } else {
                            title = userModel.getTitleSlug().replaceAll("'", " ");
                        }

                        ShareContent.shareWithDynamicLink(userModel.getSthumburl(), userModel.getsDesc(), mActivity, title, userModel.getSlink(), userModel.getStoryId());

                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", userModel.getStoryId(), userModel.getdDate(), title, "NA", "Cities", "NA", userModel.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", userModel.getSlink(), "NO", IEApplication.db.isSaved(userModel.getStoryId()), userModel.getIsPremium(), userModel.getIsPaywall());
                        } catch (Exception e2) {

                        }
                    });

                } else if (holder instanceof UserViewHolderOpinionFirstItem) {
                    final ItemModelStory userModel = List.get(position);
                    final UserViewHolderOpinionFirstItem userViewHolder = (UserViewHolderOpinionFirstItem) holder;

                    try {

                        if (!Util.isAuthorFollowed(ShareContent.getSingleSlug(userModel.getAuthorSlug()))) {
                            if (Util.isFollowVisible(ShareContent.getSingleSlug(userModel.getAuthorSlug()))) {
                                userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                            } else {
                                userViewHolder.followAuthor.setVisibility(View.GONE);
                            }
                        } else {
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                        }

                        userViewHolder.followAuthor.setOnClickListener(v -> followAuthorData(ShareContent.getSingleSlug(userModel.getByLine()), ShareContent.getSingleSlug(userModel.getByLine())));


                        try {
                            // Unlike the other branches, the title is formatted without null
                            // checks. A null slug or flag throws here, the inner catch absorbs it,
                            // and the title text is left unchanged.
                            Spanned title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug())
                                    .setImageGetter(new HtmlResImageGetter(mActivity))
                            );

                            if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("no")) {
                                title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                        .setImageGetter(new HtmlResImageGetter(mActivity))
                                );
                            }

                            if (userModel.getIsPremium().equalsIgnoreCase("yes") && userModel.getIsPaywall().equalsIgnoreCase("yes")) {
                                title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(userModel.getTitleSlug() + " <img src=\"premium\"/>")
                                        .setImageGetter(new HtmlResImageGetter(mActivity))
                                );
                            }

                            userViewHolder.title.setText(title);

                        } catch (Exception ignore) {

                        }

                        if (!userModel.getIs_sponsored().equalsIgnoreCase("")) {
                            userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                            userViewHolder.tvSponsored.setText(Html.fromHtml(userModel.getIs_sponsored()));
                        } else {
                            userViewHolder.tvSponsored.setVisibility(View.GONE);
                            userViewHolder.tvSponsored.setText("");
                        }

                        if (IEApplication.db.isStoryIdExist(userModel.getStoryId())) {
                            userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            Resources res = mActivity.getResources();
                            userViewHolder.title.setTextColor(res.getColor(R.color.black));
                        }

                        if (userModel.getdDate() != null) {
                            userViewHolder.author.setText(ShareContent.getDate(userModel.getdDate()));
                            userViewHolder.author.setVisibility(View.VISIBLE);
                        }

                        // There is no else branch here, so an empty byline leaves that view's text
                        // as it already was.
                        if (userModel.getByLine() != null && !userModel.getByLine().equalsIgnoreCase("")) {
                            userViewHolder.date.setText("By " + ShareContent.getSingleAuthor(userModel.getByLine()));
                        }

                    } catch (Exception ignore) {

                    }

                    try {
                        if (!userModel.getAuthorImage().equalsIgnoreCase("")) {

                            Glide.with(mActivity).load(userModel.getAuthorImage()).into(userViewHolder.imageView);

                        } else {

                            Glide.with(mActivity).load("").into(userViewHolder.imageView);
                        }
                    } catch (Exception ignore) {

                    }

                    userViewHolder.listItem.setOnClickListener(view -> {
                        if (isVisible) {
                            if (userModel.getIsPremium() != null && userModel.getIsPremium().equalsIgnoreCase("yes")) {
                                String source1 = source + ":" + category;
                                Util.getInstance().firebasePremiumContent(mActivity, source1, "Story Impression");

                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);

                            }
                        }

                        intentSend(position, userModel.getStoryId());
                    });

                    try {
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            if (IEApplication.db.isAvailable(userModel.getStitle().replaceAll("'", " ")) != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        } else {
                            if (IEApplication.db.isAvailable(userModel.getTitleSlug().replaceAll("'", " ")) != 0) {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                            }
                        }

                    } catch (Exception ignore) {
                    }

                    userViewHolder.save.setOnClickListener(view -> {
                        String title = "";
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            title = userModel.getStitle().replaceAll("'", " ");
                        } else {
                            title = userModel.getTitleSlug().replaceAll("'", " ");
                        }

                        ShareContent.bookmarkFragment(userModel.getArticleSection(), userModel.getArticleCategory(), userModel.getIsPremium(), userModel.getIsPaywall(), userModel.getStoryImage(), userModel.getIs_sponsored(), userModel.getFeaturedVideo(), userModel.getByLine(), category, "Home Page", userViewHolder.bookmark, mActivity, title, userModel.getSlink(), userModel.getdDate(), userModel.getSauthor(), userModel.getBigImage(), userModel.getSthumburl(), userModel.getScontent(), userModel.getScategory(), userModel.getStoryId(), userModel.getRating(), userModel.getAuthorSlug(), userModel.getPubcity(), userModel.getSguid(), userModel.getsDesc(), userModel.getOpenInBrowser(), userModel.getAgencyBy(), userModel.getCuratedBy(), userModel.getEditedBy(), userModel.getReportedBy(), userModel.getTagName(), userModel.getTagSlug(), userModel.getScoreCard(), userModel.getBylineSlug());
                    });

                    userViewHolder.share.setOnClickListener(view -> {

                        String title = "";
                        if (userModel.getTitleSlug().trim().equalsIgnoreCase("")) {
                            title = userModel.getStitle().replaceAll("'", " ");
                        } else {
                            title = userModel.getTitleSlug().replaceAll("'", " ");
                        }

                        ShareContent.shareWithDynamicLink(userModel.getSthumburl(), userModel.getsDesc(), mActivity, title, userModel.getSlink(), userModel.getStoryId());

                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", userModel.getStoryId(), userModel.getdDate(), title, "NA", "Cities", "NA", userModel.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", userModel.getSlink(), "NO", IEApplication.db.isSaved(userModel.getStoryId()), userModel.getIsPremium(), userModel.getIsPaywall());
                        } catch (Exception e2) {

                        }

                    });

                    // Top banner for the first opinion row, using slot 0 like the non-opinion
                    // first row.
                    String adUnitId = ShowAd.getAdCode(category, 0);

                    if (adUnitId != null && !adUnitId.equals("")) {
                        ShowAd.adViewBanner(userViewHolder.adViewTopSticky, adUnitId);
                    }

                } else if (holder instanceof LoadingViewHolder) {
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.progressBar.setIndeterminate(true);
                }
            } catch (Exception e) {

            }

        }

        /**
         * Opens the article screen for storyId. Without a network it shows a toast and stops. A
         * tap within 2000 ms of the last accepted one is dropped. For example, taps at 10,000 and
         * 11,500 ms elapsed keep only the first, and a third at 12,100 ms goes through.
         */
        protected void intentSend(final int position, final String storyId) {

            if (!Util.isNetworkAvailable(mActivity)) {
                Toast.makeText(mActivity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            // mis-clicking prevention, using threshold of 2000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            // elapsedRealtime counts time since boot and is not affected by changes to the wall
            // clock, so the gap stays correct if the clock changes.
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent i = new Intent(mActivity, ArticlePaginationDetail.class);
            i.putExtra("storyID", storyId);
            startActivity(i);
            // Passing 0 for both animations opens the article without a transition. The row's
            // story id is then marked as read by HomePageActivity.setArticleRead.
            mActivity.overridePendingTransition(0, 0);
            HomePageActivity.setArticleRead(List.get(position).getStoryId());
        }


        /**
         * The count includes the null placeholder while a page loads, so the loading row takes one
         * position.
         */
        @Override
        public int getItemCount() {
            return (List == null) ? 0 : List.size();
        }

        /**
         * Clears the adapter guard so the scroll listener can trigger again. It is called by both
         * branches of the load-more callback and by the load-more listener when offline.
         */
        public void setLoaded() {
            isLoading = false;
        }

    }

    /**
     * Declared on the fragment rather than the adapter, so the 2000 ms tap gap carries over when
     * setPager replaces the adapter.
     */
    private long mLastClickTime = 0;

    /**
     * Holds the spinner for the loading row inflated from row_load, whose spinner id is
     * progressBar1.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
