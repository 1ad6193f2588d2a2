/*
 * Concrete binding for fragment_setting: it walks the inflated tree once, collects each view with
 * an id, and passes them to SettingFragmentBinding's constructor. A static table maps each view id
 * to a slot in the array that mapBindings fills. Slot 0 holds the root ConstraintLayout and slots
 * 1 to 37 hold the other views, 38 in total. No variables or observable fields are declared, so
 * the only state is the dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package com.lanrinia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansRegular;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;

public class SettingFragmentBindingImpl extends SettingFragmentBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings takes no views from
     * includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is an index into the bindings array. Changing a number means changing the
        // matching bindings[n] cast in the private constructor. For example, R.id.aboutUs maps to
        // 32, is read as bindings[32], and becomes the aboutUs field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userLogin, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.userLoggedInVia, 3);
        sViewsWithIds.put(R.id.tvSubscription, 4);
        sViewsWithIds.put(R.id.tvAddToken, 5);
        sViewsWithIds.put(R.id.layout_custom_category, 6);
        sViewsWithIds.put(R.id.view_below_custom_category, 7);
        sViewsWithIds.put(R.id.layout_city, 8);
        sViewsWithIds.put(R.id.view_below_city, 9);
        sViewsWithIds.put(R.id.view_read_items, 10);
        sViewsWithIds.put(R.id.layoutReadItems, 11);
        sViewsWithIds.put(R.id.view_below_mark_read, 12);
        sViewsWithIds.put(R.id.layout_below_nightmode, 13);
        sViewsWithIds.put(R.id.nightMode, 14);
        sViewsWithIds.put(R.id.view_below_nightmode, 15);
        sViewsWithIds.put(R.id.rl_settings_notifications, 16);
        sViewsWithIds.put(R.id.tv_settings_notifications, 17);
        sViewsWithIds.put(R.id.notifications_on_off_switch, 18);
        sViewsWithIds.put(R.id.view_below_notifications, 19);
        sViewsWithIds.put(R.id.textsizeLayout, 20);
        sViewsWithIds.put(R.id.tv_settings_textsize, 21);
        sViewsWithIds.put(R.id.textsmallest, 22);
        sViewsWithIds.put(R.id.textsmall, 23);
        sViewsWithIds.put(R.id.textnormal, 24);
        sViewsWithIds.put(R.id.textbig, 25);
        sViewsWithIds.put(R.id.textbiggest, 26);
        sViewsWithIds.put(R.id.view_below_textsize, 27);
        sViewsWithIds.put(R.id.rateUS, 28);
        sViewsWithIds.put(R.id.view_below_rateUs, 29);
        sViewsWithIds.put(R.id.contactUs, 30);
        sViewsWithIds.put(R.id.view_contactUs, 31);
        sViewsWithIds.put(R.id.aboutUs, 32);
        sViewsWithIds.put(R.id.view_aboutUs, 33);
        sViewsWithIds.put(R.id.tv_settings_privacy_policy, 34);
        sViewsWithIds.put(R.id.tv_settings_terms_and_conditions, 35);
        sViewsWithIds.put(R.id.tv_settings_text_appversion, 36);
        sViewsWithIds.put(R.id.progress_bar, 37);
    }

    /**
     * Root view of the layout, held at index 0 of the bindings array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public SettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // 38 is slot 0 for the root plus the 37 indexes in sViewsWithIds; a smaller count leaves
        // no slot for high indexes such as progress_bar at 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38,
                sIncludes, sViewsWithIds));
    }

    private SettingFragmentBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // The views are ordered by the base constructor's parameters, not by index. For example,
        // bindings[37] (progress_bar) is the ninth view argument, matching progressBar.
        super(bindingComponent, root, 0
                , (TextViewOpenSansRegular) bindings[32]
                , (TextViewOpenSansRegular) bindings[30]
                , (RelativeLayout) bindings[13]
                , (TextViewOpenSansRegular) bindings[8]
                , (TextViewOpenSansRegular) bindings[6]
                , (TextViewOpenSansRegular) bindings[11]
                , (Switch) bindings[14]
                , (Switch) bindings[18]
                , (ProgressBar) bindings[37]
                , (TextViewOpenSansRegular) bindings[28]
                , (RelativeLayout) bindings[16]
                , (TextViewOpenSansRegular) bindings[25]
                , (TextViewOpenSansRegular) bindings[26]
                , (TextViewOpenSansRegular) bindings[24]
                , (RelativeLayout) bindings[20]
                , (TextViewOpenSansRegular) bindings[23]
                , (TextViewOpenSansRegular) bindings[22]
                , (TextviewRobotoCondensed) bindings[5]
                , (TextViewOpenSansRegular) bindings[17]
                , (TextviewRobotoCondensed) bindings[34]
                , (TextviewRobotoCondensed) bindings[35]
                , (TextviewRobotoCondensed) bindings[36]
                , (TextViewOpenSansRegular) bindings[21]
                , (TextviewRobotoCondensed) bindings[4]
                , (TextviewRobotoCondensed) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextviewGraphic) bindings[2]
                , (View) bindings[33]
                , (View) bindings[9]
                , (View) bindings[7]
                , (View) bindings[12]
                , (View) bindings[15]
                , (View) bindings[19]
                , (View) bindings[29]
                , (View) bindings[27]
                , (View) bindings[31]
                , (View) bindings[10]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root that mapBindings read; setRootTag then stores this
        // binding on the root view so later lookups by view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass; that pass only clears the flag,
        // since there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the same lock in hasPendingBindings and
        // executeBindings, so the scheduled rebind and other callers see a consistent value.
        synchronized(this) {
            // A single bit stands for everything, since the layout declares no variables that
            // would need their own bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the field starts with all bits set, and again after
            // each invalidateAll, until executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every variableId yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the work done here, because the layout has no binding
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
