/*
 * Builds the concrete sign-up binding by locating its 25 views once and handing them to
 * EvolokSignUpBinding. The id table assigns slots 1 to 25. mapBindings fills a 26-slot array whose
 * slot 0 is the root RelativeLayout, and the private constructor casts each slot to the type the
 * base constructor expects. Because no layout variables exist, the dirty flag only records whether
 * a rebind is scheduled.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

@SuppressWarnings("unchecked")
public class EvolokSignUpBindingImpl extends EvolokSignUpBinding {

    /**
     * No included layouts, so mapping creates no nested binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A slot number only needs to be unique and below 26. The constructor reads each view by
        // the number set here, so changing a number means changing its index there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.llBack, 2);
        sViewsWithIds.put(R.id.btn_skip, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.llGoogleLogin, 7);
        sViewsWithIds.put(R.id.llFbLogin, 8);
        sViewsWithIds.put(R.id.iconEmail, 9);
        sViewsWithIds.put(R.id.enter_email, 10);
        sViewsWithIds.put(R.id.emailView, 11);
        sViewsWithIds.put(R.id.emailErrorLayout, 12);
        sViewsWithIds.put(R.id.emailErrorText, 13);
        sViewsWithIds.put(R.id.emailErrorSignup, 14);
        sViewsWithIds.put(R.id.iconPassword, 15);
        sViewsWithIds.put(R.id.enter_password, 16);
        sViewsWithIds.put(R.id.iconConfirmPassword, 17);
        sViewsWithIds.put(R.id.confirm_password, 18);
        sViewsWithIds.put(R.id.checkbox_newsletter, 19);
        sViewsWithIds.put(R.id.evolok_checkbox, 20);
        sViewsWithIds.put(R.id.evolok_TC, 21);
        sViewsWithIds.put(R.id.llSignIn, 22);
        sViewsWithIds.put(R.id.haveAccountLayout, 23);
        sViewsWithIds.put(R.id.tvSignIn, 24);
        sViewsWithIds.put(R.id.progress_bar, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public EvolokSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length, one above the highest slot (25, progress_bar).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's alphabetical parameter list rather than slot order.
     * For example, btn_skip from slot 3 is passed first, and checkbox_newsletter from slot 19 is
     * passed second, to checkboxNewsletter.
     */
    private EvolokSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[14]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.CheckBox) bindings[20]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[25]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[5]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[6]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[24]
            );
        // The base class has no field for the root RelativeLayout in slot 0, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings returns true until the first
        // executeBindings.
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
            // Any bit set by invalidateAll counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no value and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the entire rebind; the views keep whatever the layout or other
            // code set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
