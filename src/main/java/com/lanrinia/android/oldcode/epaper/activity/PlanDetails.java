/*
 * Shows one subscription plan passed in through the launching Intent, with its price, discount,
 * tax rows and the user's saved address, and starts a chain of server calls when the payment
 * button is tapped. onCreate reads the plan and the country and city codes, binds views in getIds,
 * then setData fills the plan card and the bill sheet. The payment tap checks the address and the
 * connection, then generateOrderId creates an order and, on success, chains into
 * generateSubscriptionId; one progress dialog stays up across both calls. getPaymentDetails sends
 * the stored subscription and payment ids and saves the returned period dates into the same
 * preferences that hold the address.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.SubscriptionPlan;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.utility.ListTagHandler;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views bound once in getIds; back, home, your_save, menu and tvPayment route taps to onClick.
     */
    private LinearLayout back,home,yourSaves,epaper,menu,llDiscount,llSgst,llCgst;
    private TextView tvTitle,tvPlanRate,tvDiscount,tvDesc,tvPayment,tvAddress,tvSheetPrice,
            tvSheetDiscount,tvSheetSgst,tvSheetCgst,tvSheetTotal,tvSheetFinalTotal,tvSheetFinalTotalTitle;

    /**
     * Holds the saved address fields and user_id read here; editorLogin writes the payment dates
     * back into it.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private EpaperApiInterface apiService;
    /**
     * A single dialog shared by the chained calls: shown when a call chain starts and dismissed by
     * whichever callback ends it.
     */
    private ProgressDialog dialog;

    private SubscriptionPlan plan;
    /**
     * orderId is set from the order response, and subscriptionId from the subscription response;
     * getPaymentDetails sends subscriptionId together with paymentId.
     */
    private String paymentId,orderId,subscriptionId;
    /**
     * countryCode "IN" (any case) picks India pricing and taxes, and cityCode is searched for
     * "Uttar Pradesh"; setData calls methods on both, so they must be non-null.
     */
    private  String countryCode,cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView so the layout is laid out full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_plan_details);

        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        dialog = new ProgressDialog(this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ...");

        // The plan arrives as a Parcelable under the key "plan"; the codes are plain string
        // extras.
        plan = getIntent().getParcelableExtra("plan");
        countryCode = getIntent().getStringExtra("countryCode");
        cityCode = getIntent().getStringExtra("cityCode");
        getIds();

        // Without a plan there is nothing to show, so the screen closes at once with no transition
        // animation.
        if(plan == null) {
            finish();
            overridePendingTransition(0,0);
        } else {
            setData();
        }
    }

    private void getIds() {
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);

        tvTitle = findViewById(R.id.tvTitle);
        tvPlanRate = findViewById(R.id.tvPlanRate);
        tvDiscount = findViewById(R.id.tvDiscount);
        tvDesc = findViewById(R.id.tvDesc);

        tvAddress = findViewById(R.id.tvAddress);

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

        // India amount is the default; any other country switches to the international amount and
        // hides both tax rows, e.g. "US" shows neither SGST nor CGST.
        String planrate = plan.getIndiaAmount();
        if(!countryCode.equalsIgnoreCase("IN")){
            planrate = plan.getInternationalAmount();
            llSgst.setVisibility(View.GONE);
            llCgst.setVisibility(View.GONE);
        }
        else{
            // Matched with contains, so a value such as "Lucknow, Uttar Pradesh" also shows both
            // rows; other Indian cities show only CGST.
            if (cityCode.contains("Uttar Pradesh")){
                llSgst.setVisibility(View.VISIBLE);
                llCgst.setVisibility(View.VISIBLE);
            }
            else{
                llSgst.setVisibility(View.GONE);
                llCgst.setVisibility(View.VISIBLE);
            }

        }

        // Frequency "1" is labelled as a 12-month price; any other value is labelled as one month.
        if(plan.getBillingFrequency().equalsIgnoreCase("1")) {
            tvPlanRate.setText("Rs. "+ planrate+" for 12 months");
            tvSheetFinalTotalTitle.setText("Total for 12 months");
        } else {
            tvPlanRate.setText("Rs. "+ planrate +" for 1 month");
            tvSheetFinalTotalTitle.setText("Total for 1 month");
        }

        // Removes the line break and tab after each opening list tag so items don't start with
        // stray whitespace; this must run before fromHtml below, which reads the stored notes.
        plan.setInternalNotes(plan.getInternalNotes().replace("<li>\r\n\t","<li>"));
        // The discount is shown only when non-null, non-blank and not "0"; e.g. "50" gives "save
        // 50" on the card and "- Rs. 50" on the sheet.
        if(plan.getBillingDiscount() != null && plan.getBillingDiscount().trim().length() > 0 && !plan.getBillingDiscount().equalsIgnoreCase("0")) {
            tvDiscount.setText("save "+plan.getBillingDiscount());
            tvSheetDiscount.setText("- Rs. " + plan.getBillingDiscount());
            tvDiscount.setVisibility(View.VISIBLE);
            llDiscount.setVisibility(View.VISIBLE);
        } else {
            tvDiscount.setVisibility(View.GONE);
            llDiscount.setVisibility(View.GONE);
        }

        // ListTagHandler receives the tags Html does not handle itself, such as list markup in the
        // notes.
        tvDesc.setText(Html.fromHtml(plan.getInternalNotes(),null,new ListTagHandler()));

        // The address stays empty unless a country is saved; a blank state is left out, e.g. "12
        // MG Road", "Pune", "", "India", "411001" gives "12 MG Road, Pune, India - 411001". An
        // empty address blocks payment in onClick.
        String street = spLogin.getString("user_street","");
        String city = spLogin.getString("user_city","");
        String state = spLogin.getString("user_state","");
        String country = spLogin.getString("user_country","");
        String pincode = spLogin.getString("user_pincode","");
        String address = "";
        if(country.trim().length() > 0) {
            if(state.trim().length() > 0) {
                address = street+", "+city+", "+state+", "+country +" - "+pincode;
            } else {
                address = street+", "+city+", "+country +" - "+pincode;
            }
        }

        tvAddress.setText(address);

        // Only the base price depends on country; tax amounts are filled even when their rows are
        // hidden.
        if(countryCode.equalsIgnoreCase("IN"))
            tvSheetPrice.setText("Rs. "+plan.getIndiaBaseAmount());
        else
            tvSheetPrice.setText("Rs. "+plan.getInternationalBaseAmount());
        tvSheetSgst.setText("Rs. "+plan.getTaxSgst());
        tvSheetCgst.setText("Rs. "+plan.getTaxCgst());
        // Both totals show planrate as given by the plan, not a sum of base price, discount and
        // taxes.
        tvSheetTotal.setText("Rs. "+planrate);
        tvSheetFinalTotal.setText("Rs. "+planrate);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.your_save:
                startActivity(new Intent(getApplicationContext(), SavedArticles.class));
                overridePendingTransition(0, 0);
                break;

            case R.id.tvPayment:
                // An empty address stops the flow here with a toast, before any server call.
                if(tvAddress.getText().toString().length() == 0) {
                    Toast.makeText(this, "Please enter address.", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // Any exception from the connectivity check is only printed, so the tap then
                    // does nothing visible.
                    WaitForInternetCallback ic = new WaitForInternetCallback(this);
                    if(ic.checkConnection()) {
                        generateOrderId();
                    } else {
                        Toast.makeText(getApplicationContext(),"No internet connection",Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void getCountry() {
        dialog.show();
    }


    private void generateOrderId() {
        dialog.show();

        // floor(random × 900000) lies in 0..899999, so adding 100000 gives a six-digit receipt in
        // 100000..999999; e.g. 0.5 gives 550000.
        String receipt = String.valueOf(new Double(Math.floor(Math.random() * 900000) + 100000).intValue());
        // Always uses the India amount, which must parse as a whole number; multiplying by 100
        // sends the smallest currency unit, e.g. 499 becomes "49900" with currency "INR".
        int amount = Integer.parseInt(plan.getIndiaAmount());

        apiService.createRazorpayOrder(amount*100+"", "INR", receipt, "1").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The order id is taken only when the body has status "1", a data object and
                // data.id; a failed HTTP status shows the error body instead.
                if(response.isSuccessful()) {
                    JsonElement je = response.body();
                    if(je.getAsJsonObject().has("status")) {
                        String status = je.getAsJsonObject().get("status").getAsString();
                        if(status.equalsIgnoreCase("1")) {
                            if(je.getAsJsonObject().has("data")) {
                                JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject();
                                if(data.has("id")) {
                                    orderId = data.get("id").getAsString();
                                    // The subscription call starts only after orderId is stored,
                                    // and the dialog stays up across both calls.
                                    generateSubscriptionId();
                                }
                            }

                        } else {
                            Toast.makeText(PlanDetails.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(PlanDetails.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(PlanDetails.this, errorText(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlanDetails.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void generateSubscriptionId() {
        // Sends the plan's plan id, not its id field, which getPaymentDetails uses.
        apiService.createRazorpaySubscription(plan.getPlanId(), "1", "1", "1").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.isSuccessful()) {
                    JsonElement je = response.body();
                    if(je.getAsJsonObject().has("status")) {
                        String status = je.getAsJsonObject().get("status").getAsString();
                        if(status.equalsIgnoreCase("1")) {
                            if(je.getAsJsonObject().has("data")) {
                                JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject();
                                if(data.has("id")) {
                                    // Kept in a field for getPaymentDetails; on success the dialog
                                    // is closed only at this point.
                                    subscriptionId = data.get("id").getAsString();
                                    dialog.dismiss();
                                }
                            }

                        } else {
                            Toast.makeText(PlanDetails.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(PlanDetails.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(PlanDetails.this, errorText(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlanDetails.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * user_id falls back to an empty string when none is saved.
     */
    private void getPaymentDetails() {
        dialog.show();
        String userId = spLogin.getString("user_id", "");

        apiService.getPaymentDetails(userId, plan.getId(), subscriptionId, paymentId).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.isSuccessful()) {
                    JsonElement je = response.body();

                    if(je.getAsJsonObject().has("status")) {
                        String status = je.getAsJsonObject().get("status").getAsString();
                        if(status.equalsIgnoreCase("1")) {
                            if(je.getAsJsonObject().has("data")) {
                                // Expects data.subscription holding start_date and end_date
                                // strings.
                                JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject()
                                        .get("subscription").getAsJsonObject();
                                String start_date = data.get("start_date").getAsString();
                                String end_date = data.get("end_date").getAsString();

                                editorLogin.putString("payment_start_date", start_date);
                                editorLogin.putString("payment_end_date", end_date);
                                // commit writes synchronously, so the dates are saved before the
                                // screen finishes.
                                editorLogin.commit();

                                dialog.dismiss();
                                Toast.makeText(PlanDetails.this, "Payment successful", Toast.LENGTH_SHORT).show();

                                finish();
                                overridePendingTransition(0,0);
                            }

                        } else {
                            Toast.makeText(PlanDetails.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(PlanDetails.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PlanDetails.this, errorText(response), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlanDetails.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the whole error body as text, or the IOException message when reading fails; the body
     * can be read once, so call this once per response.
     */
    private String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getLocalizedMessage();
        }
    }
}
