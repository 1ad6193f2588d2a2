/*
 * Decides whether to show e-paper subscription plans or send the user on to the city listing. On
 * each resume it reads the stored login flag and asks the server to confirm the login for this
 * device; that reply can also wipe the stored profile. Once any reply arrives, setData branches: a
 * logged-in user has their subscription checked, and a subscriber is forwarded to AllCityListing
 * while this screen finishes; everyone else gets the plan list and a login bar. All three requests
 * share one progress dialog, which stays up when one request chains into the next.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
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
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.adapter.PlanAdapter;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.epaper.models.Subscription;
import com.lanrinia.android.oldcode.epaper.models.SubscriptionPlan;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.VerticalSpaceItemDecoration;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the header and navigation views wired up in getIds.
 */
public class PlansListing extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the login profile (isConnected, user_id, name and contact fields, actype,
     * payment_done) that is read and wiped here.
     */
    private SharedPreferences spLogin;
    private EpaperApiInterface apiService;
    /**
     * One editor reused for every wipe; commit writes synchronously, so the cleared values are
     * stored before setData runs.
     */
    private SharedPreferences.Editor editorLogin;
    /**
     * Replaced on every plan load and passed straight into a new PlanAdapter.
     */
    private ArrayList<SubscriptionPlan> plansList;
    /**
     * isLoggedIn starts from the stored flag and may be overwritten by the login check;
     * isSubscribed is set only by the subscription check.
     */
    private boolean isLoggedIn, isSubscribed;
    private ProgressDialog dialog;
    private LinearLayout back, home, yourSaves, epaper, menu;
    private RecyclerView rvPlans;
    private RelativeLayout rlLogin;
    private TextView tvHeader;
    private NestedScrollView scrollview;
    /**
     * Passed unchanged to PlanAdapter and to PlanDetails.
     */
    private String countryCode, cityCode;
    /**
     * When non-null at the end of a plan load, PlanDetails opens for this plan; a delayed task
     * clears it a second later.
     */
    private SubscriptionPlan planSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is applied before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_plan_listing);
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        dialog = new ProgressDialog(PlansListing.this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ...");
        // Must follow setContentView, because findViewById only returns views from the inflated
        // layout.
        getIds();
        // If Util.handleGPSPermissions returns false, the screen closes through onBackPressed.
        if (!Util.handleGPSPermissions(this)) {
            onBackPressed();
        }
    }

    private void startLocationUpdates() {
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again whenever the screen comes back, for example after LoginHomeNew; the stored
        // flag decides setData if the check reply carries no body.
        isLoggedIn = spLogin.getBoolean("isConnected", false);
        checkLoginStatus();
    }

    private void stopLocationUpdates() {

    }

    private void getIds() {
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        tvHeader = findViewById(R.id.tvHeader);
        scrollview = findViewById(R.id.scrollview);
        rlLogin = findViewById(R.id.rlLogin);
        rvPlans = findViewById(R.id.rvPlans);
        // Stops the list from handling nested scroll events itself.
        rvPlans.setNestedScrollingEnabled(false);
        // Adds a fixed gap of 60 between plan rows.
        rvPlans.addItemDecoration(new VerticalSpaceItemDecoration(60));
        // The login bar stays hidden until setData decides on the login state.
        rlLogin.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvPlans.setLayoutManager(linearLayoutManager);
        rvPlans.setItemAnimator(new DefaultItemAnimator());
        back.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        menu.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only back, your_save and rlLogin have cases; other clicks do nothing.
            case R.id.back:
                onBackPressed();
                break;
            case R.id.your_save:
                startActivity(new Intent(getApplicationContext(), SavedArticles.class));
                overridePendingTransition(0, 0);
                break;
            case R.id.rlLogin:
                Intent rlLogin = new Intent(this, LoginHomeNew.class);
                // Tags the login intent with the caller name under the "activity" extra.
                rlLogin.putExtra("activity", "ChoosePlans");
                startActivity(rlLogin);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Zero animations match the instant transitions used when opening the other screens.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * The value is read at the next plan load in getAllPlans.
     */
    public void setPlanSelected(SubscriptionPlan planSelected) {
        this.planSelected = planSelected;
    }

    private void checkLoginStatus() {
        dialog.show();
        // Sends the device id with the fixed argument "a"; the reply decides isLoggedIn before
        // setData runs.
        apiService.checkLogin(Util.getDeviceId(this), "a").enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, final Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot loginModel = response.body();
                if (response.isSuccessful()) {
                    if (loginModel != null) {
                        // Status "0" or "2" shows the server message and clears the stored
                        // profile. For example, with isConnected true and status "2", every key is
                        // blanked, isLoggedIn becomes false and setData shows the plans.
                        if (loginModel.getStatus().equalsIgnoreCase("0") ||
                                loginModel.getStatus().equalsIgnoreCase("2")) {
                            Toast.makeText(PlansListing.this, loginModel.getMsg(), Toast.LENGTH_SHORT).show();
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
                        } else if (loginModel.getStatus().equalsIgnoreCase("1")) {
                            if (loginModel.getData() != null) {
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
                    }
                } else {
                    // An HTTP error changes no state; it only shows the message from a parsed
                    // body, if there is one.
                    if (loginModel != null) {
                        Toast.makeText(PlansListing.this, loginModel.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // A failed check or a reply without a body keeps the stored login state.
                setData();
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                // A network failure skips setData, so neither the plans nor the subscription check
                // are loaded.
                dialog.dismiss();
                Toast.makeText(PlansListing.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        // Logged-in users see neither the login bar nor the plan area while their subscription is
        // checked; the plan area reappears only after a plan load.
        if (isLoggedIn) {
            rlLogin.setVisibility(View.GONE);
            scrollview.setVisibility(View.GONE);
            tvHeader.setText("E-paper");
            checkUserSubscriptions();
        } else {
            rlLogin.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.VISIBLE);
            tvHeader.setText("Subscription Plans");
            getAllPlans();
        }
    }

    private void getAllPlans() {
        dialog.show();
        apiService.getAllPlans().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();

                    // The list is filled only when status is "1" and data is present; any other
                    // reply just dismisses the dialog.
                    if (jsonElement.getAsJsonObject().has("status")) {
                        if (jsonElement.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                            if (jsonElement.getAsJsonObject().has("data")) {
                                // The data array is turned back into text so Gson can parse it
                                // into a typed list through TypeToken.
                                String allPlans = jsonElement.getAsJsonObject().get("data").getAsJsonArray().toString();
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<SubscriptionPlan>>() {
                                }.getType();
                                plansList = gson.fromJson(allPlans, type);
                                // A new adapter is built for each load, carrying the current login
                                // state.
                                rvPlans.setAdapter(new PlanAdapter(PlansListing.this, plansList, isLoggedIn,
                                        countryCode, cityCode));
                                // A plan chosen beforehand opens its details on top of the freshly
                                // loaded list.
                                if (planSelected != null) {
                                    startActivity(new Intent(PlansListing.this, PlanDetails.class)
                                            .putExtra("plan", planSelected).putExtra("countryCode", countryCode)
                                            .putExtra("cityCode", cityCode));
                                    overridePendingTransition(0, 0);
                                }
                                // After 1000 ms the plan area is shown and planSelected is
                                // cleared, so a later resume does not open PlanDetails again.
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

    /**
     * Whether the user counts as subscribed depends on the reply: either they are forwarded to
     * AllCityListing or the plans load.
     */
    private void checkUserSubscriptions() {
        dialog.show();
        // A missing user id is sent as an empty string.
        String userId = spLogin.getString("user_id", "");
        apiService.getUserPlanStatus(userId).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();
                    if (jsonElement.getAsJsonObject().has("status")) {
                        if (jsonElement.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                            // If status is "1" but data is absent, isSubscribed keeps its previous
                            // value.
                            if (jsonElement.getAsJsonObject().has("data")) {
                                JsonObject data = jsonElement.getAsJsonObject().get("data").getAsJsonObject();
                                if (data.has("subscription")) {
                                    JsonObject subscription = data.getAsJsonObject("subscription");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<Subscription>() {
                                    }.getType();
                                    Subscription subscription1 = gson.fromJson(subscription.toString(), type);
                                    // A user is subscribed only if the subscription id is
                                    // non-blank after trimming. For example, {"id":" "} trims to
                                    // length 0, so the plans load instead.
                                    if (subscription1 != null && subscription1.getId() != null &&
                                            subscription1.getId().trim().length() > 0) {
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
                        // The dialog is left open when getAllPlans follows, because that request
                        // shows and dismisses it again.
                        if (isSubscribed) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), AllCityListing.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            // Finishing removes this screen, so going back from the city listing
                            // skips it.
                            finish();
                        } else {
                            getAllPlans();
                        }
                    } else {
                        // A reply without a status falls back to the plan list.
                        getAllPlans();
                    }
                } else {
                    dialog.dismiss();
                    // Even after an HTTP error the plans still load, so the user always has
                    // something to choose from here.
                    Toast.makeText(PlansListing.this, errorText(response), Toast.LENGTH_SHORT).show();
                    getAllPlans();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure shows the error and loads nothing more.
                dialog.dismiss();
                Toast.makeText(PlansListing.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the raw error body as text; if reading it fails, the IOException message is shown in
     * its place.
     */
    private String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getLocalizedMessage();
        }
    }

}
