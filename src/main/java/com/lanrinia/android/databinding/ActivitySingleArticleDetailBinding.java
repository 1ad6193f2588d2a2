/*
 * Holds typed, final references to the views of the activity_single_article_detail layout, plus
 * the binding of its nested toolbar layout. It also offers static factories that either inflate
 * that layout or attach to a hierarchy that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id, and a
 * concrete subclass fills the fields through the protected constructor. Once constructed, the
 * references never change, so callers can read them at any point after creation without null
 * checks.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.TextViewArialMt;
import com.lanrinia.android.oldcode.utility.TextViewArialMtBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The constructor is protected, so outside code gets instances through the static inflate and bind
 * methods rather than with new.
 */
public abstract class ActivitySingleArticleDetailBinding extends ViewDataBinding {
  /**
   * Every field below is final and assigned exactly once in the constructor. The NonNull
   * annotation is a promise from the subclass that passes the views, not a check made here.
   */
  @NonNull
  public final AdViewBanner adViewBottomSticky;

  @NonNull
  public final AdViewMediumRectangle adViewFirstMediumRectangle;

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
  public final LinearLayout bookmarkWidget;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * One of two WebView fields (the other is liveBlogWebView). Both have the same type, so the
   * constructor's argument order alone decides which view each one holds.
   */
  @NonNull
  public final WebView contentWebView;

  /**
   * Unlike its neighbours, this is a binding, not a View. It wraps the nested toolbar layout, and
   * its root view is reached through getRoot().
   */
  @NonNull
  public final DetailScreenToolbarLayoutBinding detailScreenToolbarLayout;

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
  public final HtmlTextView htmlWrittenBy;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final TextView imageCaption;

  @NonNull
  public final ImageView ivVoiceIcon;

  @NonNull
  public final WebView liveBlogWebView;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final ImageView liveRipple;

  @NonNull
  public final LinearLayout llTopTagContainer;

  @NonNull
  public final LinearLayout llWebviewHeight;

  @NonNull
  public final LinearLayout loginEvolok;

  @NonNull
  public final TextView matchResult;

  @NonNull
  public final LinearLayout notifierBg;

  @NonNull
  public final ConstraintLayout openInBrowserLayout;

  @NonNull
  public final TextView openInBrowserText;

  @NonNull
  public final RelativeLayout parentBookmark;

  @NonNull
  public final LinearLayout parentTag;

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
  public final LinearLayout shareWidgetAll;

  @NonNull
  public final RelativeLayout tagContainer;

  @NonNull
  public final TextView tagId;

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
  public final ChipGroup topicGroup;

  @NonNull
  public final TextView tvCityDate;

  @NonNull
  public final TextviewRobotoMedium tvDescription;

  @NonNull
  public final TextView tvListen;

  @NonNull
  public final TextviewRobotoCondensedBold tvPremium;

  @NonNull
  public final TextViewArialMtBold tvSignEvolok;

  @NonNull
  public final TextviewRobotoCondensedBold tvSponsored;

  @NonNull
  public final TextviewPTSerifBold tvTitle;

  @NonNull
  public final TextviewRobotoCondensedBold tvTopTag;

  @NonNull
  public final LinearLayout twitter;

  @NonNull
  public final LinearLayout voiceWidget;

  @NonNull
  public final ProgressBar webviewProgressBar;

  @NonNull
  public final LinearLayout whatsapp;

  @NonNull
  public final LinearLayout whatsapp2;

  @NonNull
  public final LinearLayout whatsappWidgetTop;

