/*
 * Gives typed access to the ivAppHeader image, the plain View named line and the progress bar of
 * the activity_user_flow layout. Static factories inflate that layout, or attach to a hierarchy
 * that is already inflated, through ViewDataBinding.inflateInternal and ViewDataBinding.bind. The
 * three references are final and are set once by a subclass through the protected constructor.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public abstract class ActivityUserFlowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppHeader;

  /**
   * Typed as a plain View, so callers can change its visibility or size but get no widget-specific
   * methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters map one to one onto the fields in declaration order. _localFieldCount goes to
   * ViewDataBinding to reserve observed slots.
   */
  protected ActivityUserFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppHeader, View line, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppHeader = ivAppHeader;
    this.line = line;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityUserFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user_flow and builds its binding in one call. The view is
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserFlowBinding>inflateInternal(inflater, R.layout.activity_user_flow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller decides where the returned root is placed.
    return ViewDataBinding.<ActivityUserFlowBinding>inflateInternal(inflater, R.layout.activity_user_flow, null, false, component);
  }

  public static ActivityUserFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing hierarchy instead of inflating. The view should be the root inflated
    // from activity_user_flow.
    return (ActivityUserFlowBinding)bind(component, view, R.layout.activity_user_flow);
  }
}
