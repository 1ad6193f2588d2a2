package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import com.chartbeat.androidsdk.Tracker;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.media_player.MediaPlayerService;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.MyTell;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import java.util.HashMap;
import org.json.JSONObject;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import android.graphics.Point;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import com.bumptech.glide.Glide;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import android.view.KeyEvent;
import android.webkit.WebView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.instaStory.model.Medium;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.Serializable;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.ShowAd;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.text.TextUtils;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.singlePodcst.Item;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.webkit.JavascriptInterface;
import com.google.gson.Gson;
import com.lanrinia.android.oldcode.ieapp.model.ScoreCardModel;
import com.lanrinia.android.oldcode.parseLiveBlog.LiveBlogModel;
import com.lanrinia.android.oldcode.parseLiveBlog.LiveBlogRoot;
import android.app.Dialog;
import android.view.Window;
import android.webkit.WebViewClient;
import com.lanrinia.android.detailscreen.liveblog.LiveBlogDataModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import androidx.viewpager.widget.PagerAdapter;
import com.google.android.material.chip.ChipGroup;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import com.google.android.material.chip.Chip;
import com.lanrinia.android.oldcode.epaper.activities.LoginWithFacebook;
import java.time.Instant;

public class SingleArticlePage extends BaseActivity {

    LinearLayout notification, llStory, llStoryRootLayout, llEvolokNotifier;
    List<Post> storyList;
    TextView tvSubscribe;
    EditText enterEmail;
    ScrollingPagerIndicator tabLayout;
    View itemView;
    LinearLayout imgViewHolder;
    /**
     * Position of the page on screen. A page's delayed ad load runs only while its own position
     * still equals this value.
     */
    int currentPos;
    TextviewRobotoMedium tvWatchAll, tvAllViewed;
    private AdViewMediumRectangle adViewFirstMediumRectangle;
    private AdViewMediumRectangle adViewSecondMediumRectangle;
    AdViewBanner adViewTopSticky;
    AdViewBanner adViewBottomSticky;
    ViewPager pager;
    ArticleAdapter adapter;
    ProgressBar progressBar;

    android.webkit.WebView webView;
    LinearLayout textsize;
    LinearLayout share, save, epaper, liveBlog, yourSaves;
    LinearLayout menuBottom, textLayout;
    TextView textsizesmallest, textsizesmall, textsizenormal, textsizebig,
            textsizebiggest, authorName1, authorName2, authorName3;
    TextView savedCount;
    ImageView bookmark, closeBottomSheet;
    View view1,view2;
    WebSettings settings;
    android.webkit.WebView webView2, webView3, webViewTop;

    /**
     * Parsed from pref_parsing; 2 and 5 when missing or not numeric.
     * Paragraph thresholds for splitting the body. Pieces 0..ap1 go to webView, ap1+1..ap2 to
     * webView2 and the rest to webView3. With ap1 = 2, ap2 = 5 and 10 pieces, that is 0-2, 3-5 and
     * 6-9. If ap2 is not above ap1, the middle part stays empty.
     */
    int ap1;
    int ap2;
    AppBarLayout appBarLayout;
    ImageView back;
    LinearLayout backLayout;
    LinearLayout emailLayout;
    /**
     * Pending ad load for the last selected page; replaced on each selection.
     * The ad-loading runnable from the most recent onPageFinished, replaced on every page finish.
     */
    private Runnable finalizer;
    LinearLayout home;
    /**
     * Evolok Alert
     */
    String isUserSubscribedUser;
    LinearLayout relatedLayout;
    LinearLayout shareLayout;
    long storyId;
    private TextviewRobotoRegular textSetting;
    LinearLayout titleLayout;

    private final int REQUEST_CODE_STORY_ACTIVITY = 1001;
    /**
     * Per-page views keyed by pager position. They are allocated in onCreate only when the list is
     * non-empty and stay null otherwise.
     * Keyed by pager position; an entry is overwritten when that position is built again.
     */
    Map<Integer, android.webkit.WebView> map = null, map2 = null, map3 = null, topWebviewMap = null;
    Map<Integer, LinearLayout> instaStory = null;
    Map<Integer, TextviewRobotoMedium> instaText = null;
    Map<Integer, NestedScrollView> mapScroll = null;
    Map<Integer, TextView> titleMap = null;
    Map<Integer, ImageView> imageViewMap = null;

    LinearLayout bottom_navigation_bar;

    CityData loadAsync = null;

    /**
     * Request codes must differ from each other and from REQUEST_CODE_STORY_ACTIVITY so each
     * returning result can be told apart.
     */
    private static final int RC_SIGN_IN = 1003;
    private static final int RC_SIGN_IN_FB = 1004;
    AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    private final int STORY_DURATION = 8000;
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayout bottom_sheet;
    NestedScrollView scrollView;
    SharedPreferences sharedPreferencesParsing;

    int notiId = 0;
    /**
     * element position in the list
     */
    ArrayList<ItemModelStory> list = new ArrayList<>();
    ArrayList<ItemModelStory> relatedItems = new ArrayList<>();
    LoadRelated asyncRelated = null;
    LoadNotification loadNotification = null;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so posted
     * runnables run on that thread.
     */
    private final Handler handler = new Handler();
    private View shadow;
    /**
     * A stored "bearer_token" is what the premium checks treat as signed in; an empty value means
     * signed out.
     */
    SharedPreferences spLogin;
    SharedPreferences sp_text_to_speech;
    private GoogleApiClient mGoogleApiClient;
    int pos = 0;
    ArrayList<CategoriesBean> categoryList = null;
    String notificatioId = "";
    String content = "";
    String source = "";
    String cleverTapCategory = "";
    String relatedMainCategory = "";
    String homeCategory = "";
    String deviceType = "Phone";
    String userType = "";
    String gaSource = "";
    String keyGASource = "";
    String actionOTP = "";
    String loggedInVia = "Email";
    String from = "";
    String category = "";
    String url = "";
    String voiceClip = "";
    ImageView voice;
    /**
     * Set to true by a page's scroll listener when its content end is in view; the adapter never
     * sets it back to false.
     */
    boolean isScrollBottom = false;
    boolean isShownPremiumBox = false, isShownCityWidget = false;
    boolean isEvolokLoginClicked = false;
    private Context mContext = null;

    /**
     * Holds "yes" or "no". With "yes", related items and stories are built directly at the end of
     * instantiateItem. With "no", they are built 10 seconds after the body web view finishes
     * loading.
     */
    private String firstLoad = "yes";
    boolean textToSpeechFlag = false, textToSpeechMetring = false;

   
    
    /**
     * Android creates activities through a public no-argument constructor, so this must stay.
     */
    public SingleArticlePage() {
    }


