/*
 * Holds typed, final references to the twelve views of the replies_item layout and the static ways
 * to create or attach such a binding. Overloads without a component pass DataBindingUtil's default
 * one on. All inflate paths end in ViewDataBinding.inflateInternal with R.layout.replies_item, and
 * bind ends in ViewDataBinding.bind with the same id. A subclass supplies the views through the
 * protected constructor, which assigns each field once.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lanrinia.android.R;

public abstract class RepliesItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentDesc;

  @NonNull
  public final LinearLayout dislikeContainer;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout likeContainer;

  /**
   * In the subclass this field is filled with the layout's root view, not a child.
   */
  @NonNull
  public final LinearLayout parentComments;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView userName;

  /**
   * Views arrive in alphabetical field order, and a subclass must match it exactly, because
   * same-typed views in swapped positions still compile.
   */
  protected RepliesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentDesc, LinearLayout dislikeContainer, ImageView flag, ImageView ivDislike,
      ImageView ivLike, LinearLayout likeContainer, LinearLayout parentComments,
      ShapeableImageView profileImage, TextView time, TextView tvDislike, TextView tvLike,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDesc = commentDesc;
    this.dislikeContainer = dislikeContainer;
    this.flag = flag;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.likeContainer = likeContainer;
    this.parentComments = parentComments;
    this.profileImage = profileImage;
    this.time = time;
    this.tvDislike = tvDislike;
    this.tvLike = tvLike;
    this.userName = userName;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root; either way root supplies the
   * layout params.
   */
  @NonNull
  public static RepliesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepliesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepliesItemBinding>inflateInternal(inflater, R.layout.replies_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the item root's XML layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static RepliesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepliesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RepliesItemBinding>inflateInternal(inflater, R.layout.replies_item, null, false, component);
  }

  /**
   * Expects the root of an inflated replies_item layout, since the lookup is keyed by
   * R.layout.replies_item.
   */
  public static RepliesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepliesItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RepliesItemBinding)bind(component, view, R.layout.replies_item);
  }
}
