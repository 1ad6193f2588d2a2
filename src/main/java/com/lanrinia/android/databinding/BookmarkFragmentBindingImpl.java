/*
 * Fills the three bookmark views from the inflated tree. A static table gives recycler_view,
 * no_article and progress_bar the slots 1 to 3, and mapBindings fills a 4-entry array with the
 * root ConstraintLayout in slot 0. The private constructor casts the slots into the superclass
 * fields. With no variables or observed fields, the only state is the dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

@SuppressWarnings("unchecked")
public class BookmarkFragmentBindingImpl extends BookmarkFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.no_article, 2);
        // The highest slot is 3, so mapBindings below is asked for 4 entries, counting the root in
        // slot 0.
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookmarkFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookmarkFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: no_article from slot 2,
        // progress_bar from slot 3, then recycler_view from slot 1.
        super(bindingComponent, root, 0
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with the single bit 0x1L and
        // requests the first rebind.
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
            // Nonzero only between an invalidateAll call and the next executeBindings, since
            // setVariable and onFieldChange never set a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
