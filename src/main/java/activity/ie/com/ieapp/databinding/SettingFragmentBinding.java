/*
 * Gives typed access to thirty-eight views of the fragment_setting layout. These include text
 * views built on three classes from com.ie.utility, two Switch controls, several RelativeLayout
 * containers, a progress bar and ten fields typed only as View. Static factories inflate that
 * layout or attach to a view already inflated from it. All of them end in ViewDataBinding's
 * inflateInternal or bind with the fragment_setting id, and use DataBindingUtil's default
 * component when the caller gives none. A subclass fills every final field once through the
 * protected constructor, so the references never change for the life of the binding object.
 */
package activity.ie.com.ieapp.databinding;

import activity.ie.com.ieapp.R;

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

import com.ie.utility.TextViewOpenSansRegular;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoCondensed;

/**
 * Abstract, so only a subclass that has mapped the view tree can supply the views. Callers should
 * obtain instances through inflate or bind.
 */
public abstract class SettingFragmentBinding extends ViewDataBinding {
  /**
   * Fields of the com.ie.utility text view types keep that exact type, so their own methods are
   * reachable without a cast.
   */
  @NonNull
  public final TextViewOpenSansRegular aboutUs;

  @NonNull
  public final TextViewOpenSansRegular contactUs;

  @NonNull
  public final TextViewOpenSansRegular layoutAuthors;

  /**
   * The RelativeLayout fields give direct access to containers, so child views inside them can be
   * reached without a separate lookup.
   */
  @NonNull
  public final RelativeLayout layoutBelowNightmode;

  @NonNull
  public final TextViewOpenSansRegular layoutCity;

  @NonNull
  public final TextViewOpenSansRegular layoutCustomCategory;

  @NonNull
  public final TextViewOpenSansRegular layoutReadItems;

  /**
   * Both Switch fields expose checked state directly. This class attaches no listener to either.
   */
  @NonNull
  public final Switch nightMode;

  @NonNull
  public final Switch notificationsOnOffSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewOpenSansRegular rateUS;

  @NonNull
  public final RelativeLayout rlSettingsNotifications;

  /**
   * The five size-named text views textsmallest through textbiggest are held as separate fields.
   * This class ties no shared behaviour or selection state to them.
   */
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

  @NonNull
  public final TextviewGraphic userName;

  /**
   * The view-prefixed fields are typed only as View, so only View methods such as setVisibility
   * apply without a cast.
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
   * Parameters follow the field order, and the subclass passes a mapped slot at each matching
   * position. Many parameters share a type, so swapping two of them, say textbig and textbiggest,
   * still compiles but wires the wrong view to the field.
   */
  protected SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewOpenSansRegular aboutUs, TextViewOpenSansRegular contactUs,
      TextViewOpenSansRegular layoutAuthors, RelativeLayout layoutBelowNightmode,
      TextViewOpenSansRegular layoutCity, TextViewOpenSansRegular layoutCustomCategory,
      TextViewOpenSansRegular layoutReadItems, Switch nightMode, Switch notificationsOnOffSwitch,
      ProgressBar progressBar, TextViewOpenSansRegular rateUS,
      RelativeLayout rlSettingsNotifications, TextViewOpenSansRegular textbig,
      TextViewOpenSansRegular textbiggest, TextViewOpenSansRegular textnormal,
      RelativeLayout textsizeLayout, TextViewOpenSansRegular textsmall,
      TextViewOpenSansRegular textsmallest, TextviewRobotoCondensed tvAddToken,
      TextViewOpenSansRegular tvSettingsNotifications, TextviewRobotoCondensed tvSettingsPrivacyPolicy,
      TextviewRobotoCondensed tvSettingsTermsAndConditions,
      TextviewRobotoCondensed tvSettingsTextAppversion, TextViewOpenSansRegular tvSettingsTextsize,
      TextviewRobotoCondensed tvSubscription, TextviewRobotoCondensed userLoggedInVia,
      RelativeLayout userLogin, TextviewGraphic userName, View viewAboutUs, View viewBelowCity,
      View viewBelowCustomCategory, View viewBelowMarkRead, View viewBelowNightmode,
      View viewBelowNotifications, View viewBelowRateUs, View viewBelowTextsize, View viewContactUs,
      View viewReadItems) {
    // _localFieldCount sets how many observable fields the base class tracks for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUs = aboutUs;
    this.contactUs = contactUs;
    this.layoutAuthors = layoutAuthors;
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

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload only to add the default component. The result equals
    // inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // A null root with attachToRoot false leaves the returned root view without a parent. The
    // caller must add it to a container.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, bindingComponent);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // A non-null root supplies layout params to the inflated root, and with attachToRoot true the
    // layout is also added to root straight away.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
  }

  public static SettingFragmentBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere, for example by a fragment, and only the typed
    // view references are needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static SettingFragmentBinding bind(@NonNull View view, Object bindingComponent) {
    // The view must come from fragment_setting, because the lookup uses that layout id and the
    // result is cast to this type.
    return (SettingFragmentBinding)bind(bindingComponent, view, R.layout.fragment_setting);
  }
}
