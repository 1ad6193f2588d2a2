/*
 * Decides whether to show e-paper subscription plans or to send a subscribed user on to the city
 * listing. Startup first looks up the user's country, and a non-empty ISO code triggers setData,
 * which branches on the isLoggedIn flag taken from the "login_credential" preferences. For a
 * logged-in user, the plan status is fetched; an active subscription opens AllCityListing and
 * closes this screen. Anyone else gets the plan list fetched and bound to PlanAdapter together
 * with the country and city codes. Every request is an enqueued Retrofit call whose callbacks
 * toggle the shared progress bar and show a toast with the error or failure message.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.activity.AllCityListing;
import com.lanrinia.android.oldcode.epaper.activity.PlanDetails;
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

public class PlansListing extends AppCompatActivity implements View.OnClickListener {

    LinearLayout back, home, yourSaves, menu;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * isLoggedIn is refreshed from the "isConnected" preference in onResume and overwritten by
     * checkLoginStatus; isSubscribed is written only by checkUserSubscriptions and starts false.
     */
    private boolean isLoggedIn, isSubscribed;
    /**
     * ISO country code from the geo lookup; it stays null until that lookup succeeds and is then
     * handed to PlanAdapter and PlanDetails.
     */
    private String countryCode;
    /**
     * Nothing in this class assigns a value other than this empty initial one, so the adapter and
     * PlanDetails receive "".
     */
    private String cityCode = "";
    private TextView tvHeader;
    private RecyclerView rvPlans;
    private NestedScrollView scrollview;
    private RelativeLayout rlLogin;
    private ArrayList<SubscriptionPlan> plansList;
    /**
     * A plan stored here is opened in PlanDetails as soon as getAllPlans next succeeds, and the
     * delayed runnable in that callback clears it about a second later.
     */
    private SubscriptionPlan planSelected;
    ProgressBar progressBar;
    private Context mContext = null;
    /**
     * Stays null if EpaperRetrofitClient.getClient returns null.
     */
    private EpaperApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Window flags are set before setContentView so the layout is inflated into a full-screen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_plan_listing);

        // The same preference file holds the login state ("isConnected") and the "user_id" that
        // checkUserSubscriptions sends.
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        }
        // Must run before getUserCountry, because that request immediately touches progressBar,
        // which is looked up here.
        getIds();
        // No address is sent, so the service places the request's own (public) one: the device's
        // Wi-Fi address is a private LAN address (0.0.0.0 off Wi-Fi), which it cannot place.
        getUserCountry("/geoapi/city/");
        try {
            // Screen-view analytics; any exception is swallowed so that a tracking failure cannot
            // stop the screen from opening.
            Util.getInstance().sendScreensGAFirebase(mContext, "Today_newstand", null, null, null);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate so that coming back from Login picks up the new state;
        // only the flag changes, and the views follow on the next setData call.
        isLoggedIn = spLogin.getBoolean("isConnected", false); // false is default value
    }

    private void getIds() {
        progressBar = findViewById(R.id.progress_bar);
        // Stays hidden until a request starts.
        progressBar.setVisibility(View.GONE);
        back = findViewById(R.id.back);

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        menu = findViewById(R.id.menu);
        tvHeader = findViewById(R.id.tvHeader);
        scrollview = findViewById(R.id.scrollview);
        rlLogin = findViewById(R.id.rlLogin);
        rvPlans = findViewById(R.id.rvPlans);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view handles the gestures.
        rvPlans.setNestedScrollingEnabled(false);
        rvPlans.addItemDecoration(new VerticalSpaceItemDecoration(60));
        // The login banner stays hidden until setData decides which branch applies.
        rlLogin.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvPlans.setLayoutManager(layoutManager);
        rvPlans.setItemAnimator(new DefaultItemAnimator());

        back.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        menu.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only back, your_save and rlLogin have cases here; overridePendingTransition(0, 0) after
        // each launch turns off the transition animation.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.your_save:
                startActivity(new Intent(getApplicationContext(), SavedArticles.class));
                overridePendingTransition(0, 0);
                break;

            case R.id.rlLogin:
                Intent intent = new Intent(mContext, Login.class);
                // Passes "ChoosePlans" under the "activity" key for Login to read.
                intent.putExtra("activity", "ChoosePlans");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the exit animation is suppressed as this screen closes.
        overridePendingTransition(0, 0);
    }

    /**
     * Public setter; the stored plan is consumed by the next successful getAllPlans.
     */
    public void setPlanSelected(SubscriptionPlan planSelected) {
        this.planSelected = planSelected;
    }

    /**
     * Asks the server whether this device id is logged in and syncs the stored profile with the
     * answer. Afterwards it calls setData for any non-null successful body.
     */
    private void checkLoginStatus() {
        progressBar.setVisibility(View.VISIBLE);
        Call<EpaperRoot> accesstoken = apiService.checkLogin(Util.getDeviceId(mContext), "a");
        accesstoken.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {

                EpaperRoot jsonResponse = response.body();
                if (response.isSuccessful()) {
                    if (jsonResponse != null) {
                        // Statuses "0" and "2" clear the session and show the server's message;
                        // "1" keeps it; any other status clears it without a toast.
                        if (jsonResponse.getStatus().equalsIgnoreCase("0") || jsonResponse.getStatus().equalsIgnoreCase("2")) {
                            Toast.makeText(mContext, jsonResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            // commit() writes synchronously, so any later read of the preferences
                            // already sees the wiped profile and isConnected=false.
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
                        } else if (jsonResponse.getStatus().equalsIgnoreCase("1")) {
                            // A status of "1" with null data leaves isLoggedIn at whatever value
                            // it already had.
                            if (jsonResponse.getData() != null) {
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
                        // Runs for every parsed successful body, so the screen switches to the
                        // branch that matches the updated login state.
                        setData();
                    }
                } else {
                    if (jsonResponse != null)
                        Toast.makeText(mContext, jsonResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A logged-in user gets the "E-paper" header with the banner and list hidden while the
     * subscription is checked. A logged-out user sees the login banner, the "Subscription Plans"
     * header and the plan list.
     */
    private void setData() {
        if (isLoggedIn) {
            rlLogin.setVisibility(View.GONE);
            // Hidden so plans do not flash before a possible redirect; the delayed runnable in
            // getAllPlans or the error path in checkUserSubscriptions shows it again.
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

    /**
     * The path is passed straight to the API. The body is read as city.country.iso_code:
     * {"city":{"country":{"iso_code":"FR"}}} sets countryCode to "FR" and continues to setData.
     */
    private void getUserCountry(String url) {
        progressBar.setVisibility(View.VISIBLE);

        Call<JsonElement> call = apiService.getUserCountry(url);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                JsonElement jsonResponse = response.body();
                if (response.isSuccessful()) {
                    if (jsonResponse != null) {
                        // A body without "city", or an empty iso_code, hides the progress bar and
                        // stops here, so no plans are requested.
                        if (jsonResponse.getAsJsonObject().has("city")) {
                            countryCode = jsonResponse.getAsJsonObject().get("city")
                                    .getAsJsonObject().get("country").getAsJsonObject().get("iso_code").getAsString();
                            if (!countryCode.equalsIgnoreCase(""))
                                setData();
                        }
                    }
                } else {
                    // errorText consumes the error body to build the toast text.
                    if (response.errorBody() != null) {
                        Toast.makeText(mContext, errorText(response), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the plan catalogue and binds it to the list. The data.subscription array is
     * serialized back to a string and parsed into SubscriptionPlan objects with Gson.
     */
    private void getAllPlans() {
        progressBar.setVisibility(View.VISIBLE);

        Call<JsonElement> call = apiService.getAllPlans();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                JsonElement jsonResponse = response.body();
                if (response.isSuccessful()) {
                    if (jsonResponse != null) {
                        if (jsonResponse.getAsJsonObject().has("data")) {
                            JsonArray json = jsonResponse.getAsJsonObject().get("data").getAsJsonObject()
                                    .get("subscription").getAsJsonArray();
                            Gson gson = new Gson();
                            String plans = json.toString();
                            // The anonymous TypeToken subclass keeps the generic type
                            // ArrayList<SubscriptionPlan>, which erasure would otherwise drop, so
                            // Gson builds typed elements.
                            Type type = new TypeToken<ArrayList<SubscriptionPlan>>() {
                            }.getType();
                            plansList = gson.fromJson(plans, type);
                            // The adapter is given the login flag and both location codes, so a
                            // change to any of them needs a new adapter.
                            rvPlans.setAdapter(new PlanAdapter(mContext, plansList, isLoggedIn, countryCode,
                                    cityCode));
                            // A plan chosen before this load is opened at once in PlanDetails with
                            // the same country and city codes.
                            if (planSelected != null) {
                                Intent intent = new Intent(mContext, PlanDetails.class);
                                intent.putExtra("plan", planSelected);
                                intent.putExtra("countryCode", countryCode);
                                intent.putExtra("cityCode", cityCode);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                            // The no-argument Handler binds to the current thread's looper, which
                            // is the main thread here because Retrofit's Android callbacks run
                            // there. After 1000 ms it reveals the list and clears planSelected.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollview.setVisibility(View.VISIBLE);
                                    setPlanSelected(null);
                                }
                            }, 1000);
                        }
                    }
                } else {
                    // Unlike getUserCountry, this toast is shown without checking errorBody for
                    // null.
                    Toast.makeText(mContext, errorText(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the stored "user_id", which is "" if none was saved, and redirects or falls back to
     * the plan list depending on the answer.
     */
    private void checkUserSubscriptions() {
        progressBar.setVisibility(View.VISIBLE);
        String user_id = spLogin.getString("user_id", "");
        Call<JsonElement> call = apiService.getUserPlanStatus(user_id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.isSuccessful()) {
                    JsonElement jsonResponse = response.body();
                    if (jsonResponse.getAsJsonObject().has("status")) {

                        if (jsonResponse.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {

                            // With status "1" but no "data", isSubscribed keeps its earlier value.
                            if (jsonResponse.getAsJsonObject().has("data")) {

                                JsonObject data = jsonResponse.getAsJsonObject().get("data").getAsJsonObject();

                                if (data.has("subscription")) {
                                    JsonObject subscriptionJson = data.getAsJsonObject("subscription");
                                    Gson gson3 = new Gson();
                                    String subscriptionJsonstr = subscriptionJson.toString();
                                    Type type3 = new TypeToken<Subscription>() {
                                    }.getType();
                                    Subscription subscription = gson3.fromJson(subscriptionJsonstr, type3);

                                    // Counts as subscribed only if the id has a non-blank value;
                                    // an id of "  " trims to length 0 and leads to the plan list.
                                    if (subscription != null && subscription.getId() != null
                                            && subscription.getId().trim().length() > 0) {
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
                        if (isSubscribed) {
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(mContext, AllCityListing.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            // Finishing removes this screen from the back stack, so Back from the
                            // city listing does not return here.
                            finish();
                        } else
                            getAllPlans();
                    } else
                        getAllPlans();
                } else {
                    // On an HTTP error, the list area is revealed again, since setData hid it
                    // before this check.
                    progressBar.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, errorText(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the error body as a string, which consumes it, so call it at most once per response;
     * if reading throws IOException, that exception's message is returned instead.
     */
    private String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getLocalizedMessage();
        }
    }
}
