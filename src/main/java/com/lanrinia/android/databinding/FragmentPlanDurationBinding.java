/*
 * Exposes the views of the fragment_plan_duration layout as typed, non-null public fields, and
 * offers static factories that either inflate that layout or bind a view tree that was already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_plan_duration. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. The protected
 * constructor only stores the views it is handed, so the concrete subclass decides which view
 * lands in which field.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrinia.android.R;

/**
 * Abstract, so callers get an instance from inflate or bind rather than by construction; the
 * returned object is the subclass that resolves the views.
 */
public abstract class FragmentPlanDurationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final MaterialButton continueB;

  @NonNull
  public final RecyclerView durationRecyclerview;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * line1 and line2 are typed as plain View because only their place in the layout is needed, not
   * any widget behaviour.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView seeAllPlans;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Fields are assigned strictly in parameter order. Passing two views of the same type in swapped
   * positions, such as imageView1 and imageView2, still compiles but wires each field to the wrong
   * view.
   */
  protected FragmentPlanDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, MaterialButton continueB, RecyclerView durationRecyclerview,
      ConstraintLayout header, ConstraintLayout headerContainer, TextView headerText,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, View line1, View line2,
      TextView seeAllPlans, TextView textView1, TextView textView2, TextView textView3) {
    // _localFieldCount sizes the superclass's table of observed fields; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.continueB = continueB;
    this.durationRecyclerview = durationRecyclerview;
    this.header = header;
    this.headerContainer = headerContainer;
    this.headerText = headerText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.line1 = line1;
    this.line2 = line2;
    this.seeAllPlans = seeAllPlans;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public static FragmentPlanDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated tree is added to root,
    // otherwise root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanDurationBinding>inflateInternal(inflater, R.layout.fragment_plan_duration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root view gets no
    // container layout parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanDurationBinding>inflateInternal(inflater, R.layout.fragment_plan_duration, null, false, component);
  }

  public static FragmentPlanDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanDurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the layout id, so view must be the root of a fragment_plan_duration
    // tree for this cast to hold.
    return (FragmentPlanDurationBinding)bind(component, view, R.layout.fragment_plan_duration);
  }
}
