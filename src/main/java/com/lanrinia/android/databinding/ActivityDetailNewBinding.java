/*
 * Holds one final, typed reference to each named view of the activity_detail_new layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in the
 * inherited ViewDataBinding.bind, each passing R.layout.activity_detail_new. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent(). Because this class is
 * abstract, the object returned is always some subclass instance, whose construction passes each
 * view to the protected constructor here to be stored in a public field.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.TextViewArialMt;
import com.lanrinia.android.oldcode.utility.TextViewArialMtBold;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular;
import com.lanrinia.android.oldcode.utility.TextviewRobotoBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.VideoEnabledWebView;

/**
 * Abstract with a protected constructor, so callers never construct it with new. The static
 * inflate and bind methods are the entry points, and they return the binding typed as this class,
 * so callers use the fields declared here without knowing the concrete subclass.
 */
public abstract class ActivityDetailNewBinding extends ViewDataBinding {
    @NonNull
    public final AdViewMediumRectangle adViewFirstMediumRectangle;

    @NonNull
    public final AdViewMediumRectangle adViewSecondMediumRectangle;

    @NonNull
    public final AdViewBanner adViewTopSticky;

    @NonNull
    public final LinearLayout bottomlayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextviewRobotoCondensedBold category;

    @NonNull
    public final TextviewRobotoMedium description;

    /**
     * The eight EditText fields starting here use the platform EditText directly. Most other text
     * fields in this class use the custom Textview and TextViewArial types, whose behavior lives
     * in those classes rather than in this binding.
     */
    @NonNull
    public final EditText enterEmail;

    @NonNull
    public final EditText enterEmailForgot;

    @NonNull
    public final EditText enterEmailOTP;

    @NonNull
    public final EditText enterEmailSignIn;

    @NonNull
    public final EditText enterOTP;

    @NonNull
    public final EditText enterPassword;

    @NonNull
    public final EditText enterPasswordOTP;

    @NonNull
    public final EditText enterPasswordSignIn;

    @NonNull
    public final RelativeLayout evolokMainLayout;

    @NonNull
    public final ImageView evolokShadow;

    @NonNull
    public final TextViewArialMtBold evolokTV1;

    @NonNull
    public final TextviewPTSerifRegular evolokTV2;

    @NonNull
    public final TextViewArialMtBold evolokTV3;

    @NonNull
    public final TextViewArialMt evolokTV4;

    @NonNull
    public final LinearLayout fb;

    @NonNull
    public final TextviewRobotoBold followAuthor;

    @NonNull
    public final TextviewRobotoMedium forgotPassword;

    @NonNull
    public final LinearLayout haveAccountLayout;

    @NonNull
    public final LinearLayout haveAccountLayoutSignIn;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView imageCaption;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final LinearLayout imageviewHolder;

    @NonNull
    public final LinearLayout live;

    @NonNull
    public final ImageView liveRipple;

    @NonNull
    public final LinearLayout llCategory;

    @NonNull
    public final LinearLayout llFbLogin;

    @NonNull
    public final LinearLayout llGoogleLogin;

    @NonNull
    public final LinearLayout llHideForPremium;

    @NonNull
    public final LinearLayout llStory;

    @NonNull
    public final LinearLayout llStoryRootLayout;

    @NonNull
    public final LinearLayout llWebviewHeight;

    @NonNull
    public final LinearLayout loginContinue;

    @NonNull
    public final LinearLayout loginContinueForgot;

    @NonNull
    public final LinearLayout loginContinueOTP;

    @NonNull
    public final LinearLayout loginContinueSignIn;

    @NonNull
    public final LinearLayout loginContinueThankYou;

    @NonNull
    public final LinearLayout loginEvolok;

    @NonNull
    public final TextView matchResult;

    @NonNull
    public final LinearLayout notifierBg;

    @NonNull
    public final ScrollView photoScroll;

    /**
     * Seven RelativeLayout fields share the premium prefix. This class never shows, hides or
     * orders them, so any switching between these panels is done by whatever code holds the
     * binding, through these fields.
     */
    @NonNull
    public final RelativeLayout premiumForgotLayout;

    @NonNull
    public final RelativeLayout premiumLayoutForMargin;

    @NonNull
    public final RelativeLayout premiumMainLayout;

    @NonNull
    public final RelativeLayout premiumOTPLayout;

