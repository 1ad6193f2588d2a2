/*
 * Declares the binding type for the article_detail_item layout and exposes 89 of its views as
 * public final fields, each set once by the protected constructor from a subclass that has already
 * located them. The fields carry no logic of their own: callers read them to reach views directly
 * instead of searching the tree by id. The static inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing one through
 * ViewDataBinding.bind, both keyed by R.layout.article_detail_item. Each overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.webview.RecyclerItemWebview;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.TextViewArialMt;
import com.lanrinia.android.oldcode.utility.TextViewArialMtBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class ArticleDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final AdViewMediumRectangle adViewFirstMediumRectangle;

  /**
   * adViewFirstMediumRectangle and adViewSecondMediumRectangle share one type, so only their
   * argument order in the constructor call decides which view each field receives.
   */
  @NonNull
  public final AdViewMediumRectangle adViewSecondMediumRectangle;

  @NonNull
  public final AdViewBanner adViewTopSticky;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final RelativeLayout articleImageLayout;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final ImageView bookmarkIcon2;

  @NonNull
  public final LinearLayout bookmarkWidget2;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final TextView cityDate;

  @NonNull
  public final ImageView commentImageview2;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LinearLayout commentTopWidget2;

  @NonNull
  public final ImageView commentingIcon;

  @NonNull
  public final ConstraintLayout commentsLayout;

  /**
   * contentWebView and liveBlogWebView share the RecyclerItemWebview type, so the compiler cannot
   * catch their constructor arguments being swapped.
   */
  @NonNull
  public final RecyclerItemWebview contentWebView;

  @NonNull
  public final LinearLayout continueReading;

  @NonNull
  public final TextView continueReadingTxt;

  @NonNull
  public final TextviewRobotoMedium description;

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
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final TextView imageCaption;

  @NonNull
  public final ImageView ivCommentShare;

  /**
   * ivCommentUserPic is the only ShapeableImageView field, so it is the one image view here that
   * exposes the Material shape-appearance API; every other image field is a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivCommentUserPic;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView liveBlogShadow;

  @NonNull
  public final RecyclerItemWebview liveBlogWebView;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final ImageView liveRipple;

  @NonNull
  public final ConstraintLayout llWebviewHeight;

  @NonNull
  public final LinearLayout loginEvolok;

  @NonNull
  public final TextView matchResult;

  @NonNull
  public final TextView nextArticle;

  @NonNull
  public final LinearLayout nextArticleLayout;

  @NonNull
  public final LinearLayout notifierBg;

  @NonNull
  public final RelativeLayout parentBookmark;

  @NonNull
  public final LinearLayout parentCommentsLayout;

  @NonNull
  public final LinearLayout parentTag;

  @NonNull
  public final TextView postComments;

  @NonNull
  public final TextView readComments;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView scoreCardAddress;

  @NonNull
  public final TextView scoreCardName;

  @NonNull
  public final LinearLayout scoreCardWidget;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout shareTopWidget2;

  @NonNull
  public final LinearLayout shareWidget;

  @NonNull
  public final LinearLayout shareWidget2;

  @NonNull
  public final RelativeLayout tagContainer;

  @NonNull
  public final TextView tagId;

  /**
   * team1Layout, team1Name and team1Score mirror team2Layout, team2Name and team2Score type for
   * type, so a misordered argument between the two sets compiles and silently cross-wires them.
   */
  @NonNull
  public final LinearLayout team1Layout;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final TextView team1Score;

  @NonNull
  public final LinearLayout team2Layout;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final TextView team2Score;

  @NonNull
  public final LinearLayout tempWidgetComment;

  @NonNull
  public final TextView textviewListen;

  @NonNull
  public final TextviewPTSerifBold title;

  @NonNull
  public final LinearLayout topTagContainer;

  @NonNull
  public final TextviewRobotoCondensedBold topTagText;

  /**
   * topicGroup is a Material ChipGroup, the container that lays out Chip children and can manage
   * their checked state.
   */
  @NonNull
  public final ChipGroup topicGroup;

  @NonNull
  public final TextView tvBottomCommentTotalCount;

  @NonNull
  public final TextView tvCommentDescription;

  @NonNull
  public final TextView tvCommentShare;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentUserName;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextviewRobotoCondensedBold tvPremium;

  @NonNull
  public final TextViewArialMtBold tvSignEvolok;

  @NonNull
  public final TextviewRobotoCondensedBold tvSponsored;

  @NonNull
  public final TextView tvTopCommentTotalCount;

  @NonNull
  public final LinearLayout twitter;

  @NonNull
  public final ImageView voiceIconImage;

  @NonNull
  public final LinearLayout voiceWidget2;

  /**
   * webviewProgressBar is the only ProgressBar field.
   */
  @NonNull
  public final ProgressBar webviewProgressBar;

  @NonNull
  public final LinearLayout whatsapp;

  @NonNull
  public final LinearLayout whatsapp2;

  @NonNull
  public final LinearLayout whatsappWidget2;

  /**
   * writtenByContent is an HtmlTextView from the htmltextview library, a TextView subclass that
   * can render HTML markup as styled text.
   */
  @NonNull
  public final HtmlTextView writtenByContent;

  /**
   * Takes one argument per field, in the same alphabetical order as the fields. Because many
   * arguments share a type (TextView, LinearLayout, ImageView), a swapped pair still compiles, so
   * the order must only be changed together with any subclass that calls this constructor.
   */
  protected ArticleDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewMediumRectangle adViewFirstMediumRectangle,
      AdViewMediumRectangle adViewSecondMediumRectangle, AdViewBanner adViewTopSticky,
      ImageView articleImage, RelativeLayout articleImageLayout, LinearLayout bodyContainer,
      ImageView bookmarkIcon2, LinearLayout bookmarkWidget2, LinearLayout bottomlayout,
      TextView cityDate, ImageView commentImageview2, TextView commentText,
      LinearLayout commentTopWidget2, ImageView commentingIcon, ConstraintLayout commentsLayout,
      RecyclerItemWebview contentWebView, LinearLayout continueReading,
      TextView continueReadingTxt, TextviewRobotoMedium description,
      RelativeLayout evolokMainLayout, ImageView evolokShadow, TextViewArialMtBold evolokTV1,
      TextviewPTSerifRegular evolokTV2, TextViewArialMtBold evolokTV3, TextViewArialMt evolokTV4,
      LinearLayout fb, ImageView flag, ConstraintLayout iconsLayout, TextView imageCaption,
      ImageView ivCommentShare, ShapeableImageView ivCommentUserPic, ImageView ivDislike,
      ImageView ivLike, ImageView liveBlogShadow, RecyclerItemWebview liveBlogWebView,
      LinearLayout liveLayout, ImageView liveRipple, ConstraintLayout llWebviewHeight,
      LinearLayout loginEvolok, TextView matchResult, TextView nextArticle,
      LinearLayout nextArticleLayout, LinearLayout notifierBg, RelativeLayout parentBookmark,
      LinearLayout parentCommentsLayout, LinearLayout parentTag, TextView postComments,
      TextView readComments, TextView reply, TextView scoreCardAddress, TextView scoreCardName,
      LinearLayout scoreCardWidget, LinearLayout share, LinearLayout shareTopWidget2,
      LinearLayout shareWidget, LinearLayout shareWidget2, RelativeLayout tagContainer,
      TextView tagId, LinearLayout team1Layout, TextView team1Name, TextView team1Score,
      LinearLayout team2Layout, TextView team2Name, TextView team2Score,
      LinearLayout tempWidgetComment, TextView textviewListen, TextviewPTSerifBold title,
      LinearLayout topTagContainer, TextviewRobotoCondensedBold topTagText, ChipGroup topicGroup,
      TextView tvBottomCommentTotalCount, TextView tvCommentDescription, TextView tvCommentShare,
      TextView tvCommentTime, TextView tvCommentUserName, TextView tvDislike, TextView tvLike,
      TextviewRobotoCondensedBold tvPremium, TextViewArialMtBold tvSignEvolok,
      TextviewRobotoCondensedBold tvSponsored, TextView tvTopCommentTotalCount,
      LinearLayout twitter, ImageView voiceIconImage, LinearLayout voiceWidget2,
      ProgressBar webviewProgressBar, LinearLayout whatsapp, LinearLayout whatsapp2,
      LinearLayout whatsappWidget2, HtmlTextView writtenByContent) {
    // The base class is set up first, as Java requires of super, and _localFieldCount sizes its
    // table of observed fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain one-to-one copies with no null check, so the @NonNull contract on each field
    // depends on what the caller passes in.
    this.adViewFirstMediumRectangle = adViewFirstMediumRectangle;
    this.adViewSecondMediumRectangle = adViewSecondMediumRectangle;
    this.adViewTopSticky = adViewTopSticky;
    this.articleImage = articleImage;
    this.articleImageLayout = articleImageLayout;
    this.bodyContainer = bodyContainer;
    this.bookmarkIcon2 = bookmarkIcon2;
    this.bookmarkWidget2 = bookmarkWidget2;
    this.bottomlayout = bottomlayout;
    this.cityDate = cityDate;
    this.commentImageview2 = commentImageview2;
    this.commentText = commentText;
    this.commentTopWidget2 = commentTopWidget2;
    this.commentingIcon = commentingIcon;
    this.commentsLayout = commentsLayout;
    this.contentWebView = contentWebView;
    this.continueReading = continueReading;
    this.continueReadingTxt = continueReadingTxt;
    this.description = description;
    this.evolokMainLayout = evolokMainLayout;
    this.evolokShadow = evolokShadow;
    this.evolokTV1 = evolokTV1;
    this.evolokTV2 = evolokTV2;
    this.evolokTV3 = evolokTV3;
    this.evolokTV4 = evolokTV4;
    this.fb = fb;
    this.flag = flag;
    this.iconsLayout = iconsLayout;
    this.imageCaption = imageCaption;
    this.ivCommentShare = ivCommentShare;
    this.ivCommentUserPic = ivCommentUserPic;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.liveBlogShadow = liveBlogShadow;
    this.liveBlogWebView = liveBlogWebView;
    this.liveLayout = liveLayout;
    this.liveRipple = liveRipple;
    this.llWebviewHeight = llWebviewHeight;
    this.loginEvolok = loginEvolok;
    this.matchResult = matchResult;
    this.nextArticle = nextArticle;
    this.nextArticleLayout = nextArticleLayout;
    this.notifierBg = notifierBg;
    this.parentBookmark = parentBookmark;
    this.parentCommentsLayout = parentCommentsLayout;
    this.parentTag = parentTag;
    this.postComments = postComments;
    this.readComments = readComments;
    this.reply = reply;
    this.scoreCardAddress = scoreCardAddress;
    this.scoreCardName = scoreCardName;
    this.scoreCardWidget = scoreCardWidget;
    this.share = share;
    this.shareTopWidget2 = shareTopWidget2;
    this.shareWidget = shareWidget;
    this.shareWidget2 = shareWidget2;
    this.tagContainer = tagContainer;
    this.tagId = tagId;
    this.team1Layout = team1Layout;
    this.team1Name = team1Name;
    this.team1Score = team1Score;
    this.team2Layout = team2Layout;
    this.team2Name = team2Name;
    this.team2Score = team2Score;
    this.tempWidgetComment = tempWidgetComment;
    this.textviewListen = textviewListen;
    this.title = title;
    this.topTagContainer = topTagContainer;
    this.topTagText = topTagText;
    this.topicGroup = topicGroup;
    this.tvBottomCommentTotalCount = tvBottomCommentTotalCount;
    this.tvCommentDescription = tvCommentDescription;
    this.tvCommentShare = tvCommentShare;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentUserName = tvCommentUserName;
    this.tvDislike = tvDislike;
    this.tvLike = tvLike;
    this.tvPremium = tvPremium;
    this.tvSignEvolok = tvSignEvolok;
    this.tvSponsored = tvSponsored;
    this.tvTopCommentTotalCount = tvTopCommentTotalCount;
    this.twitter = twitter;
    this.voiceIconImage = voiceIconImage;
    this.voiceWidget2 = voiceWidget2;
    this.webviewProgressBar = webviewProgressBar;
    this.whatsapp = whatsapp;
    this.whatsapp2 = whatsapp2;
    this.whatsappWidget2 = whatsappWidget2;
    this.writtenByContent = writtenByContent;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; a non-null root supplies layout
   * params for the new tree either way.
   */
  @NonNull
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, and the layout id tells the library which
    // binding to build for the inflated tree.
    return ViewDataBinding.<ArticleDetailItemBinding>inflateInternal(inflater, R.layout.article_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false, through the overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params
    // until the caller adds the view to a container.
    return ViewDataBinding.<ArticleDetailItemBinding>inflateInternal(inflater, R.layout.article_detail_item, null, false, component);
  }

  public static ArticleDetailItemBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from article_detail_item and locates its views, instead
    // of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, and the cast assumes the returned
    // binding was built for article_detail_item.
    return (ArticleDetailItemBinding)bind(component, view, R.layout.article_detail_item);
  }
}
