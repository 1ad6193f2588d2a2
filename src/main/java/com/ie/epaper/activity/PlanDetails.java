/*
 * Shows one subscription plan passed in through the launching intent, with its price breakdown,
 * tax rows and the user's stored address, and starts a paid subscription for it. onCreate binds
 * the views through getIds and fills them in setData. Tapping the payment view checks the address
 * and connectivity, then generateOrderId creates an order on the backend and, on success, chains
 * into generateSubscriptionId. The shared progress dialog stays open across that chain and is
 * dismissed at its end or on an error response. getPaymentDetails sends the subscriptionId and
 * paymentId fields, stores the returned start and end dates in the login preferences and closes
 * the screen.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SavedArticles;
import activity.ie.com.ieapp.SettingsActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.models.SubscriptionPlan;
import com.ie.utility.ListTagHandler;
import com.ie.utility.WaitForInternetCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * The "login_credential" preferences: read for the address parts and the user id, and written
     * with the subscription dates through editorLogin.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private EpaperApiInterface apiService;

    /**
     * Shared by every network call; generateOrderId shows it and the last step of the chain or an
     * error branch dismisses it.
     */
    private ProgressDialog dialog;
    private LinearLayout back, home, yourSaves, epaper, menu;
    private TextView tvAddress, tvPayment, tvTitle, tvDesc, tvPlanRate, tvDiscount;
    private TextView tvSheetPrice, tvSheetDiscount, tvSheetSgst, tvSheetCgst,
            tvSheetTotal, tvSheetFinalTotal, tvSheetFinalTotalTitle;
    private LinearLayout llDiscount, llSgst, llCgst;

    /**
     * Read from the "plan" extra; setData and the network methods use it without null checks,
     * which onCreate covers by finishing when it is null.
     */
    private SubscriptionPlan plan;
    /**
     * countryCode "IN" (any case) selects India pricing and the tax rows; cityCode is matched by
     * substring, not equality.
     */
    private String countryCode, cityCode;
    /**
     * orderId is set by generateOrderId and subscriptionId by generateSubscriptionId;
     * getPaymentDetails sends subscriptionId and paymentId to the server.
     */
    private String orderId, paymentId, subscriptionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow();

        setContentView(R.layout.epaper_plan_details);

        // User preference data which is stored
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        dialog = new ProgressDialog(this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ...");

        plan = getIntent().getParcelableExtra("plan");
        countryCode = getIntent().getStringExtra("countryCode");
        cityCode = getIntent().getStringExtra("cityCode");

        // Views are bound before the null check because setData writes into them straight away.
        getIds();

        // With no plan there is nothing to show, so the screen closes at once with no transition
        // animation.
        if (plan == null) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            setData();
        }
    }

    /**
     * Binds the views and registers this activity as the click listener for five of them; epaper
     * is looked up but gets no listener, so taps on it are not handled here.
     */
    private void getIds() {
        back = findViewById(R.id.back);
        home = findViewById(com.facebook.R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        tvAddress = findViewById(R.id.tvAddress);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvPlanRate = findViewById(R.id.tvPlanRate);
        tvDiscount = findViewById(R.id.tvDiscount);

        tvSheetPrice = findViewById(R.id.tvSheetPrice);
        tvSheetDiscount = findViewById(R.id.tvSheetDiscount);
        tvSheetSgst = findViewById(R.id.tvSheetSgst);
        tvSheetCgst = findViewById(R.id.tvSheetCgst);
        tvSheetTotal = findViewById(R.id.tvSheetTotal);
        tvSheetFinalTotalTitle = findViewById(R.id.tvSheetFinalTotalTitle);
        tvSheetFinalTotal = findViewById(R.id.tvSheetFinalTotal);
        llDiscount = findViewById(R.id.llDiscount);
        llSgst = findViewById(R.id.llSgst);
        llCgst = findViewById(R.id.llCgst);
        tvPayment = findViewById(R.id.tvPayment);

        back.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        menu.setOnClickListener(this);
        tvPayment.setOnClickListener(this);
    }

    private void setData() {
        tvTitle.setText(plan.getPlanName());
        // amt starts as the India amount and is swapped for the international amount outside
        // India; it feeds the plan rate and both total rows.
        String amt = (plan.getIndiaAmount());
        // Outside India both tax rows are hidden. In India CGST is always shown and SGST only when
        // cityCode contains "Uttar Pradesh", e.g. "Lucknow, Uttar Pradesh" shows both while
        // "Mumbai, Maharashtra" shows CGST alone.
        if (!countryCode.equalsIgnoreCase("IN")) {
            amt = (plan.getInternationalAmount());
            llSgst.setVisibility(View.GONE);
            llCgst.setVisibility(View.GONE);
        } else {
            if (cityCode.contains("Uttar Pradesh")) {
                llSgst.setVisibility(View.VISIBLE);
                llCgst.setVisibility(View.VISIBLE);
            } else {
                llSgst.setVisibility(View.GONE);
                llCgst.setVisibility(View.VISIBLE);
            }
        }

        // "1" is labelled as twelve months; any other value, such as "0", is labelled as one
        // month.
        if (plan.getBillingFrequency().equalsIgnoreCase("1")) {
            tvPlanRate.setText("Rs. " + amt + " for 12 months");
            tvSheetFinalTotalTitle.setText("Total for 12 months");
        } else {
            tvPlanRate.setText("Rs. " + amt + " for 1 month");
            tvSheetFinalTotalTitle.setText("Total for 1 month");
        }

        // Strips the line break and tab that follow each opening list tag in the notes before they
        // are rendered as HTML below.
        plan.setInternalNotes(plan.getInternalNotes().replace("<li>\r\n" + "\t", "<li>"));
        // The discount is shown only when it is non-null, non-blank and not "0"; e.g. "50" yields
        // "save 50" and "- Rs. 50".
        if (plan.getBillingDiscount() != null
                && plan.getBillingDiscount().trim().length() > 0
                && !plan.getBillingDiscount().equalsIgnoreCase("0")) {
            tvDiscount.setText("save " + plan.getBillingDiscount());
            tvSheetDiscount.setText("- Rs. " + plan.getBillingDiscount());
            tvDiscount.setVisibility(View.VISIBLE);
            llDiscount.setVisibility(View.VISIBLE);
        } else {
            tvDiscount.setVisibility(View.GONE);
            llDiscount.setVisibility(View.GONE);
        }
        // ListTagHandler is passed as the tag handler so the list tags in the notes are processed
        // when rendering.
        tvDesc.setText(Html.fromHtml(plan.getInternalNotes(), null, new ListTagHandler()));

        String street = spLogin.getString("user_street", "");
        String city = spLogin.getString("user_city", "");
        String state = spLogin.getString("user_state", "");
        String country = spLogin.getString("user_country", "");
        String pincode = spLogin.getString("user_pincode", "");

        // The address stays empty unless the stored country is non-blank, and an empty address
        // blocks payment in onClick. A blank state drops that segment, e.g. "12 Main St, Delhi,
        // India - 110001".
        String address = "";
        if (country.trim().length() > 0) {
            if (state.trim().length() > 0) {
                address = street + ", " + city + ", " + state + ", " + country + " - " + pincode;
            } else {
                address = street + ", " + city + ", " + country + " - " + pincode;
            }
        }
        tvAddress.setText(address);

        // The price row shows the base amount, not amt; the tax rows are filled whether or not
        // they are visible.
        if (countryCode.equalsIgnoreCase("IN")) {
            tvSheetPrice.setText("Rs. " + plan.getIndiaBaseAmount());
        } else {
            tvSheetPrice.setText("Rs. " + plan.getInternationalBaseAmount());
        }
        tvSheetSgst.setText("Rs. " + plan.getTaxSgst());
        tvSheetCgst.setText("Rs. " + plan.getTaxCgst());
        // Both totals show amt unchanged; no discount or tax is applied here.
        tvSheetTotal.setText("Rs. " + amt);
        tvSheetFinalTotal.setText("Rs. " + amt);
    }

    /**
     * Only shows the progress dialog; nothing here dismisses it.
     */
    private void getCountry() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // home has a listener but no case, so its taps fall through without effect.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.your_save:
                intent = new Intent(getApplicationContext(), SavedArticles.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;

            case R.id.menu:
                intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;

            case R.id.tvPayment:
                // Relies on the text setData built from stored preferences, so an empty address
                // stops the payment flow.
                if (tvAddress.getText().toString().length() == 0) {
                    Toast.makeText(this, "Please enter address.", Toast.LENGTH_SHORT).show();
                } else {
                    // Any exception from the connectivity check or from starting the order is
                    // printed and swallowed, leaving the screen as it was.
                    try {
                        // checking internet
                        WaitForInternetCallback callback = new WaitForInternetCallback(this);
                        if (callback.checkConnection()) {
                            generateOrderId();
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void generateOrderId() {

        // Shown here and left open through generateSubscriptionId; only that method's success path
        // or an error branch closes it.
        dialog.show();

        // Math.random() is in [0, 1), so this gives a six-digit reference from 100000 to 999999;
        // e.g. 0.5 gives 550000.
        String ref = String.valueOf((int) new Double((Math.random() * 900000 + 100000)).doubleValue());

        // Always takes the India amount whatever countryCode is; a non-integer string throws
        // NumberFormatException, which reaches the catch in onClick.
        int amt = Integer.parseInt(plan.getIndiaAmount());

        // The amount goes in the currency's smallest unit, e.g. "499" becomes "49900", with
        // currency "INR".
        Call<JsonElement> call = apiService.createRazorpayOrder(""+amt*100, "INR", ref, "1");

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {

                    JsonElement element = response.body();

                    // Success needs "status" equal to "1" in any case; then "data.id" becomes
                    // orderId and the subscription step starts without dismissing the dialog.
                    if (element.getAsJsonObject().has("status")) {

                        boolean isSuccess = false;

                        if (element.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1"))
                            isSuccess = true;

                        if (isSuccess) {

                            if (element.getAsJsonObject().has("data")) {

                                JsonObject jsonData = element.getAsJsonObject().get("data").getAsJsonObject();

                                if (jsonData.has("id")) {

                                    orderId = jsonData.get("id").getAsString();

                                    generateSubscriptionId();
                                }
                            }
                        } else {
                            Toast.makeText(PlanDetails.this, "Something went wrong.",
                                    Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(PlanDetails.this, "Something went wrong.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    // A non-2xx response shows the raw error body read through errorText.
                    Toast.makeText(PlanDetails.this, errorText(response),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                // Network or conversion failures show the throwable's localized message.
                Toast.makeText(PlanDetails.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step of the payment chain, reached only after an order id was stored. It sends the
     * plan's planId with three "1" flags, and on status "1" stores "data.id" as subscriptionId and
     * dismisses the dialog.
     */
    private void generateSubscriptionId() {

        Call<JsonElement> call = apiService.createRazorpaySubscription(plan.getPlanId(), "1", "1", "1");

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {

                    JsonElement element = response.body();

                    if (element.getAsJsonObject().has("status")) {

                        boolean isSuccess = false;

                        if (element.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1"))
                            isSuccess = true;

                        if (isSuccess) {

                            if (element.getAsJsonObject().has("data")) {
                                JsonObject jsonData = element.getAsJsonObject().get("data").getAsJsonObject();

                                if (jsonData.has("id")) {

                                    subscriptionId = jsonData.get("id").getAsString();

                                    dialog.dismiss();
                                }
                            }
                        } else {
                            Toast.makeText(PlanDetails.this, "Something went wrong.",
                                    Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(PlanDetails.this, "Something went wrong.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PlanDetails.this, errorText(response),
                            Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlanDetails.this, t.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports subscriptionId and paymentId for the current user and plan, and on success saves the
     * subscription period and closes the screen.
     */
    private void getPaymentDetails() {

        dialog.show();

        // An empty string is sent when no user id has been stored.
        String userId = spLogin.getString("user_id", "");

        Call<JsonElement> call = apiService.getPaymentDetails(userId, plan.getId(), subscriptionId, paymentId);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {

                    JsonElement element = response.body();

                    // Success uses the same "status" equal to "1" test as the other two calls.
                    if (element.getAsJsonObject().has("status")) {

                        boolean isSuccess = false;

                        if (element.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1"))
                            isSuccess = true;

                        if (isSuccess) {

                            if (element.getAsJsonObject().has("data")) {

                                JsonObject jsonData = element.getAsJsonObject()
                                        .get("data").getAsJsonObject();

                                // Expects "data.subscription" with "start_date" and "end_date"; if
                                // a key is absent, get returns null and the following call throws
                                // inside the callback.
                                JsonObject jsonSubscription = jsonData.get("subscription")
                                        .getAsJsonObject();

                                String startDate = jsonSubscription.get("start_date").getAsString();
                                String endDate = jsonSubscription.get("end_date").getAsString();

                                editorLogin.putString("payment_start_date", startDate);
                                editorLogin.putString("payment_end_date", endDate);

                                // commit writes synchronously, so the dates are stored before the
                                // activity finishes below.
                                editorLogin.commit();

                                dialog.dismiss();
                                Toast.makeText(PlanDetails.this, "Payment successful",
                                        Toast.LENGTH_SHORT).show();
                                // Closing the screen only on this path means every error branch
                                // leaves the user on the plan details.
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        } else {
                            Toast.makeText(PlanDetails.this, "Something went wrong.",
                                    Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(PlanDetails.this, "Something went wrong.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PlanDetails.this, errorText(response),
                            Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlanDetails.this, t.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns an unsuccessful response into toast text by reading its error body, falling back to
     * the IOException's message if the read fails.
     */
    private String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getLocalizedMessage();
        }
    }
}