    // Recursively deletes a directory and everything below it.
    public static boolean deleteDir(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                // list() returns null when the directory cannot be read, in which case no children
                // are removed and only the final delete is tried.
                if (children != null) {
                    for (String aChildren : children) {
                        boolean success = deleteDir(new File(dir, aChildren));
                        // Stops at the first child that cannot be removed and returns false,
                        // leaving that child, the remaining ones and this directory in place.
                        if (!success) {
                            return false;
                        }
                    }
                }
            }
        }
        catch (Exception e){
        }
        // File.delete() removes only an empty directory, so the children must be gone before this
        // call; for a plain file the loop is skipped and the file is deleted directly.
        return dir.delete();
    }

    /**
     * Builds the screen in this order: theme and preferences, then bottom-bar and toolbar
     * controls, then the story list chosen by the "from" and "source" extras, then the pager and
     * its analytics. The controls are wired before the list exists, so their listeners read list,
     * pos and category only when tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mContext = SingleArticlePage.this;
        try {
            // Night mode is applied before super.onCreate, so this activity is created in the
            // stored mode rather than switching after creation.
            boolean read = SharedPrefManager.read("nightmode", false);
            if (read)
                AppCompatDelegate.setDefaultNightMode
                        (AppCompatDelegate.MODE_NIGHT_YES);
            else
                AppCompatDelegate.setDefaultNightMode
                        (AppCompatDelegate.MODE_NIGHT_NO);

            // spLogin is read inside the same try, after the theme. If anything above throws, it
            // stays unset.
            spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        } catch (Exception e) {

        }

        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.article_detail_page_with_toolbar);


        // The swipe hint is shown while "isFirstTimeRun" is false or absent.
        if (!SharedPrefManager.read("isFirstTimeRun", false)) {
            articleSwipeHint(mContext);
        }

        try {
            sp_text_to_speech = mContext.getSharedPreferences("text_to_speech",
                    Context.MODE_PRIVATE);
        } catch (Exception e) {
        }

        try {
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing",
                    Context.MODE_PRIVATE);
            // Both values are stored as strings and parsed here; 2 and 5 apply when a key is
            // missing.
            ap1 = Integer.parseInt(sharedPreferencesParsing.getString("ap1_url", "2"));
            ap2 = Integer.parseInt(sharedPreferencesParsing.getString("ap2_url", "5"));
        } catch (Exception e) {
            // Any failure resets both values. With ap1_url "3" and ap2_url "x", ap1 is already 3
            // when ap2 fails, and is then overwritten with 2.
            ap1 = 2;
            ap2 = 5;
        }

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);

        notification = findViewById(R.id.notification);
        // Only "gone", in any case, hides the tab; the empty default and every other value show
        // it.
        String notificationVisibility = SharedPrefManager.read("isNotificationVisible", "");
        if (notificationVisibility.equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }

        menuBottom = findViewById(R.id.menuBottom);
        textSetting = findViewById(R.id.textSetting);

        // The same bottom-bar label reads as settings for logged-in users and as login otherwise.
        if (SharedPrefManager.read("user_login_status", false)) {
            textSetting.setText(getString(R.string.bottom_navigation_settings));
        } else {
            textSetting.setText(getString(R.string.bottom_navigation_login));
        }

        // The bottom-bar tabs do not open their screens from here. Each writes its target ("home",
        // "bookmark", "notification" or "settings") to pref_follow_redirection and then finishes
        // this activity. The key must be written before finish().
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);

            } catch (Exception e) {
            }
        });

        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        menuBottom.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

            // finish() does not end the listener, so this event is still sent after the activity
            // has been asked to close.
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "BOTTOM_MENU_SETTINGS", "current_tab", "Article");
        });

        appBarLayout = findViewById(R.id.appbar);
        getCategory();

        shadow = findViewById(R.id.shadow);
        shadow.setVisibility(View.GONE);

        authorName1 = findViewById(R.id.authorName1);
        authorName2 = findViewById(R.id.authorName2);
        authorName3 = findViewById(R.id.authorName3);

        checkbox1 = findViewById(R.id.checkbox1);
        checkbox2 = findViewById(R.id.checkbox2);
        checkbox3 = findViewById(R.id.checkbox3);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);

        enterEmail = findViewById(R.id.enter_email);

        // Returning false lets the field handle the same touch normally, so the first tap both
        // makes it focusable and still reaches it.
        enterEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        emailLayout = findViewById(R.id.emailLayout);
        tvSubscribe = findViewById(R.id.tvSubscribe);

        bottom_sheet = findViewById(R.id.bottom_sheet);
        bottom_navigation_bar = findViewById(R.id.bottom_navigation_bar);
        llEvolokNotifier = findViewById(R.id.ll_bottomNotifierPopup);
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The shadow shows only while the sheet is fully expanded; collapsed, dragging,
                // settling and hidden states all hide it.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shadow.setVisibility(View.VISIBLE);
                } else shadow.setVisibility(View.GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        closeBottomSheet = findViewById(R.id.closeBottomSheet);
        closeBottomSheet.setOnClickListener(v -> {
            // When the state changes, onStateChanged above also hides the shadow.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        tabLayout = findViewById(R.id.tab_layout);
        textLayout = findViewById(R.id.textsizeLayout);
        if (textLayout != null) textLayout.setVisibility(View.GONE);
        liveBlog = findViewById(R.id.blog);
        if (liveBlog != null) liveBlog.setVisibility(View.GONE);
        if (liveBlog != null) {
            liveBlog.setOnClickListener(view -> {
                try {
                    WaitForInternetCallback internetCallback = new WaitForInternetCallback(this);
                    if (!internetCallback.checkConnection())
                        showCustomToast();
                } catch (Exception e) {

                }
            });
        }
        adViewBottomSticky = findViewById(R.id.adViewBottomSticky);


        bookmark = findViewById(R.id.bookmark);
        save = findViewById(R.id.save);
        save.setOnClickListener(view -> {
            // Saving and removing both need a connection because the change is also sent through
            // bookmarkApi. Offline, nothing changes locally either.
            if (!ContextExtensionKt.isInternetOn(this)) {
                ContextExtensionKt.showToastS(this,"Please check your internet connection and try again");
                return;
            }
            try {
                String title;
                // The bookmark key is the story title with every apostrophe replaced by a space;
                // "It's done" is stored as "It s done". For the last_read_items, opinion,
                // explained and custom_home_opinion categories, the title slug is used instead
                // when it is not blank. The same rule sets the icon at open and on every page
                // change. Changing the rule here alone would make saved stories show as unsaved.
                boolean isLastRead = category.equalsIgnoreCase("last_read_items");
                if (isLastRead || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {

                    // The blank test trims the slug, but the key is built from the untrimmed slug,
                    // so leading or trailing spaces stay part of the key.
                    if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                        title = list.get(pos).getStitle().replaceAll("'", " ");
                    } else {
                        title = list.get(pos).getTitleSlug().replaceAll("'", " ");
                    }
                } else {
                    title = list.get(pos).getStitle().replaceAll("'", " ");
                }

                // isAvailable returning 0 means no saved row has this key, so the tap saves. Any
                // other value means the story is saved, so the tap removes it. The icon code at
                // open and on page change reads the same result the other way round: non-zero
                // shows the saved icon.
                if (IEApplication.db.isAvailable(title) == 0) {
                    // The icon switches to saved before the insert runs, so it shows saved even if
                    // the insert returns false or throws.
                    bookmark.setBackgroundResource(R.drawable.bookmarked);
                    try {
                        if (IEApplication.db.isAvailable(title) == 0) {
                            // The two insert calls are identical except for one slot. Only the
                            // "related" origin passes getAuthorImage() where the other call passes
                            // getScategory(). Keep the two argument lists aligned one for one when
                            // changing either.
                            boolean withParent = from.equalsIgnoreCase("related");
                            boolean success;
                            if (withParent) {

                                success = IEApplication.db.insertStroyRowBookmark(list.get(pos).getArticleSection(),
                                        list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(),
                                        list.get(pos).getStoryImage(),
                                        list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(),
                                        list.get(pos).getByLine(), title, list.get(pos).getSlink(), list.get(pos).getdDate(),
                                        list.get(pos).getSauthor(), list.get(pos).getSguid(), list.get(pos).getBigImage(),
                                        list.get(pos).getSthumburl(),
                                        list.get(pos).getScontent(), list.get(pos).getAuthorImage(), "bookmark",
                                        list.get(pos).getStoryId(), list.get(pos).getRating(),
                                        list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getsDesc(),
                                        list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(),
                                        list.get(pos).getCuratedBy(),
                                        list.get(pos).getEditedBy(),
                                        list.get(pos).getReportedBy(),
                                        list.get(pos).getTagName(),
                                        list.get(pos).getTagSlug(),
                                        list.get(pos).getScoreCard(),
                                        list.get(pos).getBylineSlug());
                            } else {
                                success = IEApplication.db.insertStroyRowBookmark(list.get(pos).getArticleSection(),
                                        list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(),
                                        list.get(pos).getStoryImage(),
                                        list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(),
                                        list.get(pos).getByLine(), title, list.get(pos).getSlink(), list.get(pos).getdDate(),
                                        list.get(pos).getSauthor(), list.get(pos).getSguid(), list.get(pos).getBigImage(),
                                        list.get(pos).getSthumburl(),
                                        list.get(pos).getScontent(), list.get(pos).getScategory(), "bookmark",
                                        list.get(pos).getStoryId(), list.get(pos).getRating(),
                                        list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getsDesc(),
                                        list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(),
                                        list.get(pos).getCuratedBy(),
                                        list.get(pos).getEditedBy(),
                                        list.get(pos).getReportedBy(),
                                        list.get(pos).getTagName(),
                                        list.get(pos).getTagSlug(),
                                        list.get(pos).getScoreCard(),
                                        list.get(pos).getBylineSlug());
                            }
                            // The save analytics are sent only when the local insert reports
                            // success; an analytics failure is swallowed and does not affect the
                            // save.
                            if (success) {

                                try {
                                    Util.getInstance().sendEventGAFirebase(mContext, "ARTICLE", "SAVE", list.get(pos).getStoryId());

                                    MoEngageTab.setMoEngageTapArticleSaved(mContext,
                                            "ARTICLE_SAVED",
                                            list.get(pos).getStoryId(),
                                            list.get(pos).getdDate(),
                                            title,
                                            "NA",
                                            cleverTapCategory,
                                            "NA",
                                            list.get(pos).getSauthor(),
                                            "Article Page",
                                            list.get(pos).getSlink(),
                                            "NA",
                                            "NA",
                                            list.get(pos).getIsPremium(),
                                            list.get(pos).getIsPaywall()
                                    );
                                } catch (Exception e) {
                                }
                            }
                        }
                        // The server call is made whether or not the insert succeeded. It is
                        // skipped only if something earlier in this try throws.
                        bookmarkApi("save", list.get(pos).getArticleSection(),
                                list.get(pos).getStoryId(), list.get(pos).getSlink());

                    } catch (Exception e) {

                    }
                    // Outside the try, so the saved counter is refreshed as "inserted" even when
                    // the insert failed or threw.
                    setSavedCount("inserted");
                } else {
                    // Removal uses the same key as saving. The icon is reset before the row is
                    // removed.
                    bookmark.setBackgroundResource(R.drawable.article_bookmark);
                    IEApplication.db.removeBookmark(title);
                    try {
                        MoEngageTab.setMoEngageTapSavedArticleRemoved(mContext,
                                "ARTICLE_REMOVED_FROM_SAVED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                title,
                                "NA",
                                cleverTapCategory,
                                "NA",
                                list.get(pos).getSauthor(),
                                "NA",
                                "NA");
                    } catch (Exception e) {

                    }
                    // The server removal and the counter update share the outer try, so if this
                    // call throws, setSavedCount below does not run.
                    bookmarkApi("remove", list.get(pos).getArticleSection(),
                            list.get(pos).getStoryId(), list.get(pos).getSlink());
                    setSavedCount("removed");
                }
            } catch (Exception e) {

            }
        });

        share = findViewById(R.id.share);
        share.setOnClickListener(view -> {
            try {
                // Sharing uses the same title choice as bookmarking, but passes the title with its
                // apostrophes kept.
                boolean isLastRead = category.equalsIgnoreCase("last_read_items");

                if (isLastRead || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {

                    if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                        ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getStitle(), list.get(pos).getSlink(), list.get(pos).getStoryId());
                    } else
                        ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getTitleSlug(), list.get(pos).getSlink(), list.get(pos).getStoryId());
                } else
                    ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getStitle(), list.get(pos).getSlink(), list.get(pos).getStoryId());

                // The share event always reports getStitle(), even when the slug was shared, and
                // asks the database whether the story is saved.
                MoEngageTab.setMoEngageTapArticleShared(mContext,
                        "ARTICLE_SHARED",
                        list.get(pos).getStoryId(),
                        list.get(pos).getdDate(),
                        list.get(pos).getStitle(),
                        "NA",
                        cleverTapCategory,
                        "NA",
                        list.get(pos).getSauthor(),
                        "Article Page",
                        "NA",
                        "NA",
                        "NO",
                        "NO",
                        "NO",
                        list.get(pos).getSlink(),
                        "YES",
                        IEApplication.db.isSaved(list.get(pos).getStoryId()),
                        list.get(pos).getIsPremium(),
                        list.get(pos).getIsPaywall()
                );
            } catch (Exception e) {

            }
        });


        textsizesmallest = findViewById(R.id.textsmallest);
        textsizesmallest.setOnClickListener(view -> {

            // Each text-size button logs the stored size and the new one, writes the new size, and
            // highlights itself in red with the other four in black. It then closes the size panel
            // and re-applies zoom to the current page only. Sizes run 12, 15, 18, 21 and 24 in
            // steps of 3; 18 applies when none is stored.
            MoEngageTab.setMoEngageTapTextSizeChange(mContext,
                    "ARTICLE_TEXT_SIZE_CHANGED",
                    list.get(pos).getStoryId(),
                    list.get(pos).getStitle(),
                    SharedPrefManager.read("text_size", 18),
                    12);
            SharedPrefManager.write("text_size", 12);
            textsizesmallest.setTextColor(Color.parseColor("#e41d2d"));
            textsizesmall.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizenormal.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebig.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebiggest.setTextColor(mContext.getResources().getColor(R.color.black));
            textLayout.setVisibility(View.GONE);
            setTextZoom(pos);

        });

        textsizesmall = findViewById(R.id.textsmall);
        textsizesmall.setOnClickListener(view -> {

            // This button reads the old size with a default of 15 instead of 18, so with nothing
            // stored the event reports 15 to 15.
            MoEngageTab.setMoEngageTapTextSizeChange(mContext,
                    "ARTICLE_TEXT_SIZE_CHANGED",
                    list.get(pos).getStoryId(),
                    list.get(pos).getStitle(),
                    SharedPrefManager.read("text_size", 15),
                    15);
            SharedPrefManager.write("text_size", 15);
            textsizesmallest.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizesmall.setTextColor(Color.parseColor("#e41d2d"));
            textsizenormal.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebig.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebiggest.setTextColor(mContext.getResources().getColor(R.color.black));
            textLayout.setVisibility(View.GONE);
            setTextZoom(pos);
        });
        textsizenormal = findViewById(R.id.textnormal);
        textsizenormal.setOnClickListener(view -> {

            MoEngageTab.setMoEngageTapTextSizeChange(mContext,
                    "ARTICLE_TEXT_SIZE_CHANGED",
                    list.get(pos).getStoryId(),
                    list.get(pos).getStitle(),
                    SharedPrefManager.read("text_size", 18),
                    18);
            SharedPrefManager.write("text_size", 18);
            textsizesmallest.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizesmall.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizenormal.setTextColor(Color.parseColor("#e41d2d"));
            textsizebig.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebiggest.setTextColor(mContext.getResources().getColor(R.color.black));
            textLayout.setVisibility(View.GONE);
            setTextZoom(pos);
        });
        textsizebig = findViewById(R.id.textbig);
        textsizebig.setOnClickListener(view -> {

            MoEngageTab.setMoEngageTapTextSizeChange(mContext,
                    "ARTICLE_TEXT_SIZE_CHANGED",
                    list.get(pos).getStoryId(),
                    list.get(pos).getStitle(),
                    SharedPrefManager.read("text_size", 18),
                    21);
            SharedPrefManager.write("text_size", 21);
            textsizesmallest.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizesmall.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizenormal.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebig.setTextColor(Color.parseColor("#e41d2d"));
            textsizebiggest.setTextColor(mContext.getResources().getColor(R.color.black));
            textLayout.setVisibility(View.GONE);
            setTextZoom(pos);
        });
        textsizebiggest = findViewById(R.id.textbiggest);
        textsizebiggest.setOnClickListener(view -> {


            MoEngageTab.setMoEngageTapTextSizeChange(mContext,
                    "ARTICLE_TEXT_SIZE_CHANGED",
                    list.get(pos).getStoryId(),
                    list.get(pos).getStitle(),
                    SharedPrefManager.read("text_size", 18),
                    24);
            SharedPrefManager.write("text_size", 24);
            textsizesmallest.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizesmall.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizenormal.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebig.setTextColor(mContext.getResources().getColor(R.color.black));
            textsizebiggest.setTextColor(Color.parseColor("#e41d2d"));
            textLayout.setVisibility(View.GONE);
            setTextZoom(pos);
        });

        // Only an exact stored value of 12, 15, 18, 21 or 24 is highlighted at open; any other
        // value leaves all five in their layout colour.
        switch (SharedPrefManager.read("text_size", 18)) {
            case 12:
                textsizesmallest.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 15:
                textsizesmall.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 18:
                textsizenormal.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 21:
                textsizebig.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 24:
                textsizebiggest.setTextColor(Color.parseColor("#e41d2d"));
                break;
        }

        pager = findViewById(R.id.viewPager);

        back = findViewById(R.id.back);
        back.setOnClickListener(view -> {
            // Speech is stopped on back only for stories opened from "notification", "read" or
            // "Dynamic Article". From other origins it is left running after this screen closes.
            if (from.equalsIgnoreCase("notification") || from.equalsIgnoreCase("read") || from.equalsIgnoreCase("Dynamic Article")) {
                if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) MyTell.mTts.stop();
            }
            // Clears the redirection target written by the bottom-bar tabs.
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

            try {
                // Static flag on BaseActivity, set after finish() has been requested.
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        });

        progressBar = findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        voice = findViewById(R.id.voice);
        voice.setOnClickListener(v -> {

            try {
                // Before any speech, audio from MediaPlayerService is stopped. The static flags
                // are flipped first, then playback is paused, its notification cancelled and the
                // service stopped. This runs on every tap, including the tap that stops speech.
                if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.isServiceRunning) {
                    MediaPlayerService.isPause = true;
                    MediaPlayerService.isServiceRunning = false;
                    if (MediaPlayerService.mediaPlayer.isPlaying())
                        MediaPlayerService.mediaPlayer.pause();

                    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(MediaPlayerService.NOTIFICATION_ID);

                    Intent stopIntent = new Intent(mContext, MediaPlayerService.class);
                    stopService(stopIntent);
                }
            } catch (Exception e) {

            }

            try {
                // While speech is playing, the button only stops it.
                if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) {
                    MyTell.mTts.stop();
                    voice.setBackgroundResource(R.drawable.voice_off);
                } else {
                    // With no stories loaded, the tap does nothing beyond stopping the media
                    // player above.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // For premium stories, a user not logged in (isConnected in login_credential)
                    // gets a login prompt and the page is scrolled to its end. Otherwise speech is
                    // allowed when textToSpeechFlag is set or a digital or combo subscription is
                    // stored, and refused with a subscribe prompt when neither holds.
                    if (list.get(pos).getIsPremium() != null && list.get(pos).getIsPremium().equalsIgnoreCase("yes")) {
                        if (!spLogin.getBoolean("isConnected", false)) {
                            Toast.makeText(mContext, "Please login to read this story", Toast.LENGTH_LONG).show();

                            mapScroll.get(pos).fullScroll(View.FOCUS_DOWN); //Scrolldown the view


                        } else if (textToSpeechFlag) {
                            voice.setBackgroundResource(R.drawable.voice_on);

                            boolean isLastRead = category.equalsIgnoreCase("last_read_items");

                            if (isLastRead || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {
                                if (list.get(pos).getTitleSlug().equalsIgnoreCase("")) {
                                    // The spoken text is HTML: the title and the description each
                                    // in their own paragraph, then the body. For example
                                    // "<p>T</p><p>D</p>" is followed by the content. The
                                    // empty-slug test here does not trim, unlike the bookmark key.
                                    voiceClip = "<p>" + list.get(pos).getStitle() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                                } else
                                    voiceClip = "<p>" + list.get(pos).getTitleSlug() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                            } else
                                voiceClip = "<p>" + list.get(pos).getStitle() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                            speech(voiceClip);
                        } else if (SharedPrefManager.read("isDigitalActive", false) || SharedPrefManager.read("isComboActive", false)) {
                            voice.setBackgroundResource(R.drawable.voice_on);

                            boolean isLastRead = category.equalsIgnoreCase("last_read_items");

                            if (isLastRead || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {
                                if (list.get(pos).getTitleSlug().equalsIgnoreCase("")) {
                                    voiceClip = "<p>" + list.get(pos).getStitle() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                                } else
                                    voiceClip = "<p>" + list.get(pos).getTitleSlug() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                            } else
                                voiceClip = "<p>" + list.get(pos).getStitle() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                            speech(voiceClip);
                        } else {
                            Toast.makeText(mContext, "Please Subscribe to read this story", Toast.LENGTH_LONG).show();

                            mapScroll.get(pos).fullScroll(View.FOCUS_DOWN); //Scrolldown the view
                        }
                    } else if (textToSpeechFlag || !textToSpeechMetring) {
                        voice.setBackgroundResource(R.drawable.voice_on);

                        boolean isLastRead = category.equalsIgnoreCase("last_read_items");
                        if (isLastRead || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {
                            if (list.get(pos).getTitleSlug().equalsIgnoreCase("")) {
                                voiceClip = "<p>" + list.get(pos).getStitle() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                            } else
                                voiceClip = "<p>" + list.get(pos).getTitleSlug() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                        } else
                            voiceClip = "<p>" + list.get(pos).getStitle() + "</p><p>" + list.get(pos).getsDesc() + "</p>" + list.get(pos).getScontent();
                        speech(voiceClip);
                    } else {
                        // The refusal prompt depends only on login state.
                        if (!spLogin.getBoolean("isConnected", false)) {
                            Toast.makeText(mContext, "Please login to read this story", Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(mContext, "Please Subscribe to read this story", Toast.LENGTH_LONG).show();

                        mapScroll.get(pos).fullScroll(View.FOCUS_DOWN); //Scrolldown the view

                    }
                }

            } catch (Exception e) {

            }
        });

        textsize = findViewById(R.id.textsize);
        textsize.setOnClickListener(view -> {
            try {
                if (textLayout.isShown()) {
                    textLayout.setVisibility(View.GONE);
                } else textLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        });
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(view -> {
            // This back control stops speech only for "notification" and "read", not "Dynamic
            // Article", and leaves RESUME_FROM_ACTIVITY_AND_BACK untouched.
            if (from.equalsIgnoreCase("notification") || from.equalsIgnoreCase("read")) {
                if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) MyTell.mTts.stop();
            }
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });


        // from and source come only from the extras. The branches below call equalsIgnoreCase on
        // both, so a launch without them ends in the catch blocks with no list shown.
        if (getIntent().getExtras() != null) {
            from = getIntent().getStringExtra("from");
            source = getIntent().getStringExtra("source");
            try {
                keyGASource = getIntent().getStringExtra("KEY_GA_SOURCE");
            } catch (Exception e) {
            }
        }
        // These origins open a single story by id. storyId is read with getIntExtra and defaults
        // to 0, and most fetches below run only for an id above 0. Every other origin uses a
        // position into a stored list, defaulting to 0, plus a category.
        if (from.equalsIgnoreCase("search") || from.equalsIgnoreCase("notification") || from.equalsIgnoreCase("Notification Center") || from.equalsIgnoreCase("morning brief") || from.equalsIgnoreCase("In Article") || from.equalsIgnoreCase("authors_listing") || from.equalsIgnoreCase("Dynamic Article")) {
            storyId = getIntent().getIntExtra("id", 0);
        } else if (from.equalsIgnoreCase("read")) {
            storyId = getIntent().getIntExtra("id", 0);
            // notiId defaults to -1 when the extra is absent. It is the id cancelled in the "read"
            // branch below.
            notiId = getIntent().getIntExtra("notiId", -1);
        } else {
            pos = getIntent().getIntExtra("position", 0);
            category = getIntent().getStringExtra("category");

        }

        try {
            if (from.equalsIgnoreCase("last_read_items")) {
                list = IEApplication.db.retrieveLastReadItem(category);
            } else {
                if (source.equalsIgnoreCase("home")) {
                    String theFirstIsSelectedTab = getIntent().getStringExtra("isFirstTab");
                    if (theFirstIsSelectedTab != null) {
                        // isFirstTab "yes" loads the home feed for the category. Any other
                        // non-null value loads the category list without podcasts. A missing extra
                        // loads nothing.
                        if (theFirstIsSelectedTab.equalsIgnoreCase("yes")) {

                            url = IEApplication.db.retriveCategoryUrl(category);
                            if (category.equalsIgnoreCase("topstories")) {
                                // Breaking items are added first and top stories after them, so
                                // pager position 0 is the first breaking item and the incoming
                                // position counts from there.
                                boolean isBreaking = getIntent() != null && getIntent().getBooleanExtra("isBreaking", false);
                                if (isBreaking) {
                                    ArrayList<ItemModelStory> breaking = IEApplication.db.retrieveHomeItems(sharedPreferencesParsing.getString("PREF_HOME_BREAKING_URL", ""));
                                    ArrayList<ItemModelStory> topstory = IEApplication.db.retrieveHomeItems(category);
                                    list.addAll(breaking);
                                    list.addAll(topstory);
                                } else
                                    list = IEApplication.db.retrieveHomeItems(category);

                            } else {
                                // For the breaking tab itself the order is reversed: the tab's own
                                // items come first, then top stories.
                                if (category.equalsIgnoreCase(sharedPreferencesParsing.getString("PREF_HOME_BREAKING_URL", ""))) {
                                    ArrayList<ItemModelStory> breaking = IEApplication.db.retrieveHomeItems("topstories");
                                    ArrayList<ItemModelStory> tabBreaking = IEApplication.db.retrieveHomeItems(category);
                                    list.addAll(tabBreaking);
                                    list.addAll(breaking);
                                } else {
                                    list = IEApplication.db.retrieveHomeItems(category);
                                }
                            }
                        } else {

                            url = IEApplication.db.retriveCategoryUrl(category);
                            list = IEApplication.db.retriveAllWithoutPodcast(category);
                        }
                    }
                } else {
                    switch (from) {
                        case "story":
                            url = IEApplication.db.retriveCategoryUrl(category);
                            list = IEApplication.db.retriveAllWithoutPodcast(category);
                            break;
                        case "city":
                            url = IEApplication.db.retriveCityUrl(category);
                            list = IEApplication.db.retriveAll(category);
                            break;
                        case "widget":
                            // Widget launches override both values: the category becomes "widget"
                            // and the position comes from "widget_position", not "position".
                            category = "widget";
                            pos = getIntent().getIntExtra("widget_position", 0);
                            list = IEApplication.db.retriveAllWithoutPodcast(category);
                            break;
                        case "bookmark": {
                            // Bookmark opens show only the story matching the title extra, so the
                            // pager holds whatever single entry the lookup returns.
                            String bookmarkTitle = getIntent().getStringExtra("title");
                            list = IEApplication.db.retrieveOneBookmark(category, bookmarkTitle);
                            break;
                        }
                        case "related":
                            relatedMainCategory = getIntent().getStringExtra("relatedCategory");
                            list = IEApplication.db.retriveAll(category);
                            break;
                        case "author":
                        case "video":
                            list = IEApplication.db.retriveAll(category);
                            break;
                        case "search":
                        case "Notification Center":
                            // Both search and Notification Center read and delete the
                            // "notification" row and always open at position 0.
                            category = "notification";
                            pos = 0;
                            // The cached row is read and then deleted, so a second open of the
                            // same category finds nothing cached. When online, the story is
                            // fetched anyway from prefSinglepostUrl followed by storyId and "/"; a
                            // prefix "P" and id 12345 give "P12345/". Offline, only the custom
                            // toast is shown.
                            if (storyId > 0) {
                                list = IEApplication.db.retriveSingleNotification(category);
                                if (list != null && !list.isEmpty()) {
                                    IEApplication.db.deleteRowNotification(category);
                                }
                                WaitForInternetCallback internetCallback = new WaitForInternetCallback(SingleArticlePage.this);
                                if (internetCallback.checkConnection()) {
                                    SharedPreferences sp1 = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                    String prefSinglepostUrl = sp1.getString("prefSinglepostUrl", "");

                                    getJsonData(category, prefSinglepostUrl + storyId + "/");
                                } else
                                    showCustomToast();
                            }
                            break;
                        case "In Article":
                            category = "In Article";
                            pos = 0;
                            if (storyId > 0) {
                                list = IEApplication.db.retriveSingleNotification(category);
                                if (list != null && !list.isEmpty()) {
                                    IEApplication.db.deleteRowNotification(category);
                                }
                                WaitForInternetCallback internetCallback = new WaitForInternetCallback(SingleArticlePage.this);
                                if (internetCallback.checkConnection()) {
                                    SharedPreferences sp1 = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                    String prefSinglepostUrl = sp1.getString("prefSinglepostUrl", "");

                                    getJsonData(category, prefSinglepostUrl + storyId + "/");
                                } else
                                    showCustomToast();
                            }
                            break;
                        case "authors_listing":
                            category = "authors_listing";
                            pos = 0;
                            if (storyId > 0) {
                                list = IEApplication.db.retriveSingleNotification(category);
                                if (list != null && !list.isEmpty()) {
                                    IEApplication.db.deleteRowNotification(category);
                                }
                                WaitForInternetCallback internetCallback = new WaitForInternetCallback(SingleArticlePage.this);
                                if (internetCallback.checkConnection()) {
                                    SharedPreferences sp1 = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                    String prefSinglepostUrl = sp1.getString("prefSinglepostUrl", "");

                                    getJsonData(category, prefSinglepostUrl + storyId + "/");
                                } else
                                    showCustomToast();
                            }
                            break;
                        case "Dynamic Article":
                            category = "Dynamic Article";
                            pos = 0;
                            // Unlike the other single-story origins, this one reads the cache and
                            // fetches without checking storyId. With the id missing, the fetch
                            // asks for the prefix followed by "0/".
                            list = IEApplication.db.retriveSingleNotification(category);
                            if (list != null && !list.isEmpty()) {

                                IEApplication.db.deleteRowNotification(category);
                            }
                            WaitForInternetCallback internetCallback = new WaitForInternetCallback(SingleArticlePage.this);
                            if (internetCallback.checkConnection()) {

                                SharedPreferences sp1 = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                String prefSinglepostUrl = sp1.getString("prefSinglepostUrl", "");

                                getJsonData(category, prefSinglepostUrl + storyId + "/");
                            } else
                                showCustomToast();

                            break;
                        case "morning brief":
                            category = "morning brief";
                            pos = 0;
                            if (storyId > 0) {
                                list = IEApplication.db.retriveSingleNotification(category);
                                if (list != null && !list.isEmpty()) {
                                    IEApplication.db.deleteRowNotification(category);
                                }
                                WaitForInternetCallback internetCallback0 = new WaitForInternetCallback(SingleArticlePage.this);
                                if (internetCallback0.checkConnection()) {
                                    SharedPreferences sp1 = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                    String prefSinglepostUrl = sp1.getString("prefSinglepostUrl", "");

                                    getJsonData(category, prefSinglepostUrl + storyId + "/");
                                } else
                                    showCustomToast();
                            }

                            break;
                        case "notification":
                            // The MyTell service is started before anything else for notification
                            // opens, even when storyId is 0.
                            Intent intent = new Intent(mContext, MyTell.class);
                            startService(intent);
                            category = "notification";
                            pos = 0;
                            if (storyId > 0) {

                                if (getIntent().getExtras() != null)
                                    notificatioId = getIntent().getStringExtra("notificationId");

                                // Notification opens key the cached row by the notificationId
                                // extra, not by category. They go to the network only when no
                                // cached row was found, while the other single-story origins fetch
                                // even after a cache hit.
                                if (notificatioId != null && !notificatioId.equalsIgnoreCase(""))
                                    list = IEApplication.db.retriveSingleNotification(notificatioId);


                                if (list != null && !list.isEmpty()) {
                                    IEApplication.db.deleteRowNotification(notificatioId);
                                } else {
                                    WaitForInternetCallback internetCallback1 = new WaitForInternetCallback(SingleArticlePage.this);
                                    if (internetCallback1.checkConnection()) {
                                        SharedPreferences sp1 = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                        String prefSinglepostUrl = sp1.getString("prefSinglepostUrl", "");

                                        getJsonData(category, prefSinglepostUrl + storyId + "/");
                                    } else
                                        showCustomToast();
                                }

                            }
                            break;
                        case "read":
                            // The system notification is cancelled by notiId before the story
                            // loads. With the extra absent, notiId is -1 and that id is cancelled.
                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                notificationManager.cancel(notiId);
                            }

                            category = "notification";
                            pos = 0;

                            if (storyId > 0) {
                                Intent intent1 = new Intent(mContext, MyTell.class);
                                startService(intent1);

                                if (getIntent().getExtras() != null)
                                    notificatioId = getIntent().getStringExtra("notificationId");

                                if (notificatioId != null && !notificatioId.equalsIgnoreCase(""))
                                    list = IEApplication.db.retriveSingleNotification(notificatioId);

                                if (list != null && !list.isEmpty()) {
                                    IEApplication.db.deleteRowNotification(notificatioId);
                                }
                                Handler handler = new Handler();
                                // Speech starts 4000 ms after this point. The runnable reads list
                                // and pos when it fires, so a swipe in that time makes it speak
                                // the page then selected. This clip has no description paragraph,
                                // unlike the clip built by the voice button.
                                handler.postDelayed(() -> {
                                    if (list != null && !list.isEmpty()) {
                                        voice.setBackgroundResource(R.drawable.voice_on);
                                        voiceClip = "<p>" + list.get(pos).getStitle() + "</p>" + list.get(pos).getScontent();
                                        speech(voiceClip);
                                    }

                                }, 4000);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // The per-page maps are created only when there is something to show. With an empty or
            // null list they stay null, and no adapter or page listener is attached.
            if (list != null && !list.isEmpty()) {
                map = new HashMap<>();
                map2 = new HashMap<>();
                map3 = new HashMap<>();
                topWebviewMap = new HashMap<>();
                instaStory = new HashMap<>();
                instaText = new HashMap<>();
                mapScroll = new HashMap<>();
                titleMap = new HashMap<>();
                imageViewMap = new HashMap<>();
                adapter = new ArticleAdapter(mContext, list, pager, pos, category);
                pager.setAdapter(adapter);
                tabLayout.attachToPager(pager);
                // The page-change listener is attached further down, after this call, so selecting
                // the opening page here never reaches onPageSelected. That is why the opening
                // story gets its own tracking, button visibility, bookmark icon, live-blog button
                // and click event below. Those blocks must be kept in step with the matching ones
                // in onPageSelected, or the first page and swiped pages will behave differently.
                pager.setCurrentItem(pos);
                // One page is kept alive on each side of the visible one. This matches the
                // web-view clearing in onPageSelected, which spares only keys position - 1,
                // position and position + 1.
                pager.setOffscreenPageLimit(1);
                currentPos = pos;

                try {
                    // currentPos and pos are equal here. The view is tracked only when both link
                    // and title are present, and authors only for a non-empty byline.
                    if (list.get(currentPos).getSlink() != null && list.get(pos).getStitle() != null) {
                        Tracker.trackView(mContext, list.get(pos).getSlink(), list.get(pos).getStitle());
                    }
                    if (list.get(pos).getByLine() != null && !list.get(pos).getByLine().equalsIgnoreCase("")) {
                        Tracker.setAuthors(list.get(pos).getByLine());
                    }
                } catch (Exception e) {

                }

                try {
                    if (list.get(pos).getIsPremium() != null && list.get(pos).getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mContext, keyGASource, "Story Clicked");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Clicked", keyGASource);
                    }
                } catch (Exception e) {
                }

                try {
                    // The indicator is made visible for two or more stories; with one it keeps its
                    // layout visibility.
                    if (list.size() > 1) tabLayout.setVisibility(View.VISIBLE);
                    if (source.equalsIgnoreCase("home") || source.equalsIgnoreCase("listing")) {
                        try {
                            // A missing mainCategory becomes "". The swipe analytics in
                            // onPageSelected treat "" as no home category and fall back to
                            // gaSource.
                            homeCategory = getIntent().getStringExtra("mainCategory");
                            if (homeCategory == null) {
                                homeCategory = "";
                            }
                        } catch (Exception e) {
                        }

                    }
                    getGASource();
                } catch (Exception e) {

                }


                // Stories marked "yes" to open in the browser, after trimming and in any case,
                // hide the text-size and voice buttons. Null or any other value shows them.
                if (list.get(pos).getOpenInBrowser() != null && list.get(pos).getOpenInBrowser().trim().equalsIgnoreCase("yes")) {
                    textsize.setVisibility(View.GONE);
                    voice.setVisibility(View.GONE);
                } else {
                    textsize.setVisibility(View.VISIBLE);
                    voice.setVisibility(View.VISIBLE);
                }

                try {
                    boolean isLastRead = category.equalsIgnoreCase("last_read_items");
                    if (isLastRead || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {

                        if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                            if (IEApplication.db.isAvailable(list.get(pos).getStitle().replaceAll("'", " ")) != 0) {
                                bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                bookmark.setBackgroundResource(R.drawable.article_bookmark);
                            }

                        } else {
                            if (IEApplication.db.isAvailable(list.get(pos).getTitleSlug().replaceAll("'", " ")) != 0) {
                                bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                bookmark.setBackgroundResource(R.drawable.article_bookmark);
                            }
                        }
                    } else {
                        if (IEApplication.db.isAvailable(list.get(pos).getStitle().replaceAll("'", " ")) != 0) {
                            bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            bookmark.setBackgroundResource(R.drawable.article_bookmark);
                        }
                    }
                } catch (Exception e) {
                }

                // The live-blog button shows only for a guid of "live1" or "live2", trimmed and in
                // any case.
                if (list.get(pos).getSguid() != null && (list.get(pos).getSguid().trim().equalsIgnoreCase("live1") || list.get(pos).getSguid().trim().equalsIgnoreCase("live2"))) {
                    liveBlog.setVisibility(View.VISIBLE);
                } else liveBlog.setVisibility(View.GONE);

                // cleverTapCategory is set here per source and later reused by the save and share
                // events; relatedMainCategory mirrors it. For "related" it keeps the
                // relatedCategory extra read earlier. For "bookmark" it is fixed to "Saved
                // articles".
                if (source.equalsIgnoreCase("home")) {
                    cleverTapCategory = list.get(pos).getScategory();
                    relatedMainCategory = cleverTapCategory;
                    try {

                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                cleverTapCategory,
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Home Page",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                } else if (source.equalsIgnoreCase("listing")) {
                    cleverTapCategory = list.get(pos).getScategory();
                    relatedMainCategory = cleverTapCategory;
                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                list.get(pos).getScategory(),
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Listing View",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                } else if (source.equalsIgnoreCase("widget")) {
                    cleverTapCategory = list.get(pos).getScategory();
                    relatedMainCategory = cleverTapCategory;
                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                list.get(pos).getScategory(),
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "widget",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                } else if (source.equalsIgnoreCase("morning_brief")) {
                    cleverTapCategory = list.get(pos).getScategory();
                    relatedMainCategory = cleverTapCategory;
                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                list.get(pos).getScategory(),
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Morning Brief",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                } else if (source.equalsIgnoreCase("search")) {
                    cleverTapCategory = list.get(pos).getScategory();
                    relatedMainCategory = cleverTapCategory;
                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                list.get(pos).getScategory(),
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Search View",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                } else if (source.equalsIgnoreCase("author")) {
                    cleverTapCategory = list.get(pos).getScategory();
                    relatedMainCategory = cleverTapCategory;
                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                list.get(pos).getScategory(),
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Author View",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }

                } else if (source.equalsIgnoreCase("related")) {
                    cleverTapCategory = relatedMainCategory;
                    relatedMainCategory = cleverTapCategory;
                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                relatedMainCategory,
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Article Page",
                                "YES",
                                getIntent().getStringExtra("parent"),
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }

                } else if (source.equalsIgnoreCase("bookmark")) {
                    cleverTapCategory = "Saved articles";
                    relatedMainCategory = cleverTapCategory;

                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                "Saved articles",
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Saved articles",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                } else if (source.equalsIgnoreCase("last_read_items")) {
                    cleverTapCategory = list.get(pos).getScategory();
                    relatedMainCategory = cleverTapCategory;
                    try {
                        MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                "ARTICLE_CLICKED",
                                list.get(pos).getStoryId(),
                                list.get(pos).getdDate(),
                                list.get(pos).getStitle(),
                                list.get(pos).getScategory(),
                                list.get(pos).getSauthor(),
                                list.get(pos).getSlink(),
                                "NA",
                                "Na",
                                "NO",
                                "NA",
                                "Continue reading",
                                "NO",
                                "NA",
                                list.get(pos).getIsPremium(),
                                list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                }

                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // pos is updated first because everything below reads the field, including
                        // callbacks and the delayed ad load that run later.
                        pos = position;
                        try {
                            // Both impression flags are reset on each selection. Each impression
                            // is logged at most once per selection, and only if its view is
                            // already at least partly on screen when the page is selected.
                            isShownPremiumBox = false;
                            isShownCityWidget = false;


                            try {
                                WaitForInternetCallback internetCallback1 = new WaitForInternetCallback(SingleArticlePage.this);
                                // Online, access for the page's story is checked. Offline, the
                                // story id is stored instead, and no popup appears.
                                if (internetCallback1.checkConnection())
                                    EvolokHandling.evolokCall((success1, json1) -> {
                                        if (success1) {
                                            String result = json1.getAsJsonObject().get("result").getAsString();
                                            // A "require login" result that also needs an
                                            // entitlement is rewritten to the combined
                                            // login-with-entitlement result. The rewritten value
                                            // picks the branch below and is passed to the paywall
                                            // notifier. The inner callbacks re-read the raw result
                                            // from json1 and never see the rewrite.
                                            if (result.equalsIgnoreCase(getString(R.string.require_login))
                                                    && json1.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
                                                result = getString(R.string.require_login_with_entitlement);
                                            }
                                            // Allowed access asks for the metering notifier,
                                            // passing the stored article count, maximum and
                                            // segment. Every other result asks for the paywall
                                            // notifier with the result and segment.
                                            if (result.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                EvolokHandling.evolokGetNotifier((success, response) -> {
                                                    try {
                                                        // Only an HTTP 200 response with a non-empty
                                                        // "content" shows anything. The three restricted
                                                        // results get the blocking popup; allowed access
                                                        // gets the notifier popup. Any other code, a parse
                                                        // error or a missing field shows nothing.
                                                        if (success && response.code() == 200) {
                                                            String responseData = response.body().string();
                                                            JSONObject jsonObject = new JSONObject(responseData);
                                                            String responseToSend = jsonObject.getString("content");
                                                            if (!responseToSend.equalsIgnoreCase("")) {
                                                                String result1 = json1.getAsJsonObject().get("result").getAsString();
                                                                if (result1.equalsIgnoreCase(getString(R.string.require_login))) {
                                                                    // pos is read when the response arrives, not when
                                                                    // the request was made. After a quick swipe, the
                                                                    // popup is tied to the page selected at that moment.
                                                                    showEvolokPopup(pos, responseToSend);
                                                                } else if (result1.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                                    showEvolokPopup(pos, responseToSend);
                                                                } else if (result1.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                                    showEvolokPopup(pos, responseToSend);
                                                                } else if (result1.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                                    showEvolokNotifierPopup(mContext, responseToSend);
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                    }

                                                }, SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""), SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""), SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                            } else {
                                                EvolokHandling.evolokGetNotifierPaywall((success, response) -> {
                                                    try {
                                                        if (success && response.code() == 200) {
                                                            String responseData = response.body().string();
                                                            JSONObject jsonObject = new JSONObject(responseData);
                                                            String responseToSend = jsonObject.getString("content");

                                                            if (!responseToSend.equalsIgnoreCase("")) {
                                                                String result1 = json1.getAsJsonObject().get("result").getAsString();
                                                                if (result1.equalsIgnoreCase(getString(R.string.require_login))) {
                                                                    showEvolokPopup(pos, responseToSend);
                                                                } else if (result1.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                                    showEvolokPopup(pos, responseToSend);
                                                                } else if (result1.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                                    showEvolokPopup(pos, responseToSend);
                                                                } else if (result1.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                                    showEvolokNotifierPopup(mContext, responseToSend);
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                    }

                                                }, result, SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                            }

                                        }
                                    }, mContext, list.get(pos).getStoryId(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(),
                                            list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getStitle(), list.get(pos).getSlink(), getString(R.string.content_type_article), "");
                                else
                                    Util.saveEvolokOfflineStoryId(list.get(pos).getStoryId());
                            } catch (Exception e) {
                            }

                            // The sign-up layout is found by tag: "premiumSignUpLayout" followed
                            // by the page position, for example "premiumSignUpLayout3" for
                            // position 3.
                            RelativeLayout premiumSignupLayout = pager.findViewWithTag("premiumSignUpLayout" + position);
                            if (premiumSignupLayout != null) {
                                Rect scrollBounds = new Rect();
                                mapScroll.get(pos).getHitRect(scrollBounds);
                                if (!isShownPremiumBox && premiumSignupLayout.getLocalVisibleRect(scrollBounds)) {
                                    isShownPremiumBox = true;
                                    Util.getInstance().firebasePremiumContent(mContext, keyGASource, "Blocker Impression");
                                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Blocker Impression", keyGASource);
                                }
                            }

                            // map3 is keyed by page position and holds the city widget web view; a
                            // page without one gets no impression event.
                            if (map3.get(position) != null) {
                                Rect scrollBounds = new Rect();
                                mapScroll.get(pos).getHitRect(scrollBounds);
                                if (!isShownCityWidget && map3.get(position).getLocalVisibleRect(scrollBounds)) {
                                    isShownCityWidget = true;
                                    Util.getInstance().firebaseCityWidget(mContext, "Impression|Article Detail", SharedPrefManager.read("city_name", ""));
                                    MoEngageTab.setMoEngageTapTwoAttribute(mContext, "ARTICLE_DETAIL", "preferred_city", SharedPrefManager.read("city_name", ""), "source", "Impression|Article Detail");
                                }
                            }

                            // Load ads only for the page the user settles on after a short delay
                            handler.removeCallbacks(finalizer);
                            // removeCallbacks runs before the new runnable replaces finalizer, so
                            // only the last selection within 300 ms loads ads. The runnable reads
                            // pos when it fires, so it acts on the page the user settled on, not
                            // the one that scheduled it.
                            finalizer = () -> {
                                // Stories marked to open in the browser get no ads loaded.
                                if (!list.get(pos).getOpenInBrowser().trim().equalsIgnoreCase("yes")) {
                                    loadAds();
                                }
                            };

                            handler.postDelayed(finalizer, 300);


                        } catch (Exception e) {

                        }
                        // The notifier popup from the previous page is hidden on every page
                        // change.
                        if (llEvolokNotifier.getVisibility() == View.VISIBLE) {
                            llEvolokNotifier.setVisibility(View.GONE);
                        }

                        textToSpeechMetring = false;
                        isScrollBottom = false;
                        // Speech belongs to the previous story, so it is stopped and the button
                        // icon reset when the page changes.
                        if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) {
                            MyTell.mTts.stop();
                            voice.setBackgroundResource(R.drawable.voice_off);
                        }

                        try {
                            if (list.get(pos).getOpenInBrowser() != null && list.get(pos).getOpenInBrowser().trim().equalsIgnoreCase("yes")) {
                                textsize.setVisibility(View.GONE);
                                voice.setVisibility(View.GONE);
                            } else {
                                textsize.setVisibility(View.VISIBLE);
                                voice.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }

                        try {
                            boolean isLastRead = false;
                            // category may be null for some origins; the separate try keeps
                            // isLastRead false in that case.
                            try {
                                isLastRead = category.equalsIgnoreCase("last_read_items");
                            } catch (Exception ignored) {
                            }
                            if (isLastRead || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {

                                if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                                    if (IEApplication.db.isAvailable(list.get(pos).getStitle().replaceAll("'", " ")) != 0) {
                                        bookmark.setBackgroundResource(R.drawable.bookmarked);
                                    } else {
                                        bookmark.setBackgroundResource(R.drawable.article_bookmark);
                                    }

                                } else {
                                    if (IEApplication.db.isAvailable(list.get(pos).getTitleSlug().replaceAll("'", " ")) != 0) {
                                        bookmark.setBackgroundResource(R.drawable.bookmarked);
                                    } else {
                                        bookmark.setBackgroundResource(R.drawable.article_bookmark);
                                    }
                                }
                            } else {
                                if (IEApplication.db.isAvailable(list.get(pos).getStitle().replaceAll("'", " ")) != 0) {
                                    bookmark.setBackgroundResource(R.drawable.bookmarked);
                                } else {
                                    bookmark.setBackgroundResource(R.drawable.article_bookmark);
                                }
                            }

                        } catch (Exception e) {

                        }

                        try {
                            if (list.get(pos).getSguid() != null && (list.get(pos).getSguid().trim().equalsIgnoreCase("live1") || list.get(pos).getSguid().trim().equalsIgnoreCase("live2"))) {
                                liveBlog.setVisibility(View.VISIBLE);
                            } else liveBlog.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }

                        try {
                            if (source.equalsIgnoreCase("home")) {
                                // For home opens, the two custom home tabs report the fixed names
                                // "Top news" and "Latest news" instead of the story's own
                                // category.
                                if (category.equalsIgnoreCase("custom_home_topstory")) {
                                    cleverTapCategory = "Top news";
                                } else if (category.equalsIgnoreCase("custom_home_latestnews")) {
                                    cleverTapCategory = "Latest news";
                                } else {
                                    cleverTapCategory = list.get(pos).getScategory();
                                }
                                relatedMainCategory = cleverTapCategory;
                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        cleverTapCategory,
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "NA",
                                        "NO",
                                        "NA",
                                        "Home Page",
                                        "NO",
                                        "NA",
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());
                            } else if (source.equalsIgnoreCase("listing")) {
                                cleverTapCategory = list.get(pos).getScategory();
                                relatedMainCategory = cleverTapCategory;

                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        list.get(pos).getScategory(),
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "Na",
                                        "NO",
                                        "NA",
                                        "Listing View",
                                        "NO",
                                        "NA",
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());

                            } else if (source.equalsIgnoreCase("widget")) {
                                cleverTapCategory = list.get(pos).getScategory();
                                relatedMainCategory = cleverTapCategory;
                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        list.get(pos).getScategory(),
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "Na",
                                        "NO",
                                        "NA",
                                        "widget",
                                        "NO",
                                        "NA",
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());

                            } else if (source.equalsIgnoreCase("morning_brief")) {
                                cleverTapCategory = list.get(pos).getScategory();
                                relatedMainCategory = cleverTapCategory;

                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        list.get(pos).getScategory(),
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "Na",
                                        "NO",
                                        "NA",
                                        "Morning Brief",
                                        "NO",
                                        "NA",
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());

                            } else if (source.equalsIgnoreCase("search")) {
                                cleverTapCategory = list.get(pos).getScategory();
                                relatedMainCategory = cleverTapCategory;
                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        list.get(pos).getScategory(),
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "Na",
                                        "NO",
                                        "NA",
                                        "Search View",
                                        "NO",
                                        "NA",
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());

                            } else if (source.equalsIgnoreCase("author")) {
                                cleverTapCategory = list.get(pos).getScategory();
                                relatedMainCategory = cleverTapCategory;
                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        list.get(pos).getScategory(),
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "Na",
                                        "NO",
                                        "NA",
                                        "Author View",
                                        "NO",
                                        "NA",
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());

                            } else if (source.equalsIgnoreCase("related")) {

                                cleverTapCategory = relatedMainCategory;
                                relatedMainCategory = cleverTapCategory;
                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        relatedMainCategory,
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "Na",
                                        "NO",
                                        "NA",
                                        "Article Page",
                                        "YES",
                                        getIntent().getStringExtra("parent"),
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());

                            } else if (source.equalsIgnoreCase("bookmark")) {

                                cleverTapCategory = "Saved articles";
                                relatedMainCategory = cleverTapCategory;
                                MoEngageTab.setMoEngageTapArticleClicked(mContext,
                                        "ARTICLE_CLICKED",
                                        list.get(pos).getStoryId(),
                                        list.get(pos).getdDate(),
                                        list.get(pos).getStitle(),
                                        "Saved articles",
                                        list.get(pos).getSauthor(),
                                        list.get(pos).getSlink(),
                                        "NA",
                                        "Na",
                                        "NO",
                                        "NA",
                                        "Saved articles",
                                        "NO",
                                        "NA",
                                        list.get(pos).getIsPremium(),
                                        list.get(pos).getIsPaywall());

                            }
                        } catch (Exception e) {
                        }

                        try {
                            // The swipe screen event is labelled with the story id followed by
                            // "|Swipe", for example "12345|Swipe". Without a home category,
                            // gaSource picks the screen label, and a morning brief category is
                            // reported as "Daily Brief".
                            if (homeCategory.equalsIgnoreCase("")) {
                                if (gaSource.equalsIgnoreCase("Home") || (gaSource.equalsIgnoreCase("Listing")) || gaSource.equalsIgnoreCase("City") || gaSource.equalsIgnoreCase("Search") || gaSource.equalsIgnoreCase("Morning brief")) {
                                    if (category.equalsIgnoreCase("morning brief")) {
                                        Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, "Daily Brief", list.get(pos).getScategory(), list.get(pos).getStoryId() + "|Swipe", list, pos);

                                    } else
                                        Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, category, list.get(pos).getScategory(), list.get(pos).getStoryId() + "|Swipe", list, pos);

                                } else if (gaSource.equalsIgnoreCase("Related")) {
                                    // Related stories pass getAuthorImage() in the category slot,
                                    // like the related bookmark insert.
                                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, gaSource, null, list.get(pos).getAuthorImage(), list.get(pos).getStoryId() + "|Swipe", list, pos);

                                } else
                                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, gaSource, null, list.get(pos).getScategory(), list.get(pos).getStoryId() + "|Swipe", list, pos);
                            } else
                                Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, homeCategory, list.get(pos).getScategory(), list.get(pos).getStoryId() + "|Swipe", list, pos);

                        } catch (Exception e) {
                        }

                        // Clear web views of pages that are not adjacent to the selected one
                        if (webView != null) {
                            // With position 5, keys 4, 5 and 6 keep their content and every other
                            // key has loadUrl("") called. The webView fields only decide whether
                            // each map is walked. Each map has its own try, so a failure in one
                            // does not stop the others.
                            try {
                                if (map != null) {
                                    for (int key : map.keySet()) {
                                        if (key != position && key != position - 1 && key != position + 1) {
                                            map.get(key).loadUrl("");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (webView2 != null) {
                            try {
                                if (map2 != null) {
                                    for (int key : map2.keySet()) {
                                        if (key != position && key != position - 1 && key != position + 1) {
                                            map2.get(key).loadUrl("");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (webView3 != null) {
                            try {
                                if (map3 != null) {
                                    for (int key : map3.keySet()) {
                                        if (key != position && key != position - 1 && key != position + 1) {
                                            map3.get(key).loadUrl("");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        // Each selected page is reported to the Chartbeat tracker. Authors are set
                        // only for a non-empty byline.
                        if (list.get(pos).getSlink() != null && list.get(pos).getStitle() != null) {
                            Tracker.trackView(mContext, list.get(pos).getSlink(), list.get(pos).getStitle());
                        }
                        if (list.get(pos).getByLine() != null && !list.get(pos).getByLine().equalsIgnoreCase("")) {
                            Tracker.setAuthors(list.get(pos).getByLine());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // This callback fires on each change among dragging, settling and idle, so
                        // one swipe can send the "Article Swipe" event several times. deviceType
                        // is only ever set to "Tablet" here, so on other devices it keeps its
                        // earlier value.
                        try {
                            if (Util.DeviceType(mContext))
                                deviceType = "Tablet";

                            if (SharedPrefManager.read("user_login_status", false))
                                userType = "Logged in";
                            else
                                userType = "Not logged in";

                            MoEngageTab.setMoEngageTapThreeAttribute(mContext, "Article Swipe", "Platform", "Android", "Device_type", deviceType, "User_type", userType);
                            Util.sendEventGAFirebaseThreeAttribute("Article Swipe", "Platform", "Android", "Device_type", deviceType, "User_type", userType);

                        } catch (Exception e) {

                        }

                    }
                });
            }
        } catch (Exception e) {
        }

        // The saved counter is set up last, with an empty action.
        savedCount = findViewById(R.id.savedCount);
        setSavedCount("");

        // The offline notice comes after setup, so a cached story may already be on screen behind
        // it.
        if (!ContextExtensionKt.isInternetOn(this)) {
            ContextExtensionKt.showToastS(this,"Please check your internet connection and try again");
        }
    }

    public void setSavedCount(String fromWhere) {
        // With "YES" (the default) the badge shows the local database count. Otherwise a cached
        // server count is adjusted in place: "inserted" adds one, "removed" subtracts one, and any
        // other value just redisplays it. For example, a stored "3" plus "removed" writes and
        // shows "2".
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // parseInt throws if the stored value is not a plain integer.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (fromWhere.equals("inserted")) {
                count++;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (fromWhere.equals("removed")) {
                count--;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            }

            // Zero or a negative count hides the badge instead of showing a number.
            if (count > 0) {
                savedCount.setText("" + count);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }
    }

    void getCategory() {
        try {
            categoryList = new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();
            for (int i = 0; i < categoryList.size(); i++) {
                // Only the first entry named "breaking" is removed, compared trimmed and
                // case-insensitively. Breaking right after the removal also avoids reading past
                // the shifted index.
                if ("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())) {
                    categoryList.remove(i);
                    break;
                }
            }
        } catch (Exception ignored) {

        }
    }

    // Applies the stored font size to the web views of the current page and its neighbours.
    private void setTextZoom(int pos) {
        if (webView != null) {
            try {
                if (map != null) {
                    for (Integer posT : map.keySet()) {

                        // Only the current page and its two neighbours are updated, e.g. pos 5
                        // updates 4, 5 and 6, with a default font size of 18. Each map has its own
                        // try, so a failure in one still lets the others update.
                        if (posT == pos || posT == (pos - 1) || posT == (pos + 1)) {
                            android.webkit.WebView wb_temp = map.get(posT);
                            wb_temp.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        if (webView2 != null) {
            try {
                if (map2 != null) {
                    for (Integer posT : map2.keySet()) {

                        if (posT == pos || posT == (pos - 1) || posT == (pos + 1)) {
                            android.webkit.WebView wb_temp = map2.get(posT);
                            wb_temp.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        if (webView3 != null) {
            try {
                if (map3 != null) {
                    for (Integer posT : map3.keySet()) {

                        if (posT == pos || posT == (pos - 1) || posT == (pos + 1)) {
                            android.webkit.WebView wb_temp = map3.get(posT);
                            wb_temp.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    private void speech(String story_app) {
        try {
            // deviceType is only assigned here for tablets; on other devices the field's current
            // value is sent with the event.
            if (Util.DeviceType(mContext)) {
                deviceType = "Tablet";
            }

            if (SharedPrefManager.read("user_login_status", false)) {
                userType = "Logged in";
            } else {
                userType = "Not logged in";
            }
            MoEngageTab.setMoEngageTapThreeAttribute(mContext, "Text_to_Speech", "Platform", "Android", "Device_type", deviceType, "User_type", userType);
            Util.sendEventGAFirebaseThreeAttribute("Text_to_Speech", "Platform", "Android", "Device_type", deviceType, "User_type", userType);
        } catch (Exception ignored) {
        }

        // Strip markup and "also read" links that should not be read aloud.
        try {
            story_app = story_app.replaceAll("<div([^<]*)</div>", "");
            story_app = story_app.replaceAll("<script([^<]*)</script>", "");
            story_app = story_app.replaceAll(">\\s*<", "><");
            story_app = story_app.replaceAll("<br \\/>", "");
            // The matcher keeps scanning the text as it was before the loop. Each replace swaps
            // every copy of that link for a paragraph holding only its label, so the link text is
            // still spoken.
            story_app = story_app.replaceAll("<blockquote([^\\\\s>/]+).*?>([^>]+)(.*?)</blockquote>", "");
            story_app = story_app.replaceAll("<img([^<]*)/>", "");
            story_app = story_app.replaceAll("ALSO READ:", "");
            story_app = story_app.replaceAll("Also read", "");
            story_app = story_app.replaceAll("Also read:", "");
            story_app = story_app.replaceAll("Also read |", "");
            story_app = story_app.replaceAll("Also read|", "");
            story_app = story_app.replaceAll("READ ?:|READ ", "");

            Pattern p = Pattern.compile("<a[^>]*>(.*?)</a>");
            Matcher m = p.matcher(story_app);
            while (m.find()) {
                CharSequence replaceText = "<p>" + m.group(1) + "</p>";
                story_app = story_app.replace(m.group(), replaceText);
            }
        } catch (Exception e) {
        }

        // Queue each paragraph as its own utterance.
        try {
            // The utterance ID is the paragraph text itself, so two identical paragraphs share an
            // ID. QUEUE_ADD appends to whatever is already queued rather than interrupting it.
            String[] paragraphArray = story_app.split("</p>");
            for (String s : paragraphArray) {
                HashMap<String, String> myHashAlarm = new HashMap<>();
                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, s);

                if (sp_text_to_speech != null) {
                    // The rate is read once per paragraph from the speech preferences, defaulting
                    // to 1.0. With no preferences object the engine keeps its current rate.
                    MyTell.mTts.setSpeechRate(Float.parseFloat("" + sp_text_to_speech.getFloat("text_to_speech_rate", 1.0f)));
                }


                // Html.fromHtml removes any tags left in the paragraph so only plain text is
                // spoken.
                MyTell.mTts.speak(Html.fromHtml(s).toString(), TextToSpeech.QUEUE_ADD, myHashAlarm);
            }
        } catch (Exception e) {
        }
    }

    private void followAuthorData() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Names and slugs are split on "|" and paired by index, so the slug list must be at least
        // as long as the name list.
        final String[] authorArray = list.get(pos).getSauthor().split("\\|");
        final String[] authorArraySlug = list.get(pos).getAuthorSlug().split("\\|");
        // Reset every box first so the previous article's selections do not carry over.
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);

        // An author is offered only when following is enabled for the slug and it is not already
        // followed. Each offered author starts checked.
        if (authorArray.length > 0 && Util.isFollowVisible(authorArraySlug[0].trim()) && !Util.isAuthorFollowed(authorArraySlug[0])) {
            authorName1.setText(authorArray[0]);
            authorName1.setVisibility(View.VISIBLE);
            checkbox1.setVisibility(View.VISIBLE);
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }
        if (authorArray.length > 1 && Util.isFollowVisible(authorArraySlug[1].trim()) && !Util.isAuthorFollowed(authorArraySlug[1])) {
            authorName2.setText(authorArray[1]);
            authorName2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            checkbox2.setVisibility(View.VISIBLE);
            checkbox2.setChecked(true);
        } else {
            authorName2.setVisibility(View.GONE);
            checkbox2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        if (authorArray.length > 2 && Util.isFollowVisible(authorArraySlug[2].trim()) && !Util.isAuthorFollowed(authorArraySlug[2])) {
            authorName3.setText(authorArray[2]);
            authorName3.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            checkbox3.setVisibility(View.VISIBLE);
            checkbox3.setChecked(true);
        } else {
            authorName3.setVisibility(View.GONE);
            checkbox3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        // With a single author the box is hidden but stays checked if it was offered, so
        // subscribing still follows that author.
        if (authorArray.length == 1) {
            checkbox1.setVisibility(View.GONE);
        }
        // The email field is shown only when no email is stored for the user.
        if (CaptureUserData.email(mContext).equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);
        }


        // Setting the listener again replaces the one from the previous call, so it always uses
        // this article's authors.
        tvSubscribe.setOnClickListener(v -> {
            String email = "";
            // Email is validated only when the field is visible; otherwise an empty string is sent
            // and the stored one applies.
            if (emailLayout.getVisibility() == View.VISIBLE) {
                email = enterEmail.getText().toString().trim();
                if (email.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!Util.isValidMail(email)) {
                    Toast.makeText(mContext, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Util.hideKeyboard(this);

            // Each checked author is saved by a separate request with its own callback and toast.
            if (checkbox1.isChecked() && authorArray.length > 0) {
                String finalEmail = email;
                CaptureUserData.saveSettings(() -> {

                    // The callback looks up the label on whichever page is current when it runs,
                    // not on pos. The label stays visible only while some author on that page can
                    // still be followed.
                    TextView textView = pager.findViewWithTag("followAuthor" + pager.getCurrentItem());
                    textView.setVisibility(View.GONE);

                    for (String s1 : authorArraySlug) {
                        if (!Util.isAuthorFollowed(s1.trim()) && Util.isFollowVisible(s1.trim())) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authorArray[0], Toast.LENGTH_LONG).show();
                }, mContext, "1", authorArraySlug[0], Util.getAuthorId(authorArraySlug[0]), authorArray[0], Util.getAuthorUrl(authorArraySlug[0])
                        , finalEmail);
            }
            if (checkbox2.isChecked() && authorArray.length > 1) {
                String finalEmail = email;
                CaptureUserData.saveSettings(() -> {
                    TextView textView = pager.findViewWithTag("followAuthor" + pager.getCurrentItem());
                    textView.setVisibility(View.GONE);
                    for (String s1 : authorArraySlug) {
                        if (!Util.isAuthorFollowed(s1.trim()) && Util.isFollowVisible(s1.trim()))
                            textView.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authorArray[1], Toast.LENGTH_LONG).show();
                }, mContext, "1", authorArraySlug[1],  Util.getAuthorId(authorArraySlug[1]), authorArray[1], Util.getAuthorUrl(authorArraySlug[1])
                        , finalEmail);
            }
            if (checkbox3.isChecked() && authorArray.length > 2) {
                String finalEmail1 = email;
                CaptureUserData.saveSettings(() -> {
                    TextView textView = pager.findViewWithTag("followAuthor" + pager.getCurrentItem());
                    textView.setVisibility(View.GONE);
                    for (String s1 : authorArraySlug) {
                        if (!Util.isAuthorFollowed(s1.trim()) && Util.isFollowVisible(s1.trim()))
                            textView.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authorArray[2], Toast.LENGTH_LONG).show();
                }, mContext, "1", authorArraySlug[2], Util.getAuthorId(authorArraySlug[2])
                        , authorArray[2], Util.getAuthorUrl(authorArraySlug[2])
                        , finalEmail1);
            }
        });
    }

    private void showEvolokPopup(int position, String evolokResponse) {
        // An active digital or combo subscription, or an empty response, removes the blocker and
        // allows text to speech. Otherwise the article is metered and the blocker is shown.
        if (SharedPrefManager.read("isDigitalActive", false) || SharedPrefManager.read("isComboActive", false)) {
            textToSpeechFlag = true;
            textToSpeechMetring = false;
            hideEvolokBlocker(position);
        } else if (evolokResponse == null || evolokResponse.equalsIgnoreCase("")) {
            textToSpeechFlag = true;
            textToSpeechMetring = false;
            hideEvolokBlocker(position);
        } else {
            textToSpeechFlag = false;
            textToSpeechMetring = true;
            // Every view is found by tag plus position, so the page at that position must be
            // attached to the pager when this runs.
            RelativeLayout rlEvolok = pager.findViewWithTag("evolokMainLayout" + position);
            rlEvolok.setVisibility(View.VISIBLE);
            LinearLayout llHideForPremium = pager.findViewWithTag("llHideForPremium" + position);
            llHideForPremium.setVisibility(View.GONE);
            LinearLayout llShareButton = pager.findViewWithTag("shareLayout" + position);
            llShareButton.setVisibility(View.GONE);
            LinearLayout llRelatedArticles = pager.findViewWithTag("relatedLayout" + position);
            llRelatedArticles.setVisibility(View.GONE);
            LinearLayout myWebViewContainer = pager.findViewWithTag("llWebviewHeight" + position);

            // PREMIUM_MARGIN is in dp (default 150) and is converted to pixels. The container gets
            // 50 extra raw pixels, e.g. 150dp at density 2.0 gives 300px for the shadow and 350px
            // for the container.
            int myPremiumMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(SharedPrefManager.read("PREMIUM_MARGIN", "150")), getResources().getDisplayMetrics());
            ViewGroup.LayoutParams params = myWebViewContainer.getLayoutParams();

            params.height = myPremiumMargin + 50;
            myWebViewContainer.setLayoutParams(params);

            ImageView ivEvolokShaddow = pager.findViewWithTag("evolokShadow" + position);
            ViewGroup.LayoutParams params2 = ivEvolokShaddow.getLayoutParams();
            params2.height = myPremiumMargin;

            LinearLayout notifierBg = pager.findViewWithTag("notifierBg" + position);
            TextView evolokTV1 = pager.findViewWithTag("evolokTV1" + position);
            TextView evolokTV2 = pager.findViewWithTag("evolokTV2" + position);
            TextView evolokTV3 = pager.findViewWithTag("evolokTV3" + position);
            TextView evolokTV4 = pager.findViewWithTag("evolokTV4" + position);
            LinearLayout hideLoginLayout = pager.findViewWithTag("bottomlayout" + position);

            try {
                // getString throws if any of the five keys is missing. Views already filled stay
                // as set, and no login listener is attached.
                JSONObject jObj = new JSONObject(evolokResponse);
                String type = jObj.getString("type");
                String h1 = jObj.getString("h1");
                String h2 = jObj.getString("h2");
                String CTA1 = jObj.getString("CTA1");
                String already = jObj.getString("AlreadyLoggedin");
                evolokTV1.setText(h1);
                evolokTV2.setText(h2);

                evolokTV3.setText(CTA1);
                evolokTV4.setText(already);

                if (SharedPrefManager.read("nightmode", false)) {
                    notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector_night);
                } else {
                    notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector);
                }


                if (type.equalsIgnoreCase(getString(R.string.type_subscribe))) {
                    hideLoginLayout.setVisibility(View.GONE);
                } else {
                    hideLoginLayout.setVisibility(View.VISIBLE);
                }

                // This check decides the final visibility, overriding the one above. The login row
                // is hidden only for a logged-in user with the digital subscribe type.
                if (!Util.checkIfLoggedIn() || !type.equalsIgnoreCase(getString(R.string.subscribe_digital))) {
                    hideLoginLayout.setVisibility(View.VISIBLE);
                } else {
                    hideLoginLayout.setVisibility(View.GONE);
                }

                LinearLayout loginEvolik = pager.findViewWithTag("loginEvolok" + position);
                loginEvolik.setOnClickListener(view -> {
                    // The blocker is removed before navigating, so it is already gone when the
                    // user returns.
                    hideEvolokBlocker(position);
                    if (type.equalsIgnoreCase(getString(R.string.subscribe_digital))) {
                        String myUrl = "";
                        try {
                            myUrl = SharedPrefManager.read("EVOLOK_SSO_DIGITAL_REDIRECT_URL", "");
                        } catch (Exception ignored) {

                        }
                        // The digital subscribe type uses its own redirect URL; an empty URL is
                        // passed on when none is stored.
                        intentCall(mContext, myUrl, type);
                    } else if (type.equalsIgnoreCase(getString(R.string.type_subscribe))) {
                        String myUrl2 = "";
                        try {
                            myUrl2 = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                        } catch (Exception ignored) {

                        }
                        intentCall(mContext, myUrl2, type);
                    } else {
                        // Other types open the sign-in screen. The flag records that login was
                        // started from this article.
                        Intent intent = new Intent(mContext, EvolokSignIn.class);
                        intent.putExtra("from", "FROM_ARTICLE");
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        isEvolokLoginClicked = true;
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    private void intentCall(Context context, String myUrl, String type) {
        try {
            // A logged-in user on the digital type gets the in-app page only when combo is active
            // or digital is not, and the epaper is not active. Otherwise the general redirect URL
            // opens in a browser and myUrl is ignored.
            if (Util.checkIfLoggedIn() && type.equalsIgnoreCase(getString(R.string.subscribe_digital))) {
                if ((SharedPrefManager.read("isComboActive", false) || !SharedPrefManager.read("isDigitalActive", false)) &&
                        !SharedPrefManager.read("isEpaperActive", false)) {
                    Intent intent = new Intent(context, WebPage.class);
                    intent.putExtra("url", myUrl);
                    intent.putExtra("category", "evolok_subscription");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")));
                    startActivity(browserIntent);
                }
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
                startActivity(browserIntent);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * This undoes everything showEvolokPopup hides, and MATCH_PARENT removes the premium height
     * clip. It needs the same tagged views at this position.
     */
    private void hideEvolokBlocker(int position) {
        RelativeLayout rlEvolok = pager.findViewWithTag("evolokMainLayout" + position);
        rlEvolok.setVisibility(View.GONE);
        LinearLayout llHideForPremium = pager.findViewWithTag("llHideForPremium" + position);
        llHideForPremium.setVisibility(View.VISIBLE);
        LinearLayout llShareButton = pager.findViewWithTag("shareLayout" + position);
        llShareButton.setVisibility(View.VISIBLE);
        LinearLayout llRelatedArticles = pager.findViewWithTag("relatedLayout" + position);
        llRelatedArticles.setVisibility(View.VISIBLE);
        LinearLayout myWebViewContainer = pager.findViewWithTag("llWebviewHeight" + position);
        ViewGroup.LayoutParams params = myWebViewContainer.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        myWebViewContainer.setLayoutParams(params);
        llRelatedArticles.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed on every resume because the login state may have changed while
        // another screen was open.
        if (SharedPrefManager.read("user_login_status", false)) {
            textSetting.setText(getString(R.string.bottom_navigation_settings));
        } else {
            textSetting.setText(getString(R.string.bottom_navigation_login));
        }
        // Any failure in the access check is swallowed so that the analytics and redirection steps
        // below still run.
        try {
            // An empty or null list skips the access check. pos must be a valid index into list,
            // or the exception is swallowed and no check happens.
            if (list != null && list.size() > 0) {
                if (new WaitForInternetCallback(SingleArticlePage.this).checkConnection()) {
                    // The outcome decides which follow-up call runs: "allow access" asks the
                    // notifier, and every other result goes to the paywall call.
                    EvolokHandling.evolokCall((aBoolean, result) -> {
                        if (aBoolean) {
                            String getEvolokResult = result.getAsJsonObject().get("result").getAsString();
                            // A login requirement that also needs an entitlement is rewritten to
                            // the combined value. Only the paywall call below receives this
                            // adjusted value.
                            if (getEvolokResult.equalsIgnoreCase(getString(R.string.require_login))) {
                                if (result.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
                                    getEvolokResult = getString(R.string.require_login_with_entitlement);
                                }
                            }
                            if (getEvolokResult.equalsIgnoreCase(getString(R.string.allow_access))) {
                                EvolokHandling.evolokGetNotifier((aBoolean1, response) -> {
                                    if (aBoolean1) {
                                        try {
                                            if (response.code() == 200) {
                                                JSONObject jObj = new JSONObject(response.body().string());
                                                String string_message = jObj.getString("content");
                                                // An empty "content" shows no popup.
                                                if (!string_message.equalsIgnoreCase("")) {
                                                    // This reads the "result" field from the first
                                                    // response again rather than using the adjusted
                                                    // getEvolokResult.
                                                    String getEvolokResultGoArticle = result.getAsJsonObject().get("result").getAsString();
                                                    if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.require_login))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                        showEvolokNotifierPopup(mContext, string_message);
                                                    }
                                                }
                                            } else {
                                                // Any non-200 reply ends up here. The popup is shown
                                                // once, with an empty message, only after a login
                                                // tap, and the flag is cleared so later resumes do
                                                // not repeat it.
                                                textToSpeechFlag = true;
                                                if (isEvolokLoginClicked) {
                                                    isUserSubscribedUser = "";
                                                    showEvolokPopup(pos, "");
                                                    isEvolokLoginClicked = false;
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }, SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""), SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""), SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));

                            } else {

                                // Unlike the notifier branch, a non-200 reply or a failed call
                                // here does nothing.
                                EvolokHandling.evolokGetNotifierPaywall((aBoolean1, response) -> {
                                    try {
                                        if (aBoolean1) {
                                            if (response.code() == 200) {
                                                JSONObject jObj = new JSONObject(response.body().string());
                                                String string_message = jObj.getString("content");
                                                if (!string_message.equalsIgnoreCase("")) {
                                                    String getEvolokResultPaywall = result.getAsJsonObject().get("result").getAsString();
                                                    if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.require_login))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                        showEvolokNotifierPopup(mContext, string_message);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }, getEvolokResult, SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                            }
                        }
                    }, mContext, list.get(pos).getStoryId(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getStitle(), list.get(pos).getSlink(), getString(R.string.content_type_article), "");
                } else {
                    // With no connection, the story id is stored so the access check can be made
                    // later.
                    Util.saveEvolokOfflineStoryId(list.get(pos).getStoryId());
                }

            }
        } catch (Exception e) {
        }

        // Analytics are sent only when this flag was set before the resume. It is cleared
        // afterwards, so a plain resume does not send the screen again.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                // A non-empty homeCategory overrides the gaSource mapping. If homeCategory,
                // gaSource or category is null, the exception is swallowed and nothing is sent.
                if (homeCategory.equalsIgnoreCase("")) {
                    // These labels must match the strings produced in getGASource.
                    if (gaSource.equalsIgnoreCase("Home") || gaSource.equalsIgnoreCase("Listing") || gaSource.equalsIgnoreCase("City") || gaSource.equalsIgnoreCase("Search") || gaSource.equalsIgnoreCase("Morning brief")) {
                        // The "morning brief" category is reported as "Daily Brief".
                        if (category.equalsIgnoreCase("morning brief")) {
                            Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, "Daily Brief", list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                        } else {
                            Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, category, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                        }
                    } else if (gaSource.equalsIgnoreCase("Related")) {
                        Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, gaSource, null, list.get(pos).getAuthorImage(), list.get(pos).getStoryId(), list, pos);
                    } else {
                        Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, gaSource, null, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                    }
                } else {
                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, homeCategory, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                }

            } catch (Exception e) {
            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        // For a known target, the preference is written back unchanged rather than cleared, and
        // this article screen closes.
        String followNavigation = SharedPrefManager.read("pref_follow_redirection", "");
        if (followNavigation.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (followNavigation.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (followNavigation.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (followNavigation.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
        setSavedCount("");
    }

    /**
     * This maps the caller tag in from to an analytics label. For example, from "story" with
     * source "home" gives "Home", and any other source gives "Listing". An unknown tag passes
     * source through unchanged. If from is null, gaSource keeps its previous value.
     */
    private void getGASource() {
        try {
            if (from.equalsIgnoreCase("last_read_items")) {
                gaSource = "Continue Reading";
            } else if (from.equalsIgnoreCase("story")) {
                if (source.equalsIgnoreCase("home")) {
                    gaSource = "Home";
                } else {
                    gaSource = "Listing";
                }
            } else if (from.equalsIgnoreCase("widget")) {
                gaSource = "Widget";
            } else if (from.equalsIgnoreCase("city")) {
                gaSource = "City";
            } else if (from.equalsIgnoreCase("author")) {
                gaSource = "Author Listing";
            } else if (from.equalsIgnoreCase("bookmark")) {
                gaSource = "Your saves";
            } else if (from.equalsIgnoreCase("related")) {
                gaSource = "Related";
            } else if (from.equalsIgnoreCase("search")) {
                gaSource = "Search";
            } else if (from.equalsIgnoreCase("video")) {
                gaSource = "Video";
            } else if (from.equalsIgnoreCase("Notification Center")) {
                gaSource = "Notification Center";
            } else if (from.equalsIgnoreCase("In Article")) {
                gaSource = "Webview";
            } else if (from.equalsIgnoreCase("Dynamic Article")) {
                gaSource = "Dynamic links";
            } else if (from.equalsIgnoreCase("morning brief")) {
                gaSource = "Morning brief";
            } else if (from.equalsIgnoreCase("notification")) {
                gaSource = "Notification";
            } else {
                gaSource = source;
            }

        } catch (Exception e) {
        }
    }

    /**
     * This overload shows the shared no-internet message.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    /**
     * This overload shows an arbitrary message for the long duration.
     */
    public void showCustomToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Fills the related-stories strip for pager page i. The rows are cached in the database under
     * category plus the trimmed story id. A network fetch runs only when that key has no rows and
     * a connection is available; otherwise the rows are drawn straight from the database.
     * fromCache true leaves the section's visibility unchanged.
     */
    void setRelatedItems(int i, final boolean fromCache) {
        try {
            // The same key string is rebuilt for every lookup, the fetch and the URL, so all of
            // them must trim the story id the same way.
            if (IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim()).size() <= 0) {
                if (new WaitForInternetCallback(SingleArticlePage.this).checkConnection()) {

                    try {
                        SharedPreferences settings = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);

                        // The request URL is the stored prefRelatedUrl, then the story id, then a
                        // slash, for example base + "12345/". The key passed alongside is the one
                        // the database lookups use.
                        JsonParser.parseRelated((isLoaded, arrayLst) -> {
                                if (isLoaded) {

        try {


            // The rows are read back from the database under the same key rather than taken from
            // the callback's list.
            final ArrayList<ItemModelStory> related_items = IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim());


            // Nothing to show, so the whole related section is hidden and no rows are built.
            if (related_items.isEmpty()) {
                relatedLayout.setVisibility(View.GONE);
                return;
            }


            LayoutInflater vi = LayoutInflater.from(mContext);
            // The array length and the loop bound both come from Util.relatedItemsLimit, so they
            // must stay in step or indexing will fail.
            LinearLayout[] vidIn = new LinearLayout[Util.relatedItemsLimit(related_items.size())];

            for (int j = 0; j < Util.relatedItemsLimit(related_items.size()); j++) {

                vidIn[j] = (LinearLayout) vi.inflate(R.layout.item_related_story, null);
                final ImageView iv = vidIn[j].findViewById(R.id.image);
                // The view id doubles as the index into related_items. The click handler turns
                // v.getId() back into the row to open, so changing this id breaks navigation.
                vidIn[j].setId(j);
                vidIn[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                        intent.putExtra("storyID", related_items.get(v.getId()).getStoryId());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });

                  /* Load Image  */

                try {
                    // A thumbnail pointing at default.png gets an empty model instead of that URL.
                    if (related_items.get(j).getSthumburl().contains("default.png")) {
                        Glide.with(mContext)
                                .load("")
                                .into(iv);
                    } else {
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Display display = null;
                        if (wm != null) {
                            display = wm.getDefaultDisplay();
                        }
                        // The screen width is sent as the w query parameter. On a 1080 px wide
                        // display the request becomes url + "?w=1080".
                        Point size1 = new Point();
                        display.getSize(size1);
                        // A non-blank big image is preferred over the small thumbnail.
                        if (!related_items.get(j).getBigImage().trim().equalsIgnoreCase("")) {
                            Glide.with(mContext)
                                    .load(related_items.get(j).getBigImage() + "?w=" + size1.x)
                                    .into(iv);
                        } else {
                            Glide.with(mContext)
                                    .load(related_items.get(j).getSthumburl() + "?w=" + size1.x)
                                    .into(iv);
                        }
                    }
                } catch (Exception e) {
                }
                /* Load Image Ends*/

                try {
                    TextView tvSponsored = vidIn[j].findViewById(R.id.tvSponsored);
                    // Any non-empty is_sponsored value is shown verbatim as the label; an empty
                    // value hides it. Each field sits in its own try block, so one failing field
                    // does not stop the rest of the row from being built.
                    if (!related_items.get(j).getIs_sponsored().equalsIgnoreCase("")) {
                        tvSponsored.setVisibility(View.VISIBLE);
                        tvSponsored.setText(related_items.get(j).getIs_sponsored());
                    } else {
                        tvSponsored.setVisibility(View.GONE);
                        tvSponsored.setText("");
                    }
                } catch (Exception ex) {
                }

                TextviewPTSerifBold tv = vidIn[j].findViewById(R.id.text);

                try {
                    if (related_items.get(j).getTitleSlug() != null) {
                        Spanned html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
                        // Both flags are null-checked before equalsIgnoreCase. Premium with
                        // paywall "no" appends the premium_lock image and premium with paywall
                        // "yes" appends premium. HtmlResImageGetter resolves these src names from
                        // app resources; any other flag combination leaves the title as it is.
                        if(related_items.get(j).getIsPremium()!=null&&related_items.get(j).getIsPaywall()!=null) {
                            if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("no")) {
                                html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                            }
                            if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("yes")) {
                                html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                            }
                        }
                        tv.setText(html);
                    }
                } catch (Exception ex) {
                }
                // Colours follow the nightmode preference at build time: a dark row with white
                // text, or the reverse. Rows already added do not change if the preference changes
                // later.
                if (SharedPrefManager.read("nightmode", false)) {
                    vidIn[j].setBackgroundColor(Color.parseColor("#222222"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    vidIn[j].setBackgroundColor(Color.parseColor("#ffffff"));
                    tv.setTextColor(Color.parseColor("#222222"));
                }
                // The holder is found by its per-page tag inside the pager, so rows land on page i
                // rather than on whichever page the field last referred to.
                imgViewHolder = pager.findViewWithTag("imgViewHolder" + i);
                imgViewHolder.addView(vidIn[j]);


            }
            // A cache-driven call keeps the current visibility; only a fresh load reveals this
            // page's related section.
            if(!fromCache) {
                pager.findViewWithTag("relatedLayout" + i).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }

                                }
                        }, category + list.get(i).getStoryId().trim(), settings.getString("prefRelatedUrl", "") + "" + list.get(i).getStoryId().trim()+ "/");

                    } catch (Exception e) {
                        // A failure while starting the fetch hides the spinner so it does not stay
                        // on screen.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else if (IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim()).size() > 0) {


                try {


                    final ArrayList<ItemModelStory> related_items = IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim());


                    if (related_items.isEmpty()) {
                        relatedLayout.setVisibility(View.GONE);
                        return;
                    }


                    LayoutInflater vi = LayoutInflater.from(mContext);
                    LinearLayout[] vidIn = new LinearLayout[Util.relatedItemsLimit(Util.relatedItemsLimit(related_items.size()))];

                    for (int j = 0; j < Util.relatedItemsLimit(related_items.size()); j++) {

                        vidIn[j] = (LinearLayout) vi.inflate(R.layout.item_related_story, null);
                        final ImageView iv = vidIn[j].findViewById(R.id.image);
                        vidIn[j].setId(j);
                        vidIn[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                                intent.putExtra("storyID", related_items.get(v.getId()).getStoryId());
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                        });

                  /* Load Image  */

                        try {
                            if (related_items.get(j).getSthumburl().contains("default.png")) {
                                Glide.with(mContext)
                                        .load("")
                                        .into(iv);
                            } else {
                                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                Display display = null;
                                if (wm != null) {
                                    display = wm.getDefaultDisplay();
                                }
                                Point size1 = new Point();
                                // Without a display the point stays at 0,0, so the request ends in
                                // "?w=0".
                                if (display != null) {
                                    display.getSize(size1);
                                }
                                if (!related_items.get(j).getBigImage().trim().equalsIgnoreCase("")) {
                                    Glide.with(mContext)
                                            .load(related_items.get(j).getBigImage() + "?w=" + size1.x)
                                            .into(iv);
                                } else {
                                    Glide.with(mContext)
                                            .load(related_items.get(j).getSthumburl() + "?w=" + size1.x)
                                            .into(iv);
                                }
                            }
                        } catch (Exception e) {
                        }
                /* Load Image Ends*/

                        try {
                            TextView tvSponsored = vidIn[j].findViewById(R.id.tvSponsored);
                            if (!related_items.get(j).getIs_sponsored().equalsIgnoreCase("")) {
                                tvSponsored.setVisibility(View.VISIBLE);
                                tvSponsored.setText(related_items.get(j).getIs_sponsored());
                            } else {
                                tvSponsored.setVisibility(View.GONE);
                                tvSponsored.setText("");
                            }
                        } catch (Exception ex) {
                        }

                        TextviewPTSerifBold tv = vidIn[j].findViewById(R.id.text);

                        try {
                            if (related_items.get(j).getTitleSlug() != null) {
                                Spanned html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
                                if(related_items.get(j).getIsPremium()!=null&&related_items.get(j).getIsPaywall()!=null) {
                                    if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("no")) {
                                        html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                                    }
                                    if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("yes")) {
                                        html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                                    }
                                }
                                tv.setText(html);
                            }
                        } catch (Exception ex) {
                        }
                        if (SharedPrefManager.read("nightmode", false)) {
                            vidIn[j].setBackgroundColor(Color.parseColor("#222222"));
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            vidIn[j].setBackgroundColor(Color.parseColor("#ffffff"));
                            tv.setTextColor(Color.parseColor("#222222"));
                        }
                        // This branch adds to the imgViewHolder field as it currently stands
                        // rather than looking the holder up by page tag.
                        imgViewHolder.addView(vidIn[j]);


                    }
                    // This branch shows relatedLayout, the field, rather than the section found by
                    // tag "relatedLayout" + i.
                    if(!fromCache) {
                        relatedLayout.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        } catch (Exception e) {
        }
    }

    private void getJsonData(final String urlpath, String name) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parseN((status, response) -> {
                progressBar.setVisibility(View.GONE);
                // A failed parse or a null response leaves this screen for the home page.
                if (status && response != null) {
                    try {
                        // The stored row for this urlpath is read and then deleted, so each
                        // notification entry is consumed by one load only.
                        list = IEApplication.db.retriveSingleNotification(urlpath);
                        // An empty or null result does nothing more: the progress bar is already
                        // hidden and the user stays on this screen instead of going home.
                        if (list != null && !list.isEmpty()) {
                            IEApplication.db.deleteRowNotification(urlpath);
                            // Every view map is recreated empty before the adapter is built, so
                            // each load starts with no cached views.
                            map = new HashMap<>();
                            map2 = new HashMap<>();
                            map3 = new HashMap<>();
                            topWebviewMap = new HashMap<>();
                            instaStory = new HashMap<>();
                            instaText = new HashMap<>();
                            mapScroll = new HashMap<>();
                            titleMap = new HashMap<>();
                            imageViewMap = new HashMap<>();
                            adapter = new ArticleAdapter(mContext, list, pager, pos, urlpath);
                            pager.setAdapter(adapter);
                            pager.setCurrentItem(pos);
                            // Keeps one page on each side of the current one attached.
                            pager.setOffscreenPageLimit(1);
                            currentPos = pos;
                            try {
                                EvolokHandling.evolokCall((status1, response1) -> {
                                    if (status1) {
                                        String evolokStatus = response1.getAsJsonObject().get("result").getAsString();
                                        // Only the local evolokStatus is remapped here. The popup
                                        // branches below read the raw "result" again from
                                        // response1, so they never see the combined
                                        // login-with-entitlement value; only the paywall notifier
                                        // call receives it.
                                        if (evolokStatus.equalsIgnoreCase(getString(R.string.require_login)) && response1.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
                                            evolokStatus = getString(R.string.require_login_with_entitlement);
                                        }
                                        if (evolokStatus.equalsIgnoreCase(getString(R.string.allow_access))) {
                                            EvolokHandling.evolokGetNotifier((status2, response2) -> {
                                                try {
                                                    if (status2 && response2.code() == 200) {
                                                        JSONObject jsonObject = new JSONObject((response2.body().string()));
                                                        String content = jsonObject.getString("content");
                                                        // Empty content shows nothing. The three restricted
                                                        // results share one popup, and allow_access gets the
                                                        // notifier popup instead.
                                                        if (!content.equalsIgnoreCase("")) {
                                                            String status3 = response1.getAsJsonObject().get("result").getAsString();
                                                            if (status3.equalsIgnoreCase(getString(R.string.require_login))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status3.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status3.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status3.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                                showEvolokNotifierPopup(mContext, content);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }, SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""), SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""), SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                        } else {
                                            EvolokHandling.evolokGetNotifierPaywall((status4, response4) -> {
                                                try {
                                                    if (status4 && response4.code() == 200) {
                                                        JSONObject jsonObject = new JSONObject((response4.body().string()));
                                                        String content = jsonObject.getString("content");
                                                        if (!content.equalsIgnoreCase("")) {
                                                            String status5 = response1.getAsJsonObject().get("result").getAsString();
                                                            if (status5.equalsIgnoreCase(getString(R.string.require_login))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status5.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status5.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status5.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                                showEvolokNotifierPopup(mContext, content);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }, evolokStatus, SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                        }
                                    }
                                }, mContext, (list.get(pos).getStoryId()), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(),
                                        (list.get(pos).getArticleSection()), (list.get(pos).getArticleCategory()), (list.get(pos).getStitle()),
                                        (list.get(pos).getSlink()), getString(R.string.content_type_article), "");
                            } catch (Exception e) {
                            }

                            // urlpath is matched case-insensitively. Only these three values set
                            // the categories and send ARTICLE_CLICKED; any other value leaves both
                            // categories unchanged.
                            try {
                                if (urlpath.equalsIgnoreCase("morning brief")) {
                                    cleverTapCategory = list.get(pos).getScategory();
                                    relatedMainCategory = list.get(pos).getScategory();
                                    try {
                                        MoEngageTab.setMoEngageTapArticleClicked(mContext, "ARTICLE_CLICKED",
                                                (list.get(pos).getStoryId()), list.get(pos).getdDate(), (list.get(pos).getStitle()),
                                                (list.get(pos).getScategory()), (list.get(pos).getSauthor()), (list.get(pos).getSlink()), "NA", "Na",
                                                "NO", "NA", "Morning Brief", "NO", "NA",
                                                list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());

                                    } catch (Exception e) {

                                    }
                                } else if (urlpath.equalsIgnoreCase("In Article")) {
                                    cleverTapCategory = list.get(pos).getScategory();
                                    relatedMainCategory = list.get(pos).getScategory();
                                    try {
                                        MoEngageTab.setMoEngageTapArticleClicked(mContext, "ARTICLE_CLICKED",
                                                (list.get(pos).getStoryId()), list.get(pos).getdDate(), (list.get(pos).getStitle()),
                                                (list.get(pos).getScategory()), (list.get(pos).getSauthor()), (list.get(pos).getSlink()), "NA", "Na",
                                                "NO", "NA", "Webview article", "NO", "NA",
                                                list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());

                                    } catch (Exception e) {

                                    }
                                } else if (urlpath.equalsIgnoreCase("Dynamic Article")) {
                                    cleverTapCategory = list.get(pos).getScategory();
                                    relatedMainCategory = list.get(pos).getScategory();
                                    try {
                                        MoEngageTab.setMoEngageTapArticleClicked(mContext, "ARTICLE_CLICKED",
                                                (list.get(pos).getStoryId()), list.get(pos).getdDate(), (list.get(pos).getStitle()),
                                                (list.get(pos).getScategory()), (list.get(pos).getSauthor()), (list.get(pos).getSlink()), "NA", "Na",
                                                "NO", "NA", "Deeplink article", "NO", "NA",
                                                list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());
                                    } catch (Exception e) {

                                    }
                                }

                                // The sguid is trimmed and compared case-insensitively. Only
                                // "live1" or "live2" shows the live blog bar.
                                if (list.get(pos).getSguid() != null && (list.get(pos).getSguid().trim().equalsIgnoreCase("live1") || list.get(pos).getSguid().trim().equalsIgnoreCase("live2"))) {
                                    liveBlog.setVisibility(View.VISIBLE);
                                } else {
                                    liveBlog.setVisibility(View.GONE);
                                }
                                // Morning brief reports keyGASource with the fixed screen "Daily
                                // Brief". Every other source reports `from` with no GA source key.
                                if (urlpath.equalsIgnoreCase("morning brief")) {
                                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, "Daily Brief", list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                                } else {
                                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, null, from, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                                }
                                // Only an isPremium value of "yes", in any case, counts as
                                // premium. A null value skips both events.
                                if (list.get(pos).getIsPremium() != null && list.get(pos).getIsPremium().equalsIgnoreCase("yes")) {
                                    Util.getInstance().firebasePremiumContent(mContext, keyGASource, "Story Clicked");
                                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Clicked", keyGASource);
                                }
                            } catch (Exception e) {

                            }

                            // The lookup key is the title with every apostrophe turned into a
                            // space. A nonzero count marks the story as bookmarked. A null title
                            // throws here, outside the inner try blocks, so it ends in the catch
                            // that sends the user home.
                            if (IEApplication.db.isAvailable(list.get(pos).getStitle().replaceAll("'", " ")) != 0) {
                                bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                bookmark.setBackgroundResource(R.drawable.article_bookmark);
                            }

                            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageSelected(int index) {
                                    // Only pos follows the swipe; currentPos keeps the page shown
                                    // at load time.
                                    pos = index;

                                    // Speech started for the previous page is stopped and the
                                    // voice icon reset, so it does not keep reading after a swipe.
                                    if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) {
                                        MyTell.mTts.stop();
                                        voice.setBackgroundResource(R.drawable.voice_off);
                                    }
                                }

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        HomeActivityCall(mContext);
                    }
                } else {
                    HomeActivityCall(mContext);
                }
            }, urlpath, name);

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void HomeActivityCall(Context context) {
        try {
            startActivity(new Intent(context, HomePageActivity.class));
            finish();
            // Passing 0, 0 replaces the home screen with no transition animation.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Opened from a notification or the read source, leaving also empties the app
                // cache directory and stops any speech.
                if (from.equalsIgnoreCase("notification") || from.equalsIgnoreCase("read")) {
                    try {
                        trimCache(mContext);
                        if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) {
                            MyTell.mTts.stop();
                        }
                    } catch (Exception e) {

                    }
                } else if (from.equalsIgnoreCase("Dynamic Article")) {
                }

                // Cleared on every back press, whatever the source.
                SharedPrefManager.write("pref_follow_redirection", "");

                finish();
                overridePendingTransition(R.anim.enter_from_right,
                        R.anim.exit_to_left);
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Only runs when the cache directory exists and is a directory.
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Capitalizes each space-separated word and lowercases the rest, for example "hELLO wORLD"
     * becomes "Hello World". Null returns null and an empty string returns "".
     */
    public String setTitleCase(String str) {
        String res = null;
        if (str != null) {
            String[] splited = str.split(" ");
            StringBuilder builder = new StringBuilder();
            if (splited[0].length() > 0) {
                builder.append(Character.toUpperCase(splited[0].charAt(0))
                        + splited[0].subSequence(1, splited[0].length()).toString().toLowerCase());
                for (int i = 1; i < splited.length; i++) {
                    // The separator is appended even for an empty word, so runs of spaces keep
                    // their width. Trailing spaces are dropped by split.
                    builder.append(" ");
                    // consecutive spaces leave empty words behind
                    if (splited[i].length() > 0) {
                        builder.append(Character.toUpperCase(splited[i].charAt(0))
                                + splited[i].subSequence(1, splited[i].length()).toString().toLowerCase());
                    }
                }
            }
            res = builder.toString();
        }
        return res;
    }

    /**
     * Fills the story strip only when PREF_VISUAL_STORY_ENABLE in "pref_parsing" is "YES". A
     * missing key defaults to "NO" and hides the whole strip. Any exception leaves the strip as it
     * was.
     */
    private void setStoryData() {
        try {
            SharedPreferences pref_parsing = mContext.getSharedPreferences(
                    "pref_parsing", 0);
            String enableExpressStories = pref_parsing.getString("PREF_VISUAL_STORY_ENABLE", "NO");
            if (enableExpressStories.equalsIgnoreCase("YES")) {
                List<Post> stories = IEApplication.db.getExpressStream();
                storyList = new ArrayList<>();
                // storyList is a separate copy that the watch-all tile opens from.
                storyList.addAll(stories);
                boolean anyUnread = anyStoryUnread(stories);
                llStory.removeAllViews();
                int count = stories.size();
                // At most six tiles are drawn. With ten stored posts, six tiles plus the watch-all
                // tile appear, but each tile still opens the full list of ten.
                if (stories.size() > 6) {
                    count = 6;
                }

                for (int i = 0; i < count; i++) {
                    Post post = stories.get(i);
                    List<Medium> mediums = post.getMedia();
                    // Image media are preloaded into Glide's memory and disk caches so the story
                    // viewer can show them without waiting. Video media are not preloaded.
                    for (Medium medium : mediums) {
                        if (medium.getType().equalsIgnoreCase("image")) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(medium.getUrl())
                                    .fitCenter()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .preload();
                        } else if (medium.getType().equalsIgnoreCase("video")) {

                        }
                    }

                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_story, null);
                    View viewNew = new View(mContext);
                    // A 40-pixel-wide spacer follows each tile; the size is in pixels, not dp.
                    viewNew.setLayoutParams(new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT));
                    CircleImageView ivProfileImg = view.findViewById(R.id.ivProfileImage);
                    ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);
                    ImageView ivStoryType = view.findViewById(R.id.ivStoryType);
                    // Viewed posts are dimmed to 60% opacity and their background and type icon
                    // are put in the selected state.
                    if (post.isViewed()) {
                        ivProfileImg.setAlpha(0.6F);
                        ivStoryBg.setSelected(true);
                        ivStoryType.setSelected(true);
                    } else {
                        ivProfileImg.setAlpha(1.0F);
                        ivStoryBg.setSelected(false);
                        ivStoryType.setSelected(false);
                    }
                    if (post.getType().equalsIgnoreCase("video")) {
                        ivStoryType.setImageResource(R.drawable.videocam);
                    } else {
                        ivStoryType.setImageResource(R.drawable.photostack);
                    }
                    Glide.with(mContext)
                            .load(post.getThumbnail())
                            .placeholder(R.drawable.streamplaceholder)
                            .centerCrop()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivProfileImg);
                    // The index is copied into a final local so each click listener opens the
                    // viewer at its own tile.
                    final int position = i;

                    ivProfileImg.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, StoryActivity.class);
                        // The whole stories list is passed, not just the shown tiles, and the
                        // result comes back under request code 1001.
                        intent.putExtra("feeds", (Serializable) stories);
                        intent.putExtra("duration", 8000);
                        intent.putExtra("position", position);
                        intent.putExtra("source", "Article page");
                        startActivityForResult(intent, 1001);
                    });
                    llStory.addView(view);
                    llStory.addView(viewNew);

                }
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_story_watchall, null);
                View viewNew = new View(mContext);
                viewNew.setLayoutParams(new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT));
                ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);
                // Watch-all always starts the viewer at the first story, and only when the strip
                // has children.
                ivStoryBg.setOnClickListener(v -> {
                    try {
                        if (llStory.getChildCount() > 0) {
                            Intent intent = new Intent(mContext, StoryActivity.class);
                            intent.putExtra("feeds", (Serializable) storyList);
                            intent.putExtra("duration", 8000);
                            intent.putExtra("position", 0);
                            intent.putExtra("source", "Article page");
                            startActivityForResult(intent, 1001);
                        }
                    } catch (Exception e) {

                    }
                });
                // With no stories, the watch-all tile is not added, but the root layout below is
                // still made visible.
                if (count > 0) {
                    llStory.addView(view);
                    llStory.addView(viewNew);
                }
                // anyUnread is true when some story is still unviewed, so tvAllViewed shows only
                // when every post has been viewed or there are no posts.
                if (!anyUnread) {
                    tvAllViewed.setVisibility(View.VISIBLE);
                } else {
                    tvAllViewed.setVisibility(View.GONE);
                }
                llStoryRootLayout.setVisibility(View.VISIBLE);
            } else {
                llStoryRootLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    // Returns true when at least one story has not been viewed yet
    private boolean anyStoryUnread(List<Post> stories) {
        boolean anyUnread = false;
        for (Post post : stories) {
            if (!post.isViewed()) {
                anyUnread = true;
                break;
            }
        }
        return anyUnread;
    }

    /**
     * Rebuilds the story bubble row at pos from the stored stream. It adds up to 6 bubbles and a
     * watch-all item, then shows or hides the unread text. Any exception leaves the row as far as
     * it got.
     */
    private void setStoryDataOnComplete() {
        try {

            // The stored list is copied into the field. The watch-all listener reads the copy,
            // while the bubble listeners read this local list.
            List<Post> storyLists = IEApplication.db.getExpressStream();
            storyList = new ArrayList<>();
            storyList.addAll(storyLists);

            boolean hasUnreadStories = anyStoryUnread(storyLists);

            try {
                if (llStory != null && instaStory != null) {
                    // This method runs again on every activity result, so the row is emptied
                    // first; without this, each return from the story viewer would append another
                    // set of bubbles.
                    instaStory.get(pos).removeAllViews();
                }
            } catch (Exception e) {
            }

            // At most 6 bubbles are drawn. With 10 stored posts, 6 bubbles appear, but each bubble
            // still hands the full 10-post list to the viewer.
            int size = (storyLists.size() > 6) ? 6 : storyLists.size();

            for (int i = 0; i < size; i++) {


                Post macroClaims = storyLists.get(i);


                // Preload the story images so the story viewer opens quickly
                for (Medium med : macroClaims.getMedia()) {
                    if (med.getType().equalsIgnoreCase("image")) {

                        // Only image media are preloaded into Glide's disk cache, so the viewer
                        // can show them without waiting. Video media are not fetched here.
                        Glide.with(mContext).asBitmap().load(med.getUrl()).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    } else {


                        if (med.getType().equalsIgnoreCase("video")) {
                        }
                    }
                }

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_story, null);
                View viewMargin = new View(mContext);

                // A 20-pixel spacer follows each bubble. LayoutParams sizes are in pixels, not dp.
                viewMargin.setLayoutParams(new LinearLayout.LayoutParams(20, LinearLayout.LayoutParams.WRAP_CONTENT));

                CircleImageView civIvProfileImage = (CircleImageView) view.findViewById(R.id.ivProfileImage);
                ImageView ivStoryBg = (ImageView) view.findViewById(R.id.ivStoryBg);
                ImageView ivStoryType = (ImageView) view.findViewById(R.id.ivStoryType);
                // Viewed stories are dimmed to 0.6 alpha. The selected state lets the background
                // and type icons switch drawables.
                if (macroClaims.isViewed()) {
                    civIvProfileImage.setAlpha((float) 0.6);
                    ivStoryBg.setSelected(true);
                    ivStoryType.setSelected(true);
                } else {
                    civIvProfileImage.setAlpha((float) 1);
                    ivStoryBg.setSelected(false);
                    ivStoryType.setSelected(false);
                }
                if (macroClaims.getType().equalsIgnoreCase("video")) {
                    ivStoryType.setImageResource(R.drawable.videocam);
                } else {
                    ivStoryType.setImageResource(R.drawable.photostack);
                }
                RequestOptions myOptions = new RequestOptions()
                        .placeholder(R.drawable.streamplaceholder)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(mContext)
                        .load(macroClaims.getThumbnail())
                        .apply(myOptions)
                        .into(civIvProfileImage);
                // This captures a final copy of i for the click listener.
                final int index = i;
                civIvProfileImage.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, StoryActivity.class);
                    // The full local list is passed, not a capped one. Bubble i is post i of that
                    // same list, so "position" opens the viewer on the tapped story.
                    intent.putExtra("feeds", (Serializable) storyLists);
                    intent.putExtra("duration", 8000);
                    intent.putExtra("position", index);
                    intent.putExtra("source", "Article page");
                    // Request code 1001 comes back through onActivityResult, which refreshes the
                    // viewed state of the bubbles.
                    startActivityForResult(intent, 1001);
                });

                try {
                    if (llStory != null && instaStory != null) {
                        LinearLayout linearLayout = instaStory.get(pos);
                        linearLayout.addView(view);
                        linearLayout.addView(viewMargin);
                    }
                } catch (Exception e) {
                }


            }

            View viewAll = LayoutInflater.from(mContext).inflate(R.layout.item_story_watchall, null);
            View viewMargin = new View(mContext);
            // The watch-all item gets a wider 40-pixel trailing spacer.
            viewMargin.setLayoutParams(new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT));

            ImageView ivStoryBg = (ImageView) viewAll.findViewById(R.id.ivStoryBg);
            ivStoryBg.setOnClickListener(view1 -> {
                try {
                    // The viewer opens only when llStory has children. The bubbles are added to
                    // the row in instaStory at pos, not to llStory.
                    if (llStory.getChildCount() > 0) {
                        Intent intent = new Intent(mContext, StoryActivity.class);
                        // This uses the storyList field copy and always starts at position 0,
                        // unlike the per-bubble listener.
                        intent.putExtra("feeds", (Serializable) storyList);
                        intent.putExtra("duration", 8000);
                        intent.putExtra("position", 0);
                        intent.putExtra("source", "Article page");
                        startActivityForResult(intent, 1001);
                    }
                } catch (Exception e) {
                }
            });

            try {
                if (llStory != null && instaStory != null) {
                    LinearLayout linearLayout = instaStory.get(pos);
                    linearLayout.addView(viewAll);
                    linearLayout.addView(viewMargin);
                }
            } catch (Exception e) {
            }
            // hasUnreadStories is true while some stored story is not viewed. The text row at pos
            // shows only once every story is viewed. tvAllViewed only gates whether it is touched.
            if (!hasUnreadStories) {
                if (tvAllViewed != null && instaText != null) {
                    instaText.get(pos).setVisibility(View.VISIBLE);
                }
            } else {
                if (tvAllViewed != null && instaText != null) {
                    instaText.get(pos).setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
        }
    }

    /**
     * Binds ad units to the ad views of the current pager page, using the category and slink of
     * list entry pos.
     */
    private void loadAds() {

        try {
            // Page views are tagged with the pager's current item index, so these lookups return
            // only the visible page's views or null.
            adViewTopSticky = pager.findViewWithTag("adViewTopSticky" + pager.getCurrentItem());
            adViewFirstMediumRectangle = pager.findViewWithTag("adViewFirstMediumRectangle" + pager.getCurrentItem());
            adViewSecondMediumRectangle = pager.findViewWithTag("adViewSecondMediumRectangle" + pager.getCurrentItem());
            String slink = "";

            slink = list.get(pos).getSlink();
            if (slink.equalsIgnoreCase("")) {
                slink = list.get(pos).getSlink();
            }
            // This local String has the same name as the field. The ad code is the local, and
            // this.adViewTopSticky is the view.
            String adViewTopSticky = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 0);
            // A null, empty or "off" ad code leaves that slot untouched.
            if (adViewTopSticky != null && !adViewTopSticky.equals("") && !adViewTopSticky.equals("off")) {
                AdSize adSize = AdSize.BANNER;
                if (this.adViewTopSticky != null) {
                    this.adViewTopSticky.setAdUnitIdAndSize(adViewTopSticky, adSize, slink);
                }
            }
            // Subscribers see no further ads
            if (!SharedPrefManager.read("isDigitalActive", false) && !SharedPrefManager.read("isComboActive", false) && !SharedPrefManager.read("isEpaperActive", false)) {

                String adViewFirstMediumRectangle = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 1);
                if (adViewFirstMediumRectangle != null && !adViewFirstMediumRectangle.equals("") && !adViewFirstMediumRectangle.equals("off")) {
                    AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                    if (this.adViewFirstMediumRectangle != null) {
                        this.adViewFirstMediumRectangle.setAdUnitIdAndSize(adViewFirstMediumRectangle, adSize, slink);
                    }
                }
                String adViewSecondMediumRectangle = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 2);
                if (adViewSecondMediumRectangle != null && !adViewSecondMediumRectangle.equals("") && !adViewSecondMediumRectangle.equals("off")) {
                    AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                    if (this.adViewSecondMediumRectangle != null) {
                        this.adViewSecondMediumRectangle.setAdUnitIdAndSize(adViewSecondMediumRectangle, adSize, slink);
                    }
                }
                String adViewBottomSticky = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 3);
                if (adViewBottomSticky != null && !adViewBottomSticky.equals("") && !adViewBottomSticky.equals("off")) {
                    AdSize adSize = AdSize.BANNER;
                    if (this.adViewBottomSticky != null) {
                        this.adViewBottomSticky.setAdUnitIdAndSize(adViewBottomSticky, adSize, slink);
                    }
                }

            } else {
                adViewBottomSticky.setVisibility(View.GONE);
                adViewFirstMediumRectangle.setVisibility(View.GONE);
                adViewSecondMediumRectangle.setVisibility(View.GONE);
            }


        } catch (Exception e) {
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // The client is connected only when one exists.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before the switch and for every request code, including the sign-in codes 1003
        // and 1004, so the story row is redrawn after any returning activity.
        setStoryDataOnComplete();
        switch (requestCode) {
            // Google sign-in
            case 1003:
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
                // The client reconnects unless a connection is already in progress.
                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                if (data != null) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        handleSignInResult(result);
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;
            // Facebook sign-in
            case 1004:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String email = data.getStringExtra("email");
                        String id_fb = data.getStringExtra("id");
                        String tokenFB = data.getStringExtra("token");

                        socialRegister(email, id_fb, tokenFB, "f", "Logged in via Facebook");
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }
            // Case 1004 falls through to here, which only breaks.
            default:
                break;
        }

    }

    /**
     * Only a successful Google result leads to registration. A failed one is dropped silently.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            String id_gmail = "";
            try {
                // Each account field falls back to "" if reading it throws. Registration then
                // proceeds with the remaining values.
                id_gmail = acct.getId();
            } catch (Exception e) {
            }
            String name = "";
            try {
                // The email is what is passed as the first argument to socialRegister.
                name = acct.getEmail();
            } catch (Exception e) {
            }
            String tokenGmail = "";
            try {
                tokenGmail = acct.getIdToken();
            } catch (Exception e) {
            }
            socialRegister(name, id_gmail, tokenGmail, "g", "Logged in via Google");
        }
    }

    /**
     * Validates the input as an email or a 10-digit mobile number and requests an OTP for
     * registration. Empty or invalid input only shows a toast.
     */
    private void continueLogin(String username) {

        try {
            actionOTP = "register";

            if (username.equalsIgnoreCase("")) {

                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();

            } else if (Util.isValidMail(username)) {

                loginWithOTP(username, "email");
            } else if (username.matches("[0-9]+") && username.length() == 10 && Util.isValidMobile(username)) {
                loginWithOTP(username, "mobile");

            } else {
                Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Requests an OTP for user. On success the current page moves to its OTP step. On 409 it moves
     * to sign-in. Anything else shows an error.
     */
    private void loginWithOTP(final String user, final String loggedInVia) {
        Util.hideKeyboard(SingleArticlePage.this);
        progressBar.setVisibility(View.VISIBLE);

        try {

            EpaperApiInterface apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);

            // Retrofit delivers this callback on the main thread, so the views can be changed
            // directly. The progress bar is hidden on both success and failure.
            apiService.generateOtp(user, actionOTP).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);

                    try {
                        if (response.isSuccessful()) {
                            if (loggedInVia.equalsIgnoreCase("email")) {
                                Toast.makeText(mContext, "OTP sent to your email.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                            }

                            RelativeLayout premiumSignUpLayout = (RelativeLayout) pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                            RelativeLayout premiumSignInLayout = (RelativeLayout) pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                            RelativeLayout premiumOTPLayout = (RelativeLayout) pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                            RelativeLayout premiumThankYouLayout = (RelativeLayout) pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                            RelativeLayout premiumForgotLayout = (RelativeLayout) pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());
                            EditText etOTPLabel = (EditText) pager.findViewWithTag("enter_emailOTP" + pager.getCurrentItem());
                            // The OTP step is shown with the user's email or mobile already filled
                            // in.
                            etOTPLabel.setText(user);

                            // Exactly one of the five premium layouts is left visible: the OTP
                            // step.
                            premiumSignInLayout.setVisibility(View.GONE);
                            premiumSignUpLayout.setVisibility(View.GONE);
                            premiumOTPLayout.setVisibility(View.VISIBLE);
                            premiumThankYouLayout.setVisibility(View.GONE);
                            premiumForgotLayout.setVisibility(View.GONE);
                            // actionOTP chooses which title and link text the OTP step shows.
                            // continueLogin sets it to "register" before calling this.
                            if (actionOTP.equalsIgnoreCase("register")) {
                                TextView tvSignUpOthersTitle = (TextView) pager.findViewWithTag("tv3OTP" + pager.getCurrentItem());
                                tvSignUpOthersTitle.setText(SharedPrefManager.read("PREMIUM_OTP_ISSUE", ""));
                                TextView tvSignUpOthers = (TextView) pager.findViewWithTag("tvSignUpOthers" + pager.getCurrentItem());
                                tvSignUpOthers.setText("Sign up with other channels");
                            } else {
                                TextView tvSignUpOthersTitle = (TextView) pager.findViewWithTag("tv3OTP" + pager.getCurrentItem());
                                tvSignUpOthersTitle.setText(SharedPrefManager.read("PREMIUM_HAVE_CREDENTIALS", ""));
                                TextView tvSignUpOthers = (TextView) pager.findViewWithTag("tvSignUpOthers" + pager.getCurrentItem());
                                tvSignUpOthers.setText("Sign in");
                            }
                        } else {
                            // 409: the user is already registered, switch to sign-in
                            if (response.code() == 409) {

                                RelativeLayout premiumSignUpLayout = (RelativeLayout) pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                                RelativeLayout premiumSignInLayout = (RelativeLayout) pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                                RelativeLayout premiumOTPLayout = (RelativeLayout) pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                                RelativeLayout premiumThankYouLayout = (RelativeLayout) pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                                RelativeLayout premiumForgotLayout = (RelativeLayout) pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());

                                premiumSignInLayout.setVisibility(View.VISIBLE);
                                premiumSignUpLayout.setVisibility(View.GONE);
                                premiumOTPLayout.setVisibility(View.GONE);
                                premiumThankYouLayout.setVisibility(View.GONE);
                                premiumForgotLayout.setVisibility(View.GONE);
                                EditText etSignInLabel = (EditText) pager.findViewWithTag("enter_emailSignIn" + pager.getCurrentItem());
                                etSignInLabel.setText(user);

                                TextView tvPremiumAlreadyUserTitle = (TextView) pager.findViewWithTag("tv1SignIn" + pager.getCurrentItem());
                                TextView tvPremiumAlreadyUserDesc = (TextView) pager.findViewWithTag("tv2SignIn" + pager.getCurrentItem());
                                tvPremiumAlreadyUserTitle.setText(SharedPrefManager.read("PREMIUM_ALREADY_USER_TITLE", ""));
                                tvPremiumAlreadyUserDesc.setText(SharedPrefManager.read("PREMIUM_ALREADY_USER_DESC", ""));
                                Util.hideKeyboard(SingleArticlePage.this);

                            } else if (response.errorBody() != null) {
                                try {
                                    // An OkHttp error body can be read only once. If it is not a
                                    // JSON object, the generic wrong-username message is shown
                                    // instead.
                                    JSONObject obj = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, obj);
                                } catch (Exception e) {
                                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                                }
                            } else {
                                Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                            }

                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Registers a social account of the given type ("f" or "g") for this device, then always
     * continues to login.
     */
    private void socialRegister(final String email, final String id_fb, final String tokenFB, final String type, final String loggedInVia) {
        progressBar.setVisibility(View.VISIBLE);

        try {

            EpaperApiInterface apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);

            // The JSON string is fixed source metadata sent with every social registration.
            apiService.socialRegister(type, Util.getDeviceId(mContext), email, "", "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", id_fb, tokenFB).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    try {
                        progressBar.setVisibility(View.GONE);

                        // A failed registration usually means the account exists, so log in either way
                        if (response.isSuccessful()) {
                            // login runs whether or not registration succeeded. The last argument
                            // tells it which one happened.
                            login(email, id_fb, tokenFB, type, loggedInVia, true);
                        } else {
                            login(email, id_fb, tokenFB, type, loggedInVia, false);
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));

                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });

        } catch (Exception e) {
        }
    }



    private void login(String email, String socialId, String accessToken, String provider, String loggedInVia, boolean isSignedUp) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class).loginSocial(
                    Util.getDeviceId(mContext), email, "", "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", provider, socialId, accessToken
            );
            call.enqueue(new Callback<JsonElement>() {

                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    final JsonElement d = response.body();
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (!response.isSuccessful()) {
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject error = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, error);
                                } catch (Exception e) {
                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                            return; //an error occurred
                        }
                        Util.saveUserDetails(mContext, d, email, loggedInVia);

                        RelativeLayout parentSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        RelativeLayout parentSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        RelativeLayout parentOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        RelativeLayout parentThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        RelativeLayout parentForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());

                        parentSignInLayout.setVisibility(View.GONE);
                        parentSignUpLayout.setVisibility(View.GONE);
                        parentOTPLayout.setVisibility(View.GONE);
                        parentThankYouLayout.setVisibility(View.VISIBLE);
                        parentForgotLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                        return;
                    }
                    try {
                        if (isSignedUp) {
                            //Singup_Thank_You_Header_1
                            TextView signupThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                            TextView signupThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                            signupThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_TITLE", getString(R.string.thank_you_header)));
                            signupThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_DESC", getString(R.string.thank_you_subheader)));
                            if (loggedInVia.equalsIgnoreCase("Logged in via Facebook")) {
                                Util.getInstance().firebasePremiumContent(mContext, "FB", "Sign Up Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign Up Success", "FB");
                            } else {
                                Util.getInstance().firebasePremiumContent(mContext, "Google", "Sign Up Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign Up Success", "Google");
                            }
                        } else {
                            //Singup_Thank_You_Header_2
                            TextView signinThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                            TextView signinThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                            signinThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_TITLE", getString(R.string.thank_you_header)));
                            signinThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_DESC", getString(R.string.thank_you_subheader)));
                            if (loggedInVia.equalsIgnoreCase("Logged in via Facebook")) {
                                Util.getInstance().firebasePremiumContent(mContext, "FB", "Sign In Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In Success", "FB");
                            } else {
                                Util.getInstance().firebasePremiumContent(mContext, "Google", "Sign In Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In Success", "Google");
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) {
        }
    }

    private void verifyOtp(final String to, final String otp, final String from, final String password) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext)
                .create(EpaperApiInterface.class).verifyOtp("/api/v2/sso/otp?user_mobile=" + Uri.encode(to) + "&user_otp=" + Uri.encode(otp) + "&action_type=" + from);
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (from.equalsIgnoreCase("register")) {
                            createUser(to, password);
                        } else if (from.equalsIgnoreCase("forgetpassword")) {
                            updatePassword(to, from, password);
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void createUser(final String emailStr, final String passwordStr) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext)
                .create(EpaperApiInterface.class).createUser(
                        Util.getDeviceId(mContext), emailStr, Util.MD5_Hash(passwordStr), "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w");
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        login(emailStr, passwordStr, true);
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void login(String emailStr, String passwordStr, boolean isSignUp) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class).loginMobileEmail(
                Util.getDeviceId(mContext), emailStr, Util.MD5_Hash(passwordStr), "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w",
                passwordStr);
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (!response.isSuccessful()) {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                        return;
                    } else {
                        Util.saveUserDetails(mContext, response.body(), emailStr, "Logged in via Email");

                        RelativeLayout parentSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        RelativeLayout parentSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        RelativeLayout parentOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        RelativeLayout parentThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        RelativeLayout parentForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());

                        parentSignInLayout.setVisibility(View.GONE);
                        parentSignUpLayout.setVisibility(View.GONE);
                        parentOTPLayout.setVisibility(View.GONE);
                        parentThankYouLayout.setVisibility(View.VISIBLE);
                        parentForgotLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                    return;
                }
                try {
                    if (isSignUp) {
                        //Singup_Thank_You_Header_1
                        TextView signupThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                        TextView signupThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                        signupThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_TITLE", getString(R.string.thank_you_header)));
                        signupThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_DESC", getString(R.string.thank_you_subheader)));
                        Util.getInstance().firebasePremiumContent(mContext, loggedInVia, "Sign Up Success");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign Up Success", loggedInVia);
                    } else {
                        //Singup_Thank_You_Header_2
                        TextView signinThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                        TextView signinThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                        signinThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_TITLE", getString(R.string.thank_you_header)));
                        signinThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_DESC", getString(R.string.thank_you_subheader)));
                        Util.getInstance().firebasePremiumContent(mContext, loggedInVia, "Sign In Success");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In Success", loggedInVia);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void updatePassword(final String emailStr, final String from, final String passwordStr) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext)
                .create(EpaperApiInterface.class).forgotPassword("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", emailStr, passwordStr, "no", from);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        login(emailStr, passwordStr, false);
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }


            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void regenerateOtp(String userName, String forgot) {
        progressBar.setVisibility(View.VISIBLE);
        EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class).generateOtp(userName, forgot).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        JsonElement data = response.body();
                        if (data != null) {
                            Toast.makeText(mContext, Html.fromHtml(data.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                        } else {
                            if (from.equalsIgnoreCase("FROM_EMAIL")) {
                                Toast.makeText(mContext, "We have sent a OTP on your registered email. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            } else if (from.equalsIgnoreCase("FROM_MOBILE")) {
                                Toast.makeText(mContext, "We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "OTP sent to your email / mobile.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    // Hides/shows the bottom bar on scroll and logs premium blocker and city widget impressions once visible
    private void isViewVisible(NestedScrollView ivLazyImageLoad, View view) {

        try {

            final Rect scrollBounds = new Rect();
            ivLazyImageLoad.getHitRect(scrollBounds);
            ivLazyImageLoad.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, _x, scrollY, oldScrollX, oldScrollY) -> {

                if (scrollY > oldScrollY) {
                    if (bottom_navigation_bar.isShown()) {
                        Util.slideDown(bottom_navigation_bar);
                        try {
                            long storyId = Long.parseLong(list.get(pos).getStoryId());
                            Util.ScrollingPercentageNestedScrollView(mContext, ivLazyImageLoad, "ARTICLE_DETAIL", "Article Page", storyId,
                                    list.get(pos).getStitle(), list.get(pos).getArticleCategory());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (llEvolokNotifier.getVisibility() == View.VISIBLE) {
                        if (bottom_navigation_bar.isShown()) {
                            Util.slideDown(bottom_navigation_bar);
                        }
                    } else if (!bottom_navigation_bar.isShown()) {
                        Util.slideUp(bottom_navigation_bar);
                    }
                }

                if (view instanceof RelativeLayout &&
                        !isShownPremiumBox && view.getLocalVisibleRect(scrollBounds)) {
                    isShownPremiumBox = true;
                    Util.getInstance().firebasePremiumContent(mContext, keyGASource, "Blocker Impression");
                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Blocker Impression", keyGASource);
                }

                try {
                    WebView cityWebView = map3.get(pos);
                    if (!isShownCityWidget && cityWebView.getLocalVisibleRect(scrollBounds)) {
                        isShownCityWidget = true;
                        String pubcityStr = list.get(pos).getPubcity();
                        if (pubcityStr.equalsIgnoreCase(getString(R.string.city_new_delhi))) {
                            pubcityStr = getString(R.string.city_delhi);
                        }
                        Util.getInstance().firebaseCityWidget(mContext, "Impression|Article Detail", pubcityStr);
                        MoEngageTab.setMoEngageTapTwoAttribute(mContext, "ARTICLE_DETAIL", "preferred_city", pubcityStr, "source", "Impression|Article Detail");
                    }
                } catch (Exception e) {

                }

            });
        } catch (Exception e) {

        }
    }


    /**
     * Builds the "Latest News" block: up to three other stories plus a "Click here for more" link.
     * For the "city" category the city name comes from the saved city_name preference and the
     * stories from the home items. For any other category the city is the pubcity of list[max] and
     * the stories are every stored item of that category. max must be a valid index into list.
     */
    private String getCityData(String pageCategory, int max, ArrayList<ItemModelStory> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("<div class='pdsc-related-modify'>");
        ArrayList<ItemModelStory> citylist = null;
        String citys = "";
        sb.append("<div class='pdsc-related-txt'>");

        sb.append("<a>");
        if (pageCategory.equalsIgnoreCase("city")) {
            citys = SharedPrefManager.read("city_name", "");
            citylist = IEApplication.db.retrieveHomeItems(pageCategory);
        } else {
            citys = list.get(max).getPubcity();
            citylist = IEApplication.db.retriveAll(pageCategory);
        }
        // "New Delhi" is replaced by the Delhi string, so the more-link carries that name instead.
        if (citys.equalsIgnoreCase(getString(R.string.city_new_delhi))) {
            citys = getString(R.string.city_delhi);
        }
        // Drop the current story from the related list
        for (int k = 0; k < citylist.size(); k++) {
            if (citylist.get(k).getStoryId().equalsIgnoreCase(list.get(max).getStoryId())) {
                citylist.remove(k);
            }
        }
        sb.append("<span>Latest News</span></a></div>");
        sb.append("<ul class='pdsc-related-list'>");
        // Shows at most three entries, fewer when the list is shorter. An empty list still yields
        // an empty <ul> and the more-link.
        for (int j = 0; j < Math.min(citylist.size(), 3); j++) {
            // The citywidget suffix is added to the link before encoding. The href is
            // single-quoted, so htmlEncode escaping quotes keeps a title or link from closing the
            // attribute early.
            sb.append("<li><a href= '" + htmlEncode(citylist.get(j).getSlink() + getString(R.string.citywidget)) + "'> <span> " + htmlEncode(citylist.get(j).getStitle()) + " </span></a></li>");
        }

        sb.append("</ul>");


        sb.append("<div class='pdsc-full-coverage-link'>");
        // The city name is carried in the path of this link, HTML-escaped but not URL-encoded.
        sb.append("<a href='https://more-city-clicked/" + htmlEncode(citys) + "'><span>Click here for more</span></a>");
        sb.append("</div>");
        sb.append("</div>");
        sb.append("</div>");

        return sb.toString();
    }

    /**
     * Same markup as getCityData, but the caller supplies the city name and the story list.
     * Removal works on that list in place, so the caller's list comes back without the current
     * story.
     */
    private String getCityDataRefresh(String citys, int max, ArrayList<ItemModelStory> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("<div class='pdsc-related-modify'>");
        ArrayList<ItemModelStory> citylist = list;
        sb.append("<div class='pdsc-related-txt'>");

        sb.append("<a>");
        for (int k = 0; k < citylist.size(); k++) {
            if (citylist.get(k).getStoryId().equalsIgnoreCase(list.get(max).getStoryId())) {
                citylist.remove(k);
            }
        }
        sb.append("<span>Latest News</span></a></div>");

        sb.append("<ul class='pdsc-related-list'>");
        for (int j = 0; j < Math.min(citylist.size(), 3); j++) {
            sb.append("<li><a href= '" + htmlEncode(citylist.get(j).getSlink() + getString(R.string.citywidget)) + "'> <span> " + htmlEncode(citylist.get(j).getStitle()) + " </span></a></li>");
        }

        sb.append("</ul>");


        sb.append("<div class='pdsc-full-coverage-link'>");
        sb.append("<a href='https://more-city-clicked/" + htmlEncode(citys) + "'><span>Click here for more</span></a>");
        sb.append("</div>");
        sb.append("</div>");
        sb.append("</div>");

        return sb.toString();
    }

    /**
     * String.valueOf turns a null into the text "null", so TextUtils.htmlEncode never receives
     * null. It escapes <, >, &, ' and ".
     */
    private static String htmlEncode(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Fetches page `count` of `section`, ten items per page. For example, url ".../" and count 2
     * request ".../2/10/". On success, isNewCounter chooses between inserting the section counter (true) and
     * updating the existing one (false). The page at pos is then reloaded with the city widget
     * added. Any exception, including a missing WebView for pos, is swallowed and leaves the page
     * unchanged.
     */
    private void loadCityData(String section, int count, String url, boolean isNewCounter, int pos, String link) {

        try {
            JsonParser.parseN((success, obj) -> {
                // Hidden before the success check, so the spinner also stops when the request
                // fails.
                progressBar.setVisibility(View.GONE);
                try {

                    if (success && obj != null) {
                        if (isNewCounter) {
                            IEApplication.db.insertCounter(section, count);
                        } else {
                            IEApplication.db.updateCounter(section, count);
                        }
                        String cityData = "";
                        // With no article body, the page holds only the widget.
                        if (link.equalsIgnoreCase("")) {
                            cityData = "<p>" + getCityDataRefresh(section, pos, IEApplication.db.retriveAll(section)) + "</p>";
                        } else {
                            // split drops the "</p>" delimiters and any trailing empty pieces, so
                            // each piece gets "</p>" added back. "<p>a</p><p>b</p><p>c" gives
                            // three pieces, and the widget goes after "<p>b</p>".
                            // "<p>a</p><p>b</p>" gives two pieces, and the widget goes after
                            // "<p>a</p>". The last piece always ends with an added "</p>".
                            String[] split = link.split("</p>");

                            // Insert the city widget after the second-to-last paragraph
                            for (int j = 0; j < split.length; j++) {
                                // A piece that already contains the widget's CSS class is not
                                // followed by a second widget. A body with a single piece never
                                // gets the widget, because index length-2 is -1.
                                if (!split[j].contains(getString(R.string.css_city_widget)) && j == split.length - 2) {
                                    cityData += split[j] + "</p>";
                                    cityData += "<p>" + getCityDataRefresh(section, pos, IEApplication.db.retriveAll(section)) + "</p>";

                                } else {
                                    cityData += split[j] + "</p>";
                                }
                            }
                        }
                        // The night and day templates differ in stylesheet, figure font size, body
                        // and link colours, and font colour. Keep their other rules in step when
                        // editing either one.
                        if (SharedPrefManager.read("nightmode", false)) {
                            String content = "<html><head>" + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" + "\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>" + "\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">" + "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} " + "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 16px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}" + "</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>";
                            // The yellow highlight becomes a white background with black text, so
                            // highlighted passages stay readable against the white night-mode
                            // font. replaceAll takes a regex, and this literal has no special
                            // characters.
                            if (cityData.contains("background-color:#ffff00;")) {
                                cityData = cityData.replaceAll("background-color:#ffff00;", "background-color:#ffffff;color:#000");
                            }
                            // The "<=content=>" placeholder marks where the body goes in the
                            // template.
                            cityData = content.replace("<=content=>", cityData);
                        } else
                        {
                            String content = "<html><head>" + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" + "\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>" + "\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">" + "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} " + "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 14px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}" + "</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>";

                            cityData = content.replace("<=content=>", cityData);
                        }
                        map3.get(pos).loadDataWithBaseURL("https://twitter.com", cityData, "text/html", "UTF-8", "");

                    }
                } catch (Exception ignored) {
                }
            }, section, url + count + "/10/");

        } catch (Exception ignored) {
        }

    }

    /**
     * Shows the sign-in/subscribe popup described by a JSON response. A null or empty response
     * only hides the popup. The keys type, h1, h2, CTA1 and AlreadyLoggedin are all required; if
     * any is missing, getString throws and the catch hides the popup.
     */
    private void showEvolokNotifierPopup(Context mContext, String notifierResponse) {
        if (notifierResponse == null || notifierResponse.equalsIgnoreCase("")) {
            llEvolokNotifier.setVisibility(View.GONE);
            return;
        }
        // The bottom navigation slides away only when it is on screen.
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
        TextView tvSignEvolokNotifier = findViewById(R.id.tvSignEvolokNotifier);
        TextView tvEvolokNotifierTitle = findViewById(R.id.tvEvolokNotifierTitle);
        TextView tvEvolokNotifierDesc = findViewById(R.id.tvEvolokNotifierDesc);
        TextView tvEvolokNotifierLoginText = findViewById(R.id.tvEvolokNotifierLoginText);
        TextView tvEvolokNotifierAlreadyUser = findViewById(R.id.tvEvolokNotifierAlreadyUser);
        LinearLayout evolokNotifier_cancel = findViewById(R.id.evolokNotifier_cancel);
        LinearLayout loginEvolokNotifier = findViewById(R.id.loginEvolokNotifier);
        LinearLayout bottomlayoutEvolokNotifier = findViewById(R.id.bottomlayoutEvolokNotifier);
        try {
            JSONObject object = new JSONObject(notifierResponse);
            String type = object.getString("type");
            // For the subscribe type the bottom layout holding the already-a-user line is hidden.
            if (type.equalsIgnoreCase(mContext.getString(R.string.type_subscribe))) {
                bottomlayoutEvolokNotifier.setVisibility(View.GONE);
            } else {
                bottomlayoutEvolokNotifier.setVisibility(View.VISIBLE);
            }

            String h1 = object.getString("h1");
            String h2 = object.getString("h2");
            String CTA1 = object.getString("CTA1");
            String AlreadyLoggedin = object.getString("AlreadyLoggedin");

            tvEvolokNotifierTitle.setText(h1);
            tvEvolokNotifierDesc.setText(h2);
            tvEvolokNotifierLoginText.setText(CTA1);
            tvEvolokNotifierAlreadyUser.setText(AlreadyLoggedin);
            // The popup shows only when h1 or h2 has text. Even then it flips its current state,
            // so handling the same response twice leaves it hidden.
            if (!h1.isEmpty() || !h2.isEmpty()) {
                if (this.llEvolokNotifier.getVisibility() == View.GONE) {
                    this.llEvolokNotifier.setVisibility(View.VISIBLE);
                } else {
                    this.llEvolokNotifier.setVisibility(View.GONE);
                }
            } else {
                this.llEvolokNotifier.setVisibility(View.GONE);
            }
            // Subscribe type opens the in-app subscription page with the saved SSO redirect URL
            // (empty when none is stored). Any other type opens sign-in. Either way the popup is
            // hidden afterwards.
            loginEvolokNotifier.setOnClickListener(view -> {
                try {
                    String url = "";
                    if (type.equalsIgnoreCase(mContext.getString(R.string.type_subscribe))) {
                        try {
                            url = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                        } catch (Exception ignored) {
                        }

                        try {
                            Intent i = new Intent(mContext, WebPage.class);
                            i.putExtra("url", url);
                            i.putExtra("category", "evolok_subscription");
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        } catch (Exception ignored) {
                        }
                    } else {
                        Intent intent = new Intent(mContext, EvolokSignIn.class);
                        intent.putExtra("from", "FROM_ARTICLE");
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                    llEvolokNotifier.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            tvSignEvolokNotifier.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, EvolokSignIn.class);
                intent.putExtra("from", "FROM_ARTICLE");
                startActivity(intent);
                overridePendingTransition(0, 0);
                llEvolokNotifier.setVisibility(View.GONE);
            });

            // Both branches hide the popup, so cancel always leaves it gone.
            evolokNotifier_cancel.setOnClickListener(view -> {
                if (this.llEvolokNotifier.getVisibility() == View.VISIBLE) {
                    this.llEvolokNotifier.setVisibility(View.GONE);
                } else {
                    this.llEvolokNotifier.setVisibility(View.GONE);
                }
            });

        } catch (Exception ignored) {
            this.llEvolokNotifier.setVisibility(View.GONE);
        }
    }

    /**
     * Routes a link tapped inside an article. Recognised content links with an id of 6 to 9 digits
     * open native screens; everything else opens in a web view or the external browser. Null or
     * empty input does nothing, and any exception is swallowed.
     */
    private void redirectionPageHandling(String linkContent) {
        String id = "";
        if (linkContent != null && !linkContent.equalsIgnoreCase("")) {
            try {
                // The marker is removed first so it cannot end up inside the extracted id.
                if (linkContent.contains("?webview=true")) {
                    linkContent = linkContent.replace("?webview=true", "");
                }
                // Extract the numeric content id from the link
                id = linkContent.substring((linkContent.lastIndexOf("-") + 1), linkContent.endsWith("/") ? linkContent.length() - 1 : linkContent.length());

                // Second try: the last '/'-separated segment, e.g. ".../1234567".
                if (!(id.length() > 5 && id.length() < 10 && Util.isNumeric(id))) {
                    String[] split = linkContent.split("/");
                    id = split[split.length - 1];
                }
                // Last try: the last run of 6 to 9 digits anywhere in the link wins. Shorter or
                // longer runs are ignored, and id keeps its earlier value if no run fits.
                if (!(id.length() > 5 && id.length() < 10 && Util.isNumeric(id))) {
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(linkContent);

                    while (m.find()) {
                        String group = m.group();
                        if (group.length() > 5 && group.length() < 10) {
                            id = group;
                        }
                    }
                }

                String section = "";
                // The newsstand link opens the e-paper, and nothing else.
                if (linkContent.equalsIgnoreCase("https://lanrinia.com/express-plus/today-newsstand/")) {

                    ShareContent.ePaper(mContext);
                    return;
                } else if (linkContent.contains("/audio/")) section = "podcasts";
                else if (linkContent.contains("/videos/") || linkContent.contains("/news-video/"))
                    section = "videos";
                else if (linkContent.contains("/photos/") || linkContent.contains("/picture-gallery"))
                    section = "photos";
                else if (linkContent.contains("/article/")) section = "articles";
                // The id rule is checked again here because every extraction step may have failed.
                if (!section.equalsIgnoreCase("") && !id.equalsIgnoreCase("") && id.length() > 5 && id.length() < 10 && Util.isNumeric(id)) {

                    switch (section.toLowerCase()) {
                        case "articles": {
                            Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                            intent.putExtra("storyID", id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                            break;
                        }
                        case "videos": {
                            Intent video = new Intent(mContext, VideoDetailPage.class);
                            video.putExtra("videoId", id);
                            video.putExtra("from", "In Article");
                            video.putExtra("source", "In Article");
                            video.putExtra("section", "In Article");
                            startActivity(video);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                            break;
                        }

                        case "photos": {
                            Intent photo = new Intent(mContext, PhotoGalleryDetail.class);
                            photo.putExtra("category", id);
                            photo.putExtra("categoryMain", "Photos");
                            photo.putExtra("link", linkContent);
                            photo.putExtra("photoId", id);
                            photo.putExtra("from", "In Article");
                            photo.putExtra("source", "In Article");
                            photo.putExtra("KEY_GA_SOURCE", "In Article");
                            startActivity(photo);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                            break;
                        }

                        case "podcasts": {
                            SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", 0);
                            // A 30-second connect timeout, and the same user-agent interceptor as
                            // other requests.
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            builder.connectTimeout(30, TimeUnit.SECONDS);
                            builder.addInterceptor(new UserAgentInterceptor());
                            String podcast_singleurl = pref.getString("prefSinglepodcastUrl", "");
                            // The base URL is the stored prefix plus the id plus "/", because
                            // Retrofit requires a base URL ending in '/'. An empty or malformed
                            // prefix makes baseUrl throw, which the outer catch swallows.
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl(podcast_singleurl + id + "/")
                                    .client(builder.build())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();
                            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                            Call<SinglePadCastRoot> call = apiInterface.getSinglePadCastItem("");
                            call.enqueue(new Callback<SinglePadCastRoot>() {
                                @Override
                                public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
                                    if (response.code() == 200) {
                                        if (response.body() != null) {
                                            SinglePadCastRoot obj = response.body();
                                            if (obj.getList().size() > 0) {
                                                // One MyPodcast screen is started for every item in
                                                // every list of the response.
                                                for (int j = 0; j < obj.getList().size(); j++) {
                                                    if (obj.getList().get(j).getItems().size() > 0) {
                                                        for (int i = 0; i < obj.getList().get(j).getItems().size(); i++) {
                                                            Item item = obj.getList().get(j).getItems().get(i);
                                                            // Each item has its own catch, so an item that
                                                            // throws, for example with a short images list, is
                                                            // skipped and the rest still launch.
                                                            try {
                                                                Intent intent = new Intent(mContext, MyPodcast.class);
                                                                intent.putExtra("podcastUrl", item.getPodcastUrl());
                                                                if (item.getImages() != null && item.getImages().size() > 0) {
                                                                    if (item.getImages().get(0).getMediumImage() != null) {
                                                                        intent.putExtra("bigImage", item.getImages().get(0).getMediumImage());
                                                                    }
                                                                    // Image 0 supplies the medium image and image 1 the
                                                                    // thumbnail.
                                                                    if (item.getImages().get(1).getThumbImage() != null) {
                                                                        intent.putExtra("thumbnail", item.getImages().get(1).getThumbImage());
                                                                    }
                                                                }

                                                                intent.putExtra("title", item.getTitle());
                                                                intent.putExtra("date", item.getPostModified());
                                                                intent.putExtra("link", item.getPostUrl());
                                                                intent.putExtra("content", item.getBody());
                                                                intent.putExtra("showcategory", item.getParentsection());
                                                                intent.putExtra("episodeNumber", item.getEpisode());
                                                                intent.putExtra("podcastId", item.getId());
                                                                intent.putExtra("category", "podcast_priority");
                                                                intent.putExtra("from", "podcast");
                                                                intent.putExtra("source", "#webview");
                                                                intent.putExtra("position", 1);
                                                                startActivity(intent);
                                                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                            } catch (Exception ignored) {
                                                            }
                                                        }

                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SinglePadCastRoot> call, Throwable t) {
                                    // "" + message shows the text "null" when the throwable has no
                                    // message.
                                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        }
                    }
                } else {
                    // Every non-native link carries the webview marker, including those handed to
                    // the external browser.
                    if (!linkContent.contains("webview=true")) {
                        linkContent = linkContent + (linkContent.contains("?") ? "&" : "?") + "webview=true";
                    }
                    if (linkContent.startsWith("https://lanrinia.com/subscribe/")) {
                        // A logged-in user who has digital without combo, or has e-paper, goes to
                        // the external browser at the saved SSO redirect URL. Other logged-in
                        // users get the in-app subscription page. Logged-out users get the WebView
                        // screen.
                        if (SharedPrefManager.read("user_login_status", false)) {
                            if ((!SharedPrefManager.read("isComboActive", false) && SharedPrefManager.read("isDigitalActive", false)) || (SharedPrefManager.read("isEpaperActive", false))) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")));
                                startActivity(browserIntent);
                            } else {
                                Intent w = new Intent(mContext, WebPage.class);
                                w.putExtra("url", linkContent);
                                w.putExtra("category", "evolok_subscription");
                                startActivity(w);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }
                        } else {
                            Intent w = new Intent(mContext, com.lanrinia.android.oldcode.ieapp.WebView.class);
                            w.putExtra("url", linkContent);
                            startActivity(w);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    } else if (linkContent.startsWith("http://lanrinia.com/") || linkContent.startsWith("https://lanrinia.com/") || linkContent.startsWith("https://vipgo.lanrinia.com.") || linkContent.startsWith("https://www.lanrinia.com/") || linkContent.startsWith("https://events.lanrinia.com/")) {
                        Intent w = new Intent(mContext, com.lanrinia.android.oldcode.ieapp.WebView.class);
                        w.putExtra("url", linkContent);
                        startActivity(w);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkContent));
                        startActivity(browserIntent);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Loads the score card from the given URL and fills the score card views of the pager page at pos.
    private void getScoreCard(String url, int pos) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                . client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<ScoreCardModel> call = apiService.getScoreCardDetail(url);
        call.enqueue(new Callback<ScoreCardModel>() {
            @Override
            public void onResponse(Call<ScoreCardModel> call, Response<ScoreCardModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        final ScoreCardModel scoreCardModel = response.body();
                        try {
                            View view = pager.findViewWithTag("scoreCardName" + pos);
                            View view2 = pager.findViewWithTag("scoreCardAdd" + pos);
                            View view3 = pager.findViewWithTag("team1Name" + pos);
                            View view4 = pager.findViewWithTag("team1Score" + pos);
                            View view5 = pager.findViewWithTag("team2Name" + pos);
                            View view6 = pager.findViewWithTag("team2Score" + pos);
                            View view7 = pager.findViewWithTag("matchResult" + pos);
                            if (view != null) {
                                TextView text = view.findViewById(R.id.scoreCardName);
                                text.setVisibility(View.VISIBLE);
                                text.setText(scoreCardModel.getMatches().get(0).getSeriesName());
                            }
                            if (view2 != null) {
                                TextView text = view2.findViewById(R.id.scoreCardAddress);
                                text.setVisibility(View.VISIBLE);
                                text.setText(scoreCardModel.getMatches().get(0).getVenueName());
                            }
                            if (view3 != null) {
                                TextView text = view3.findViewById(R.id.team1_name);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(0).getNameEng());
                            }
                            if (view4 != null) {
                                TextView text = view4.findViewById(R.id.team1_Score);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(0).getValue());
                            }
                            if (view5 != null) {
                                TextView text = view5.findViewById(R.id.team2_name);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(1).getNameEng());
                            }
                            if (view6 != null) {
                                TextView text = view6.findViewById(R.id.team2_Score);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(1).getValue());
                            }
                            if (view7 != null) {
                                TextView text = view7.findViewById(R.id.match_result);
                                if (isNumeric(scoreCardModel.getMatches().get(0).getEventDay())) {
                                    text.setText(scoreCardModel.getMatches().get(0).getEventStatus() + " ( Day " + scoreCardModel.getMatches().get(0).getEventDay() + " - " + scoreCardModel.getMatches().get(0).getEventName() + " ) " + scoreCardModel.getMatches().get(0).getEventSubStatus());
                                } else {
                                    text.setText(scoreCardModel.getMatches().get(0).getEventStatus() + " (" + scoreCardModel.getMatches().get(0).getEventName() + ") " + scoreCardModel.getMatches().get(0).getEventSubStatus());
                                }
                            }

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ScoreCardModel> call, Throwable t) {

            }
        });
    }

    // Loads the live blog from the given URL and shows it as HTML in the score card web view of the pager page at position.
    private void getLiveBlogData(String liveBlogUrl, int textSize, boolean isNightMode, int position) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(liveBlogUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<JsonElement> call = apiService.getLiveBlogData(liveBlogUrl);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String jsonRes;

                        jsonRes =  response.body().toString();
                        LiveBlogRoot liveBlogRoot = new LiveBlogRoot();
                        Gson gson = new Gson();
                        try {
                            liveBlogRoot= gson.fromJson(jsonRes, LiveBlogRoot.class);
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        if(liveBlogRoot.getList() == null){
                        LiveBlogModel liveBlogModel = null;
                        Gson gson2 = new Gson();
                        try {
                            liveBlogModel = gson2.fromJson(jsonRes, LiveBlogModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                            String htmlData = liveBlogModel.getComments()+"<script>\n" +
                                    "$(\".icon--facebook\").click(function(){\n" +
                                    "\n" +
                                    "fb.performClick();\n" +
                                    "})\n" +
                                    "$(\".icon--twitter\").click(function(){\n" +
                                    "\n" +
                                    "tw.performClick();\n" +
                                    "})\n" +
                                    "$(\".ieogplus\").click(function(){\n" +
                                    "\n" +
                                    "gplus.performClick();\n" +
                                    "})\n" +
                                    "$(\".icon--whatsapp\").click(function(){\n" +
                                    "\n" +
                                    "wtsapp.performClick();\n" +
                                    "})\n" +
                                    "</script>";
                            String pageData;
                            if (isNightMode) {
                                pageData = "<html><head>\n" +
                                        "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                                        "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog2_nightmode.css\"/>\n" +
                                        "    <script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "    <script async defer src=\"https://www.instagram.com/embed.js\">\n" +
                                        "    <!-- <script>\n" +
                                        "     (function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;js.src = \"//connect.facebook.net/en_US/sdk.js#xfbml=1&version=v2.2\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script>-->\n" +
                                        "\n" +
                                        "     <script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "     <script type=\"text/javascript\">\n" +
                                        " $( document ).ready(function() {\n" +
                                        "    //console.log( \"document loaded\" );\n" +
                                        "     //$(\"<div class='bsr'></div>\").insertBefore(\".fade-in img\");\n" +
                                        "     $( \".fade-in img\" ).slideUp( 300 ).delay( 2500 ).fadeIn( 400 );\n" +
                                        " });\n" +
                                        " </script>\n" +
                                        "    <script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                                        "\tdisplay: block;\n" +
                                        "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                                        "\tfont-size: 16px;\n" +
                                        "\tline-height: 20px;\n" +
                                        "\tfont-weight: 400;\n" +
                                        "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#589BD4; text-decoration:none} body {color: white;}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\">" + htmlData + "</font></body></html>";
                            } else {
                                pageData = "<html><head>\n" +
                                        "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                                        "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog2.css\"/>\n" +
                                        "    <script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "    <script async defer src=\"https://www.instagram.com/embed.js\">\n" +
                                        "    <!-- <script>\n" +
                                        "     (function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;js.src = \"//connect.facebook.net/en_US/sdk.js#xfbml=1&version=v2.2\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script>-->\n" +
                                        "\n" +
                                        "     <script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "     <script type=\"text/javascript\">\n" +
                                        " $( document ).ready(function() {\n" +
                                        "    //console.log( \"document loaded\" );\n" +
                                        "     //$(\"<div class='bsr'></div>\").insertBefore(\".fade-in img\");\n" +
                                        "     $( \".fade-in img\" ).slideUp( 300 ).delay( 2500 ).fadeIn( 400 );\n" +
                                        " });\n" +
                                        " </script>\n" +
                                        "    <script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                                        "\tdisplay: block;\n" +
                                        "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                                        "\tfont-size: 16px;\n" +
                                        "\tline-height: 20px;\n" +
                                        "\tfont-weight: 400;\n" +
                                        "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#589BD4; text-decoration:none}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"black\">" + htmlData + "</font></body></html>";
                            }
                            View view = pager.findViewWithTag("webViewScoreCard" + position);
                            if (view != null) {
                                WebView wb = view.findViewById(R.id.webview_scorecard);
                                wb.setVisibility(View.VISIBLE);
                                wb.addJavascriptInterface(new Object() {
                                    @JavascriptInterface
                                    public void performClick() {
                                        ShareContent.shareOnFacebook(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                    }
                                }, "fb");
                                wb.addJavascriptInterface(new Object() {
                                    @JavascriptInterface
                                    public void performClick() {
                                        ShareContent.shareWhatsapp(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                    }
                                }, "wtsapp");
                                wb.addJavascriptInterface(new Object() {
                                    @JavascriptInterface
                                    public void performClick() {
                                        ShareContent.shareTwitter(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                    }
                                }, "tw");
                                wb.loadDataWithBaseURL("http://news.example/", pageData, "text/html", "UTF-8", "");
                            }
                        }else {
                            if (liveBlogRoot.getList() != null && liveBlogRoot.getList().size()>0)
                            {
                                String commentDataTxt="";
                                for (int k =0;k<liveBlogRoot.getList().size();k++)
                                {
                                commentDataTxt = commentDataTxt + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-editor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\"><div class=\"liveblog-entry-main\"><div><div><span class=\"liveblog-meta-time\">"+liveBlogRoot.getList().get(k).getTime_markup()+"</span></div><div class=\"liveblog-entry-heading\">"+liveBlogRoot.getList().get(k).getHeading()+"</div><div class=\"liveblog-entry-content\">"+liveBlogRoot.getList().get(k).getContent()+"\n" +
                                        "\t</div>\n" +
                                        "<div class=\"liveblog-entry-share\">"+getSocialShare(liveBlogRoot.getList().get(k).getSocialshare())+"</div></div></div></article>\n";
                                }
                                String commentData = commentDataTxt+"<script>\n" +
                                        "$(\".share-facebook\").click(function(){\n" +
                                        "\n" +
                                        "fb.performClick();\n" +
                                        "})\n" +
                                        "$(\".share-twitter\").click(function(){\n" +
                                        "\n" +
                                        "tw.performClick();\n" +
                                        "})\n" +
                                        "$(\".ieogplus\").click(function(){\n" +
                                        "\n" +
                                        "gplus.performClick();\n" +
                                        "})\n" +
                                        "$(\".share-jetpack-whatsapp\").click(function(){\n" +
                                        "\n" +
                                        "wtsapp.performClick();\n" +
                                        "})\n" +
                                        "</script>";

                                String htmlData="\t<div class=\"wp-site-blocks\">\n" +
                                        "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">"+commentData+"</div></div></div>\n" +
                                        "\t\t</div>\n";
                                String pageData;
                                if (isNightMode) {
                                    pageData = "<html><head>" +
                                            "<link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_nightmode.css\"/>\n<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
                                            + "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  " +
                                            "@font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} " +
                                            "@font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);}</style></head><body><font color=\"black\">" + htmlData + "</font></body></html>";
                                } else {
                                    pageData = "<html><head>" +
                                            "<link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
                                            + "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  " +
                                            "@font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} " +
                                            "@font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);}</style></head><body><font color=\"black\">" + htmlData + "</font></body></html>";
                                }

                                View view = pager.findViewWithTag("webViewScoreCard" + position);
                                if (view != null) {
                                    WebView wb = view.findViewById(R.id.webview_scorecard);
                                    wb.setVisibility(View.VISIBLE);
                                    wb.addJavascriptInterface(new Object() {
                                        @JavascriptInterface
                                        public void performClick() {
                                            ShareContent.shareOnFacebook(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                        }
                                    }, "fb");
                                    wb.loadDataWithBaseURL("http://news.example/", pageData, "text/html", "UTF-8", "");
                                }
                            }
                        }
                    }
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

	private void getNewLiveBlogData(String link, int fontChanged, boolean isNight, int position) {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		// establish a connection within 30 seconds
		httpClient.connectTimeout(30, TimeUnit.SECONDS);
		httpClient.addInterceptor(new UserAgentInterceptor()); // Add the custom User-Agent interceptor
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(link)
				.client(httpClient.build())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		// create an instance of ApiInterface
		ApiInterface apiInterface = retrofit.create(ApiInterface.class);
		Call<LiveBlogDataModel> call = apiInterface.getNewLiveBlogData(link);
		call.enqueue(new Callback<LiveBlogDataModel>() {
			@Override
			public void onResponse(Call<LiveBlogDataModel> call, final Response<LiveBlogDataModel> response) {
				if (response.isSuccessful() && response.body() != null) {
					LiveBlogDataModel heroOfNewsDataModel = response.body();
					String feed = "";
					if (heroOfNewsDataModel.getEntries() != null && !heroOfNewsDataModel.getEntries().isEmpty()) {
						if (link.contains("/DSC")) {                                // for dsc liveblog the entries are appended in reverse order
							for (int i = heroOfNewsDataModel.getEntries().size() - 1; i >= 0; i--) {
								feed = feed + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-liveeditor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\">" +
										"<div class=\"liveblog-entry-main\"><div><div>" +
										"<span class=\"liveblog-meta-time\">" + heroOfNewsDataModel.getEntries().get(i).getTime_markup() + "</span>" +
										"</div>" + "<div class=\"liveblog-entry-heading\">" + heroOfNewsDataModel.getEntries().get(i).getHeading() + "</div>" +
										"<div class=\"liveblog-entry-content\">" + heroOfNewsDataModel.getEntries().get(i).getRender() +
										"\n\t</div>\n" + "<div class=\"liveblog-entry-share\">" + getSocialShare(heroOfNewsDataModel.getEntries()
										.get(i).getSocialshare()) + "</div></div>" +
										"</div>" + "</article>\n";
							}
						} else {
							for (int i = 0; i < heroOfNewsDataModel.getEntries().size(); i++) {
								feed = feed + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-liveeditor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\">" +
										"<div class=\"liveblog-entry-main\"><div><div>" +
										"<span class=\"liveblog-meta-time\">" + heroOfNewsDataModel.getEntries().get(i).getTime_markup() + "</span>" +
										"</div>" + "<div class=\"liveblog-entry-heading\">" + heroOfNewsDataModel.getEntries().get(i).getHeading() + "</div>" +
										"<div class=\"liveblog-entry-content\">" + heroOfNewsDataModel.getEntries().get(i).getRender() +
										"\n\t</div>\n" + "<div class=\"liveblog-entry-share\">" + getSocialShare(heroOfNewsDataModel.getEntries()
										.get(i).getSocialshare()) + "</div></div>" +
										"</div>" + "</article>\n";
							}
						}
						feed = feed + "<script>\n" +
								"$(\".share-facebook\").click(function(){\n" +
								"\n" +
								"fb.performClick();\n" +
								"})\n" +
								"$(\".share-twitter\").click(function(){\n" +
								"\n" +
								"tw.performClick();\n" +
								"})\n" +
								"$(\".ieogplus\").click(function(){\n" +
								"\n" +
								"gplus.performClick();\n" +
								"})\n" +
								"$(\".share-jetpack-whatsapp\").click(function(){\n" +
								"\n" +
								"wtsapp.performClick();\n" +
								"})\n" +
								"</script>";
						feed = "\t<div class=\"wp-site-blocks\">\n" + "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" +
								feed + "</div></div></div>\n" + "\t\t</div>\n";
						if (isNight) {
							feed = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_ngt_ls.css\"/>\n" +
									"<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
									"<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px} " +
									" @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px}" +
									" b{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);}</style></head><body>" + "<font color=\"" + "black" + "\">" + feed + "</font></body></html>";
						} else {
							feed = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_ls.css\"/>\n" +
									"<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
									"<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px} " +
									" @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px}" +
									" b{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);}</style></head><body>" + "<font color=\"" + "black" + "\">" + feed + "</font></body></html>";
						}
						final java.lang.String feedHtml = feed;
						View scorecardView = pager.findViewWithTag("webViewScoreCard" + position);
						if (scorecardView != null) {
							android.webkit.WebView scoreCardWebView = scorecardView.findViewById(R.id.webview_scorecard);
							scoreCardWebView.setVisibility(View.VISIBLE);
							scoreCardWebView.addJavascriptInterface(new Object() {
								@JavascriptInterface
								public void performClick() {
									ShareContent.shareOnFacebook(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
								}
							}, "fb");
							scoreCardWebView.addJavascriptInterface(new Object() {
								@JavascriptInterface
								public void performClick() {
									ShareContent.shareWhatsapp(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
								}
							}, "wtsapp");
							scoreCardWebView.addJavascriptInterface(new Object() {
								@JavascriptInterface
								public void performClick() {
									ShareContent.shareTwitter(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
								}
							}, "tw");
							scoreCardWebView.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(android.webkit.WebView view, String url) {
								}

								@Override
								public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
									if (!url.isEmpty() && !url.equals("")) {
										redirectionPageHandling(url);
									}
									return true;
								}
							});
							scoreCardWebView.loadDataWithBaseURL("http://news.example/", feedHtml, "text/html", "UTF-8", "");
						}
					}
				}
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Call<LiveBlogDataModel> call, Throwable t) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	public static boolean isNumeric(final String str) {
		return str.matches("-?\\d+(\\.\\d+)?");
	}

	private void articleSwipeHint(Context context) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.article_swipe_hint);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		TextView tvGotIt = dialog.findViewById(R.id.tvGotIt);
		tvGotIt.setOnClickListener(v -> {
			SharedPrefManager.write("isFirstTimeRun", true);  //Update the shared preference
			dialog.dismiss();
		});
		dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (MyTell.mTts != null) {
				if (MyTell.mTts.isSpeaking()) {
					MyTell.mTts.stop();
					voice.setBackgroundResource(R.drawable.voice_off);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (list != null && !list.isEmpty() && list.get(pos).getSlink() != null) {
				Tracker.userLeftView(list.get(pos).getSlink());
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (asyncRelated != null) {
				asyncRelated.cancel(true);
			}
		} catch (Exception e) {

		}
		try {

			if (loadNotification != null) {
				loadNotification.cancel(true);
			}
		} catch (Exception e) {

		}
		try {

			if (loadAsync != null) {
				loadAsync.cancel(true);
			}
		} catch (Exception e) {

		}
		try {
			if (MyTell.mTts != null) {
				if (MyTell.mTts.isSpeaking()) {
					MyTell.mTts.stop();
					voice.setBackgroundResource(R.drawable.voice_off);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (list != null && !list.isEmpty() && list.get(pos).getSlink() != null) {
				Tracker.userLeftView(list.get(pos).getSlink());
			}
		} catch (Exception e) {
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (MyTell.mTts != null) {
				if (MyTell.mTts.isSpeaking()) {
					MyTell.mTts.stop();
					MyTell.mTts.shutdown();
					voice.setBackgroundResource(R.drawable.voice_off);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (list != null && !list.isEmpty() && list.get(pos).getSlink() != null) {
				Tracker.userLeftView(list.get(pos).getSlink());
			}
		} catch (Exception e) {
		}
	}


	public String capitalize(final String line) {
		if(line == null || line.length()== 0) return line;
		return line.substring(0, 1).toUpperCase() + line.substring(1);
	}


	/**
	 * Reports any user interaction to the Chartbeat tracker.
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		Tracker.userInteracted();
	}

	private void bookmarkApi(String type, String excerpt, String storyId, String url) {
		String token = "Bearer " + SharedPrefManager.read("centralToken", "");
		if (type.equals("save")) {               // save api
			String url1 = SharedPrefManager.read("bookmarkSaveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");
			BookmarkSaveModel bookmarkSaveModel = new BookmarkSaveModel(2, Integer.parseInt(storyId), "ANDROID", "test_page_TEST", excerpt);
			JsonParser.saveBookmarkApi(savedBookmark -> {

			}, token, url1, bookmarkSaveModel);
		} else {   // remove api
			String url1 = SharedPrefManager.read("bookmarkRemoveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");
			BookmarkRemoveModel bookmarkRemoveModel = new BookmarkRemoveModel(2, storyId, "lanrinia", "TEXT", url);
			JsonParser.removeBookmarkApi(removedBookmark -> {

			}, token, url1, bookmarkRemoveModel);
		}
	}

	private String getSocialShare(String ss) {
		if (ss == null) {
			return "";
		} else {
			return ss;
		}
	}

    /**
     * Fetches the related stories of an article in the background and adds
     * their views to the given holder.
     */
    public class LoadRelated extends AsyncTask<String, String, String> {

        LinearLayout addviewHolder, relatedLayout;
        int count = 0;
        int position = 0;
        boolean isPremium;

        LoadRelated(LinearLayout addviewHolder, LinearLayout relatedLayout,
                    int position, boolean isPremium) {
            this.addviewHolder = addviewHolder;
            this.relatedLayout = relatedLayout;
            this.position = position;
            this.isPremium = isPremium;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SharedPreferences settings = mContext.getSharedPreferences("pref_parsing", 0);

                JsonParser.parseRelated(category + list.get(position).getStoryId().trim(),
                        settings.getString("prefRelatedUrl", "") + list.get(position).getStoryId().trim());

            } catch (Exception e) {
                count = 2;
            }

            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // count is set only when the background fetch throws, so any nonzero value skips
            // building rows and leaves both layouts as they were.
            if (count == 0) {

                try {

                    // This key, category plus the trimmed story id, must match the one passed to
                    // parseRelated, or the rows read here are not the ones just fetched.
                    relatedItems = IEApplication.db.retriveAll(category + list.get(position).getStoryId().trim());

                    // With no related stories the whole section is hidden and nothing is added to
                    // the holder.
                    if (relatedItems.isEmpty()) {
                        relatedLayout.setVisibility(View.GONE);
                        return;
                    }

                    LayoutInflater inflater = LayoutInflater.from(mContext);

                    // The array size and the loop bound both come from Util.relatedItemsLimit on
                    // the list size; they must stay the same call or the loop can index past the
                    // array.
                    LinearLayout[] view = new LinearLayout[Util.relatedItemsLimit(relatedItems.size())];


                    for (int i = 0; i < Util.relatedItemsLimit(relatedItems.size()); i++) {

                        view[i] = (LinearLayout) inflater.inflate(R.layout.item_related_story, null);
                        ImageView headLine = (ImageView) view[i].findViewById(R.id.image);

                        // the view id is the item's index, read back on click
                        view[i].setId(i);

                        view[i].setOnClickListener(v -> {

                            Intent intent = new Intent(mContext,
                                    ArticlePaginationDetail.class);
                            // relatedItems is read when the row is tapped, not when it is built,
                            // so the id indexes whatever list the field holds at that moment.
                            intent.putExtra("storyID", relatedItems.get(v.getId()).getStoryId());
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        });

                        // Image, sponsored label and title each have their own try, so a failure
                        // in one still lets the rest of the row be filled and added.
                        try {
                            // A thumbnail URL containing "default.png" loads an empty string
                            // instead of that URL.
                            if (relatedItems.get(i).getSthumburl().contains("default.png"))
                                Glide.with(mContext).load("").into(headLine);
                            else {

                                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                Display display = null;
                                if (wm != null) {
                                    display = wm.getDefaultDisplay();
                                }
                                Point size = new Point();
                                display.getSize(size);

                                // The big image is preferred and the thumbnail is used only when
                                // it is blank; either is requested at screen width, e.g. a
                                // 1080-pixel-wide display gives "?w=1080".
                                if (!relatedItems.get(i).getBigImage().trim().equalsIgnoreCase("")) {
                                    Glide.with(mContext).load(relatedItems.get(i).getBigImage() + "?w=" + size.x).into(headLine);

                                } else {
                                    Glide.with(mContext).load(relatedItems.get(i).getSthumburl() + "?w=" + size.x).into(headLine);

                                }
                            }
                        } catch (Exception e) {
                            //Do nothing
                        }

                        try {
                            TextView tvSponsored = (TextView) view[i].findViewById(R.id.tvSponsored);

                            if (!relatedItems.get(i).getIs_sponsored().equalsIgnoreCase("")) {
                                tvSponsored.setVisibility(View.VISIBLE);
                                tvSponsored.setText(relatedItems.get(i).getIs_sponsored());
                            } else {
                                tvSponsored.setVisibility(View.GONE);
                                tvSponsored.setText("");
                            }
                        } catch (Exception e) {
                            //Do nothing
                        }

                        TextviewPTSerifBold tv = (TextviewPTSerifBold) view[i].findViewById(R.id.text);

                        try {
                            if (relatedItems.get(i).getTitleSlug() != null) {

                                Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(relatedItems.get(i).getTitleSlug())
                                        .setImageGetter(new HtmlResImageGetter(mContext)));

                                // A badge is appended only when both flags are non-null: premium
                                // yes with paywall no adds the "premium_lock" image, yes with yes
                                // adds "premium", and anything else keeps the plain title.
                                if ((relatedItems.get(i).getIsPremium() != null) && (relatedItems.get(i).getIsPaywall() != null)) {

                                    if (relatedItems.get(i).getIsPremium().equalsIgnoreCase("yes") && relatedItems.get(i).getIsPaywall().equalsIgnoreCase("no"))
                                        spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                                .setHtml(relatedItems.get(i).getTitleSlug() + " <img src=\"premium_lock\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mContext)));

                                    if (relatedItems.get(i).getIsPremium().equalsIgnoreCase("yes") && relatedItems.get(i).getIsPaywall().equalsIgnoreCase("yes"))
                                        spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                                .setHtml(relatedItems.get(i).getTitleSlug() + " <img src=\"premium\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mContext)));

                                }

                                tv.setText(spanned);

                            }
                        } catch (Exception e) {
                            //Do Nothing
                        }

                        // Row background and title colour follow the night mode flag at the time
                        // each row is built.
                        if (SharedPrefManager.read("nightmode", false)) {
                            view[i].setBackgroundColor(Color.parseColor("#222222"));
                            tv.setTextColor(Color.parseColor("#ffffff"));

                        } else {
                            view[i].setBackgroundColor(Color.parseColor("#ffffff"));
                            tv.setTextColor(Color.parseColor("#000000"));

                        }
                        addviewHolder.addView(view[i]);

                    }

                    // For a premium article the rows are still added, but the related section's
                    // visibility is left unchanged.
                    if (!isPremium)
                        relatedLayout.setVisibility(View.VISIBLE);

                } catch (Exception e) {

                }
            }


        }

    }

    /**
     * Inner, non-static adapter, so every instance keeps a reference to its enclosing
     * SingleArticlePage. Its list, pager and category fields hide the activity's fields of the
     * same names.
     * Builds one article page per list entry. Many views sit in adapter fields, but every
     * instantiateItem call overwrites them, and the ViewPager builds the neighbouring pages ahead
     * of time. So the fields usually point at the last page built, not the one on screen. Click
     * handlers therefore look views up with pager.findViewWithTag(name + pager.getCurrentItem()),
     * which only works because every such view is tagged with its position below.
     */
    public class ArticleAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<ItemModelStory> list;
        ViewPager pager;
        /**
         * Starts at 0 but is always overwritten by the constructor argument.
         */
        int position=0;
        String category;
        String dateTime="";
        String string ="";
        String tagNameOrSlug = "";
        LinearLayout zero,one,oneHalf,two,twoHalf,three,threeHalf,four,fourHalf,five,half;
        LinearLayout share,whatsapp,fb,twitter;
        TextView followAuthor,matchResult;
        TextView textView,description,articleCategory;
        ProgressBar progress_bar;
        LinearLayout bottomlayout;
        ImageView image;
        TextView imageCaptionText;
        android.webkit.WebView webViewScoreCard;
        LinearLayout scoreCardWidget;
        TextView team1Name,team1Score,team2Name,team2Score,scoreCardName;

        ImageView shadowOverArticle;

        EditText etEmail;
        LinearLayout ratingLayout,notifierBg,llCategory, llWebviewHeight,llHideForPremium;
        RelativeLayout imageLayout;
        android.webkit.WebView webviewBrowser;

        RelativeLayout premiumLayoutForMargin;

        private ChipGroup topicGroup;
        LinearLayout loginContinueSignIn,loginContinue,loginContinueOTP,loginContinueForgot,loginContinueThankYou;
        RelativeLayout premiumMainLayout,premiumSignInLayout,premiumSignUpLayout,premiumForgotLayout,premiumOTPLayout, premiumThankYouLayout;
        TextView forgot_password,tvPremium,tvSignIn,tvSignUpOthers,tv1SignIn,tv2SignIn,tv3SignIn,tv1SignUp,tv2SignUp,tv3SignUp,tvSignInOther,tvCreateAccount,tvSponsored;
        EditText enter_emailSignIn,enter_passwordSignIn,enter_emailForgot,enter_emailOTP,enter_passwordOTP,enter_OTP,enter_password;

        TextView tv1OTP,tv2OTP,tv3OTP;
        TextView tv1Forgot,tv2Forgot,tv3Forgot;
        LinearLayout llFbLogin,llGoogleLogin;
        LinearLayout loginEvolok;
        TextView tvSignEvolok;

        TextView evolokTV1,evolokTV2,evolokTV3,evolokTV4,tvResendOTP;
        RelativeLayout evolokMainLayout;
        ImageView evolokShadow;

        AdViewBanner adViewTopSticky;

        TextView tv1ThankYou, tv2ThankYou;
        TextView tagId;

        String sHTML,sHTML2,sHTML3;

        TextView ScoreCardAddress;
        AdViewMediumRectangle adViewFirstMediumRectangle;
        AdViewMediumRectangle adViewSecondMediumRectangle;


        /**
         * All arguments are stored as passed. A null list makes getCount throw.
         */
        ArticleAdapter(Context context, ArrayList<ItemModelStory> list, ViewPager pager, int position,String category) {
            this.context = context;
            // Keeps the caller's list reference, so later changes to that list reach this adapter.
            // The pager must then be told through notifyDataSetChanged.
            this.list = list;
            this.pager = pager;
            this.position = position;
            this.category = category;
        }

        @Override
        public int getCount() {
            // One page per story, so an empty list gives a pager with no pages.
            return list.size();
        }

        @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            try {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = inflater.inflate(R.layout.activity_detail_new, container, false);

                scoreCardName = itemView.findViewById(R.id.scoreCardName);
                // Tag format is view name plus position, e.g. "scoreCardName3" on page 3. Handlers
                // rebuild this exact string to find the view, so the name and format here must
                // match theirs.
                scoreCardName.setTag("scoreCardName" + position);
                scoreCardWidget = itemView.findViewById(R.id.score_card_widget);
                scoreCardWidget.setTag("scoreCardWidget" + position);
                ScoreCardAddress = itemView.findViewById(R.id.scoreCardAddress);
                ScoreCardAddress.setTag("scoreCardAdd" + position);
                team1Name = itemView.findViewById(R.id.team1_name);
                team1Name.setTag("team1Name" + position);
                team1Score = itemView.findViewById(R.id.team1_Score);
                team1Score.setTag("team1Score" + position);
                team2Name = itemView.findViewById(R.id.team2_name);
                team2Name.setTag("team2Name" + position);
                team2Score = itemView.findViewById(R.id.team2_Score);
                team2Score.setTag("team2Score" + position);
                matchResult = itemView.findViewById(R.id.match_result);
                matchResult.setTag("matchResult" + position);

                imageCaptionText = itemView.findViewById(R.id.image_caption);
                webView = itemView.findViewById(R.id.webview);
                topicGroup = itemView.findViewById(R.id.topicGroup);

                webView2 = itemView.findViewById(R.id.webview2);
                webView3 = itemView.findViewById(R.id.webview3);
                webViewTop = itemView.findViewById(R.id.webviewTop);
                webviewBrowser = itemView.findViewById(R.id.webviewBrowser);
                tagId = itemView.findViewById(R.id.tag_id);
                webViewScoreCard = itemView.findViewById(R.id.webview_scorecard);
                webViewScoreCard.setTag("webViewScoreCard" + position);

                // Paints the web view backgrounds in the theme colour so the empty views match the
                // page until their HTML loads.
                if (SharedPrefManager.read("nightmode", false)) {
                    webView.setBackgroundColor(Color.parseColor("#222222"));
                    webView2.setBackgroundColor(Color.parseColor("#222222"));
                    webView3.setBackgroundColor(Color.parseColor("#222222"));
                    webViewTop.setBackgroundColor(Color.parseColor("#222222"));
                    webviewBrowser.setBackgroundColor(Color.parseColor("#222222"));
                    webViewScoreCard.setBackgroundColor(Color.parseColor("#222222"));
                } else {
                    webView.setBackgroundColor(Color.parseColor("#ffffff"));
                    webView2.setBackgroundColor(Color.parseColor("#ffffff"));
                    webView3.setBackgroundColor(Color.parseColor("#ffffff"));
                    webViewTop.setBackgroundColor(Color.parseColor("#ffffff"));
                    webviewBrowser.setBackgroundColor(Color.parseColor("#ffffff"));
                    webViewScoreCard.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                notifierBg = itemView.findViewById(R.id.notifierBg);
                notifierBg.setTag("notifierBg" + position);
                evolokTV1 = itemView.findViewById(R.id.evolokTV1);
                evolokTV1.setTag("evolokTV1" + position);
                evolokTV2 = itemView.findViewById(R.id.evolokTV2);
                evolokTV2.setTag("evolokTV2" + position);
                evolokTV3 = itemView.findViewById(R.id.evolokTV3);
                evolokTV3.setTag("evolokTV3" + position);
                evolokTV4 = itemView.findViewById(R.id.evolokTV4);
                evolokTV4.setTag("evolokTV4" + position);
                bottomlayout = itemView.findViewById(R.id.bottomlayout);
                bottomlayout.setTag("bottomlayout" + position);
                tvSignEvolok = itemView.findViewById(R.id.tvSignEvolok);
                tvSignEvolok.setTag("tvSignEvolok" + position);
                // Hides this page's blocker and opens sign-in without a transition.
                // isEvolokLoginClicked records that the user left for sign-in.
                tvSignEvolok.setOnClickListener(v -> {
                    hideEvolokBlocker(position);
                    Intent intent = new Intent(mContext, EvolokSignIn.class);
                    intent.putExtra("from", "FROM_ARTICLE");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    isEvolokLoginClicked = true;

                });
                loginEvolok = itemView.findViewById(R.id.loginEvolok);
                loginEvolok.setTag("loginEvolok" + position);
                evolokMainLayout = itemView.findViewById(R.id.evolokMainLayout);
                evolokMainLayout.setTag("evolokMainLayout" + position);
                shadowOverArticle = itemView.findViewById(R.id.shadowOverArticle);
                shadowOverArticle.setTag("shadowOverArticle" + position);
                shadowOverArticle.setVisibility(View.GONE);
                evolokShadow = itemView.findViewById(R.id.evolokShadow);
                evolokShadow.setTag("evolokShadow" + position);
                premiumLayoutForMargin = itemView.findViewById(R.id.premiumLayoutForMargin);
                premiumLayoutForMargin.setTag("premiumLayoutForMargin" + position);
                tv1SignUp = itemView.findViewById(R.id.tv1SignUp);
                tv2SignUp = itemView.findViewById(R.id.tv2SignUp);
                tv3SignUp = itemView.findViewById(R.id.tv3SignUp);
                tv1SignIn = itemView.findViewById(R.id.tv1SignIn);
                tv1SignIn.setTag("tv1SignIn" + position);
                tv2SignIn = itemView.findViewById(R.id.tv2SignIn);
                tv2SignIn.setTag("tv2SignIn" + position);
                tv3SignIn = itemView.findViewById(R.id.tv3SignIn);
                tv1OTP = itemView.findViewById(R.id.tv1OTP);
                tv2OTP = itemView.findViewById(R.id.tv2OTP);
                tv3OTP = itemView.findViewById(R.id.tv3OTP);
                tv3OTP.setTag("tv3OTP" + position);
                tv1Forgot = itemView.findViewById(R.id.tv1Forgot);
                tv2Forgot = itemView.findViewById(R.id.tv2Forgot);
                tv3Forgot = itemView.findViewById(R.id.tv3Forgot);
                tv1ThankYou = itemView.findViewById(R.id.tv1ThankYou);
                tv1ThankYou.setTag("tv1ThankYou" + position);
                tv2ThankYou = itemView.findViewById(R.id.tv2ThankYou);
                tv2ThankYou.setTag("tv2ThankYou" + position);
                tvPremium = itemView.findViewById(R.id.tvPremium);
                adViewTopSticky = itemView.findViewById(R.id.adViewTopSticky);
                adViewTopSticky.setTag("adViewTopSticky" + position);
                adViewFirstMediumRectangle = itemView.findViewById(R.id.adViewFirstMediumRectangle);
                adViewFirstMediumRectangle.setTag("adViewFirstMediumRectangle" + position);
                adViewSecondMediumRectangle = itemView.findViewById(R.id.adViewSecondMediumRectangle);
                adViewSecondMediumRectangle.setTag("adViewSecondMediumRectangle" + position);
                scrollView = itemView.findViewById(R.id.scrollView);
                mapScroll.put(position, scrollView);

                try {
                    mapScroll.get(position).getViewTreeObserver().addOnScrollChangedListener(() -> {

                        // True once the viewport reaches the end of the content. For example,
                        // child bottom 3000 px, viewport 1800 px and scrollY 1200 px give 3000 <=
                        // 3000.
                        if (mapScroll.get(position).getChildAt(0).getBottom() <= (mapScroll.get(position).getHeight() + mapScroll.get(position).getScrollY())) {
                            isScrollBottom = true;

                        }
                    });

                } catch (Exception e) {
                }

                progress_bar = itemView.findViewById(R.id.progress_bar);
                progress_bar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
                progress_bar.setVisibility(View.GONE);
                relatedLayout = itemView.findViewById(R.id.relatedLayout);
                relatedLayout.setVisibility(View.GONE);
                relatedLayout.setTag("relatedLayout" + position);
                titleLayout = itemView.findViewById(R.id.titleLayout);
                shareLayout = itemView.findViewById(R.id.shareLayout);
                shareLayout.setTag("shareLayout" + position);
                ratingLayout = itemView.findViewById(R.id.ratingLayout);
                imgViewHolder = itemView.findViewById(R.id.imageview_holder);
                imgViewHolder.setTag("imgViewHolder" + position);


                // Registering by position lets code outside the adapter reach this page's web
                // views after the fields move on to another page.
                map.put(position, webView);
                map2.put(position, webView2);
                map3.put(position, webView3);
                topWebviewMap.put(position, webViewTop);

                llStory = itemView.findViewById(R.id.llStory);
                llStoryRootLayout = itemView.findViewById(R.id.llStoryRootLayout);
                llStory.setFocusable(true);
                tvWatchAll = itemView.findViewById(R.id.tvWatchAll);
                // Opens the story viewer only when the strip already holds stories, starting from
                // the first story at 8000 ms each. storyList travels as a Serializable extra, so
                // its elements must be Serializable, and the result comes back with request code
                // 1001.
                tvWatchAll.setOnClickListener(view -> {
                    try {
                        if (llStory.getChildCount() > 0) {
                            Intent intent = new Intent(mContext, StoryActivity.class);
                            intent.putExtra("feeds", (Serializable) storyList);
                            intent.putExtra("duration", 8000);
                            intent.putExtra("position", 0);
                            intent.putExtra("source", "Article page");
                            startActivityForResult(intent, 1001);
                        }
                    } catch (Exception e) {
                    }
                });
                tvAllViewed = itemView.findViewById(R.id.tvAllViewed);

                instaStory.put(position, llStory);
                instaText.put(position, tvAllViewed);

                description = itemView.findViewById(R.id.description);
                registerForContextMenu(description);
                articleCategory = itemView.findViewById(R.id.category);
                llCategory = itemView.findViewById(R.id.llCategory);
                image = itemView.findViewById(R.id.image);
                imageViewMap.put(position, image);
                textView = itemView.findViewById(R.id.title);
                registerForContextMenu(textView);
                titleMap.put(position, textView);
                fb = itemView.findViewById(R.id.fb);
                twitter = itemView.findViewById(R.id.twitter);
                share = itemView.findViewById(R.id.share);
                whatsapp = itemView.findViewById(R.id.whatsapp);
                imageLayout = itemView.findViewById(R.id.imageLayout);
                zero = itemView.findViewById(R.id.rating_zero);
                half = itemView.findViewById(R.id.rating_half);
                one = itemView.findViewById(R.id.rating_one);
                oneHalf = itemView.findViewById(R.id.rating_one_half);
                two = itemView.findViewById(R.id.rating_two);
                twoHalf = itemView.findViewById(R.id.rating_two_half);
                three = itemView.findViewById(R.id.rating_three);
                threeHalf = itemView.findViewById(R.id.rating_three_half);
                four = itemView.findViewById(R.id.rating_four);
                fourHalf = itemView.findViewById(R.id.rating_four_half);
                five = itemView.findViewById(R.id.rating_five);
                // All rating views start hidden, so the rating block below turns on at most one of
                // them.
                zero.setVisibility(View.GONE);
                half.setVisibility(View.GONE);
                one.setVisibility(View.GONE);
                oneHalf.setVisibility(View.GONE);
                two.setVisibility(View.GONE);
                twoHalf.setVisibility(View.GONE);
                three.setVisibility(View.GONE);
                threeHalf.setVisibility(View.GONE);
                four.setVisibility(View.GONE);
                fourHalf.setVisibility(View.GONE);
                five.setVisibility(View.GONE);
                ratingLayout = itemView.findViewById(R.id.ratingLayout);
                ratingLayout.setVisibility(View.GONE);
                tvSponsored = itemView.findViewById(R.id.tvSponsored);
                followAuthor = itemView.findViewById(R.id.followAuthor);
                followAuthor.setTag("followAuthor" + position);
                followAuthor.setVisibility(View.GONE);
                // The follow button starts hidden. The tag and byline loops show it if any author
                // there is not yet followed and passes Util.isFollowVisible.
                followAuthor.setOnClickListener(v -> followAuthorData());
                llHideForPremium = itemView.findViewById(R.id.llHideForPremium);
                llHideForPremium.setTag("llHideForPremium" + position);

                llWebviewHeight = itemView.findViewById(R.id.llWebviewHeight);
                llWebviewHeight.setTag("llWebviewHeight" + position);
                tvSignIn = itemView.findViewById(R.id.tvSignIn);
                tvSignIn.setTag("tvSignIn" + position);
                tvSignIn.setOnClickListener(v -> {
                    try {
                        // Layouts are looked up by the current item's tag because the adapter
                        // fields may belong to another page.
                        final RelativeLayout premiumSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());
                        premiumSignUpLayout.setVisibility(View.GONE);
                        premiumSignInLayout.setVisibility(View.VISIBLE);
                        premiumOTPLayout.setVisibility(View.GONE);
                        premiumThankYouLayout.setVisibility(View.GONE);
                        premiumForgotLayout.setVisibility(View.GONE);

                        final TextView tv1SignIn = pager.findViewWithTag("tv1SignIn" + pager.getCurrentItem());
                        final TextView tv2SignIn = pager.findViewWithTag("tv2SignIn" + pager.getCurrentItem());
                        tv1SignIn.setText(SharedPrefManager.read("PREMIUM_LOGIN_TITLE", ""));
                        tv2SignIn.setText(SharedPrefManager.read("PREMIUM_LOGIN_DESC", ""));

                    } catch (Exception e) {
                    }

                    try {

                        // In its own try, so the tap is still tracked when the panel switch above
                        // fails.
                        Util.getInstance().firebasePremiumContent(mContext, "Sign In", "Blocker Clicked");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Blocker Clicked", "Sign In");

                    } catch (Exception e) {
                    }


                });
                tvSignInOther = itemView.findViewById(R.id.tvSignInOther);
                tvSignInOther.setTag("tvSignInOther" + position);
                tvSignInOther.setOnClickListener(v -> {
                    try {
                        final RelativeLayout premiumSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());
                        premiumSignUpLayout.setVisibility(View.GONE);
                        premiumSignInLayout.setVisibility(View.VISIBLE);
                        premiumOTPLayout.setVisibility(View.GONE);
                        premiumThankYouLayout.setVisibility(View.GONE);
                        premiumForgotLayout.setVisibility(View.GONE);

                        final TextView tv1SignIn = pager.findViewWithTag("tv1SignIn" + pager.getCurrentItem());
                        final TextView tv2SignIn = pager.findViewWithTag("tv2SignIn" + pager.getCurrentItem());
                        tv1SignIn.setText(SharedPrefManager.read("PREMIUM_LOGIN_TITLE", ""));
                        tv2SignIn.setText(SharedPrefManager.read("PREMIUM_LOGIN_DESC", ""));

                    } catch (Exception e) {
                    }

                });

                tvSignUpOthers = itemView.findViewById(R.id.tvSignUpOthers);
                tvSignUpOthers.setTag("tvSignUpOthers" + position);
                // A registration OTP flow returns to sign-up; any other action returns to sign-in.
                // While actionOTP is still null, the call throws and the catch leaves the panels
                // as they are.
                tvSignUpOthers.setOnClickListener(v -> {
                    try {
                        final RelativeLayout premiumSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());


                        if (actionOTP.equalsIgnoreCase("register")) {
                            premiumSignUpLayout.setVisibility(View.VISIBLE);
                            premiumSignInLayout.setVisibility(View.GONE);
                            premiumOTPLayout.setVisibility(View.GONE);
                            premiumThankYouLayout.setVisibility(View.GONE);
                            premiumForgotLayout.setVisibility(View.GONE);
                        } else {
                            premiumSignUpLayout.setVisibility(View.GONE);
                            premiumSignInLayout.setVisibility(View.VISIBLE);
                            premiumOTPLayout.setVisibility(View.GONE);
                            premiumThankYouLayout.setVisibility(View.GONE);
                            premiumForgotLayout.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                    }

                });

                tvCreateAccount = itemView.findViewById(R.id.tvCreateAccount);
                tvCreateAccount.setTag("tvCreateAccount" + position);
                tvCreateAccount.setOnClickListener(v -> {
                    try {
                        final RelativeLayout premiumSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());
                        premiumSignUpLayout.setVisibility(View.VISIBLE);
                        premiumSignInLayout.setVisibility(View.GONE);
                        premiumOTPLayout.setVisibility(View.GONE);
                        premiumThankYouLayout.setVisibility(View.GONE);
                        premiumForgotLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                });

                // The blocker and all its panels start hidden; the premium check below decides
                // which to show.
                premiumMainLayout = itemView.findViewById(R.id.premiumMainLayout);
                premiumMainLayout.setTag("premiumMainLayout" + position);
                premiumMainLayout.setVisibility(View.GONE);
                premiumForgotLayout = itemView.findViewById(R.id.premiumForgotLayout);
                premiumForgotLayout.setTag("premiumForgotLayout" + position);
                premiumForgotLayout.setVisibility(View.GONE);
                premiumSignUpLayout = itemView.findViewById(R.id.premiumSignUpLayout);
                premiumSignUpLayout.setTag("premiumSignUpLayout" + position);
                premiumSignUpLayout.setVisibility(View.GONE);
                premiumSignInLayout = itemView.findViewById(R.id.premiumSignInLayout);
                premiumSignInLayout.setTag("premiumSignInLayout" + position);
                premiumSignInLayout.setVisibility(View.GONE);
                premiumOTPLayout = itemView.findViewById(R.id.premiumOTPLayout);
                premiumOTPLayout.setTag("premiumOTPLayout" + position);
                premiumOTPLayout.setVisibility(View.GONE);
                premiumThankYouLayout = itemView.findViewById(R.id.premiumThankYouLayout);
                premiumThankYouLayout.setTag("premiumThankYouLayout" + position);
                premiumThankYouLayout.setVisibility(View.GONE);
                forgot_password = itemView.findViewById(R.id.forgot_password);
                forgot_password.setTag("forgot_password" + position);
                forgot_password.setOnClickListener(v -> {
                    try {
                        final RelativeLayout premiumSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        final RelativeLayout premiumForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());
                        premiumSignUpLayout.setVisibility(View.GONE);
                        premiumSignInLayout.setVisibility(View.GONE);
                        premiumOTPLayout.setVisibility(View.GONE);
                        premiumThankYouLayout.setVisibility(View.GONE);
                        premiumForgotLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                });
                enter_emailOTP = itemView.findViewById(R.id.enter_emailOTP);
                enter_emailOTP.setTag("enter_emailOTP" + position);
                etEmail = itemView.findViewById(R.id.enter_email);
                etEmail.setTag("etEmail" + position);
                // The field becomes focusable only once touched. Returning false lets normal touch
                // handling, such as cursor placement and the keyboard, carry on.
                etEmail.setOnTouchListener((view, motionEvent) -> {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    return false;
                });
                enter_emailForgot = itemView.findViewById(R.id.enter_emailForgot);
                enter_emailForgot.setTag("enter_emailForgot" + position);
                enter_emailForgot.setOnTouchListener((view, motionEvent) -> {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    return false;
                });
                enter_password = itemView.findViewById(R.id.enter_password);
                enter_password.setTag("enter_password" + position);
                enter_password.setOnTouchListener((view, motionEvent) -> {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    return false;
                });
                enter_emailSignIn = itemView.findViewById(R.id.enter_emailSignIn);
                enter_emailSignIn.setTag("enter_emailSignIn" + position);
                enter_emailSignIn.setOnTouchListener((view, motionEvent) -> {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    return false;
                });
                enter_passwordSignIn = itemView.findViewById(R.id.enter_passwordSignIn);
                enter_passwordSignIn.setTag("enter_passwordSignIn" + position);
                enter_passwordSignIn.setOnTouchListener((view, motionEvent) -> {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    return false;
                });
                enter_OTP = itemView.findViewById(R.id.enter_OTP);
                enter_OTP.setTag("enter_OTP" + position);
                enter_OTP.setOnTouchListener((view, motionEvent) -> {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    return false;
                });
                enter_passwordOTP = itemView.findViewById(R.id.enter_passwordOTP);
                enter_passwordOTP.setTag("enter_passwordOTP" + position);
                enter_passwordOTP.setOnTouchListener((view, motionEvent) -> {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    return false;
                });
                llFbLogin = itemView.findViewById(R.id.llFbLogin);
                // Nothing is launched or tracked while offline. The login result comes back to
                // onActivityResult with request code 1004.
                llFbLogin.setOnClickListener(v -> {
                    try {
                        if (Util.isNetworkAvailable(mContext)) {
                            Intent fbIntent = new Intent(mContext, LoginWithFacebook.class);
                            fbIntent.putExtra("isLogin", true);
                            fbIntent.putExtra("from", "premium");
                            startActivityForResult(fbIntent, 1004);

                            Util.getInstance().firebasePremiumContent(mContext, "FB", "Blocker Clicked");
                            MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Blocker Clicked", "FB");

                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                    }

                });
                llGoogleLogin = itemView.findViewById(R.id.llGoogleLogin);
                llGoogleLogin.setOnClickListener(v -> {
                    try {
                        if (Util.isNetworkAvailable(mContext)) {
                            // With no Google API client, the tap does nothing. The result comes
                            // back with request code 1003.
                            if (mGoogleApiClient != null) {
                                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                                startActivityForResult(signInIntent, 1003);

                                Util.getInstance().firebasePremiumContent(mContext, "Google", "Blocker Clicked");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Blocker Clicked", "Google");

                            }
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                    }

                });
                loginContinueForgot = itemView.findViewById(R.id.loginContinueForgot);
                loginContinueForgot.setOnClickListener(v -> {
                    try {
                        // Set before validation, so even rejected input makes later OTP steps use
                        // the forgot-password field as the identifier.
                        actionOTP = "forgetpassword";
                        final EditText enter_emailForgot = pager.findViewWithTag("enter_emailForgot" + pager.getCurrentItem());
                        // Accepts an email, or a mobile number that is all digits, exactly 10 long
                        // and passes Util.isValidMobile. "12345 67890" fails the digit check
                        // because of the inner space; trim removes only the ends.
                        if (enter_emailForgot.getText().toString().trim().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
                        } else if (Util.isValidMail(enter_emailForgot.getText().toString().trim())) {
                            loginWithOTP(enter_emailForgot.getText().toString().trim(), "email");
                        } else if (enter_emailForgot.getText().toString().trim().matches("[0-9]+") && enter_emailForgot.getText().toString().trim().length() == 10 && Util.isValidMobile(enter_emailForgot.getText().toString().trim())) {
                            loginWithOTP(enter_emailForgot.getText().toString().trim(), "mobile");
                        } else {
                            Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                });
                loginContinue = itemView.findViewById(R.id.loginContinue);
                loginContinue.setOnClickListener(v -> {
                    try {
                        final EditText etEmail = pager.findViewWithTag("etEmail" + pager.getCurrentItem());
                        final EditText enter_password = pager.findViewWithTag("enter_password" + pager.getCurrentItem());

                        // loggedInVia keeps its previous value when the input is neither a valid
                        // email nor a valid mobile number.
                        if (Util.isValidMail(etEmail.getText().toString().trim())) {
                            loggedInVia = "Email";
                        } else if (etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10 && Util.isValidMobile(etEmail.getText().toString().trim())) {
                            loggedInVia = "Mobile";
                        }

                        // While the password field is hidden, the button only submits the
                        // identifier through continueLogin. Once it is visible, a blank password
                        // is refused, and otherwise login gets the identifier and password
                        // untrimmed.
                        if (enter_password.getVisibility() == View.GONE) {
                            if (Util.isNetworkAvailable(mContext)) {
                                continueLogin(etEmail.getText().toString().trim());
                            } else {
                                Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (enter_password.getText().toString().trim().equalsIgnoreCase("")) {
                                Toast.makeText(mContext, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
                            } else {

                                if (Util.isNetworkAvailable(mContext)) {
                                    Util.hideKeyboard(SingleArticlePage.this);
                                    login(etEmail.getText().toString(), enter_password.getText().toString(), false);
                                } else {
                                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    try {

                        Util.getInstance().firebasePremiumContent(mContext, "Continue", "Blocker Clicked");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Blocker Clicked", "Continue");

                    } catch (Exception e) {
                    }

                });
                loginContinueSignIn = itemView.findViewById(R.id.loginContinueSignIn);
                loginContinueSignIn.setOnClickListener(v -> {
                    try {
                        final EditText enter_emailSignIn = pager.findViewWithTag("enter_emailSignIn" + pager.getCurrentItem());
                        final EditText enter_passwordSignIn = pager.findViewWithTag("enter_passwordSignIn" + pager.getCurrentItem());
                        if (Util.isNetworkAvailable(mContext)) {
                            continueLogin(enter_emailSignIn.getText().toString().trim());
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }


                        // Checks run in order: blank identifier, blank password, email, then
                        // mobile. Only the email and mobile branches call login, passing the
                        // identifier untrimmed and the password trimmed.
                        if (enter_emailSignIn.getText().toString().trim().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
                        } else if (enter_passwordSignIn.getText().toString().trim().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
                        } else if (Util.isValidMail(enter_emailSignIn.getText().toString().trim())) {
                            loggedInVia = "Email";
                            login(enter_emailSignIn.getText().toString(), enter_passwordSignIn.getText().toString().trim(), false);

                            Util.getInstance().firebasePremiumContent(mContext, "Continue", "Sign In");
                            MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In", "Continue");

                        } else if (enter_emailSignIn.getText().toString().trim().matches("[0-9]+") && enter_emailSignIn.getText().toString().trim().length() == 10 && Util.isValidMobile(enter_emailSignIn.getText().toString().trim())) {
                            loggedInVia = "Mobile";
                            login(enter_emailSignIn.getText().toString(), enter_passwordSignIn.getText().toString().trim(), false);

                            Util.getInstance().firebasePremiumContent(mContext, "Continue", "Sign In");
                            MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In", "Continue");

                        } else {
                            Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                    }
                });
                loginContinueOTP = itemView.findViewById(R.id.loginContinueOTP);
                loginContinueOTP.setOnClickListener(v -> {

                    try {
                        final EditText enter_OTP = pager.findViewWithTag("enter_OTP" + pager.getCurrentItem());
                        final EditText enter_passwordOTP = pager.findViewWithTag("enter_passwordOTP" + pager.getCurrentItem());

                        // The password must be non-blank and at least 8 characters after trimming,
                        // unless from is FROM_EMAIL or FROM_MOBILE, where the OTP alone is enough.
                        if (enter_OTP.getText().toString().trim().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, "Please enter OTP", Toast.LENGTH_LONG).show();
                        } else if (!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE") && enter_passwordOTP.getText().toString().trim().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
                        } else if (!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE") && enter_passwordOTP.getText().toString().trim().length() < 8) {
                            Toast.makeText(mContext, getString(R.string.password_length), Toast.LENGTH_SHORT).show();
                        } else {

                            Util.hideKeyboard(SingleArticlePage.this);
                            if (Util.isNetworkAvailable(mContext)) {
                                // A registration OTP is verified against the sign-up field and any
                                // other action against the forgot-password field, both taken from
                                // the current page.
                                if (actionOTP.equalsIgnoreCase("register")) {
                                    final EditText etEmail = pager.findViewWithTag("etEmail" + pager.getCurrentItem());
                                    verifyOtp(etEmail.getText().toString().trim(), enter_OTP.getText().toString().trim(), actionOTP, enter_passwordOTP.getText().toString().trim());
                                } else {
                                    final EditText enter_emailForgot = pager.findViewWithTag("enter_emailForgot" + pager.getCurrentItem());
                                    verifyOtp(enter_emailForgot.getText().toString().trim(), enter_OTP.getText().toString().trim(), actionOTP, enter_passwordOTP.getText().toString().trim());
                                }
                                Util.getInstance().firebasePremiumContent(mContext, "Continue", "Enter OTP");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Enter OTP", "Continue");

                            } else {
                                Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            }

                        }

                    } catch (Exception e) {
                    }
                });
                tvResendOTP = itemView.findViewById(R.id.tvResendOTP);
                tvResendOTP.setOnClickListener(v -> {
                    Util.hideKeyboard(SingleArticlePage.this);
                    try {
                        if (Util.isNetworkAvailable(mContext)) {
                            // Resends to the same identifier field that the OTP check uses for
                            // this action.
                            if (actionOTP.equalsIgnoreCase("register")) {
                                final EditText etEmail = pager.findViewWithTag("etEmail" + pager.getCurrentItem());
                                regenerateOtp(etEmail.getText().toString().trim(), actionOTP);
                            } else {
                                final EditText enter_emailForgot = pager.findViewWithTag("enter_emailForgot" + pager.getCurrentItem());
                                regenerateOtp(enter_emailForgot.getText().toString().trim(), actionOTP);
                            }
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                });
                loginContinueThankYou = itemView.findViewById(R.id.loginContinueThankYou);
                loginContinueThankYou.setOnClickListener(v -> {
                    try {
                        // Unblocks the current page: hides the blocker, shows the hidden body and
                        // share bar, lets the body container grow back to full height, and shows
                        // related items.
                        final RelativeLayout premiumMainLayout = pager.findViewWithTag("premiumMainLayout" + pager.getCurrentItem());
                        final LinearLayout llHideForPremium = pager.findViewWithTag("llHideForPremium" + pager.getCurrentItem());
                        final LinearLayout shareLayout = pager.findViewWithTag("shareLayout" + pager.getCurrentItem());
                        final LinearLayout llWebviewHeight = pager.findViewWithTag("llWebviewHeight" + pager.getCurrentItem());
                        final ImageView shadowOverArticle = pager.findViewWithTag("shadowOverArticle" + pager.getCurrentItem());
                        final LinearLayout relatedLayout = pager.findViewWithTag("relatedLayout" + pager.getCurrentItem());


                        premiumMainLayout.setVisibility(View.GONE);
                        llHideForPremium.setVisibility(View.VISIBLE);
                        shareLayout.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = llWebviewHeight.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        llWebviewHeight.setLayoutParams(layoutParams);
                        shadowOverArticle.setVisibility(View.GONE);
                        relatedLayout.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                    }

                    try {

                        // The ViewPager already holds the neighbouring pages, built while the user
                        // was signed out, so premium neighbours are unblocked here too. Each side
                        // has its own try, so a missing neighbour on the first or last page
                        // doesn't stop the other side.
                        if ((pager.getCurrentItem() - 1) >= 0) {
                            if (list.get(pager.getCurrentItem() - 1).getIsPremium() != null && list.get(pager.getCurrentItem() - 1).getIsPremium().equalsIgnoreCase("yes")) {
                                final RelativeLayout premiumMainLayout = pager.findViewWithTag("premiumMainLayout" + (pager.getCurrentItem() - 1));
                                final LinearLayout llHideForPremium = pager.findViewWithTag("llHideForPremium" + (pager.getCurrentItem() - 1));
                                final LinearLayout shareLayout = pager.findViewWithTag("shareLayout" + (pager.getCurrentItem() - 1));
                                final LinearLayout llWebviewHeight = pager.findViewWithTag("llWebviewHeight" + (pager.getCurrentItem() - 1));
                                final ImageView shadowOverArticle = pager.findViewWithTag("shadowOverArticle" + (pager.getCurrentItem() - 1));
                                final LinearLayout relatedLayout = pager.findViewWithTag("relatedLayout" + (pager.getCurrentItem() - 1));

                                premiumMainLayout.setVisibility(View.GONE);
                                llHideForPremium.setVisibility(View.VISIBLE);
                                shareLayout.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = llWebviewHeight.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                llWebviewHeight.setLayoutParams(layoutParams);
                                shadowOverArticle.setVisibility(View.GONE);
                                relatedLayout.setVisibility(View.VISIBLE);
                            }

                        }

                    } catch (Exception e) {
                    }

                    try {

                        if ((pager.getCurrentItem() + 1) <= list.size()) {
                            if (list.get(pager.getCurrentItem() + 1).getIsPremium() != null && list.get(pager.getCurrentItem() + 1).getIsPremium().equalsIgnoreCase("yes")) {
                                final RelativeLayout premiumMainLayout = pager.findViewWithTag("premiumMainLayout" + (pager.getCurrentItem() + 1));
                                final LinearLayout llHideForPremium = pager.findViewWithTag("llHideForPremium" + (pager.getCurrentItem() + 1));
                                final LinearLayout shareLayout = pager.findViewWithTag("shareLayout" + (pager.getCurrentItem() + 1));
                                final LinearLayout llWebviewHeight = pager.findViewWithTag("llWebviewHeight" + (pager.getCurrentItem() + 1));
                                final ImageView shadowOverArticle = pager.findViewWithTag("shadowOverArticle" + (pager.getCurrentItem() + 1));
                                final LinearLayout relatedLayout = pager.findViewWithTag("relatedLayout" + (pager.getCurrentItem() + 1));

                                premiumMainLayout.setVisibility(View.GONE);
                                llHideForPremium.setVisibility(View.VISIBLE);
                                shareLayout.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = llWebviewHeight.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                llWebviewHeight.setLayoutParams(layoutParams);
                                shadowOverArticle.setVisibility(View.GONE);
                                relatedLayout.setVisibility(View.VISIBLE);
                            }

                        }

                    } catch (Exception e) {
                    }
                });
                isViewVisible(scrollView, premiumSignUpLayout);


            } catch (Exception e) {
            }
            // Found in the last inflated itemView, which is this page's view unless inflation
            // above failed.
            final LinearLayout live = itemView.findViewById(R.id.live);
            final ImageView liveRipple = itemView.findViewById(R.id.liveRipple);
            // Stories flagged to open in the browser skip the native title, share bar, rating and
            // image, and instead show getSlink() in a full web view with JavaScript and DOM
            // storage on.
            if (list.get(position).getOpenInBrowser() != null && list.get(position).getOpenInBrowser().trim().equalsIgnoreCase("yes")) {
                titleLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                ratingLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                // clearCache(true) also deletes disk files. The WebView cache is shared across the
                // app, so this clears it for every web view, not just this one.
                webviewBrowser.clearCache(true);
                webviewBrowser.getSettings().setJavaScriptEnabled(true);
                webviewBrowser.getSettings().setDomStorageEnabled(true);


                // Returning false lets this web view load the link itself. redirectionPageHandling
                // is still called for every non-empty URL, so both happen.
                webviewBrowser.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                        if (url != null && !url.equalsIgnoreCase(""))
                            redirectionPageHandling(url);

                        return false;
                    }
                });


                webviewBrowser.loadUrl(list.get(position).getSlink());
                webviewBrowser.setVisibility(View.VISIBLE);

            } else {
                webviewBrowser.setVisibility(View.GONE);

                try {
                    // Badge rules: premium "yes" with paywall "no" shows the lock icon, and
                    // premium "yes" with paywall "yes" shows the plain premium icon. Other
                    // combinations leave the badge as the layout sets it, and a null flag hides
                    // it.
                    if (list.get(position).getIsPremium() != null && list.get(position).getIsPaywall() != null) {
                        try {
                            if (list.get(position).getIsPremium().equalsIgnoreCase("yes") && list.get(position).getIsPaywall().equalsIgnoreCase("no")) {
                                tvPremium.setVisibility(View.VISIBLE);
                                tvPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium_lock, 0, 0, 0);
                            }

                            if (list.get(position).getIsPremium().equalsIgnoreCase("yes") && list.get(position).getIsPaywall().equalsIgnoreCase("yes")) {
                                tvPremium.setVisibility(View.VISIBLE);
                                tvPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium, 0, 0, 0);
                            }
                        } catch (Exception e) {
                            tvPremium.setVisibility(View.GONE);
                        }
                    } else {
                        tvPremium.setVisibility(View.GONE);
                    }


                    // The blocker is built only when EVOLOK_SSO_USE is "no" (the default when
                    // unset), the story is premium and no bearer token is stored. Otherwise every
                    // blocker panel is hidden and the full body and share bar are shown.
                    if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no") && list.get(position).getIsPremium() != null && list.get(position).getIsPremium().equalsIgnoreCase("yes") && spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {


                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        // PREMIUM_MARGIN is in dp and must parse as an integer. A non-numeric
                        // value throws, and the catch skips the rest of this block, sponsored
                        // label included. Example: 150 dp at density 2.0 gives dps = 300 px, so
                        // the body container is 350 px tall (the extra 50 is px, not dp) and the
                        // shadow is 300 px.
                        final int customPixelValue = Integer.parseInt(SharedPrefManager.read("PREMIUM_MARGIN", "150"));
                        final int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, customPixelValue, getResources().getDisplayMetrics());
                        params.setMargins(0, dps, 0, 0);
                        premiumLayoutForMargin.setLayoutParams(params);
                        premiumLayoutForMargin.requestLayout();
                        ViewGroup.LayoutParams layoutParams = llWebviewHeight.getLayoutParams();
                        layoutParams.height = (dps + 50);
                        llWebviewHeight.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams shadowLayoutParams = shadowOverArticle.getLayoutParams();
                        shadowLayoutParams.height = (dps);
                        // Live blogs are not covered by the premium blocker
                        if (list.get(position).getSguid() == null || (!list.get(position).getSguid().trim().equalsIgnoreCase("live1") && !list.get(position).getSguid().trim().equalsIgnoreCase("live2"))) {
                            premiumLayoutForMargin.setVisibility(View.VISIBLE);
                            llHideForPremium.setVisibility(View.GONE);
                            premiumMainLayout.setVisibility(View.VISIBLE);
                            premiumSignUpLayout.setVisibility(View.VISIBLE);
                            premiumForgotLayout.setVisibility(View.GONE);
                            premiumSignInLayout.setVisibility(View.GONE);
                            premiumOTPLayout.setVisibility(View.GONE);
                            premiumThankYouLayout.setVisibility(View.GONE);
                            shareLayout.setVisibility(View.GONE);
                            shadowOverArticle.setVisibility(View.VISIBLE);
                        }

                        // Panel texts are filled even for live blogs, whose panels stay hidden. An
                        // unset key shows an empty string.
                        tv1SignUp.setText(SharedPrefManager.read("PREMIUM_SIGNUP_TITLE", ""));
                        tv2SignUp.setText(SharedPrefManager.read("PREMIUM_SIGNUP_DESC", ""));
                        tv3SignUp.setText(SharedPrefManager.read("PREMIUM_ALREADY_MEMBER", ""));
                        tv1SignIn.setText(SharedPrefManager.read("PREMIUM_LOGIN_TITLE", ""));
                        tv2SignIn.setText(SharedPrefManager.read("PREMIUM_LOGIN_DESC", ""));
                        tv3SignIn.setText(SharedPrefManager.read("PREMIUM_NOT_MEMBER", ""));
                        tv1OTP.setText(SharedPrefManager.read("PREMIUM_OTP_TITLE", ""));
                        tv2OTP.setText(SharedPrefManager.read("PREMIUM_OTP_DESC", ""));
                        tv3OTP.setText(SharedPrefManager.read("PREMIUM_OTP_ISSUE", ""));
                        tv1Forgot.setText(SharedPrefManager.read("PREMIUM_FP_TITLE", ""));
                        tv2Forgot.setText(SharedPrefManager.read("PREMIUM_FP_DESC", ""));
                        tv3Forgot.setText(SharedPrefManager.read("PREMIUM_HAVE_CREDENTIALS", ""));
                    } else {
                        premiumLayoutForMargin.setVisibility(View.GONE);
                        llHideForPremium.setVisibility(View.VISIBLE);
                        premiumMainLayout.setVisibility(View.GONE);
                        premiumSignUpLayout.setVisibility(View.GONE);
                        premiumForgotLayout.setVisibility(View.GONE);
                        premiumSignInLayout.setVisibility(View.GONE);
                        premiumOTPLayout.setVisibility(View.GONE);
                        premiumThankYouLayout.setVisibility(View.GONE);
                        shareLayout.setVisibility(View.VISIBLE);
                        shadowOverArticle.setVisibility(View.GONE);
                    }

                    // The sponsored label shows only when is_sponsored equals the localized
                    // sponsored_text, ignoring case. Any other value hides it and clears its text.
                    if (!list.get(position).getIs_sponsored().equalsIgnoreCase("")) {
                        if (list.get(position).getIs_sponsored().equalsIgnoreCase(getString(R.string.sponsored_text))) {
                            tvSponsored.setVisibility(View.VISIBLE);
                            tvSponsored.setText(R.string.sponsored_text);
                        } else {
                            tvSponsored.setVisibility(View.GONE);
                            tvSponsored.setText("");
                        }
                    } else {
                        tvSponsored.setVisibility(View.GONE);
                        tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }

                // A featured video takes the place of the lead image, so the image block is
                // hidden.
                if (list.get(position).getFeaturedVideo() != null && list.get(position).getFeaturedVideo().trim().equalsIgnoreCase("YES")) {
                    imageLayout.setVisibility(View.GONE);
                } else {
                    imageLayout.setVisibility(View.VISIBLE);

                    try {
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);

                        // The 16:9 box is computed from the screen width with integer division: a
                        // 1080 px wide screen gives 9720 / 16 = 607 px.
                        imageLayout.getLayoutParams().height = (size.x * 9) / 16;
                        image.getLayoutParams().height = (size.x * 9) / 16;

                        // The image source falls back from story image to big image to thumbnail.
                        // A URL containing "default.png" loads an empty model, leaving the image
                        // blank. Any other URL gets "?w=<screen width in px>" appended.
                        if (list.get(position).getStoryImage() != null && !list.get(position).getStoryImage().trim().equalsIgnoreCase("")) {

                            if (list.get(position).getStoryImage().contains("default.png"))
                                Glide.with(context)
                                        .load("")
                                        .into(image);
                            else
                                Glide.with(context)
                                        .load(list.get(position).getStoryImage() + "?w=" + size.x)
                                        .into(image);

                        } else {

                            if (!list.get(position).getBigImage().trim().equalsIgnoreCase("")) {
                                if (list.get(position).getBigImage().contains("default.png"))
                                    Glide.with(context)
                                            .load("")
                                            .into(image);
                                else
                                    Glide.with(context)
                                            .load(list.get(position).getBigImage() + "?w=" + size.x)
                                            .into(image);
                            } else {
                                if (list.get(position).getSthumburl().contains("default.png"))
                                    Glide.with(context)
                                            .load("")
                                            .into(image);
                                else
                                    Glide.with(context)
                                            .load(list.get(position).getSthumburl() + "?w=" + size.x)
                                            .into(image);
                            }

                        }

                    } catch (Exception e) {
                    }

                }

                titleLayout.setVisibility(View.VISIBLE);
                ratingLayout.setVisibility(View.VISIBLE);
                try {
                    // For these four categories, a non-empty title slug replaces the story title.
                    // The share buttons apply the same rule, so shared titles match the displayed
                    // one.
                    if (category.equalsIgnoreCase("last_read_items") || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {
                        if (list.get(position).getTitleSlug().equalsIgnoreCase("")) {
                            // FROM_HTML_MODE_LEGACY needs API 24; older versions use the
                            // one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                textView.setText(Html.fromHtml(list.get(position).getStitle(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                textView.setText(Html.fromHtml(list.get(position).getStitle()));
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                textView.setText(Html.fromHtml(list.get(position).getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                textView.setText(Html.fromHtml(list.get(position).getTitleSlug()));
                            }
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText(Html.fromHtml(list.get(position).getStitle(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText(Html.fromHtml(list.get(position).getStitle()));
                        }
                    }
                    // The description always uses the one-argument form, whatever the API level.
                    description.setText(Html.fromHtml(list.get(position).getsDesc()));

                    // Pages opened from related items show getAuthorImage() in the category label.
                    // Other pages show the upper-cased section, or hide the label when the section
                    // is blank.
                    if (from.equalsIgnoreCase("related")) {
                        llCategory.setVisibility(View.VISIBLE);
                        articleCategory.setText(list.get(position).getAuthorImage());
                    } else {
                        if (!list.get(position).getScategory().trim().equalsIgnoreCase("")) {
                            llCategory.setVisibility(View.VISIBLE);
                            articleCategory.setText(list.get(position).getScategory().toUpperCase());
                        } else {
                            llCategory.setVisibility(View.GONE);
                        }
                    }

                    try {

                        // Tapping the category saves the source screen and section in
                        // SharedPrefManager, then finishes this activity with a slide transition
                        // instead of starting a new screen.
                        articleCategory.setOnClickListener(view -> {
                            SharedPrefManager.write("fromWhere", "articleDetailScreen");
                            SharedPrefManager.write("categoryMain", category);
                            SharedPrefManager.write("articleSection", list.get(pos).getScategory());
                            SharedPrefManager.write("pref_follow_redirection", "SingleArticleCatClick");
                            SingleArticlePage.this.finish(); // close article page
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {

                        // Only the exact strings 0, 0.5, 1, up to 5 in steps of 0.5 show a rating,
                        // each with its own view. "3.0" or "4.25" hide the block, just like an
                        // empty rating.
                        if (list.get(position).getRating().trim().equalsIgnoreCase("")) {
                            ratingLayout.setVisibility(View.GONE);
                        } else if (list.get(position).getRating().trim().equalsIgnoreCase("0") || list.get(position).getRating().trim().equalsIgnoreCase("0.5") || list.get(position).getRating().trim().equalsIgnoreCase("1") || list.get(position).getRating().trim().equalsIgnoreCase("1.5") || list.get(position).getRating().trim().equalsIgnoreCase("2") || list.get(position).getRating().trim().equalsIgnoreCase("2.5") || list.get(position).getRating().trim().equalsIgnoreCase("3") || list.get(position).getRating().trim().equalsIgnoreCase("3.5") || list.get(position).getRating().trim().equalsIgnoreCase("4") || list.get(position).getRating().trim().equalsIgnoreCase("4.5") || list.get(position).getRating().trim().equalsIgnoreCase("5")) {
                            if (list.get(position).getRating().trim().equalsIgnoreCase("0")) {
                                zero.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("0.5")) {
                                half.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("1")) {
                                one.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("1.5")) {
                                oneHalf.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("2")) {
                                two.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("2.5")) {
                                twoHalf.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("3")) {
                                three.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("3.5")) {
                                threeHalf.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("4")) {
                                four.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("4.5")) {
                                fourHalf.setVisibility(View.VISIBLE);
                            } else if (list.get(position).getRating().trim().equalsIgnoreCase("5")) {
                                five.setVisibility(View.VISIBLE);
                            }
                            ratingLayout.setVisibility(View.VISIBLE);
                        } else {
                            ratingLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }

                } catch (Exception e) {
                }

                try {
                    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired
                    // and goes to the network only when nothing is cached.
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    // text_size falls back to 18 when unset; the top web view below always uses
                    // 18.
                    webView.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                    webView2.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webView2.getSettings().setJavaScriptEnabled(true);
                    webView2.getSettings().setAllowFileAccess(false);
                    webView2.getSettings().setDomStorageEnabled(true);
                    webView2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webView2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webView2.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                    webView3.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webView3.getSettings().setJavaScriptEnabled(true);
                    webView3.getSettings().setAllowFileAccess(false);
                    webView3.getSettings().setDomStorageEnabled(true);
                    webView3.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webView3.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webView3.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));

                    webViewScoreCard.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webViewScoreCard.getSettings().setJavaScriptEnabled(true);
                    webViewScoreCard.getSettings().setAllowFileAccess(false);
                    webViewScoreCard.getSettings().setDomStorageEnabled(true);
                    webViewScoreCard.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webViewScoreCard.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webViewScoreCard.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));

                    webViewTop.getSettings().setJavaScriptEnabled(true);
                    webViewTop.getSettings().setDefaultFontSize(18);

                    settings = webView.getSettings();
                } catch (Exception e) {
                }

                webViewTop.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                        if (url.startsWith("action://author:")) {
                            final SharedPreferences sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                            url = url.replace("action://author:", "");
                            if (!url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("") && !url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("noslug")) {

                                Intent intent = new Intent(mContext, CategoryActivity.class);

                                intent.putExtra("category", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));
                                // This handler adds a trailing "/" to the author URL; the handlers
                                // of the body web views do not.
                                intent.putExtra("url", sharedPreferencesParsing.getString("prefAuthorBySlugPostsURL", "") + url.substring(url.indexOf(",") + 1, url.length()) + "/");
                                intent.putExtra("from", "author");
                                intent.putExtra("mainCategory", cleverTapCategory);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                                try {

                                    MoEngageTab.setMoEngageTapAuthorClicked(mContext, "AUTHOR_CLICKED", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));

                                } catch (Exception e) {
                                }
                            }
                        } else if (!url.equalsIgnoreCase("")) {

                            redirectionPageHandling(url);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {

                    }

                });


                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                        // The bare twitter.com URL is the base URL passed to loadDataWithBaseURL,
                        // so navigation to it is ignored along with empty URLs. Every other link
                        // is handled here, and returning true keeps it from loading inside the web
                        // view.
                        if (!url.trim().equalsIgnoreCase("https://twitter.com/") && !url.trim().equalsIgnoreCase("")) {
                            if (url.startsWith("action://author:")) {
                                final SharedPreferences sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                url = url.replace("action://author:", "");
                                if (!url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("") && !url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("noslug")) {

                                    Intent intent = new Intent(mContext, CategoryActivity.class);

                                    intent.putExtra("category", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));
                                    intent.putExtra("url", sharedPreferencesParsing.getString("prefAuthorBySlugPostsURL", "") + url.substring(url.indexOf(",") + 1, url.length()));
                                    intent.putExtra("from", "author");
                                    intent.putExtra("mainCategory", cleverTapCategory);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                                    try {

                                        MoEngageTab.setMoEngageTapAuthorClicked(mContext, "AUTHOR_CLICKED", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));

                                    } catch (Exception e) {
                                    }
                                }
                            } else if (url.startsWith("https://more-city-clicked")) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(mContext, CityActivity.class);
                                intent.putExtra("itemPosition", 0);
                                intent.putExtra("from", "home");
                                intent.putExtra("cityname", uri.getLastPathSegment());
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            } else {
                                if (url.endsWith(getString(R.string.citywidget))) {
                                    url = url.replace(getString(R.string.citywidget), "");
                                    try {
                                        String city = list.get(pos).getPubcity();
                                        if (city.equalsIgnoreCase(getString(R.string.city_new_delhi)))
                                            city = getString(R.string.city_delhi);
                                        Util.getInstance().firebaseCityWidget(context, "Click|Article Detail|Story", city);
                                        MoEngageTab.setMoEngageTapTwoAttribute(mContext, "ARTICLE_DETAIL", "preferred_city", city, "source", "Click|Article Detail|Story");
                                    } catch (Exception e) {
                                    }

                                }

                                if (!url.equalsIgnoreCase("")) {
                                    redirectionPageHandling(url);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {


                        // Each finished load schedules two tasks. After 10 s, related items and
                        // stories are built if firstLoad is "no". After 300 ms, ads load, but only
                        // if this page is still the current one, so pages built ahead of time load
                        // no ads.
                        android.os.Handler handler = new android.os.Handler();
                        handler.postDelayed(() -> {

                            if (firstLoad.equalsIgnoreCase("no")) {
                                try {
                                    if (list.get(position).getOpenInBrowser() != null && !list.get(position).getOpenInBrowser().trim().equalsIgnoreCase("yes")) {
                                        // The second argument is true while this story is still
                                        // blocked, i.e. premium with no stored bearer token.
                                        setRelatedItems(position, list.get(position).getIsPremium() != null && list.get(position).getIsPremium().equalsIgnoreCase("yes") && spLogin.getString("bearer_token", "").equalsIgnoreCase(""));
                                        setStoryData();
                                    }
                                } catch (Exception e) {
                                }

                                firstLoad = "no";
                            }


                        }, 10000);


                        // The position check happens when the runnable runs, not when it is
                        // scheduled, so swiping away within 300 ms skips the ad load.
                        finalizer = () -> {
                            if (position == currentPos) {
                                loadAds();
                            }
                        };

                        handler.postDelayed(finalizer, 300);


                    }

                });
                webView2.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                        if (!url.trim().equalsIgnoreCase("https://twitter.com/") && !url.trim().equalsIgnoreCase("")) {

                            if (url.startsWith("action://author:")) {
                                final SharedPreferences sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                url = url.replace("action://author:", "");
                                if (!url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("") && !url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("noslug")) {

                                    Intent intent = new Intent(mContext, CategoryActivity.class);

                                    intent.putExtra("category", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));
                                    intent.putExtra("url", sharedPreferencesParsing.getString("prefAuthorBySlugPostsURL", "") + url.substring(url.indexOf(",") + 1, url.length()));
                                    intent.putExtra("from", "author");
                                    intent.putExtra("mainCategory", cleverTapCategory);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                                    try {

                                        MoEngageTab.setMoEngageTapAuthorClicked(mContext, "AUTHOR_CLICKED", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));

                                    } catch (Exception e) {
                                    }
                                }
                            } else if (url.startsWith("https://more-city-clicked")) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(mContext, CityActivity.class);
                                intent.putExtra("itemPosition", 0);
                                intent.putExtra("from", "home");
                                intent.putExtra("cityname", uri.getLastPathSegment());
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                if (url.endsWith(getString(R.string.citywidget))) {
                                    url = url.replace(getString(R.string.citywidget), "");

                                    try {
                                        String city = list.get(pos).getPubcity();
                                        if (city.equalsIgnoreCase(getString(R.string.city_new_delhi)))
                                            city = getString(R.string.city_delhi);
                                        Util.getInstance().firebaseCityWidget(context, "Click|Article Detail|Story", city);
                                        MoEngageTab.setMoEngageTapTwoAttribute(context, "ARTICLE_DETAIL", "preferred_city", city, "source", "Click|Article Detail|Story");
                                    } catch (Exception e) {
                                    }

                                }
                                if (!url.equalsIgnoreCase("")) {
                                    redirectionPageHandling(url);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {

                    }


                });
                webView3.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                        if (!url.trim().equalsIgnoreCase("https://twitter.com/") && !url.trim().equalsIgnoreCase("")) {
                            if (url.startsWith("action://author:")) {
                                final SharedPreferences sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                url = url.replace("action://author:", "");
                                if (!url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("") && !url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("noslug")) {

                                    Intent intent = new Intent(mContext, CategoryActivity.class);

                                    intent.putExtra("category", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));
                                    intent.putExtra("url", sharedPreferencesParsing.getString("prefAuthorBySlugPostsURL", "") + url.substring(url.indexOf(",") + 1, url.length()));
                                    intent.putExtra("from", "author");
                                    intent.putExtra("mainCategory", cleverTapCategory);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                                    try {

                                        MoEngageTab.setMoEngageTapAuthorClicked(mContext, "AUTHOR_CLICKED", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));

                                    } catch (Exception e) {
                                    }
                                }
                            } else if (url.startsWith("https://more-city-clicked")) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(mContext, CityActivity.class);
                                intent.putExtra("itemPosition", 0);
                                intent.putExtra("from", "home");
                                intent.putExtra("cityname", uri.getLastPathSegment());
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                if (url.endsWith(getString(R.string.citywidget))) {
                                    url = url.replace(getString(R.string.citywidget), "");

                                    try {
                                        String city = list.get(pos).getPubcity();
                                        if (city.equalsIgnoreCase(getString(R.string.city_new_delhi)))
                                            city = getString(R.string.city_delhi);
                                        Util.getInstance().firebaseCityWidget(context, "Click|Article Detail|Story", city);

                                    } catch (Exception e) {
                                    }

                                }
                                if (!url.equalsIgnoreCase("")) {
                                    redirectionPageHandling(url);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {

                    }


                });

                webViewScoreCard.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                        if (!url.trim().equalsIgnoreCase("https://twitter.com/") && !url.trim().equalsIgnoreCase("")) {

                            if (url.startsWith("action://author:")) {
                                final SharedPreferences sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                url = url.replace("action://author:", "");
                                if (!url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("") && !url.substring(url.indexOf(",") + 1, url.length()).trim().equalsIgnoreCase("noslug")) {

                                    Intent intent = new Intent(mContext, CategoryActivity.class);

                                    intent.putExtra("category", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));
                                    intent.putExtra("url", sharedPreferencesParsing.getString("prefAuthorBySlugPostsURL", "") + url.substring(url.indexOf(",") + 1, url.length()));
                                    intent.putExtra("from", "author");
                                    intent.putExtra("mainCategory", cleverTapCategory);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                                    try {

                                        MoEngageTab.setMoEngageTapAuthorClicked(mContext, "AUTHOR_CLICKED", url.substring(0, url.indexOf(",")).replace("'", "").replace("%20", " "));

                                    } catch (Exception e) {
                                    }
                                }
                            } else if (url.startsWith("https://more-city-clicked")) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(mContext, CityActivity.class);
                                intent.putExtra("itemPosition", 0);
                                intent.putExtra("from", "home");
                                intent.putExtra("cityname", uri.getLastPathSegment());
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                if (url.endsWith(getString(R.string.citywidget))) {
                                    url = url.replace(getString(R.string.citywidget), "");

                                    try {
                                        String city = list.get(pos).getPubcity();
                                        if (city.equalsIgnoreCase(getString(R.string.city_new_delhi)))
                                            city = getString(R.string.city_delhi);
                                        Util.getInstance().firebaseCityWidget(context, "Click|Article Detail|Story", city);

                                    } catch (Exception e) {
                                    }

                                }
                                if (!url.equalsIgnoreCase("")) {
                                    redirectionPageHandling(url);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onReceivedError(android.webkit.WebView webView, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(webView, request, error);
                    }

                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {

                    }


                });


                // Loads each document zoomed out so it fits the web view width.
                webView.getSettings().setLoadWithOverviewMode(true);
                webView2.getSettings().setLoadWithOverviewMode(true);
                webView3.getSettings().setLoadWithOverviewMode(true);
                webViewScoreCard.getSettings().setLoadWithOverviewMode(true);

                // getScontent() must be non-null, because this trim runs outside any try.
                content = list.get(position).getScontent().trim();

                try {
                    // Drops empty paragraphs, including ones holding only &nbsp;, so they don't
                    // count as pieces when the body is split by "</p>" below.
                    content = content.replaceAll("<p></p>", "");
                    content = content.replaceAll("<p>&nbsp;</p>", "");
                    // Turns protocol-relative player sources into absolute https URLs.
                    content = content.replaceAll("src=\"//players.brightcove.net", "src=\"https://players.brightcove.net").trim();
                } catch (Exception e) {
                }


                try {
                    if (list.get(position).getdDate() != null) {
                        if (from.equalsIgnoreCase("bookmark"))
                            dateTime = ShareContent.getDate(list.get(position).getdDate());
                        else
                            dateTime = ShareContent.getDate(list.get(position).getdDate());
                    }
                    // string and tagNameOrSlug are activity fields shared by all pages, so they
                    // are cleared for each page before credits are appended.
                    string = "";
                    tagNameOrSlug = "";

                    // Both arrays stay empty unless tag names and slugs are both present, and
                    // chips are built only when they are not empty.
                    String[] tagNameArray = new String[0], tagSlugArray = new String[0];
                    if (list.get(position).getTagName() != null) {
                        if (!list.get(position).getTagName().trim().equalsIgnoreCase("") && list.get(position).getTagSlug() != null && !list.get(position).getTagSlug().trim().equalsIgnoreCase("")) {

                            // Names and slugs are parallel "|"-separated lists. The slug list
                            // needs at least as many entries as the name list, or the exception
                            // skips the rest of this block, header HTML included. For example,
                            // names "A|B" with slugs "a|b" pair A with a and B with b.
                            tagNameArray = list.get(position).getTagName().split("\\|");
                            tagSlugArray = list.get(position).getTagSlug().split("\\|");


                            String tag = null;
                            for (int i = 0; i < tagNameArray.length; i++) {

                                if (!Util.isAuthorFollowed(tagSlugArray[i].trim()) && Util.isFollowVisible(tagSlugArray[i].trim())) {
                                    followAuthor.setVisibility(View.VISIBLE);
                                }


                                if (tag != null) {
                                    tag = tag + ", <a style=\"text-decoration:none; color:red;\" href='action://author:" + setTitleCase(tagNameArray[i].trim()) + "," + tagSlugArray[i].trim() + "'>" + setTitleCase(tagNameArray[i].trim()) + "</a>";
                                } else {

                                    tag = "<a style=\"text-decoration:none; color:red;\" href='action://author:" + setTitleCase(tagNameArray[i].trim()) + "," + tagSlugArray[i].trim() + "'>" + setTitleCase(tagNameArray[i].trim()) + "</a>";
                                }
                            }

                            tagNameOrSlug = "TAGS: " + tag;


                        } else {

                            // With names but no slugs, the tags become plain coloured text, and no
                            // chips are built because tagNameArray stays empty.
                            if (list.get(position).getTagName() != null && !list.get(position).getTagName().trim().equalsIgnoreCase("")) {
                                tagNameOrSlug = "TAGS: <font style=\"color:#276DAA;\">" + list.get(position).getTagName() + "</font>";
                            }

                        }
                    }


                    if (tagNameArray.length > 0) {
                        tagId.setVisibility(View.VISIBLE);
                        topicGroup.removeAllViews();
                        for (int i = 0; i < tagNameArray.length; i++) {
                            //inflate layout
                            View layoutView = LayoutInflater.from(context).inflate(R.layout.item_tag_layout, null, false);
                            Chip chip = layoutView.findViewById(R.id.chip);
                            // The chip's tag is its index into the name and slug arrays, and the
                            // listener reads it back with an int cast. The final copies below
                            // exist because the arrays are reassigned above, and a lambda can only
                            // capture variables that are never reassigned.
                            chip.setTag(i);
                            chip.setText(capitalize(tagNameArray[i].trim()));

                            String[] finalTagNameArray = tagNameArray;
                            String[] finalTagSlugArray = tagSlugArray;
                            chip.setOnClickListener(view -> {

                                Chip chip1 = (Chip) view;
                                String tagName = finalTagNameArray[((int) chip1.getTag())].trim();
                                String tagSlug = finalTagSlugArray[((int) chip1.getTag())].trim();


                                String prefSearchUrl = sharedPreferencesParsing.getString("prefSearchUrl", "");

                                Intent intent = new Intent(context, CategoryActivity.class);
                                intent.putExtra("category", tagName.trim());
                                // Tag pages open with prefSearchUrl + slug + "/".
                                intent.putExtra("url", prefSearchUrl + tagSlug.trim() + "/");
                                intent.putExtra("from", "author");
                                intent.putExtra("mainCategory", "");
                                context.startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            });
                            topicGroup.addView(layoutView);
                        }

                    } else {
                        tagId.setVisibility(View.GONE);
                    }

                    // A linked byline needs a non-empty byline and a usable slug ("noslug" counts
                    // as none). Otherwise a non-empty byline is shown as plain coloured text.
                    if (list.get(position).getByLine() != null && !list.get(position).getByLine().trim().equalsIgnoreCase("") && list.get(position).getBylineSlug() != null && !list.get(position).getBylineSlug().trim().equalsIgnoreCase("") && !list.get(position).getBylineSlug().trim().equalsIgnoreCase("noslug")) {

                        String[] bylineArray = list.get(position).getByLine().split("\\|");
                        String[] caregoryUrlSlugArray = list.get(position).getBylineSlug().split("\\|");

                        String byLine = null;
                        for (int i = 0; i < bylineArray.length; i++) {

                            if (!Util.isAuthorFollowed(caregoryUrlSlugArray[i].trim()) && Util.isFollowVisible(caregoryUrlSlugArray[i].trim())) {
                                followAuthor.setVisibility(View.VISIBLE);
                            }

                            if (byLine != null) {
                                byLine = byLine + ", <a style=\"text-decoration:none; color:red;\" href='action://author:" + setTitleCase(bylineArray[i].trim()) + "," + caregoryUrlSlugArray[i].trim() + "'>" + setTitleCase(bylineArray[i].trim()) + "</a>";

                            } else {

                                byLine = "<a style=\"text-decoration:none; color:red;\" href='action://author:" + setTitleCase(bylineArray[i].trim()) + "," + caregoryUrlSlugArray[i].trim() + "'>" + setTitleCase(bylineArray[i].trim()) + "</a>";
                            }
                        }

                        string = "Written By " + byLine;

                    } else if (list.get(position).getByLine() != null && !list.get(position).getByLine().trim().equalsIgnoreCase("")) {
                        string = "Written By <font style=\"color:#276DAA;\">" + list.get(position).getByLine() + "</font>";

                    }


                    // Extra credits are appended with " . " between them, e.g. "Written By X .
                    // Edited by Y . Reported by Z".
                    if (list.get(position).getEditedBy() != null && !list.get(position).getEditedBy().trim().equalsIgnoreCase("")) {
                        string = string + " . Edited by " + list.get(position).getEditedBy().trim();
                    }

                    if (list.get(position).getReportedBy() != null && !list.get(position).getReportedBy().trim().equalsIgnoreCase("")) {
                        string = string + " . Reported by " + list.get(position).getReportedBy().trim();
                    }

                    if (list.get(position).getCuratedBy() != null && !list.get(position).getCuratedBy().trim().equalsIgnoreCase("")) {
                        string = string + " . Curated by " + list.get(position).getCuratedBy().trim();
                    }

                    // The credit line, then "<city>  |  <date>" (or just the date when the city is
                    // blank), form the header HTML for webViewTop.
                    string = "<p style=\"font-size:85%;color:#8C8C8C; line-height:18px!important; font-family: 'Roboto-Condensed';margin: 0; padding: 0;\">"
                            + string + "</p>";


                    if (list.get(position).getPubcity() != null && !list.get(position).getPubcity().trim().equalsIgnoreCase("")) {
                        string = string + "<p style=\"font-size:85%;color:#8C8C8C; line-height:18px!important; font-family: 'Roboto-Condensed';margin: 0; padding: 0;\">" + list.get(position).getPubcity() + "  |  " + dateTime + "</p>";


                    } else {
                        string = string + "<p style=\"font-size:85%;color:#8C8C8C; line-height:18px!important; font-family: 'Roboto-Condensed';margin: 0; padding: 0;\">" + dateTime + "</p>";
                    }

                    if (list.get(position).getFeaturedVideo() == null || !list.get(position).getFeaturedVideo().trim().equalsIgnoreCase("YES")) {
                        // A local caption string; the article body field of the same name is
                        // untouched here.
                        String content = "";
                        if (list.get(position).getImageCaption() != null && !list.get(position).getImageCaption().trim().equalsIgnoreCase("")) {
                            content = "<p style=\"font-size:85%;color:#8C8C8C; line-height:18px!important; font-family: 'Roboto-Condensed';\">" + list.get(position).getImageCaption() + "</p>";
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageCaptionText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            imageCaptionText.setText(Html.fromHtml(content));
                        }
                    }


                    if (content.contains("www.youtube.com/watch?v=")) {
                        content = content.replace("www.youtube.com/watch?v=", "www.youtube.com/embed/");
                    }

                    final String sHTML = "<html><head>"
                            + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
                            + "<style type=\"text/css\">"
                            + "@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");}"
                            + " p{overflow:hidden; line-height:25px!important}"
                            + "</style></head>"
                            + "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\">" + string + "</font></body></html>";

                    webViewTop.loadDataWithBaseURL("https://twitter.com", sHTML, "text/html", "UTF-8", "");
                } catch (Exception e) {
                }


                String firstHalf = "";
                String middlePart = "";
                String secondHalf = "";
                boolean isDBHasData = false;

                try {
                    // "city" selects the home-city list. A story in the cities section uses its
                    // own city, unless that city matches the saved city_name, in which case the
                    // home list is used too. New Delhi is counted as Delhi first.
                    String city = "city";
                    if (list.get(position).getScategory().equalsIgnoreCase("cities")) {
                        city = list.get(position).getPubcity();
                        if (city.equalsIgnoreCase(getString(R.string.city_new_delhi)))
                            city = getString(R.string.city_delhi);

                        if (city.equalsIgnoreCase(SharedPrefManager.read("city_name", "")))
                            city = "city";
                    }

                    // && binds tighter than ||, so the home list is checked for "city" and the
                    // stored list for a named city.
                    isDBHasData = city.equalsIgnoreCase("city") && IEApplication.db.retrieveHomeItems(city).size() > 0 || !city.equalsIgnoreCase("city") && IEApplication.db.retriveAll(city).size() > 0;

                    // Splitting on "</p>" removes the closing tags, so each piece gets one added
                    // back. Java's split drops trailing empty strings, so for content ending in
                    // "</p>" the last piece is the last paragraph. splits.length - 2 is then the
                    // paragraph before it. Example: "<p>a</p><p>b</p><p>c</p><p>d</p>" gives 4
                    // pieces, and the city widget goes after "<p>c".
                    String[] splits = content.split("</p>");

                    try {
                        for (int i = 0; i < splits.length; i++) {

                            if (i <= ap1) {
                                firstHalf = firstHalf + splits[i] + "</p>";
                            } else if (i <= ap2) {
                                // The city widget goes after the second-to-last piece only when
                                // there are at least 4 pieces, city data is cached, and that piece
                                // doesn't already hold a city widget. Depending on ap1 and ap2, it
                                // lands in the middle or the last part.
                                if (!splits[i].contains(getString(R.string.css_city_widget)) && splits.length >= 4 && i == (splits.length - 2) && isDBHasData) {
                                    middlePart = middlePart + splits[i] + "</p><p>" + getCityData(city, position, list) + "</p>";
                                } else {
                                    middlePart = middlePart + splits[i] + "</p>";
                                }

                            } else {
                                if (!splits[i].contains(getString(R.string.css_city_widget)) && splits.length >= 4 && i == (splits.length - 2) && isDBHasData) {
                                    secondHalf = secondHalf + splits[i] + "</p><p>" + getCityData(city, position, list) + "</p>";
                                } else {
                                    secondHalf = secondHalf + splits[i] + "</p>";
                                }
                            }
                        }

                        // If a blockquote appears anywhere in the body, the last part is moved
                        // into the middle web view and webView3 gets an empty body.
                        if (content.contains("blockquote")) {
                            middlePart = middlePart + secondHalf;
                            secondHalf = "";
                        }
                    } catch (Exception e) {
                    }

                } catch (Exception e) {
                }

                // live1 and live2 both fill the score card web view, but from different sources.
                // live1 uses liveBlogNewApi from SharedPrefManager and getNewLiveBlogData; live2
                // uses prefLiveBlogApi from pref_parsing and getLiveBlogData. Both need
                // prefLiveBlogActive equal to "YES" and a connection; when offline a custom toast
                // is shown instead.
                if (list.get(position).getSguid() != null && list.get(position).getSguid().trim().equalsIgnoreCase("live1")) {
                    live.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(liveRipple);
                    try {
                        WaitForInternetCallback callback = new WaitForInternetCallback(SingleArticlePage.this);
                        if (callback.checkConnection()) {
                            webViewScoreCard.setVisibility(View.VISIBLE);
                            String liveBlogProdUrl = SharedPrefManager.read("liveBlogNewApi", "");
                            String isLiveBlogActive = sharedPreferencesParsing.getString("prefLiveBlogActive", "");
                            if (isLiveBlogActive.equalsIgnoreCase("YES")) {

                                final long timeInMillis = System.currentTimeMillis();

                                // The placeholders {PostID} and {CurrentTimestamp} are filled with
                                // the story id and the current epoch milliseconds. Both branches
                                // of the version check give the same value; Instant exists only
                                // from API 26.
                                String url = liveBlogProdUrl
                                        .replace("{PostID}", list.get(position).getStoryId())
                                        .replace("{CurrentTimestamp}", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? String.valueOf(Instant.now().toEpochMilli()) : String.valueOf(timeInMillis));

                                int textsize = SharedPrefManager.read("text_size", 18);
                                boolean nightMode = SharedPrefManager.read("nightmode", false);
                                getNewLiveBlogData(url, textsize, nightMode, position);
                            }
                        } else {
                            showCustomToast();
                        }
                    } catch (Exception ignored) {
                    }
                } else if (list.get(position).getSguid() != null && list.get(position).getSguid().trim().equalsIgnoreCase("live2")) {
                    live.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(liveRipple);
                    try {
                        WaitForInternetCallback callback = new WaitForInternetCallback(SingleArticlePage.this);
                        if (callback.checkConnection()) {
                            if (list.get(position).getSguid().trim().equalsIgnoreCase("live2")) {
                                webViewScoreCard.setVisibility(View.VISIBLE);
                                String liveBlogProdUrl = sharedPreferencesParsing.getString("prefLiveBlogApi", "");
                                String isLiveBlogActive = sharedPreferencesParsing.getString("prefLiveBlogActive", "");
                                if (isLiveBlogActive.equalsIgnoreCase("YES")) {

                                    final long timeInMillis = System.currentTimeMillis();

                                    String url = liveBlogProdUrl
                                            .replace("{PostID}", list.get(position).getStoryId())
                                            .replace("{CurrentTimestamp}", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? String.valueOf(Instant.now().toEpochMilli()) : String.valueOf(timeInMillis));

                                    int textsize = SharedPrefManager.read("text_size", 18);
                                    boolean nightMode = SharedPrefManager.read("nightmode", false);

                                    getLiveBlogData(url, textsize, nightMode, position);
                                }

                            }
                        } else {
                            showCustomToast();
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    live.setVisibility(View.GONE);
                }


                boolean isNightModeOn = SharedPrefManager.read("nightmode", false);
                if (isNightModeOn) {
                    // Body text is white in night mode, so yellow-highlighted spans switch to a
                    // white background with black text.
                    if (firstHalf.contains("background-color:#ffff00;")) {
                        firstHalf = firstHalf.replaceAll("background-color:#ffff00;", "background-color:#ffffff;color:#000");
                    }
                    if (middlePart.contains("background-color:#ffff00;")) {
                        middlePart = middlePart.replaceAll("background-color:#ffff00;", "background-color:#ffffff;color:#000");
                    }
                    if (secondHalf.contains("background-color:#ffff00;")) {
                        secondHalf = secondHalf.replaceAll("background-color:#ffff00;", "background-color:#ffffff;color:#000");
                    }


                    // Night and day documents differ only in stylesheet, figure font size (16 vs
                    // 14 px), link colour and text colour. The body part replaces the <=content=>
                    // placeholder.
                    sHTML = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                            "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n" +
                            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">" +
                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 16px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>"
                                    .replace("<=content=>", firstHalf);

                    sHTML2 = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                            "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n" +
                            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">" +
                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 16px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>"
                                    .replace("<=content=>", middlePart);

                    sHTML3 = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                            "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n" +
                            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">" +
                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 16px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>"
                                    .replace("<=content=>", secondHalf);
                } else {
                    sHTML = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                            "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n" +
                            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">" +
                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 14px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>"
                                    .replace("<=content=>", firstHalf);

                    sHTML2 = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                            "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n" +
                            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">" +
                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 14px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>"
                                    .replace("<=content=>", middlePart);


                    sHTML3 = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                            "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n" +
                            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">" +
                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 14px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>"
                                    .replace("<=content=>", secondHalf);
                }

                // For the top web view
                String sHTMLTopWebView = "<html><head>"
                        + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
                        + "<style type=\"text/css\">"
                        + "@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");}"
                        + " p{overflow:hidden; line-height:25px!important}"
                        + "</style></head>"
                        + "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\">" + string + "</font></body></html>";

                try {
                    webView.loadDataWithBaseURL("https://twitter.com", sHTML, "text/html", "UTF-8", "");
                    webView2.loadDataWithBaseURL("https://twitter.com", sHTML2, "text/html", "UTF-8", "");
                    webView3.loadDataWithBaseURL("https://twitter.com", sHTML3, "text/html", "UTF-8", "");
                    webViewTop.loadDataWithBaseURL("https://twitter.com", sHTMLTopWebView, "text/html", "UTF-8", "");

                    // Without cached city data, and only while online, the city list is fetched.
                    // It uses the story's city if it is a known city, otherwise the first entry of
                    // the "city" list, and only when that stored list is empty. A null publication
                    // city throws and the catch skips the fetch.
                    if (!isDBHasData) {
                        String city = list.get(position).getPubcity();
                        if (city.equalsIgnoreCase(getString(R.string.city_new_delhi)))
                            city = getString(R.string.city_delhi);

                        if (Util.checkIfCityExist(city)) {
                            String jsonUrl = ((CategoriesBean) IEApplication.db.getCityUrl(city).get(0)).getsUrl();

                            if (IEApplication.db.retriveAll(city).size() <= 0) {
                                WaitForInternetCallback callback = new WaitForInternetCallback(SingleArticlePage.this);
                                if (callback.checkConnection()) {
                                    loadCityData(city, 1, jsonUrl, true, position, secondHalf);
                                }
                            }
                        } else {
                            ArrayList<CategoriesBean> listCategory = IEApplication.db.retriveCities("city");

                            if (listCategory != null && listCategory.size() > 0) {
                                if (IEApplication.db.retriveAll(listCategory.get(0).getsCategory()).size() <= 0) {
                                    WaitForInternetCallback callback = new WaitForInternetCallback(SingleArticlePage.this);
                                    if (callback.checkConnection()) {
                                        loadCityData(listCategory.get(0).getsCategory(), 1, listCategory.get(0).getsUrl(), true, position, secondHalf);
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                }
                try {
                    final String scoreCardUrl = SharedPrefManager.read("scorecard_url", "");
                    // Score card ids look like "<gameId>&<gameType>", and both parts go into the
                    // scorecard_url template. For example, "12&x" fills {gameId} with 12 and
                    // {gameType} with x. A null or empty id hides the whole score card block.
                    String scoreCardId = list.get(position).getScoreCard();
                    if (scoreCardId != null) {
                        if (!scoreCardId.equalsIgnoreCase("")) {

                            // Polls the score every 60 000 ms on a background thread, so
                            // getScoreCard is called off the main thread.
                            final Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    while (!isInterrupted()) {
                                        try {
                                            String id = list.get(position).getScoreCard();
                                            String[] idArray = id.split("&");
                                            String gameId = idArray[0];
                                            String gameType = idArray[1];
                                            String scoreURL = scoreCardUrl.replace("{gameType}", gameType).replace("{gameId}", gameId);
                                            if (!scoreURL.startsWith("https://")) {
                                                scoreURL = scoreURL.replaceFirst("^http://", "https://");
                                            }

                                            getScoreCard(scoreURL, position);
                                            Thread.sleep(60000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            };
                            thread.start();


                        } else {
                            scoreCardName.setVisibility(View.GONE);
                            ScoreCardAddress.setVisibility(View.GONE);
                            scoreCardWidget.setVisibility(View.GONE);
                        }
                    } else {
                        scoreCardName.setVisibility(View.GONE);
                        ScoreCardAddress.setVisibility(View.GONE);
                        scoreCardWidget.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    scoreCardName.setVisibility(View.GONE);
                    ScoreCardAddress.setVisibility(View.GONE);
                    scoreCardWidget.setVisibility(View.GONE);
                }


                // On the first load, related items and stories are built right away. Otherwise
                // they come from the 10-second delay in onPageFinished.
                if (firstLoad.equalsIgnoreCase("yes")) {

                    try {
                        setRelatedItems(position, (list.get(position).getIsPremium() != null && list.get(position).getIsPremium().equalsIgnoreCase("yes") && spLogin.getString("bearer_token", "").equalsIgnoreCase("")));
                        setStoryData();
                    } catch (Exception e) {
                    }

                }


            }

            try {
                // The Facebook share button shows only when the Facebook app is installed.
                if (ShareContent.isFacebookInstalled(context)) {
                    fb.setVisibility(View.VISIBLE);
                } else {
                    fb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            try {
                fb.setOnClickListener(v -> {
                    ShareContent.shareOnFacebook(context, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleSharedFacebook(mContext, "ARTICLE_SHARED", list.get(position).getStoryId(), list.get(position).getdDate(), list.get(position).getStitle(), "NA", cleverTapCategory, "NA", list.get(position).getSauthor(), "Article Page", "NA", "NA", "NO", "YES", "NO", IEApplication.db.isSaved(list.get(position).getStoryId()));
                    } catch (Exception e) {
                    }
                });


                whatsapp.setOnClickListener(v -> {
                    // Same title rule as the displayed title: for these four categories, a
                    // non-empty title slug is shared instead of the story title.
                    if (category.equalsIgnoreCase("last_read_items") || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {

                        if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                            ShareContent.shareWhatsappWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), context, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                        } else {
                            ShareContent.shareWhatsappWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), context, list.get(position).getTitleSlug(), list.get(position).getSlink(), list.get(position).getStoryId());
                        }
                    } else {

                        ShareContent.shareWhatsappWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), context, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                    }

                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", list.get(position).getStoryId(), list.get(position).getdDate(), list.get(position).getStitle(), "NA", cleverTapCategory, "NA", list.get(position).getSauthor(), "Article Page", "NA", "NA", "YES", "NO", "NO", list.get(position).getSlink(), "NO", IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                });


                twitter.setOnClickListener(v -> {

                    if (category.equalsIgnoreCase("last_read_items") || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {

                        if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                            ShareContent.shareTwitter(context, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                        } else {
                            ShareContent.shareTwitter(context, list.get(position).getTitleSlug(), list.get(position).getSlink(), list.get(position).getStoryId());
                        }
                    } else {

                        ShareContent.shareTwitter(context, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                    }
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", list.get(position).getStoryId(), list.get(position).getdDate(), list.get(position).getStitle(), "NA", cleverTapCategory, "NA", list.get(position).getSauthor(), "Article Page", "NA", "NA", "NO", "YES", "NO", list.get(position).getSlink(), "NO", IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                });


                share.setOnClickListener(v -> {
                    if (category.equalsIgnoreCase("last_read_items") || category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained") || category.equalsIgnoreCase("custom_home_opinion")) {

                        if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), context, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                        } else {
                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), context, list.get(position).getTitleSlug(), list.get(position).getSlink(), list.get(position).getStoryId());
                        }
                    } else {

                        ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), context, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                    }

                    try {

                        MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", list.get(position).getStoryId(), list.get(position).getdDate(), list.get(position).getStitle(), "NA", cleverTapCategory, "NA", list.get(position).getSauthor(), "Article Page", "NA", "NA", "NO", "NO", "NO", list.get(position).getSlink(), "YES", IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(pos).getIsPaywall());
                    } catch (Exception e) {
                    }
                });
            } catch (Exception e) {
            }
            // The page view is attached and returned as its own key, which isViewFromObject relies
            // on.
            container.addView(itemView);


            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The root of activity_detail_new must be a RelativeLayout, or this cast fails.
            container.removeView((RelativeLayout) object);

        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself, so an identity check is enough.
            return view == object;
        }
    }

	public class LoadNotification extends AsyncTask<String, String, String> {
		int count = 0;
		String category;
		String url;

		LoadNotification(String category, String url) {
			this.category = category;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				JsonParser.parseN(category, url);
			} catch (Exception e) {
				// Any parse failure sets count, and onPostExecute then sends the user to the home
				// page.
				count = 1;
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String output) {
			super.onPostExecute(output);
			try {
				progressBar.setVisibility(View.GONE);
				if (count == 0) {
					list = IEApplication.db
							.retriveSingleNotification(category);
					// An empty or null list hides the progress bar and leaves the pager without an
					// adapter.
					if (list != null && !list.isEmpty()) {
						// The stored notification row is removed right after reading, so list is
						// the only copy this page keeps.
						IEApplication.db
								.deleteRowNotification(category);
						// Every per-page view map is replaced before the adapter is built, so no
						// entry keyed by a position from an earlier list survives.
						map = new HashMap<>();
						map2 = new HashMap<>();
						map3 = new HashMap<>();

						topWebviewMap = new HashMap<>();
						instaStory = new HashMap<>();
						instaText = new HashMap<>();
						mapScroll = new HashMap<>();
						titleMap = new HashMap<>();
						imageViewMap = new HashMap<>();
						adapter = new ArticleAdapter(mContext, list,
								pager, pos, category);
						pager.setAdapter(adapter);
						pager.setCurrentItem(pos);
						// Only one page on each side of the current one is kept alive.
						pager.setOffscreenPageLimit(1);
						currentPos = pos;

						try {
							// check access for the current article and show the matching popup
							EvolokHandling.evolokCall(
									(status, gson) -> {
										// When the result is require_login and requireEntitlement
										// is true, the local result becomes
										// require_login_with_entitlement. Only the paywall branch
										// receives that upgraded value.
										if(status){
											String result=gson.getAsJsonObject().get("result").getAsString();
											if(result.equalsIgnoreCase(getString(R.string.require_login))) {
												if (gson.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
													result = getString(R.string.require_login_with_entitlement);
												}
											}
											// allow_access asks for the metered notifier with the
											// saved article count, max and segment. Any other
											// result asks for the paywall notifier with that
											// result.
											if(result.equalsIgnoreCase(getString(R.string.allow_access))){
												EvolokHandling.evolokGetNotifier((s,r)-> {
													try {
														// A popup needs a true status, HTTP 200 and
														// non-empty content. Any failure in the callback is
														// dropped silently.
														if (s && r.code() == 200){
															JSONObject jsonObject = new JSONObject(r.body().string());
															String content= jsonObject.getString("content");
															if(!content.equalsIgnoreCase("")) {
																String result1= gson.getAsJsonObject().get("result").getAsString();

																	if(result1.equalsIgnoreCase(getString(R.string.require_login)))
																		showEvolokPopup(pos,content);
																	else if(result1.equalsIgnoreCase(getString(R.string.require_entitlement)))
																		showEvolokPopup(pos,content);
																	else if(result1.equalsIgnoreCase(getString(R.string.require_login_with_entitlement)))
																		showEvolokPopup(pos,content);
																	else if(result1.equalsIgnoreCase(getString(R.string.allow_access)))
																		showEvolokNotifierPopup(mContext,content);
																}


														}
													}catch(Exception e){}
												},SharedPrefManager.read("EVOLOK_ARTICLES_COUNT",""),SharedPrefManager.read("EVOLOK_ARTICLES_MAX",""),SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT",""));
											}else{
												EvolokHandling.evolokGetNotifierPaywall((s,r)-> {
													try {
														if (s && r.code() == 200){
															JSONObject jsonObject = new JSONObject(r.body().string());
															String content= jsonObject.getString("content");
															if(!content.equalsIgnoreCase("")) {
																String result1= gson.getAsJsonObject().get("result").getAsString();

																if(result1.equalsIgnoreCase(getString(R.string.require_login)))
																	showEvolokPopup(pos,content);
																else if(result1.equalsIgnoreCase(getString(R.string.require_entitlement)))
																	showEvolokPopup(pos,content);
																else if(result1.equalsIgnoreCase(getString(R.string.require_login_with_entitlement)))
																	showEvolokPopup(pos,content);
																else if(result1.equalsIgnoreCase(getString(R.string.allow_access)))
																	showEvolokNotifierPopup(mContext,content);
															}
														}
													}catch(Exception e){}
												},result,SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT",""));
											}
									}

								}
									,mContext,list.get(pos).getStoryId(),list.get(pos).getIsPremium(),list.get(pos).getIsPaywall()
									,list.get(pos).getArticleSection(),list.get(pos).getArticleCategory(),list.get(pos).getStitle()
									,list.get(pos).getSlink(), getString(R.string.content_type_article),"");

						} catch (Exception ignored) {
						}

						try {
							// The category is matched case-insensitively. Other categories send no
							// ARTICLE_CLICKED event and leave cleverTapCategory unchanged.
							if (category.equalsIgnoreCase("morning brief")) {

								cleverTapCategory=list.get(pos).getScategory();
								relatedMainCategory=cleverTapCategory;
								try{

									MoEngageTab.setMoEngageTapArticleClicked(mContext,"ARTICLE_CLICKED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(),list.get(pos).getScategory(), list.get(pos).getSauthor(),list.get(pos).getSlink(), "NA", "Na","NO","NA","Morning Brief","NO","NA",list.get(pos).getIsPremium(),list.get(pos).getIsPaywall());

								}catch(Exception e){}

							}else if(category.equalsIgnoreCase("In Article")){

								cleverTapCategory=list.get(pos).getScategory();
								relatedMainCategory=cleverTapCategory;
								try{

									MoEngageTab.setMoEngageTapArticleClicked(mContext,"ARTICLE_CLICKED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(),list.get(pos).getScategory(), list.get(pos).getSauthor(),list.get(pos).getSlink(), "NA", "Na","NO","NA","Webview article","NO","NA",list.get(pos).getIsPremium(),list.get(pos).getIsPaywall());

								}catch(Exception e){}

							}else if(category.equalsIgnoreCase("Dynamic Article")){

								cleverTapCategory=list.get(pos).getScategory();
								relatedMainCategory=cleverTapCategory;
								try{

									MoEngageTab.setMoEngageTapArticleClicked(mContext,"ARTICLE_CLICKED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(),list.get(pos).getScategory(), list.get(pos).getSauthor(),list.get(pos).getSlink(), "NA", "Na","NO","NA","Deeplink article","NO","NA",list.get(pos).getIsPremium(),list.get(pos).getIsPaywall());

								}catch(Exception e){}
							}

							// A null guid hides the live blog bar. live1 and live2 are matched
							// after trimming and ignoring case.
							if(list.get(pos).getSguid()!=null && (list.get(pos).getSguid().trim().equalsIgnoreCase("live1") ||
									list.get(pos).getSguid().trim().equalsIgnoreCase("live2")))
								liveBlog.setVisibility(View.VISIBLE);
							else
								liveBlog.setVisibility(View.GONE);

							// Only morning brief passes keyGASource, as "Daily Brief". Others pass
							// a null source and the from label.
							if (category.equalsIgnoreCase("morning brief")) {
								Util.getInstance().sendScreensGAFirebaseArticlePage(mContext,
										keyGASource,
										"Daily Brief",
										list.get(pos).getScategory(),
										list.get(pos).getStoryId(),
										list,
										pos);
							}else {
								Util.getInstance().sendScreensGAFirebaseArticlePage(mContext,
										null,
										from,
										list.get(pos).getScategory(),
										list.get(pos).getStoryId(),
										list,
										pos);
							}

							if (list.get(pos).getIsPremium() != null
									&& list.get(pos).getIsPremium().equalsIgnoreCase("yes")) {
								Util.getInstance().firebasePremiumContent(mContext,
										keyGASource,
										"Story Clicked");
								MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Clicked",keyGASource);
							}

						} catch (Exception ignored) {
						}

						// Apostrophes in the title become spaces before lookup. A null title
						// throws outside the inner try, and the outer catch sends the user to the
						// home page.
						if (IEApplication.db.isAvailable(list.get(pos)
								.getStitle().replaceAll("'", " ")) != 0) {
							bookmark.setBackgroundResource(R.drawable.bookmarked);
						} else {
							bookmark.setBackgroundResource(R.drawable.article_bookmark);
						}

						pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							@Override
							public void onPageSelected(int position) {
								// Only pos follows swipes. currentPos keeps the opening position,
								// and the access check, analytics and bookmark state below ran
								// only for that opening article.
								pos = position;

								// stop reading aloud when the user swipes to another article
								if(MyTell.mTts!=null && MyTell.mTts.isSpeaking()){
									MyTell.mTts.stop();
									voice.setBackgroundResource(R.drawable.voice_off);
								}
							}

							@Override
							public void onPageScrolled(int position, float positionOffset,
													   int positionOffsetPixels) {
							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
					}
				} else {
					Intent intent = new Intent(mContext,
							HomePageActivity.class);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.enter_from_right,
							R.anim.exit_to_left);
				}

			} catch (Exception e) {
				// Any exception while building the page also falls back to the home page.
				Intent intent = new Intent(mContext,
						HomePageActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.enter_from_right,
						R.anim.exit_to_left);
			}

		}
	}

	/**
	 * Fetches page counter of a city category into the database and splices its stories into the
	 * open article's HTML.
	 */
	public class CityData extends AsyncTask<String, String, String> {

		int count = 0;
		String category, url, html;
		int counter, position;
		boolean isFirst;

		public CityData(String category, int counter, String url, boolean isFirst, int position, String html) {
			this.category = category;
			this.counter = counter;
			this.url = url;
			this.isFirst = isFirst;
			this.position = position;
			this.html = html;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// The counter becomes a path segment: url "…/city/" with counter 3 requests
				// "…/city/3/".
				JsonParser.parseN(category, url + counter + "/");
			} catch (Exception e) {
				count = 1;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The bar is hidden even on failure. A failed fetch changes nothing else.
			progressBar.setVisibility(View.GONE);
			if (count == 0) {
				try {

					// The first load inserts the counter row for the category, and later loads
					// update it.
					if (isFirst) {
						IEApplication.db.insertCounter(category, counter);
					} else {
						IEApplication.db.updateCounter(category, counter);
					}

					String html2;

					// With no existing HTML, the refreshed stories become the whole body inside
					// one paragraph.
					if(html.equalsIgnoreCase("")){
						html = "<p>" + getCityDataRefresh(category, position, IEApplication.db
								.retriveAll(category))
								+ "</p>";
					}else{
						// insert the refreshed city stories before the last paragraph
						String[] cityStories = html.split("</p>");
						html = "";
						for(int j=0; j<cityStories.length; j++) {
							if (!cityStories[j].contains(getString(R.string.css_city_widget))) {
								if (j == cityStories.length - 2) {
									html += cityStories[j] + "</p>" + "<p>"
											+ getCityDataRefresh(category, position, IEApplication.db
											.retriveAll(category))
											+ "</p>";
								} else {
									// Every piece gets "</p>" back, so html that did not end in
									// "</p>" gains one.
									html += cityStories[j] + "</p>";
								}
							} else {
								html += cityStories[j] + "</p>";
							}
						}
					}

					if(SharedPrefManager.read("nightmode",false)){
						// In night mode the yellow highlight becomes a white background with black
						// text, so it stays readable.
						if(html.contains("background-color:#ffff00;")){
							html = html.replaceAll("background-color:#ffff00;","background-color:#ffffff;color:#000");
						}
						// The two templates differ in stylesheet, figure font size (16px against
						// 14px) and text colour.
						html2 =
								"<html><head>"
										+ "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
										+ "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n"
										+ "<script async defer src=\"https://www.instagram.com/embed.js\"></script>"
										+ "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
										+ "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} "
										+ "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n"
										+ "\tdisplay: block;\n"
										+ "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n"
										+ "\tfont-size: 16px;\n"
										+ "\tline-height: 20px;\n"
										+ "\tfont-weight: 400;\n"
										+ "\tcolor: #7b7b7b;"
										+ "} "
										+ "figcaption{margin-top: 5px;} "
										+ "body {color: white;} "
										+ "a {color:#589BD4; text-decoration:none} "
										+ "img{width:100%; height:auto} "
										+ "iframe{width:100%;} "
										+ "p{overflow:hidden; line-height:25px!important}"
										+ "</style>"
										+ "</head>"
										+ "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">"
										+ "<font color=\"white\">"
										+ "<=content=>"
										+ "</font>"
										+ "</body>"
										+ "</html>";
					}else {
						html2 =
								"<html><head>"
										+ "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
										+ "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n"
										+ "<script async defer src=\"https://www.instagram.com/embed.js\"></script>"
										+ "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
										+ "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} "
										+ "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n"
										+ "\tdisplay: block;\n"
										+ "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n"
										+ "\tfont-size: 14px;\n"
										+ "\tline-height: 20px;\n"
										+ "\tfont-weight: 400;\n"
										+ "\tcolor: #7b7b7b;"
										+ "} "
										+ "figcaption{margin-top: 5px;} "
										+ "a {color:#4995e3; text-decoration:none} "
										+ "img{width:100%; height:auto} "
										+ "iframe{width:100%;} "
										+ "p{overflow:hidden; line-height:25px!important}"
										+ "</style>"
										+ "</head>"
										+ "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">"
										+ "<font "
										+ " color=\"black\"" + ">"
										+ "<=content=>"
										+ "</font>"
										+ "</body>"
										+ "</html>";
					}

					// replace matches literally, so "$" or "\" in the article needs no escaping.
					html2 = html2.replace("<=content=>", html);

					// Relative URLs resolve against the twitter.com base. A position with no
					// WebView in map3 throws, and the catch drops it.
					map3.get(position).loadDataWithBaseURL("https://twitter.com", html2, "text/html", "UTF-8", "");

				} catch (Exception ignored) {
				}
			}
		}
	}


}
