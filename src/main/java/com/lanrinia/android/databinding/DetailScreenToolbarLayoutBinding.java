/*
 * Wraps detail_screen_toolbar_layout, whose only bound view is its root Toolbar, exposed as one
 * field. The inflate methods build that layout from R.layout.detail_screen_toolbar_layout, either
 * under a parent or detached, and the bind methods wrap a view already inflated from it. The forms
 * without a component use DataBindingUtil's default component.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

/**
 * Binding for detail_screen_toolbar_layout, the article screens' toolbar: the root is the Toolbar itself.
 */
public abstract class DetailScreenToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * The implementation passes 0 for _localFieldCount and the root view as toolbar.
   */
  protected DetailScreenToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static DetailScreenToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When this layout is included in another, the parent gives the Toolbar its layout params, and
    // the Toolbar joins the parent only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailScreenToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailScreenToolbarLayoutBinding>inflateInternal(inflater, R.layout.detail_screen_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DetailScreenToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the Toolbar has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailScreenToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DetailScreenToolbarLayoutBinding>inflateInternal(inflater, R.layout.detail_screen_toolbar_layout, null, false, component);
  }

  public static DetailScreenToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailScreenToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding class for the view, which is why the cast holds.
    return (DetailScreenToolbarLayoutBinding)bind(component, view, R.layout.detail_screen_toolbar_layout);
  }
}
