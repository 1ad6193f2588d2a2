package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import java.util.Map;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleArticlePage extends BaseActivity {

    private Context mContext;
    ArrayList<ItemModelStory> list;
    ViewPager pager;
    ProgressBar progressBar;
    int pos;
    String from, loggedInVia;
    String keyGASource;
    LinearLayout llEvolokNotifier, bottom_navigation_bar;
    Map<Integer, WebView> map3;
    boolean isShownCityWidget;
    boolean isShownPremiumBox;
    View view1;



    private void login(String email, String socialId, String accessToken, String provider, String loggedInVia, boolean isSignedUp) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class).loginSocial(
                    Util.getDeviceId(mContext), email, "", "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", provider, socialId, accessToken
            );
            call.enqueue(new Callback<JsonElement>() {

                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    final JsonElement d = response.body();
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (!response.isSuccessful()) {
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject error = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, error);
                                } catch (Exception e) {
                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                            return; //an error occurred
                        }
                        Util.saveUserDetails(mContext, d, email, loggedInVia);

                        RelativeLayout parentSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        RelativeLayout parentSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        RelativeLayout parentOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        RelativeLayout parentThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        RelativeLayout parentForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());

                        parentSignInLayout.setVisibility(View.GONE);
                        parentSignUpLayout.setVisibility(View.GONE);
                        parentOTPLayout.setVisibility(View.GONE);
                        parentThankYouLayout.setVisibility(View.VISIBLE);
                        parentForgotLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                        return;
                    }
                    try {
                        if (isSignedUp) {
                            //Singup_Thank_You_Header_1
                            TextView signupThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                            TextView signupThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                            signupThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_TITLE", getString(R.string.thank_you_header)));
                            signupThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_DESC", getString(R.string.thank_you_subheader)));
                            if (loggedInVia.equalsIgnoreCase("Logged in via Facebook")) {
                                Util.getInstance().firebasePremiumContent(mContext, "FB", "Sign Up Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign Up Success", "FB");
                            } else {
                                Util.getInstance().firebasePremiumContent(mContext, "Google", "Sign Up Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign Up Success", "Google");
                            }
                        } else {
                            //Singup_Thank_You_Header_2
                            TextView signinThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                            TextView signinThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                            signinThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_TITLE", getString(R.string.thank_you_header)));
                            signinThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_DESC", getString(R.string.thank_you_subheader)));
                            if (loggedInVia.equalsIgnoreCase("Logged in via Facebook")) {
                                Util.getInstance().firebasePremiumContent(mContext, "FB", "Sign In Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In Success", "FB");
                            } else {
                                Util.getInstance().firebasePremiumContent(mContext, "Google", "Sign In Success");
                                MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In Success", "Google");
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) {
        }
    }

    private void verifyOtp(final String to, final String otp, final String from, final String password) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext)
                .create(EpaperApiInterface.class).verifyOtp("/api/v2/sso/otp?user_mobile=" + to + "&user_otp=" + otp + "&action_type=" + from);
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (from.equalsIgnoreCase("register")) {
                            createUser(to, password);
                        } else if (from.equalsIgnoreCase("forgetpassword")) {
                            updatePassword(to, from, password);
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void createUser(final String emailStr, final String passwordStr) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext)
                .create(EpaperApiInterface.class).createUser(
                        Util.getDeviceId(mContext), emailStr, Util.MD5_Hash(passwordStr), "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w");
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        login(emailStr, passwordStr, true);
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void login(String emailStr, String passwordStr, boolean isSignUp) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class).loginMobileEmail(
                Util.getDeviceId(mContext), emailStr, Util.MD5_Hash(passwordStr), "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w",
                passwordStr);
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (!response.isSuccessful()) {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                        return;
                    } else {
                        final JsonElement d = response.body();
                        Util.saveUserDetails(mContext, d, emailStr, "Logged in via Email");

                        RelativeLayout parentSignUpLayout = pager.findViewWithTag("premiumSignUpLayout" + pager.getCurrentItem());
                        RelativeLayout parentSignInLayout = pager.findViewWithTag("premiumSignInLayout" + pager.getCurrentItem());
                        RelativeLayout parentOTPLayout = pager.findViewWithTag("premiumOTPLayout" + pager.getCurrentItem());
                        RelativeLayout parentThankYouLayout = pager.findViewWithTag("premiumThankYouLayout" + pager.getCurrentItem());
                        RelativeLayout parentForgotLayout = pager.findViewWithTag("premiumForgotLayout" + pager.getCurrentItem());

                        parentSignInLayout.setVisibility(View.GONE);
                        parentSignUpLayout.setVisibility(View.GONE);
                        parentOTPLayout.setVisibility(View.GONE);
                        parentThankYouLayout.setVisibility(View.VISIBLE);
                        parentForgotLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                    return;
                }
                try {
                    if (isSignUp) {
                        //Singup_Thank_You_Header_1
                        TextView signupThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                        TextView signupThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                        signupThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_TITLE", getString(R.string.thank_you_header)));
                        signupThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNUP_DESC", getString(R.string.thank_you_subheader)));
                        Util.getInstance().firebasePremiumContent(mContext, loggedInVia, "Sign Up Success");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign Up Success", loggedInVia);
                    } else {
                        //Singup_Thank_You_Header_2
                        TextView signinThankyouText1 = pager.findViewWithTag("tv1ThankYou" + pager.getCurrentItem());
                        TextView signinThankyouText2 = pager.findViewWithTag("tv2ThankYou" + pager.getCurrentItem());
                        signinThankyouText1.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_TITLE", getString(R.string.thank_you_header)));
                        signinThankyouText2.setText(SharedPrefManager.read("PREMIUM_THANKS_SIGNIN_DESC", getString(R.string.thank_you_subheader)));
                        Util.getInstance().firebasePremiumContent(mContext, loggedInVia, "Sign In Success");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Sign In Success", loggedInVia);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void updatePassword(final String emailStr, final String from, final String passwordStr) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = EpaperRetrofitClient.getClient(mContext)
                .create(EpaperApiInterface.class).forgotPassword("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", emailStr, passwordStr, "no", from);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        login(emailStr, passwordStr, false);
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }


            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void regenerateOtp(String userName, String forgot) {
        progressBar.setVisibility(View.VISIBLE);
        EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class).generateOtp(userName, forgot).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        JsonElement data = response.body();
                        if (data != null) {
                            Toast.makeText(mContext, Html.fromHtml(data.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                        } else {
                            if (from.equalsIgnoreCase("FROM_EMAIL")) {
                                Toast.makeText(mContext, "We have sent a OTP on your registered email. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            } else if (from.equalsIgnoreCase("FROM_MOBILE")) {
                                Toast.makeText(mContext, "We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "OTP sent to your email / mobile.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, error);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    // Hides/shows the bottom bar on scroll and logs premium blocker and city widget impressions once visible
    private void isViewVisible(NestedScrollView ivLazyImageLoad, View view) {

        try {

            final Rect scrollBounds = new Rect();
            ivLazyImageLoad.getHitRect(scrollBounds);
            ivLazyImageLoad.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, _x, scrollY, oldScrollX, oldScrollY) -> {

                if (scrollY > oldScrollY) {
                    if (bottom_navigation_bar.isShown()) {
                        Util.slideDown(bottom_navigation_bar);
                        try {
                            long storyId = Long.parseLong(list.get(pos).getStoryId());
                            Util.ScrollingPercentageNestedScrollView(mContext, ivLazyImageLoad, "ARTICLE_DETAIL", "Article Page", storyId,
                                    list.get(pos).getStitle(), list.get(pos).getArticleCategory());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (llEvolokNotifier.getVisibility() == View.VISIBLE) {
                        if (bottom_navigation_bar.isShown()) {
                            Util.slideDown(bottom_navigation_bar);
                        }
                    } else if (!bottom_navigation_bar.isShown()) {
                        Util.slideUp(bottom_navigation_bar);
                    }
                }

                if (view instanceof RelativeLayout &&
                        !isShownPremiumBox && view.getLocalVisibleRect(scrollBounds)) {
                    isShownPremiumBox = true;
                    Util.getInstance().firebasePremiumContent(mContext, keyGASource, "Blocker Impression");
                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Blocker Impression", keyGASource);
                }

                try {
                    WebView js = map3.get(pos);
                    if (!isShownCityWidget && js.getLocalVisibleRect(scrollBounds)) {
                        isShownCityWidget = true;
                        String pubcityStr = list.get(pos).getPubcity();
                        if (pubcityStr.equalsIgnoreCase(getString(R.string.city_new_delhi))) {
                            pubcityStr = getString(R.string.city_delhi);
                        }
                        Util.getInstance().firebaseCityWidget(mContext, "Impression|Article Detail", pubcityStr);
                        MoEngageTab.setMoEngageTapTwoAttribute(mContext, "ARTICLE_DETAIL", "preferred_city", pubcityStr, "source", "Impression|Article Detail");
                    }
                } catch (Exception e) {

                }

            });
        } catch (Exception e) {

        }
    }

}
