/*
 * Decides what the e-paper entry screen shows for the signed-in user. onResume binds the login
 * preferences and views, then onLoadData either shows the login prompt (no stored SSO GUID) or
 * routes at once from subscription values cached in SharedPrefManager. It then refreshes them
 * through a chain of calls: profile, access token, central token, subscription check.
 * isSubscriptionActive writes the fresh subscription fields back to the same keys onLoadData
 * reads, so the next visit can route without waiting. The shared redirection field records that a
 * cached route was already taken, after which the network callbacks only update stored values and
 * leave the screen alone.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.WebPage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.activities.EpapersListing;
import com.ie.epaper.models.Renewal;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screens are switched only by visibility: topLayout is the login prompt, subscriptionLayout the
 * subscription panel, and the shown branches only ever hide scrollView.
 */
public class EvolokEpaperHome extends AppCompatActivity implements View.OnClickListener {
    TextView chooseSubcriptionPlan, tvOtherLogin, tvLogin,showPlans;
    TextView tvSubscriptionDetail;
    /**
     * Set to "complete" by onLoadData once it has routed from cached values; every later UI change
     * in isSubscriptionActive checks it first. Nothing shown resets it, so it stays "complete" for
     * the rest of this instance's life, including later onResume calls.
     */
    String redirection = "";
    ScrollView scrollView;
    RelativeLayout subscriptionLayout, topLayout;
    LinearLayout ll;
    SharedPreferences sharedPreferencesParsing;
    ProgressBar progressBar;
    /**
     * Both point at the "login_credential" preferences and are assigned in onResume, before
     * onLoadData starts the network chain whose callbacks use them.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    /**
     * Shown for 401 responses (and 500 from the central token call); it hides the spinner and
     * offers only OK, which closes this activity.
     */
    private void alertdialog() {
        try {
            progressBar.setVisibility(View.GONE);
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Cancelling and then finishing means the user returns to the previous
                        // screen rather than to a half-loaded one.
                        dialog.cancel();
                        finish();
                        overridePendingTransition(activity.ie.com.ieapp.R.anim.enter_from_right, activity.ie.com.ieapp.R.anim.exit_to_left);
                    })
                    .setMessage(Html.fromHtml("Something went wrong, please try again later or login to <a href=\"http://www.newsportal.example/\">The Daily Portal</a>"
                            + "  to access “E-paper” or “Premium Content”."))
                    .create();

