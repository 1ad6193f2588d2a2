/*
 * Gives typed, final references to the views of the replies_fragment layout, plus static entry
 * points that create or attach a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.replies_fragment. Both bind overloads end in
 * ViewDataBinding.bind with the same id. A subclass passes the found views into the protected
 * constructor, which stores each one once. No data variables are held, only view references.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanrinia.android.R;

public abstract class RepliesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView commentImg;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final LinearLayout dislikeContainer;

  @NonNull
  public final EditText edtTextConversation;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout header;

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
  public final TextView noDataFound;

  @NonNull
  public final ImageView post;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView repliesRecyclerview;

  @NonNull
  public final LinearLayout replyContainer;

  /**
   * Typed as a plain View, so only View methods are reachable on seperator without a cast.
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
   * Parameters follow the field names in alphabetical order, not their order in the layout. A
   * subclass must pass each view in exactly this position. Two views of the same type in swapped
   * positions would still compile but wire the wrong widget to the field. _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  protected RepliesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottom, ImageView commentImg, TextView commentText, ImageView cross,
      LinearLayout dislikeContainer, EditText edtTextConversation, ImageView flag,
      ConstraintLayout header, ShapeableImageView ivCommentUserPic, ImageView ivDislike,
      ImageView ivLike, ImageView ivShare, LinearLayout likeContainer, TextView noDataFound,
      ImageView post, ProgressBar progressBar, RecyclerView repliesRecyclerview,
      LinearLayout replyContainer, View seperator, TextView tvCommentDesc, TextView tvCommentUserName,
      TextView tvDislike, TextView tvLike, TextView tvShare, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.commentImg = commentImg;
    this.commentText = commentText;
    this.cross = cross;
    this.dislikeContainer = dislikeContainer;
    this.edtTextConversation = edtTextConversation;
    this.flag = flag;
    this.header = header;
    this.ivCommentUserPic = ivCommentUserPic;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.likeContainer = likeContainer;
    this.noDataFound = noDataFound;
    this.post = post;
    this.progressBar = progressBar;
    this.repliesRecyclerview = repliesRecyclerview;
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
   * Passes on whatever default component DataBindingUtil currently holds.
   */
  @NonNull
  public static RepliesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepliesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated root is not added to root, but root still supplies
    // its layout params.
    return ViewDataBinding.<RepliesFragmentBinding>inflateInternal(inflater, R.layout.replies_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static RepliesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepliesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RepliesFragmentBinding>inflateInternal(inflater, R.layout.replies_fragment, null, false, component);
  }

  /**
   * Expects the root view of an inflated replies_fragment layout, since the lookup is keyed by
   * R.layout.replies_fragment.
   */
  public static RepliesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepliesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when that layout id resolves to a binding of this type.
    return (RepliesFragmentBinding)bind(component, view, R.layout.replies_fragment);
  }
}
