/*
 * Builds the concrete fragment_plan_page binding by collecting its 39 identified views plus the
 * root ScrollView into a 40-slot array and passing them to the abstract parent. sViewsWithIds
 * fixes the slot of each view id, mapBindings fills the slots while walking the tree, and the
 * private constructor casts each slot to its field type. The root stays in a private field and is
 * not exposed. Binding holds no data, so invalidateAll, executeBindings and hasPendingBindings
 * only set, clear and read a single pending flag.
 */
package com.lanrinia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public class FragmentPlanPageBindingImpl extends FragmentPlanPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered 1 to 39 in layout order, leaving slot 0 for the root, which is why
        // mapBindings receives 40.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.back_icon, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.combo_plan, 7);
        sViewsWithIds.put(R.id.parentView, 8);
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.package_name, 10);
        sViewsWithIds.put(R.id.package_desc, 11);
        sViewsWithIds.put(R.id.package_price, 12);
        sViewsWithIds.put(R.id.button_buy, 13);
        sViewsWithIds.put(R.id.best_offer, 14);
        sViewsWithIds.put(R.id.digital_parentView, 15);
        sViewsWithIds.put(R.id.digital_card_view, 16);
        sViewsWithIds.put(R.id.digital_package_name, 17);
        sViewsWithIds.put(R.id.digital_package_desc, 18);
        sViewsWithIds.put(R.id.digital_package_price, 19);
        sViewsWithIds.put(R.id.digital_button_buy, 20);
        sViewsWithIds.put(R.id.epaper_parentView, 21);
        sViewsWithIds.put(R.id.epaper_card_view, 22);
        sViewsWithIds.put(R.id.epaper_package_name, 23);
        sViewsWithIds.put(R.id.epaper_package_desc, 24);
        sViewsWithIds.put(R.id.epaper_package_price, 25);
        sViewsWithIds.put(R.id.epaper_button_buy, 26);
        sViewsWithIds.put(R.id.horizontal_view, 27);
        sViewsWithIds.put(R.id.parent_table, 28);
        sViewsWithIds.put(R.id.line1, 29);
        sViewsWithIds.put(R.id.contact_us, 30);
        sViewsWithIds.put(R.id.contact_container, 31);
        sViewsWithIds.put(R.id.imageview_call, 32);
        sViewsWithIds.put(R.id.contact_number, 33);
        sViewsWithIds.put(R.id.imageview_email, 34);
        sViewsWithIds.put(R.id.contact_email, 35);
        sViewsWithIds.put(R.id.imageview_timings, 36);
        sViewsWithIds.put(R.id.contact_timings, 37);
        sViewsWithIds.put(R.id.textview_faq, 38);
        sViewsWithIds.put(R.id.recycleview_faq, 39);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPlanPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, which the private constructor needs before it can
        // call super, hence the chained this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentPlanPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter list while the slot numbers
        // follow layout order. For example, the second parameter, bestOffer, reads bindings[14]
        // because best_offer is mapped to 14, and the last one, title, reads bindings[5]. Any new
        // id needs a new slot, a larger array size and a matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root, and it is cast to ScrollView, so the layout's top element must stay
        // a ScrollView or this cast fails at construction.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the inflation tag from the root before setRootTag attaches this binding to it;
        // invalidateAll then marks the first pass as pending.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit, overwriting whatever value was there before.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately, so several invalidations
        // before the next pass lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so the
            // answer never reflects half of an update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing it, and always reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change callback leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view property is written, so the views keep whatever
            // callers set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
