/*
 * Builds the interest-selection binding: mapBindings walks the inflated tree into a 10-slot array
 * using the id-to-slot table, and the private constructor passes each slot to the parent with a
 * cast. Slot 0 holds the root ConstraintLayout. With no variables, the rebind cycle only sets and
 * clears mDirtyFlags.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public class ActivityInterestSelectionBindingImpl extends ActivityInterestSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 go to the named views and 0 to the root; for example R.id.recycler_view
        // maps to 6, so bindings[6] becomes recyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title_select_interest, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.sub_heading, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.save, 7);
        sViewsWithIds.put(R.id.btn_continue, 8);
        sViewsWithIds.put(R.id.btn_skip, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInterestSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slot 0 through the highest slot in the table, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityInterestSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor: back comes first from slot 2, and header fourth
        // from slot 1, a ConstraintLayout distinct from the root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the all-ones starting flags to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked like hasPendingBindings and executeBindings, which read and clear the same flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing ever reports a change.
        return false;
    }

    /**
     * No view is written; this only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
