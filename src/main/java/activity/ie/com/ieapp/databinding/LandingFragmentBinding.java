/*
 * Declares the typed view fields for the fragment_landing layout, plus the static factories that
 * create them. Each inflate overload fills in the default binding component where none is given
 * and ends in inflateInternal. The bind pair wraps a view that is already inflated. The
 * constructor assigns the four fields once, and they never change afterwards.
 */
package activity.ie.com.ieapp.databinding;

import activity.ie.com.ieapp.R;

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

/**
 * Abstract so that a concrete subclass can locate the views and run the binding cycle.
 */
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
   * Receives the four views already located; the local field count goes straight to
   * ViewDataBinding.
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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two deprecated overloads take the component as a plain Object and pass it through to the
   * library call.
   */
  @NonNull
  @Deprecated
  public static LandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LandingFragmentBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is not added to any container
    // and the caller must attach it.
    return ViewDataBinding.<LandingFragmentBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  public static LandingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses R.layout.fragment_landing to choose the binding, so view is expected to be that
    // layout's root.
    return (LandingFragmentBinding)bind(component, view, R.layout.fragment_landing);
  }
}
