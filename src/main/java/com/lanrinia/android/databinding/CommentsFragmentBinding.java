/*
 * Gives typed access to the ten views of the comments_fragment layout through public final fields
 * set once by the protected constructor. Instances come only from the static methods: the inflate
 * overloads build a new tree through ViewDataBinding.inflateInternal and the bind overloads wrap
 * an existing view, each with R.layout.comments_fragment. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which make the real calls. A
 * subclass finds the views and supplies them.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;

/**
 * Abstract because the subclass does the view lookup and rebinding; callers reach it only through
 * these static methods.
 */
public abstract class CommentsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final RecyclerView commentsRecyclerview;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final EditText edtTextConversation;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivCommentingCount;

  @NonNull
  public final ImageView post;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCommentingCount;

  /**
   * Parameters follow the alphabetical field order, not layout order, so a subclass must match
   * each argument by name or a view lands in the wrong field.
   */
  protected CommentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottom, TextView commentText, RecyclerView commentsRecyclerview,
      ImageView cross, EditText edtTextConversation, ConstraintLayout header,
      ImageView ivCommentingCount, ImageView post, ProgressBar progressBar,
      TextView tvCommentingCount) {
    // The superclass keeps the root and component needed by later rebinds, so it runs before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.commentText = commentText;
    this.commentsRecyclerview = commentsRecyclerview;
    this.cross = cross;
    this.edtTextConversation = edtTextConversation;
    this.header = header;
    this.ivCommentingCount = ivCommentingCount;
    this.post = post;
    this.progressBar = progressBar;
    this.tvCommentingCount = tvCommentingCount;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.comments_fragment through DataBindingUtil and returns the
    // binding the library creates for it.
    return ViewDataBinding.<CommentsFragmentBinding>inflateInternal(inflater, R.layout.comments_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false gives a detached tree with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<CommentsFragmentBinding>inflateInternal(inflater, R.layout.comments_fragment, null, false, component);
  }

  @NonNull
  public static CommentsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes that layout is
    // comments_fragment.
    return (CommentsFragmentBinding)bind(component, view, R.layout.comments_fragment);
  }
}
