package com.lanrinia.android.oldcode.ieapp;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.chartbeat.androidsdk.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.media_player.MediaPlayerService;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.MyTell;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/*
 * Article detail screen: a swipeable pager of stories with bookmark, share,
 * text size and text-to-speech controls.
 */
public class SingleArticlePage extends BaseActivity {
    AppBarLayout appBarLayout;
    TextView authorName1, authorName2, authorName3;
    LinearLayout home, yourSaves, epaper, notification, menuBottom;
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayout bottom_sheet, bottom_navigation_bar, llEvolokNotifier, emailLayout;
    ImageView closeBottomSheet;
    AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    View view1, view2;
    private View shadow;
    ScrollingPagerIndicator tabLayout;
    long storyId;
    ViewPager pager;
    int currentPos;
    int pos;
    int notiId;
    String category;
    AdViewBanner adViewBottomSticky;

    LinearLayout save;
    LinearLayout share;
    LinearLayout textsize;
    LinearLayout textLayout;
    TextView textsizesmallest, textsizesmall, textsizenormal, textsizebig, textsizebiggest;
    ImageView bookmark;
    ImageView back;
    LinearLayout backLayout;

    ProgressBar progressBar;

    LinearLayout liveBlog;
    ImageView voice;

    TextView savedCount;
    EditText enterEmail;
    TextView tvSubscribe;
    android.webkit.WebView webView, webView2, webView3;

    SharedPreferences spLogin;
    SharedPreferences sp_text_to_speech;

    /**
     * Per-page views keyed by pager position. They are allocated in onCreate only when the list is
     * non-empty and stay null otherwise.
     */
    Map<Integer, android.webkit.WebView> map;
    Map<Integer, android.webkit.WebView> map2;
    Map<Integer, android.webkit.WebView> map3;
    Map<Integer, android.webkit.WebView> topWebviewMap;
    Map<Integer, LinearLayout> instaStory;
    Map<Integer, TextviewRobotoMedium> instaText;
    Map<Integer, NestedScrollView> mapScroll;
    Map<Integer, TextView> titleMap;
    Map<Integer, ImageView> imageViewMap;

    private Context mContext;
    /**
     * Parsed from pref_parsing; 2 and 5 when missing or not numeric.
     */
    int ap1, ap2;
    SharedPreferences sharedPreferencesParsing;
    String from, source, homeCategory, relatedMainCategory, cleverTapCategory;
    String notificatioId;
    String deviceType;
    String userType;
    String url;
    String voiceClip;
    boolean isScrollBottom;
    boolean isShownPremiumBox;
    boolean isShownCityWidget;
    boolean textToSpeechFlag;
    boolean textToSpeechMetring;
    ArrayList<ItemModelStory> list;
    ArticleAdapter adapter;
    private final Handler handler;
    /**
     * Pending ad load for the last selected page; replaced on each selection.
     */
    private Runnable finalizer;

    private TextviewRobotoRegular textSetting;

    String gaSource;
    String keyGASource;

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

}
