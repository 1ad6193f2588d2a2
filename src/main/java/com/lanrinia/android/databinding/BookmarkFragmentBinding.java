/*
 * Holds typed references to the three views of the fragment_bookmark layout and offers the ways to
 * obtain them. Inflate overloads build the views from R.layout.fragment_bookmark through
 * ViewDataBinding.inflateInternal, and bind overloads wrap a view that is already inflated. The
 * shorter overloads supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take an explicit component, so each path ends in inflateInternal or the
 * base-class bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;

public abstract class BookmarkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextviewPTSerifBold noArticle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes views that it has already found in the inflated tree and cast; each is
   * kept in a final field and never reassigned.
   */
  protected BookmarkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextviewPTSerifBold noArticle, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noArticle = noArticle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * When root is given it supplies layout parameters, and with attachToRoot true the inflated
   * layout is also added to it.
   */
  @NonNull
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BookmarkFragmentBinding>inflateInternal(inflater, R.layout.fragment_bookmark, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets layout parameters only
   * once it is added to a container.
   */
  @NonNull
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BookmarkFragmentBinding>inflateInternal(inflater, R.layout.fragment_bookmark, null, false, bindingComponent);
  }

  /**
   * Passes the view and R.layout.fragment_bookmark to the base-class bind and casts the result to
   * this type.
   */
  public static BookmarkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookmarkFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (BookmarkFragmentBinding)bind(bindingComponent, view, R.layout.fragment_bookmark);
  }
}