  /**
   * Parameters follow the field order exactly, so a subclass must pass each view in the same
   * position. Swapping two arguments of the same type still compiles but wires the wrong view to
   * the field, for example the two WebViews, the two AdViewBanner slots or the many LinearLayouts.
   */
  protected ActivitySingleArticleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdViewBanner adViewBottomSticky,
      AdViewMediumRectangle adViewFirstMediumRectangle,
      AdViewMediumRectangle adViewSecondMediumRectangle, AdViewBanner adViewTopSticky,
      ImageView articleImage, RelativeLayout articleImageLayout, LinearLayout bodyContainer,
      ImageView bookmarkIcon2, LinearLayout bookmarkWidget, LinearLayout bottomlayout,
      ConstraintLayout contentLayout, WebView contentWebView,
      DetailScreenToolbarLayoutBinding detailScreenToolbarLayout, RelativeLayout evolokMainLayout,
      ImageView evolokShadow, TextViewArialMtBold evolokTV1, TextviewPTSerifRegular evolokTV2,
      TextViewArialMtBold evolokTV3, TextViewArialMt evolokTV4, LinearLayout fb,
      HtmlTextView htmlWrittenBy, ConstraintLayout iconsLayout, TextView imageCaption,
      ImageView ivVoiceIcon, WebView liveBlogWebView, LinearLayout liveLayout, ImageView liveRipple,
      LinearLayout llTopTagContainer, LinearLayout llWebviewHeight, LinearLayout loginEvolok,
      TextView matchResult, LinearLayout notifierBg, ConstraintLayout openInBrowserLayout,
      TextView openInBrowserText, RelativeLayout parentBookmark, LinearLayout parentTag,
      TextView scoreCardAddress, TextView scoreCardName, LinearLayout scoreCardWidget,
      LinearLayout share, LinearLayout shareTopWidget2, LinearLayout shareWidget,
      LinearLayout shareWidgetAll, RelativeLayout tagContainer, TextView tagId,
      LinearLayout team1Layout, TextView team1Name, TextView team1Score,
      LinearLayout team2Layout, TextView team2Name, TextView team2Score, ChipGroup topicGroup,
      TextView tvCityDate, TextviewRobotoMedium tvDescription, TextView tvListen,
      TextviewRobotoCondensedBold tvPremium, TextViewArialMtBold tvSignEvolok,
      TextviewRobotoCondensedBold tvSponsored, TextviewPTSerifBold tvTitle,
      TextviewRobotoCondensedBold tvTopTag, LinearLayout twitter, LinearLayout voiceWidget,
      ProgressBar webviewProgressBar, LinearLayout whatsapp, LinearLayout whatsapp2,
      LinearLayout whatsappWidgetTop) {
    // ViewDataBinding keeps the root view and reserves _localFieldCount slots for observed
    // objects. The subclass in this package passes 1, a slot it uses for the nested toolbar
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewBottomSticky = adViewBottomSticky;
    this.adViewFirstMediumRectangle = adViewFirstMediumRectangle;
    this.adViewSecondMediumRectangle = adViewSecondMediumRectangle;
    this.adViewTopSticky = adViewTopSticky;
    this.articleImage = articleImage;
    this.articleImageLayout = articleImageLayout;
    this.bodyContainer = bodyContainer;
    this.bookmarkIcon2 = bookmarkIcon2;
    this.bookmarkWidget = bookmarkWidget;
    this.bottomlayout = bottomlayout;
    this.contentLayout = contentLayout;
    this.contentWebView = contentWebView;
    this.detailScreenToolbarLayout = detailScreenToolbarLayout;
    this.evolokMainLayout = evolokMainLayout;
    this.evolokShadow = evolokShadow;
    this.evolokTV1 = evolokTV1;
    this.evolokTV2 = evolokTV2;
    this.evolokTV3 = evolokTV3;
    this.evolokTV4 = evolokTV4;
    this.fb = fb;
    this.htmlWrittenBy = htmlWrittenBy;
    this.iconsLayout = iconsLayout;
    this.imageCaption = imageCaption;
    this.ivVoiceIcon = ivVoiceIcon;
    this.liveBlogWebView = liveBlogWebView;
    this.liveLayout = liveLayout;
    this.liveRipple = liveRipple;
    this.llTopTagContainer = llTopTagContainer;
    this.llWebviewHeight = llWebviewHeight;
    this.loginEvolok = loginEvolok;
    this.matchResult = matchResult;
    this.notifierBg = notifierBg;
    this.openInBrowserLayout = openInBrowserLayout;
    this.openInBrowserText = openInBrowserText;
    this.parentBookmark = parentBookmark;
    this.parentTag = parentTag;
    this.scoreCardAddress = scoreCardAddress;
    this.scoreCardName = scoreCardName;
    this.scoreCardWidget = scoreCardWidget;
    this.share = share;
    this.shareTopWidget2 = shareTopWidget2;
    this.shareWidget = shareWidget;
    this.shareWidgetAll = shareWidgetAll;
    this.tagContainer = tagContainer;
    this.tagId = tagId;
    this.team1Layout = team1Layout;
    this.team1Name = team1Name;
    this.team1Score = team1Score;
    this.team2Layout = team2Layout;
    this.team2Name = team2Name;
    this.team2Score = team2Score;
    this.topicGroup = topicGroup;
    this.tvCityDate = tvCityDate;
    this.tvDescription = tvDescription;
    this.tvListen = tvListen;
    this.tvPremium = tvPremium;
    this.tvSignEvolok = tvSignEvolok;
    this.tvSponsored = tvSponsored;
    this.tvTitle = tvTitle;
    this.tvTopTag = tvTopTag;
    this.twitter = twitter;
    this.voiceWidget = voiceWidget;
    this.webviewProgressBar = webviewProgressBar;
    this.whatsapp = whatsapp;
    this.whatsapp2 = whatsapp2;
    this.whatsappWidgetTop = whatsappWidgetTop;
  }

  /**
   * Inflates the layout with the given parent. When attachToRoot is false, the parent only
   * supplies layout parameters and the returned root stays detached for the caller to add.
   */
  @NonNull
  public static ActivitySingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component, typed as Object rather than DataBindingComponent. It is
   * passed through unchanged together with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static ActivitySingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates R.layout.activity_single_article_detail and builds the binding
    // for it, so the returned object already has every field populated.
    return ViewDataBinding.<ActivitySingleArticleDetailBinding>inflateInternal(inflater, R.layout.activity_single_article_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, so the root gets no layout parameters from a container. This
   * suits handing getRoot() straight to an activity as its content view.
   */
  @NonNull
  public static ActivitySingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach make this the same as the three-argument inflate with no
    // container.
    return ViewDataBinding.<ActivitySingleArticleDetailBinding>inflateInternal(inflater, R.layout.activity_single_article_detail, null, false, component);
  }

  /**
   * Wraps a view hierarchy that was already inflated from this layout instead of inflating a new
   * one. The view passed should be that layout's root.
   */
  public static ActivitySingleArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleArticleDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the protected static ViewDataBinding.bind, which takes the component first and
    // uses the layout id to build the binding. The ViewDataBinding it returns is narrowed to this
    // type by the cast.
    return (ActivitySingleArticleDetailBinding)bind(component, view, R.layout.activity_single_article_detail);
  }
}
