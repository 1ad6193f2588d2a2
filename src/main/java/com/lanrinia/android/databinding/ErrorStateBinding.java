/*
 * Inflates the error_state layout, or attaches to a view tree already built from it, and returns
 * it typed as ErrorStateBinding. Each overload without a component argument passes
 * DataBindingUtil's default component to the matching overload that takes one, and that overload
 * does the work through ViewDataBinding.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

/**
 * Binding for error_state, a plain message shown in place of content that failed to load.
 */
public abstract class ErrorStateBinding extends ViewDataBinding {
  protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.error_state under root and adds the new tree to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, no parent layout params are applied; the caller adds
    // the returned root itself.
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state, null, false, component);
  }

  public static ErrorStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from error_state.
    return (ErrorStateBinding)bind(component, view, R.layout.error_state);
  }
}
