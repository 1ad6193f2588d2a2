/*
 * Gives typed access to the 17 views of the comments_item layout through public final fields set
 * once by the protected constructor. The static inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an existing view, each with
 * R.layout.comments_item. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one. Unlike
 * the other layouts here, the root view is itself one of the public fields, parentComments.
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

/**
 * Abstract so a subclass can find the views and pass them in; callers get instances from the
 * static methods.
 */
public abstract class CommentsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dislikeContainer;

  @NonNull
  public final ImageView flag;

  /**
   * Typed as ShapeableImageView, so its shape and stroke methods are available without a cast.
   */
  @NonNull
  public final ShapeableImageView ivCommentUserPic;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final LinearLayout parentComments;

  @NonNull
  public final TextView reply;

  @NonNull
  public final LinearLayout replyContainer;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView tvCommentDesc;

  @NonNull
  public final TextView tvCommentUserName;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments follow the alphabetical field order; a subclass that swaps two of the same type
   * compiles but wires the wrong view.
   */
  protected CommentsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dislikeContainer, ImageView flag, ShapeableImageView ivCommentUserPic,
      ImageView ivDislike, ImageView ivLike, ImageView ivShare, LinearLayout likeContainer,
      LinearLayout parentComments, TextView reply, LinearLayout replyContainer, View seperator,
      TextView tvCommentDesc, TextView tvCommentUserName, TextView tvDislike, TextView tvLike,
      TextView tvShare, TextView tvTime) {
    // Runs first so the root and component are stored before any field is read.
    super(_bindingComponent, _root, _localFieldCount);
    this.dislikeContainer = dislikeContainer;
    this.flag = flag;
    this.ivCommentUserPic = ivCommentUserPic;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.likeContainer = likeContainer;
    this.parentComments = parentComments;
    this.reply = reply;
    this.replyContainer = replyContainer;
    this.seperator = seperator;
    this.tvCommentDesc = tvCommentDesc;
    this.tvCommentUserName = tvCommentUserName;
    this.tvDislike = tvDislike;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.comments_item through DataBindingUtil and returns the
    // binding the library creates for it.
    return ViewDataBinding.<CommentsItemBinding>inflateInternal(inflater, R.layout.comments_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false the tree stays detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<CommentsItemBinding>inflateInternal(inflater, R.layout.comments_item, null, false, component);
  }

  @NonNull
  public static CommentsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes it came from comments_item.
    return (CommentsItemBinding)bind(component, view, R.layout.comments_item);
  }
}
