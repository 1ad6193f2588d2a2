/*
 * Shows the e-paper entry screen and decides which of three panels to show from the stored login
 * token: a sign-in panel, a no-subscription panel, or a redirect to EpapersListing. Each onResume
 * hides the panels, then either shows the sign-in panel at once or starts two chained Retrofit
 * calls. The profile call stores user fields in the "login_credential" preferences, and only then
 * does the subscription call read them back for its message and analytics. Click handling opens
 * SignIn, or opens the plan-purchase URL read from the "pref_parsing" preferences.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.Renewal;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Needs onCreate to have run before onResume, because onResume reads spLogin and the views that
 * getIds binds.
 */
public class EpaperHome extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll;
    TextView tvOtherLogin, tvLogin, showPlans, chooseSubcriptionPlan;
    RelativeLayout topLayout, subscriptionLayout;
    TextView tvSubscriptionDetail;
    private Context mContext = null;
    /**
     * Preferences named "login_credential": they hold bearer_token, the profile fields written by
     * checkLoginStatus, and the subscription fields written by checkSubscription.
     */
    private SharedPreferences spLogin;
    /**
     * One editor shared by both network callbacks; each branch calls commit itself, so any put
     * that is not followed by a commit is never saved.
     */
    private SharedPreferences.Editor editorLogin;
    ScrollView scrollView;
    ProgressBar progressBar;
    SharedPreferences sharedPreferencesParsing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Window flags are set before setContentView so the layout is inflated into a fullscreen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_home_banner);

        try {
            spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            editorLogin = spLogin.edit();
            sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        } catch (Exception e) {
        }
        // Views are bound after the preferences are opened, and before onResume first runs.
        getIds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All panels start hidden on every resume, so a panel left from an earlier visit never
        // shows while the checks are running.
        topLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        subscriptionLayout.setVisibility(View.GONE);
        // Any non-empty token, compared ignoring case against "", starts the server check; the
        // token is not checked locally beyond that.
        if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
            checkLoginStatus();
        } else {
            scrollView.setVisibility(View.GONE);
            // No token means the user is not signed in, so only the sign-in panel is shown and no
            // network call is made.
            topLayout.setVisibility(View.VISIBLE);
            subscriptionLayout.setVisibility(View.GONE);
        }
    }

    private void getIds() {
        scrollView = findViewById(R.id.scrollView);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        LinearLayout llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(EpaperHome.this);
        subscriptionLayout = findViewById(R.id.subscriptionLayout);
        tvSubscriptionDetail = findViewById(R.id.tvSubscriptionDetail);
        chooseSubcriptionPlan = findViewById(R.id.chooseSubcriptionPlan);
        chooseSubcriptionPlan.setOnClickListener(EpaperHome.this);

        tvOtherLogin = findViewById(R.id.tvOtherLogin);
        tvOtherLogin.setOnClickListener(EpaperHome.this);
        tvLogin = findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(EpaperHome.this);
        showPlans = findViewById(R.id.showPlans);
        showPlans.setOnClickListener(EpaperHome.this);
        topLayout = findViewById(R.id.topLayout);
        // topLayout starts hidden, and onResume decides later whether it shows.
        topLayout.setVisibility(View.GONE);
        ll = findViewById(R.id.ll);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                this.onBackPressed();
                //here is the back button function
                break;
            case R.id.tvLogin:
                // Both sign-in entries pass "ChoosePlans" as the "activity" extra to SignIn.
                Intent intent = new Intent(mContext, SignIn.class);
                intent.putExtra("activity", "ChoosePlans");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.tvOtherLogin:
                // Differs from the tvLogin case only in calling EpaperRetrofitClient.resetClient
                // before SignIn opens.
                EpaperRetrofitClient.resetClient();
                Intent intent1 = new Intent(mContext, SignIn.class);
                intent1.putExtra("activity", "ChoosePlans");
                startActivity(intent1);
                overridePendingTransition(0, 0);
                break;
            case R.id.showPlans:
                try {
                    // The preferences are looked up again on each click rather than taken from the
                    // field set in onCreate.
                    sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                    String subscription = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL", "");
                    // The campaign query string is appended as-is to the stored base URL, so a
                    // base B becomes
                    // B?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android;
                    // a base that already has a query string would end up with two question marks.
                    String url = subscription + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                    // Logged-in users get the in-app WebPage; others are sent to an external app
                    // through ACTION_VIEW. If no app handles the intent, the retry message is
                    // shown.
                    if (Util.checkIfLoggedIn()) {
                        Intent i = new Intent(getApplicationContext(),
                                WebPage.class);

                        i.putExtra("url", url);
                        i.putExtra("category", "subscription");
                        startActivity(i);
                        overridePendingTransition(R.anim.enter_from_right,
                                R.anim.exit_to_left);
                    } else {
                        Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent3);
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                try {
                    // The analytics event is sent in its own try, after the navigation attempt, so
                    // a failed launch still records the click.
                    Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception e) {
                }

                break;

            case R.id.chooseSubcriptionPlan:
                // Starts empty so that, if reading the preferences throws, WebPage still gets a
                // non-null url extra.
                String subscription1 = "";
                try {
                    sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                    subscription1 = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL", "");
                    try {
                        subscription1 = subscription1 + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }
                try {
                    // Unlike showPlans, this entry always opens the in-app WebPage, whatever the
                    // login state.
                    Intent intent2 = new Intent(mContext, WebPage.class);
                    intent2.putExtra("url", subscription1);
                    intent2.putExtra("category", "subscription");
                    startActivity(intent2);
                    overridePendingTransition(0, 0);
                } catch (Exception ex) {
                }

                try {
                    Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception ex) {
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0, 0 turns off the close animation, matching the other transitions on this
        // screen.
        overridePendingTransition(0, 0);
    }

    /**
     * A field missing from data.user, or null there, is stored as an empty string.
     */
    private void checkLoginStatus() {
        // fetch the logged-in user's profile, then check the subscription
        progressBar.setVisibility(View.VISIBLE);
        // The token is read again at call time, so a token saved by SignIn is used when this
        // screen resumes.
        Retrofit retrofit = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", ""));
        EpaperApiInterface apiService = retrofit.create(EpaperApiInterface.class);
        Call<JsonElement> call = apiService.checkLogin();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                JsonElement errorResponse = response.body();
                // A 2xx reply with an empty body only hides the spinner, so every panel stays
                // hidden.
                if (response.isSuccessful()) {
                    if (null != errorResponse) {
                        JsonObject object = errorResponse.getAsJsonObject();
                        // The body must have the shape {"data":{"user":{...}}}, with data and user
                        // both JSON objects.
                        JsonObject userData = object.get("data").getAsJsonObject().get("user").getAsJsonObject();
                        editorLogin.putString("user_f_Name", Util.getStringOrEmpty(userData, "user_first_name"));
                        editorLogin.putString("user_l_Name", Util.getStringOrEmpty(userData, "user_last_name"));
                        editorLogin.putString("user_country", Util.getStringOrEmpty(userData, "user_country"));
                        editorLogin.putString("user_state", Util.getStringOrEmpty(userData, "user_state"));
                        editorLogin.putString("user_city", Util.getStringOrEmpty(userData, "user_city"));
                        // Server key names and stored key names differ here: user_zip is stored as
                        // user_pincode, user_phone as user_mobile and user_location as
                        // user_street.
                        editorLogin.putString("user_pincode", Util.getStringOrEmpty(userData, "user_zip"));
                        editorLogin.putString("user_email", Util.getStringOrEmpty(userData, "user_email"));
                        editorLogin.putString("user_mobile", Util.getStringOrEmpty(userData, "user_phone"));
                        editorLogin.putString("user_street", Util.getStringOrEmpty(userData, "user_location"));
                        editorLogin.putString("user_gender", Util.getStringOrEmpty(userData, "user_gender"));
                        editorLogin.putString("user_dob", Util.getStringOrEmpty(userData, "user_dob"));
                        editorLogin.putBoolean("isConnected", true);
                        // commit is synchronous, so the profile is on disk before
                        // checkSubscription and setNoSubscriptionMessage read user_email,
                        // user_mobile and actype from spLogin.
                        editorLogin.commit();
                        // The subscription check only runs after a profile reply that was 2xx and
                        // had a body.
                        checkSubscription();
                    }
                } else {
                    // A non-2xx profile reply is taken as a lost session: the sign-in panel shows
                    // again and the Retrofit client is reset.
                    topLayout.setVisibility(View.VISIBLE);
                    subscriptionLayout.setVisibility(View.GONE);
                    EpaperRetrofitClient.resetClient();
                    try {
                        // The label is built from isSuccessful, which is always false in this
                        // branch, so it is sent as "Fail+1 false".
                        Util.getInstance().sendEventGAFirebase(mContext, "Unexpected_Logout", "Fail+1 " + response.isSuccessful(), "");
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a transport failure only the spinner is hidden; the panels stay as onResume
                // left them, all hidden.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches user/subscription/ with the same token. A 2xx reply with a subscription object leads to
     * EpapersListing; any other reply shows the no-subscription panel.
     */
    private void checkSubscription() {
        //here check user status this user is subscribed or not
        progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofit = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", ""));
        EpaperApiInterface apiService = retrofit.create(EpaperApiInterface.class);
        // Uses the overload of checkLogin that takes a path, with the same client and token as the
        // profile call.
        Call<JsonElement> call = apiService.checkLogin("user/subscription/");


        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                // Written as "no" on every reply before the body is read; only the date check
                // further down can raise it to "yes".
                SharedPrefManager.write("is_user_subscribed", "no");
                JsonElement errorResponse = response.body();
                if (response.isSuccessful()) {
                    // A successful reply without data.subscription.multiedition is handled as no subscription.
                    JsonElement data = null != errorResponse ? errorResponse.getAsJsonObject().get("data") : null;
                    JsonElement element = data != null && data.isJsonObject() ? data.getAsJsonObject().get("subscription") : null;
                    // A JSON null for multiedition is treated like a missing key, so neither case
                    // reaches getAsBoolean.
                    if (element != null && element.isJsonObject() && element.getAsJsonObject().get("multiedition") != null
                            && !element.getAsJsonObject().get("multiedition").isJsonNull()) {
                        JsonObject subscription = element.getAsJsonObject();

                        // multiedition must be a boolean or a value Gson can read as one; true and
                        // false take separate storage paths.
                        boolean multi_edition = subscription.get("multiedition").getAsBoolean();
                        if (multi_edition) {
                            //Storing subscription data
                            Renewal renewal = new Gson().fromJson(subscription.toString(), Renewal.class);
                            Util.saveRenewalModel(renewal);
                            editorLogin.putBoolean("user_multi_edition", true);
                            editorLogin.commit();
                        } else {
                            editorLogin.putBoolean("user_multi_edition", false);
                            // These four keys are required on the single-edition path, because
                            // each one is read outside any try.
                            editorLogin.putString("user_subscription_start_date", subscription.get("start_date").getAsString());
                            editorLogin.putString("user_subscription_end_date", subscription.get("end_date").getAsString());
                            editorLogin.putString("user_plan_edition", subscription.get("plan_edition_id").getAsString());
                            editorLogin.putString("user_subscription_plan_id", subscription.get("subscription_plan_id").getAsString());

                            try {
                                // The issue fields are optional: if issue_name is absent, get
                                // returns null and the call throws, so issue_id and issue_status
                                // are skipped too, while the four dates and ids above are still
                                // committed.
                                editorLogin.putString("user_subscription_name", subscription.get("issue_name").getAsString());
                                editorLogin.putString("user_subscription_id", subscription.get("issue_id").getAsString());
                                editorLogin.putString("user_subscription_status", subscription.get("issue_status").getAsString());
                            } catch (Exception e) {
                            }
                            try {
                                // The MoEngage attributes use the same issue and date values, in a
                                // separate try, so a missing field there does not block the
                                // commit.
                                MoEngageTab.setMoEngageTapFourAttribute(mContext,
                                        "USER_SUBSCRIPTION_STATUS", "user_subscription_name", subscription.get("issue_name").getAsString(), "user_subscription_start_date",
                                        subscription.get("start_date").getAsString(), "user_subscription_end_date",
                                        subscription.get("end_date").getAsString(), "user_subscription_status",
                                        subscription.get("issue_status").getAsString());

                            } catch (Exception ex) {
                            }
                            editorLogin.commit();
                        }
                        try {
                            // Runs for both plan types, so end_date must also be present on
                            // multi-edition replies; if it is missing or Util.checkDate rejects
                            // it, the flag stays "no" and the user still goes on to
                            // EpapersListing.
                            if (Util.checkDate(subscription.get("end_date").getAsString())) {
                                SharedPrefManager.write("is_user_subscribed", "yes");
                            }
                        } catch (Exception e) {
                        }

                        Intent intent = new Intent(mContext, EpapersListing.class);
                        startActivity(intent);
                        // The activity finishes, so going back from EpapersListing does not return
                        // to this screen.
                        finish();
                        overridePendingTransition(0, 0);

                        // The login analytics event is sent only while the stored "event_sign_in"
                        // value is "no", and "no" is also the default when nothing is stored.
                        if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                            String user_id = "";
                            // The user id is the email if one is stored; for example, with email
                            // empty and mobile set, the mobile number is sent instead.
                            if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                user_id = spLogin.getString("user_email", "");
                            } else {
                                user_id = spLogin.getString("user_mobile", "");
                            }

                            String via;
                            // actype is matched ignoring case against the two exact labels; any
                            // other value, including an empty one, is reported as "manual".
                            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                via = "google";
                            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                via = "facebook";
                            } else {
                                via = "manual";
                            }

                            // Sent after finish and startActivity; the activity's context is still
                            // valid for the call at this point.
                            Util.getInstance().sendEventGAFirebaseEpaper(mContext, "LOGIN_SUCCESS_SUBSCRIBER", user_id, via);
                        }
                    } else {
                        // no subscription found
                        topLayout.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        subscriptionLayout.setVisibility(View.VISIBLE);
                        // Also covers a 2xx reply whose body is null, because data and element
                        // then both resolve to null.
                        setNoSubscriptionMessage();
                        if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                            String user_id = "";
                            if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                user_id = spLogin.getString("user_email", "");
                            } else {
                                user_id = spLogin.getString("user_mobile", "");
                            }

                            String via;
                            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                via = "google";
                            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                via = "facebook";
                            } else {
                                via = "manual";
                            }

                            // Same id and channel rules as the subscriber event, but under a
                            // different event name.
                            Util.getInstance().sendEventGAFirebaseEpaper(mContext, "LOGIN_SUCCESS_NOT_SUBSCRIBER", user_id, via);
                        }
                    }

                } else {
                    // no subscription found
                    topLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    subscriptionLayout.setVisibility(View.VISIBLE);
                    // A non-2xx subscription reply shows the same panel as a reply with no
                    // subscription, but sends no login analytics event.
                    setNoSubscriptionMessage();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // As in the profile call, a transport failure leaves every panel hidden, with only
                // the spinner removed.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setNoSubscriptionMessage() {
        // Picks the contact the user is most likely to recognise: the stored email when it is
        // non-empty, otherwise the mobile number, which may itself be empty.
        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
            // The result is the string resource, one space, then the contact; for example, message
            // M and email e give "M e".
            String subscriptionMessage = getString(R.string.subsription_not_found_message) + " " + spLogin.getString("user_email", "");
            tvSubscriptionDetail.setText(subscriptionMessage);
        } else {
            String subscriptionMessage = getString(R.string.subsription_not_found_message) + " " + spLogin.getString("user_mobile", "");
            tvSubscriptionDetail.setText(subscriptionMessage);

        }
    }

}
