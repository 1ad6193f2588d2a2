/*
 * Concrete binding for fragment_setting. It maps the inflated tree once into a 39-slot array: slot
 * 0 holds the root and slots 1 to 38 hold views found by the ids listed in sViewsWithIds. It then
 * passes those slots to the parent constructor, in that constructor's parameter order, with the
 * matching casts. The dirty flag lets the base class schedule and report rebinds. executeBindings
 * only resets the flag, because no values are bound to any view, so invalidating has no visible
 * effect on the screen.
 */
package activity.ie.com.ieapp.databinding;

import activity.ie.com.ieapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SettingFragmentBindingImpl extends SettingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a unique slot from 1 upward, and the constructor reads the same numbers.
        // Adding a view means a new slot here, a larger array size below, and a cast at the
        // matching parameter position.
        sViewsWithIds.put(R.id.userLogin, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.userLoggedInVia, 3);
        sViewsWithIds.put(R.id.tvSubscription, 4);
        sViewsWithIds.put(R.id.tvAddToken, 5);
        sViewsWithIds.put(R.id.layout_custom_category, 6);
        sViewsWithIds.put(R.id.view_below_custom_category, 7);
        sViewsWithIds.put(R.id.layout_city, 8);
        sViewsWithIds.put(R.id.view_below_city, 9);
        sViewsWithIds.put(R.id.layout_authors, 10);
        sViewsWithIds.put(R.id.view_read_items, 11);
        sViewsWithIds.put(R.id.layoutReadItems, 12);
        sViewsWithIds.put(R.id.view_below_mark_read, 13);
        sViewsWithIds.put(R.id.layout_below_nightmode, 14);
        sViewsWithIds.put(R.id.nightMode, 15);
        sViewsWithIds.put(R.id.view_below_nightmode, 16);
        sViewsWithIds.put(R.id.rl_settings_notifications, 17);
        sViewsWithIds.put(R.id.tv_settings_notifications, 18);
        sViewsWithIds.put(R.id.notifications_on_off_switch, 19);
        sViewsWithIds.put(R.id.view_below_notifications, 20);
        sViewsWithIds.put(R.id.textsizeLayout, 21);
        sViewsWithIds.put(R.id.tv_settings_textsize, 22);
        sViewsWithIds.put(R.id.textsmallest, 23);
        sViewsWithIds.put(R.id.textsmall, 24);
        sViewsWithIds.put(R.id.textnormal, 25);
        sViewsWithIds.put(R.id.textbig, 26);
        sViewsWithIds.put(R.id.textbiggest, 27);
        sViewsWithIds.put(R.id.view_below_textsize, 28);
        sViewsWithIds.put(R.id.rateUS, 29);
        sViewsWithIds.put(R.id.view_below_rateUs, 30);
        sViewsWithIds.put(R.id.contactUs, 31);
        sViewsWithIds.put(R.id.view_contactUs, 32);
        sViewsWithIds.put(R.id.aboutUs, 33);
        sViewsWithIds.put(R.id.view_aboutUs, 34);
        sViewsWithIds.put(R.id.tv_settings_privacy_policy, 35);
        sViewsWithIds.put(R.id.tv_settings_terms_and_conditions, 36);
        sViewsWithIds.put(R.id.tv_settings_text_appversion, 37);
        // progress_bar is the highest slot, 38, so the array needs 39 entries once slot 0 is
        // counted.
        sViewsWithIds.put(R.id.progress_bar, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the root plus the 38 mapped ids. A size smaller than the highest slot plus one
        // could not hold every view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order, not slot order. For example, aboutUs comes
        // first and takes bindings[33], the slot that sViewsWithIds gives R.id.aboutUs. Each cast
        // type must match the view that the layout declares under that id.
        super(bindingComponent, root, 0
            , (com.ie.utility.TextViewOpenSansRegular) bindings[33]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[31]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[8]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[6]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[12]
            , (android.widget.Switch) bindings[15]
            , (android.widget.Switch) bindings[19]
            , (android.widget.ProgressBar) bindings[38]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[29]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[26]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[27]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[24]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[23]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[5]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[18]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[35]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[36]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[37]
            , (com.ie.utility.TextViewOpenSansRegular) bindings[22]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[4]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ie.utility.TextviewGraphic) bindings[2]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used while mapping. setRootTag then records this binding on the root so
        // it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks the binding dirty, and requestRebind schedules executeBindings for later
                // rather than running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts with all bits set, so this returns true until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and true is returned for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work done. The views keep whatever state other code has
            // given them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
