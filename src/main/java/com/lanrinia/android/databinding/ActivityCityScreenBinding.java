/*
 * Exposes the eight views of the activity_city_screen layout as typed final fields, which the
 * generated implementation sets once in its constructor. The static inflate methods create that
 * layout from R.layout.activity_city_screen, either under a parent ViewGroup or with none. The
 * bind methods wrap a view that was already inflated from that layout. The forms without a
 * component argument pass DataBindingUtil's default component, and the deprecated forms take one
 * explicitly. Two fields use the app's own Roboto text view classes, so the views with those ids
 * in the layout must be of those classes.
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
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

public abstract class ActivityCityScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextviewRobotoMedium btnContinue;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final TextviewRobotoRegular subHeading;

  @NonNull
  public final TextviewRobotoRegular titleCity;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0 because it has none.
   */
  protected ActivityCityScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout, TextviewRobotoMedium btnContinue, TextView btnSkip,
      ProgressBar progressBar, RecyclerView recyclerView, LinearLayout save,
      TextviewRobotoRegular subHeading, TextviewRobotoRegular titleCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.save = save;
    this.subHeading = subHeading;
    this.titleCity = titleCity;
  }

  @NonNull
  public static ActivityCityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params, and the new view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCityScreenBinding>inflateInternal(inflater, R.layout.activity_city_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCityScreenBinding>inflateInternal(inflater, R.layout.activity_city_screen, null, false, component);
  }

  public static ActivityCityScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCityScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to build for the view, which
    // is why the cast to this type holds.
    return (ActivityCityScreenBinding)bind(component, view, R.layout.activity_city_screen);
  }
}
