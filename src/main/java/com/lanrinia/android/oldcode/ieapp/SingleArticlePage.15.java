package com.lanrinia.android.oldcode.ieapp;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.activities.LoginWithFacebook;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Article detail screen. Each entry of list becomes one ViewPager page built by ArticleAdapter.
 * The maps below are keyed by page position, so other code can reach a page's web views, title,
 * image, scroll view and story strip after the adapter's fields have moved on.
 */
public class SingleArticlePage extends BaseActivity {
    private AdViewMediumRectangle adViewFirstMediumRectangle;
    private AdViewMediumRectangle adViewSecondMediumRectangle;
    AdViewBanner adViewTopSticky;
    /**
     * Paragraph thresholds for splitting the body. Pieces 0..ap1 go to webView, ap1+1..ap2 to
     * webView2 and the rest to webView3. With ap1 = 2, ap2 = 5 and 10 pieces, that is 0-2, 3-5 and
     * 6-9. If ap2 is not above ap1, the middle part stays empty.
     */
    int ap1;
    int ap2;
    /**
     * Position of the page on screen. A page's delayed ad load runs only while its own position
     * still equals this value.
     */
    int currentPos;
    ArrayList<ItemModelStory> list;
    /**
     * Keyed by pager position; an entry is overwritten when that position is built again.
     */
    Map<Integer, android.webkit.WebView> map;
    Map<Integer, android.webkit.WebView> map2;
    Map<Integer, android.webkit.WebView> map3;
    Map<Integer, android.webkit.WebView> topWebviewMap;
    Map<Integer, TextView> titleMap;
    Map<Integer, ImageView> imageViewMap;
    View itemView;
    ViewPager pager;
    android.webkit.WebView webView;
    android.webkit.WebView webView2;
    android.webkit.WebView webView3;
    android.webkit.WebView webViewTop;
    LinearLayout imgViewHolder;
    LinearLayout relatedLayout;
    String category;
    String from;
    int pos;
    NestedScrollView scrollView;
    Map<Integer, NestedScrollView> mapScroll;
    /**
     * Set to true by a page's scroll listener when its content end is in view; the adapter never
     * sets it back to false.
     */
    boolean isScrollBottom;
    boolean isEvolokLoginClicked;
    LinearLayout titleLayout;
    LinearLayout shareLayout;
    LinearLayout share;
    LinearLayout llStory;
    LinearLayout llStoryRootLayout;
    List<Post> storyList;
    TextviewRobotoMedium tvWatchAll;
    TextviewRobotoMedium tvAllViewed;
    String content;
    Map<Integer, LinearLayout> instaStory;
    Map<Integer, TextviewRobotoMedium> instaText;
    String cleverTapCategory;
    WebSettings settings;
    SharedPreferences sharedPreferencesParsing;
    /**
     * A stored "bearer_token" is what the premium checks treat as signed in; an empty value means
     * signed out.
     */
    SharedPreferences spLogin;
    View view1;
    View view2;
    private GoogleApiClient mGoogleApiClient;
    String loggedInVia;
    String actionOTP;
    /**
     * The ad-loading runnable from the most recent onPageFinished, replaced on every page finish.
     */
    private Runnable finalizer;
    private final Handler handler = new Handler();
    private Context mContext;
    /**
     * Holds "yes" or "no". With "yes", related items and stories are built directly at the end of
     * instantiateItem. With "no", they are built 10 seconds after the body web view finishes
     * loading.
     */
    private String firstLoad;

    /**
     * Builds one article page per list entry. Many views sit in adapter fields, but every
     * instantiateItem call overwrites them, and the ViewPager builds the neighbouring pages ahead
     * of time. So the fields usually point at the last page built, not the one on screen. Click
     * handlers therefore look views up with pager.findViewWithTag(name + pager.getCurrentItem()),
     * which only works because every such view is tagged with its position below.
     */
    public class ArticleAdapter extends PagerAdapter {

        TextView ScoreCardAddress;
        AdViewMediumRectangle adViewFirstMediumRectangle;
        AdViewMediumRectangle adViewSecondMediumRectangle;
        AdViewBanner adViewTopSticky;
        TextView articleCategory;
        LinearLayout bottomlayout;
        TextView description;
        EditText enter_OTP;
        EditText enter_emailForgot;
        EditText enter_emailOTP;
        EditText enter_emailSignIn;
        EditText enter_password;
        EditText enter_passwordOTP;
        EditText enter_passwordSignIn;
        EditText etEmail;
        RelativeLayout evolokMainLayout;
        ImageView evolokShadow;
        TextView evolokTV1;
        TextView evolokTV2;
        TextView evolokTV3;
        TextView evolokTV4;
        LinearLayout fb;
        LinearLayout five;
        TextView followAuthor;
        TextView forgot_password;
        LinearLayout four;
        LinearLayout fourHalf;
        LinearLayout half;
        ImageView image;
        TextView imageCaptionText;
        RelativeLayout imageLayout;
        LayoutInflater inflater;
        LinearLayout llCategory;
        LinearLayout llFbLogin;
        LinearLayout llGoogleLogin;
        LinearLayout llHideForPremium;
        LinearLayout llWebviewHeight;
        LinearLayout loginContinue;
        LinearLayout loginContinueForgot;
        LinearLayout loginContinueOTP;
        LinearLayout loginContinueSignIn;
        LinearLayout loginContinueThankYou;
        LinearLayout loginEvolok;
        TextView matchResult;
        LinearLayout notifierBg;
        LinearLayout one;
        LinearLayout oneHalf;
        RelativeLayout premiumForgotLayout;
        RelativeLayout premiumLayoutForMargin;
        RelativeLayout premiumMainLayout;
        RelativeLayout premiumOTPLayout;
        RelativeLayout premiumSignInLayout;
        RelativeLayout premiumSignUpLayout;
        RelativeLayout premiumThankYouLayout;
        ProgressBar progress_bar;
        LinearLayout ratingLayout;
        String sHTML;
        String sHTML2;
        String sHTML3;
        TextView scoreCardName;
        LinearLayout scoreCardWidget;
        ImageView shadowOverArticle;
        LinearLayout share;
        TextView tagId;
        TextView team1Name;
        TextView team1Score;
        TextView team2Name;
        TextView team2Score;
        TextView textView;
        LinearLayout three;
        LinearLayout threeHalf;
        private ChipGroup topicGroup;
        TextView tv1Forgot;
        TextView tv1OTP;
        TextView tv1SignIn;
        TextView tv1SignUp;
        TextView tv1ThankYou;
        TextView tv2Forgot;
        TextView tv2OTP;
        TextView tv2SignIn;
        TextView tv2SignUp;
        TextView tv2ThankYou;
        TextView tv3Forgot;
        TextView tv3OTP;
        TextView tv3SignIn;
        TextView tv3SignUp;
        TextView tvCreateAccount;
        TextView tvPremium;
        TextView tvResendOTP;
        TextView tvSignEvolok;

        @Override
        public int getCount() {
            // Page count follows list directly, so notifyDataSetChanged must be called whenever
            // list changes size.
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
                                                scoreURL = scoreURL.replace("http", "https");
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


}
