/*
 * Connects one inflated news-detail list item to typed view references and tracks whether a rebind
 * is pending. The public constructor walks the root view with mapBindings, using the static
 * id-to-slot table, and passes the resulting array to a private constructor that casts each slot
 * into the parent's fields. Binding state is one dirty-flag word guarded by this object's lock:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reads it. No variables or observable fields are bound, so a rebind changes no view content.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

/**
 * Keeps only the root view itself. Every other located view is handed to the parent constructor,
 * so views are reached through the parent's fields.
 */
public class NewsDetailListingItemBindingImpl extends NewsDetailListingItemBinding {

    /**
     * Passed to mapBindings as the table of included layouts. It is assigned null below, so no
     * view here is resolved through an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings fills. The private
     * constructor reads slots by number, not by id, so this table and the casts there must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root ConstraintLayout, which needs no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id ad_view_top_layout lands in bindings[1], and the private
        // constructor casts bindings[1] to a RelativeLayout.
        sViewsWithIds.put(R.id.ad_view_top_layout, 1);
        sViewsWithIds.put(R.id.tv_ad_view_top, 2);
        sViewsWithIds.put(R.id.ad_view1, 3);
        sViewsWithIds.put(R.id.parent_tag, 4);
        sViewsWithIds.put(R.id.top_tag_container, 5);
        sViewsWithIds.put(R.id.top_tag_text, 6);
        sViewsWithIds.put(R.id.tvSponsored, 7);
        sViewsWithIds.put(R.id.tvPremium, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.written_by_content, 11);
        sViewsWithIds.put(R.id.city_date, 12);
        sViewsWithIds.put(R.id.icons_layout, 13);
        sViewsWithIds.put(R.id.voice_widget_2, 14);
        sViewsWithIds.put(R.id.voice_icon_image, 15);
        sViewsWithIds.put(R.id.textview_listen, 16);
        sViewsWithIds.put(R.id.bookmark_widget_2, 17);
        sViewsWithIds.put(R.id.parent_bookmark, 18);
        sViewsWithIds.put(R.id.bookmark_icon_2, 19);
        sViewsWithIds.put(R.id.whatsapp_widget_2, 20);
        sViewsWithIds.put(R.id.whatsapp_2, 21);
        sViewsWithIds.put(R.id.share_widget_2, 22);
        sViewsWithIds.put(R.id.share_top_widget_2, 23);
        sViewsWithIds.put(R.id.temp_widget_comment, 24);
        sViewsWithIds.put(R.id.comment_top_widget_2, 25);
        sViewsWithIds.put(R.id.comment_imageview_2, 26);
        sViewsWithIds.put(R.id.tv_top_comment_total_count, 27);
        sViewsWithIds.put(R.id.article_image_layout, 28);
        sViewsWithIds.put(R.id.article_image, 29);
        sViewsWithIds.put(R.id.live_layout, 30);
        sViewsWithIds.put(R.id.live_ripple, 31);
        sViewsWithIds.put(R.id.image_caption, 32);
        sViewsWithIds.put(R.id.mid_top_container, 33);
        sViewsWithIds.put(R.id.tv_advertisement, 34);
        sViewsWithIds.put(R.id.rl_ad_view_mid_first, 35);
        sViewsWithIds.put(R.id.ad_view2, 36);
        sViewsWithIds.put(R.id.body_container, 37);
        sViewsWithIds.put(R.id.llWebviewHeight, 38);
        // Slots 39 and 40 are cast to RecyclerItemWebview, and slot 11 to HtmlTextView. The layout
        // must inflate exactly those classes at these ids, or the constructor's cast fails.
        sViewsWithIds.put(R.id.content_web_view, 39);
        sViewsWithIds.put(R.id.live_blog_web_view, 40);
        sViewsWithIds.put(R.id.evolokMainLayout, 41);
        sViewsWithIds.put(R.id.evolokShadow, 42);
        sViewsWithIds.put(R.id.notifierBg, 43);
        sViewsWithIds.put(R.id.evolokTV1, 44);
        sViewsWithIds.put(R.id.evolokTV2, 45);
        sViewsWithIds.put(R.id.loginEvolok, 46);
        sViewsWithIds.put(R.id.evolokTV3, 47);
        sViewsWithIds.put(R.id.bottomlayout, 48);
        sViewsWithIds.put(R.id.evolokTV4, 49);
        sViewsWithIds.put(R.id.tvSignEvolok, 50);
        sViewsWithIds.put(R.id.ad_view_mid_second_container, 51);
        sViewsWithIds.put(R.id.tv_advertisement1, 52);
        sViewsWithIds.put(R.id.ad_view_mid_second, 53);
        sViewsWithIds.put(R.id.ad_view3, 54);
        sViewsWithIds.put(R.id.share_widget, 55);
        sViewsWithIds.put(R.id.whatsapp, 56);
        sViewsWithIds.put(R.id.fb, 57);
        sViewsWithIds.put(R.id.twitter, 58);
        sViewsWithIds.put(R.id.share, 59);
        sViewsWithIds.put(R.id.tag_container, 60);
        sViewsWithIds.put(R.id.tag_id, 61);
        sViewsWithIds.put(R.id.topicGroup, 62);
        sViewsWithIds.put(R.id.comments_layout, 63);
        sViewsWithIds.put(R.id.comment_text, 64);
        sViewsWithIds.put(R.id.commenting_icon, 65);
        sViewsWithIds.put(R.id.tv_bottom_comment_total_count, 66);
        sViewsWithIds.put(R.id.parent_comments_layout, 67);
        sViewsWithIds.put(R.id.iv_comment_user_pic, 68);
        sViewsWithIds.put(R.id.tv_comment_user_name, 69);
        sViewsWithIds.put(R.id.tv_comment_time, 70);
        sViewsWithIds.put(R.id.tv_comment_description, 71);
        sViewsWithIds.put(R.id.like_container, 72);
        sViewsWithIds.put(R.id.iv_like, 73);
        sViewsWithIds.put(R.id.tv_like, 74);
        sViewsWithIds.put(R.id.dislike_container, 75);
        sViewsWithIds.put(R.id.iv_dislike, 76);
        sViewsWithIds.put(R.id.tv_dislike, 77);
        sViewsWithIds.put(R.id.reply_container, 78);
        sViewsWithIds.put(R.id.iv_comment_share, 79);
        sViewsWithIds.put(R.id.tv_comment_share, 80);
        sViewsWithIds.put(R.id.flag, 81);
        sViewsWithIds.put(R.id.reply, 82);
        sViewsWithIds.put(R.id.read_comments, 83);
        sViewsWithIds.put(R.id.post_comments, 84);
        sViewsWithIds.put(R.id.be_the_first_one, 85);
        sViewsWithIds.put(R.id.next_article_layout, 86);
        sViewsWithIds.put(R.id.next_article, 87);
        // The highest slot is 88. With slot 0 for the root, that gives the 89 passed to
        // mapBindings, so adding an entry here means raising that count as well.
        sViewsWithIds.put(R.id.webview_progress_bar, 88);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Builds the binding for a root that is already inflated. mapBindings fills an 89-slot array
     * from the root's view tree using sViewsWithIds, and the private constructor then consumes
     * that array.
     */
    public NewsDetailListingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be at least one more than the largest slot in sViewsWithIds, or storing
        // slot 88 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 89, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. The casts below follow the parent constructor's parameter
     * order rather than slot order, so the first three arguments are slots 3, 36 and 54. Each cast
     * must name the class actually inflated at that slot, or a ClassCastException is thrown here.
     */
    private NewsDetailListingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable field is tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[3]
                , (com.google.android.gms.ads.AdView) bindings[36]
                , (com.google.android.gms.ads.AdView) bindings[54]
                , (android.widget.RelativeLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[51]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.TextView) bindings[85]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.TextView) bindings[64]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.ImageView) bindings[65]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
                , (com.lanrinia.android.detailscreen.webview.RecyclerItemWebview) bindings[39]
                , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[10]
                , (android.widget.LinearLayout) bindings[75]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.ImageView) bindings[42]
                , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[44]
                , (com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular) bindings[45]
                , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[47]
                , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[49]
                , (android.widget.LinearLayout) bindings[57]
                , (android.widget.ImageView) bindings[81]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[32]
                , (android.widget.ImageView) bindings[79]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[68]
                , (android.widget.ImageView) bindings[76]
                , (android.widget.ImageView) bindings[73]
                , (android.widget.LinearLayout) bindings[72]
                , (com.lanrinia.android.detailscreen.webview.RecyclerItemWebview) bindings[40]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.TextView) bindings[87]
                , (android.widget.LinearLayout) bindings[86]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[67]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[83]
                , (android.widget.TextView) bindings[82]
                , (android.widget.LinearLayout) bindings[78]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[59]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[60]
                , (android.widget.TextView) bindings[61]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[16]
                , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[6]
                , (com.google.android.material.chip.ChipGroup) bindings[62]
                , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed) bindings[2]
                , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed) bindings[34]
                , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed) bindings[52]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[77]
                , (android.widget.TextView) bindings[74]
                , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[8]
                , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[50]
                , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[7]
                , (android.widget.TextView) bindings[27]
                , (android.widget.LinearLayout) bindings[58]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ProgressBar) bindings[88]
                , (android.widget.LinearLayout) bindings[56]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[11]
                );
        // Slot 0 is the root ConstraintLayout, and it is held only in this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag to null now that mapping is done. setRootTag below then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the data binding library can return it when asked
        // for the binding of that view.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced here by 1, and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings. Without it, a write to the
        // 64-bit flag is not guaranteed to be seen whole by another thread.
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and setting it marks everything stale.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock once the flag is already 1. From this point hasPendingBindings
        // reports true until executeBindings clears the flag.
        requestRebind();
    }

    /**
     * Returns true whenever any flag bit is set. Right after construction the flag is 1, so this
     * returns true; once executeBindings has run it is 0, and this returns false.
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
     * Accepts any variable id and any value, stores nothing, and reports success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false, because the parent was given a local field count of 0 and no
     * observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Evaluates no expressions and only clears the dirty flag. View content is left to whoever
     * uses the view fields directly.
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
