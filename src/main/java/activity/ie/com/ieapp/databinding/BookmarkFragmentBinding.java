/*
 * Declares the typed view fields for the fragment_bookmark layout, plus the static factories that
 * create them. Each inflate overload fills in the default binding component where none is given
 * and ends in inflateInternal. The bind pair wraps a view that is already inflated. The
 * constructor sets the fields once, and they never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ie.utility.TextviewPTSerifBold;

/**
 * Abstract so that a concrete subclass can locate the views and run the binding cycle.
 */
public abstract class BookmarkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextviewPTSerifBold noArticle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the three views already located; the local field count goes straight to
   * ViewDataBinding.
   */
  protected BookmarkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextviewPTSerifBold noArticle, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noArticle = noArticle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two deprecated overloads take the component as a plain Object and pass it through to the
   * library call.
   */
  @NonNull
  @Deprecated
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookmarkFragmentBinding>inflateInternal(inflater, R.layout.fragment_bookmark, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is not added to any container
    // and the caller must attach it.
    return ViewDataBinding.<BookmarkFragmentBinding>inflateInternal(inflater, R.layout.fragment_bookmark, null, false, component);
  }

  public static BookmarkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookmarkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses R.layout.fragment_bookmark to choose the binding, so view is expected to be that
    // layout's root.
    return (BookmarkFragmentBinding)bind(component, view, R.layout.fragment_bookmark);
  }
}
