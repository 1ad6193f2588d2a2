/*
 * Holds typed references to the ten views of the bottom_bar layout: six LinearLayout containers,
 * two ImageViews and two text fields. One text field is a TextView and the other is a
 * TextviewRobotoRegular. Inflate overloads build the layout from R.layout.bottom_bar through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an already inflated view through the
 * base-class bind. The shorter forms supply DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated forms that take an explicit component.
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

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

public abstract class BottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomCatImage;

  @NonNull
  public final TextviewRobotoRegular bottomCatText;

  @NonNull
  public final LinearLayout epaper;

  @NonNull
  public final ImageView epaperTop;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout myAuthor;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final TextView savedCount;

  @NonNull
  public final LinearLayout yourSave;

  /**
   * Parameters arrive from the subclass already cast and in alphabetical field order; each is
   * stored once in a final field.
   */
  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomCatImage, TextviewRobotoRegular bottomCatText, LinearLayout epaper,
      ImageView epaperTop, LinearLayout home, LinearLayout menu, LinearLayout myAuthor,
      LinearLayout notification, TextView savedCount, LinearLayout yourSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCatImage = bottomCatImage;
    this.bottomCatText = bottomCatText;
    this.epaper = epaper;
    this.epaperTop = epaperTop;
    this.home = home;
    this.menu = menu;
    this.myAuthor = myAuthor;
    this.notification = notification;
    this.savedCount = savedCount;
    this.yourSave = yourSave;
  }

  /**
   * With attachToRoot true the inflated bar is added to root; whenever root is not null it also
   * supplies the bar's layout parameters.
   */
  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BottomBarBinding>inflateInternal(inflater, R.layout.bottom_bar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, passing the given component straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BottomBarBinding>inflateInternal(inflater, R.layout.bottom_bar, null, false, bindingComponent);
  }

  public static BottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the view and R.layout.bottom_bar to the base-class bind and casts the result to this
   * type.
   */
  @Deprecated
  public static BottomBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (BottomBarBinding)bind(bindingComponent, view, R.layout.bottom_bar);
  }
}