    @NonNull
    public final RelativeLayout premiumSignInLayout;

    @NonNull
    public final RelativeLayout premiumSignUpLayout;

    @NonNull
    public final RelativeLayout premiumThankYouLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Besides ratingLayout there are eleven rating fields, each an independent LinearLayout
     * reference. The binding keeps no array or mapping from a numeric value to one of them, so any
     * choice among ratingZero, ratingHalf and the rest up to ratingFive is made by the caller,
     * field by field.
     */
    @NonNull
    public final LinearLayout ratingFive;

    @NonNull
    public final LinearLayout ratingFour;

    @NonNull
    public final LinearLayout ratingFourHalf;

    @NonNull
    public final LinearLayout ratingHalf;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final LinearLayout ratingOne;

    @NonNull
    public final LinearLayout ratingOneHalf;

    @NonNull
    public final LinearLayout ratingThree;

    @NonNull
    public final LinearLayout ratingThreeHalf;

    @NonNull
    public final LinearLayout ratingTwo;

    @NonNull
    public final LinearLayout ratingTwoHalf;

    @NonNull
    public final LinearLayout ratingZero;

    @NonNull
    public final LinearLayout relatedLayout;

    @NonNull
    public final TextView scoreCardAddress;

    @NonNull
    public final TextView scoreCardName;

    @NonNull
    public final LinearLayout scoreCardWidget;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView shadowOverArticle;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LinearLayout shareWidget;

    @NonNull
    public final LinearLayout socialLoginLayout;

    @NonNull
    public final TextView tagId;

    @NonNull
    public final TextView team1Name;

    @NonNull
    public final TextView team1Score;

    @NonNull
    public final TextView team2Name;

    @NonNull
    public final TextView team2Score;

    @NonNull
    public final TextviewPTSerifBold title;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final ChipGroup topicGroup;

    /**
     * The tv1 and tv2 sets each have five variants (Forgot, OTP, SignIn, SignUp, ThankYou), while
     * tv3 has only four and lacks ThankYou. Code that walks these by suffix must therefore treat
     * the ThankYou case separately for tv3.
     */
    @NonNull
    public final TextviewGraphic tv1Forgot;

    @NonNull
    public final TextviewGraphic tv1OTP;

    @NonNull
    public final TextviewGraphic tv1SignIn;

    @NonNull
    public final TextviewGraphic tv1SignUp;

    @NonNull
    public final TextviewGraphic tv1ThankYou;

    @NonNull
    public final TextviewRobotoRegular tv2Forgot;

    @NonNull
    public final TextviewRobotoRegular tv2OTP;

    @NonNull
    public final TextviewRobotoRegular tv2SignIn;

    @NonNull
    public final TextviewRobotoRegular tv2SignUp;

    @NonNull
    public final TextviewRobotoRegular tv2ThankYou;

    @NonNull
    public final TextviewRobotoRegular tv3Forgot;

    @NonNull
    public final TextviewRobotoRegular tv3OTP;

    @NonNull
    public final TextviewRobotoRegular tv3SignIn;

    @NonNull
    public final TextviewRobotoRegular tv3SignUp;

    @NonNull
    public final TextviewRobotoMedium tvAllViewed;

    @NonNull
    public final TextviewRobotoMedium tvCreateAccount;

    @NonNull
    public final TextviewRobotoCondensedBold tvPremium;

    @NonNull
    public final TextviewRobotoMedium tvResendOTP;

    @NonNull
    public final TextViewArialMtBold tvSignEvolok;

    @NonNull
    public final TextviewRobotoMedium tvSignIn;

    @NonNull
    public final TextviewRobotoMedium tvSignInOther;

    @NonNull
    public final TextviewRobotoMedium tvSignUpOthers;

    @NonNull
    public final TextviewRobotoCondensedBold tvSponsored;

    @NonNull
    public final TextviewRobotoMedium tvWatchAll;

    @NonNull
    public final LinearLayout twitter;

    @NonNull
    public final RelativeLayout videoLayout;

    /**
     * Five fields here and below are plain WebView: webview, webview2, webview3, webviewBrowser
     * and webviewScorecard. webviewTop is the only web view declared with a narrower type.
     */
    @NonNull
    public final WebView webview;

    @NonNull
    public final WebView webview2;

    @NonNull
    public final WebView webview3;

    @NonNull
    public final WebView webviewBrowser;

