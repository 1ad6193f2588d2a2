/*
 * Binds the article-detail layout's views to typed fields, with no data expressions to evaluate.
 * The static table gives each view id a slot in an array. The public constructor has the framework
 * walk the inflated tree and fill that array, and the private constructor passes each slot, cast
 * to its widget type, to the superclass. With no variables and no observed fields, the dirty-flag
 * cycle only records that a rebind is pending: invalidateAll sets one bit and schedules a rebind,
 * and executeBindings clears it.
 */
package com.lanrinia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrinia.android.R;

public class ActivityDetailNewBindingImpl extends ActivityDetailNewBinding  {

    /**
     * No other layouts are included, so the tree walk has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array that mapBindings fills; a
     * view whose id is missing here is not captured and would reach the superclass as null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is never listed because mapBindings puts the root view there; the table runs from
        // 1 to 120 with no gaps or repeats, one slot per id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers only have to agree with the indexes read in the private constructor;
        // changing one here without changing the matching bindings[...] there hands the wrong view
        // to the wrong field.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.adViewTopSticky, 3);
        sViewsWithIds.put(R.id.llCategory, 4);
        sViewsWithIds.put(R.id.category, 5);
        sViewsWithIds.put(R.id.tvSponsored, 6);
        sViewsWithIds.put(R.id.tvPremium, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.webviewTop, 10);
        sViewsWithIds.put(R.id.followAuthor, 11);
        sViewsWithIds.put(R.id.ratingLayout, 12);
        // The eleven rating rows take slots 13 to 23 in half steps, from zero up to five, so slot
        // 13 is zero and slot 23 is five.
        sViewsWithIds.put(R.id.rating_zero, 13);
        sViewsWithIds.put(R.id.rating_half, 14);
        sViewsWithIds.put(R.id.rating_one, 15);
        sViewsWithIds.put(R.id.rating_one_half, 16);
        sViewsWithIds.put(R.id.rating_two, 17);
        sViewsWithIds.put(R.id.rating_two_half, 18);
        sViewsWithIds.put(R.id.rating_three, 19);
        sViewsWithIds.put(R.id.rating_three_half, 20);
        sViewsWithIds.put(R.id.rating_four, 21);
        sViewsWithIds.put(R.id.rating_four_half, 22);
        sViewsWithIds.put(R.id.rating_five, 23);
        sViewsWithIds.put(R.id.card_view, 24);
        sViewsWithIds.put(R.id.imageLayout, 25);
        sViewsWithIds.put(R.id.image, 26);
        sViewsWithIds.put(R.id.live, 27);
        sViewsWithIds.put(R.id.liveRipple, 28);
        sViewsWithIds.put(R.id.image_caption, 29);
        sViewsWithIds.put(R.id.webviewLayout, 30);
        sViewsWithIds.put(R.id.llWebviewHeight, 31);
        sViewsWithIds.put(R.id.webview, 32);
        sViewsWithIds.put(R.id.llHideForPremium, 33);
        // Slots 34 and 36 are cast to the medium-rectangle ad type, while slot 3 above is cast to
        // the banner type; the XML view at each id must really be that class, or the cast fails
        // during construction.
        sViewsWithIds.put(R.id.adViewFirstMediumRectangle, 34);
        sViewsWithIds.put(R.id.webview2, 35);
        sViewsWithIds.put(R.id.adViewSecondMediumRectangle, 36);
        sViewsWithIds.put(R.id.webview3, 37);
        sViewsWithIds.put(R.id.scoreCardName, 38);
        sViewsWithIds.put(R.id.scoreCardAddress, 39);
        sViewsWithIds.put(R.id.score_card_widget, 40);
        sViewsWithIds.put(R.id.team1_name, 41);
        sViewsWithIds.put(R.id.team1_Score, 42);
        sViewsWithIds.put(R.id.team2_name, 43);
        sViewsWithIds.put(R.id.team2_Score, 44);
        sViewsWithIds.put(R.id.match_result, 45);
        sViewsWithIds.put(R.id.webview_scorecard, 46);
        sViewsWithIds.put(R.id.evolokMainLayout, 47);
        sViewsWithIds.put(R.id.evolokShadow, 48);
        sViewsWithIds.put(R.id.notifierBg, 49);
        sViewsWithIds.put(R.id.evolokTV1, 50);
        sViewsWithIds.put(R.id.evolokTV2, 51);
        sViewsWithIds.put(R.id.loginEvolok, 52);
        sViewsWithIds.put(R.id.evolokTV3, 53);
        sViewsWithIds.put(R.id.bottomlayout, 54);
        sViewsWithIds.put(R.id.evolokTV4, 55);
        sViewsWithIds.put(R.id.tvSignEvolok, 56);
        sViewsWithIds.put(R.id.shadowOverArticle, 57);
        sViewsWithIds.put(R.id.premiumLayoutForMargin, 58);
        sViewsWithIds.put(R.id.premiumMainLayout, 59);
        sViewsWithIds.put(R.id.premiumSignUpLayout, 60);
        sViewsWithIds.put(R.id.tv1SignUp, 61);
        sViewsWithIds.put(R.id.tv2SignUp, 62);
        sViewsWithIds.put(R.id.socialLoginLayout, 63);
        sViewsWithIds.put(R.id.llFbLogin, 64);
        sViewsWithIds.put(R.id.llGoogleLogin, 65);
        sViewsWithIds.put(R.id.enter_email, 66);
        sViewsWithIds.put(R.id.enter_password, 67);
        sViewsWithIds.put(R.id.loginContinue, 68);
        sViewsWithIds.put(R.id.haveAccountLayout, 69);
        sViewsWithIds.put(R.id.tv3SignUp, 70);
        sViewsWithIds.put(R.id.tvSignIn, 71);
        sViewsWithIds.put(R.id.premiumSignInLayout, 72);
        sViewsWithIds.put(R.id.tv1SignIn, 73);
        sViewsWithIds.put(R.id.tv2SignIn, 74);
        sViewsWithIds.put(R.id.enter_emailSignIn, 75);
        sViewsWithIds.put(R.id.enter_passwordSignIn, 76);
        sViewsWithIds.put(R.id.forgot_password, 77);
        sViewsWithIds.put(R.id.loginContinueSignIn, 78);
        sViewsWithIds.put(R.id.haveAccountLayoutSignIn, 79);
        sViewsWithIds.put(R.id.tv3SignIn, 80);
        sViewsWithIds.put(R.id.tvCreateAccount, 81);
        sViewsWithIds.put(R.id.premiumOTPLayout, 82);
        sViewsWithIds.put(R.id.tv1OTP, 83);
        sViewsWithIds.put(R.id.tv2OTP, 84);
        sViewsWithIds.put(R.id.enter_emailOTP, 85);
        sViewsWithIds.put(R.id.enter_OTP, 86);
        sViewsWithIds.put(R.id.tvResendOTP, 87);
        sViewsWithIds.put(R.id.enter_passwordOTP, 88);
        sViewsWithIds.put(R.id.loginContinueOTP, 89);
        sViewsWithIds.put(R.id.tv3OTP, 90);
        sViewsWithIds.put(R.id.tvSignUpOthers, 91);
        sViewsWithIds.put(R.id.premiumForgotLayout, 92);
        sViewsWithIds.put(R.id.tv1Forgot, 93);
        sViewsWithIds.put(R.id.tv2Forgot, 94);
        sViewsWithIds.put(R.id.enter_emailForgot, 95);
        sViewsWithIds.put(R.id.loginContinueForgot, 96);
        sViewsWithIds.put(R.id.tv3Forgot, 97);
        sViewsWithIds.put(R.id.tvSignInOther, 98);
        sViewsWithIds.put(R.id.premiumThankYouLayout, 99);
        sViewsWithIds.put(R.id.tv1ThankYou, 100);
        sViewsWithIds.put(R.id.tv2ThankYou, 101);
        sViewsWithIds.put(R.id.loginContinueThankYou, 102);
        sViewsWithIds.put(R.id.shareLayout, 103);
        sViewsWithIds.put(R.id.share_widget, 104);
        sViewsWithIds.put(R.id.whatsapp, 105);
        sViewsWithIds.put(R.id.fb, 106);
        sViewsWithIds.put(R.id.twitter, 107);
        sViewsWithIds.put(R.id.share, 108);
        sViewsWithIds.put(R.id.tag_id, 109);
        sViewsWithIds.put(R.id.topicGroup, 110);
        sViewsWithIds.put(R.id.llStoryRootLayout, 111);
        sViewsWithIds.put(R.id.tvWatchAll, 112);
        sViewsWithIds.put(R.id.tvAllViewed, 113);
        sViewsWithIds.put(R.id.llStory, 114);
        sViewsWithIds.put(R.id.relatedLayout, 115);
        sViewsWithIds.put(R.id.photo_scroll, 116);
        sViewsWithIds.put(R.id.imageview_holder, 117);
        sViewsWithIds.put(R.id.progress_bar, 118);
        sViewsWithIds.put(R.id.videoLayout, 119);
        // 120 is the highest slot, which is why the public constructor asks for an array of 121:
        // slots 0 through 120.
        sViewsWithIds.put(R.id.webviewBrowser, 120);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Runs one pass over the inflated tree so that every view is found once, rather than once per
     * lookup. The result is an Object[] of length 121 indexed by the table above, and it is then
     * handed to the private constructor.
     */
    public ActivityDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 121, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order in the super call must match the superclass constructor's parameter order
     * exactly, because the values are positional. For example, bindings[34] and bindings[36] are
     * the first two values and go to the first two parameters. A swap between two views of the
     * same type compiles and runs, but silently binds the wrong view.
     */
    private ActivityDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the binding observes nothing, so onFieldChange below is never
        // given a field to react to.
        super(bindingComponent, root, 0
            , (com.lanrinia.android.oldcode.utility.AdViewMediumRectangle) bindings[34]
            , (com.lanrinia.android.oldcode.utility.AdViewMediumRectangle) bindings[36]
            , (com.lanrinia.android.oldcode.utility.AdViewBanner) bindings[3]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[5]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[9]
            , (android.widget.EditText) bindings[66]
            , (android.widget.EditText) bindings[95]
            , (android.widget.EditText) bindings[85]
            , (android.widget.EditText) bindings[75]
            , (android.widget.EditText) bindings[86]
            , (android.widget.EditText) bindings[67]
            , (android.widget.EditText) bindings[88]
            , (android.widget.EditText) bindings[76]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[50]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifRegular) bindings[51]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[53]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMt) bindings[55]
            , (android.widget.LinearLayout) bindings[106]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoBold) bindings[11]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[77]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.ScrollView) bindings[116]
            , (android.widget.RelativeLayout) bindings[92]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[99]
            , (android.widget.ProgressBar) bindings[118]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[115]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (com.lanrinia.android.oldcode.utility.TextviewPTSerifBold) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[110]
            , (com.lanrinia.android.oldcode.utility.TextviewGraphic) bindings[93]
            , (com.lanrinia.android.oldcode.utility.TextviewGraphic) bindings[83]
            , (com.lanrinia.android.oldcode.utility.TextviewGraphic) bindings[73]
            , (com.lanrinia.android.oldcode.utility.TextviewGraphic) bindings[61]
            , (com.lanrinia.android.oldcode.utility.TextviewGraphic) bindings[100]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[94]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[84]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[74]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[62]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[101]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[97]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[90]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[80]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoRegular) bindings[70]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[113]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[81]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[7]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[87]
            , (com.lanrinia.android.oldcode.utility.TextViewArialMtBold) bindings[56]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[71]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[98]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[91]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold) bindings[6]
            , (com.lanrinia.android.oldcode.utility.TextviewRobotoMedium) bindings[112]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.RelativeLayout) bindings[119]
            , (android.webkit.WebView) bindings[32]
            , (android.webkit.WebView) bindings[35]
            , (android.webkit.WebView) bindings[37]
            , (android.webkit.WebView) bindings[120]
            , (android.widget.LinearLayout) bindings[30]
            , (android.webkit.WebView) bindings[46]
            , (com.lanrinia.android.oldcode.utility.VideoEnabledWebView) bindings[10]
            , (android.widget.LinearLayout) bindings[105]
            );
        // The root RelativeLayout in slot 0 has no field in the superclass, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that the tree walk used to identify the root, which leaves the
        // view's tag free for other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later bind or lookup calls on the same root
        // return it instead of creating another one.
        setRootTag(root);
        // Called last, once every field is assigned, so the rebind it schedules sees a fully built
        // object. It also replaces the all-ones start value of mDirtyFlags with the single bit
        // 0x1.
        invalidateAll();
    }

    /**
     * Only bit 0x1 exists in this binding; it marks "everything must rebind" and is the only state
     * mDirtyFlags holds besides zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because the single bit covers the whole
                // layout.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now, so several invalidations
        // before that point collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true from the moment invalidateAll runs until executeBindings clears the flags; the
     * read is locked so it cannot see a half-finished update from another thread.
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
     * No variable is stored and the id is not checked, so every call reports success and the value
     * passed in is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields, no change notification can mark this binding dirty; returning false
     * tells the caller nothing needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are evaluated, so a rebind only resets the pending state. After this runs,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock used by invalidateAll and hasPendingBindings, so a
            // concurrent invalidation is either fully seen or set again afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
