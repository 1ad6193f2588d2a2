/*
 * Builds the single-article detail binding by walking the inflated view tree once. Each tagged or
 * id-bearing view is collected into a 68-slot array, and those slots go to the parent constructor,
 * which stores them as typed fields. The class evaluates no expressions of its own. Its rebinding
 * work is therefore a dirty bitmask plus forwarding invalidation, pending-binding checks, the
 * lifecycle owner and execution to the nested toolbar binding in slot 2. A change reported by that
 * binding sets a bit in the mask, and executeBindings clears the mask before executing the nested
 * binding.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySingleArticleDetailBindingImpl extends ActivitySingleArticleDetailBinding {

    /**
     * Describes the include in the layout: which parent slot holds it, which slot its binding
     * occupies and which layout it inflates. mapBindings reads this while walking the tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 68 is the total slot count, indices 0 to 67. Slot 0 is the ScrollView root, 1 the
        // ConstraintLayout holding the include, 2 the toolbar binding, and 3 to 67 the id-mapped
        // views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(68);
        // Slot 1 holds one include named detail_screen_toolbar_layout. Its binding goes into slot
        // 2 and is inflated from R.layout.detail_screen_toolbar_layout. The three arrays are read
        // in parallel, so they must keep the same length and matching order.
        sIncludes.setIncludes(1, 
            new String[] {"detail_screen_toolbar_layout"},
            new int[] {2},
            new int[] {com.lanrinia.android.R.layout.detail_screen_toolbar_layout});
        // Maps a view id to its slot for views found by id. For example, the view with
        // R.id.tv_title lands in slot 12, which the private constructor casts to
        // TextviewPTSerifBold for the tvTitle field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrinia.android.R.id.open_in_browser_layout, 3);
        sViewsWithIds.put(com.lanrinia.android.R.id.open_in_browser_text, 4);
        sViewsWithIds.put(com.lanrinia.android.R.id.content_layout, 5);
        sViewsWithIds.put(com.lanrinia.android.R.id.adViewTopSticky, 6);
        sViewsWithIds.put(com.lanrinia.android.R.id.parent_tag, 7);
        sViewsWithIds.put(com.lanrinia.android.R.id.ll_top_tag_container, 8);
        sViewsWithIds.put(com.lanrinia.android.R.id.tv_top_tag, 9);
        sViewsWithIds.put(com.lanrinia.android.R.id.tv_sponsored, 10);
        sViewsWithIds.put(com.lanrinia.android.R.id.tv_premium, 11);
        sViewsWithIds.put(com.lanrinia.android.R.id.tv_title, 12);
        sViewsWithIds.put(com.lanrinia.android.R.id.tv_description, 13);
        sViewsWithIds.put(com.lanrinia.android.R.id.html_written_by, 14);
        sViewsWithIds.put(com.lanrinia.android.R.id.tv_city_date, 15);
        sViewsWithIds.put(com.lanrinia.android.R.id.icons_layout, 16);
        sViewsWithIds.put(com.lanrinia.android.R.id.voice_widget, 17);
        sViewsWithIds.put(com.lanrinia.android.R.id.iv_voice_icon, 18);
        sViewsWithIds.put(com.lanrinia.android.R.id.tv_listen, 19);
        sViewsWithIds.put(com.lanrinia.android.R.id.bookmark_widget, 20);
        sViewsWithIds.put(com.lanrinia.android.R.id.parent_bookmark, 21);
        sViewsWithIds.put(com.lanrinia.android.R.id.bookmark_icon_2, 22);
        sViewsWithIds.put(com.lanrinia.android.R.id.whatsapp_widget_top, 23);
        sViewsWithIds.put(com.lanrinia.android.R.id.whatsapp_2, 24);
        sViewsWithIds.put(com.lanrinia.android.R.id.share_widget_all, 25);
        sViewsWithIds.put(com.lanrinia.android.R.id.share_top_widget_2, 26);
        sViewsWithIds.put(com.lanrinia.android.R.id.article_image_layout, 27);
        sViewsWithIds.put(com.lanrinia.android.R.id.article_image, 28);
        sViewsWithIds.put(com.lanrinia.android.R.id.live_layout, 29);
        sViewsWithIds.put(com.lanrinia.android.R.id.live_ripple, 30);
        sViewsWithIds.put(com.lanrinia.android.R.id.image_caption, 31);
        sViewsWithIds.put(com.lanrinia.android.R.id.adViewFirstMediumRectangle, 32);
        sViewsWithIds.put(com.lanrinia.android.R.id.body_container, 33);
        sViewsWithIds.put(com.lanrinia.android.R.id.llWebviewHeight, 34);
        sViewsWithIds.put(com.lanrinia.android.R.id.content_web_view, 35);
        sViewsWithIds.put(com.lanrinia.android.R.id.scoreCardName, 36);
        sViewsWithIds.put(com.lanrinia.android.R.id.scoreCardAddress, 37);
        sViewsWithIds.put(com.lanrinia.android.R.id.score_card_widget, 38);
        sViewsWithIds.put(com.lanrinia.android.R.id.team1_layout, 39);
        sViewsWithIds.put(com.lanrinia.android.R.id.team1Name, 40);
        sViewsWithIds.put(com.lanrinia.android.R.id.team1Score, 41);
        sViewsWithIds.put(com.lanrinia.android.R.id.team2_layout, 42);
        sViewsWithIds.put(com.lanrinia.android.R.id.team2Name, 43);
        sViewsWithIds.put(com.lanrinia.android.R.id.team2Score, 44);
        sViewsWithIds.put(com.lanrinia.android.R.id.match_result, 45);
        sViewsWithIds.put(com.lanrinia.android.R.id.live_blog_web_view, 46);
        sViewsWithIds.put(com.lanrinia.android.R.id.evolokMainLayout, 47);
        sViewsWithIds.put(com.lanrinia.android.R.id.evolokShadow, 48);
        sViewsWithIds.put(com.lanrinia.android.R.id.notifierBg, 49);
        sViewsWithIds.put(com.lanrinia.android.R.id.evolokTV1, 50);
        sViewsWithIds.put(com.lanrinia.android.R.id.evolokTV2, 51);
        sViewsWithIds.put(com.lanrinia.android.R.id.loginEvolok, 52);
        sViewsWithIds.put(com.lanrinia.android.R.id.evolokTV3, 53);
        sViewsWithIds.put(com.lanrinia.android.R.id.bottomlayout, 54);
        sViewsWithIds.put(com.lanrinia.android.R.id.evolokTV4, 55);
        sViewsWithIds.put(com.lanrinia.android.R.id.tvSignEvolok, 56);
        sViewsWithIds.put(com.lanrinia.android.R.id.adViewSecondMediumRectangle, 57);
        sViewsWithIds.put(com.lanrinia.android.R.id.share_widget, 58);
        sViewsWithIds.put(com.lanrinia.android.R.id.whatsapp, 59);
        sViewsWithIds.put(com.lanrinia.android.R.id.fb, 60);
        sViewsWithIds.put(com.lanrinia.android.R.id.twitter, 61);
        sViewsWithIds.put(com.lanrinia.android.R.id.share, 62);
        sViewsWithIds.put(com.lanrinia.android.R.id.tag_container, 63);
        sViewsWithIds.put(com.lanrinia.android.R.id.tag_id, 64);
        sViewsWithIds.put(com.lanrinia.android.R.id.topicGroup, 65);
        sViewsWithIds.put(com.lanrinia.android.R.id.adViewBottomSticky, 66);
        // Slot 67 is the highest index, one below the 68 given to IncludedLayouts and to
        // mapBindings. A new slot means raising both of those counts together.
        sViewsWithIds.put(com.lanrinia.android.R.id.webview_progress_bar, 67);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slots 0 and 1 have no public field. The ScrollView root and the ConstraintLayout containing
     * the include are kept privately here, in mboundView0 and this field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Bit 0x1 marks a change reported by the nested toolbar binding, and bit 0x2 marks a full
     * invalidation. The all-ones start value is replaced by 0x2 when the constructor calls
     * invalidateAll. Every later read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Used with an already inflated root. The view tree is scanned once here, and the resulting
     * array goes to the private constructor.
     */
    public ActivitySingleArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object array of 68 entries by walking root. It uses sIncludes for
        // the include in slot 1 and sViewsWithIds for slots 3 to 67.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    private ActivitySingleArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: a single observed slot, which onFieldChange handles as id 0
        // for the toolbar binding. Each cast below picks the slot for the matching parameter. For
        // example, bindings[66] becomes adViewBottomSticky because sViewsWithIds put
        // R.id.adViewBottomSticky at 66.
        super(bindingComponent, root, 1
            , (com.lanrinia.android.oldcode.utility.AdViewBanner) bindings[66]
            , (com.lanrinia.android.oldcode.utility.AdViewMediumRectangle) bindings[32]
            , (com.lanrinia.android.oldcode.utility.AdViewMediumRectangle) bindings[57]
            , (com.lanrinia.android.oldcode.utility.AdViewBanner) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.webkit.WebView) bindings[35]
            , (com.lanrinia.android.databinding.DetailScreenToolbarLayoutBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[50]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular) bindings[51]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[53]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[55]
            , (android.widget.LinearLayout) bindings[60]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.webkit.WebView) bindings[46]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (com.google.android.material.chip.ChipGroup) bindings[65]
            , (android.widget.TextView) bindings[15]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[11]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[56]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[10]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[12]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[9]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[67]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            );
        // Links the nested binding to this one, so its rebind requests go through this binding. It
        // has to come after super, because only super assigns the field.
        setContainedBinding(this.detailScreenToolbarLayout);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag used while mapping, so the views carry no leftover tag value; mboundView1
        // below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so the library can later find the existing binding
        // for that view, for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Schedules the first binding pass. It runs last, so every field, including the contained
        // binding, is already set when the flags and the rebind request take effect.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing discards any pending 0x1 bit, since a full
                // rebind covers it.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated outside the lock. requestRebind then asks the library
        // to run executeBindings.
        detailScreenToolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding's flags are nonzero or the nested toolbar binding still has pending
     * work. The lock covers only the local flag read, so the nested check runs without holding it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailScreenToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the nested binding observes LiveData with the same
        // lifecycle as this one.
        detailScreenToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed local field reports a change. Only local field 0, the toolbar
     * binding, is handled; any other id returns false, which triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailScreenToolbarLayout((com.lanrinia.android.databinding.DetailScreenToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailScreenToolbarLayout(com.lanrinia.android.databinding.DetailScreenToolbarLayoutBinding DetailScreenToolbarLayout, int fieldId) {
        switch (fieldId) {
            // 0 is the id for a change of any property
            case 0: {
                synchronized(this) {
                        // ORs in bit 0x1 and returns true so a rebind follows. Example: flags of 0
                        // become 0x1 here, and the next executeBindings resets them to 0. Any
                        // other fieldId falls through to false and leaves the flags untouched.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, under the lock. A change arriving during execution then
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Only the nested binding has work to run; this layout applies no values of its own.
        executeBindingsOn(detailScreenToolbarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
