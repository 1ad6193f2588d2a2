/*
 * Concrete binding for row_load. The constructor finds the root and the one id-bearing view in a
 * single mapBindings pass, passes the ProgressBar to the base class, keeps the root LinearLayout
 * privately and stores itself on it. No variables or observed fields are held, so the rebind cycle
 * only sets, tests and clears one dirty bit.
 */
package com.lanrinia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public class RowLoadBindingImpl extends RowLoadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the ProgressBar. Slot 0 is the root, hence the array size of 2 used below.
    sViewsWithIds.put(R.id.progressBar1, 1);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public RowLoadBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RowLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the view mapped to R.id.progressBar1 above.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        );

    // The root LinearLayout sits in slot 0. Its tag is cleared, then setRootTag stores this
    // binding on it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One set bit makes hasPendingBindings true until executeBindings clears it.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no change notice applies.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Only clears the dirty bit, since there is nothing else to bind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
