/*
 * Concrete binding for alerts_notifier_popup that locates its views once, at construction.
 * mapBindings walks the inflated tree and fills a nine-slot array: slot 0 holds the RelativeLayout
 * root, and slots 1 to 8 hold the views listed in the static id table. The private constructor
 * passes those slots to the superclass. There are no variables or observed fields, so the dirty
 * flag only moves between pending and cleared.
 */
package com.lanrinia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public class AlertsNotifierPopupBindingImpl extends AlertsNotifierPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide where each view lands in the bindings array, and the
        // constructor below reads the same numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEvolokNotifierTitle, 1);
        sViewsWithIds.put(R.id.tvEvolokNotifierDesc, 2);
        sViewsWithIds.put(R.id.loginEvolokNotifier, 3);
        sViewsWithIds.put(R.id.tvEvolokNotifierLoginText, 4);
        sViewsWithIds.put(R.id.bottomlayoutEvolokNotifier, 5);
        sViewsWithIds.put(R.id.tvEvolokNotifierAlreadyUser, 6);
        sViewsWithIds.put(R.id.tvSignEvolokNotifier, 7);
        sViewsWithIds.put(R.id.evolokNotifier_cancel, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AlertsNotifierPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlertsNotifierPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's alphabetical parameter order, not slot order: slot
        // 5, bottomlayoutEvolokNotifier, comes first, and slot 8, registered under
        // evolokNotifier_cancel, comes second as evolokNotifierCancel.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[6]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular) bindings[2]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[4]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[1]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces it
        // with 1, so hasPendingBindings reports true until the first executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 there is no observed field whose
        // change could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with no binding expressions to apply, a rebind leaves the
            // views unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
