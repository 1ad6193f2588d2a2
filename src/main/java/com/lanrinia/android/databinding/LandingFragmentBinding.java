/*
 * Declares the binding type for the landing layout. It exposes the views held as tabs, line, pager
 * and progressBar as final fields, and offers static factories that inflate
 * R.layout.fragment_landing or bind a view that is already inflated. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads.
 * Those overloads call ViewDataBinding.inflateInternal or bind with the layout id and cast the
 * result to this type.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrinia.android.R;

public abstract class LandingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  /**
   * The view parameters come sorted by name (line, pager, progressBar, tabs), so a subclass must
   * pass its array slots in that order. Two parameters of the same type could be swapped without a
   * compile error. _localFieldCount goes to ViewDataBinding.
   */
  protected LandingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, ViewPager pager, ProgressBar progressBar, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.pager = pager;
    this.progressBar = progressBar;
    this.tabs = tabs;
  }

  @NonNull
  public static LandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless a default has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root, when present,
    // only supplies layout parameters.
    return ViewDataBinding.<LandingFragmentBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  public static LandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root stays detached until the
    // caller adds it to a ViewGroup.
    return ViewDataBinding.<LandingFragmentBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  @NonNull
  public static LandingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for fragment_landing. The cast assumes the view was
    // inflated from that layout.
    return (LandingFragmentBinding)bind(component, view, R.layout.fragment_landing);
  }
}
