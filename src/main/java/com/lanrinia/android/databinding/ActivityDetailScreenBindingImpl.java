/*
 * Fills the detail screen's binding from its view tree: three of its containers each hold an
 * included layout with its own nested binding, and four more views are looked up by id.
 * Invalidation, pending checks, lifecycle owner and execution are all passed on to the three
 * nested bindings in the same fixed order: toolbar, bottom bar, alerts popup. Each nested binding
 * has a bit in mDirtyFlags, raised when that binding reports a change to field 0. Bit 0x8 marks a
 * full rebind, and executeBindings clears every bit before running the nested bindings' pending
 * work.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

public class ActivityDetailScreenBindingImpl extends ActivityDetailScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the bindings array the public constructor requests: slots 0 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Container slot 1 holds the toolbar include, whose nested binding goes into slot 4;
        // likewise container 2 puts the bottom bar in slot 5, and container 3 puts the popup in
        // slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"detail_screen_toolbar_layout"},
            new int[] {4},
            new int[] {com.lanrinia.android.R.layout.detail_screen_toolbar_layout});
        sIncludes.setIncludes(2, 
            new String[] {"bottom_bar"},
            new int[] {5},
            new int[] {com.lanrinia.android.R.layout.bottom_bar});
        sIncludes.setIncludes(3, 
            new String[] {"alerts_notifier_popup"},
            new int[] {6},
            new int[] {com.lanrinia.android.R.layout.alerts_notifier_popup});
        // Slots 7 to 10 follow the include slots 4 to 6, so no two entries share a slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 7);
        sViewsWithIds.put(R.id.noArticle, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.network_error, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDetailScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: root 0, containers 1 to 3, nested bindings 4 to 6, and id-mapped views 7 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDetailScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives one observed field per nested binding: 0 toolbar, 1 bottom
        // bar, 2 popup, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.lanrinia.android.databinding.AlertsNotifierPopupBinding) bindings[6]
            , (com.lanrinia.android.databinding.BottomBarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lanrinia.android.databinding.DetailScreenToolbarLayoutBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Registers each nested binding as contained in this one, so its rebinds can be driven
        // through this binding rather than running on their own.
        setContainedBinding(this.alertsNotifierPopup);
        setContainedBinding(this.bottomBar);
        this.bottomNavigationBar.setTag(null);
        setContainedBinding(this.detailScreenToolbarLayout);
        this.llBottomNotifierPopup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit, separate from the three per-include bits 0x1,
                // 0x2 and 0x4.
                mDirtyFlags = 0x8L;
        }
        // Nested bindings keep their own dirty state, so each must be invalidated too, or it would
        // keep showing its previous values.
        detailScreenToolbarLayout.invalidateAll();
        bottomBar.invalidateAll();
        alertsNotifierPopup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's flags first, then each nested binding, so a change pending only
        // inside an include still reports true.
        if (detailScreenToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (alertsNotifierPopup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the owner to each nested binding, so any lifecycle-aware data they observe follows
     * the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailScreenToolbarLayout.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        alertsNotifierPopup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A localFieldId outside 0 to 2 matches no case and falls through to false, so no bit is
        // set.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailScreenToolbarLayout((com.lanrinia.android.databinding.DetailScreenToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomBar((com.lanrinia.android.databinding.BottomBarBinding) object, fieldId);
            case 2 :
                return onChangeAlertsNotifierPopup((com.lanrinia.android.databinding.AlertsNotifierPopupBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeDetailScreenToolbarLayout(com.lanrinia.android.databinding.DetailScreenToolbarLayoutBinding DetailScreenToolbarLayout, int fieldId) {
        // Example: a whole-binding change from the bottom bar arrives as localFieldId 1 with
        // fieldId 0, which sets bit 0x2 and returns true; any other fieldId leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBar(com.lanrinia.android.databinding.BottomBarBinding BottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertsNotifierPopup(com.lanrinia.android.databinding.AlertsNotifierPopupBinding AlertsNotifierPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the nested bindings run, so an invalidation raised during their
        // execution stays set for the next pass instead of being lost.
        executeBindingsOn(detailScreenToolbarLayout);
        executeBindingsOn(bottomBar);
        executeBindingsOn(alertsNotifierPopup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailScreenToolbarLayout
        flag 1 (0x2L): bottomBar
        flag 2 (0x4L): alertsNotifierPopup
        flag 3 (0x8L): null
    flag mapping end*/
}
