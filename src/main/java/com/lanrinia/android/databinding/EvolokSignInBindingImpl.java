/*
 * Gives the sign-in screen typed references to its views and binds no data expressions. The static
 * id table assigns each view a slot. The public constructor has the library walk the inflated tree
 * once into a 38-slot array, and the private constructor passes those slots to the superclass and
 * tags the root. The dirty flag shared by invalidateAll, hasPendingBindings and executeBindings
 * only records whether a rebind is pending, because executeBindings writes nothing to any view.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

@SuppressWarnings("unchecked")
public class EvolokSignInBindingImpl extends EvolokSignInBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the array mapBindings builds. Index 0 is reserved for
        // the root, so the entries run from 1 to 37. Adding a view means adding an entry here,
        // raising the count passed to mapBindings, and passing the new slot to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.llBack, 2);
        sViewsWithIds.put(R.id.btn_skip, 3);
        sViewsWithIds.put(R.id.img_cross, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.llGoogleLogin, 7);
        sViewsWithIds.put(R.id.llFbLogin, 8);
        sViewsWithIds.put(R.id.tv2, 9);
        sViewsWithIds.put(R.id.iconEmail, 10);
        sViewsWithIds.put(R.id.enter_email, 11);
        sViewsWithIds.put(R.id.emailView, 12);
        sViewsWithIds.put(R.id.emailErrorLayout, 13);
        sViewsWithIds.put(R.id.emailErrorText, 14);
        sViewsWithIds.put(R.id.emailErrorSignup, 15);
        sViewsWithIds.put(R.id.enterPasswordLayout, 16);
        sViewsWithIds.put(R.id.iconPassword, 17);
        sViewsWithIds.put(R.id.enter_password, 18);
        sViewsWithIds.put(R.id.ivShowHidePassword, 19);
        sViewsWithIds.put(R.id.passwordView, 20);
        sViewsWithIds.put(R.id.tvGenerateOTP, 21);
        sViewsWithIds.put(R.id.tv_forgot_password, 22);
        sViewsWithIds.put(R.id.enterOTPLayout, 23);
        sViewsWithIds.put(R.id.iconOTP, 24);
        sViewsWithIds.put(R.id.enterOTP, 25);
        sViewsWithIds.put(R.id.resendOTP, 26);
        sViewsWithIds.put(R.id.tvTimer, 27);
        sViewsWithIds.put(R.id.textInputLayoutEmail, 28);
        sViewsWithIds.put(R.id.textInputLayoutPassword, 29);
        sViewsWithIds.put(R.id.llContiune, 30);
        sViewsWithIds.put(R.id.llSignIn, 31);
        sViewsWithIds.put(R.id.llCancelOr, 32);
        sViewsWithIds.put(R.id.tvCancel, 33);
        sViewsWithIds.put(R.id.tvSeePlans, 34);
        sViewsWithIds.put(R.id.haveAccountLayout, 35);
        sViewsWithIds.put(R.id.tvSignUp, 36);
        sViewsWithIds.put(R.id.progress_bar, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public EvolokSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array length and must be greater than every slot index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast element goes to the superclass constructor in that constructor's parameter order,
     * not in slot order. For example, R.id.btn_skip is stored in slot 3, and bindings[3] is the
     * first view argument. The leading 0 means no observable fields are tracked.
     */
    private EvolokSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[15]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[14]
            , (android.view.View) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[20]
            , (android.widget.ProgressBar) bindings[37]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[6]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[9]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[33]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[22]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[21]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[34]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[36]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[27]
            );
        // Slot 0 holds the root RelativeLayout, which has no entry in the table.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the library can later return it for that view.
        setRootTag(root);
        // Sets a pending flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under the same instance lock that executeBindings and
        // hasPendingBindings use, so a set and a clear cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; until it runs, hasPendingBindings
        // returns true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. After construction the value is 0x1 until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
