/*
 * Finds the comments_item views and runs the dirty-flag cycle for them. The static table gives 16
 * ids slots 1 to 16, mapBindings fills a 17-slot array from the root, and the private constructor
 * casts every slot into a named field, with slot 0, the root LinearLayout, becoming
 * parentComments. It then clears the root's tag, registers the binding on the root and marks it
 * dirty. The flag methods only set, test and clear mDirtyFlags, since no variables or observable
 * fields are bound.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

public class CommentsItemBindingImpl extends CommentsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The number is the array index the constructor reads: R.id.iv_comment_user_pic maps to 1,
        // so bindings[1] becomes the ShapeableImageView.
        sViewsWithIds.put(R.id.iv_comment_user_pic, 1);
        sViewsWithIds.put(R.id.tv_comment_user_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_comment_desc, 4);
        sViewsWithIds.put(R.id.like_container, 5);
        sViewsWithIds.put(R.id.iv_like, 6);
        sViewsWithIds.put(R.id.tv_like, 7);
        sViewsWithIds.put(R.id.dislike_container, 8);
        sViewsWithIds.put(R.id.iv_dislike, 9);
        sViewsWithIds.put(R.id.tv_dislike, 10);
        sViewsWithIds.put(R.id.reply_container, 11);
        sViewsWithIds.put(R.id.iv_share, 12);
        sViewsWithIds.put(R.id.tv_share, 13);
        sViewsWithIds.put(R.id.flag, 14);
        sViewsWithIds.put(R.id.reply, 15);
        sViewsWithIds.put(R.id.seperator, 16);
    }

    public CommentsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, the root slot plus 16 ids; it must change together with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CommentsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as parentComments, so the root needs no separate private field here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // The root is reached through parentComments, set by the superclass constructor above; its
        // layout tag is cleared once its slot is filled.
        this.parentComments.setTag(null);
        // Stores this binding on the root so binding the same view again returns this instance.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against invalidation and execution running at once.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, so no view changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
