/*
 * Finds the city_selection views and runs the dirty-flag cycle for them. A static table maps 17
 * view ids to slots 1 to 17; the public constructor hands it to mapBindings, which walks the root
 * and fills an 18-slot array whose slot 0 is the root RelativeLayout. The private constructor
 * casts each slot into the superclass field of the same name, then clears the root's tag,
 * registers this binding on the root and marks it dirty. invalidateAll sets a flag and requests a
 * rebind, executeBindings clears the flags, and hasPendingBindings reports whether any flag is
 * set; no variables or observable fields are bound.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

public class CitySelectionBindingImpl extends CitySelectionBinding  {

    /**
     * There are no included layouts, so null is passed as the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the array indices read in the private constructor: R.id.back
        // maps to 14, so bindings[14] becomes the back ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation_bar, 1);
        sViewsWithIds.put(R.id.home, 2);
        sViewsWithIds.put(R.id.your_save, 3);
        sViewsWithIds.put(R.id.savedCount, 4);
        sViewsWithIds.put(R.id.epaper, 5);
        sViewsWithIds.put(R.id.epaper_top, 6);
        sViewsWithIds.put(R.id.notification, 7);
        sViewsWithIds.put(R.id.menu, 8);
        sViewsWithIds.put(R.id.bottomCatImage, 9);
        sViewsWithIds.put(R.id.bottomCatText, 10);
        sViewsWithIds.put(R.id.drawer_layout, 11);
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.backLayout, 13);
        sViewsWithIds.put(R.id.back, 14);
        sViewsWithIds.put(R.id.sub_heading, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
        sViewsWithIds.put(R.id.save, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CitySelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, slot 0 for the root plus the 17 ids above; adding an id means
        // raising this count and adding a cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CitySelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the superclass tracks no observable objects, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried in the layout for lookup, now that its slot is filled.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns this instance
        // instead of mapping again.
        setRootTag(root);
        // mDirtyFlags starts with all bits set; this narrows it to 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against invalidation and execution running at once.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId, so no value set here reaches a view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; there are no expressions to evaluate, so no
            // view is touched.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
