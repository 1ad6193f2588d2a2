/*
 * Shows a paged list of notification stories. The server URL comes from shared preferences, and
 * results are stored through IEApplication.db and read back under the "notification_alert"
 * category. onCreate calls setPager, which binds the bottom tabs, the top ad and the RecyclerView,
 * then calls loadNotifications for page one. That response is parsed into the database, and the
 * whole category is reloaded into List for UserAdapter. Scrolling near the end calls onLoadMore,
 * which appends a null loading row, works out the next page from the stored counter and calls
 * loadMore, which merges only the new rows. When the launch intent carries notification data, a
 * Handler message then opens a browser, article, video or podcast screen.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.R;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.home.activity.HomePageActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.android.oldcode.bean.CleverTapBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.parser.EpaperParser;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class AlertsZone extends BaseActivity {

    /**
     * Set to this activity in onCreate and used as the Context for intents, preferences, inflaters
     * and Volley.
     */
    Context mContext = null;
    RecyclerView recyclerView;
    StringRequest stringRequest;
    UserAdapter userAdapter;
    /**
     * Rows shown by UserAdapter. loadNotifications replaces this list with the database result,
     * and loadMore extends it. A null entry stands for the loading row at the end; onLoadMore adds
     * it, and loadMore or clearLoadingRow removes it.
     */
    List<ItemModelStory> List = new ArrayList<>();
    RequestQueue mRequestQueue;
    /**
     * Both loadNotifications and loadMore tag their requests with this value, so onStop can cancel
     * them as a group.
     */
    public static final String TAG = "MyTag";
    TextView noArticle;
    private RelativeLayout adView;
    OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set true by the scroll listener when it fires a load-more and cleared by setLoaded. While it
     * is true, further scrolling triggers nothing.
     */
    boolean isLoading;
    int totalItemCount;
    int lastVisibleItem;
    /**
     * How many rows of slack before the end of the list still trigger a load-more.
     */
    int visibleThreshold = 5;
    private Bundle notification;
    private Handler handler;
    LinearLayout back;
    /**
     * Copied from the "id" extra only when that extra is true.
     */
    private boolean id_flag;
    /**
     * When this is "notification", back and home go to HomePageActivity with CLEAR_TOP and finish,
     * instead of only finishing.
     */
    private String typeCheck = "";
    /**
     * Forwarded to the article and podcast screens, and used to look up the stored notification
     * row for video promotions.
     */
    String notificationId = "";
    /**
     * Base URL read from "pref_parsing". Each request appends its page and records query to it. It
     * stays "" when the preference read fails.
     */
    String notificationUrl = "";
    TextView savedCount;
    ImageView epaper_top;


    LinearLayout search, home, menu, yourSaves, myAuthor,epaper;
    SharedPreferences sharedPreferencesParsing;
    TextviewRobotoRegular  bottomCatText;
    ImageView bottomCatImage;
    TextviewGraphic menuText;
    LinearLayout bottom_navigation_bar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        getWindow();


        // Must come before setPager, which looks up every view in this layout.
        setContentView(R.layout.alerts_zone);
        /*get notification URL*/
        try {
            // A failing preference read is swallowed and leaves notificationUrl as "".
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            notificationUrl = sharedPreferencesParsing.getString("notificationUrl", "");
        } catch (Exception e) {
        }

        // The screen is built and the first page requested before the intent is examined. The list
        // therefore starts loading even when the handler below later leaves for another screen.
        setPager();
        try {
            // notificationData is filled only when the bundle exists and holds a serializable
            // "notification_data" entry; otherwise it stays null and no routing happens.
            if (getIntent().getBundleExtra("notification_bundle") != null) {
                notification = getIntent().getBundleExtra("notification_bundle");
            }
            if (notification != null) {

                if (notification.getSerializable("notification_data") != null) {
                    notificationData = (CleverTapBean) notification.getSerializable("notification_data");

                }
            }
            // The id-related extras are copied only when "id" is true; otherwise typeCheck and
            // notificationId keep "".
            if (getIntent().getBooleanExtra("id", false)) {
                id_flag = getIntent().getBooleanExtra("id", false);
                typeCheck = getIntent().getStringExtra("typeCheck");
                notificationId = getIntent().getStringExtra("notificationId");
            }

            if (notificationData != null) {
                // A Handler built without a Looper argument binds to the looper of the current
                // thread. That is the main thread here, so handleMessage runs on the UI thread
                // once onCreate has returned and the posted message is processed.
                handler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        Intent intent = null;
                        if (notificationData != null) {
                            try {

                                // A non-empty external URL wins over the type. It is opened with
                                // ACTION_VIEW while intent stays null, so this screen is not
                                // finished. If no app can handle the URL, nothing happens.
                                if (notificationData.getExternalUrl() != null && !notificationData.getExternalUrl().equalsIgnoreCase("")) {

                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    try {
                                        i.setData(Uri.parse(notificationData.getExternalUrl()));
                                        startActivity(i);
                                    } catch (ActivityNotFoundException e) {
                                        // no app can open the URL
                                    }
                                } else if (notificationData.getType() != null && notificationData.getType().equalsIgnoreCase("post_promotion")) {
                                    // The post id goes through Integer.parseInt. A non-numeric id
                                    // throws, and the catch below falls back to setPager.
                                    if (notificationData.getPostId() != null && !notificationData.getPostId().equalsIgnoreCase("")) {
                                        intent = new Intent(mContext, SingleArticlePage.class)
                                                .putExtra("id", Integer.parseInt(notificationData.getPostId()))
                                                .putExtra("from", "notification")
                                                .putExtra("notificationId", notificationId)
                                                .putExtra("source", "Notification Center")
                                                .putExtra("KEY_GA_SOURCE", "notification");
                                    } else {
                                        // Calling setPager again rebinds every view and listener
                                        // and sends another first-page request.
                                        setPager();
                                    }
                                } else if (notificationData.getType() != null && notificationData.getType().equalsIgnoreCase("video_promotion")) {

                                    // Video promotions take the stored notification row for
                                    // notificationId rather than the payload.
                                    if (notificationId != null && !notificationId.equalsIgnoreCase("")) {
                                        list = IEApplication.db.retriveSingleNotification(notificationId);
                                    }
                                    if (list != null && list.size() > 0) {


                                        intent = new Intent(mContext, VideoDetailPage.class);
                                        intent.putExtra("from", "Notification");
                                        intent.putExtra("source", "Notification");
                                        intent.putExtra("section", "Notification");
                                        // The video id comes from the rating field of the first
                                        // stored row, whereas clickVideo passes a story id.
                                        intent.putExtra("videoId", list.get(0).getRating());

                                    }
                                } else if (notificationData.getType() != null && notificationData.getType().equalsIgnoreCase("podcast_promotion")) {
                                    // Same handling as post_promotion, but it opens MyPodcast
                                    // without the KEY_GA_SOURCE extra.
                                    if (notificationData.getPostId() != null && !notificationData.getPostId().equalsIgnoreCase("")) {
                                        intent = new Intent(mContext, MyPodcast.class)
                                                .putExtra("id", Integer.parseInt(notificationData.getPostId()))
                                                .putExtra("from", "notification")
                                                .putExtra("notificationId", notificationId)
                                                .putExtra("source", "Notification");

                                    } else {

                                        setPager();
                                    }
                                } else {

                                    setPager();

                                }

                            } catch (Exception e) {
                                // Any exception while routing, such as a failed parse, ends in a
                                // rebuild of the list screen.
                                setPager();

                            }
                        } else {

                            if (id_flag) {
                                setPager();
                            } else {

                                setPager();
                            }
                        }
                        // Only the article, video and podcast branches build an intent. When one
                        // does, this screen finishes, so back from the target skips the
                        // notification list.
                        if (intent != null) {
                            startActivity(intent);
                            finish();
                        }

                    }
                };

                // The worker thread only posts message 0; all routing work runs in handleMessage
                // on the UI thread.
                Thread t = new Thread() {

                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                };
                t.start();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Payload from the notification bundle. It is non-null only when the launch intent carried
     * one, and it gates the creation of the routing handler.
     */
    private CleverTapBean notificationData;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back is handled on key up. Both paths finish this screen, and the handling does not
        // consume the event: super.onKeyUp still runs below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (typeCheck.equalsIgnoreCase("notification")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
                this.overridePendingTransition(0, 0);

                try {
                    // Static flag shared through BaseActivity. This class's onResume reads it to
                    // log a screen view and then resets it.
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {



        // The home, saves, menu and author tab listeners disable their own view before navigating.
        // Re-enabling them here makes them tappable again after the user returns.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        myAuthor.setClickable(true);


        // Refreshes the tab label, because the login state may have changed while another screen
        // was in front.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));

        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));

        }


        // A screen view is logged only when the back flag was set. The flag is then cleared so
        // that an ordinary resume logs nothing.
        if (BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK){

            try {
                Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Notification Center", null, null,null);
            }
            catch (Exception e){
            }
        }

        BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = false;

        super.onResume();



    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the tagged requests on the queue; Volley then skips their callbacks, so a
        // pending loading row is dropped here and load-more re-armed.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        clearLoadingRow();
    }

    /**
     * Removes a trailing null loading row and notifies at its old index, which equals the new
     * size. For example, 10 rows plus null (size 11) becomes size 10 with notifyItemRemoved(10).
     * It then re-arms load-more. Called on load-more errors and from onStop.
     */
    private void clearLoadingRow() {
        if (!List.isEmpty() && List.get(List.size() - 1) == null) {
            List.remove(List.size() - 1);
            userAdapter.notifyItemRemoved(List.size());
        }
        setLoaded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // onStop has already cancelled the tagged requests; stopping the queue ends its
            // dispatchers when the activity is destroyed.
            mRequestQueue.stop();
        }
    }

    /**
     * Scratch list. loadMore fills it with the whole category from the database, copies the new
     * tail into List, and clears it.
     */
    ArrayList<ItemModelStory> LoadMore = new ArrayList<ItemModelStory>();

    /**
     * Holder for row 0. Its adView is the container for the sticky ad shown in the first row.
     */
    static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {
        TextView tStoryTitle, time;
        LinearLayout listItem;
        RelativeLayout adView;
        TextView tvPremium;


        UserViewHolderFirstItem(View itemView) {
            super(itemView);

            tStoryTitle = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            listItem = (LinearLayout) itemView.findViewById(R.id.list_item);
            adView = (RelativeLayout) itemView.findViewById(R.id.adView);
            tvPremium = (TextView) itemView.findViewById(R.id.tvPremium);

        }
    }

    /**
     * Holder for ad rows: the same story fields, plus the adRectangle container and the
     * adViewLayout wrapper handed to the mid-page ad loader.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        TextView tStoryTitle, time;
        LinearLayout listItem;
        RelativeLayout adView, adViewLayout;
        TextView tvPremium;


        UserViewHolderAdview(View itemView) {
            super(itemView);

            tStoryTitle = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            listItem = (LinearLayout) itemView.findViewById(R.id.list_item);
            adView = (RelativeLayout) itemView.findViewById(R.id.adRectangle);
            adViewLayout = (RelativeLayout) itemView.findViewById(R.id.adViewLayout);
            tvPremium = (TextView) itemView.findViewById(R.id.tvPremium);

        }
    }

    /**
     * Holder for plain story rows without an ad.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView tStoryTitle, time;
        LinearLayout listItem;
        TextView tvPremium;

        public UserViewHolder(View itemView) {
            super(itemView);

            tStoryTitle = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            listItem = (LinearLayout) itemView.findViewById(R.id.list_item);
            tvPremium = (TextView) itemView.findViewById(R.id.tvPremium);

        }
    }

    /**
     * Holder for the null footer row shown while a page is loading.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Reads the outer activity's List directly, so any structural change there needs a matching
     * notify call. View types depend on both null entries and position.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_AD_ITEM = 3;
        /**
         * Spacing of ad rows, kept as a string and parsed on each use. getItemViewType and the ad
         * binding divide by its integer value, so it must parse to a positive int.
         */
        String lpapUrl = "5";


        public UserAdapter() {
            try {
                SharedPreferences sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                // An empty preference falls back to "5"; a failed read keeps the initial "5".
                lpapUrl = sharedPreferencesParsing.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }
            } catch (Exception e) {

            }
        }

        /**
         * Maps each of the four view types to its layout and holder. Any other type would return
         * null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View v = LayoutInflater.from(AlertsZone.this.mContext).inflate(R.layout.notification_center_item_first, parent, false);
                viewHolder = new UserViewHolderFirstItem(v);

            }else if (viewType == VIEW_TYPE_AD_ITEM) {
                View v = LayoutInflater.from(AlertsZone.this.mContext).inflate(R.layout.notification_center_item_adview, parent, false);
                viewHolder = new UserViewHolderAdview(v);

            }
            else if (viewType == VIEW_TYPE_ITEM) {
                View v = LayoutInflater.from(AlertsZone.this.mContext).inflate(R.layout.notification_center_item, parent, false);
                viewHolder = new UserViewHolder(v);

            }else if (viewType == VIEW_TYPE_LOADING) {
                View v1 = LayoutInflater.from(AlertsZone.this.mContext).inflate(R.layout.row_load, parent, false);
                viewHolder = new LoadingViewHolder(v1);


            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is always the loading row, and position 0 is always the first-item row.
            // Other positions are ad rows when position % n == 0 and position / n < 3. With n = 5,
            // positions 5 (5/5=1) and 10 (10/5=2) are ad rows, while 15 (15/5=3) is a plain row,
            // so at most two ad rows appear.
            return AlertsZone.this.List.get(position) == null ? VIEW_TYPE_LOADING : position == 0 ? VIEW_TYPE_FIRST_ITEM : position / Integer.parseInt(lpapUrl) < 3 && position % Integer.parseInt(lpapUrl) == 0 ? VIEW_TYPE_AD_ITEM : VIEW_TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Story fields are bound the same way as in the other two row types; ad rows also load
            // a mid-page ad.
            if (holder instanceof UserViewHolderAdview) {
                final ItemModelStory story = List.get(position);
                final UserViewHolderAdview userHolder = (UserViewHolderAdview) holder;
                try {

                    // The premium label text comes from preferences, with the premium string
                    // resource as the default.
                    if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        userHolder.tvPremium.setVisibility(View.VISIBLE);
                        userHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));

                    } else {
                        userHolder.tvPremium.setVisibility(View.GONE);
                    }

                    // Impression events fire on every bind of a premium row, including rebinds
                    // caused by scrolling and by notifyDataSetChanged.
                    if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mContext, "Notification Center", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression", "Notification center");
                    }

                    // The title is stored as HTML and rendered with Html.fromHtml.
                    userHolder.tStoryTitle.setText(Html.fromHtml(story.getStitle()));

                    // Rows whose story id isStoryIdExist finds are drawn grey. Tapping a row first
                    // passes its id to HomePageActivity.setArticleRead.
                    if (IEApplication.db.isStoryIdExist(List.get(position).getStoryId())) {
                        userHolder.tStoryTitle.setTextColor(Color.parseColor("#FF808080"));

                    } else {

                        userHolder.tStoryTitle.setTextColor(getResources().getColor(R.color.black));
                    }
                    userHolder.time.setText(ShareContent.getDateNotification(story.getdDate()));

                    // The listener captures the position at bind time and routes on sguid: "Text"
                    // opens the article, "Audio" the podcast, and "Video" calls clickVideo. Other
                    // sguid values, empty ids, or ids that fail Integer.parseInt do nothing,
                    // because the exception is swallowed.
                    userHolder.listItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                HomePageActivity.setArticleRead(List.get(position).getStoryId());
                                if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Text")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        Intent intent = new Intent(mContext, SingleArticlePage.class)
                                                .putExtra("id", Integer.parseInt(List.get(position).getStoryId().trim()))
                                                .putExtra("from", "Notification Center")
                                                .putExtra("source", "notification center")
                                                .putExtra("KEY_GA_SOURCE", "Notification Center");
                                        startActivity(intent);
                                        AlertsZone.this.overridePendingTransition(0, 0);

                                    }
                                } else if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Audio")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        Intent intent = new Intent(mContext, MyPodcast.class)
                                                .putExtra("id", Integer.parseInt(List.get(position).getStoryId().trim()))
                                                .putExtra("from", "Notification Center")
                                                .putExtra("source", "Notification Center");
                                        startActivity(intent);
                                        AlertsZone.this.overridePendingTransition(0, 0);
                                    }
                                } else if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Video")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        clickVideo(List, position);
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                    // The first ad row requests slot 1 and the second requests slot 2. With n = 5,
                    // position 10 gives 10/5 = 2, so it asks for Util.getAdCode("other", 2).
                    if (position / Integer.parseInt(lpapUrl) == 1) {
                        Util.loadAdArticlePageMid(AlertsZone.this, userHolder.adViewLayout, userHolder.adView, Util.getAdCode("other", 1));
                    } else if (position / Integer.parseInt(lpapUrl) == 2) {
                        Util.loadAdArticlePageMid(AlertsZone.this, userHolder.adViewLayout, userHolder.adView, Util.getAdCode("other", 2));
                    }

                } catch (Exception e) {
                }

            }
            else if (holder instanceof UserViewHolderFirstItem) {
                final ItemModelStory story = List.get(position);
                final UserViewHolderFirstItem userHolder = (UserViewHolderFirstItem) holder;
                try {
                    if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        userHolder.tvPremium.setVisibility(View.VISIBLE);
                        userHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));

                    } else {
                        userHolder.tvPremium.setVisibility(View.GONE);
                    }

                    if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mContext, "Notification Center", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression", "Notification center");
                    }
                    userHolder.tStoryTitle.setText(Html.fromHtml(story.getStitle()));

                    if (IEApplication.db.isStoryIdExist(List.get(position).getStoryId())) {
                        userHolder.tStoryTitle.setTextColor(Color.parseColor("#FF808080"));

                    } else {

                        userHolder.tStoryTitle.setTextColor(getResources().getColor(R.color.black));
                    }
                    userHolder.time.setText(ShareContent.getDateNotification(story.getdDate()));

                    userHolder.listItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                HomePageActivity.setArticleRead(List.get(position).getStoryId());
                                if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Text")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        Intent intent = new Intent(mContext, SingleArticlePage.class)
                                                .putExtra("id", Integer.parseInt(List.get(position).getStoryId().trim()))
                                                .putExtra("from", "Notification Center")
                                                .putExtra("source", "notification center")
                                                .putExtra("KEY_GA_SOURCE", "Notification Center");
                                        startActivity(intent);
                                        AlertsZone.this.overridePendingTransition(0, 0);

                                    }
                                } else if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Audio")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        Intent intent = new Intent(mContext, MyPodcast.class)
                                                .putExtra("id", Integer.parseInt(List.get(position).getStoryId().trim()))
                                                .putExtra("from", "Notification Center")
                                                .putExtra("source", "Notification Center");
                                        startActivity(intent);
                                        AlertsZone.this.overridePendingTransition(0, 0);
                                    }
                                } else if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Video")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        clickVideo(List, position);
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                    // The row-0 ad is requested with slot 0, and only while its container is GONE.
                    if (userHolder.adView.getVisibility() == View.GONE) {
                        Util.loadTopStickyAd(AlertsZone.this, userHolder.adView, Util.getAdCode("other", 0));

                    }
                } catch (Exception e) {
                }
            } else if (holder instanceof UserViewHolder) {
                final ItemModelStory story = List.get(position);
                final UserViewHolder userHolder = (UserViewHolder) holder;
                try {
                    if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        userHolder.tvPremium.setVisibility(View.VISIBLE);
                        userHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));

                    } else {
                        userHolder.tvPremium.setVisibility(View.GONE);
                    }

                    if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mContext, "Notification Center", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression", "Notification center");
                    }
                    userHolder.tStoryTitle.setText(Html.fromHtml(story.getStitle()));

                    if (IEApplication.db.isStoryIdExist(List.get(position).getStoryId())) {
                        userHolder.tStoryTitle.setTextColor(Color.parseColor("#FF808080"));

                    } else {

                        userHolder.tStoryTitle.setTextColor(getResources().getColor(R.color.black));
                    }
                    userHolder.time.setText(ShareContent.getDateNotification(story.getdDate()));

                    userHolder.listItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                HomePageActivity.setArticleRead(List.get(position).getStoryId());
                                if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Text")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        Intent intent = new Intent(mContext, SingleArticlePage.class)
                                                .putExtra("id", Integer.parseInt(List.get(position).getStoryId().trim()))
                                                .putExtra("from", "Notification Center")
                                                .putExtra("source", "notification center")
                                                .putExtra("KEY_GA_SOURCE", "Notification Center");
                                        startActivity(intent);
                                        AlertsZone.this.overridePendingTransition(0, 0);

                                    }
                                } else if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Audio")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {
                                        Intent intent = new Intent(mContext, MyPodcast.class)
                                                .putExtra("id", Integer.parseInt(List.get(position).getStoryId().trim()))
                                                .putExtra("from", "Notification Center")
                                                .putExtra("source", "Notification Center");
                                        startActivity(intent);
                                        AlertsZone.this.overridePendingTransition(0, 0);
                                    }
                                } else if (List.get(position).getSguid() != null && List.get(position).getSguid().equalsIgnoreCase("Video")) {
                                    if (List.get(position).getStoryId() != null && !List.get(position).getStoryId().equalsIgnoreCase("")) {

                                        clickVideo(List, position);
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }
                    });


                } catch (Exception e) {

                }
            } else if (holder instanceof LoadingViewHolder) {

                // The loading row has no data; its progress bar is just set to indeterminate.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        @Override
        public int getItemCount() {

            // Guards against List being null; an empty list shows no rows.
            return (List == null) ? 0 : List.size();
        }


    }

    /**
     * Result of retriveSingleNotification, used only by the video-promotion branch of the
     * notification handler.
     */
    ArrayList<ItemModelStory> list = new ArrayList<ItemModelStory>();

    /**
     * Opens the video screen with the story id passed as videoId, and no transition animation.
     */
    private void clickVideo(List<ItemModelStory> List, int position) {

        Intent intent = new Intent(mContext, VideoDetailPage.class);
        intent.putExtra("from", "Notification Center");
        intent.putExtra("source", "Notification Center");
        intent.putExtra("section", "Notification Center");
        intent.putExtra("videoId", List.get(position).getStoryId());
        startActivity(intent);
        AlertsZone.this.overridePendingTransition(0, 0);
    }

    /**
     * Installed by loadNotifications only when the first page holds at least 10 rows.
     */
    OnLoadMoreListener loadMoreListener = this::onLoadMore;

    /**
     * Clearing isLoading re-arms the scroll trigger in loadNotifications.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Page number for the next request. It is 1 for the first page; onLoadMore later sets it to
     * the stored counter plus 1.
     */
    int counter = 1;



    /**
     * The whole body runs in one try with an empty catch, so an exception partway through leaves
     * the later views unbound and skips the request at the end.
     */
    void setPager() {
try {


    bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
    adView = (RelativeLayout) findViewById(R.id.adView);
    // The screen-level sticky ad uses slot 3, distinct from the slots 0 to 2 used inside the list
    // rows.
    Util.loadTopStickyAd(AlertsZone.this, adView, Util.getAdCode("other", 3));


    bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
    bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

    if (SharedPrefManager.read("user_login_status", false)) {
        bottomCatText.setText(getString(R.string.bottom_navigation_settings));

    } else {
        bottomCatText.setText(getString(R.string.bottom_navigation_login));
    }

    savedCount = (TextView) findViewById(R.id.savedCount);


    search = (LinearLayout) findViewById(R.id.search);
    // Search is hidden, but it still gets a listener that opens Search and logs the tap.
    search.setVisibility(View.GONE);
    search.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                startActivity(new Intent(mContext, Search.class));
                AlertsZone.this.overridePendingTransition(0, 0);
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Alert zone");

            } catch (Exception e) {

            }
        }
    });

    menuText = (TextviewGraphic) findViewById(R.id.menuText);
    menuText.setText("Notification Center");

    // The bar is tinted and hidden here; loadNotifications shows it for the first request.
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    if (progressBar != null) {
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);

    }
    if (progressBar != null) {
        progressBar.setVisibility(View.GONE);

    }

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    // loadNotifications later casts recyclerView.getLayoutManager() back to LinearLayoutManager,
    // so the manager set here must stay linear.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    back = (LinearLayout) findViewById(R.id.backLayout);
    // Mirrors the back-key handling in onKeyUp.
    back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (typeCheck.equalsIgnoreCase("notification")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
                AlertsZone.this.overridePendingTransition(0, 0);

                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {
                }
            }
        }
    });

    home = (LinearLayout) findViewById(R.id.home);
    yourSaves = (LinearLayout) findViewById(R.id.your_save);
    myAuthor = (LinearLayout) findViewById(R.id.myAuthor);
    epaper = (LinearLayout) findViewById(R.id.epaper);

    menu = (LinearLayout) findViewById(R.id.menu);


    // When the stored authors list is larger than AUTHORS_LISTING_SIZE, the author tab replaces
    // the saves tab. Otherwise the saves tab shows a badge with db.getCount(); a count of zero or
    // a failed read hides the badge.
    if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > com.lanrinia.android.oldcode.utility.Constants.AUTHORS_LISTING_SIZE) {
        yourSaves.setVisibility(View.GONE);
        myAuthor.setVisibility(View.VISIBLE);

    } else {
        yourSaves.setVisibility(View.VISIBLE);
        myAuthor.setVisibility(View.GONE);
        try {


            if (IEApplication.db.getCount() > 0) {

                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
    }

    // The tab disables itself before starting MyNews so that a quick second tap cannot open it
    // twice; onResume re-enables it.
    myAuthor.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                if (myAuthor.isClickable()) {
                    myAuthor.setClickable(false);
                    startActivity(new Intent(mContext, MyNews.class));
                    AlertsZone.this.overridePendingTransition(0, 0);
                }

        }
    });
    home.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (home.isClickable()) {
                home.setClickable(false);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // This screen finishes only when it was opened from a notification.
                if (typeCheck.equalsIgnoreCase("notification")) {
                    finish();
                }
                AlertsZone.this.overridePendingTransition(0, 0);
            }
        }
    });

    // The e-paper tab has no clickable guard; failures in ShareContent.ePaper are swallowed.
    epaper.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {
            }

        }
    });

    yourSaves.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (yourSaves.isClickable()) {
                yourSaves.setClickable(false);
                startActivity(new Intent(mContext, SavedArticles.class));
                AlertsZone.this.overridePendingTransition(0, 0);
            }
        }
    });

    menu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (menu.isClickable()) {

                menu.setClickable(false);
                startActivity(new Intent(mContext, SettingsActivity.class));
                AlertsZone.this.overridePendingTransition(0, 0);
            }
        }
    });


    // noArticle, progressBar and recyclerView must all be bound before loadNotifications runs,
    // since its callbacks use them.
    noArticle = (TextView) findViewById(R.id.noArticle);

    loadNotifications();


    epaper_top = (ImageView) findViewById(R.id.epaper_top);
    // Runs only after the request has been queued; an exception earlier in this method skips it.
    ShareContent.showEpaperHighlight(mContext,epaper_top);
} catch (Exception ex) {
}

    }

    /**
     * Shows the no_internet layout as a long, centred toast.
     */
    public void showCustomToast(Context context) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.no_internet, null);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    ProgressBar progressBar;

    /**
     * Slides the bar only when its shown state differs, so repeated scroll events do not restart
     * the animation.
     */
    public void showBottomBar() {

        if (!bottom_navigation_bar.isShown()) {
            Util.slideUp(bottom_navigation_bar);
        }

    }

    /**
     * Same guard as showBottomBar, in the other direction.
     */
    public void hideBottomBar() {
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
    }

    void loadNotifications() {


        // Requires setPager to have bound progressBar first.
        progressBar.setVisibility(View.VISIBLE);


        // For the first page the URL is notificationUrl + "?page=1&records=10".
        stringRequest = new StringRequest(Request.Method.GET, notificationUrl + "?" + "page=" + counter + "&records=10", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                // The response is parsed into the database, and List is then reloaded from it by
                // category. The list shows every stored notification in that category, not only
                // this response.
                EpaperParser.parseNotificationCenter(response, false);
                List = IEApplication.db.retriveAllNotification(category);
                try {
                    if (List != null && !List.isEmpty()) {
                        userAdapter = new UserAdapter();
                        recyclerView.setAdapter(userAdapter);


                        try {

                            // The callback is empty, so the result is ignored; failures are
                            // swallowed.
                            EvolokHandling.evolokCall((status, responseData) -> {
                            }, mContext, "", "", "", "", "", getString(R.string.content_type_notification), "", getString(R.string.content_type_notification), "notification_tags");
                        } catch (Exception ex) {
                        }

                        // Records the page just loaded; onLoadMore reads it back to compute the
                        // next page.
                        IEApplication.db.insertCounter(category, counter);

                        // This scroll listener is added on each successful first-page response.
                        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Scroll-depth analytics run on every scroll event.
                                Util.ScrollingPercentageRecyclerView(mContext, recyclerView, "ARTICLE_DETAIL","Alert zone");
                                // Scrolling down hides the bottom bar and scrolling up shows it;
                                // dy of 0 changes nothing.
                                if (dy > 0) {
                                    hideBottomBar();
                                } else if (dy < 0) {
                                    showBottomBar();
                                }

                                totalItemCount = layoutManager.getItemCount();
                                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                // Fires once the last visible row is within visibleThreshold of
                                // the end and at least one full page of 10 is loaded. With 10
                                // items it triggers when row 5 becomes visible (10 <= 5 + 5).
                                // isLoading then blocks repeats until setLoaded() runs after the
                                // next page is merged or when no page can be requested.
                                if (!isLoading && totalItemCount>=10 && totalItemCount <= (lastVisibleItem + visibleThreshold))
                                        {
                                    isLoading = true;
                                    if (mOnLoadMoreListener != null) {
                                        mOnLoadMoreListener.onLoadMore();

                                    }
                                }
                            }
                        });
                        // The listener is installed only for a full first page. With fewer rows
                        // the trigger above cannot fire either, because it requires totalItemCount
                        // >= 10.
                        if (List.size() >= 10) {
                            setOnLoadMoreListener(loadMoreListener);
                        }
                    } else {
                        // An empty result shows the noArticle text and sets no adapter.
                        noArticle.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // An error only hides the progress bar; no message is shown and no retry is made
                // here.
                progressBar.setVisibility(View.GONE);
            }
        });
        // The queue is created once and then reused by loadMore.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mContext);

        // Each attempt may take up to 500000 ms, with one retry and the default backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(TAG);

        mRequestQueue.add(stringRequest);

    }

    /**
     * lastPosition is the number of real rows before the request. With 10 rows plus the null row,
     * onLoadMore passes 10.
     */
    void loadMore(final int lastPosition) {

        // Uses the counter that onLoadMore has just set, for example page=2.
        stringRequest = new StringRequest(Request.Method.GET, notificationUrl + "?" + "page=" + counter + "&records=10", response -> {

            EpaperParser.parseNotificationCenter(response, true);
            // drop the loading row
            List.remove(List.size() - 1);

            // After the removal, the removed row's index equals the new size.
            userAdapter.notifyItemRemoved(List.size());
            LoadMore.clear();

            // Reads the whole category again, old rows included.
            LoadMore = IEApplication.db.retriveAllNotification(category);

            // Appends only the rows beyond those already shown. This relies on the database
            // returning the shown rows first, in the same order. With 10 shown and 20 stored,
            // indices 10 to 19 are appended; if nothing new was stored, the loop does not run.
            int start = List.size();
            int end = LoadMore.size();
            for (int i = start; i < end; i++) {
                List.add(LoadMore.get(i));
            }
            try {
                // The counter is stored only when the database grew past lastPosition. For
                // example, stored 1 with counter 2 and 20 rows > 10 stores 2, so the next request
                // asks for page 3. Without growth the stored value stays, and the same page is
                // requested again.
                if (LoadMore.size() > lastPosition) {
                    IEApplication.db.updateCounter(category, counter);
                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Notification Center", "Load_More", null,null);

                }
            } catch (Exception e) {
            }
            LoadMore.clear();

            // A full rebind covers the appended range in one call.
            userAdapter.notifyDataSetChanged();
            // Clearing isLoading re-arms the scroll trigger; a failed request does the same
            // through clearLoadingRow.
            setLoaded();

        }, error -> clearLoadingRow()
        );
        // A missing queue is created here with the application context.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);


    }

    /**
     * Database key under which the notifications and their page counter are stored and read back.
     */
    String category = "notification_alert";

    /**
     * Called from the scroll listener, with isLoading already set to true.
     */
    private void onLoadMore() {


        try {
            WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(AlertsZone.this);
            // When offline, no loading row is added and setLoaded re-arms the trigger so a later
            // scroll can retry.
            boolean isConnected = waitForInternetCallback.checkConnection();

            if (isConnected) {
                // loading row shown until the next page arrives
                List.add(null);
                // Deferred with post so the insert notification is not sent from inside the
                // onScrolled callback that led here.
                recyclerView.post(() -> userAdapter.notifyItemInserted(List.size() - 1));
                if (IEApplication.db.retriveCounter(category).size() > 0) {
                    // The next page is the stored counter plus 1; stored 1 gives page 2.
                    counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
                }
                // A counter above 1 means a page number was stored after the first load; loadMore
                // gets the count of real rows, excluding the null row just added.
                if (counter > 1) {
                    loadMore(List.size() - 1);

                }
            } else {
                setLoaded();
            }
        } catch (Exception e) {
        }

    }
}