            // The link is made clickable only after show(), because the message TextView is looked
            // up on the shown dialog; without LinkMovementMethod the anchor would render but not
            // open.
            alertDialog.show();
            ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Any failure here, such as the message view not being found, is only logged; the
            // progress bar has already been hidden.
            e.printStackTrace();
        }
    }

    /**
     * Third step of the refresh chain: exchanges the access token for a central token and passes
     * it on to isSubscriptionActive.
     */
    private void getCentralTokenFromApi(String accessToken) {
        EvolokApiCalls.getCentralToken((b, response) -> {
            try {
                // 401 and 500 both end in the error dialog, checked before the success flag, so
                // the callback's boolean is ignored for these codes.
                if (response.code() == 401 || response.code() == 500) {
                    alertdialog();
                } else {
                    if (b && response.isSuccessful()) {
                        JsonElement jsonObject = (JsonElement) response.body();
                        if (jsonObject != null) {
                            // The central token is read from the top-level "token" member; a
                            // missing member throws and is only logged by the catch, which stops
                            // the chain. A null body also stops it, with no screen change.
                            String accesToken = jsonObject.getAsJsonObject().get("token").getAsString();
                            isSubscriptionActive(accesToken);
                        }
                    } else {
                        // Unlike isSubscriptionActive, this branch is not guarded by redirection,
                        // so it shows the no-subscription panel even after a cached route.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(this, response.toString(), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        subscriptionLayout.setVisibility(View.VISIBLE);
                        setNoSubscriptionMessage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, accessToken);
    }

    /**
     * Binds views and click listeners; it runs on every onResume, so the spinner and login prompt
     * are reset to hidden each time before onLoadData picks a state.
     */
    private void getIds() {
        scrollView = findViewById(R.id.scrollView);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        findViewById(activity.ie.com.ieapp.R.id.llBack).setOnClickListener(this);
        subscriptionLayout = findViewById(activity.ie.com.ieapp.R.id.subscriptionLayout);
        tvSubscriptionDetail = findViewById(activity.ie.com.ieapp.R.id.tvSubscriptionDetail);
        chooseSubcriptionPlan = findViewById(activity.ie.com.ieapp.R.id.chooseSubcriptionPlan);
        chooseSubcriptionPlan.setOnClickListener(this);
        tvOtherLogin = findViewById(activity.ie.com.ieapp.R.id.tvOtherLogin);
        tvOtherLogin.setOnClickListener(this);
        tvLogin = findViewById(activity.ie.com.ieapp.R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        showPlans = findViewById(activity.ie.com.ieapp.R.id.showPlans);
        showPlans.setOnClickListener(this);
        topLayout = findViewById(activity.ie.com.ieapp.R.id.topLayout);
        topLayout.setVisibility(View.GONE);
        ll = findViewById(activity.ie.com.ieapp.R.id.ll);
    }

    /**
     * Last step of the chain: asks the server whether the token's user has a subscription, stores
     * the result, and, unless a cached route was already taken, routes to the listing or shows a
     * panel.
     */
    private void isSubscriptionActive(String accessToken) {
        // A fresh client is built with this token for each check, and checkLogin is sent with an
        // empty argument.
        Call<JsonElement> objCall = EpaperRetrofitClient.setClientForCheckingSubscriptionActive(accessToken)
                .create(EpaperApiInterface.class).checkLogin("");
        objCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The spinner is hidden for every response, including the 401 path that shows the
                // dialog.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 401) {
                        alertdialog();
                    } else {
                        // Reset before parsing, for any non-401 response, so "yes" is only ever
                        // written later when checkDate accepts the end date; a failed or malformed
                        // response leaves the user marked as not subscribed.
                        SharedPrefManager.write("is_user_subscribed", "no");
                        JsonElement obj = response.body();
                        if (response.isSuccessful()) {
                            // A successful response with no "data" is treated as "not subscribed"
                            // (else branch). If "data" is present without a "subscription" object,
                            // or "multiedition" is missing, the call throws and is caught below,
                            // which shows the no-subscription screen unless routing is complete.
                            if ((obj != null) && (obj.getAsJsonObject().get("data") != null)) {
                                // Throws if "data" holds no "subscription" object; the outer catch
                                // then shows the no-subscription panel.
                                JsonObject jsonObject = obj.getAsJsonObject().get("data").getAsJsonObject().get("subscription").getAsJsonObject();
                                boolean isMultiEditionUserSubscribed = jsonObject.get("multiedition").getAsBoolean();
                                // Multi-edition plans keep the whole subscription object as a
                                // Renewal model; other plans store individual fields in
                                // login_credential instead.
                                if (isMultiEditionUserSubscribed) {
                                    Gson gsonObj = new Gson();
                                    Renewal renewal = gsonObj.fromJson(jsonObject.toString(), Renewal.class);
                                    Util.saveRenewalModel(renewal);
                                    editorLogin.putBoolean("user_multi_edition", true);
                                    editorLogin.commit();
                                } else {
                                    editorLogin.putBoolean("user_multi_edition", false);
                                    editorLogin.putString("user_subscription_start_date", jsonObject.get("start_date").getAsString());
                                    editorLogin.putString("user_subscription_end_date", jsonObject.get("end_date").getAsString());
                                    editorLogin.putString("user_plan_edition", jsonObject.get("plan_edition_id").getAsString());
                                    editorLogin.putString("user_subscription_plan_id", jsonObject.get("subscription_plan_id").getAsString());
                                    // The issue fields are optional: a missing one throws and is
                                    // swallowed. Fields put before the throw remain and are
                                    // committed below; for example, if only issue_id is missing,
                                    // issue_name is kept and the id and status are not.
                                    try {
                                        editorLogin.putString("user_subscription_name", jsonObject.get("issue_name").getAsString());
                                        editorLogin.putString("user_subscription_id", jsonObject.get("issue_id").getAsString());
                                        editorLogin.putString("user_subscription_status", jsonObject.get("issue_status").getAsString());
                                    } catch (Exception e) {

                                    }
                                    // Analytics attributes are sent only when all four fields are
                                    // present; otherwise the exception is swallowed and nothing is
                                    // sent.
                                    try {
                                        MoEngageTab.setMoEngageTapFourAttribute(EvolokEpaperHome.this,
                                                "USER_SUBSCRIPTION_STATUS",
                                                "user_subscription_name",
                                                jsonObject.get("issue_name").getAsString(),
                                                "user_subscription_start_date",
                                                jsonObject.get("start_date").getAsString(),
                                                "user_subscription_end_date",
                                                jsonObject.get("end_date").getAsString(),
                                                "user_subscription_status",
                                                jsonObject.get("issue_status").getAsString()
                                        );
                                    } catch (Exception e) {
                                    }

                                    // Commits the plan fields plus whatever issue fields were put
                                    // before any skipped exception.
                                    editorLogin.commit();
                                }
                                // These four keys are the cache onLoadData reads on the next visit
                                // to route before the network returns. If "digital_only" is
                                // absent, the write at the next line throws and the outer catch
                                // shows the no-subscription panel.
                                SharedPrefManager.write("subscriptionEndDate", jsonObject.get("end_date").getAsString());
                                SharedPrefManager.write("isSubscriptionDigitalOnly", jsonObject.get("digital_only").getAsString());
                                SharedPrefManager.write("multiEdition", jsonObject.get("multiedition").getAsString());
                                SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "yes");
                                // Starts empty, so an absent value matches none of the routing
                                // branches below.
                                String digitalOnly = "";
                                if (jsonObject.has("digital_only")) {
                                    digitalOnly = jsonObject.get("digital_only").getAsString();
                                }
                                // Same three-way routing as onLoadData. Multi-edition digital-only
                                // and any non-digital-only plan ("false") open the listing. A
                                // digital-only plan without multi-edition shows the subscription
                                // panel. Any other value changes nothing on screen.
                                if (isMultiEditionUserSubscribed && digitalOnly.equalsIgnoreCase("true")) {
                                    if (!redirection.equalsIgnoreCase("complete")) {
                                        // is_user_subscribed becomes "yes" only when checkDate
                                        // accepts end_date; the listing opens either way.
                                        boolean checkDate = com.ie.epaper.Util.Util.checkDate(jsonObject.get("end_date").getAsString());
                                        if (checkDate) {
                                            SharedPrefManager.write("is_user_subscribed", "yes");
                                        }
                                        Intent intent = new Intent(EvolokEpaperHome.this, EpapersListing.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        // The login analytics event fires only while
                                        // "event_sign_in" reads "no" (the default when unset).
                                        if (SharedPrefManager.read("event_sign_in", "no")
                                                .equalsIgnoreCase("no")
                                        ) {
                                            String user_id = "";
                                            String login_mode = "";

                                            // The user is identified by email, falling back to
                                            // mobile when the stored email is empty.
                                            if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                                user_id = spLogin.getString("user_email", "");
                                            } else {
                                                user_id = spLogin.getString("user_mobile", "");
                                            }

                                            // login_mode comes from the stored "actype" text;
                                            // anything other than the Google or Facebook wording
                                            // counts as "manual".
                                            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                                login_mode = "google";
                                            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                                login_mode = "facebook";
                                            } else {
                                                login_mode = "manual";
                                            }
                                            Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_SUBSCRIBER", user_id, login_mode);
                                        }
                                    }
                                } else if (digitalOnly.equalsIgnoreCase("false")) {
                                    // Reached for "false" whatever multiedition says, so a
                                    // multi-edition non-digital plan also opens the listing.
                                    if (!redirection.equalsIgnoreCase("complete")) {
                                        boolean checkDate = com.ie.epaper.Util.Util.checkDate(jsonObject.get("end_date").getAsString());
                                        if (checkDate) {
                                            SharedPrefManager.write("is_user_subscribed", "yes");
                                        }
                                        Intent intent = new Intent(EvolokEpaperHome.this, EpapersListing.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        if (SharedPrefManager.read("event_sign_in", "no")
                                                .equalsIgnoreCase("no")
                                        ) {
                                            String user_id = "";
                                            String login_mode = "";

                                            if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                                user_id = spLogin.getString("user_email", "");
                                            } else {
                                                user_id = spLogin.getString("user_mobile", "");
                                            }

                                            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                                login_mode = "google";
                                            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                                login_mode = "facebook";
                                            } else {
                                                login_mode = "manual";
                                            }
                                            Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_SUBSCRIBER", user_id, login_mode);
                                        }
                                    }
                                } else if (digitalOnly.equalsIgnoreCase("true")) {
                                    // Digital-only without multi-edition: the user may be marked
                                    // subscribed, but stays here on the subscription panel, whose
                                    // text is not replaced by the no-subscription message.
                                    if (!redirection.equalsIgnoreCase("complete")) {
                                        boolean checkDate = com.ie.epaper.Util.Util.checkDate(jsonObject.get("end_date").getAsString());
                                        if (checkDate) {
                                            SharedPrefManager.write("is_user_subscribed", "yes");
                                        }
                                        // The panel keeps whatever detail text it already has,
                                        // since setNoSubscriptionMessage is not called here.
                                        topLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.GONE);
                                        subscriptionLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // A successful response without "data" means no subscription: the
                                // panel gets the not-found text and EVOLOK_IS_PLAN_PURCHASED
                                // becomes "no".
                                if (!redirection.equalsIgnoreCase("complete")) {
                                    topLayout.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.GONE);
                                    subscriptionLayout.setVisibility(View.VISIBLE);
                                    setNoSubscriptionMessage();

                                    if (SharedPrefManager.read("event_sign_in", "no")
                                            .equalsIgnoreCase("no")
                                    ) {
                                        String user_id = "";
                                        String login_mode = "";

                                        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                                            user_id = spLogin.getString("user_email", "");
                                        } else {
                                            user_id = spLogin.getString("user_mobile", "");
                                        }

                                        if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                                            login_mode = "google";
                                        } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                                            login_mode = "facebook";
                                        } else {
                                            login_mode = "manual";
                                        }
                                        // Same identification as the subscriber case, but logged
                                        // as a non-subscriber login.
                                        Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_NOT_SUBSCRIBER", user_id, login_mode);
                                    }
                                }
                            }
                        } else {
                            // Any other non-successful code (not 401) is treated as no
                            // subscription.
                            if (!redirection.equalsIgnoreCase("complete")) {
                                topLayout.setVisibility(View.GONE);
                                scrollView.setVisibility(View.GONE);
                                subscriptionLayout.setVisibility(View.VISIBLE);
                                setNoSubscriptionMessage();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parsing failures, such as missing "subscription", "multiedition", "end_date"
                    // or "digital_only", land here and show the no-subscription panel unless a
                    // cached route was taken.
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
                // On a network failure, even the spinner is left alone once redirection is
                // "complete", since the activity has already routed.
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

    /**
     * Entry point after onResume. It first hides all three layouts, then either shows the login
     * prompt or routes from cache and starts the refresh chain. Both happen: the cached route does
     * not stop the network calls, which then only refresh stored data.
     */
    private void onLoadData() {
        topLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        subscriptionLayout.setVisibility(View.GONE);
        // An empty SSO GUID means not logged in: it goes straight to the login prompt with no
        // network calls.
        String central_sso_guid = SharedPrefManager.read("EVOLOK_SSO_GUID", "");
        if (!central_sso_guid.equalsIgnoreCase("")) {
            progressBar.setVisibility(View.VISIBLE);
            String end_date = SharedPrefManager.read("subscriptionEndDate", "");
            String digitalOnly = SharedPrefManager.read("isSubscriptionDigitalOnly", "");
            // Routes from values cached by an earlier isSubscriptionActive. For example, cached
            // multiEdition "true" with isSubscriptionDigitalOnly "true" opens the listing. A
            // never-stored multiEdition reads "" and parses as false, and an empty digital-only
            // value matches no branch, so the screen waits for the network.
            if (Boolean.parseBoolean(SharedPrefManager.read("multiEdition", ""))
                    && digitalOnly.equalsIgnoreCase("true")
            ) {
                boolean checkDate = com.ie.epaper.Util.Util.checkDate(end_date);
                if (checkDate) {
                    SharedPrefManager.write("is_user_subscribed", "yes");
                }
                Intent intent = new Intent(EvolokEpaperHome.this, EpapersListing.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                // Marks the route as taken so the later subscription check does not start the
                // listing a second time or show a panel.
                redirection = "complete";
                if (SharedPrefManager.read("event_sign_in", "no")
                        .equalsIgnoreCase("no")
                ) {
                    String user_id = "";
                    String login_mode = "";

                    if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                        user_id = spLogin.getString("user_email", "");
                    } else {
                        user_id = spLogin.getString("user_mobile", "");
                    }

                    if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                        login_mode = "google";
                    } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                        login_mode = "facebook";
                    } else {
                        login_mode = "manual";
                    }
                    Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_SUBSCRIBER", user_id, login_mode);
                }
            } else if (digitalOnly.equalsIgnoreCase("false")) {
                // Any cached "false" opens the listing, matching the routing in
                // isSubscriptionActive.
                boolean checkDate = com.ie.epaper.Util.Util.checkDate(end_date);
                if (checkDate) {
                    SharedPrefManager.write("is_user_subscribed", "yes");
                }
                Intent intent = new Intent(EvolokEpaperHome.this, EpapersListing.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                redirection = "complete";
                if (SharedPrefManager.read("event_sign_in", "no")
                        .equalsIgnoreCase("no")
                ) {
                    String user_id = "";
                    String login_mode = "";

                    if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                        user_id = spLogin.getString("user_email", "");
                    } else {
                        user_id = spLogin.getString("user_mobile", "");
                    }

                    if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                        login_mode = "google";
                    } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                        login_mode = "facebook";
                    } else {
                        login_mode = "manual";
                    }
                    Util.getInstance().sendEventGAFirebaseEpaper(EvolokEpaperHome.this, "LOGIN_SUCCESS_SUBSCRIBER", user_id, login_mode);
                }
            } else if (digitalOnly.equalsIgnoreCase("true")) {
                boolean checkDate = com.ie.epaper.Util.Util.checkDate(end_date);
                if (checkDate) {
                    SharedPrefManager.write("is_user_subscribed", "yes");
                }
                // Digital-only without multi-edition stays on this screen and shows the
                // subscription panel.
                topLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                subscriptionLayout.setVisibility(View.VISIBLE);
                // Set here too, though the activity stays open, so the network results will not
                // replace this panel with the no-subscription message.
                redirection = "complete";
            }
            // Refresh the profile, then the access token, then the subscription state
            EvolokApiCalls.evolokGetProfile((b, response) -> {
                // First step of the chain: a 401 on the profile call shows the dialog and stops;
                // only a successful profile moves on to the access token.
                try {
                    if (response.code() == 401) {
                        alertdialog();
                    } else if (b && response.isSuccessful()) {
                        // Second step: fetches the access token, stores the user's profile from
                        // its payload, then hands the token to getCentralTokenFromApi.
                        EvolokApiCalls.evolokGetAccessToken((isSuccess, accessResponse) -> {
                            try {
                                if (accessResponse.code() == 401) {
                                    alertdialog();
                                } else {
                                    if (isSuccess && accessResponse.isSuccessful()) {
                                        JsonElement jsonObject = (JsonElement) accessResponse.body();
                                        if (jsonObject != null) {
                                            // The token must be read before the profile fields,
                                            // because it is stored as bearer_token and passed on
                                            // below.
                                            String accesToken = jsonObject.getAsJsonObject().get("token").getAsString();
                                            if (accessResponse.isSuccessful()) {
                                                // Any missing "data", "user" or user field throws
                                                // here, before getCentralTokenFromApi is called; the
                                                // catch only logs it, so the subscription check
                                                // never runs and the spinner stays as it was.
                                                JsonObject data1 = jsonObject.getAsJsonObject().get("data").getAsJsonObject();
                                                JsonObject data = data1.get("user").getAsJsonObject();
                                                editorLogin.putString("user_f_Name", data.get("user_first_name").getAsString());
                                                editorLogin.putString("user_l_Name", data.get("user_last_name").getAsString());
                                                editorLogin.putString("user_country", data.get("user_country").getAsString());
                                                editorLogin.putString("user_state", data.get("user_state").getAsString());
                                                editorLogin.putString("user_city", data.get("user_city").getAsString());
                                                editorLogin.putString("user_pincode", data.get("user_zip").getAsString());
                                                editorLogin.putString("user_email", data.get("user_email").getAsString());
                                                editorLogin.putString("user_mobile", data.get("user_phone").getAsString());
                                                editorLogin.putString("user_street", data.get("user_location").getAsString());
                                                editorLogin.putString("user_gender", data.get("user_gender").getAsString());
                                                editorLogin.putString("user_dob", data.get("user_dob").getAsString());
                                                // The profile and bearer token are committed
                                                // together, and EVOLOK_LOGIN_STATUS is marked "yes"
                                                // only after that commit.
                                                editorLogin.putBoolean("isConnected", true);
                                                editorLogin.putString("bearer_token", accesToken);
                                                editorLogin.commit();
                                                SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "yes");
                                            }
                                            // Continues the chain with the same token that was
                                            // just stored.
                                            getCentralTokenFromApi(accesToken);
                                        }
                                    } else {
                                        // A failed access-token call shows the no-subscription
                                        // panel, without checking redirection.
                                        progressBar.setVisibility(View.GONE);
                                        topLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.GONE);
                                        subscriptionLayout.setVisibility(View.VISIBLE);
                                        setNoSubscriptionMessage();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        // A failed profile call falls back to the login prompt, also without
                        // checking redirection.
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
            // Not logged in: only the login prompt is shown, and no network calls are made.
            scrollView.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            subscriptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the plan as not purchased and fills the panel's text with the not-found message plus
     * the user's email, or the mobile number when no email is stored.
     */
    private void setNoSubscriptionMessage() {
        SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "no");
        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
            tvSubscriptionDetail.setText(getString(activity.ie.com.ieapp.R.string.subsription_not_found_message) + " " +
                    spLogin.getString("user_email", ""));
        } else {
            tvSubscriptionDetail.setText(getString(activity.ie.com.ieapp.R.string.subsription_not_found_message) + " " +
                    spLogin.getString("user_mobile", ""));
        }
    }

    @Override
    public void onBackPressed() {
        // The parent handles the back navigation; the transition override only removes the exit
        // animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Switching on resource ids needs them to be compile-time constants. The first case is
        // braced, so its intent and URL are local to it, while the later cases share the intent
        // variable declared in the tvOtherLogin case.
        switch (v.getId()) {
            case activity.ie.com.ieapp.R.id.chooseSubcriptionPlan: {
                // The plan URL comes from the SSO redirect setting; if it was never stored, the
                // in-app page gets an empty url extra.
                String central_payment_url = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                Intent intent = new Intent(EvolokEpaperHome.this, WebPage.class);
                intent.putExtra("url", central_payment_url);
                intent.putExtra("category", "evolok_subscription");
                startActivity(intent);
                overridePendingTransition(0, 0);
                MoEngageTab.setMoEngageTapOneAttribute(EvolokEpaperHome.this, "PLAN_PAGE", "clicked", central_payment_url);
                Util.getInstance().sendEventGAFirebase(EvolokEpaperHome.this, "Choose_Plan", "CLICKED", "");
                break;
            }
            case activity.ie.com.ieapp.R.id.llBack:
                onBackPressed();
                break;
            case activity.ie.com.ieapp.R.id.tvOtherLogin:
                // Switching accounts resets the Retrofit client before sign-in; the plain login
                // case below does not.
                EpaperRetrofitClient.resetClient();
                Intent intent = new Intent(this, EvolokSignIn.class);
                intent.putExtra("activity", "ChoosePlans");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case activity.ie.com.ieapp.R.id.tvLogin:
                // Same sign-in screen, with an extra "from" marking the e-paper entry.
                intent = new Intent(this, EvolokSignIn.class);
                intent.putExtra("activity", "ChoosePlans");
                intent.putExtra("from", "epaper");
                startActivity(intent);
                overridePendingTransition(0, 0);

                break;
            case activity.ie.com.ieapp.R.id.showPlans:
                String central_payment_url = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                // Unlike chooseSubcriptionPlan, this opens the same URL outside the app with
                // ACTION_VIEW and logs only the Choose_Plan event.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(central_payment_url));
                startActivity(intent);
                Util.getInstance().sendEventGAFirebase(EvolokEpaperHome.this, "Choose_Plan", "CLICKED", "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        // Only the layout is set here; views are bound and data loaded in onResume, so returning
        // from sign-in or the plan page re-runs the whole check.
        setContentView(activity.ie.com.ieapp.R.layout.epaper_home_banner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are opened before getIds and onLoadData, because the no-subscription text
        // and the network callbacks read spLogin and write through editorLogin.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        getIds();
        onLoadData();
    }

}
