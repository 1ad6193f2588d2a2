/*
 * Fills the homepage binding from an inflated view tree: a static table maps each view id to a
 * slot, mapBindings walks the tree into a 43-slot array, and the private constructor hands each
 * slot, cast to its view type, to the parent constructor. Slot 0 is the root RelativeLayout, kept
 * here as mboundView0. The layout has no variables or expressions, so the rebind cycle only tracks
 * a dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public class ActivityHomepageBindingImpl extends ActivityHomepageBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps an R.id to its slot in the bindings array; slots run 1 to 42 with no
        // gaps or repeats, and 0 is left for the root. Example: R.id.drawer_layout maps to 1, so
        // bindings[1] is cast to DrawerLayout and becomes drawerLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.side_bar, 3);
        sViewsWithIds.put(R.id.ivAppHeader, 4);
        sViewsWithIds.put(R.id.sync_icon, 5);
        sViewsWithIds.put(R.id.search_icon, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.adViewTopSticky, 9);
        sViewsWithIds.put(R.id.linearLayoutLastReadItem, 10);
        sViewsWithIds.put(R.id.imageLastReadItem, 11);
        sViewsWithIds.put(R.id.closeLastRead, 12);
        sViewsWithIds.put(R.id.titleLastReadItem, 13);
        sViewsWithIds.put(R.id.bottom_navigation_bar, 14);
        sViewsWithIds.put(R.id.home_btn, 15);
        sViewsWithIds.put(R.id.icon_home, 16);
        sViewsWithIds.put(R.id.text_home, 17);
        sViewsWithIds.put(R.id.bookmark_btn, 18);
        sViewsWithIds.put(R.id.icon_bookmark, 19);
        sViewsWithIds.put(R.id.savedCount, 20);
        sViewsWithIds.put(R.id.text_bookmark, 21);
        sViewsWithIds.put(R.id.myAuthor, 22);
        sViewsWithIds.put(R.id.epaper_btn, 23);
        sViewsWithIds.put(R.id.notification_btn, 24);
        sViewsWithIds.put(R.id.icon_notification_inactive, 25);
        sViewsWithIds.put(R.id.icon_notification_active, 26);
        sViewsWithIds.put(R.id.text_notification, 27);
        sViewsWithIds.put(R.id.setting_btn, 28);
        sViewsWithIds.put(R.id.icon_setting, 29);
        sViewsWithIds.put(R.id.text_setting, 30);
        sViewsWithIds.put(R.id.topLayout, 31);
        sViewsWithIds.put(R.id.card_view, 32);
        sViewsWithIds.put(R.id.welcomePopupHeader, 33);
        sViewsWithIds.put(R.id.welcomePopupSummary, 34);
        sViewsWithIds.put(R.id.welcomePopupBenefitsHeader, 35);
        sViewsWithIds.put(R.id.welcomePopupBenefits, 36);
        sViewsWithIds.put(R.id.welcomePopupOK, 37);
        sViewsWithIds.put(R.id.evolokMainLayout, 38);
        sViewsWithIds.put(R.id.tvEvolokTitle, 39);
        sViewsWithIds.put(R.id.loginEvolok, 40);
        sViewsWithIds.put(R.id.tvSignEvolok, 41);
        // This is the highest slot, 42, which is why mapBindings is sized 43 below.
        sViewsWithIds.put(R.id.evolok_cancel, 42);
    }
    /**
     * The root from slot 0; the parent has no field for it, so it is kept here to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Maps the tree inside the this(...) argument because Java allows that call only as the first
     * statement.
     */
    public ActivityHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 must be at least one more than the highest slot in sViewsWithIds (42), counting the
        // root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: adViewTopSticky comes
        // first from slot 9, bookmarkBtn second from slot 18. Each cast must match the view class
        // in the layout, or construction throws ClassCastException; the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.lanrinia.android.oldcode.utility.AdViewBanner) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[21]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[17]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[27]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[30]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[13]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[39]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[41]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[36]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[35]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[33]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoBold) bindings[37]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[34]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag now that mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Every read and write of mDirtyFlags takes the lock on this binding, since executeBindings
     * and hasPendingBindings use the same lock; keep any new access inside synchronized(this).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has cleared the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so any id is accepted, the value is dropped, and the result is
     * always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields (count 0 above), no change here ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression writes to any view; running this only clears the flag, which turns
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
