/*
 * Holds typed references to every view of the activity_detail_new layout and provides static
 * factories that inflate that layout or bind an existing view tree to it. Each inflate and bind
 * overload without a component argument forwards to the matching overload that takes one, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads call the ViewDataBinding framework with
 * R.layout.activity_detail_new and cast the result to this type. The framework then runs the
 * protected constructor, which stores each view in a final public field, so callers read views
 * through fields instead of looking them up by id.
 */
package activity.ie.com.ieapp.databinding;

import activity.ie.com.ieapp.R;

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
import com.ie.utility.TextViewArialMt;
import com.ie.utility.TextViewArialMtBold;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewPTSerifRegular;
import com.ie.utility.TextviewRobotoBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoCondensedBold;
import com.ie.utility.TextviewRobotoMedium;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.VideoEnabledWebView;
import com.taboola.android.TaboolaWidget;

/**
 * Abstract with a protected constructor, so code outside the package or a subclass gets an
 * instance only from the static inflate or bind methods at the end of the class, which rely on the
 * data binding framework to return a concrete subclass for this layout id.
 */
public abstract class ActivityDetailNewBinding extends ViewDataBinding {
  /**
   * Declared as plain View, unlike the typed fields below, so any code that needs a more specific
   * API on it must cast first.
   */
  @NonNull
  public final View adView;

  @NonNull
  public final RelativeLayout adViewLayout1;

  @NonNull
  public final RelativeLayout adViewLayout2;

  @NonNull
  public final RelativeLayout adViewMid;

  @NonNull
  public final RelativeLayout adViewMid2;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextviewRobotoCondensedBold category;

  @NonNull
  public final TextviewRobotoMedium description;

  /**
   * The EditText fields come in parallel sets whose name suffixes (none, SignIn, OTP, Forgot)
   * match the premium layouts and loginContinue fields further down; each is a separate view, so
   * text typed into one set is not shared with another.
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

  /**
   * The evolok fields mix four text view classes (ArialMt, ArialMtBold and PTSerifRegular
   * variants), so code that swaps or reuses them must respect each field's declared type.
   */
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

  /**
   * The match and score card fields (matchResult, scoreCardName, scoreCardAddress and the team
   * name and score fields) are plain TextViews, not the custom font classes used elsewhere in this
   * layout.
   */
  @NonNull
  public final TextView matchResult;

  @NonNull
  public final LinearLayout notifierBg;

  @NonNull
  public final ScrollView photoScroll;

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
   * Eleven rating fields, named for values from zero to five in half steps, are distinct
   * LinearLayouts alongside ratingLayout; nothing in this class links them or picks which one is
   * visible.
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
  public final LinearLayout taboolaLayout;

  /**
   * Typed as the widget class from the imported com.taboola.android package; taboolaLayout is kept
   * as a separate LinearLayout field next to it.
   */
  @NonNull
  public final TaboolaWidget taboolaWidget;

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
  public final TextviewRobotoCondensed text;

  @NonNull
  public final TextviewRobotoCondensed text2;

  @NonNull
  public final TextviewPTSerifBold title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ChipGroup topicGroup;

