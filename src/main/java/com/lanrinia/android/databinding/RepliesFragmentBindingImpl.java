/*
 * Concrete binding for replies_fragment. Its constructor finds the root and the 25 id-bearing
 * views in one mapBindings pass over the inflated hierarchy, hands them to the base-class
 * constructor and stores itself on the root view. Since no variables or observed fields are held,
 * the rebind cycle is bookkeeping only. invalidateAll sets a dirty bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.lanrinia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanrinia.android.R;

public class RepliesFragmentBindingImpl extends RepliesFragmentBinding {

  /**
   * Null because no included layouts get nested bindings of their own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view resource id to its slot in the array built by mapBindings. Slot 0 is reserved
    // for the root, so the mapped slots run from 1 to 25.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.comment_text, 2);
    sViewsWithIds.put(R.id.comment_img, 3);
    sViewsWithIds.put(R.id.cross, 4);
    sViewsWithIds.put(R.id.iv_comment_user_pic, 5);
    sViewsWithIds.put(R.id.tv_comment_user_name, 6);
    sViewsWithIds.put(R.id.tv_time, 7);
    sViewsWithIds.put(R.id.tv_comment_desc, 8);
    sViewsWithIds.put(R.id.like_container, 9);
    sViewsWithIds.put(R.id.iv_like, 10);
    sViewsWithIds.put(R.id.tv_like, 11);
    sViewsWithIds.put(R.id.dislike_container, 12);
    sViewsWithIds.put(R.id.iv_dislike, 13);
    sViewsWithIds.put(R.id.tv_dislike, 14);
    sViewsWithIds.put(R.id.reply_container, 15);
    sViewsWithIds.put(R.id.iv_share, 16);
    sViewsWithIds.put(R.id.tv_share, 17);
    sViewsWithIds.put(R.id.flag, 18);
    sViewsWithIds.put(R.id.seperator, 19);
    sViewsWithIds.put(R.id.no_data_found, 20);
    sViewsWithIds.put(R.id.replies_recyclerview, 21);
    sViewsWithIds.put(R.id.bottom, 22);
    sViewsWithIds.put(R.id.edt_text_conversation, 23);
    sViewsWithIds.put(R.id.post, 24);
    sViewsWithIds.put(R.id.progress_bar, 25);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The array size 26 is the root slot plus the 25 mapped slots. It must stay one above the
   * highest slot in sViewsWithIds.
   */
  public RepliesFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private RepliesFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot recorded for that id. For example, R.id.bottom was put at 22, so
    // bindings[22] becomes bottom, the first view argument. The 0 is the local field count,
    // because no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.EditText) bindings[23]
        , (android.widget.ImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ProgressBar) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (android.widget.LinearLayout) bindings[15]
        , (android.view.View) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        );

    // Slot 0 is the root itself. Its tag from the layout is cleared, then setRootTag stores this
    // binding on the root view so later lookups from that view return it.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set, so the first rebind pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are read and cleared under the same lock in hasPendingBindings and
    // executeBindings, so a concurrent reset is not lost.
    synchronized(this) {
        // A single set bit is enough, as there is nothing finer to track.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change notice is ignored and false is
    // returned.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for any id, since there are no variable fields to assign.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, the whole binding pass is clearing the flags, after which
    // hasPendingBindings turns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
