/*
 * Declares typed view fields for the detail-screen layout, including three nested bindings for
 * included layouts, and factory methods that inflate or bind the view tree. Each inflate and bind
 * overload without a component delegates to the matching overload with one, passing the default
 * component from DataBindingUtil.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;

/**
 * Holds direct references to the views, so callers avoid repeated findViewById lookups; a subclass
 * supplies the actual views through the protected constructor.
 */
public abstract class ActivityDetailScreenBinding extends ViewDataBinding {
  @NonNull
  public final AlertsNotifierPopupBinding alertsNotifierPopup;

  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final LinearLayout bottomNavigationBar;

  @NonNull
  public final DetailScreenToolbarLayoutBinding detailScreenToolbarLayout;

  @NonNull
  public final LinearLayout llBottomNotifierPopup;

  @NonNull
  public final TextView networkError;

  @NonNull
  public final TextView noArticle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout toolbarHeader;

  /**
   * Parameters are positional and assigned one-to-one to the final fields; the local field count
   * is passed through so the base class can size its table of observed fields.
   */
  protected ActivityDetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlertsNotifierPopupBinding alertsNotifierPopup, BottomBarBinding bottomBar,
      LinearLayout bottomNavigationBar, DetailScreenToolbarLayoutBinding detailScreenToolbarLayout,
      LinearLayout llBottomNotifierPopup, TextView networkError, TextView noArticle,
      ProgressBar progressBar, RecyclerView recyclerview, LinearLayout toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsNotifierPopup = alertsNotifierPopup;
    this.bottomBar = bottomBar;
    this.bottomNavigationBar = bottomNavigationBar;
    this.detailScreenToolbarLayout = detailScreenToolbarLayout;
    this.llBottomNotifierPopup = llBottomNotifierPopup;
    this.networkError = networkError;
    this.noArticle = noArticle;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.toolbarHeader = toolbarHeader;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent; when parent is null,
   * nothing is attached.
   */
  @NonNull
  public static ActivityDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the detail-screen layout and returns the binding the framework creates for that
    // layout's root.
    return ViewDataBinding.<ActivityDetailScreenBinding>inflateInternal(inflater, R.layout.activity_detail_screen, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attaches nothing, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityDetailScreenBinding>inflateInternal(inflater, R.layout.activity_detail_screen, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout rather than inflating a new one.
   */
  public static ActivityDetailScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the detail-screen layout; a view from another
    // layout yields a binding of another type and fails here.
    return (ActivityDetailScreenBinding)bind(component, view, R.layout.activity_detail_screen);
  }
}
