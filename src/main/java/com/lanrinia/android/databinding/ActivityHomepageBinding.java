/*
 * Declares the typed view holder for the activity_homepage layout: one public final field per view
 * with an id, plus static factories that either inflate the layout or wrap an already inflated
 * view. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed on R.layout.activity_homepage. The object returned is a subclass
 * that fills the fields through the protected constructor. Callers get an instance only through
 * inflate or bind, then read views such as drawerLayout or bottomNavigationBar from it; the fields
 * are set once and never change.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.TextViewArialMtBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

/**
 * Abstract because it only holds views; the subclass supplies invalidateAll, hasPendingBindings,
 * setVariable, onFieldChange and executeBindings, which ViewDataBinding leaves abstract.
 */
public abstract class ActivityHomepageBinding extends ViewDataBinding {
  @NonNull
  public final AdViewBanner adViewTopSticky;

  @NonNull
  public final LinearLayout bookmarkBtn;

  @NonNull
  public final LinearLayout bottomNavigationBar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout closeLastRead;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout epaperBtn;

  @NonNull
  public final ImageView evolokCancel;

  @NonNull
  public final LinearLayout evolokMainLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final ImageView iconBookmark;

  @NonNull
  public final ImageView iconHome;

  /**
   * iconNotificationActive and iconNotificationInactive are two separate ImageViews; this class
   * holds both and sets neither one's visibility.
   */
  @NonNull
  public final ImageView iconNotificationActive;

  @NonNull
  public final ImageView iconNotificationInactive;

  @NonNull
  public final ImageView iconSetting;

  @NonNull
  public final ImageView imageLastReadItem;

  @NonNull
  public final ImageView ivAppHeader;

  @NonNull
  public final LinearLayout linearLayoutLastReadItem;

  @NonNull
  public final LinearLayout loginEvolok;

  @NonNull
  public final LinearLayout myAuthor;

  @NonNull
  public final LinearLayout notificationBtn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * savedCount is a plain TextView, while the nearby labels are TextviewRobotoRegular, so code
   * that needs the subclass type cannot assume it here.
   */
  @NonNull
  public final TextView savedCount;

  @NonNull
  public final LinearLayout searchIcon;

  @NonNull
  public final LinearLayout settingBtn;

  @NonNull
  public final LinearLayout sideBar;

  @NonNull
  public final LinearLayout syncIcon;

  @NonNull
  public final TextviewRobotoRegular textBookmark;

  @NonNull
  public final TextviewRobotoRegular textHome;

  @NonNull
  public final TextviewRobotoRegular textNotification;

  @NonNull
  public final TextviewRobotoRegular textSetting;

  @NonNull
  public final TextviewPTSerifBold titleLastReadItem;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextViewArialMtBold tvEvolokTitle;

  @NonNull
  public final TextViewArialMtBold tvSignEvolok;

  @NonNull
  public final TextviewRobotoRegular welcomePopupBenefits;

  @NonNull
  public final TextviewPTSerifBold welcomePopupBenefitsHeader;

  @NonNull
  public final TextviewPTSerifBold welcomePopupHeader;

  @NonNull
  public final TextviewRobotoBold welcomePopupOK;

  @NonNull
  public final TextviewRobotoRegular welcomePopupSummary;

