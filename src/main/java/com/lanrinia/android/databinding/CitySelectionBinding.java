/*
 * Gives typed access to the views of the city_selection layout: each public final field holds one
 * view, set once by the protected constructor, and the static inflate and bind methods are the
 * only ways shown to get an instance. Every overload ends in one of two library calls,
 * ViewDataBinding.inflateInternal to build a new view tree or ViewDataBinding.bind to wrap an
 * existing one, each with R.layout.city_selection. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one.
 * Finding the views is left to a subclass.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

/**
 * Abstract because locating the views and tracking rebinds happen in a subclass, which passes each
 * view it finds to the constructor.
 */
public abstract class CitySelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView bottomCatImage;

  @NonNull
  public final TextviewRobotoRegular bottomCatText;

  @NonNull
  public final LinearLayout bottomNavigationBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout epaper;

  @NonNull
  public final ImageView epaperTop;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final TextView savedCount;

  @NonNull
  public final TextviewRobotoRegular subHeading;

  @NonNull
  public final LinearLayout yourSave;

  /**
   * Parameters follow the field order, which is alphabetical by name rather than layout order, so
   * a subclass must line up each argument by name; _localFieldCount is the number of observable
   * fields the superclass tracks.
   */
  protected CitySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout backLayout, ImageView bottomCatImage,
      TextviewRobotoRegular bottomCatText, LinearLayout bottomNavigationBar,
      DrawerLayout drawerLayout, LinearLayout epaper, ImageView epaperTop, LinearLayout header,
      LinearLayout home, LinearLayout menu, LinearLayout notification, RecyclerView recyclerView,
      LinearLayout save, TextView savedCount, TextviewRobotoRegular subHeading,
      LinearLayout yourSave) {
    // Runs first because ViewDataBinding keeps the root view and component that later binding and
    // rebinding use.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backLayout = backLayout;
    this.bottomCatImage = bottomCatImage;
    this.bottomCatText = bottomCatText;
    this.bottomNavigationBar = bottomNavigationBar;
    this.drawerLayout = drawerLayout;
    this.epaper = epaper;
    this.epaperTop = epaperTop;
    this.header = header;
    this.home = home;
    this.menu = menu;
    this.notification = notification;
    this.recyclerView = recyclerView;
    this.save = save;
    this.savedCount = savedCount;
    this.subHeading = subHeading;
    this.yourSave = yourSave;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters; with true the inflated
   * tree is also added to it.
   */
  @NonNull
  public static CitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.city_selection through DataBindingUtil and returns the
    // binding the library creates for that layout.
    return ViewDataBinding.<CitySelectionBinding>inflateInternal(inflater, R.layout.city_selection, root, attachToRoot, component);
  }

  @NonNull
  public static CitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached tree whose root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<CitySelectionBinding>inflateInternal(inflater, R.layout.city_selection, null, false, component);
  }

  @NonNull
  public static CitySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CitySelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the view came from
    // city_selection.
    return (CitySelectionBinding)bind(component, view, R.layout.city_selection);
  }
}
