/*
 * Exposes the four identified views of the item_city_selection layout, including the row
 * container, as typed public fields, and offers static factories to inflate that layout or bind an
 * existing tree of it. The component-less overloads forward to deprecated ones with
 * DataBindingUtil.getDefaultComponent(), which call inflateInternal or bind with
 * R.layout.item_city_selection. The protected constructor only stores the views its subclass
 * supplies.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public abstract class ItemCitySelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView icon;

  /**
   * row is a LinearLayout; the generated subclass fills it from slot 0, the root of the inflated
   * item.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final RelativeLayout textBorderBox;

  /**
   * Arguments are stored in order (name text, icon, row, text border box), so the caller must keep
   * this sequence.
   */
  protected ItemCitySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityName, ImageView icon, LinearLayout row, RelativeLayout textBorderBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityName = cityName;
    this.icon = icon;
    this.row = row;
    this.textBorderBox = textBorderBox;
  }

  @NonNull
  public static ItemCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When used for list items, callers usually pass the parent with attachToRoot false, so that
    // the parent supplies layout parameters while the list adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCitySelectionBinding>inflateInternal(inflater, R.layout.item_city_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item has no container layout parameters until it is
    // attached.
    return ViewDataBinding.<ItemCitySelectionBinding>inflateInternal(inflater, R.layout.item_city_selection, null, false, component);
  }

  public static ItemCitySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCitySelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved by layout id; view must be the root of an item_city_selection tree for the cast to
    // succeed.
    return (ItemCitySelectionBinding)bind(component, view, R.layout.item_city_selection);
  }
}
