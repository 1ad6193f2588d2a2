/*
 * Gives typed references to each view with an id in the fragment_setting layout, plus static entry
 * points that create or attach a binding for that layout. The inflate and bind overloads without a
 * component delegate to the ones that take one, passing DataBindingUtil.getDefaultComponent().
 * Those end in ViewDataBinding.inflateInternal or ViewDataBinding's bind, both keyed by
 * R.layout.fragment_setting. The constructor is protected and takes views that are already
 * resolved, so a subclass such as SettingFragmentBindingImpl finds them and passes them in
 * parameter order.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansRegular;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;

/**
 * Abstract, so callers get an instance through inflate or bind, and the concrete type is chosen by
 * the data binding mapper for R.layout.fragment_setting.
 */
public abstract class SettingFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a reference stays tied to
   * the view tree it was bound from; after the layout is inflated again, a new binding is needed.
   */
  @NonNull
  public final TextViewOpenSansRegular aboutUs;

  @NonNull
  public final TextViewOpenSansRegular contactUs;

  @NonNull
  public final RelativeLayout layoutBelowNightmode;

  @NonNull
  public final TextViewOpenSansRegular layoutCity;

  @NonNull
  public final TextViewOpenSansRegular layoutCustomCategory;

  @NonNull
  public final TextViewOpenSansRegular layoutReadItems;

  /**
   * The two Switch fields are the only toggle widgets here; read their checked state through these
   * references rather than searching the view tree by id again.
   */
  @NonNull
  public final Switch nightMode;

  @NonNull
  public final Switch notificationsOnOffSwitch;

  /**
   * The single ProgressBar in the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewOpenSansRegular rateUS;

  @NonNull
  public final RelativeLayout rlSettingsNotifications;

  @NonNull
  public final TextViewOpenSansRegular textbig;

  @NonNull
  public final TextViewOpenSansRegular textbiggest;

  @NonNull
  public final TextViewOpenSansRegular textnormal;

  @NonNull
  public final RelativeLayout textsizeLayout;

  @NonNull
  public final TextViewOpenSansRegular textsmall;

  @NonNull
  public final TextViewOpenSansRegular textsmallest;

  @NonNull
  public final TextviewRobotoCondensed tvAddToken;

  @NonNull
  public final TextViewOpenSansRegular tvSettingsNotifications;

  @NonNull
  public final TextviewRobotoCondensed tvSettingsPrivacyPolicy;

  @NonNull
  public final TextviewRobotoCondensed tvSettingsTermsAndConditions;

  @NonNull
  public final TextviewRobotoCondensed tvSettingsTextAppversion;

  @NonNull
  public final TextViewOpenSansRegular tvSettingsTextsize;

  @NonNull
  public final TextviewRobotoCondensed tvSubscription;

  @NonNull
  public final TextviewRobotoCondensed userLoggedInVia;

  @NonNull
  public final RelativeLayout userLogin;

  /**
   * The only field typed as TextviewGraphic; the other text fields use TextViewOpenSansRegular or
   * TextviewRobotoCondensed, so their methods differ.
   */
  @NonNull
  public final TextviewGraphic userName;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewAboutUs;

  @NonNull
  public final View viewBelowCity;

  @NonNull
  public final View viewBelowCustomCategory;

  @NonNull
  public final View viewBelowMarkRead;

  @NonNull
  public final View viewBelowNightmode;

  @NonNull
  public final View viewBelowNotifications;

  @NonNull
  public final View viewBelowRateUs;

  @NonNull
  public final View viewBelowTextsize;

  @NonNull
  public final View viewContactUs;

  @NonNull
  public final View viewReadItems;

  /**
   * Parameters arrive in the same order as the field declarations, and the subclass must supply
   * each view in exactly this position; a view passed in the wrong slot is stored in the wrong
   * field, or fails the subclass's cast.
   */
  protected SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewOpenSansRegular aboutUs, TextViewOpenSansRegular contactUs,
      RelativeLayout layoutBelowNightmode, TextViewOpenSansRegular layoutCity,
      TextViewOpenSansRegular layoutCustomCategory, TextViewOpenSansRegular layoutReadItems,
      Switch nightMode, Switch notificationsOnOffSwitch, ProgressBar progressBar,
      TextViewOpenSansRegular rateUS, RelativeLayout rlSettingsNotifications,
      TextViewOpenSansRegular textbig, TextViewOpenSansRegular textbiggest,
      TextViewOpenSansRegular textnormal, RelativeLayout textsizeLayout,
      TextViewOpenSansRegular textsmall, TextViewOpenSansRegular textsmallest,
      TextviewRobotoCondensed tvAddToken, TextViewOpenSansRegular tvSettingsNotifications,
      TextviewRobotoCondensed tvSettingsPrivacyPolicy,
      TextviewRobotoCondensed tvSettingsTermsAndConditions,
      TextviewRobotoCondensed tvSettingsTextAppversion,
      TextViewOpenSansRegular tvSettingsTextsize, TextviewRobotoCondensed tvSubscription,
      TextviewRobotoCondensed userLoggedInVia, RelativeLayout userLogin, TextviewGraphic userName,
      View viewAboutUs, View viewBelowCity, View viewBelowCustomCategory, View viewBelowMarkRead,
      View viewBelowNightmode, View viewBelowNotifications, View viewBelowRateUs,
      View viewBelowTextsize, View viewContactUs, View viewReadItems) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // callbacks; SettingFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUs = aboutUs;
    this.contactUs = contactUs;
    this.layoutBelowNightmode = layoutBelowNightmode;
    this.layoutCity = layoutCity;
    this.layoutCustomCategory = layoutCustomCategory;
    this.layoutReadItems = layoutReadItems;
    this.nightMode = nightMode;
    this.notificationsOnOffSwitch = notificationsOnOffSwitch;
    this.progressBar = progressBar;
    this.rateUS = rateUS;
    this.rlSettingsNotifications = rlSettingsNotifications;
    this.textbig = textbig;
    this.textbiggest = textbiggest;
    this.textnormal = textnormal;
    this.textsizeLayout = textsizeLayout;
    this.textsmall = textsmall;
    this.textsmallest = textsmallest;
    this.tvAddToken = tvAddToken;
    this.tvSettingsNotifications = tvSettingsNotifications;
    this.tvSettingsPrivacyPolicy = tvSettingsPrivacyPolicy;
    this.tvSettingsTermsAndConditions = tvSettingsTermsAndConditions;
    this.tvSettingsTextAppversion = tvSettingsTextAppversion;
    this.tvSettingsTextsize = tvSettingsTextsize;
    this.tvSubscription = tvSubscription;
    this.userLoggedInVia = userLoggedInVia;
    this.userLogin = userLogin;
    this.userName = userName;
    this.viewAboutUs = viewAboutUs;
    this.viewBelowCity = viewBelowCity;
    this.viewBelowCustomCategory = viewBelowCustomCategory;
    this.viewBelowMarkRead = viewBelowMarkRead;
    this.viewBelowNightmode = viewBelowNightmode;
    this.viewBelowNotifications = viewBelowNotifications;
    this.viewBelowRateUs = viewBelowRateUs;
    this.viewBelowTextsize = viewBelowTextsize;
    this.viewContactUs = viewContactUs;
    this.viewReadItems = viewReadItems;
  }

  /**
   * When root is non-null, the inflated layout takes its layout params from root and, with
   * attachToRoot true, is added to it; when root is null, attachToRoot has no effect.
   */
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!!!
   */
  @Deprecated
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_setting and builds the binding from the result,
    // so this overload and bind must use the same layout id.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the returned root view gets no layout params from a container and is
   * not attached; the caller must add binding.getRoot() itself.
   */
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!!!
   */
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the no-parent inflate overload, so only the component
    // differs.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  /**
   * Use this when the view already exists, for example after a plain inflate; view should be the
   * root of a fragment_setting layout.
   */
  public static SettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!!!
   */
  @Deprecated
  public static SettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the mapper returning a SettingFragmentBinding for
    // R.layout.fragment_setting, the id passed here.
    return (SettingFragmentBinding)bind(component, view, R.layout.fragment_setting);
  }
}
