/*
 * Decides, through a chain of asynchronous Retrofit calls, whether to list the e-paper
 * subscription plans or send an already subscribed user straight to the city listing. onCreate
 * binds the views and asks the geo service for the user's country. Once a non-empty ISO country
 * code arrives, setData branches on isLoggedIn, which onResume reloads from the isConnected
 * preference. Logged-in users go through checkUserSubscriptions, which either opens AllCityListing
 * and finishes this activity or falls through to getAllPlans; logged-out users reach getAllPlans
 * directly, with a login row shown. getAllPlans fills the RecyclerView from the current country
 * and city codes and opens the details of a plan handed in through setPlanSelected; all calls
 * share one progress bar and report network failures as toasts.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.SavedArticles;
import activity.ie.com.ieapp.SettingsActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

import com.facebook.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.epaper.activity.AllCityListing;
import com.ie.epaper.activity.PlanDetails;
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
    private Context mContext = null;

    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    private EpaperApiInterface apiService;

    /**
     * Set only by checkUserSubscriptions; when true, that method leaves this screen for the city
     * listing instead of loading plans.
     */
    private boolean isSubscribed;
    /**
     * Loaded from the isConnected preference in onResume and overwritten by checkLoginStatus;
     * setData branches on it and PlanAdapter receives it.
     */
    private boolean isLoggedIn;
    /**
     * ISO country code from the geo lookup; setData runs only after it is non-empty, and it is
     * passed on to PlanAdapter and PlanDetails.
     */
    private String countryCode;
    /**
     * Starts empty and is passed unchanged to PlanAdapter and PlanDetails unless reassigned.
     */
    private String cityCode="";
    private ArrayList<SubscriptionPlan> plansList;
    /**
     * When non-null at the moment a plan list loads, getAllPlans opens its details; it is cleared
     * one second after each successful load.
     */
    private SubscriptionPlan planSelected;

    ProgressBar progressBar;
    private NestedScrollView scrollview;
    private RelativeLayout rlLogin;
    private RecyclerView rvPlans;

    LinearLayout back,home,your_saves,menu;
    private TextView tvHeader;


    /**
     * Asks the server whether this device id is still logged in, then updates the stored login
     * fields and isLoggedIn before calling setData.
     */
    private void checkLoginStatus() {
        progressBar.setVisibility(View.VISIBLE);
        apiService.checkLogin(Util.getDeviceId(mContext),"a").enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                EpaperRoot LoginRoot = response.body();
                if (response.isSuccessful()) {
                    if (LoginRoot != null) {
                        // Statuses 0 and 2 show the server message and blank every stored profile
                        // field; other unknown statuses perform the same reset without the toast.
                        if (LoginRoot.getStatus().equalsIgnoreCase("0") || LoginRoot.getStatus().equalsIgnoreCase("2")) {
                            Toast.makeText(mContext, LoginRoot.getMsg(), Toast.LENGTH_SHORT).show();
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
                        } else if (LoginRoot.getStatus().equalsIgnoreCase("1")) {
                            if (LoginRoot.getData() != null) {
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
                        // Runs for every status once a body is parsed, so the screen is rebuilt
                        // for the login state just decided.
                        setData();
                    }
                } else {
                    if (LoginRoot != null) {
                        Toast.makeText(mContext, LoginRoot.getMsg(), Toast.LENGTH_SHORT).show();
                    }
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
     * Reads the stored user id, asks the server for that user's plan, and either redirects a
     * subscriber or falls back to loading the plan list.
     */
    private void checkUserSubscriptions() {
        progressBar.setVisibility(View.VISIBLE);
        // Sends an empty id when no user id is stored.
        String user_Id=spLogin.getString("user_id","");
        apiService.getUserPlanStatus(user_Id).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement result = response.body();

                    // A reply with no status field is treated like an unsubscribed user and goes
                    // straight to getAllPlans.
                    if (result.getAsJsonObject().has("status")) {
                        if (result.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                            // With status 1 but no data field, isSubscribed keeps its previous
                            // value, which is false until something sets it.
                            if(result.getAsJsonObject().has("data")){
                                JsonObject data = result.getAsJsonObject().get("data").getAsJsonObject();
                                if(data.has("subscription")) {
                                    JsonObject subscriptionJson = data.getAsJsonObject("subscription");
                                    Subscription userSubscriptions = new Gson().fromJson(subscriptionJson.toString(), new TypeToken<Subscription>() {}.getType());

                                    // A subscription counts only with a non-null id that is
                                    // non-blank after trimming; an id of "  " gives false.
                                    if(userSubscriptions!=null && userSubscriptions.getId()!=null && userSubscriptions.getId().trim().length()>0){
                                        isSubscribed = true;
                                    }else{
                                        isSubscribed=false;
                                    }
                                }else{
                                    isSubscribed=false;
                                }
                            }
                        }else{
                            isSubscribed=false;
                        }
                        // finish() removes this screen, so Back from the city listing does not
                        // return to the plan list.
                        if(isSubscribed){
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(mContext, AllCityListing.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                        }else{
                            getAllPlans();
                        }
                    }else{
                        getAllPlans();
                    }
                } else {
                    // setData hid the scroll view for logged-in users, so it is shown again here
                    // to avoid a blank screen on a server error.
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
     * Fetches all plans, parses data.subscription into SubscriptionPlan objects and installs a
     * fresh PlanAdapter each time.
     */
    private void getAllPlans() {
        progressBar.setVisibility(View.VISIBLE);
        apiService.getAllPlans().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    JsonElement result = response.body();

                    // Expects data.subscription to be a JSON array; a body without data leaves the
                    // list and scroll view as they were.
                    if (result != null && result.getAsJsonObject().has("data")) {
                        String subscriptionList = result.getAsJsonObject().get("data").getAsJsonObject().get("subscription").getAsJsonArray().toString();
                        plansList = new Gson().fromJson(subscriptionList, new TypeToken<ArrayList<SubscriptionPlan>>() {}.getType());

                        rvPlans.setAdapter(new PlanAdapter(mContext, plansList, isLoggedIn,countryCode,cityCode));

                        // Opens the details of a plan chosen earlier, using the same country and
                        // city codes as the adapter.
                        if(planSelected!=null){
                            Intent intent = new Intent(mContext, PlanDetails.class);
                            intent.putExtra("plan",planSelected);
                            intent.putExtra("countryCode",countryCode);
                            intent.putExtra("cityCode",cityCode);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }

                        // After one second the list is shown and the selection cleared, so a later
                        // reload does not reopen the same plan's details.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollview.setVisibility(View.VISIBLE);
                                setPlanSelected(null);
                            }
                        },1000);
                    }
                } else {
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
     * Binds views from several R classes, sets up the plan list and registers this activity as the
     * click listener.
     */
    private void getIds() {
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        back = findViewById(activity.ie.com.ieapp.R.id.back);
        home = findViewById(R.id.home);
        your_saves = findViewById(activity.ie.com.ieapp.R.id.your_save);
        menu = findViewById(activity.ie.com.ieapp.R.id.menu);
        tvHeader = findViewById(android.wl.paidlib.R.id.tvHeader);

        scrollview = findViewById(activity.ie.com.ieapp.R.id.scrollview);
        rlLogin = findViewById(activity.ie.com.ieapp.R.id.rlLogin);
        // Nested scrolling is off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        rvPlans = findViewById(activity.ie.com.ieapp.R.id.rvPlans);rvPlans.setNestedScrollingEnabled(false);
        rvPlans.addItemDecoration(new VerticalSpaceItemDecoration(60));
        // The login row stays hidden until setData knows whether the user is logged in.
        rlLogin.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvPlans.setLayoutManager(layoutManager);
        rvPlans.setItemAnimator(new DefaultItemAnimator());

        back.setOnClickListener(this);
        home.setOnClickListener(this);
        your_saves.setOnClickListener(this);
        menu.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Passing 0 for both animations switches off the transition, as in every launch from this
        // screen.
        overridePendingTransition(0,0);
    }

    /**
     * Looks up the user's location and, on success, stores the country's ISO code and starts
     * setData.
     */
    private void getUserCountry(String domain) {
        progressBar.setVisibility(View.VISIBLE);
        apiService.getUserCountry(domain).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    JsonElement result= response.body();
                    if (result != null && result.getAsJsonObject().has("city")) {
                        JsonObject cityCodeResult=result.getAsJsonObject().get("city").getAsJsonObject();
                        // Reads city.country.iso_code; for example
                        // {"city":{"country":{"iso_code":"IN"}}} gives countryCode "IN" and then
                        // setData runs.
                        countryCode =  cityCodeResult.get("country").getAsJsonObject().get("iso_code").getAsString();
                        // With an empty code setData is never called, so no plans load and only
                        // the hidden progress bar remains.
                        if(!countryCode.equalsIgnoreCase("")) {
                            setData();
                        }
                    }
                } else {
                    if(response.errorBody()!=null) {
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
     * Chooses the screen mode from isLoggedIn: logged-in users get the E-paper header and a
     * subscription check, others get the plan list and a visible login row.
     */
    private void setData() {
        if(isLoggedIn){
            rlLogin.setVisibility(View.GONE);
            // The list stays hidden during the subscription check, so plans do not flash on screen
            // before a subscriber is redirected.
            scrollview.setVisibility(View.GONE);
            tvHeader.setText("E-paper");
            checkUserSubscriptions();
        }else{
            rlLogin.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.VISIBLE);
            tvHeader.setText("Subscription Plans");
            getAllPlans();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes toolbar clicks to Back, saved articles, settings or the login screen by view id.
        switch(v.getId()){
            case activity.ie.com.ieapp.R.id.back:
                onBackPressed();
                break;
            case activity.ie.com.ieapp.R.id.your_save:
                Intent you_save = new Intent(mContext, SavedArticles.class);
                startActivity(you_save);
                overridePendingTransition(0,0);
                break;
            case activity.ie.com.ieapp.R.id.menu:
                Intent menu = new Intent(mContext, SettingsActivity.class);
                startActivity(menu);
                overridePendingTransition(0,0);
                break;
            case activity.ie.com.ieapp.R.id.rlLogin:
                Intent intent = new Intent(mContext, Login.class);
                // Tells Login which screen launched it through the activity extra, set to
                // ChoosePlans.
                intent.putExtra("activity","ChoosePlans");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        getWindow();
        setContentView(activity.ie.com.ieapp.R.layout.epaper_plan_listing);

        // The same login_credential preferences hold the isConnected flag read in onResume and the
        // user id used for the subscription check.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        // The API service is created only when getClient returns non-null; getClient is called
        // once for the check and again to build it.
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        }

        getIds();
        // Look up the user's country from the request's own (public) address: the device's Wi-Fi
        // address is a private LAN one (0.0.0.0 off Wi-Fi), which the service cannot place
        String domain = "/geoapi/city/";
        // This lookup starts the whole chain; nothing else is loaded until it returns a country
        // code.
        getUserCountry(domain);
        try{
            // Any exception from the screen-tracking call is swallowed, so analytics cannot stop
            // the screen from opening.
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext,"Today_newstand",null,null,null);
        }catch (Exception ex){

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a login completed in the Login screen takes effect the
        // next time setData runs.
        isLoggedIn = spLogin.getBoolean("isConnected", false);
    }

    /**
     * The only way to set planSelected; the choice is acted on during the next successful
     * getAllPlans.
     */
    public void setPlanSelected(SubscriptionPlan PlanSelected) {
        planSelected = PlanSelected;
    }

    /**
     * Returns the raw text of the error body, or the IOException's message if reading that body
     * fails.
     */
    private String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getLocalizedMessage();
        }
    }
}
