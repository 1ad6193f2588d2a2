/*
 * Finds the comments_fragment views and runs the dirty-flag cycle for them. The static table gives
 * 10 ids slots 1 to 10, mapBindings fills an 11-slot array from the root with the root
 * RelativeLayout in slot 0, and the private constructor casts each slot into its named field. It
 * then clears the root's tag, registers the binding on the root and marks it dirty.
 * executeBindings only resets the flags, since nothing is bound.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

public class CommentsFragmentBindingImpl extends CommentsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the array index the constructor reads: R.id.edt_text_conversation maps to
        // 8, so bindings[8] becomes the EditText.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.commentText, 2);
        sViewsWithIds.put(R.id.iv_commenting_count, 3);
        sViewsWithIds.put(R.id.tv_commenting_count, 4);
        sViewsWithIds.put(R.id.cross, 5);
        sViewsWithIds.put(R.id.comments_recyclerview, 6);
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.edt_text_conversation, 8);
        sViewsWithIds.put(R.id.post, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CommentsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, the root slot plus 10 ids; it must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange is never given one to handle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept privately because no public field names it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so binding the same view again returns this instance.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and requests the first rebind.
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
        synchronized(this) {
            // True while any flag is set, from construction until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports success for every variableId.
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
            // Resetting under the lock ends the pending state; no view changes.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
