/*
 * Connects the article detail item layout to typed view fields. A static table gives 89 view ids
 * the slots 1 to 89, and mapBindings fills a 90-entry array from the inflated tree with the root
 * in slot 0. The private constructor then casts each slot and passes it to the superclass. No
 * variables or observed fields exist, so setVariable, onFieldChange and executeBindings move no
 * data into views. The only changing state is a dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

/**
 * Concrete binding whose view fields are all declared by the ArticleDetailItemBinding superclass;
 * its own instance fields are only the root layout and the dirty flag.
 */
@SuppressWarnings("unchecked")
public class ArticleDetailItemBindingImpl extends ArticleDetailItemBinding {

    /**
     * Set to null in the static block, so mapBindings is told there are no included layouts to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance: maps an Android view id to the index in the bindings array that
     * will hold that view, so each slot number here must match the index read by the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is reserved for the root ConstraintLayout read in the
        // private constructor; the highest slot, 89, is why mapBindings is asked for 90 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adViewTopSticky, 1);
        sViewsWithIds.put(R.id.parent_tag, 2);
        sViewsWithIds.put(R.id.top_tag_container, 3);
        sViewsWithIds.put(R.id.top_tag_text, 4);
        sViewsWithIds.put(R.id.tvSponsored, 5);
        sViewsWithIds.put(R.id.tvPremium, 6);
        // Example: the view with id title lands in bindings[7], which the private constructor
        // casts to TextviewPTSerifBold before passing it on.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.written_by_content, 9);
        sViewsWithIds.put(R.id.city_date, 10);
        sViewsWithIds.put(R.id.icons_layout, 11);
        sViewsWithIds.put(R.id.voice_widget_2, 12);
        sViewsWithIds.put(R.id.voice_icon_image, 13);
        sViewsWithIds.put(R.id.textview_listen, 14);
        sViewsWithIds.put(R.id.bookmark_widget_2, 15);
        sViewsWithIds.put(R.id.parent_bookmark, 16);
        sViewsWithIds.put(R.id.bookmark_icon_2, 17);
        sViewsWithIds.put(R.id.whatsapp_widget_2, 18);
        sViewsWithIds.put(R.id.whatsapp_2, 19);
        sViewsWithIds.put(R.id.share_widget_2, 20);
        sViewsWithIds.put(R.id.share_top_widget_2, 21);
        sViewsWithIds.put(R.id.temp_widget_comment, 22);
        sViewsWithIds.put(R.id.comment_top_widget_2, 23);
        sViewsWithIds.put(R.id.comment_imageview_2, 24);
        sViewsWithIds.put(R.id.tv_top_comment_total_count, 25);
        sViewsWithIds.put(R.id.article_image_layout, 26);
        sViewsWithIds.put(R.id.article_image, 27);
        sViewsWithIds.put(R.id.live_layout, 28);
        sViewsWithIds.put(R.id.live_ripple, 29);
        sViewsWithIds.put(R.id.image_caption, 30);
        // Slot 31 here and slot 59 further down are both cast to AdViewMediumRectangle and are
        // passed, in that order, as the first two view arguments to the superclass.
        sViewsWithIds.put(R.id.adViewFirstMediumRectangle, 31);
        sViewsWithIds.put(R.id.body_container, 32);
        sViewsWithIds.put(R.id.llWebviewHeight, 33);
        sViewsWithIds.put(R.id.content_web_view, 34);
        sViewsWithIds.put(R.id.scoreCardName, 35);
        sViewsWithIds.put(R.id.scoreCardAddress, 36);
        sViewsWithIds.put(R.id.score_card_widget, 37);
        sViewsWithIds.put(R.id.team1_layout, 38);
        sViewsWithIds.put(R.id.team1Name, 39);
        sViewsWithIds.put(R.id.team1Score, 40);
        sViewsWithIds.put(R.id.team2_layout, 41);
        sViewsWithIds.put(R.id.team2Name, 42);
        sViewsWithIds.put(R.id.team2Score, 43);
        sViewsWithIds.put(R.id.matchResult, 44);
        sViewsWithIds.put(R.id.live_blog_web_view, 45);
        sViewsWithIds.put(R.id.live_blog_shadow, 46);
        sViewsWithIds.put(R.id.continue_reading, 47);
        sViewsWithIds.put(R.id.continue_reading_txt, 48);
        sViewsWithIds.put(R.id.evolokMainLayout, 49);
        sViewsWithIds.put(R.id.evolokShadow, 50);
        sViewsWithIds.put(R.id.notifierBg, 51);
        sViewsWithIds.put(R.id.evolokTV1, 52);
        sViewsWithIds.put(R.id.evolokTV2, 53);
        sViewsWithIds.put(R.id.loginEvolok, 54);
        sViewsWithIds.put(R.id.evolokTV3, 55);
        sViewsWithIds.put(R.id.bottomlayout, 56);
        sViewsWithIds.put(R.id.evolokTV4, 57);
        sViewsWithIds.put(R.id.tvSignEvolok, 58);
        sViewsWithIds.put(R.id.adViewSecondMediumRectangle, 59);
        sViewsWithIds.put(R.id.share_widget, 60);
        sViewsWithIds.put(R.id.whatsapp, 61);
        sViewsWithIds.put(R.id.fb, 62);
        sViewsWithIds.put(R.id.twitter, 63);
        sViewsWithIds.put(R.id.share, 64);
        sViewsWithIds.put(R.id.tag_container, 65);
        sViewsWithIds.put(R.id.tag_id, 66);
        sViewsWithIds.put(R.id.topicGroup, 67);
        sViewsWithIds.put(R.id.comments_layout, 68);
        sViewsWithIds.put(R.id.comment_text, 69);
        sViewsWithIds.put(R.id.commenting_icon, 70);
        sViewsWithIds.put(R.id.tv_bottom_comment_total_count, 71);
        sViewsWithIds.put(R.id.parent_comments_layout, 72);
        sViewsWithIds.put(R.id.iv_comment_user_pic, 73);
        sViewsWithIds.put(R.id.tv_comment_user_name, 74);
        sViewsWithIds.put(R.id.tv_comment_time, 75);
        sViewsWithIds.put(R.id.tv_comment_description, 76);
        sViewsWithIds.put(R.id.iv_like, 77);
        sViewsWithIds.put(R.id.tv_like, 78);
        sViewsWithIds.put(R.id.iv_dislike, 79);
        sViewsWithIds.put(R.id.tv_dislike, 80);
        sViewsWithIds.put(R.id.iv_comment_share, 81);
        sViewsWithIds.put(R.id.tv_comment_share, 82);
        sViewsWithIds.put(R.id.flag, 83);
        sViewsWithIds.put(R.id.reply, 84);
        sViewsWithIds.put(R.id.read_comments, 85);
        sViewsWithIds.put(R.id.post_comments, 86);
        sViewsWithIds.put(R.id.next_article_layout, 87);
        sViewsWithIds.put(R.id.next_article, 88);
        // Last entry; adding a view means a new slot number here, a matching cast in the private
        // constructor and a count one higher in the mapBindings call.
        sViewsWithIds.put(R.id.webview_progress_bar, 89);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point for an inflated root: mapBindings walks the view tree under root and returns a
     * 90-entry array in which each view found with an id from sViewsWithIds sits at its mapped
     * slot, then the private constructor receives that array.
     */
    public ArticleDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the superclass constructor declares its
     * parameters, not in slot order; a slot holding a view of another type fails here with a
     * ClassCastException.
     */
    private ArticleDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of local observable fields, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (com.lanrinia.android.oldcode.utility.AdViewMediumRectangle) bindings[31]
            , (com.lanrinia.android.oldcode.utility.AdViewMediumRectangle) bindings[59]
            , (com.lanrinia.android.oldcode.utility.AdViewBanner) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[69]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (com.lanrinia.android.detailscreen.webview.RecyclerItemWebview) bindings[34]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[8]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[52]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular) bindings[53]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[55]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[57]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.ImageView) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[81]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[73]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[46]
            , (com.lanrinia.android.detailscreen.webview.RecyclerItemWebview) bindings[45]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[88]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[67]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[78]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[6]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[58]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[89]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[9]
            );
        // Slot 0 holds the root view, and it must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag; the binding itself is attached to the root separately
        // by setRootTag below.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance instead of mapping the tree again.
        setRootTag(root);
        // The field initializer ran when super returned and set mDirtyFlags to all ones; this call
        // replaces that with the single bit 0x1L and requests the first rebind.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with its one flag bit and asks the base class for a rebind; repeated
     * calls rewrite the same bit, so several calls before a rebind still mean one pending pass.
     */
    @Override
    public void invalidateAll() {
        // The 64-bit flag is written under the instance lock that hasPendingBindings and
        // executeBindings also use, so no thread reads a half-written long.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from an invalidateAll call until the next executeBindings; within this class only
     * invalidateAll and the field initializer make the flag nonzero.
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
     * Accepts any variable id and any value, null included, and reports success without storing
     * the value or marking anything dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, since the count passed to the superclass is 0, so any
     * change callback is ignored and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass: the views are wired once through the constructor's
     * casts, and no expression writes to them here.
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
