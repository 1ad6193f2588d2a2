/*
 * Fills the bottom bar views from the inflated tree. A static table gives ten view ids the slots 1
 * to 10, and mapBindings fills an 11-entry array whose slot 0 is the root LinearLayout. The
 * private constructor casts each slot and passes it to the superclass. No variables or observed
 * fields exist, so the only state is the dirty flag that invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

@SuppressWarnings("unchecked")
public class BottomBarBindingImpl extends BottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home, 1);
        sViewsWithIds.put(R.id.your_save, 2);
        sViewsWithIds.put(R.id.savedCount, 3);
        sViewsWithIds.put(R.id.myAuthor, 4);
        sViewsWithIds.put(R.id.epaper, 5);
        sViewsWithIds.put(R.id.epaper_top, 6);
        sViewsWithIds.put(R.id.notification, 7);
        sViewsWithIds.put(R.id.menu, 8);
        sViewsWithIds.put(R.id.bottomCatImage, 9);
        // Slot 10 is the highest, which is why mapBindings below is asked for 11 entries.
        sViewsWithIds.put(R.id.bottomCatText, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: bottomCatImage comes from
        // slot 9 and bottomCatText from slot 10, while home, the fifth view argument, comes from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root of this layout is a LinearLayout, so slot 0 must hold one for this cast to
        // succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value that the field initializer set with the single bit 0x1L and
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and reported as set, yet nothing is stored and no flag
        // changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag so hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
