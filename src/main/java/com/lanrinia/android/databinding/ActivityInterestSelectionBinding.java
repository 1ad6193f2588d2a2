/*
 * Holds the views of the activity_interest_selection layout, among them its header, RecyclerView
 * and continue and skip controls, as public final fields, and offers static factories to get one.
 * The inflate overloads inflate R.layout.activity_interest_selection through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. The overloads without a component argument pass DataBindingUtil's default component, and
 * a subclass fills the fields through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;

public abstract class ActivityInterestSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextviewRobotoMedium btnContinue;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final TextView titleSelectInterest;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Arguments are positional; btnSkip, subHeading and titleSelectInterest are all TextView and
   * could be swapped without a compile error, so keep this order in step with the subclass.
   */
  protected ActivityInterestSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, TextviewRobotoMedium btnContinue, TextView btnSkip,
      ConstraintLayout header, RecyclerView recyclerView, LinearLayout save, TextView subHeading,
      TextView titleSelectInterest, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.header = header;
    this.recyclerView = recyclerView;
    this.save = save;
    this.subHeading = subHeading;
    this.titleSelectInterest = titleSelectInterest;
    this.view = view;
  }

  /**
   * Same as the four-argument form, with the default binding component.
   */
  @NonNull
  public static ActivityInterestSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterestSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityInterestSelectionBinding>inflateInternal(inflater, R.layout.activity_interest_selection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, leaving that to the caller.
   */
  @NonNull
  public static ActivityInterestSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterestSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInterestSelectionBinding>inflateInternal(inflater, R.layout.activity_interest_selection, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_interest_selection; the component form casts the
   * result, which holds because the lookup uses that layout id.
   */
  public static ActivityInterestSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterestSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInterestSelectionBinding)bind(component, view, R.layout.activity_interest_selection);
  }
}
