/*
 * Builds the OTP dialog binding from the view tree. mapBindings fills an eight-slot array in which
 * slot 0 is the LinearLayout root and slots 1 to 7 are the digit boxes, the timer and the two
 * titles from the id table. The constructor passes those seven views to the superclass and keeps
 * the root. With no variables, a binding pass only clears the dirty flag.
 */
package com.lanrinia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

/**
 * Binding for custom_dialog_otp. It has no variables; it only resolves the views with ids.
 */
public class CustomDialogOtpBindingImpl extends CustomDialogOtpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The ids take slots 1 to 7 in the same order as the superclass parameters, leaving slot 0 for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_otp_digit_1, 1);
    sViewsWithIds.put(R.id.et_otp_digit_2, 2);
    sViewsWithIds.put(R.id.et_otp_digit_3, 3);
    sViewsWithIds.put(R.id.et_otp_digit_4, 4);
    sViewsWithIds.put(R.id.tv_otp_timer, 5);
    sViewsWithIds.put(R.id.tv_Sub_title, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomDialogOtpBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CustomDialogOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 4 are the digit boxes, 5 is the timer, and 6 and 7 are the subtitle and the
    // title.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables to track.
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only resets the flag, so hasPendingBindings is false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
