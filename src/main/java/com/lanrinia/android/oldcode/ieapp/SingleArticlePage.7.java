package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.instaStory.model.Medium;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.Util;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleArticlePage extends BaseActivity {

    int pos;
    Map<Integer, LinearLayout> instaStory;
    Map<Integer, TextviewRobotoMedium> instaText;
    ArrayList<ItemModelStory> list;
    AdViewBanner adViewTopSticky, adViewBottomSticky;
    private AdViewMediumRectangle adViewFirstMediumRectangle, adViewSecondMediumRectangle;
    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    ViewPager pager;
    ProgressBar progressBar;
    LinearLayout llStory;
    List<Post> storyList;
    TextviewRobotoMedium tvAllViewed;
    View view1, view2;

    /**
     * Rebuilds the story bubble row at pos from the stored stream. It adds up to 6 bubbles and a
     * watch-all item, then shows or hides the unread text. Any exception leaves the row as far as
     * it got.
     */
    private void setStoryDataOnComplete() {
        try {

            // The stored list is copied into the field. The watch-all listener reads the copy,
            // while the bubble listeners read this local list.
            List<Post> storyLists = IEApplication.db.getExpressStream();
            storyList = new ArrayList<>();
            storyList.addAll(storyLists);

            boolean b = allStoriesRead(storyLists);

            try {
                if (llStory != null && instaStory != null) {
                    // This method runs again on every activity result, so the row is emptied
                    // first; without this, each return from the story viewer would append another
                    // set of bubbles.
                    instaStory.get(pos).removeAllViews();
                }
            } catch (Exception e) {
            }

            // At most 6 bubbles are drawn. With 10 stored posts, 6 bubbles appear, but each bubble
            // still hands the full 10-post list to the viewer.
            int size = (storyLists.size() > 6) ? 6 : storyLists.size();

            for (int i = 0; i < size; i++) {


                Post macroClaims = storyLists.get(i);


                // Preload the story images so the story viewer opens quickly
                for (Medium med : macroClaims.getMedia()) {
                    if (med.getType().equalsIgnoreCase("image")) {

                        // Only image media are preloaded into Glide's disk cache, so the viewer
                        // can show them without waiting. Video media are not fetched here.
                        Glide.with(mContext).asBitmap().load(med.getUrl()).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    } else {


                        if (med.getType().equalsIgnoreCase("video")) {
                        }
                    }
                }

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_story, null);
                View viewMargin = new View(mContext);

                // A 20-pixel spacer follows each bubble. LayoutParams sizes are in pixels, not dp.
                viewMargin.setLayoutParams(new LinearLayout.LayoutParams(20, LinearLayout.LayoutParams.WRAP_CONTENT));

                CircleImageView civIvProfileImage = (CircleImageView) view.findViewById(R.id.ivProfileImage);
                ImageView ivStoryBg = (ImageView) view.findViewById(R.id.ivStoryBg);
                ImageView ivStoryType = (ImageView) view.findViewById(R.id.ivStoryType);
                // Viewed stories are dimmed to 0.6 alpha. The selected state lets the background
                // and type icons switch drawables.
                if (macroClaims.isViewed()) {
                    civIvProfileImage.setAlpha((float) 0.6);
                    ivStoryBg.setSelected(true);
                    ivStoryType.setSelected(true);
                } else {
                    civIvProfileImage.setAlpha((float) 1);
                    ivStoryBg.setSelected(false);
                    ivStoryType.setSelected(false);
                }
                if (macroClaims.getType().equalsIgnoreCase("video")) {
                    ivStoryType.setImageResource(R.drawable.videocam);
                } else {
                    ivStoryType.setImageResource(R.drawable.photostack);
                }
                RequestOptions myOptions = new RequestOptions()
                        .placeholder(R.drawable.streamplaceholder)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(mContext)
                        .load(macroClaims.getThumbnail())
                        .apply(myOptions)
                        .into(civIvProfileImage);
                // This captures a final copy of i for the click listener.
                final int index = i;
                civIvProfileImage.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, StoryActivity.class);
                    // The full local list is passed, not a capped one. Bubble i is post i of that
                    // same list, so "position" opens the viewer on the tapped story.
                    intent.putExtra("feeds", (Serializable) storyLists);
                    intent.putExtra("duration", 8000);
                    intent.putExtra("position", index);
                    intent.putExtra("source", "Article page");
                    // Request code 1001 comes back through onActivityResult, which refreshes the
                    // viewed state of the bubbles.
                    startActivityForResult(intent, 1001);
                });

                try {
                    if (llStory != null && instaStory != null) {
                        LinearLayout linearLayout = instaStory.get(pos);
                        linearLayout.addView(view);
                        linearLayout.addView(viewMargin);
                    }
                } catch (Exception e) {
                }


            }

            View viewAll = LayoutInflater.from(mContext).inflate(R.layout.item_story_watchall, null);
            View viewMargin = new View(mContext);
            // The watch-all item gets a wider 40-pixel trailing spacer.
            viewMargin.setLayoutParams(new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT));

            ImageView ivStoryBg = (ImageView) viewAll.findViewById(R.id.ivStoryBg);
            ivStoryBg.setOnClickListener(view1 -> {
                try {
                    // The viewer opens only when llStory has children. The bubbles are added to
                    // the row in instaStory at pos, not to llStory.
                    if (llStory.getChildCount() > 0) {
                        Intent intent = new Intent(mContext, StoryActivity.class);
                        // This uses the storyList field copy and always starts at position 0,
                        // unlike the per-bubble listener.
                        intent.putExtra("feeds", (Serializable) storyList);
                        intent.putExtra("duration", 8000);
                        intent.putExtra("position", 0);
                        intent.putExtra("source", "Article page");
                        startActivityForResult(intent, 1001);
                    }
                } catch (Exception e) {
                }
            });

            try {
                if (llStory != null && instaStory != null) {
                    LinearLayout linearLayout = instaStory.get(pos);
                    linearLayout.addView(viewAll);
                    linearLayout.addView(viewMargin);
                }
            } catch (Exception e) {
            }
            // b is true when every stored story is viewed. The text row at pos stays visible while
            // unread stories remain. tvAllViewed only gates whether it is touched.
            if (!b) {
                if (tvAllViewed != null && instaText != null) {
                    instaText.get(pos).setVisibility(View.VISIBLE);
                }
            } else {
                if (tvAllViewed != null && instaText != null) {
                    instaText.get(pos).setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
        }
    }

    /**
     * Binds ad units to the ad views of the current pager page, using the category and slink of
     * list entry pos.
     */
    private void loadAds() {

        try {
            // Page views are tagged with the pager's current item index, so these lookups return
            // only the visible page's views or null.
            adViewTopSticky = pager.findViewWithTag("adViewTopSticky" + pager.getCurrentItem());
            adViewFirstMediumRectangle = pager.findViewWithTag("adViewFirstMediumRectangle" + pager.getCurrentItem());
            adViewSecondMediumRectangle = pager.findViewWithTag("adViewSecondMediumRectangle" + pager.getCurrentItem());
            String slink = "";

            slink = list.get(pos).getSlink();
            if (slink.equalsIgnoreCase("")) {
                slink = list.get(pos).getSlink();
            }
            // This local String has the same name as the field. The ad code is the local, and
            // this.adViewTopSticky is the view.
            String adViewTopSticky = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 0);
            // A null, empty or "off" ad code leaves that slot untouched.
            if (adViewTopSticky != null && !adViewTopSticky.equals("") && !adViewTopSticky.equals("off")) {
                AdSize adSize = AdSize.BANNER;
                if (this.adViewTopSticky != null) {
                    this.adViewTopSticky.setAdUnitIdAndSize(adViewTopSticky, adSize, slink);
                }
            }
            // Subscribers see no further ads
            if (!SharedPrefManager.read("isDigitalActive", false) && !SharedPrefManager.read("isComboActive", false) && !SharedPrefManager.read("isEpaperActive", false)) {

                String adViewFirstMediumRectangle = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 1);
                if (adViewFirstMediumRectangle != null && !adViewFirstMediumRectangle.equals("") && !adViewFirstMediumRectangle.equals("off")) {
                    AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                    if (this.adViewFirstMediumRectangle != null) {
                        this.adViewFirstMediumRectangle.setAdUnitIdAndSize(adViewFirstMediumRectangle, adSize, slink);
                    }
                }
                String adViewSecondMediumRectangle = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 2);
                if (adViewSecondMediumRectangle != null && !adViewSecondMediumRectangle.equals("") && !adViewSecondMediumRectangle.equals("off")) {
                    AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                    if (this.adViewSecondMediumRectangle != null) {
                        this.adViewSecondMediumRectangle.setAdUnitIdAndSize(adViewSecondMediumRectangle, adSize, slink);
                    }
                }
                String adViewBottomSticky = ShowAd.getAdCodeArticlePage(list.get(pos).getScategory(), 3);
                if (adViewBottomSticky != null && !adViewBottomSticky.equals("") && !adViewBottomSticky.equals("off")) {
                    AdSize adSize = AdSize.BANNER;
                    if (this.adViewBottomSticky != null) {
                        this.adViewBottomSticky.setAdUnitIdAndSize(adViewBottomSticky, adSize, slink);
                    }
                }

            } else {
                adViewBottomSticky.setVisibility(View.GONE);
                adViewFirstMediumRectangle.setVisibility(View.GONE);
                adViewSecondMediumRectangle.setVisibility(View.GONE);
            }


        } catch (Exception e) {
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // The client is connected only when one exists.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before the switch and for every request code, including the sign-in codes 1003
        // and 1004, so the story row is redrawn after any returning activity.
        setStoryDataOnComplete();
        switch (requestCode) {
            // Google sign-in
            case 1003:
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
                // The client reconnects unless a connection is already in progress.
                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                if (data != null) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        handleSignInResult(result);
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;
            // Facebook sign-in
            case 1004:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String email = data.getStringExtra("email");
                        String id_fb = data.getStringExtra("id");
                        String tokenFB = data.getStringExtra("token");

                        socialRegister(email, id_fb, tokenFB, "f", "Logged in via Facebook");
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }
            // Case 1004 falls through to here, which only breaks.
            default:
                break;
        }

    }

    /**
     * Only a successful Google result leads to registration. A failed one is dropped silently.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            String id_gmail = "";
            try {
                // Each account field falls back to "" if reading it throws. Registration then
                // proceeds with the remaining values.
                id_gmail = acct.getId();
            } catch (Exception e) {
            }
            String name = "";
            try {
                // The email is what is passed as the first argument to socialRegister.
                name = acct.getEmail();
            } catch (Exception e) {
            }
            String tokenGmail = "";
            try {
                tokenGmail = acct.getIdToken();
            } catch (Exception e) {
            }
            socialRegister(name, id_gmail, tokenGmail, "g", "Logged in via Google");
        }
    }

    /**
     * Validates the input as an email or a 10-digit mobile number and requests an OTP for
     * registration. Empty or invalid input only shows a toast.
     */
    private void continueLogin(String username) {

        try {
            actionOTP = "register";

            if (username.equalsIgnoreCase("")) {

                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();

            } else if (Util.isValidMail(username)) {

                loginWithOTP(username, "email");
            } else if (username.matches("[0-9]+") && username.length() == 10 && Util.isValidMobile(username)) {
                loginWithOTP(username, "mobile");

            } else {
                Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }


    String actionOTP;

    /**
     * Requests an OTP for user. On success the current page moves to its OTP step. On 409 it moves
     * to sign-in. Anything else shows an error.
     */
    private void loginWithOTP(final String user, final String loggedInVia) {
        Util.hideKeyboard(SingleArticlePage.this);
        progressBar.setVisibility(View.VISIBLE);

        try {

            EpaperApiInterface apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);

            // Retrofit delivers this callback on the main thread, so the views can be changed
            // directly. The progress bar is hidden on both success and failure.
            apiService.generateOtp(user, actionOTP).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);

                    try {
                        if (response.isSuccessful()) {
                            if (loggedInVia.equalsIgnoreCase("email")) {
                                Toast.makeText(mContext, "OTP sent to your email.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                            }

                            RelativeLayout premiumSignUpLayout = (RelativeLayout) pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                            RelativeLayout premiumSignInLayout = (RelativeLayout) pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                            RelativeLayout premiumOTPLayout = (RelativeLayout) pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                            RelativeLayout premiumThankYouLayout = (RelativeLayout) pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                            RelativeLayout premiumForgotLayout = (RelativeLayout) pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());
                            EditText etOTPLabel = (EditText) pager.findViewWithTag("enter_emailOTP" + pager.getCurrentItem());
                            // The OTP step is shown with the user's email or mobile already filled
                            // in.
                            etOTPLabel.setText(user);

                            // Exactly one of the five premium layouts is left visible: the OTP
                            // step.
                            premiumSignInLayout.setVisibility(View.GONE);
                            premiumSignUpLayout.setVisibility(View.GONE);
                            premiumOTPLayout.setVisibility(View.VISIBLE);
                            premiumThankYouLayout.setVisibility(View.GONE);
                            premiumForgotLayout.setVisibility(View.GONE);
                            // actionOTP chooses which title and link text the OTP step shows.
                            // continueLogin sets it to "register" before calling this.
                            if (actionOTP.equalsIgnoreCase("register")) {
                                TextView tvSignUpOthersTitle = (TextView) pager.findViewWithTag("tv3OTP" + pager.getCurrentItem());
                                tvSignUpOthersTitle.setText(SharedPrefManager.read("PREMIUM_OTP_ISSUE", ""));
                                TextView tvSignUpOthers = (TextView) pager.findViewWithTag("tvSignUpOthers" + pager.getCurrentItem());
                                tvSignUpOthers.setText("Sign up with other channels");
                            } else {
                                TextView tvSignUpOthersTitle = (TextView) pager.findViewWithTag("tv3OTP" + pager.getCurrentItem());
                                tvSignUpOthersTitle.setText(SharedPrefManager.read("PREMIUM_HAVE_CREDENTIALS", ""));
                                TextView tvSignUpOthers = (TextView) pager.findViewWithTag("tvSignUpOthers" + pager.getCurrentItem());
                                tvSignUpOthers.setText("Sign in");
                            }
                        } else {
                            // 409: the user is already registered, switch to sign-in
                            if (response.code() == 409) {

                                RelativeLayout premiumSignUpLayout = (RelativeLayout) pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                                RelativeLayout premiumSignInLayout = (RelativeLayout) pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                                RelativeLayout premiumOTPLayout = (RelativeLayout) pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                                RelativeLayout premiumThankYouLayout = (RelativeLayout) pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                                RelativeLayout premiumForgotLayout = (RelativeLayout) pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());

                                premiumSignInLayout.setVisibility(View.VISIBLE);
                                premiumSignUpLayout.setVisibility(View.GONE);
                                premiumOTPLayout.setVisibility(View.GONE);
                                premiumThankYouLayout.setVisibility(View.GONE);
                                premiumForgotLayout.setVisibility(View.GONE);
                                EditText etSignInLabel = (EditText) pager.findViewWithTag("enter_emailSignIn" + pager.getCurrentItem());
                                etSignInLabel.setText(user);

                                TextView tvPremiumAlreadyUserTitle = (TextView) pager.findViewWithTag("tv1SignIn" + pager.getCurrentItem());
                                TextView tvPremiumAlreadyUserDesc = (TextView) pager.findViewWithTag("tv2SignIn" + pager.getCurrentItem());
                                tvPremiumAlreadyUserTitle.setText(SharedPrefManager.read("PREMIUM_ALREADY_USER_TITLE", ""));
                                tvPremiumAlreadyUserDesc.setText(SharedPrefManager.read("PREMIUM_ALREADY_USER_DESC", ""));
                                Util.hideKeyboard(SingleArticlePage.this);

                            } else if (response.errorBody() != null) {
                                try {
                                    // An OkHttp error body can be read only once. If it is not a
                                    // JSON object, the generic wrong-username message is shown
                                    // instead.
                                    JSONObject obj = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, obj);
                                } catch (Exception e) {
                                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                                }
                            } else {
                                Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                            }

                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Registers a social account of the given type ("f" or "g") for this device, then always
     * continues to login.
     */
    private void socialRegister(final String email, final String id_fb, final String tokenFB, final String type, final String loggedInVia) {
        progressBar.setVisibility(View.VISIBLE);

        try {

            EpaperApiInterface apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);

            // The JSON string is fixed source metadata sent with every social registration.
            apiService.socialRegister(type, Util.getDeviceId(mContext), email, "", "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", id_fb, tokenFB).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    try {
                        progressBar.setVisibility(View.GONE);

                        // A failed registration usually means the account exists, so log in either way
                        if (response.isSuccessful()) {
                            // login runs whether or not registration succeeded. The last argument
                            // tells it which one happened.
                            login(email, id_fb, tokenFB, type, loggedInVia, true);
                        } else {
                            login(email, id_fb, tokenFB, type, loggedInVia, false);
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));

                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });

        } catch (Exception e) {
        }
    }


}
