/*
 * Exposes the single ProgressBar of the row_load layout and the static factories that inflate that
 * layout or attach a binding to an already inflated view. All of them route through
 * ViewDataBinding with R.layout.row_load. A subclass supplies the view through the protected
 * constructor.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public abstract class RowLoadBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar1;

  /**
   * The final field is set once here. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected RowLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar1 = progressBar1;
  }

  /**
   * root only lends layout params unless attachToRoot is true, and the default component comes
   * from DataBindingUtil.
   */
  @NonNull
  public static RowLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLoadBinding>inflateInternal(inflater, R.layout.row_load, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row root is neither attached nor given parent-based layout params.
   */
  @NonNull
  public static RowLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowLoadBinding>inflateInternal(inflater, R.layout.row_load, null, false, component);
  }

  /**
   * Expects the root of an inflated row_load layout, since the lookup is keyed by
   * R.layout.row_load.
   */
  public static RowLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLoadBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowLoadBinding)bind(component, view, R.layout.row_load);
  }
}