  /**
   * Arguments are positional and many share a type (LinearLayout, ImageView,
   * TextviewRobotoRegular), so two can be swapped without a compile error; keep this order in step
   * with the subclass that calls it.
   */
  protected ActivityHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewBanner adViewTopSticky, LinearLayout bookmarkBtn, LinearLayout bottomNavigationBar,
      CardView cardView, LinearLayout closeLastRead, FrameLayout container,
      DrawerLayout drawerLayout, LinearLayout epaperBtn, ImageView evolokCancel,
      LinearLayout evolokMainLayout, LinearLayout headerLayout, LinearLayout homeBtn,
      ImageView iconBookmark, ImageView iconHome, ImageView iconNotificationActive,
      ImageView iconNotificationInactive, ImageView iconSetting, ImageView imageLastReadItem,
      ImageView ivAppHeader, LinearLayout linearLayoutLastReadItem, LinearLayout loginEvolok,
      LinearLayout myAuthor, LinearLayout notificationBtn, ProgressBar progressBar,
      TextView savedCount, LinearLayout searchIcon, LinearLayout settingBtn, LinearLayout sideBar,
      LinearLayout syncIcon, TextviewRobotoRegular textBookmark, TextviewRobotoRegular textHome,
      TextviewRobotoRegular textNotification, TextviewRobotoRegular textSetting,
      TextviewPTSerifBold titleLastReadItem, RelativeLayout topLayout,
      TextViewArialMtBold tvEvolokTitle, TextViewArialMtBold tvSignEvolok,
      TextviewRobotoRegular welcomePopupBenefits,
      TextviewPTSerifBold welcomePopupBenefitsHeader, TextviewPTSerifBold welcomePopupHeader,
      TextviewRobotoBold welcomePopupOK, TextviewRobotoRegular welcomePopupSummary) {
    // ViewDataBinding keeps the root view and binding component; _localFieldCount sizes its table
    // of observed fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewTopSticky = adViewTopSticky;
    this.bookmarkBtn = bookmarkBtn;
    this.bottomNavigationBar = bottomNavigationBar;
    this.cardView = cardView;
    this.closeLastRead = closeLastRead;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.epaperBtn = epaperBtn;
    this.evolokCancel = evolokCancel;
    this.evolokMainLayout = evolokMainLayout;
    this.headerLayout = headerLayout;
    this.homeBtn = homeBtn;
    this.iconBookmark = iconBookmark;
    this.iconHome = iconHome;
    this.iconNotificationActive = iconNotificationActive;
    this.iconNotificationInactive = iconNotificationInactive;
    this.iconSetting = iconSetting;
    this.imageLastReadItem = imageLastReadItem;
    this.ivAppHeader = ivAppHeader;
    this.linearLayoutLastReadItem = linearLayoutLastReadItem;
    this.loginEvolok = loginEvolok;
    this.myAuthor = myAuthor;
    this.notificationBtn = notificationBtn;
    this.progressBar = progressBar;
    this.savedCount = savedCount;
    this.searchIcon = searchIcon;
    this.settingBtn = settingBtn;
    this.sideBar = sideBar;
    this.syncIcon = syncIcon;
    this.textBookmark = textBookmark;
    this.textHome = textHome;
    this.textNotification = textNotification;
    this.textSetting = textSetting;
    this.titleLastReadItem = titleLastReadItem;
    this.topLayout = topLayout;
    this.tvEvolokTitle = tvEvolokTitle;
    this.tvSignEvolok = tvSignEvolok;
    this.welcomePopupBenefits = welcomePopupBenefits;
    this.welcomePopupBenefitsHeader = welcomePopupBenefitsHeader;
    this.welcomePopupHeader = welcomePopupHeader;
    this.welcomePopupOK = welcomePopupOK;
    this.welcomePopupSummary = welcomePopupSummary;
  }

  /**
   * Inflates activity_homepage with the default binding component; as with LayoutInflater, a
   * non-null root with attachToRoot false only supplies layout parameters.
   */
  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last stored, which
    // is null until that is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id, parent and attach flag straight to inflateInternal, which inflates
   * through DataBindingUtil and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomepageBinding>inflateInternal(inflater, R.layout.activity_homepage, root, attachToRoot, component);
  }

  /**
   * Use when the caller attaches the returned root itself; the tree is inflated with no parent and
   * is not attached.
   */
  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root gets no parent LayoutParams until it is added
    // somewhere.
    return ViewDataBinding.<ActivityHomepageBinding>inflateInternal(inflater, R.layout.activity_homepage, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_homepage; the lookup is keyed on that layout id,
   * not on the view's type.
   */
  public static ActivityHomepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup uses R.layout.activity_homepage; a different layout
    // id here would return another binding class and fail with ClassCastException.
    return (ActivityHomepageBinding)bind(component, view, R.layout.activity_homepage);
  }
}
