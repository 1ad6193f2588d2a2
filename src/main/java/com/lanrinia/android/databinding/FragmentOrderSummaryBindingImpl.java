/*
 * Builds the concrete order summary binding by finding its 26 views once and passing them to
 * FragmentOrderSummaryBinding. The id table assigns slots 1 to 26. mapBindings fills a 27-slot
 * array with the root ScrollView in slot 0, and the private constructor casts each slot to the
 * type of the matching base parameter. The layout binds no data, so the dirty flag shared by
 * invalidateAll, hasPendingBindings and executeBindings marks only whether a rebind is scheduled.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

@SuppressWarnings("unchecked")
public class FragmentOrderSummaryBindingImpl extends FragmentOrderSummaryBinding {

    /**
     * Null since the layout includes no sub-layouts, so mapping makes no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A view's slot here must match the index the constructor reads. For example,
        // R.id.promo_code is stored in slot 25, and bindings[25] is passed as the promoCode
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.back_icon, 3);
        sViewsWithIds.put(R.id.header_text, 4);
        sViewsWithIds.put(R.id.image_view1, 5);
        sViewsWithIds.put(R.id.line_1, 6);
        sViewsWithIds.put(R.id.image_view2, 7);
        sViewsWithIds.put(R.id.line_2, 8);
        sViewsWithIds.put(R.id.image_view3, 9);
        sViewsWithIds.put(R.id.text_view1, 10);
        sViewsWithIds.put(R.id.text_view2, 11);
        sViewsWithIds.put(R.id.text_view3, 12);
        sViewsWithIds.put(R.id.details_holder, 13);
        sViewsWithIds.put(R.id.email_label, 14);
        sViewsWithIds.put(R.id.email, 15);
        sViewsWithIds.put(R.id.plan_name_label, 16);
        sViewsWithIds.put(R.id.plan_name, 17);
        sViewsWithIds.put(R.id.plan_desc_label, 18);
        sViewsWithIds.put(R.id.plan_desc, 19);
        sViewsWithIds.put(R.id.plan_duration_label, 20);
        sViewsWithIds.put(R.id.plan_duration, 21);
        sViewsWithIds.put(R.id.amount_label, 22);
        sViewsWithIds.put(R.id.amount, 23);
        sViewsWithIds.put(R.id.promo_code_layout, 24);
        sViewsWithIds.put(R.id.promo_code, 25);
        sViewsWithIds.put(R.id.continue_b, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentOrderSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length, one more than the highest slot (26, continue_b).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentOrderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, so the slots are
        // read out of sequence, starting with 23, 22 and 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root ScrollView in slot 0 has no base field and is held here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending until the first executeBindings.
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
            // Only bit 0x1 is ever set, by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
