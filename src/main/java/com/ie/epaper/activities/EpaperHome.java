/*
 * Activity that routes a returning user by checking, on every resume, whether a bearer token is
 * stored in the "login_credential" preferences. With no token it shows the sign-in panel; with
 * one, checkLoginStatus verifies it with the server, caches the profile and then calls
 * checkSubscription. checkSubscription stores subscription details and either opens EpapersListing
 * and finishes, or shows the no-subscription panel. The two Retrofit callbacks share the spLogin
 * preferences and their editor, and each panel is revealed only after onResume has hidden all of
 * them. Clicks lead to sign-in, to the plan purchase page, or back.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.WebPage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.models.Renewal;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpaperHome extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout topLayout, subscriptionLayout;
    TextView tvLogin, tvSubscriptionDetail, chooseSubcriptionPlan, tvOtherLogin, showPlans;
    /**
     * Single editor for spLogin, shared by both network callbacks; each commit writes every put
     * made on it since the previous commit.
     */
    private SharedPreferences.Editor editorLogin;
    LinearLayout ll;
    private SharedPreferences spLogin;
    ProgressBar progressBar;
    SharedPreferences sharedPreferencesParsing;
    /**
     * Set to this in onCreate; used for intents, the Retrofit client, analytics and error
     * messages.
     */
    private Context mContext = null;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();

        // The layout must be set before getIds, because every findViewById there looks up views in
        // it.
        setContentView(activity.ie.com.ieapp.R.layout.epaper_home_banner);

        try {
            // Mode 0 is MODE_PRIVATE; spLogin holds the token and cached profile, while
            // "pref_parsing" holds the purchase redirect URL.
            spLogin = getSharedPreferences("login_credential", 0);
            editorLogin = this.spLogin.edit();
            sharedPreferencesParsing = getSharedPreferences("pref_parsing", 0);


        } catch (Exception e) {

        }
        getIds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides all three panels first, so the panel from an earlier visit is not left showing
        // while the login check is running.
        topLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        subscriptionLayout.setVisibility(View.GONE);
        // A non-empty bearer_token counts as a prior sign-in; an empty or missing one goes
        // straight to the sign-in panel.
        if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
            // Which panel appears is decided later, in the network callbacks.
            checkLoginStatus();
        } else {
            scrollView.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            subscriptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views and registers this activity as the click listener for back, both plan
     * buttons and both login links; onClick then dispatches by view id.
     */
    private void getIds() {
        scrollView = findViewById(R.id.scrollView);
        progressBar = findViewById(R.id.progress_bar);
        // The spinner stays hidden until one of the two requests starts.
        progressBar.setVisibility(View.GONE);

        LinearLayout ivBack = findViewById(activity.ie.com.ieapp.R.id.llBack);
        ivBack.setOnClickListener(EpaperHome.this);

        subscriptionLayout = findViewById(activity.ie.com.ieapp.R.id.subscriptionLayout);
        tvSubscriptionDetail = findViewById(activity.ie.com.ieapp.R.id.tvSubscriptionDetail);
        chooseSubcriptionPlan = findViewById(activity.ie.com.ieapp.R.id.chooseSubcriptionPlan);
        chooseSubcriptionPlan.setOnClickListener(EpaperHome.this);
        tvOtherLogin = findViewById(activity.ie.com.ieapp.R.id.tvOtherLogin);
        tvOtherLogin.setOnClickListener(EpaperHome.this);
        tvLogin = findViewById(activity.ie.com.ieapp.R.id.tvLogin);
        tvLogin.setOnClickListener(EpaperHome.this);
        showPlans = findViewById(activity.ie.com.ieapp.R.id.showPlans);
        showPlans.setOnClickListener(EpaperHome.this);
        topLayout = findViewById(activity.ie.com.ieapp.R.id.topLayout);
        topLayout.setVisibility(View.GONE);
        ll = findViewById(activity.ie.com.ieapp.R.id.ll);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0,0 turns off the exit animation, matching the zero transitions used when
        // screens are opened from here.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the five ids registered in getIds reach this
        // switch.
        switch (view.getId()) {
            case activity.ie.com.ieapp.R.id.llBack:
                onBackPressed();
                break;
            case activity.ie.com.ieapp.R.id.tvLogin:
                // Opens SignIn with the extra "activity" set to "ChoosePlans", reusing the
                // existing Retrofit client.
                Intent intent = new Intent(mContext, SignIn.class);
                intent.putExtra("activity", "ChoosePlans");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case activity.ie.com.ieapp.R.id.tvOtherLogin:
                // Unlike tvLogin, this path resets the shared Retrofit client before opening
                // SignIn.
                EpaperRetrofitClient.resetClient();
                intent = new Intent(mContext, SignIn.class);
                intent.putExtra("activity", "ChoosePlans");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case activity.ie.com.ieapp.R.id.chooseSubcriptionPlan: {
                // Starts empty, so if the preference read fails the page is still opened with an
                // empty url extra.
                String redirection_link = "";
                try {
                    sharedPreferencesParsing = EpaperHome.this.getSharedPreferences("pref_parsing", 0);
                    redirection_link = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL","");

                    // campaign parameters are only added when the stored link could be read
                    try {

                        // A stored URL gets the three utm parameters appended after a '?'; if
                        // nothing is stored the link is only the query string.
                        redirection_link = redirection_link + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                    } catch (Exception e) {

                    }
                } catch (Exception e) {

                }
                // Launching and analytics each have their own try, so a failure to open the page
                // does not stop the Choose_Plan event.
                try {
                    Intent linkIntent = new Intent(mContext, WebPage.class);
                    linkIntent.putExtra("url", redirection_link);
                    linkIntent.putExtra("category", "subscription");
                    startActivity(linkIntent);
                    overridePendingTransition(0, 0);
                } catch (Exception e) {

                }
                try {
                    Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception e) {

                }
            }
            break;
            case activity.ie.com.ieapp.R.id.showPlans:
                try {
                    sharedPreferencesParsing = EpaperHome.this.getSharedPreferences("pref_parsing", 0);
                    // Builds the same link as chooseSubcriptionPlan, but a read failure here shows
                    // an error instead of opening the page.
                    String redirection_link = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL","") +
                            "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";


                    // Users who are not logged in get the link in an external browser through
                    // ACTION_VIEW; logged-in users get the in-app WebPage with a slide-in
                    // animation.
                    if (Util.checkIfLoggedIn() != true) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirection_link));
                        startActivity(webIntent);
                    } else {
                        Intent iWeb = new Intent(getApplicationContext(), WebPage.class);
                        iWeb.putExtra("url", redirection_link);
                        iWeb.putExtra("category", "subscription");
                        startActivity(iWeb);
                        overridePendingTransition(activity.ie.com.ieapp.R.anim.enter_from_right, activity.ie.com.ieapp.R.anim.exit_to_left);
                    }

                } catch (Exception e) {
                    // Any exception while building or launching either intent ends here with the
                    // try_again message.
                    com.ie.epaper.Util.Util.showErrorMessage(mContext, getString(activity.ie.com.ieapp.R.string.try_again));
                }
                try {
                    Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception e) {

                }
                break;

        }
    }


    /**
     * Shows the spinner, builds the client with the stored token and enqueues the login check; on
     * Android, Retrofit runs these callbacks on the main thread, so views can be changed in them.
     */
    private void checkLoginStatus() {
        progressBar.setVisibility(View.VISIBLE);
        EpaperApiInterface apiService = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        Call<JsonElement> call = apiService.checkLogin();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                JsonElement jsonElement = response.body();
                if (response.isSuccessful()) {
                    if (jsonElement != null) {
                        // The body is expected to have the shape {"data":{"user":{...}}}.
                        JsonObject jsonData = jsonElement.getAsJsonObject()
                                .get("data").getAsJsonObject()
                                .get("user").getAsJsonObject();
                        // Server keys are mapped to local keys, for example user_zip becomes
                        // user_pincode and user_location becomes user_street; absent or null
                        // values are stored as "".
                        editorLogin.putString("user_f_Name", getStringOrEmpty(jsonData, "user_first_name"));
                        editorLogin.putString("user_l_Name", getStringOrEmpty(jsonData, "user_last_name"));
                        editorLogin.putString("user_country", getStringOrEmpty(jsonData, "user_country"));
                        editorLogin.putString("user_state", getStringOrEmpty(jsonData, "user_state"));
                        editorLogin.putString("user_city", getStringOrEmpty(jsonData, "user_city"));
                        editorLogin.putString("user_pincode", getStringOrEmpty(jsonData, "user_zip"));
                        editorLogin.putString("user_email", getStringOrEmpty(jsonData, "user_email"));
                        editorLogin.putString("user_mobile", getStringOrEmpty(jsonData, "user_phone"));
                        editorLogin.putString("user_street", getStringOrEmpty(jsonData, "user_location"));
                        editorLogin.putString("user_gender", getStringOrEmpty(jsonData, "user_gender"));
                        editorLogin.putString("user_dob", getStringOrEmpty(jsonData, "user_dob"));
                        editorLogin.putBoolean("isConnected", true);
                        // commit writes synchronously, so user_email and user_mobile are stored
                        // before checkSubscription and setNoSubscriptionMessage read them.
                        editorLogin.commit();
                        // The subscription check runs only after a successful response with a
                        // non-null body.
                        checkSubscription();


                    }
                } else {


                    // A non-success status is treated as an ended session: the sign-in panel is
                    // shown and the client is reset.
                    topLayout.setVisibility(View.VISIBLE);  //Signin layout
                    subscriptionLayout.setVisibility(View.GONE); //subscription layout
                    EpaperRetrofitClient.resetClient();
                    try {
                        // Since this branch only runs when isSuccessful is false, the label is
                        // always "Fail+1 false".
                        Util.getInstance().sendEventGAFirebase(mContext, "Unexpected_Logout", "Fail+1 " + response.isSuccessful(), "");

                    } catch (Exception e) {

                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a transport failure only the spinner is hidden, so every panel stays hidden
                // as onResume left it.
                progressBar.setVisibility(View.GONE);
            }
        });
    }



    private void checkSubscription() {
        progressBar.setVisibility(View.VISIBLE);
        EpaperApiInterface apiService = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        // Uses the checkLogin overload that takes a path, here "user/subscription/".
        Call<JsonElement> call = apiService.checkLogin("user/subscription/");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                // Resets the flag to "no" on every response, so a "yes" from an earlier session
                // lasts only if the end-date check below sets it again.
                SharedPrefManager.write("is_user_subscribed", "no");
                JsonElement jsonElement = response.body();

                if (response.isSuccessful()) {
                    // Null-safe walk to data.subscription: the result is null unless the body
                    // exists and "data" is a JSON object.
                    JsonElement subscription = jsonElement != null && jsonElement.getAsJsonObject().get("data") != null
                            && jsonElement.getAsJsonObject().get("data").isJsonObject()
                            ? jsonElement.getAsJsonObject().getAsJsonObject("data").get("subscription") : null;
                    // The subscriber branch needs a subscription object whose "multiedition" is
                    // present and not JSON null; anything else falls to the no-subscription panel.
                    if (subscription != null && subscription.isJsonObject()
                            && subscription.getAsJsonObject().get("multiedition") != null
                            && !subscription.getAsJsonObject().get("multiedition").isJsonNull()) {

                        JsonObject jsonData = subscription.getAsJsonObject();
                        // Multi-edition subscriptions are parsed whole into a Renewal model and
                        // saved; single-edition ones store dates and plan ids as separate
                        // preference strings.
                        if (jsonData.get("multiedition").getAsBoolean()) {
                            Renewal renewalModel = new Gson().fromJson(jsonData.toString(), Renewal.class);
                            Util.saveRenewalModel(renewalModel);
                            editorLogin.putBoolean("user_multi_edition", true);
                            editorLogin.commit();
                        } else {
                            editorLogin.putBoolean("user_multi_edition", false);
                            editorLogin.putString("user_subscription_start_date", jsonData.get("start_date").getAsString());
                            editorLogin.putString("user_subscription_end_date", jsonData.get("end_date").getAsString());
                            editorLogin.putString("user_plan_edition", jsonData.get("plan_edition_id").getAsString());
                            editorLogin.putString("user_subscription_plan_id", jsonData.get("subscription_plan_id").getAsString());

                            //MoEngage Tab
                            /*
                             * key name (USER_SUBSCRIPTION_STATUS )
                             *        user_subscription_name: user_subscription_name
                             *        user_subscription_start_date: user_subscription_start_date
                             *        user_subscription_end_date: user_subscription_end_date
                             *        user_subscription_status: user_subscription_status
                             */
                            try {
                                // These issue fields sit in their own try, so if they are missing
                                // the dates and plan ids above are still committed; a throw on one
                                // skips the puts after it.
                                editorLogin.putString("user_subscription_name", jsonData.get("issue_name").getAsString());
                                editorLogin.putString("user_subscription_id", jsonData.get("issue_id").getAsString());
                                editorLogin.putString("user_subscription_status", jsonData.get("issue_status").getAsString());
                            } catch (Exception e) {
                            }
                            try {
                                // Sends the four subscription attributes as one
                                // USER_SUBSCRIPTION_STATUS entry; a missing field skips the whole
                                // call.
                                MoEngageTab.setMoEngageTapFourAttribute(mContext,
                                        "USER_SUBSCRIPTION_STATUS",
                                        "user_subscription_name",
                                        jsonData.get("issue_name").getAsString(),
                                        "user_subscription_start_date",
                                        jsonData.get("start_date").getAsString(),
                                        "user_subscription_end_date",
                                        jsonData.get("end_date").getAsString(),
                                        "user_subscription_status",
                                        jsonData.get("issue_status").getAsString());
                            } catch (Exception e) {
                            }

                            editorLogin.commit();
                        }

                        // Both edition branches reach this check; "yes" is written only when
                        // checkDate accepts end_date, and any exception leaves the "no" written
                        // earlier.
                        try {
                            boolean isSubscribed =
                                    com.ie.epaper.Util.Util.checkDate(jsonData.get("end_date").getAsString());
                            if (isSubscribed) SharedPrefManager.write("is_user_subscribed", "yes");
                        } catch (Exception e) {
                        }


                        // The listing opens whatever checkDate decided, and finish() removes this
                        // screen from the back stack.
                        Intent intent = new Intent(mContext, EpapersListing.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                        // The login event is sent only while event_sign_in reads "no", which is
                        // also its default; the id is the email, or the mobile if the email is
                        // empty.
                        if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                            String login_id;
                            if (!spLogin.getString("user_email", "").equalsIgnoreCase(""))
                                login_id = spLogin.getString("user_email", "");
                            else login_id = spLogin.getString("user_mobile", "");
                            // Maps actype to a label: "Logged in via Google" gives google, "Logged
                            // in via Facebook" gives facebook, and any other value gives manual.
                            String login_type = spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google") ? "google"
                                    : (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook") ? "facebook"
                                    : "manual");
                            Util.getInstance().sendEventGAFirebaseEpaper(mContext, "LOGIN_SUCCESS_SUBSCRIBER", login_id, login_type);
                        }
                    } else {
                        // Shows only the subscription panel, with the message naming the signed-in
                        // account.
                        topLayout.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        subscriptionLayout.setVisibility(View.VISIBLE);
                        setNoSubscriptionMessage();
                        if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                            String login_id;
                            if (!spLogin.getString("user_email", "").equalsIgnoreCase(""))
                                login_id = spLogin.getString("user_email", "");
                            else login_id = spLogin.getString("user_mobile", "");
                            String login_type = spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google") ? "google"
                                    : (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook") ? "facebook"
                                    : "manual");
                            Util.getInstance().sendEventGAFirebaseEpaper(mContext, "LOGIN_SUCCESS_NOT_SUBSCRIBER", login_id, login_type);
                        }
                    }
                } else {
                    // A non-success status shows the same no-subscription panel but sends no login
                    // event.
                    topLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    subscriptionLayout.setVisibility(View.VISIBLE);
                    setNoSubscriptionMessage();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // As in checkLoginStatus, a failure only hides the spinner.
                progressBar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Returns "" when the key is absent or JSON null, and otherwise getAsString, so
     * {"user_city":null} yields "".
     */
    private static String getStringOrEmpty(JsonObject obj, String key) {
        JsonElement value = obj.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void setNoSubscriptionMessage() {

        // Names the email when one is stored and otherwise the mobile number, after the not-found
        // text and a space.
        if (!spLogin.getString("user_email", "").equalsIgnoreCase(""))
            tvSubscriptionDetail.setText(getString(activity.ie.com.ieapp.R.string.subsription_not_found_message) + " " + spLogin.getString("user_email", ""));
        else
            tvSubscriptionDetail.setText(getString(activity.ie.com.ieapp.R.string.subsription_not_found_message) + " " + spLogin.getString("user_mobile", ""));
    }
}
