/*
 * Declares the binding type for news_detail_listing_item. It holds public final references to many
 * of that layout's views, from ad containers and the article image to the comment, like, share and
 * tag widgets and two RecyclerItemWebview instances. The protected constructor receives every view
 * from a subclass and only copies each one into the field of the same name. The overloads without
 * a component fetch DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads.
 * Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.news_detail_listing_item and cast the result.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.webview.RecyclerItemWebview;
import com.lanrinia.android.oldcode.utility.TextViewArialMt;
import com.lanrinia.android.oldcode.utility.TextViewArialMtBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class NewsDetailListingItemBinding extends ViewDataBinding {
  /**
   * adView1, adView2 and adView3 are Google Mobile Ads views. Nothing in this class loads or shows
   * an ad, so any ad request has to be made by callers through these references.
   */
  @NonNull
  public final AdView adView1;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final AdView adView3;

  /**
   * The ad-related containers are held as RelativeLayout apart from the AdView fields, so a caller
   * can change a container's visibility or children without going through an AdView.
   */
  @NonNull
  public final RelativeLayout adViewMidSecond;

  @NonNull
  public final RelativeLayout adViewMidSecondContainer;

  @NonNull
  public final RelativeLayout adViewTopLayout;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final RelativeLayout articleImageLayout;

  @NonNull
  public final TextView beTheFirstOne;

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
   * contentWebView and liveBlogWebView share the RecyclerItemWebview type, so callers reach that
   * class's members through this binding without a cast.
   */
  @NonNull
  public final RecyclerItemWebview contentWebView;

  /**
   * The field is declared with the oldcode.utility class rather than TextView, so the object
   * passed to the constructor must be of that class.
   */
  @NonNull
  public final TextviewRobotoMedium description;

  @NonNull
  public final LinearLayout dislikeContainer;

  @NonNull
  public final RelativeLayout evolokMainLayout;

  @NonNull
  public final ImageView evolokShadow;

  /**
   * evolokTV1 and evolokTV3 share TextViewArialMtBold, while evolokTV2 and evolokTV4 each have
   * their own type. A change to one view's class affects only its own field and parameter.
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
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final TextView imageCaption;

  @NonNull
  public final ImageView ivCommentShare;

  /**
   * This is a Material ShapeableImageView, so besides the ImageView methods its outline can be set
   * through the Material shape appearance API.
   */
  @NonNull
  public final ShapeableImageView ivCommentUserPic;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final RecyclerItemWebview liveBlogWebView;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final ImageView liveRipple;

  @NonNull
  public final LinearLayout llWebviewHeight;

  @NonNull
  public final LinearLayout loginEvolok;

  @NonNull
  public final RelativeLayout midTopContainer;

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
  public final LinearLayout replyContainer;

  @NonNull
  public final RelativeLayout rlAdViewMidFirst;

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
   * This is a Material ChipGroup. No chip has a field of its own, so callers add and reach chips
   * as the group's children.
   */
  @NonNull
  public final ChipGroup topicGroup;

  @NonNull
  public final TextviewRobotoCondensed tvAdViewTop;

  @NonNull
  public final TextviewRobotoCondensed tvAdvertisement;

  @NonNull
  public final TextviewRobotoCondensed tvAdvertisement1;

  /**
   * The bottom and top comment counts are separate TextViews, so a value meant for both must be
   * written to each.
   */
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
   * The only ProgressBar here; any show or hide of it has to be done by callers.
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
   * An HtmlTextView from the htmltextview library, and the only field of that type in this
   * binding.
   */
  @NonNull
  public final HtmlTextView writtenByContent;

  /**
   * Parameters are sorted by name with capitals before lowercase, so commentTopWidget2 comes
   * before commentingIcon and tvAdViewTop before tvAdvertisement. A subclass must pass each view
   * in exactly this position. Many neighbours share a type, such as adView1 to adView3 or the
   * LinearLayouts, so a swap compiles and only shows up at run time.
   */
  protected NewsDetailListingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView1, AdView adView2, AdView adView3,
      RelativeLayout adViewMidSecond, RelativeLayout adViewMidSecondContainer,
      RelativeLayout adViewTopLayout, ImageView articleImage, RelativeLayout articleImageLayout,
      TextView beTheFirstOne, LinearLayout bodyContainer, ImageView bookmarkIcon2,
      LinearLayout bookmarkWidget2, LinearLayout bottomlayout, TextView cityDate,
      ImageView commentImageview2, TextView commentText, LinearLayout commentTopWidget2,
      ImageView commentingIcon, ConstraintLayout commentsLayout,
      RecyclerItemWebview contentWebView, TextviewRobotoMedium description,
      LinearLayout dislikeContainer, RelativeLayout evolokMainLayout, ImageView evolokShadow,
      TextViewArialMtBold evolokTV1, TextviewPTSerifRegular evolokTV2, TextViewArialMtBold evolokTV3,
      TextViewArialMt evolokTV4, LinearLayout fb, ImageView flag, ConstraintLayout iconsLayout,
      TextView imageCaption, ImageView ivCommentShare, ShapeableImageView ivCommentUserPic,
      ImageView ivDislike, ImageView ivLike, LinearLayout likeContainer,
      RecyclerItemWebview liveBlogWebView, LinearLayout liveLayout, ImageView liveRipple,
      LinearLayout llWebviewHeight, LinearLayout loginEvolok, RelativeLayout midTopContainer,
      TextView nextArticle, LinearLayout nextArticleLayout, LinearLayout notifierBg,
      RelativeLayout parentBookmark, LinearLayout parentCommentsLayout, LinearLayout parentTag,
      TextView postComments, TextView readComments, TextView reply, LinearLayout replyContainer,
      RelativeLayout rlAdViewMidFirst, LinearLayout share, LinearLayout shareTopWidget2,
      LinearLayout shareWidget, LinearLayout shareWidget2, RelativeLayout tagContainer,
      TextView tagId, LinearLayout tempWidgetComment, TextView textviewListen,
      TextviewPTSerifBold title, LinearLayout topTagContainer, TextviewRobotoCondensedBold topTagText,
      ChipGroup topicGroup, TextviewRobotoCondensed tvAdViewTop,
      TextviewRobotoCondensed tvAdvertisement, TextviewRobotoCondensed tvAdvertisement1,
      TextView tvBottomCommentTotalCount, TextView tvCommentDescription, TextView tvCommentShare,
      TextView tvCommentTime, TextView tvCommentUserName, TextView tvDislike, TextView tvLike,
      TextviewRobotoCondensedBold tvPremium, TextViewArialMtBold tvSignEvolok,
      TextviewRobotoCondensedBold tvSponsored, TextView tvTopCommentTotalCount,
      LinearLayout twitter, ImageView voiceIconImage, LinearLayout voiceWidget2,
      ProgressBar webviewProgressBar, LinearLayout whatsapp, LinearLayout whatsapp2,
      LinearLayout whatsappWidget2, HtmlTextView writtenByContent) {
    // _localFieldCount goes to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned only here. The @NonNull marks are annotations, and no
    // argument is checked before it is stored.
    this.adView1 = adView1;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.adViewMidSecond = adViewMidSecond;
    this.adViewMidSecondContainer = adViewMidSecondContainer;
    this.adViewTopLayout = adViewTopLayout;
    this.articleImage = articleImage;
    this.articleImageLayout = articleImageLayout;
    this.beTheFirstOne = beTheFirstOne;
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
    this.description = description;
    this.dislikeContainer = dislikeContainer;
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
    this.likeContainer = likeContainer;
    this.liveBlogWebView = liveBlogWebView;
    this.liveLayout = liveLayout;
    this.liveRipple = liveRipple;
    this.llWebviewHeight = llWebviewHeight;
    this.loginEvolok = loginEvolok;
    this.midTopContainer = midTopContainer;
    this.nextArticle = nextArticle;
    this.nextArticleLayout = nextArticleLayout;
    this.notifierBg = notifierBg;
    this.parentBookmark = parentBookmark;
    this.parentCommentsLayout = parentCommentsLayout;
    this.parentTag = parentTag;
    this.postComments = postComments;
    this.readComments = readComments;
    this.reply = reply;
    this.replyContainer = replyContainer;
    this.rlAdViewMidFirst = rlAdViewMidFirst;
    this.share = share;
    this.shareTopWidget2 = shareTopWidget2;
    this.shareWidget = shareWidget;
    this.shareWidget2 = shareWidget2;
    this.tagContainer = tagContainer;
    this.tagId = tagId;
    this.tempWidgetComment = tempWidgetComment;
    this.textviewListen = textviewListen;
    this.title = title;
    this.topTagContainer = topTagContainer;
    this.topTagText = topTagText;
    this.topicGroup = topicGroup;
    this.tvAdViewTop = tvAdViewTop;
    this.tvAdvertisement = tvAdvertisement;
    this.tvAdvertisement1 = tvAdvertisement1;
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

  @NonNull
  public static NewsDetailListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless a default component has been set, and
    // that value is passed along as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsDetailListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root, when given,
    // only supplies layout parameters. The type argument must be the binding class of
    // news_detail_listing_item for the cast to hold.
    return ViewDataBinding.<NewsDetailListingItemBinding>inflateInternal(inflater, R.layout.news_detail_listing_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDetailListingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument deprecated overload, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsDetailListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root stays detached until the
    // caller adds it to a ViewGroup.
    return ViewDataBinding.<NewsDetailListingItemBinding>inflateInternal(inflater, R.layout.news_detail_listing_item, null, false, component);
  }

  @NonNull
  public static NewsDetailListingItemBinding bind(@NonNull View view) {
    // For a view that has already been inflated. It uses the default component in the same way the
    // inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsDetailListingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for view. The cast assumes the view was
    // inflated from news_detail_listing_item.
    return (NewsDetailListingItemBinding)bind(component, view, R.layout.news_detail_listing_item);
  }
}