  /**
   * The tv1, tv2 and tv3 fields follow the same suffix scheme as the EditText sets; tv3 has no
   * ThankYou variant, so a loop over all suffixes cannot assume every combination exists.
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
   * Six web views are held here: five declared as WebView and webviewTop declared as
   * VideoEnabledWebView, so only webviewTop exposes that subclass's methods without a cast.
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

  @NonNull
  public final VideoEnabledWebView webviewTop;

  @NonNull
  public final LinearLayout whatsapp;

  protected ActivityDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adView, RelativeLayout adViewLayout1, RelativeLayout adViewLayout2,
      RelativeLayout adViewMid, RelativeLayout adViewMid2, LinearLayout bottomlayout,
      CardView cardView, TextviewRobotoCondensedBold category, TextviewRobotoMedium description,
      EditText enterEmail, EditText enterEmailForgot, EditText enterEmailOTP,
      EditText enterEmailSignIn, EditText enterOTP, EditText enterPassword,
      EditText enterPasswordOTP, EditText enterPasswordSignIn, RelativeLayout evolokMainLayout,
      ImageView evolokShadow, TextViewArialMtBold evolokTV1, TextviewPTSerifRegular evolokTV2,
      TextViewArialMtBold evolokTV3, TextViewArialMt evolokTV4, LinearLayout fb,
      TextviewRobotoBold followAuthor, TextviewRobotoMedium forgotPassword,
      LinearLayout haveAccountLayout, LinearLayout haveAccountLayoutSignIn, ImageView image,
      RelativeLayout imageLayout, LinearLayout imageviewHolder, LinearLayout live,
      ImageView liveRipple, LinearLayout llCategory, LinearLayout llFbLogin,
      LinearLayout llGoogleLogin, LinearLayout llHideForPremium, LinearLayout llStory,
      LinearLayout llStoryRootLayout, LinearLayout llWebviewHeight, LinearLayout loginContinue,
      LinearLayout loginContinueForgot, LinearLayout loginContinueOTP,
      LinearLayout loginContinueSignIn, LinearLayout loginContinueThankYou,
      LinearLayout loginEvolok, TextView matchResult, LinearLayout notifierBg,
      ScrollView photoScroll, RelativeLayout premiumForgotLayout,
      RelativeLayout premiumLayoutForMargin, RelativeLayout premiumMainLayout,
      RelativeLayout premiumOTPLayout, RelativeLayout premiumSignInLayout,
      RelativeLayout premiumSignUpLayout, RelativeLayout premiumThankYouLayout,
      ProgressBar progressBar, LinearLayout ratingFive, LinearLayout ratingFour,
      LinearLayout ratingFourHalf, LinearLayout ratingHalf, LinearLayout ratingLayout,
      LinearLayout ratingOne, LinearLayout ratingOneHalf, LinearLayout ratingThree,
      LinearLayout ratingThreeHalf, LinearLayout ratingTwo, LinearLayout ratingTwoHalf,
      LinearLayout ratingZero, LinearLayout relatedLayout, TextView scoreCardAddress,
      TextView scoreCardName, LinearLayout scoreCardWidget, NestedScrollView scrollView,
      ImageView shadowOverArticle, LinearLayout share, LinearLayout shareLayout,
      LinearLayout shareWidget, LinearLayout socialLoginLayout, LinearLayout taboolaLayout,
      TaboolaWidget taboolaWidget, TextView tagId, TextView team1Name, TextView team1Score,
      TextView team2Name, TextView team2Score, TextviewRobotoCondensed text,
      TextviewRobotoCondensed text2, TextviewPTSerifBold title, LinearLayout titleLayout,
      ChipGroup topicGroup, TextviewGraphic tv1Forgot, TextviewGraphic tv1OTP,
      TextviewGraphic tv1SignIn, TextviewGraphic tv1SignUp, TextviewGraphic tv1ThankYou,
      TextviewRobotoRegular tv2Forgot, TextviewRobotoRegular tv2OTP,
      TextviewRobotoRegular tv2SignIn, TextviewRobotoRegular tv2SignUp,
      TextviewRobotoRegular tv2ThankYou, TextviewRobotoRegular tv3Forgot,
      TextviewRobotoRegular tv3OTP, TextviewRobotoRegular tv3SignIn,
      TextviewRobotoRegular tv3SignUp, TextviewRobotoMedium tvAllViewed,
      TextviewRobotoMedium tvCreateAccount, TextviewRobotoCondensedBold tvPremium,
      TextviewRobotoMedium tvResendOTP, TextViewArialMtBold tvSignEvolok,
      TextviewRobotoMedium tvSignIn, TextviewRobotoMedium tvSignInOther,
      TextviewRobotoMedium tvSignUpOthers, TextviewRobotoCondensedBold tvSponsored,
      TextviewRobotoMedium tvWatchAll, LinearLayout twitter, RelativeLayout videoLayout,
      WebView webview, WebView webview2, WebView webview3, WebView webviewBrowser,
      LinearLayout webviewLayout, WebView webviewScorecard, VideoEnabledWebView webviewTop,
      LinearLayout whatsapp) {
    // Java requires the super call before any field assignment; it gives ViewDataBinding the
    // binding component, the root view and the count of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field below is assigned exactly once, from the parameter of the same name, and
    // cannot change after construction.
    this.adView = adView;
    this.adViewLayout1 = adViewLayout1;
    this.adViewLayout2 = adViewLayout2;
    this.adViewMid = adViewMid;
    this.adViewMid2 = adViewMid2;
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
    this.taboolaLayout = taboolaLayout;
    this.taboolaWidget = taboolaWidget;
    this.tagId = tagId;
    this.team1Name = team1Name;
    this.team1Score = team1Score;
    this.team2Name = team2Name;
    this.team2Score = team2Score;
    this.text = text;
    this.text2 = text2;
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
   * Inflates with no parent and attachToRoot false, so no parent LayoutParams are applied; the
   * caller must place the returned binding's root view into a window or hierarchy itself, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was registered app-wide with
    // DataBindingUtil.setDefaultComponent, or null if none was set, and that value is passed
    // through unchanged.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used from within Data Binding layouts.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_detail_new with a null root and attachToRoot false; the cast
    // succeeds only if the framework maps that layout id to a subclass of this type, otherwise it
    // throws ClassCastException.
    return (ActivityDetailNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_detail_new, null, false, bindingComponent);
  }

  /**
   * Unlike the single-argument overload, a non-null root lets LayoutInflater build LayoutParams
   * from that parent; with attachToRoot true the inflated view is also added as a child of root.
   */
  @NonNull
  public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component argument is filled in here; root and attachToRoot are forwarded as given,
    // so null root with true behaves like null root with false in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used from within Data Binding layouts.
   */
  @NonNull
  @Deprecated
  public static ActivityDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same layout id as the two-argument overload; the only difference is that root and
    // attachToRoot reach inflateInternal instead of null and false.
    return (ActivityDetailNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_detail_new, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one; the view passed
   * must be the root of an activity_detail_new hierarchy.
   */
  public static ActivityDetailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used from within Data Binding layouts.
   */
  @Deprecated
  public static ActivityDetailNewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The three-argument bind call resolves to the inherited static ViewDataBinding.bind(Object,
    // View, int), not to this class's overloads, because none of them takes three parameters; it
    // looks up the binding for this layout id on the given view, and the cast relies on that
    // layout id.
    return (ActivityDetailNewBinding)bind(bindingComponent, view, R.layout.activity_detail_new);
  }
}
