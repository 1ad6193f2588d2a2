/*
 * Exposes the question text, answer text and arrow image of the item_faq layout as typed public
 * fields, and offers static factories that inflate that layout or bind an existing tree of it.
 * Each component-less overload supplies DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload, which calls inflateInternal or bind with R.layout.item_faq.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public abstract class ItemFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTextview;

  @NonNull
  public final ImageView arrowImageview;

  @NonNull
  public final TextView questionTextview;

  /**
   * The three views are stored in parameter order: answer text, arrow image, then question text.
   */
  protected ItemFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTextview, ImageView arrowImageview, TextView questionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTextview = answerTextview;
    this.arrowImageview = arrowImageview;
    this.questionTextview = questionTextview;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, which is how list items are
    // usually inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFaqBinding>inflateInternal(inflater, R.layout.item_faq, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ItemFaqBinding>inflateInternal(inflater, R.layout.item_faq, null, false, component);
  }

  public static ItemFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of an item_faq tree, because the binding is found by that
    // layout id.
    return (ItemFaqBinding)bind(component, view, R.layout.item_faq);
  }
}
