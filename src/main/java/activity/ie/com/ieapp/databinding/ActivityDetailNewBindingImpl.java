/*
 * Keeps direct references to the identified views of one large layout, all found in a single pass
 * over the view tree. The public constructor calls mapBindings with the ID-to-slot table built in
 * the static block. It then hands the filled array to the private constructor, which casts each
 * slot to its view type and passes them to the parent class in that class's parameter order. There
 * are no variables or observable fields, so the rebinding cycle only tracks one dirty flag:
 * invalidateAll sets it and schedules a pass, and executeBindings clears it without touching any
 * view.
 */
package activity.ie.com.ieapp.databinding;

import activity.ie.com.ieapp.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the layout: every public view field lives in the parent, and this subclass
 * only fills those fields and runs an empty binding cycle.
 */
public class ActivityDetailNewBindingImpl extends ActivityDetailNewBinding {

    /**
     * Stays null because no slot is filled from an included layout, so mapBindings resolves every
     * view either from a tag or from the ID table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource ID to its slot in the bindings array; mapBindings consults it while
     * walking the tree, and a view whose ID is absent here and that carries no binding tag is not
     * stored at all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by every instance, since each inflation of
        // this layout uses the same ID-to-slot assignment.
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 2 because slot 0 is the root view and slot 1 is filled from a tag;
        // neither of these is looked up by ID.
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.llCategory, 4);
        sViewsWithIds.put(R.id.category, 5);
        sViewsWithIds.put(R.id.tvSponsored, 6);
        sViewsWithIds.put(R.id.tvPremium, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.webviewTop, 10);
        sViewsWithIds.put(R.id.followAuthor, 11);
        sViewsWithIds.put(R.id.ratingLayout, 12);
        // Slots 13 through 23 hold the eleven rating_* rows in name order, from rating_zero up to
        // rating_five.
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
        sViewsWithIds.put(R.id.webviewLayout, 29);
        sViewsWithIds.put(R.id.llWebviewHeight, 30);
        sViewsWithIds.put(R.id.webview, 31);
        sViewsWithIds.put(R.id.llHideForPremium, 32);
        sViewsWithIds.put(R.id.adViewLayout1, 33);
        sViewsWithIds.put(R.id.text, 34);
        sViewsWithIds.put(R.id.adViewMid, 35);
        sViewsWithIds.put(R.id.webview2, 36);
        sViewsWithIds.put(R.id.adViewLayout2, 37);
        sViewsWithIds.put(R.id.text2, 38);
        sViewsWithIds.put(R.id.adViewMid2, 39);
        sViewsWithIds.put(R.id.webview3, 40);
        // Slots 41 to 49 cover the score card: its name and address texts, the score_card_widget
        // container, two team name and score pairs, match_result and a WebView of its own.
        sViewsWithIds.put(R.id.scoreCardName, 41);
        sViewsWithIds.put(R.id.scoreCardAddress, 42);
        sViewsWithIds.put(R.id.score_card_widget, 43);
        sViewsWithIds.put(R.id.team1_name, 44);
        sViewsWithIds.put(R.id.team1_Score, 45);
        sViewsWithIds.put(R.id.team2_name, 46);
        sViewsWithIds.put(R.id.team2_Score, 47);
        sViewsWithIds.put(R.id.match_result, 48);
        sViewsWithIds.put(R.id.webview_scorecard, 49);
        sViewsWithIds.put(R.id.evolokMainLayout, 50);
        sViewsWithIds.put(R.id.evolokShadow, 51);
        sViewsWithIds.put(R.id.notifierBg, 52);
        sViewsWithIds.put(R.id.evolokTV1, 53);
        sViewsWithIds.put(R.id.evolokTV2, 54);
        sViewsWithIds.put(R.id.loginEvolok, 55);
        sViewsWithIds.put(R.id.evolokTV3, 56);
        sViewsWithIds.put(R.id.bottomlayout, 57);
        sViewsWithIds.put(R.id.evolokTV4, 58);
        sViewsWithIds.put(R.id.tvSignEvolok, 59);
        sViewsWithIds.put(R.id.shadowOverArticle, 60);
        sViewsWithIds.put(R.id.premiumLayoutForMargin, 61);
        // Slots 62 to 105 hold the premium views: premiumMainLayout, then the sign-up, sign-in,
        // OTP, forgot and thank-you sets, each set starting with its own container layout.
        sViewsWithIds.put(R.id.premiumMainLayout, 62);
        sViewsWithIds.put(R.id.premiumSignUpLayout, 63);
        sViewsWithIds.put(R.id.tv1SignUp, 64);
        sViewsWithIds.put(R.id.tv2SignUp, 65);
        sViewsWithIds.put(R.id.socialLoginLayout, 66);
        sViewsWithIds.put(R.id.llFbLogin, 67);
        sViewsWithIds.put(R.id.llGoogleLogin, 68);
        sViewsWithIds.put(R.id.enter_email, 69);
        sViewsWithIds.put(R.id.enter_password, 70);
        sViewsWithIds.put(R.id.loginContinue, 71);
        sViewsWithIds.put(R.id.haveAccountLayout, 72);
        sViewsWithIds.put(R.id.tv3SignUp, 73);
        sViewsWithIds.put(R.id.tvSignIn, 74);
        sViewsWithIds.put(R.id.premiumSignInLayout, 75);
        sViewsWithIds.put(R.id.tv1SignIn, 76);
        sViewsWithIds.put(R.id.tv2SignIn, 77);
        sViewsWithIds.put(R.id.enter_emailSignIn, 78);
        sViewsWithIds.put(R.id.enter_passwordSignIn, 79);
        sViewsWithIds.put(R.id.forgot_password, 80);
        sViewsWithIds.put(R.id.loginContinueSignIn, 81);
        sViewsWithIds.put(R.id.haveAccountLayoutSignIn, 82);
        sViewsWithIds.put(R.id.tv3SignIn, 83);
        sViewsWithIds.put(R.id.tvCreateAccount, 84);
        sViewsWithIds.put(R.id.premiumOTPLayout, 85);
        sViewsWithIds.put(R.id.tv1OTP, 86);
        sViewsWithIds.put(R.id.tv2OTP, 87);
        sViewsWithIds.put(R.id.enter_emailOTP, 88);
        sViewsWithIds.put(R.id.enter_OTP, 89);
        sViewsWithIds.put(R.id.tvResendOTP, 90);
        sViewsWithIds.put(R.id.enter_passwordOTP, 91);
        sViewsWithIds.put(R.id.loginContinueOTP, 92);
        sViewsWithIds.put(R.id.tv3OTP, 93);
        sViewsWithIds.put(R.id.tvSignUpOthers, 94);
        sViewsWithIds.put(R.id.premiumForgotLayout, 95);
        sViewsWithIds.put(R.id.tv1Forgot, 96);
        sViewsWithIds.put(R.id.tv2Forgot, 97);
        sViewsWithIds.put(R.id.enter_emailForgot, 98);
        sViewsWithIds.put(R.id.loginContinueForgot, 99);
        sViewsWithIds.put(R.id.tv3Forgot, 100);
        sViewsWithIds.put(R.id.tvSignInOther, 101);
        sViewsWithIds.put(R.id.premiumThankYouLayout, 102);
        sViewsWithIds.put(R.id.tv1ThankYou, 103);
        sViewsWithIds.put(R.id.tv2ThankYou, 104);
        sViewsWithIds.put(R.id.loginContinueThankYou, 105);
        sViewsWithIds.put(R.id.shareLayout, 106);
        sViewsWithIds.put(R.id.share_widget, 107);
        sViewsWithIds.put(R.id.whatsapp, 108);
        sViewsWithIds.put(R.id.fb, 109);
        sViewsWithIds.put(R.id.twitter, 110);
        sViewsWithIds.put(R.id.share, 111);
        sViewsWithIds.put(R.id.tag_id, 112);
        sViewsWithIds.put(R.id.topicGroup, 113);
        sViewsWithIds.put(R.id.llStoryRootLayout, 114);
        sViewsWithIds.put(R.id.tvWatchAll, 115);
        sViewsWithIds.put(R.id.tvAllViewed, 116);
        sViewsWithIds.put(R.id.llStory, 117);
        sViewsWithIds.put(R.id.relatedLayout, 118);
        sViewsWithIds.put(R.id.photo_scroll, 119);
        sViewsWithIds.put(R.id.imageview_holder, 120);
        sViewsWithIds.put(R.id.taboolaLayout, 121);
        sViewsWithIds.put(R.id.taboolaWidget, 122);
        sViewsWithIds.put(R.id.progress_bar, 123);
        sViewsWithIds.put(R.id.videoLayout, 124);
        // webviewBrowser takes the highest slot, 125, so the bindings array needs 126 entries,
        // which is the count the public constructor passes to mapBindings.
        sViewsWithIds.put(R.id.webviewBrowser, 125);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Entry point for an inflated tree: it walks the views under root once and collects them
     * before any field is assigned.
     */
    public ActivityDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 126 slots means slot 0 for the root, slot 1 from a tag, and 124 ID-mapped slots numbered
        // 2 to 125; the count must stay above the highest slot index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 126, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already filled array so the parent's final fields can all be set in the single
     * super call, which Java requires to come first.
     */
    private ActivityDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match both the slot's view in the layout and the parameter type; a mismatch throws
        // ClassCastException here. The 0 is the local field count, meaning no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (com.ie.utility.TextviewRobotoCondensedBold) bindings[5]
            , (com.ie.utility.TextviewRobotoMedium) bindings[9]
            , (android.widget.EditText) bindings[69]
            , (android.widget.EditText) bindings[98]
            , (android.widget.EditText) bindings[88]
            , (android.widget.EditText) bindings[78]
            , (android.widget.EditText) bindings[89]
            , (android.widget.EditText) bindings[70]
            , (android.widget.EditText) bindings[91]
            , (android.widget.EditText) bindings[79]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (com.ie.utility.TextViewArialMtBold) bindings[53]
            , (com.ie.utility.TextviewPTSerifRegular) bindings[54]
            , (com.ie.utility.TextViewArialMtBold) bindings[56]
            , (com.ie.utility.TextViewArialMt) bindings[58]
            , (android.widget.LinearLayout) bindings[109]
            , (com.ie.utility.TextviewRobotoBold) bindings[11]
            , (com.ie.utility.TextviewRobotoMedium) bindings[80]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[120]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.ScrollView) bindings[119]
            , (android.widget.RelativeLayout) bindings[95]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.ProgressBar) bindings[123]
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
            , (android.widget.LinearLayout) bindings[118]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[121]
            , (com.taboola.android.TaboolaWidget) bindings[122]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[34]
            , (com.ie.utility.TextviewRobotoCondensed) bindings[38]
            , (com.ie.utility.TextviewPTSerifBold) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[113]
            , (com.ie.utility.TextviewGraphic) bindings[96]
            , (com.ie.utility.TextviewGraphic) bindings[86]
            , (com.ie.utility.TextviewGraphic) bindings[76]
            , (com.ie.utility.TextviewGraphic) bindings[64]
            , (com.ie.utility.TextviewGraphic) bindings[103]
            , (com.ie.utility.TextviewRobotoRegular) bindings[97]
            , (com.ie.utility.TextviewRobotoRegular) bindings[87]
            , (com.ie.utility.TextviewRobotoRegular) bindings[77]
            , (com.ie.utility.TextviewRobotoRegular) bindings[65]
            , (com.ie.utility.TextviewRobotoRegular) bindings[104]
            , (com.ie.utility.TextviewRobotoRegular) bindings[100]
            , (com.ie.utility.TextviewRobotoRegular) bindings[93]
            , (com.ie.utility.TextviewRobotoRegular) bindings[83]
            , (com.ie.utility.TextviewRobotoRegular) bindings[73]
            , (com.ie.utility.TextviewRobotoMedium) bindings[116]
            , (com.ie.utility.TextviewRobotoMedium) bindings[84]
            , (com.ie.utility.TextviewRobotoCondensedBold) bindings[7]
            , (com.ie.utility.TextviewRobotoMedium) bindings[90]
            , (com.ie.utility.TextViewArialMtBold) bindings[59]
            , (com.ie.utility.TextviewRobotoMedium) bindings[74]
            , (com.ie.utility.TextviewRobotoMedium) bindings[101]
            , (com.ie.utility.TextviewRobotoMedium) bindings[94]
            , (com.ie.utility.TextviewRobotoCondensedBold) bindings[6]
            , (com.ie.utility.TextviewRobotoMedium) bindings[115]
            , (android.widget.LinearLayout) bindings[110]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.webkit.WebView) bindings[31]
            , (android.webkit.WebView) bindings[36]
            , (android.webkit.WebView) bindings[40]
            , (android.webkit.WebView) bindings[125]
            , (android.widget.LinearLayout) bindings[29]
            , (android.webkit.WebView) bindings[49]
            , (com.ie.utility.VideoEnabledWebView) bindings[10]
            , (android.widget.LinearLayout) bindings[108]
            );
        // The root RelativeLayout is held privately because the parent exposes no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that marked the root for mapping; setRootTag below then attaches
        // this binding to the root under its own key.
        this.mboundView0.setTag(null);
        // titleLayout's plain tag is cleared the same way.
        this.titleLayout.setTag(null);
        // Records this binding on the root view, so that DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(root);
        // Must come last, after every field and tag is set, because it marks the binding dirty and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in these methods holds the same lock, so this set
        // cannot interleave with the clear in executeBindings.
        synchronized(this) {
                // 0x1 is flag 0, the only flag in the mapping, so setting it marks everything
                // dirty; it also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings for later instead of running
        // it, so the flag stays set until that pass.
        requestRebind();
    }

    /**
     * Returns true from construction until the scheduled pass runs, because invalidateAll leaves
     * 0x1 set; after that it returns false until invalidateAll is called again.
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
     * Stores nothing and reports true for any variable id, since this class has no variable fields
     * to assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: with a local field count of 0 no observable is registered, so no field change
     * can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Called by the scheduled pass or by executePendingBindings; with no expressions to evaluate
     * it only clears the dirty flags, so the views keep whatever state other code gives them.
     */
    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false once this pass
        // has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
