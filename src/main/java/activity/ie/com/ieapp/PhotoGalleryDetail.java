/*
 * Shows one photo gallery category as a vertically scrolling list of captioned images, with ads at
 * set positions and a bottom navigation bar. onCreate reads the gallery base URL from the
 * "pref_parsing" preferences and the category, link and analytics labels from the intent. It then
 * shows items cached in the local database for that category, or fetches them through JsonParser
 * when there are none. Both paths end in setPager, which attaches UserAdapter, wires the share
 * button and sends screen and click analytics. The adapter and the share listener both read the
 * shared list field and pos, so list must be filled before setPager runs. Navigation buttons
 * record a destination in SharedPrefManager and then finish the activity.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.CategoriesBean;
import com.ie.bean.PhotoGalleryItem;
import com.ie.parser.JsonParser;
import com.ie.utility.CaptureUserData;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.VerticalViewPager;

import java.util.ArrayList;

public class PhotoGalleryDetail extends AppCompatActivity {

    private Context mContext = null;
    private RecyclerView recyclerView;
    UserAdapter userAdapter;
    RelativeLayout adView;
    VerticalViewPager pager;
    LinearLayout share, backLayout, home, yourSaves,menu,epaper, notification;
    TextView savedCount;
    DrawerLayout drawerLayout;
    TextviewRobotoRegular bottomCatText;
    ImageView bottomCatImage,epaper_top;
    SharedPreferences sharedPreferencesParsing;
    /**
     * These default to empty strings so that, when the intent carries no extras, the
     * equalsIgnoreCase checks in setPager compare against "" and fall through to their else
     * branches.
     */
    String category = "", url = "", source="", from="", photoId="", link="";

    ProgressBar progressBar;
    /**
     * Index of the item that sharing and analytics describe; it starts at 0 and nothing in this
     * class changes it, so they always use the first gallery item.
     */
    int pos = 0;

    /**
     * The adapter reads this field directly on every bind, so replacing it (from the database in
     * onCreate or getJsonData) must happen before setPager creates the adapter.
     */
    ArrayList<PhotoGalleryItem> list = new ArrayList<>();
    ArrayList<CategoriesBean> categoryList = null;

    /**
     * Fetches the gallery for one category and shows it; the request URL is the stored base
     * followed by the category and a slash, so category "sports" requests the base URL plus
     * "sports/".
     */
    private void getJsonData(final String category, final String url) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // The callback ignores its own list argument: on success it reads the items back from
            // the local database by category, so the shown data always comes from the database.
            JsonParser.parsePhotoGalleryDetail((mFlag, list) -> {
                progressBar.setVisibility(View.GONE);
                if (mFlag) {
                    PhotoGalleryDetail.this.list = IEApplication.db.retriveAllPhotoGalleryDetail(category);
                    if (PhotoGalleryDetail.this.list != null && !PhotoGalleryDetail.this.list.isEmpty()) {
                        // The cached rows are removed once they are held in memory, so the
                        // database is empty for this category afterwards and the next opening
                        // fetches again.
                        IEApplication.db.deletePhotoGallery(category);
                        setPager();
                    }
                }
            },category, url + category + "/");

        } catch (Exception e) {
            // Only reached if starting the request throws; the spinner shown above is hidden so it
            // does not stay up.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Loads all categories and drops the first one whose trimmed name is "breaking" in any letter
     * case. The break stops after one removal, so the loop index never runs past a shifted
     * element. Exceptions are swallowed, leaving categoryList as last assigned.
     */
    void getCategory() {
        try {
            categoryList = new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();
            for (int i = 0; i < categoryList.size(); i++) {
                String categoryS = categoryList.get(i).getsCategory();
                if ("breaking".equalsIgnoreCase(categoryS.trim())) {
                    categoryList.remove(i);
                    break;
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.photo_gallery_detail);
        try {
            // Mode 0 is Context.MODE_PRIVATE; the gallery base URL falls back to "" when it has
            // never been stored.
            sharedPreferencesParsing = getApplicationContext().getSharedPreferences("pref_parsing", 0);
            url = sharedPreferencesParsing.getString("prefGalleryUrl", "");
        } catch (Exception e) {
        }
        try {
            getCategory();

            savedCount = (TextView) findViewById(R.id.savedCount);
            adView = (RelativeLayout) findViewById(R.id.adView);
            // The activity-level sticky ad uses "photos" slot 3; the adapter uses slots 0, 1 and 2
            // for ads inside the list.
            Util.loadTopStickyAd(this, adView, Util.getAdCodeArticlePage("photos" , 3));

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            share = (LinearLayout) findViewById(R.id.share);
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Bottom navigation start
            bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
            bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
            // The bottom button label reflects the stored login flag; onResume repeats this check
            // so the label updates after returning from a login.
            if (SharedPrefManager.read("user_login_status", false)) {
                bottomCatText.setText(getString(R.string.bottom_navigation_settings));
            } else {
                bottomCatText.setText(getString(R.string.bottom_navigation_login));
            }

            notification = findViewById(R.id.notification);

            // Reading with a default of "" means the notification button is hidden only when the
            // stored value is exactly "gone" in any case.
            if(SharedPrefManager.read("isNotificationVisible","").equalsIgnoreCase("gone")){
                notification.setVisibility(View.GONE);
            } else {
                notification.setVisibility(View.VISIBLE);
            }

            home = findViewById(R.id.home);
            yourSaves = findViewById(R.id.your_save);
            epaper = (LinearLayout) findViewById(R.id.epaper);
            menu = findViewById(R.id.menu);
            epaper_top = (ImageView) findViewById(R.id.epaper_top);
            ShareContent.showEpaperHighlight(mContext, epaper_top);

            // Each navigation button stores its destination key ("home", "bookmark",
            // "notification", "settings") under pref_follow_redirection and then closes this
            // screen with the same slide transition.
            home.setOnClickListener(v-> {
                SharedPrefManager.write("pref_follow_redirection", "home");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });
            yourSaves.setOnClickListener(v-> {
                SharedPrefManager.write("pref_follow_redirection", "bookmark");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

            });

            // The e-paper button opens the e-paper without closing this screen, and any failure is
            // ignored.
            epaper.setOnClickListener(v -> {
                try {
                    ShareContent.ePaper(mContext);
                } catch (Exception e) {
                }
            });

            notification.setOnClickListener(v-> {
                SharedPrefManager.write("pref_follow_redirection", "notification");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            menu.setOnClickListener(v-> {
                SharedPrefManager.write("pref_follow_redirection", "settings");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            pager = (VerticalViewPager) findViewById(R.id.viewPager);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
            // The spinner starts hidden and is only shown by getJsonData, which runs later in
            // onCreate, so progressBar must be assigned before that call.
            progressBar.setVisibility(View.GONE);
            backLayout = (LinearLayout) findViewById(R.id.backLayout);
            // Going back clears the redirection key, so no destination is recorded, and sets
            // BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK before closing.
            backLayout.setOnClickListener(v -> {
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {
                }
            });

            if (getIntent().getExtras() != null) {
                category = getIntent().getStringExtra("category");
                link = getIntent().getStringExtra("link");
                from = getIntent().getStringExtra("from");
                photoId = getIntent().getStringExtra("photoId");
                source = getIntent().getStringExtra("source");
            }
            // Cached items are shown straight away when present; only an empty cache triggers a
            // network fetch.
            list = IEApplication.db.retriveAllPhotoGalleryDetail(category);
            if (list.size() > 0) {
                setPager();
            } else {
                getJsonData(category, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hardware back key on release does the same as the back layout: clear the redirection
     * key, finish with the slide transition and set the BaseActivity flag. super.onKeyUp is still
     * called afterwards.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Re-enables the navigation buttons whenever the screen returns to the foreground.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try {
            // The saved-items badge shows the database count when it is above zero; a zero count
            // or a failing query hides the badge.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(""+IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            }else{
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    void setPager() {

        // Without items there is nothing to show, so no adapter, share handler or analytics are
        // set up.
        if (list == null || list.isEmpty()) return;

        // A new adapter is created on each call, so a second call rebinds every row from the
        // current list.
        userAdapter = new UserAdapter();
        recyclerView.setAdapter(userAdapter);

        share.setOnClickListener(v -> {
            try {
                // Html.fromHtml(...).toString() strips markup from the gallery title, so the
                // shared text is plain.
                ShareContent.shareAll(mContext, Html.fromHtml(list.get(pos).getPhotoGalleryTitle()).toString(), link, list.get(pos).getPhotoId());
                MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED",category, list.get(pos).getsDate(), list.get(pos).getStitle(), "NA", list.get(pos).getScategory(), "NA", "", "Photo Gallery Detail", "NA","NA", "NO", "NO", "NO", list.get(pos).getSlink(), "NO", "NA", "NA", "NA");
            } catch (Exception e) {
            }
        });


        try {
            CaptureUserData.generateUserIdForFollow(mContext, link);
            // The screen name depends on source: "home" gives "Top Nav:Photos", "In Article" gives
            // "In Article:Photos", and any other value such as "Sports" gives "Sports:Photos" with
            // the intent's categoryMain extra as the section.
            if(source.equalsIgnoreCase("home")) {
                Util.getInstance().sendScreensGAFirebase(mContext, "Top Nav:Photos", "Photos", list.get(pos).getScategory(), photoId);
            }else if(source.equalsIgnoreCase("In Article")) {
                Util.getInstance().sendScreensGAFirebase(mContext, "In Article:Photos", "Photos", list.get(pos).getScategory(), photoId);
            }else{
                Util.getInstance().sendScreensGAFirebase(mContext, source+":Photos", getIntent().getStringExtra("categoryMain"), list.get(pos).getScategory(), photoId);
            }
        } catch (Exception e) {
        }

        // The click event's page label depends on from: "Home Page" for "home", "Webview article"
        // for "In Article", otherwise "Listing View" together with the categoryMain extra.
        if(from.equalsIgnoreCase("home")) {
            try {
                MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(mContext, "ARTICLE_CLICKED", photoId, list.get(pos).getsDate(), list.get(pos).getPhotoGalleryTitle(), "Photos", "NO", "NA", "Home Page", "NO", "NA","Photos");
            } catch (Exception e) {
            }
        }else if(from.equalsIgnoreCase("In Article")) {
            try {
                MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(mContext, "ARTICLE_CLICKED", photoId, list.get(pos).getsDate(), list.get(pos).getPhotoGalleryTitle(), "Photos", "NO", "NA", "Webview article", "NO", "NA","Photos");
            } catch (Exception e) {
            }
        }else{
            try {
                MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(mContext, "ARTICLE_CLICKED", photoId, list.get(pos).getsDate(), list.get(pos).getPhotoGalleryTitle(), "Photos", getIntent().getStringExtra("categoryMain"), "NA", "Listing View", "NO", "NA","Photos");
            } catch (Exception e) {
            }
        }

    }

    /**
     * Builds one row per gallery item, choosing one of three layouts by position. The user field
     * holds whichever item was bound most recently and is reused by each bind.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_FIRST_ITEM = 1;
        private final int VIEW_TYPE_AD_ITEM = 2;
        PhotoGalleryItem user;
        /**
         * Ad interval kept as a string and parsed on each use; with "2" every second position is a
         * candidate for an ad row.
         */
        String horoscopeAd = "2";

        @Override
        public int getItemCount() {
            return (null == list ? 0 : list.size());
        }

        /**
         * With an interval of 2, position 0 is the first-item layout, positions 2 and 4 become ad
         * rows (2/2=1 and 4/2=2, both below 3 and even), position 6 gives 6/2=3 and is a normal
         * row, and every odd position is normal.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return VIEW_TYPE_FIRST_ITEM;

            // Only the first few multiples of the interval carry an ad slot
            else if (position / Integer.parseInt(horoscopeAd) < 3 && position % Integer.parseInt(horoscopeAd) == 0) {
                return VIEW_TYPE_AD_ITEM;
            }
            return VIEW_TYPE_ITEM;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Ad rows still show their own gallery item's caption, counter and image, plus an ad
            // between them.
            if (holder instanceof UserViewHolderAdview) {
                user = list.get(position);
                UserViewHolderAdview viewAdview = (UserViewHolderAdview) holder;
                String strdata = "";
                try {
                    strdata = user.getScontent();
                    // Content is decoded twice: the inner call turns escaped entities such as
                    // "&lt;b&gt;x&lt;/b&gt;" into "<b>x</b>", and the outer call renders that
                    // markup as styled text.
                    viewAdview.description.setText(Html.fromHtml(Html.fromHtml(strdata).toString()));
                    // The counter is 1-based over the whole list, so position 2 in a ten-item
                    // gallery shows "3/10".
                    viewAdview.tvArticleNumber.setText((position + 1) + "/" + list.size());

                    // The screen size is read on each bind so that the requested image width
                    // matches the current display width.
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    String imagePath = user.getSthumburl();

                    if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("default.png")) {
                        // Requests the image sized to the screen width in pixels, for example
                        // "...?w=1080" on a 1080-wide display. Empty paths and placeholder
                        // "default.png" images are skipped, and the view is cleared.
                        Glide.with(mContext).load(imagePath + "?w=" + size.x).into(viewAdview.imageView);
                    } else {
                        Glide.with(mContext).clear(viewAdview.imageView);
                    }
                    // The ad slot follows the same division as getItemViewType: position 2 (2/2=1)
                    // loads "photos" slot 1 and position 4 (4/2=2) loads slot 2.
                    if((position /  Integer.parseInt(horoscopeAd)) == 1){
                        Util.loadAdArticlePageMid(PhotoGalleryDetail.this, viewAdview.adViewLayout, viewAdview.adView, Util.getAdCodeArticlePage("photos" , 1));
                    }else if((position /  Integer.parseInt(horoscopeAd)) == 2){
                        Util.loadAdArticlePageMid(PhotoGalleryDetail.this, viewAdview.adViewLayout, viewAdview.adView, Util.getAdCodeArticlePage("photos" , 2));
                    }
                } catch (Exception ex) {

                }

            } else if (holder instanceof UserViewHolder) {
                user = list.get(position);
                UserViewHolder view = (UserViewHolder) holder;
                String strdata = "";
                try {
                    strdata = user.getScontent();
                    // Same two-pass decode as the ad row: entity-escaped markup is unescaped, then
                    // rendered.
                    view.description.setText(Html.fromHtml(Html.fromHtml(strdata).toString()));
                    view.tvArticleNumber.setText((position + 1) + "/" + list.size());

                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    String imagePath = user.getSthumburl();

                    if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("default.png")) {
                        Glide.with(mContext).load(imagePath + "?w=" + size.x).into(view.imageView);
                    } else {
                        Glide.with(mContext).clear(view.imageView);
                    }
                } catch (Exception ex) {

                }
            } else if (holder instanceof UserViewHolderFirst) {
                user = list.get(position);
                UserViewHolderFirst view = (UserViewHolderFirst) holder;
                String strdata = "";
                try {
                    strdata = user.getScontent();
                    // The title goes through Html.fromHtml only once, unlike the description,
                    // which is decoded twice.
                    view.title.setText(Html.fromHtml(user.getPhotoGalleryTitle()));
                    view.description.setText(Html.fromHtml(Html.fromHtml(strdata).toString()));
                    view.category.setText(user.getScategory());
                    view.tvArticleNumber.setText((position + 1) + "/" + list.size());

                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    String imagePath = user.getSthumburl();

                    if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("default.png")) {
                        Glide.with(mContext).load(imagePath + "?w=" + size.x).into(view.imageView);
                    } else {
                        Glide.with(mContext).clear(view.imageView);
                    }
                    // The top ad is requested only while its container is GONE, so rebinding the
                    // first row does not reload an ad into a container that is already visible.
                    if (view.adView.getVisibility() == View.GONE) {
                        Util.loadTopStickyAd(PhotoGalleryDetail.this, view.adView, Util.getAdCodeArticlePage("photos" , 0));
                    }
                } catch (Exception ex) {

                }
            }
        }

        /**
         * Inflates the layout for the type chosen by getItemViewType. The final null is only
         * reached for a type outside the three constants, which getItemViewType never returns.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == VIEW_TYPE_AD_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.photo_item_adview, parent, false);
                return new UserViewHolderAdview(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.photo_item, parent, false);
                return new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.photo_first_item, parent, false);
                return new UserViewHolderFirst(view);
            }
            return null;
        }
    }

    /**
     * Holder for normal rows: image, HTML-rendered caption and position counter.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextviewRobotoRegular description;
        TextView tvArticleNumber;

        public UserViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            description = (TextviewRobotoRegular) itemView.findViewById(R.id.description);
            tvArticleNumber = (TextView) itemView.findViewById(R.id.tvArticleNumber);
        }
    }

    /**
     * Holder for position 0, which adds the title, category label and a container for the "photos"
     * slot 0 ad.
     */
    static class UserViewHolderFirst extends RecyclerView.ViewHolder {
        TextviewGraphic title;
        ImageView imageView;
        TextviewRobotoRegular description;
        TextviewRobotoRegular category;
        TextView tvArticleNumber;
        RelativeLayout adView;

        UserViewHolderFirst(View itemView) {
            super(itemView);
            title = (TextviewGraphic) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            description = (TextviewRobotoRegular) itemView.findViewById(R.id.description);
            category = (TextviewRobotoRegular) itemView.findViewById(R.id.category);
            tvArticleNumber = (TextView) itemView.findViewById(R.id.tvArticleNumber);
            adView = (RelativeLayout) itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Holder for ad rows, which have the normal row's views plus the two ad containers passed to
     * Util.loadAdArticlePageMid.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextviewRobotoRegular description;
        TextView tvArticleNumber;
        RelativeLayout adView;
        RelativeLayout adViewLayout;


        UserViewHolderAdview(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            description = (TextviewRobotoRegular) itemView.findViewById(R.id.description);
            tvArticleNumber = (TextView) itemView.findViewById(R.id.tvArticleNumber);
            // The adView field is bound to R.id.adRectangle, not R.id.adView; adViewLayout is the
            // separate container it is passed alongside.
            adView = (RelativeLayout) itemView.findViewById(R.id.adRectangle);
            adViewLayout = (RelativeLayout) itemView.findViewById(R.id.adViewLayout);
        }
    }

}
