/*
 * Concrete binding for replies_item. The constructor walks the inflated hierarchy once through
 * mapBindings, passes the found views to the base class and stores itself on the root view. The
 * root fills the parentComments field, so no separate root field is kept. With no variables or
 * observed fields, invalidateAll, executeBindings and hasPendingBindings only set, clear and test
 * one dirty flag.
 */
package com.lanrinia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanrinia.android.R;

public class RepliesItemBindingImpl extends RepliesItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // One slot per view id, from 1 to 11. Slot 0 belongs to the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile_image, 1);
    sViewsWithIds.put(R.id.user_name, 2);
    sViewsWithIds.put(R.id.time, 3);
    sViewsWithIds.put(R.id.comment_desc, 4);
    sViewsWithIds.put(R.id.like_container, 5);
    sViewsWithIds.put(R.id.iv_like, 6);
    sViewsWithIds.put(R.id.tv_like, 7);
    sViewsWithIds.put(R.id.dislike_container, 8);
    sViewsWithIds.put(R.id.iv_dislike, 9);
    sViewsWithIds.put(R.id.tv_dislike, 10);
    sViewsWithIds.put(R.id.flag, 11);
  }

  public RepliesItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 12 is the root slot plus the 11 mapped ids, and it must stay one above the highest
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private RepliesItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, comment_desc was put at slot 4, so bindings[4] becomes commentDesc. Slot 0, the
    // root LinearLayout, goes to parentComments.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );

    // parentComments is the root, so its layout tag is cleared before setRootTag stores this
    // binding on that same view.
    this.parentComments.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set, so the first rebind pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that executeBindings clears them under.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change notice is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id without storing anything and reports it as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Nothing to evaluate, so clearing the flags is the whole binding pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
