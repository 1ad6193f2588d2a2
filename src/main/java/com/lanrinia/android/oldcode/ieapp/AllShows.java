/*
 * Shows a scrollable list of podcast shows and opens a detail screen for the one tapped. On create
 * it reads the intent, binds views and wires listeners in getIds, then decides whether to show
 * cached rows from IEApplication.db, fetch fresh data through JsonParser, or both; a stored app
 * version and the category interval check drive that choice. Every successful load ends in
 * setPager, which re-reads the "podcastAllshows" rows from the db into CategoryList and attaches a
 * new UserAdapter1 whose first row uses a separate layout carrying an ad banner. Bottom
 * navigation, the back arrow and the Back key write a target into the "pref_follow_redirection"
 * preference and finish. onResume reads that same preference, so each AllShows instance uncovered
 * in the back stack finishes in turn while a tab is pending.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.Constants;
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

public class AllShows extends BaseActivity {

    /**
     * Rows the RecyclerView adapter reads directly by position; setPager replaces this list on
     * each load, so click positions index into the list current at bind time.
     */
    ArrayList<PodcastCategory> CategoryList;
    LinearLayout home;
    LinearLayout yourSaves;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    TextView savedCount;
    LinearLayout menu;
    LinearLayout epaper;
    TextViewOpenSansBold textViewOpenSansBold;
    PodcastData podcastData;
    /**
     * Key under which parsed shows are written to and read back from the db; the request address
     * in url is filled from the "url" intent extra in getIds.
     */
    String category = "podcastAllshows";
    String url = "";
    LinearLayout search;
    LinearLayout notification;
    LinearLayout menuLayout;
    private Context mContext = null;
    TextviewGraphic menuText;
    UserAdapter1 userAdapter;
    /**
     * Origin label forwarded to the detail screen and to the screen-view report; it stays ""
     * without extras, and getStringExtra gives null if extras exist but lack "from".
     */
    String from="";
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The fullscreen flag is set before setContentView, so the layout is first measured
        // without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.allshows);

        try {
            if (getIntent().getExtras() != null) {
                from = getIntent().getStringExtra("from");
            }
        } catch (Exception ignored) {

        }

        // getIds must run before the listeners below because it assigns search and menuLayout, and
        // before any getJsonData call because it sets url.
        getIds();

        // Search opens its own screen on top of this one, so this list stays in the back stack;
        // the tap event is reported afterwards, and a failure there is ignored.
        search.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,
                    Search.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "All shows");
            } catch (Exception ignored) {
            }
        });

        // The back arrow clears any pending tab, so screens below do not treat this exit as a
        // navigation request. It also sets the static flag, which the next AllShows onResume reads
        // to report a screen view.
        menuLayout.setOnClickListener(view -> {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
            try {
                AllShows.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ignored) {
            }
        });
        // The first launch after an app version change always fetches from the network, even with
        // cached rows. Example: the stored value starts as "", so any real versionName differs,
        // gets saved, and triggers the fetch.
        try {
            String versionNameAudio = SharedPrefManager.read(
                    "version_name_audio_allshows",
                    "");
            PackageManager manager = getApplicationContext().getPackageManager();
            String packageName = this.getApplicationContext().getPackageName();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = info.versionName;
            if (!version.equalsIgnoreCase(versionNameAudio)) {
                SharedPrefManager.write(
                        "version_name_audio_allshows",
                        version);

                WaitForInternetCallback waitForInternet = new WaitForInternetCallback(
                        this);
                if (waitForInternet.checkConnection()) {
                    getJsonData(category,url);
                } else {
                    showCustomToast();
                }
            } else {

                /** JSON READ FROM DB START **/
                if (IEApplication.db.retrivePodcastcategory(category)
                        .size() > 0) {
                    // Cached rows are shown at once, before any refresh, so the list is not empty
                    // while the network call runs.
                    setPager();
                }

                // With cached rows and a true interval check, the data is refetched; the
                // callback's setPager then swaps in a new adapter over the cached one.
                if (IEApplication.db.retrivePodcastcategory(category)
                        .size() > 0
                        && IEApplication.db
                        .checkCategoryInterval(category)) {
                    WaitForInternetCallback waitForInternet = new WaitForInternetCallback(
                            this);
                    if (waitForInternet.checkConnection()) {

                        getJsonData(category,url);
                    } else {

                        showCustomToast();

                    }
                } else if (IEApplication.db.retrivePodcastcategory(category)
                        .size() <= 0) {
                    // With no cached rows nothing is on screen yet, so a fetch is the only way to
                    // fill the list; offline, only the no-internet notice appears.
                    WaitForInternetCallback waitForInternet = new WaitForInternetCallback(
                            this);
                    if (waitForInternet.checkConnection()) {

                        getJsonData(category,url);

                    } else {

                        showCustomToast();
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds the bottom ad, navigation, progress bar and list views, sets initial labels from
     * preferences, and reads the url and title extras.
     */
    private void getIds() {
        AdViewBanner adViewBottomSticky = findViewById(R.id.adViewBottomSticky);
        // Ad slot 3 of the "audio" set; the bottom banner is loaded only when a non-empty code
        // comes back.
        String adCode=ShowAd.getAdCode("audio",3);
        if (adCode != null && !adCode.equals(""))
            ShowAd.adViewBanner(adViewBottomSticky,adCode);
        savedCount=  findViewById(R.id.savedCount);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText =  findViewById(R.id.bottomCatText);
        // The label depends on the login flag; onResume repeats this so that logging in on another
        // screen updates it on return.
        if(SharedPrefManager.read("user_login_status", false))
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        search =  findViewById(R.id.search);
        menuLayout =  findViewById(R.id.backLayout);
        notification =  findViewById(R.id.notification);

        // Any value other than "gone", in any case and including the default "", leaves the
        // notification icon visible.
        if (SharedPrefManager.read("isNotificationVisible","").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }


        // Records the chosen tab and finishes; the onResume logic of any AllShows instance below
        // reads the same key and finishes as well.
        notification.setOnClickListener(view -> {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        });

        /*** Bottom MenuLayout ***/
        home =  findViewById(R.id.home);
        yourSaves =  findViewById(R.id.your_save);
        epaper =  findViewById(R.id.epaper);
        menu =  findViewById(R.id.menu);

        ImageView epaperIcon = findViewById(R.id.epaper_top);

        ShareContent.showEpaperHighlight(mContext,epaperIcon);

        // The home, saves and menu taps all follow the same pattern: write a tab name into the
        // redirection preference, then finish with the slide animation.
        home.setOnClickListener(view -> {

            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        });
        // The e-paper tap opens the e-paper through ShareContent instead of finishing, and any
        // exception from that call is swallowed.
        epaper.setOnClickListener(view -> {

            try {
                ShareContent.ePaper(mContext);
            } catch (Exception ignored) {
            }

        });
        yourSaves.setOnClickListener(view -> {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        });
        menu.setOnClickListener(view -> {

            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        });
        progressBar = findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's drawable red while keeping its transparency. The bar starts
        // hidden and only shows during a fetch.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        // A LinearLayoutManager gives a single vertical column. The default animator runs on item
        // changes, though each load replaces the whole adapter.
        RecyclerView.LayoutManager mLayoutManger = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManger);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        /*** Declaring Text ***/
        menuText = findViewById(R.id.menuText);
        textViewOpenSansBold =  findViewById(R.id.allShowsText);

        // url may become null here if the extra is missing, and that value is what getJsonData
        // passes to the parser; the toolbar title comes from the "cat" extra.
        if(this.getIntent()!=null){
            url = getIntent().getStringExtra("url");
            menuText.setText(getIntent().getStringExtra("cat"));
        }
    }

    /**
     * Shows the spinner and starts the parser. The callback hides the spinner whatever the
     * outcome, and on success reloads through setPager, which reads the db rather than the list
     * the callback receives.
     */
    private void getJsonData(String category, String url) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parsePodcastCategory((isSuccess, channelArrayList) -> {
                progressBar.setVisibility(View.GONE);
                if (isSuccess) {
                    setPager();
                }
            }, category, url);

        } catch (Exception e) {
            // Covers only exceptions thrown while starting the parse; the spinner would otherwise
            // stay visible with no callback to hide it.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    /**
     * Cancels the background task held in podcastData, if one is set, when the screen leaves view.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (podcastData != null) {
                podcastData.cancel(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-reads the category from the db. When it is null or empty it returns early and leaves any
     * existing adapter in place; otherwise it attaches a fresh adapter, so every row is bound
     * again.
     */
    void setPager() {

        try {
            CategoryList = IEApplication.db.retrivePodcastcategory(category);
            if (CategoryList == null || CategoryList.isEmpty()) {
                return;
            }

            userAdapter = new UserAdapter1();
            recyclerView.setAdapter(userAdapter);
        } catch (Exception ignored) {
        }
    }


    /**
     * Adapter with two row kinds: position 0 gets the header layout with an ad banner, and every
     * other position gets the plain show row.
     */
    class UserAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_FIRST_ITEM = 1;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Only the two types from getItemViewType reach here; any other value would return a
            // null holder.
            if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.allshow_item_first, parent, false);
                return new UserViewHolderFirst(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.allshow_item, parent, false);
                return new UserViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof UserViewHolderFirst) {

                // The header row binds the first show. When its image contains "default.png" no
                // load is made, so the view keeps the layout's own picture.
                final PodcastCategory contact = CategoryList.get(position);
                ((UserViewHolderFirst)holder).title.setText(contact.getName());
                ((UserViewHolderFirst)holder).episodeCount.setText(contact.getCount() + " Episodes");
                ((UserViewHolderFirst)holder).description.setText(Html.fromHtml(contact.getDesc()));
                if (!(contact.getImage().contains("default.png"))) {
                    try {
                        Glide.with(mContext)
                                .load(contact.getImage())
                                .into(((UserViewHolderFirst)holder).imageView);

                    } catch (Exception ignored) {
                    }
                }
                ((UserViewHolderFirst)holder).listItem.setOnClickListener(v -> {
                    // The lambda captures the position at bind time; intentsend reads CategoryList
                    // at that index when tapped.
                    intentsend(position);
                });
                // Ad slot 0 of the "audio" set, loaded again each time the header row is bound.
                String adCode=ShowAd.getAdCode("audio",0);
                if (adCode != null && !adCode.equals(""))
                    ShowAd.adViewBanner(((UserViewHolderFirst)holder).adViewTopSticky,adCode);
            }
            else if (holder instanceof UserViewHolder) {

                final PodcastCategory contact = CategoryList.get(position);
                ((UserViewHolder)holder).title.setText(contact.getName());
                ((UserViewHolder)holder).episodeCount.setText(contact.getCount() + " Episodes");
                ((UserViewHolder)holder).description.setText(Html.fromHtml(contact.getDesc()));
                // Real images load through Glide; the "default.png" case falls to the placeholder
                // branch below.
                if (!(contact.getImage().contains("default.png"))) {
                    try {
                        Glide.with(mContext)
                                .load(contact.getImage())
                                .into(((UserViewHolder)holder).imageView);

                    } catch (Exception ignored) {
                    }
                } else {
                    // A recycled row drops the previous show's picture and its pending load.
                    Glide.with(mContext).clear(((UserViewHolder)holder).imageView);
                    ((UserViewHolder)holder).imageView.setImageResource(R.drawable.screens_placeholder);
                }
                ((UserViewHolder)holder).listItem.setOnClickListener(v -> {

                    intentsend(position);
                });

            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the RecyclerView shows nothing rather than
            // failing before setPager has loaded data.
            return CategoryList == null ? 0 : CategoryList.size();
        }



        /**
         * Copies the tapped show's fields into extras for the detail screen; the name goes in
         * twice, as "cat" and "showName", and this version also sends "episodeCount".
         */
        protected void intentsend(int position) {
            Intent i = new Intent(mContext,
                    AllshowsDetail.class);
            i.putExtra("cat", CategoryList.get(position).getName());
            i.putExtra("url", CategoryList.get(position).getLink());
            i.putExtra("image", CategoryList.get(position).getImage());
            i.putExtra("showName", CategoryList.get(position).getName());
            i.putExtra("shareUrl", CategoryList.get(position).getShareUrl());
            i.putExtra("desc", CategoryList.get(position).getDesc());
            i.putExtra("episodeCount", CategoryList.get(position).getCount());
            i.putExtra("from", from);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        }


        /**
         * Only position 0 is the header, so an empty list produces no header and its ad banner
         * never loads.
         */
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_FIRST_ITEM;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

    }

    /**
     * Looks up the plain row's views once, when the holder is created, so binding only sets their
     * content.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listItem;
    ImageView imageView;
    TextviewGraphic title;
    TextviewRobotoRegular description;
    TextviewRobotoCondensed episodeCount;

        public UserViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            episodeCount = itemView.findViewById(R.id.episodeCount);
            listItem = itemView.findViewById(R.id.list_item);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
    /**
     * Same views as the plain row, plus the banner that takes the slot-0 ad.
     */
    static class UserViewHolderFirst extends RecyclerView.ViewHolder {

        LinearLayout listItem;
        ImageView imageView;
        TextviewGraphic title;
        TextviewRobotoRegular description;
        TextviewRobotoCondensed episodeCount;
        AdViewBanner adViewTopSticky;

        public UserViewHolderFirst(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            episodeCount = itemView.findViewById(R.id.episodeCount);
            listItem = itemView.findViewById(R.id.list_item);
            imageView = itemView.findViewById(R.id.imageView);
            adViewTopSticky = itemView.findViewById(R.id.adViewTopSticky);
        }
    }


    /****  Presenting Data ****/
    class UserAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater inflater;
        ArrayList<PodcastCategory> CategoryList;

        /**
         * List adapter that keeps the context and the list it is given, and gets its inflater from
         * the system service.
         */
        public UserAdapter(Context context, ArrayList<PodcastCategory> CategoryList) {
            mContext = context;
            this.CategoryList = CategoryList;
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return CategoryList == null ? 0 : CategoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return CategoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            TextViewOpenSansBold textViewAndroid;
            ImageView image;
            ImageView comingsoon;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new Holder is built on every call and the views are looked up again, even when a
            // recycled view is passed in.
            Holder holder = new Holder();
            if (null == view) {
                view = inflater.inflate(R.layout.allshow_item, null);
            }
            holder.textViewAndroid =  view
                    .findViewById(R.id.text);
            holder.image =  view
                    .findViewById(R.id.image);
            holder.comingsoon =  view
                    .findViewById(R.id.comingsoon);
            // Image and overlay heights are half the screen width minus 30dp. Example: a
            // 1080px-wide screen at density 3 gives 30dp = 90px, so 540 - 90 = 450px.
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            Resources r = getResources();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics());
            try{
                holder.textViewAndroid.setText(CategoryList.get(position)
                        .getName());

                try {
                // An empty or "default.png" image skips the load but still sets the height, so
                // every cell stays the same size.
                if (!CategoryList.get(position).getImage()
                        .equalsIgnoreCase("") && !(CategoryList.get(position).getImage().contains("default.png"))) {
                    Glide.with(AllShows.this.mContext)
                            .load(CategoryList.get(position).getImage())
                            .into(holder.image);
                    holder.image.getLayoutParams().height=((size.x/2)-(int)px);
                } else {
                    holder.image.getLayoutParams().height=((size.x/2)-(int)px);
                }
                } catch (Exception ingonred) {

                }

                holder.image.setOnClickListener(view1 -> {
                    intentsend(position);
                });
                // Shows with a count below 2 get the coming-soon overlay at the image height; a
                // count that is not a number throws to the outer catch, which skips the rest of
                // this row's setup.
                if(Integer.parseInt(CategoryList.get(position).getCount())<2){
                    holder.comingsoon.setVisibility(View.VISIBLE);
                    holder.comingsoon.getLayoutParams().height=((size.x/2)-(int)px);
                }else{
                    holder.comingsoon.setVisibility(View.GONE);
                }

                holder.comingsoon.setOnClickListener(view12 -> {

                    intentsend(position);
                });

            }catch (Exception e){
            }
            return view;
        }

        /**
         * Same extras as the RecyclerView version, except for "episodeCount".
         */
        protected void intentsend(int position) {
            Intent i = new Intent(mContext,
                    AllshowsDetail.class);
            i.putExtra("cat", CategoryList.get(position).getName());
            i.putExtra("url", CategoryList.get(position).getLink());
            i.putExtra("image", CategoryList.get(position).getImage());
            i.putExtra("showName", CategoryList.get(position).getName());
            i.putExtra("shareUrl", CategoryList.get(position).getShareUrl());
            i.putExtra("desc", CategoryList.get(position).getDesc());
            i.putExtra("from", from);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        }

    }

    /**
     * Task that shows the spinner before running and, once finished, hides it and reloads the list
     * through setPager while count is 0; its background step returns null, and onPostExecute does
     * not use that result.
     */
    class PodcastData extends AsyncTask<String, String, String> {
        String category;
        String url;
        int count = 0;

        public PodcastData(String category, String url) {
            super();
            this.category = category;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
             progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            if (count == 0) {
                setPager();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }
    }

    /**
     * Re-enables the bottom tabs, refreshes the login label and the saved badge, and reports a
     * screen view only after a return through the AllShows back path.
     */
    @Override
    public void onResume() {
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        if(SharedPrefManager.read("user_login_status", false))
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        setSavedCount("");
        if (AllShows.RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                Util.getInstance().sendScreensGAFirebase(mContext,from,"Audio","All Shows",null);
            } catch (Exception ignored) {
            }
        }
        // The flag is static and cleared on every resume, so one back action yields at most one
        // report.
        AllShows.RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();

        // A tab chosen on a screen above is passed down: this instance writes the same value back
        // and finishes, and the next screen below repeats the check. An empty or unknown value
        // keeps this screen open.
        String bottomTabClick = SharedPrefManager.read("pref_follow_redirection", "");

        if (bottomTabClick.equalsIgnoreCase("home")) {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        } else if (bottomTabClick.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        } else if (bottomTabClick.equalsIgnoreCase("notification")) {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        } else if (bottomTabClick.equalsIgnoreCase("settings")) {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);

        }
    }

    /**
     * The badge has two sources. With "stopLoadNextApi" at its default "YES", it shows the db
     * count; otherwise it uses a counter in preferences, which "inserted" and "removed" change by
     * one and save.
     */
    public void setSavedCount(String from) {

        String stopLoadNextApi = SharedPrefManager.read("stopLoadNextApi",
                "YES");
        if (stopLoadNextApi.equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(""
                        + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // Example: a stored "3" with "inserted" saves and shows 4; a stored "0" with "removed"
            // saves -1 and hides the badge, since only counts above zero are shown.
            int bookmarkCount = Integer.parseInt(SharedPrefManager.read(
                    Constants.BOOKMARKS_COUNT_API,
                    "0"));
            if (from.equals("inserted")) {
                bookmarkCount++;
                SharedPrefManager.write(
                        Constants.BOOKMARKS_COUNT_API,
                        String.valueOf(bookmarkCount));
            } else if (from.equals("removed")) {
                bookmarkCount--;
                SharedPrefManager.write(
                        Constants.BOOKMARKS_COUNT_API,
                        String.valueOf(bookmarkCount));
            }
            if (bookmarkCount > 0) {
                savedCount.setText("" + bookmarkCount);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Back behaves like the back arrow, clearing the pending tab and setting the report flag, and
     * the key event still goes on to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write(
                    "pref_follow_redirection",
                    "");
            finish();
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
            try {
                AllShows.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ignored) {
            }

        }
        return super.onKeyUp(keyCode, event);
    }

}
