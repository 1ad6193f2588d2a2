package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.chip.ChipGroup;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import java.util.ArrayList;

public class SingleArticlePage extends BaseActivity {
    ViewPager pager;
    ArrayList<ItemModelStory> list;
    String category;

    /**
     * Inner, non-static adapter, so every instance keeps a reference to its enclosing
     * SingleArticlePage. Its list, pager and category fields hide the activity's fields of the
     * same names.
     */
    public class ArticleAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<ItemModelStory> list;
        ViewPager pager;
        /**
         * Starts at 0 but is always overwritten by the constructor argument.
         */
        int position=0;
        String category;
        String dateTime="";
        String string ="";
        String tagNameOrSlug = "";
        LinearLayout zero,one,oneHalf,two,twoHalf,three,threeHalf,four,fourHalf,five,half;
        LinearLayout share,whatsapp,fb,twitter;
        TextView followAuthor,matchResult;
        TextView textView,description,articleCategory;
        ProgressBar progress_bar;
        LinearLayout bottomlayout;
        ImageView image;
        TextView imageCaptionText;
        android.webkit.WebView webViewScoreCard;
        LinearLayout scoreCardWidget;
        TextView team1Name,team1Score,team2Name,team2Score,scoreCardName;

        ImageView shadowOverArticle;

        EditText etEmail;
        LinearLayout ratingLayout,notifierBg,llCategory, llWebviewHeight,llHideForPremium;
        RelativeLayout imageLayout;
        android.webkit.WebView webviewBrowser;

        RelativeLayout premiumLayoutForMargin;

        private ChipGroup topicGroup;
        LinearLayout loginContinueSignIn,loginContinue,loginContinueOTP,loginContinueForgot,loginContinueThankYou;
        RelativeLayout premiumMainLayout,premiumSignInLayout,premiumSignUpLayout,premiumForgotLayout,premiumOTPLayout, premiumThankYouLayout;
        TextView forgot_password,tvPremium,tvSignIn,tvSignUpOthers,tv1SignIn,tv2SignIn,tv3SignIn,tv1SignUp,tv2SignUp,tv3SignUp,tvSignInOther,tvCreateAccount,tvSponsored;
        EditText enter_emailSignIn,enter_passwordSignIn,enter_emailForgot,enter_emailOTP,enter_passwordOTP,enter_OTP,enter_password;

        TextView tv1OTP,tv2OTP,tv3OTP;
        TextView tv1Forgot,tv2Forgot,tv3Forgot;
        LinearLayout llFbLogin,llGoogleLogin;
        LinearLayout loginEvolok;
        TextView tvSignEvolok;

        TextView evolokTV1,evolokTV2,evolokTV3,evolokTV4,tvResendOTP;
        RelativeLayout evolokMainLayout;
        ImageView evolokShadow;

        AdViewBanner adViewTopSticky;

        TextView tv1ThankYou, tv2ThankYou;
        TextView tagId;

        String sHTML,sHTML2,sHTML3;


        /**
         * All arguments are stored as passed. A null list makes getCount throw.
         */
        ArticleAdapter(Context context, ArrayList<ItemModelStory> list, ViewPager pager, int position,String category) {
            this.context = context;
            // Keeps the caller's list reference, so later changes to that list reach this adapter.
            // The pager must then be told through notifyDataSetChanged.
            this.list = list;
            this.pager = pager;
            this.position = position;
            this.category = category;
        }

        @Override
        public int getCount() {
            // One page per story, so an empty list gives a pager with no pages.
            return list.size();
        }
    }
}
