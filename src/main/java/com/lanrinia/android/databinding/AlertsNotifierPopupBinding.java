/*
 * Declares the binding type for the alerts_notifier_popup layout, exposing eight of its views as
 * public final fields that the protected constructor fills once from a subclass that has located
 * them. The inflate overloads build a new view tree through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a tree that has already been inflated. Each overload without a component
 * argument fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload
 * that takes one, so every path ends in one library call with R.layout.alerts_notifier_popup.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextViewArialMt;
import com.lanrinia.android.oldcode.utility.TextViewArialMtBold;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular;

public abstract class AlertsNotifierPopupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomlayoutEvolokNotifier;

  @NonNull
  public final LinearLayout evolokNotifierCancel;

  @NonNull
  public final LinearLayout loginEvolokNotifier;

  @NonNull
  public final TextViewArialMt tvEvolokNotifierAlreadyUser;

  @NonNull
  public final TextviewPTSerifRegular tvEvolokNotifierDesc;

  @NonNull
  public final TextViewArialMtBold tvEvolokNotifierLoginText;

  @NonNull
  public final TextViewArialMtBold tvEvolokNotifierTitle;

  @NonNull
  public final TextViewArialMtBold tvSignEvolokNotifier;

  /**
   * Parameters follow the fields in alphabetical order, not layout order, and three are
   * TextViewArialMtBold and three are LinearLayout, so swapping two of the same type still
   * compiles but wires the wrong view.
   */
  protected AlertsNotifierPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomlayoutEvolokNotifier, LinearLayout evolokNotifierCancel,
      LinearLayout loginEvolokNotifier, TextViewArialMt tvEvolokNotifierAlreadyUser,
      TextviewPTSerifRegular tvEvolokNotifierDesc, TextViewArialMtBold tvEvolokNotifierLoginText,
      TextViewArialMtBold tvEvolokNotifierTitle, TextViewArialMtBold tvSignEvolokNotifier) {
    // _localFieldCount is the number of observed fields the subclass tracks;
    // AlertsNotifierPopupBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomlayoutEvolokNotifier = bottomlayoutEvolokNotifier;
    this.evolokNotifierCancel = evolokNotifierCancel;
    this.loginEvolokNotifier = loginEvolokNotifier;
    this.tvEvolokNotifierAlreadyUser = tvEvolokNotifierAlreadyUser;
    this.tvEvolokNotifierDesc = tvEvolokNotifierDesc;
    this.tvEvolokNotifierLoginText = tvEvolokNotifierLoginText;
    this.tvEvolokNotifierTitle = tvEvolokNotifierTitle;
    this.tvSignEvolokNotifier = tvSignEvolokNotifier;
  }

  @NonNull
  public static AlertsNotifierPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertsNotifierPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertsNotifierPopupBinding>inflateInternal(inflater, R.layout.alerts_notifier_popup, root, attachToRoot, component);
  }

  @NonNull
  public static AlertsNotifierPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertsNotifierPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is left detached, and its
    // layout attributes are not turned into layout params until the caller adds it to a container.
    return ViewDataBinding.<AlertsNotifierPopupBinding>inflateInternal(inflater, R.layout.alerts_notifier_popup, null, false, component);
  }

  public static AlertsNotifierPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertsNotifierPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one, and the
    // cast relies on the binding the library builds for R.layout.alerts_notifier_popup.
    return (AlertsNotifierPopupBinding)bind(component, view, R.layout.alerts_notifier_popup);
  }
}
