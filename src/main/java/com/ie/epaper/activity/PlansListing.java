/*
 * Lists e-paper subscription plans and routes the user depending on login and subscription state.
 * Each resume reads a cached login flag and then asks the server, through checkLogin, whether this
 * device's session is valid; stored profile fields are wiped unless the status is 1. setData then
 * branches: logged-in users get a subscription check, and an active subscription sends them to
 * AllCityListing and finishes this screen, while everyone else gets the plan list from getAllPlans
 * in a RecyclerView backed by PlanAdapter. A single ProgressDialog is shown when a request starts
 * and dismissed once the flow settles. A plan passed in through setPlanSelected opens PlanDetails
 * after the next plan load, and is then cleared.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SavedArticles;
import activity.ie.com.ieapp.SettingsActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.epaper.adapter.PlanAdapter;
import com.ie.epaper.models.EpaperRoot;
import com.ie.epaper.models.Subscription;
import com.ie.epaper.models.SubscriptionPlan;
import com.ie.utility.VerticalSpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlansListing extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout back, home, yourSaves, epaper, menu;
    private NestedScrollView scrollview;
    private EpaperApiInterface apiService;
    private ProgressDialog dialog;
    private RecyclerView rvPlans;
    private RelativeLayout rlLogin;
    /**
     * Plans parsed from the last successful getAllPlans response; it is replaced on every load.
     */
    private ArrayList<SubscriptionPlan> plansList;
    /**
     * Pending plan to open in PlanDetails once plans load; getAllPlans sets it back to null one
     * second after loading.
     */
    private SubscriptionPlan planSelected;
    /**
     * Passed unchanged to PlanAdapter and to PlanDetails as the countryCode and cityCode extras.
     */
    private String countryCode, cityCode;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * isLoggedIn starts from the cached isConnected flag in onResume and is then corrected by the
     * checkLogin reply; isSubscribed is decided in checkUserSubscriptions.
     */
    private boolean isSubscribed, isLoggedIn;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A zero enter and exit animation makes screen changes instant; every navigation in this
        // class does the same.
        overridePendingTransition(0, 0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.your_save:
                Intent yourSave = new Intent(getApplicationContext(), SavedArticles.class);
                startActivity(yourSave);
                overridePendingTransition(0, 0);
                break;
            case R.id.menu:
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.rlLogin:
                Intent authNew = new Intent(PlansListing.this, LoginHomeNew.class);
                // Tags the login screen launch with the value ChoosePlans under the key activity,
                // so that screen can tell where it was opened from.
                authNew.putExtra("activity", "ChoosePlans");
                startActivity(authNew);
                overridePendingTransition(0, 0);
                break;

        }
    }

    /**
     * Validates the session on the server and then calls setData, but only when the reply is
     * successful and has a body; network failures and error replies show a toast and load nothing.
     */
    private void checkLoginStatus() {
        dialog.show();
        Call<EpaperRoot> rootCall = apiService.checkLogin(Util.getDeviceId(this), "a");
        rootCall.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();
                if (response.isSuccessful()) {
                    if (root != null) {
                        // Statuses 0 and 2 show the server message and log the user out locally;
                        // status 1 keeps the login; any other status also logs out, but without a
                        // toast.
                        if (root.getStatus().equalsIgnoreCase("0") || root.getStatus().equalsIgnoreCase("2")) {
                            Toast.makeText(PlansListing.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                            editorLogin.putString("user_f_Name", "");
                            editorLogin.putString("user_l_Name", "");
                            editorLogin.putString("user_id", "");
                            editorLogin.putString("user_email", "");
                            editorLogin.putString("user_mobile", "");
                            editorLogin.putString("user_profile_image", "");
                            editorLogin.putBoolean("isConnected", false);
                            editorLogin.putString("actype", "");
                            editorLogin.putBoolean("payment_done", false);
                            // commit writes synchronously, so the cleared fields are stored before
                            // setData runs.
                            editorLogin.commit();
                            isLoggedIn = false;
                        } else if (root.getStatus().equalsIgnoreCase("1")) {
                            // With status 1 but no data, isLoggedIn keeps the value cached in
                            // onResume.
                            if (root.getData() != null) {
                                isLoggedIn = true;
                            }
                        } else {
                            editorLogin.putString("user_f_Name", "");
                            editorLogin.putString("user_l_Name", "");
                            editorLogin.putString("user_id", "");
                            editorLogin.putString("user_email", "");
                            editorLogin.putString("user_mobile", "");
                            editorLogin.putString("user_profile_image", "");
                            editorLogin.putBoolean("isConnected", false);
                            editorLogin.putString("actype", "");
                            editorLogin.putBoolean("payment_done", false);
                            editorLogin.commit();
                            isLoggedIn = false;
                        }
                        setData();
                    }
                } else {
                    if (root != null) {
                        Toast.makeText(PlansListing.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlansListing.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkUserSubscriptions() {
        dialog.show();
        // Uses the user_id saved at login; after a local logout this is an empty string.
        String userId = spLogin.getString("user_id", "");
        Call<JsonElement> call = apiService.getUserPlanStatus(userId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement json = response.body();
                    if (json.getAsJsonObject().has("status")) {
                        String status = json.getAsJsonObject().get("status").getAsString();
                        if (status.equalsIgnoreCase("1")) {
                            if (json.getAsJsonObject().has("data")) {
                                JsonObject dataObject = json.getAsJsonObject().get("data").getAsJsonObject();
                                if (dataObject.has("subscription")) {
                                    JsonObject subscriptionObject = dataObject.getAsJsonObject("subscription");
                                    Subscription subscription = new Gson().fromJson(subscriptionObject.toString(), new TypeToken<Subscription>() {
                                    }.getType());
                                    // A subscription only counts when it parses and has a
                                    // non-blank id; for example an id of "  " trims to length 0,
                                    // so the user is treated as unsubscribed.
                                    if (subscription != null && subscription.getId() != null && subscription.getId().trim().length() > 0) {
                                        isSubscribed = true;
                                    } else {
                                        isSubscribed = false;
                                    }
                                } else {
                                    isSubscribed = false;
                                }
                            }

                        } else {
                            isSubscribed = false;
                        }

                        // Subscribed users skip plan selection entirely and this activity
                        // finishes, so back does not return here.
                        if (isSubscribed) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), AllCityListing.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            // The dialog is left open here because getAllPlans shows it again and
                            // dismisses it when its own call completes.
                            getAllPlans();
                        }
                    } else {
                        // A reply without a status field falls back to showing the plans.
                        getAllPlans();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(PlansListing.this, errorText(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlansListing.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private TextView tvHeader;

    /**
     * Fetches every plan, binds it to the list, and opens PlanDetails when a plan is pending.
     */
    private void getAllPlans() {
        dialog.show();
        Call<JsonElement> call = apiService.getAllPlans();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Dismissed before the body is checked, so the dialog closes even when the status
                // is not 1 or data is missing.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    JsonElement json = response.body();
                    if (json.getAsJsonObject().has("status")) {
                        String status = json.getAsJsonObject().get("status").getAsString();
                        if (status.equalsIgnoreCase("1")) {
                            if (json.getAsJsonObject().has("data")) {
                                // The data array is turned back into JSON text and parsed into the
                                // typed list through a TypeToken, because a generic ArrayList type
                                // needs one for Gson.
                                String planResponse = json.getAsJsonObject().get("data").getAsJsonArray().toString();
                                plansList = new Gson().fromJson(planResponse, new TypeToken<ArrayList<SubscriptionPlan>>() {
                                }.getType());
                                // The adapter receives the login flag, so its rows can respond to
                                // logged-in and guest users differently.
                                rvPlans.setAdapter(new PlanAdapter(PlansListing.this, plansList, isLoggedIn, countryCode, cityCode));
                                if (planSelected != null) {
                                    // A pending plan goes straight to its details screen while the
                                    // list is filled in underneath it.
                                    Intent intent = new Intent(PlansListing.this, PlanDetails.class);
                                    intent.putExtra("plan", planSelected);
                                    intent.putExtra("countryCode", countryCode);
                                    intent.putExtra("cityCode", cityCode);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                                // After one second the list is revealed; this matters for
                                // logged-in users, whose scroll view setData hid. Clearing
                                // planSelected at the same time stops the next reload from opening
                                // PlanDetails again.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollview.setVisibility(View.VISIBLE);
                                        setPlanSelected(null);
                                    }
                                }, 1000);

                            }
                        }
                    }
                } else {
                    Toast.makeText(PlansListing.this, errorText(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlansListing.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getIds() {
        back = (LinearLayout) findViewById(R.id.back);
        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        scrollview = (NestedScrollView) findViewById(R.id.scrollview);
        rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
        rvPlans = (RecyclerView) findViewById(R.id.rvPlans);
        // With nested scrolling off, the RecyclerView scrolls together with its NestedScrollView
        // parent instead of on its own.
        rvPlans.setNestedScrollingEnabled(false);
        rvPlans.addItemDecoration(new VerticalSpaceItemDecoration(60));

        // The login banner stays hidden until setData knows whether the user is logged in.
        rlLogin.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvPlans.setLayoutManager(layoutManager);
        rvPlans.setItemAnimator(new DefaultItemAnimator());

        back.setOnClickListener(this);
        // home gets this listener, but onClick has no case for its id, so a tap on it does
        // nothing.
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        menu.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.epaper_plan_listing);

        // Mode 0 is MODE_PRIVATE; the same login_credential file holds the fields that
        // checkLoginStatus clears.
        spLogin = getSharedPreferences("login_credential", 0);
        editorLogin = spLogin.edit();
        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        dialog = new ProgressDialog(PlansListing.this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ...");

        // Views must be bound here, before onResume, because the callbacks and setData use
        // tvHeader, rlLogin, scrollview and rvPlans.
        getIds();

        // If the utility's permission check returns false, the activity backs out right after
        // creation.
        if (!com.ie.utility.Util.handleGPSPermissions(this)) {
            onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from the login screen runs the whole check again
        // with the new state.
        isLoggedIn = spLogin.getBoolean("isConnected", false);
        checkLoginStatus();
    }

    /**
     * Configures the screen for the login state and starts the matching request; it runs only
     * after checkLoginStatus gets a successful reply.
     */
    private void setData() {
        if (isLoggedIn) {
            rlLogin.setVisibility(View.GONE);
            // The plan list stays hidden for logged-in users, because the subscription check may
            // still redirect them away.
            scrollview.setVisibility(View.GONE);
            tvHeader.setText("E-paper");
            checkUserSubscriptions();
        } else {
            // Guests see the login banner and the plans at once.
            rlLogin.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.VISIBLE);
            tvHeader.setText("Subscription Plans");
            getAllPlans();
        }
    }

    private void startLocationUpdates() {
        dialog.show();
    }

    private void stopLocationUpdates() {
    }

    /**
     * Returns the raw error body text of a failed response, or the message of the IOException when
     * reading that body fails.
     */
    private String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getLocalizedMessage();
        }
    }

    /**
     * A plan set here is picked up by the next completed getAllPlans call, which opens PlanDetails
     * for it and then resets it to null.
     */
    public void setPlanSelected(SubscriptionPlan planSelected) {
        this.planSelected = planSelected;
    }
}