    @NonNull
    public final LinearLayout webviewLayout;

    @NonNull
    public final WebView webviewScorecard;

    /**
     * Declared as VideoEnabledWebView rather than WebView, so members that class adds are
     * reachable through this field without a cast, unlike on the other web views.
     */
    @NonNull
    public final VideoEnabledWebView webviewTop;

    @NonNull
    public final LinearLayout whatsapp;

    /**
     * Parameters map to fields only by position, in the same order as the field declarations
     * above. Dozens of them share a type such as LinearLayout or TextView, so a caller that swaps
     * two of the same type still compiles but wires each field to the other's view. The first
     * three parameters are for the superclass rather than for fields.
     */
    protected ActivityDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdViewMediumRectangle adViewFirstMediumRectangle, AdViewMediumRectangle adViewSecondMediumRectangle,
            AdViewBanner adViewTopSticky, LinearLayout bottomlayout, CardView cardView,
            TextviewRobotoCondensedBold category, TextviewRobotoMedium description, EditText enterEmail,
            EditText enterEmailForgot, EditText enterEmailOTP, EditText enterEmailSignIn, EditText enterOTP,
            EditText enterPassword, EditText enterPasswordOTP, EditText enterPasswordSignIn,
            RelativeLayout evolokMainLayout, ImageView evolokShadow, TextViewArialMtBold evolokTV1,
            TextviewPTSerifRegular evolokTV2, TextViewArialMtBold evolokTV3, TextViewArialMt evolokTV4, LinearLayout fb,
            TextviewRobotoBold followAuthor, TextviewRobotoMedium forgotPassword, LinearLayout haveAccountLayout,
            LinearLayout haveAccountLayoutSignIn, ImageView image, TextView imageCaption, RelativeLayout imageLayout,
            LinearLayout imageviewHolder, LinearLayout live, ImageView liveRipple, LinearLayout llCategory,
            LinearLayout llFbLogin, LinearLayout llGoogleLogin, LinearLayout llHideForPremium,
            LinearLayout llStory, LinearLayout llStoryRootLayout, LinearLayout llWebviewHeight,
            LinearLayout loginContinue, LinearLayout loginContinueForgot, LinearLayout loginContinueOTP,
            LinearLayout loginContinueSignIn, LinearLayout loginContinueThankYou, LinearLayout loginEvolok,
            TextView matchResult, LinearLayout notifierBg, ScrollView photoScroll,
            RelativeLayout premiumForgotLayout, RelativeLayout premiumLayoutForMargin,
            RelativeLayout premiumMainLayout, RelativeLayout premiumOTPLayout,
            RelativeLayout premiumSignInLayout, RelativeLayout premiumSignUpLayout,
            RelativeLayout premiumThankYouLayout, ProgressBar progressBar, LinearLayout ratingFive,
            LinearLayout ratingFour, LinearLayout ratingFourHalf, LinearLayout ratingHalf,
            LinearLayout ratingLayout, LinearLayout ratingOne, LinearLayout ratingOneHalf,
            LinearLayout ratingThree, LinearLayout ratingThreeHalf, LinearLayout ratingTwo,
            LinearLayout ratingTwoHalf, LinearLayout ratingZero, LinearLayout relatedLayout,
            TextView scoreCardAddress, TextView scoreCardName, LinearLayout scoreCardWidget,
            NestedScrollView scrollView, ImageView shadowOverArticle, LinearLayout share, LinearLayout shareLayout,
            LinearLayout shareWidget, LinearLayout socialLoginLayout, TextView tagId, TextView team1Name,
            TextView team1Score, TextView team2Name, TextView team2Score, TextviewPTSerifBold title,
            LinearLayout titleLayout, ChipGroup topicGroup, TextviewGraphic tv1Forgot, TextviewGraphic tv1OTP,
            TextviewGraphic tv1SignIn, TextviewGraphic tv1SignUp, TextviewGraphic tv1ThankYou,
            TextviewRobotoRegular tv2Forgot, TextviewRobotoRegular tv2OTP, TextviewRobotoRegular tv2SignIn,
            TextviewRobotoRegular tv2SignUp, TextviewRobotoRegular tv2ThankYou, TextviewRobotoRegular tv3Forgot,
            TextviewRobotoRegular tv3OTP, TextviewRobotoRegular tv3SignIn, TextviewRobotoRegular tv3SignUp,
            TextviewRobotoMedium tvAllViewed, TextviewRobotoMedium tvCreateAccount,
            TextviewRobotoCondensedBold tvPremium, TextviewRobotoMedium tvResendOTP,
            TextViewArialMtBold tvSignEvolok, TextviewRobotoMedium tvSignIn, TextviewRobotoMedium tvSignInOther,
            TextviewRobotoMedium tvSignUpOthers, TextviewRobotoCondensedBold tvSponsored,
            TextviewRobotoMedium tvWatchAll, LinearLayout twitter, RelativeLayout videoLayout, WebView webview,
            WebView webview2, WebView webview3, WebView webviewBrowser, LinearLayout webviewLayout,
            WebView webviewScorecard, VideoEnabledWebView webviewTop, LinearLayout whatsapp) {
        // Java requires the super call first. It passes the binding component, the root view and
        // _localFieldCount unchanged to ViewDataBinding, which keeps the root so that getRoot()
        // later returns it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line copies one argument into its final field. Since the fields are final, a
        // reference cannot be redirected after construction, and pointing a field at a different
        // view would take a new binding.
        this.adViewFirstMediumRectangle = adViewFirstMediumRectangle;
        this.adViewSecondMediumRectangle = adViewSecondMediumRectangle;
        this.adViewTopSticky = adViewTopSticky;
        this.bottomlayout = bottomlayout;
        this.cardView = cardView;
        this.category = category;
        this.description = description;
        this.enterEmail = enterEmail;
        this.enterEmailForgot = enterEmailForgot;
        this.enterEmailOTP = enterEmailOTP;
        this.enterEmailSignIn = enterEmailSignIn;
        this.enterOTP = enterOTP;
        this.enterPassword = enterPassword;
        this.enterPasswordOTP = enterPasswordOTP;
        this.enterPasswordSignIn = enterPasswordSignIn;
        this.evolokMainLayout = evolokMainLayout;
        this.evolokShadow = evolokShadow;
        this.evolokTV1 = evolokTV1;
        this.evolokTV2 = evolokTV2;
        this.evolokTV3 = evolokTV3;
        this.evolokTV4 = evolokTV4;
        this.fb = fb;
        this.followAuthor = followAuthor;
        this.forgotPassword = forgotPassword;
        this.haveAccountLayout = haveAccountLayout;
        this.haveAccountLayoutSignIn = haveAccountLayoutSignIn;
        this.image = image;
        this.imageCaption = imageCaption;
        this.imageLayout = imageLayout;
        this.imageviewHolder = imageviewHolder;
        this.live = live;
        this.liveRipple = liveRipple;
        this.llCategory = llCategory;
        this.llFbLogin = llFbLogin;
        this.llGoogleLogin = llGoogleLogin;
        this.llHideForPremium = llHideForPremium;
        this.llStory = llStory;
        this.llStoryRootLayout = llStoryRootLayout;
        this.llWebviewHeight = llWebviewHeight;
        this.loginContinue = loginContinue;
        this.loginContinueForgot = loginContinueForgot;
        this.loginContinueOTP = loginContinueOTP;
        this.loginContinueSignIn = loginContinueSignIn;
        this.loginContinueThankYou = loginContinueThankYou;
        this.loginEvolok = loginEvolok;
        this.matchResult = matchResult;
        this.notifierBg = notifierBg;
        this.photoScroll = photoScroll;
        this.premiumForgotLayout = premiumForgotLayout;
        this.premiumLayoutForMargin = premiumLayoutForMargin;
        this.premiumMainLayout = premiumMainLayout;
        this.premiumOTPLayout = premiumOTPLayout;
        this.premiumSignInLayout = premiumSignInLayout;
        this.premiumSignUpLayout = premiumSignUpLayout;
        this.premiumThankYouLayout = premiumThankYouLayout;
        this.progressBar = progressBar;
        this.ratingFive = ratingFive;
        this.ratingFour = ratingFour;
        this.ratingFourHalf = ratingFourHalf;
        this.ratingHalf = ratingHalf;
        this.ratingLayout = ratingLayout;
        this.ratingOne = ratingOne;
        this.ratingOneHalf = ratingOneHalf;
        this.ratingThree = ratingThree;
        this.ratingThreeHalf = ratingThreeHalf;
        this.ratingTwo = ratingTwo;
        this.ratingTwoHalf = ratingTwoHalf;
        this.ratingZero = ratingZero;
        this.relatedLayout = relatedLayout;
        this.scoreCardAddress = scoreCardAddress;
        this.scoreCardName = scoreCardName;
        this.scoreCardWidget = scoreCardWidget;
        this.scrollView = scrollView;
        this.shadowOverArticle = shadowOverArticle;
        this.share = share;
        this.shareLayout = shareLayout;
        this.shareWidget = shareWidget;
        this.socialLoginLayout = socialLoginLayout;
        this.tagId = tagId;
        this.team1Name = team1Name;
        this.team1Score = team1Score;
        this.team2Name = team2Name;
        this.team2Score = team2Score;
        this.title = title;
        this.titleLayout = titleLayout;
        this.topicGroup = topicGroup;
        this.tv1Forgot = tv1Forgot;
        this.tv1OTP = tv1OTP;
        this.tv1SignIn = tv1SignIn;
        this.tv1SignUp = tv1SignUp;
        this.tv1ThankYou = tv1ThankYou;
        this.tv2Forgot = tv2Forgot;
        this.tv2OTP = tv2OTP;
        this.tv2SignIn = tv2SignIn;
        this.tv2SignUp = tv2SignUp;
        this.tv2ThankYou = tv2ThankYou;
        this.tv3Forgot = tv3Forgot;
        this.tv3OTP = tv3OTP;
        this.tv3SignIn = tv3SignIn;
        this.tv3SignUp = tv3SignUp;
        this.tvAllViewed = tvAllViewed;
        this.tvCreateAccount = tvCreateAccount;
        this.tvPremium = tvPremium;
        this.tvResendOTP = tvResendOTP;
        this.tvSignEvolok = tvSignEvolok;
        this.tvSignIn = tvSignIn;
        this.tvSignInOther = tvSignInOther;
        this.tvSignUpOthers = tvSignUpOthers;
        this.tvSponsored = tvSponsored;
        this.tvWatchAll = tvWatchAll;
        this.twitter = twitter;
        this.videoLayout = videoLayout;
        this.webview = webview;
        this.webview2 = webview2;
        this.webview3 = webview3;
        this.webviewBrowser = webviewBrowser;
        this.webviewLayout = webviewLayout;
        this.webviewScorecard = webviewScorecard;
        this.webviewTop = webviewTop;
        this.whatsapp = whatsapp;
    }

    /**
     * Inflates the layout under the default component. With a non-null root and attachToRoot
     * false, the new view takes its layout parameters from root but is not added to it. With true,
     * it is also added to root. With a null root, attachToRoot has no effect and the layout's
     * top-level layout_ attributes are not applied.
     */
    @NonNull
    public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload, so all inflation with a parent runs through one
        // call to inflateInternal. getDefaultComponent() returns whatever was last set through
        // DataBindingUtil.setDefaultComponent, which is null if nothing was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so this factory can only produce a binding for
        // activity_detail_new. The explicit type argument lets the generic result of
        // inflateInternal be returned as this type without a cast.
        return ViewDataBinding.<ActivityDetailNewBinding>inflateInternal(inflater, R.layout.activity_detail_new, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent by delegating to the component overload below, which passes a null
     * root. The returned hierarchy is therefore detached, and the caller must place getRoot() into
     * the view tree itself, for example as an activity's content view.
     */
    @NonNull
    public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the same default component as the three-argument inflate, so both
        // non-deprecated inflate paths use one component source.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here means the inflater neither adds the view to a parent nor
        // applies parent-based layout parameters. Both stay unset until the caller attaches the
        // view.
        return ViewDataBinding.<ActivityDetailNewBinding>inflateInternal(inflater, R.layout.activity_detail_new, null, false, component);
    }

    /**
     * Wraps a view that already exists instead of inflating a new one. The view is expected to be
     * the root of a hierarchy inflated from activity_detail_new, because the lookup below is keyed
     * on that layout id. Delegates with the default component, as the inflate overloads do.
     */
    public static ActivityDetailNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind is declared to return the general ViewDataBinding type, so the
        // cast narrows it to this class. The cast only succeeds when the binding produced for the
        // view is an instance of this type.
        return (ActivityDetailNewBinding)bind(component, view, R.layout.activity_detail_new);
    }
}
