/*
 * Gives typed access to the seven views of the custom_category_selection layout through public
 * final fields set once by the protected constructor. The static inflate overloads build a new
 * tree through ViewDataBinding.inflateInternal and the bind overloads wrap an existing view, each
 * with R.layout.custom_category_selection. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which make the real calls.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

/**
 * Abstract so a subclass finds the views and supplies them; callers use the static methods.
 */
public abstract class CustomCategorySelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextviewRobotoRegular countCategories;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * save here is a CardView, unlike the LinearLayout field of the same name in
   * CitySelectionBinding.
   */
  @NonNull
  public final CardView save;

  /**
   * Typed as ChipGroup, so chip selection methods are available without a cast.
   */
  @NonNull
  public final ChipGroup topicGroup;

  /**
   * Parameters follow the alphabetical field order, so a subclass must match each argument to its
   * field by name.
   */
  protected CustomCategorySelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, LinearLayout backLayout,
      TextviewRobotoRegular countCategories, LinearLayout header, ProgressBar progressBar,
      CardView save, ChipGroup topicGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backLayout = backLayout;
    this.countCategories = countCategories;
    this.header = header;
    this.progressBar = progressBar;
    this.save = save;
    this.topicGroup = topicGroup;
  }

  @NonNull
  public static CustomCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.custom_category_selection through DataBindingUtil and
    // returns the binding the library creates for it.
    return ViewDataBinding.<CustomCategorySelectionBinding>inflateInternal(inflater, R.layout.custom_category_selection, root, attachToRoot, component);
  }

  @NonNull
  public static CustomCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the tree detached, with no layout parameters from a parent.
    return ViewDataBinding.<CustomCategorySelectionBinding>inflateInternal(inflater, R.layout.custom_category_selection, null, false, component);
  }

  @NonNull
  public static CustomCategorySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomCategorySelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes it came from
    // custom_category_selection.
    return (CustomCategorySelectionBinding)bind(component, view, R.layout.custom_category_selection);
  }
}
