/*
 * Shows the e-paper entry screen for a single-sign-on user and decides whether to open the e-paper
 * listing, show a subscription panel or show the top layout. It decides first from cached
 * subscription values, then from a chain of network calls. Each onResume opens the
 * login_credential preferences, binds the views and runs onLoadData, which calls the profile,
 * access-token, central-token and subscription-check endpoints in that order, each started from
 * the previous call's success branch. Results go into the login_credential editor and into
 * SharedPrefManager keys, and those keys are what onLoadData routes on at the next resume. The
 * redirection field is shared state: once a cached route has been taken, the later network result
 * may update storage but no longer changes the screen or navigates. A 401 at any step, or a 500
 * from the central-token call, shows a dialog whose OK button closes the activity.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.activities.EpapersListing;
import com.lanrinia.android.oldcode.epaper.models.Renewal;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvolokEpaperHome extends AppCompatActivity implements View.OnClickListener {
    ScrollView scrollView;
    RelativeLayout topLayout, subscriptionLayout;
    ProgressBar progressBar;
    LinearLayout ll;
    /**
     * These views are bound in getIds, which runs from onResume and not from onCreate, so they are
     * null until the first onResume.
     */
    TextView tvSubscriptionDetail, chooseSubcriptionPlan, tvOtherLogin, tvLogin, showPlans;
    /**
     * Editor for the login_credential preferences, created in onResume. The async callbacks below
     * stage user and subscription fields on it and commit them.
     */
    private SharedPreferences.Editor editorLogin;
    /**
     * The login_credential preferences, opened in onResume. setNoSubscriptionMessage and the
     * analytics blocks read user_email, user_mobile and actype from it.
     */
    private SharedPreferences spLogin;
    /**
     * Set to "complete" once onLoadData has already routed the user from cached values. Nothing in
     * this class resets it, so for the rest of this instance's life the subscription check only
     * updates storage.
     */
    String redirection = "";
    SharedPreferences sharedPreferencesParsing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the window flags and layout are set here. View binding and data loading happen in
        // onResume, so they repeat every time the screen comes back to the foreground.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_home_banner);
    }

    private void getIds() {
        scrollView = findViewById(R.id.scrollView);
        progressBar = findViewById(R.id.progress_bar);
        // The progress bar starts hidden and is shown by onLoadData only when an SSO GUID is
        // stored.
        progressBar.setVisibility(View.GONE);

        LinearLayout llBack = findViewById(R.id.llBack);
        // Listeners are attached again on every onResume. The same listener object is set each
        // time, so a click still produces one call.
        llBack.setOnClickListener(this);

        subscriptionLayout = findViewById(R.id.subscriptionLayout);
        tvSubscriptionDetail = findViewById(R.id.tvSubscriptionDetail);
        chooseSubcriptionPlan = findViewById(R.id.chooseSubcriptionPlan);
        chooseSubcriptionPlan.setOnClickListener(this);
        tvOtherLogin = findViewById(R.id.tvOtherLogin);
        tvOtherLogin.setOnClickListener(this);
        tvLogin = findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        showPlans = findViewById(R.id.showPlans);
        showPlans.setOnClickListener(this);

        topLayout = findViewById(R.id.topLayout);
        // topLayout starts hidden and onLoadData decides which of topLayout, scrollView and
        // subscriptionLayout becomes visible.
        topLayout.setVisibility(View.GONE);
        ll = findViewById(R.id.ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showPlans:
                // Opens the stored redirect URL in whatever app handles ACTION_VIEW, outside this
                // app. chooseSubcriptionPlan below opens the same stored URL inside WebPage
                // instead.
                String checkoutURL = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(checkoutURL));
                startActivity(intent);
                Util.getInstance().sendEventGAFirebase(this, "Choose_Plan", "CLICKED", "");
                break;
            case R.id.tvLogin:
                // Goes to sign-in with "from" set to "epaper". Unlike tvOtherLogin, this branch
                // keeps the current Retrofit client.
                Intent nextActivity = new Intent(EvolokEpaperHome.this, EvolokSignIn.class);
                nextActivity.putExtra("activity", "ChoosePlans");
                nextActivity.putExtra("from", "epaper");
                startActivity(nextActivity);
                overridePendingTransition(0, 0);
                break;
            case R.id.chooseSubcriptionPlan:
                // Same redirect URL as showPlans, but loaded in the in-app WebPage with an
                // "evolok_subscription" category. It also sends a MoEngage attribute carrying that
                // URL as well as the Firebase event.
                String redirectURL = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                Intent webIntent = new Intent(EvolokEpaperHome.this, WebPage.class);
                webIntent.putExtra("url", redirectURL);
                webIntent.putExtra("category", "evolok_subscription");
                startActivity(webIntent);
                overridePendingTransition(0, 0);
                MoEngageTab.setMoEngageTapOneAttribute(EvolokEpaperHome.this, "PLAN_PAGE", "clicked", redirectURL);
                Util.getInstance().sendEventGAFirebase(this, "Choose_Plan", "CLICKED", "");
                break;
            case R.id.tvOtherLogin:
                // The shared e-paper Retrofit client is reset before switching accounts, so later
                // calls build a new client. Unlike tvLogin, no "from" extra is passed to sign-in.
                EpaperRetrofitClient.resetClient();
                Intent nextActivity1 = new Intent(EvolokEpaperHome.this, EvolokSignIn.class);
                nextActivity1.putExtra("activity", "ChoosePlans");
                startActivity(nextActivity1);
                overridePendingTransition(0, 0);
                break;
            case R.id.llBack:
                onBackPressed();
                break;
        }
    }

    private void onLoadData() {
        // All three panels are hidden first so that exactly one is made visible by whichever
        // branch below runs.
        topLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        subscriptionLayout.setVisibility(View.GONE);
        String evolokGuid = SharedPrefManager.read("EVOLOK_SSO_GUID", "");
        // An empty GUID means there is no SSO session. In that case only topLayout is shown and no
        // network call is made.
        if (!evolokGuid.equalsIgnoreCase("")) {
            progressBar.setVisibility(View.VISIBLE);
            String endDate = SharedPrefManager.read("subscriptionEndDate", "");
            // These three cached values were written by isSubscriptionActive on an earlier pass.
            // On a first sign-in they are all empty, no branch below matches, redirection stays ""
            // and routing waits for the network result.
            String isDigitalOnly = SharedPrefManager.read("isSubscriptionDigitalOnly", "");

            // Cached routing rule. Boolean.parseBoolean gives false for "" or anything but "true".
            // With multiEdition "true" and digital-only "true", the listing opens. With
            // digital-only "false", the listing opens whatever multiEdition holds. With
            // multiEdition "false" and digital-only "true", subscriptionLayout is shown.
            if (Boolean.parseBoolean(SharedPrefManager.read("multiEdition", "")) && isDigitalOnly.equalsIgnoreCase("true")) {
                // The subscribed flag is set to "yes" only when Util.checkDate accepts the cached
                // end date; otherwise this branch leaves the flag as it is.
                if (Util.checkDate(endDate)) {
                    SharedPrefManager.write("is_user_subscribed", "yes");
                }
                startActivity(new Intent(EvolokEpaperHome.this, EpapersListing.class));
                // The activity finishes here, but the profile call below still starts. Setting
                // redirection keeps that later chain from navigating or switching panels again.
                finish();
                overridePendingTransition(0, 0);
                redirection = "complete";
                // GA if Subscriber
                if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                    String userInfo = "";
                    // The user is identified by email when one is stored, and by mobile number
                    // otherwise, which may also be empty.
                    if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                        userInfo = spLogin.getString("user_email", "");
                    } else {
                        userInfo = spLogin.getString("user_mobile", "");
                    }
                    String loginMethod;
                    // Maps the stored actype text to a method name. For example, "Logged in via
                    // Facebook" becomes "facebook", and any other text, including an empty value,
                    // becomes "manual".
                    if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                        loginMethod = "google";
                    } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                        loginMethod = "facebook";
                    } else {
                        loginMethod = "manual";
                    }
                    Util.getInstance().sendEventGAFirebaseEpaper(this, "LOGIN_SUCCESS_SUBSCRIBER", userInfo, loginMethod);
                }
            } else if (isDigitalOnly.equalsIgnoreCase("false")) {
                if (Util.checkDate(endDate)) {
                    SharedPrefManager.write("is_user_subscribed", "yes");
                }
                startActivity(new Intent(EvolokEpaperHome.this, EpapersListing.class));
                finish();
                overridePendingTransition(0, 0);
                redirection = "complete";
                // GA if Subscriber
                if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                    String userInfo = "";
                    if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                        userInfo = spLogin.getString("user_email", "");
                    } else {
                        userInfo = spLogin.getString("user_mobile", "");
                    }
                    String loginMethod;
                    if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                        loginMethod = "google";
                    } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                        loginMethod = "facebook";
                    } else {
                        loginMethod = "manual";
                    }
                    Util.getInstance().sendEventGAFirebaseEpaper(this, "LOGIN_SUCCESS_SUBSCRIBER", userInfo, loginMethod);
                }
            } else if (isDigitalOnly.equalsIgnoreCase("true")) {
                // A cached digital-only, non-multi-edition plan shows the subscription panel
                // without a no-subscription message. redirection is then "complete", so the
                // network result will not replace this panel.
                if (Util.checkDate(endDate)) {
                    SharedPrefManager.write("is_user_subscribed", "yes");
                }
                topLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                subscriptionLayout.setVisibility(View.VISIBLE);

                redirection = "complete";
            }
            /* Call and fetch Profile detail and Save in shared*/
            EvolokApiCalls.evolokGetProfile((isSuccessful, response) -> {
                try {
                    // A 401 from the profile call stops the chain and shows the dialog that closes
                    // the activity.
                    if (response.code() == 401) {
                        alertdialog();

                    } else if (isSuccessful && response.isSuccessful()) {
                        // Runs only when both the callback flag and the HTTP status report
                        // success.
                        EvolokApiCalls.evolokGetAccessToken((isSuccessful1, response1) -> {
                            try {

                                if (response1.code() == 401) {
                                    alertdialog();
                                } else if (isSuccessful1 && response1.isSuccessful()) {
                                    JsonElement body = response1.body();
                                    if (body != null) {
                                        String key = "token";
                                        // Reads the top-level "token" string. Missing fields here
                                        // or in data.user throw, and the catch below only prints
                                        // the stack trace, so no later call is made.
                                        String accessToken = body.getAsJsonObject().get(key).getAsString();

                                        if (response1.isSuccessful()) {
                                            // Profile fields come from data.user in the
                                            // access-token response. Each getAsString throws if
                                            // the field is absent or JSON null, so all eleven
                                            // fields must be present for any of them to be
                                            // committed.
                                            JsonObject user = body.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();

                                            editorLogin.putString("user_f_Name", user.get("user_first_name").getAsString());
                                            editorLogin.putString("user_l_Name", user.get("user_last_name").getAsString());
                                            editorLogin.putString("user_country", user.get("user_country").getAsString());
                                            editorLogin.putString("user_state", user.get("user_state").getAsString());
                                            editorLogin.putString("user_city", user.get("user_city").getAsString());
                                            editorLogin.putString("user_pincode", user.get("user_zip").getAsString());
                                            editorLogin.putString("user_email", user.get("user_email").getAsString());
                                            editorLogin.putString("user_mobile", user.get("user_phone").getAsString());
                                            editorLogin.putString("user_street", user.get("user_location").getAsString());
                                            editorLogin.putString("user_gender", user.get("user_gender").getAsString());
                                            editorLogin.putString("user_dob", user.get("user_dob").getAsString());
                                            editorLogin.putBoolean("isConnected", true);
                                            editorLogin.putString("bearer_token", accessToken);
                                            // commit writes synchronously, so the bearer token and
                                            // profile are stored before the central-token request
                                            // starts.
                                            editorLogin.commit();
                                            // Marks the SSO login as done for other screens that
                                            // read this key.
                                            SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "yes");
                                        }
                                        // The central-token call receives the access token
                                        // directly rather than reading it back from preferences.
                                        getCentralTokenFromApi(accessToken);

                                    }

                                } else {
                                    // A failed access-token call that is not a 401 shows the
                                    // subscription panel with the not-found message for the stored
                                    // email or mobile.
                                    progressBar.setVisibility(View.GONE);
                                    topLayout.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.GONE);
                                    subscriptionLayout.setVisibility(View.VISIBLE);
                                    setNoSubscriptionMessage();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } else if (!isSuccessful) {
                        progressBar.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        topLayout.setVisibility(View.VISIBLE);
                        subscriptionLayout.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        topLayout.setVisibility(View.VISIBLE);
                        subscriptionLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            // No SSO session: the progress bar was never shown, so only the panel choice is
            // needed.
            scrollView.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            subscriptionLayout.setVisibility(View.GONE);
        }
    }

    //Fetch and check for the subscription
    private void getCentralTokenFromApi(String accessToken) {
        EvolokApiCalls.getCentralToken((isSuccessful, response) -> {
            try {
                // Unlike the other calls, a 500 here also triggers the closing dialog.
                if (response.code() == 401 || response.code() == 500) {
                    alertdialog();

                } else if (isSuccessful && response.isSuccessful()) {
                    JsonElement body = response.body();
                    if (body != null) {
                        String key = "token";
                        String centralAccessToken = body.getAsJsonObject().get(key).getAsString();
                        // The central token is stored for other screens and also passed on to
                        // build the authenticated subscription-check client.
                        SharedPrefManager.write("centralToken", centralAccessToken);
                        isSubscriptionActive(centralAccessToken);
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    // Any other non-success case shows the raw Retrofit response description in a
                    // toast before falling back to the no-subscription panel.
                    Toast.makeText(EvolokEpaperHome.this, response.toString(), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    subscriptionLayout.setVisibility(View.VISIBLE);

                    setNoSubscriptionMessage();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, accessToken);
    }

    //Check whether the user has an active subscription and save its details
    private void isSubscriptionActive(String centralToken) {
        Retrofit retrofit;
        // The client carries the central token, and the check endpoint is called with an empty
        // argument. The result drives both storage and, when redirection is not yet complete,
        // navigation.
        retrofit = EpaperRetrofitClient.setClientForCheckingSubscriptionActive(centralToken);
        retrofit.create(EpaperApiInterface.class)
                .checkLogin("")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Hidden on any HTTP response, including the 401 case, before the body is
                        // inspected.
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.code() == 401) {
                                alertdialog();

                            } else {
                                // The subscribed flag is reset on every non-401 response, and only
                                // the end-date checks below set it back to "yes". Those checks sit
                                // inside the redirection guards, so when cached routing already
                                // happened the flag ends this callback as "no".
                                SharedPrefManager.write("is_user_subscribed", "no");
                                JsonElement jsonBody = response.body();
                                if (response.isSuccessful()) {
                                    // A success response with no body or no "data" member means no
                                    // subscription. The panel and message change only if the
                                    // cached route has not already been taken.
                                    if (jsonBody == null || jsonBody.getAsJsonObject().get("data") == null) {
                                        if (!redirection.equalsIgnoreCase("complete")) {
                                            topLayout.setVisibility(View.GONE);
                                            scrollView.setVisibility(View.GONE);
                                            subscriptionLayout.setVisibility(View.VISIBLE);

                                            setNoSubscriptionMessage();
                                            // GA if Non Subscriber
                                            if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                                                String userInfo = "";
                                                if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                                    userInfo = spLogin.getString("user_email", "");
                                                } else {
                                                    userInfo = spLogin.getString("user_mobile", "");
                                                }
                                                String loginMethod;
                                                if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                                    loginMethod = "google";
                                                } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                                    loginMethod = "facebook";
                                                } else {
                                                    loginMethod = "manual";
                                                }
                                                // Same identity and login-method mapping as the
                                                // subscriber event, but reported as a non-subscriber
                                                // login.
                                                Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_NOT_SUBSCRIBER", userInfo, loginMethod);
                                            }
                                        }
                                    } else {
                                        // "data" must hold a "subscription" object, or the call
                                        // throws, nothing after this point is stored and the
                                        // catch shows the no-subscription screen.
                                        JsonObject dataJsonObject = jsonBody.getAsJsonObject().get("data").getAsJsonObject().get("subscription").getAsJsonObject();
                                        // Read as a boolean here, while the same field is stored
                                        // below as a string, which is what the cached routing in
                                        // onLoadData parses.
                                        boolean isMultiEdition = dataJsonObject.get("multiedition").getAsBoolean();

                                        // Unlike the fields below, is_upsc is stored whether or
                                        // not the plan is multi-edition.
                                        SharedPrefManager.write("isUpsc", dataJsonObject.get("is_upsc").getAsBoolean());
                                        if (isMultiEdition) {
                                            // Multi-edition plans are stored as one Renewal model
                                            // mapped by Gson from the whole subscription object.
                                            // Single-edition plans store their dates and ids field
                                            // by field in login_credential instead.
                                            Renewal model = new Gson().fromJson(dataJsonObject.toString(), Renewal.class);
                                            Util.saveRenewalModel(model);
                                            editorLogin.putBoolean("user_multi_edition", true);
                                            editorLogin.commit();
                                        } else {
                                            editorLogin.putBoolean("user_multi_edition", false);
                                            // These four fields are required: a missing one throws
                                            // out of the whole block and the outer catch shows the
                                            // no-subscription panel.
                                            editorLogin.putString("user_subscription_start_date", dataJsonObject.get("start_date").getAsString());
                                            editorLogin.putString("user_subscription_end_date", dataJsonObject.get("end_date").getAsString());
                                            editorLogin.putString("user_plan_edition", dataJsonObject.get("plan_edition_id").getAsString());
                                            editorLogin.putString("user_subscription_plan_id", dataJsonObject.get("subscription_plan_id").getAsString());
                                            // The issue fields are optional. A missing one throws
                                            // and is ignored, but any field put before it stays
                                            // staged and is still committed below.
                                            try {
                                                editorLogin.putString("user_subscription_name", dataJsonObject.get("issue_name").getAsString());
                                                editorLogin.putString("user_subscription_id", dataJsonObject.get("issue_id").getAsString());
                                                editorLogin.putString("user_subscription_status", dataJsonObject.get("issue_status").getAsString());
                                            } catch (Exception e) {
                                            }
                                            // Kept separate so that a missing issue field in the
                                            // analytics attribute cannot stop the commit that
                                            // follows.
                                            try {
                                                MoEngageTab.setMoEngageTapFourAttribute(EvolokEpaperHome.this, "USER_SUBSCRIPTION_STATUS", "user_subscription_name", dataJsonObject.get("issue_name").getAsString(), "user_subscription_start_date", dataJsonObject.get("start_date").getAsString(), "user_subscription_end_date", dataJsonObject.get("end_date").getAsString(), "user_subscription_status", dataJsonObject.get("issue_status").getAsString());
                                            } catch (Exception e) {
                                            }
                                            editorLogin.commit();
                                        }
                                        // These SharedPrefManager values feed the next onLoadData.
                                        // For example, writing "true" for digital_only and "false"
                                        // for multiedition makes the next resume show
                                        // subscriptionLayout at once.
                                        SharedPrefManager.write("subscriptionEndDate", dataJsonObject.get("end_date").getAsString());
                                        SharedPrefManager.write("isSubscriptionDigitalOnly", dataJsonObject.get("digital_only").getAsString());
                                        SharedPrefManager.write("multiEdition", dataJsonObject.get("multiedition").getAsString());
                                        SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "yes");
                                        String isDigitalOnly = "";
                                        if (dataJsonObject.has("digital_only")) {
                                            isDigitalOnly = dataJsonObject.get("digital_only").getAsString();
                                        }
                                        // Same routing rule as the cached check in onLoadData, now
                                        // applied to fresh server data. Each branch acts only when
                                        // redirection is not yet "complete", so a user already
                                        // sent to the listing is not sent there twice.
                                        if (isMultiEdition && isDigitalOnly.equalsIgnoreCase("true")) {
                                            if (!redirection.equalsIgnoreCase("complete")) {
                                                if (Util.checkDate(dataJsonObject.get("end_date").getAsString())) {
                                                    SharedPrefManager.write("is_user_subscribed", "yes");
                                                }
                                                Intent nextActivity = new Intent(EvolokEpaperHome.this, EpapersListing.class);
                                                startActivity(nextActivity);
                                                finish();
                                                // The transition is overridden after finish so that
                                                // both leaving this screen and entering the listing
                                                // run without animation.
                                                overridePendingTransition(0, 0);
                                                // GA if Subscriber
                                                if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                                                    String userInfo = "";
                                                    if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                                        userInfo = spLogin.getString("user_email", "");
                                                    } else {
                                                        userInfo = spLogin.getString("user_mobile", "");
                                                    }
                                                    String loginMethod;
                                                    if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                                        loginMethod = "google";
                                                    } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                                        loginMethod = "facebook";
                                                    } else {
                                                        loginMethod = "manual";
                                                    }
                                                    Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_SUBSCRIBER", userInfo, loginMethod);
                                                }
                                            }
                                        } else if (isDigitalOnly.equalsIgnoreCase("false")) {
                                            if (!redirection.equalsIgnoreCase("complete")) {
                                                if (Util.checkDate(dataJsonObject.get("end_date").getAsString())) {
                                                    SharedPrefManager.write("is_user_subscribed", "yes");
                                                }
                                                Intent nextActivity = new Intent(EvolokEpaperHome.this, EpapersListing.class);
                                                startActivity(nextActivity);
                                                finish();
                                                overridePendingTransition(0, 0);
                                                // GA if Subscriber
                                                if (SharedPrefManager.read("event_sign_in", "no").equalsIgnoreCase("no")) {
                                                    String userInfo = "";
                                                    if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                                        userInfo = spLogin.getString("user_email", "");
                                                    } else {
                                                        userInfo = spLogin.getString("user_mobile", "");
                                                    }
                                                    String loginMethod;
                                                    if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                                        loginMethod = "google";
                                                    } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                                        loginMethod = "facebook";
                                                    } else {
                                                        loginMethod = "manual";
                                                    }
                                                    Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_SUBSCRIBER", userInfo, loginMethod);
                                                }
                                            }
                                        } else if (isDigitalOnly.equalsIgnoreCase("true")) {
                                            // A digital-only, non-multi-edition plan only shows
                                            // the subscription panel. No not-found message is set,
                                            // so the panel keeps whatever text it already holds.
                                            if (!redirection.equalsIgnoreCase("complete")) {
                                                if (Util.checkDate(dataJsonObject.get("end_date").getAsString())) {
                                                    SharedPrefManager.write("is_user_subscribed", "yes");
                                                }
                                                topLayout.setVisibility(View.GONE);
                                                scrollView.setVisibility(View.GONE);
                                                subscriptionLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                } else {
                                    // Non-401 HTTP errors are treated as having no subscription.
                                    if (!redirection.equalsIgnoreCase("complete")) {
                                        topLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.GONE);
                                        subscriptionLayout.setVisibility(View.VISIBLE);
                                        setNoSubscriptionMessage();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Reached when the subscription object lacks a required field or has
                            // an unexpected shape. Storage may be partly written by this point,
                            // since SharedPrefManager writes above run one at a time.
                            e.printStackTrace();
                            if (!redirection.equalsIgnoreCase("complete")) {
                                topLayout.setVisibility(View.GONE);
                                scrollView.setVisibility(View.GONE);
                                subscriptionLayout.setVisibility(View.VISIBLE);
                                setNoSubscriptionMessage();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // A network failure leaves the progress bar visible when redirection is
                        // already complete, since the hide call is inside this check; the activity
                        // has already finished in that case.
                        if (!redirection.equalsIgnoreCase("complete")) {
                            progressBar.setVisibility(View.GONE);
                            topLayout.setVisibility(View.GONE);
                            scrollView.setVisibility(View.GONE);
                            subscriptionLayout.setVisibility(View.VISIBLE);
                            setNoSubscriptionMessage();
                        }
                    }
                });
    }

    private void setNoSubscriptionMessage() {
        // Clears the purchase flag so other screens see no plan, then names the account in the
        // message. With both email and mobile empty, the message ends in a trailing space.
        SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "no");

        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
            tvSubscriptionDetail.setText(getString(R.string.subsription_not_found_message) + " " + spLogin.getString("user_email", ""));
        } else {
            tvSubscriptionDetail.setText(getString(R.string.subsription_not_found_message) + " " + spLogin.getString("user_mobile", ""));
        }
    }

    @Override
    public void onBackPressed() {
        // Keeps the instant, animation-free transition used for every other navigation in this
        // screen.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void alertdialog() {
        try {
            progressBar.setVisibility(View.GONE);
            String message;
            // The anchor tag is rendered as a link by Html.fromHtml and made tappable by the
            // movement method set after show.
            message = "Something went wrong, please try again later or login to <a href=\"http://www.news-site.example/\">Daily News Site</a>" +
                    "  to access “E-paper” or “Premium Content”.";

            AlertDialog alertDialog = new AlertDialog.Builder(EvolokEpaperHome.this
            )
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.cancel();
                        // Confirming closes this activity, so the error ends the e-paper flow
                        // instead of leaving a half-loaded screen.
                        EvolokEpaperHome.this.finish();
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }).setMessage(Html.fromHtml(message))
                    .create();

            alertDialog.show();
            // The dialog's message view is looked up after show, because the dialog builds its
            // content view during show.
            TextView tv = alertDialog.findViewById(android.R.id.message);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Failures, for example showing a dialog while the activity is finishing, are printed
            // and otherwise ignored.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preferences and editor must be ready before onLoadData, because its callbacks read
        // and write them.
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        sharedPreferencesParsing = getSharedPreferences("pref_parsing", MODE_PRIVATE);
        getIds();
        // Runs the whole routing and network chain on every resume, so returning from sign-in or
        // from the plan page re-checks the subscription.
        onLoadData();
    }

}
