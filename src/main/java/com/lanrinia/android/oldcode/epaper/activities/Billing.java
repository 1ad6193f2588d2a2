/*
 * Billing screen for a subscription plan, passed in as the Parcelable "plan" extra. It prefills
 * the name fields and the country and state spinners from the "login_credential" preferences and
 * the bundled countryList.json asset, and spinner selections are copied into countryCode, cityCode
 * and edition. Tapping tvPayment checks connectivity, then chains two requests: generateOrderId
 * stores orderId and, on success, calls generateSubscriptionId, which stores subscriptionId. One
 * ProgressDialog is shown at the start of that chain and dismissed when it ends or fails.
 * getPaymentDetails sends subscriptionId and paymentId, stores the subscription's start and end
 * dates, and closes the screen.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.SubscriptionPlan;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Billing extends AppCompatActivity implements View.OnClickListener {
    private Context mContext = null;
    private EpaperApiInterface apiService;
    private ProgressDialog dialog;
    private EditText etFirstName;
    private EditText etLastName;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * Read from the intent; getIndiaAmount must be an integer string, and getPlanId and getId are
     * sent to different endpoints.
     */
    private SubscriptionPlan plan;
    /**
     * Set from data.id of the order response before the subscription request is made.
     */
    private String orderId;
    /**
     * Set from data.id of the subscription response and later sent by getPaymentDetails.
     */
    private String subscriptionId;
    private String paymentId;

    Spinner spinnerCountry, spinnerState, spinnerEdition;
    private String edition;
    /**
     * Holds the selected country name exactly as it appears in the asset list.
     */
    private String countryCode;
    /**
     * Holds the selected entry from the asset's "states" list.
     */
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_billing);
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        // A single dialog shared by all requests, so each request path has to dismiss it itself.
        dialog = new ProgressDialog(mContext);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait ...");
        plan = getIntent().getParcelableExtra("plan");
        getIds();
        // finish only schedules closing; onCreate continues, so setSpinnerData still runs here
        // while setData is skipped.
        if (plan == null) {

            finish();
            overridePendingTransition(0, 0);
        } else
            setData();
        setSpinnerData();

    }

    private void getIds() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        llBack.setOnClickListener(this);
        spinnerCountry = (Spinner) findViewById(R.id.spinnerCountry);
        spinnerState = (Spinner) findViewById(R.id.spinnerState);
        spinnerEdition = (Spinner) findViewById(R.id.spinnerEdition);


        etFirstName = findViewById(R.id.firstName);

        etFirstName.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });
        etLastName = findViewById(R.id.lastName);

        etLastName.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

    }


    /**
     * Empty strings are used when the login has not stored a name.
     */
    private void setData() {
        etFirstName.setText(spLogin.getString("user_f_Name", ""));
        etLastName.setText(spLogin.getString("user_l_Name", ""));
    }


    /**
     * Country names come from the asset's "data" array and state names from its "states" array,
     * each parsed separately, so a parse error in one still leaves the other list filled. Edition
     * names are a fixed list of six.
     */
    private void setSpinnerData() {
        List<String> countryList = new ArrayList<>();
        List<String> stateList = new ArrayList<>();
        List<String> editionList = new ArrayList<>();


        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());

            // Expects a top-level object whose "data" array holds objects, each with a "name"
            // string.
            JSONArray countryArray = obj.getJSONArray("data");

            for (int i = 0; i < countryArray.length(); i++) {

                JSONObject object = countryArray.getJSONObject(i);
                countryList.add(object.getString("name"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());

            JSONArray stateArray = obj.getJSONArray("states");

            for (int i = 0; i < stateArray.length(); i++) {

                JSONObject object = stateArray.getJSONObject(i);
                stateList.add(object.getString("name"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            editionList.add("Delhi");
            editionList.add("Jaipur");
            editionList.add("Lucknow");
            editionList.add("Chandigarh");
            editionList.add("Kolkata");
            editionList.add("Ahmedanad");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Position indexes straight into countryList, so the spinner entries must be in the same
        // order as the list; the same holds for the two listeners below.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countryCode = countryList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityCode = stateList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerEdition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                edition = editionList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {

            // setSelection also fires the listeners, so countryCode and cityCode take the stored
            // values, or the first entry when no match is found.
            spinnerCountry.setSelection(selectedPosition(countryList, spLogin.getString("user_country", "")));
            spinnerState.setSelection(selectedPosition(stateList, spLogin.getString("user_state", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first case-insensitive match, or 0 when none matches. For
     * ["India","Nepal"], "nepal" gives 1, while "" gives 0, the same as a real match at index 0.
     */
    private int selectedPosition(List<String> list, String searchText) {
        int count = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equalsIgnoreCase(searchText)) {
                count = i;
                break;
            }

        }
        return count;
    }


    /**
     * Reads the asset in one read into a buffer sized by available() and decodes it as UTF-8;
     * returns null if the asset cannot be read.
     */
    private String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("countryList.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llBack) {
            // Uses the system back handling rather than finishing without a transition as AddToken
            // does.
            onBackPressed();
        } else if (id == R.id.tvPayment) {

            try {
                // Only this connectivity check guards the request chain; an exception thrown while
                // starting it is printed and nothing more.
                if (new WaitForInternetCallback(this).checkConnection()) {
                    generateOrderId();
                } else
                    Toast.makeText(mContext, "No internet connection", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    private void generateOrderId() {
        dialog.show();
        // floor(random × 900000) + 100000 always gives a six-digit receipt from 100000 to 999999;
        // for example, a random value of 0.5 gives 450000 + 100000 = 550000.
        String receipt = String.valueOf(new Double(Math.floor(Math.random() * 900000) + 100000).intValue());

        // A non-integer amount such as "499.00" makes parseInt throw, which reaches the catch in
        // onClick.
        int amount = Integer.parseInt(plan.getIndiaAmount());
        // The amount is scaled by 100 and sent as a string, so "499" becomes "49900" in INR.
        Call<JsonElement> call = apiService.createRazorpayOrder(amount * 100 + "", "INR", receipt, "1");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();

                    // Success means the body has "status" equal to "1" (case-insensitive) and a
                    // "data" object containing "id".
                    if (jsonElement.getAsJsonObject().has("status")) {
                        if (jsonElement.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                            if (jsonElement.getAsJsonObject().has("data")) {
                                JsonObject jsonObject = jsonElement.getAsJsonObject().get("data").getAsJsonObject();
                                if (jsonObject.has("id")) {
                                    orderId = jsonObject.get("id").getAsString();
                                    // The dialog stays up; generateSubscriptionId dismisses it
                                    // once the second request settles.
                                    generateSubscriptionId();
                                }
                            }

                        } else {
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    } else {
                        dialog.dismiss();
                        Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    // errorText shows the raw server error body as the toast text.
                    Toast.makeText(mContext, errorText(response), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    private void generateSubscriptionId() {
        // The three "1" arguments are fixed, and the plan is identified by getPlanId here but by
        // getId in getPaymentDetails.
        Call<JsonElement> call = apiService.createRazorpaySubscription(plan.getPlanId(), "1", "1", "1");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();

                    if (jsonElement.getAsJsonObject().has("status")) {
                        if (jsonElement.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                            if (jsonElement.getAsJsonObject().has("data")) {
                                JsonObject jsonObject = jsonElement.getAsJsonObject().get("data").getAsJsonObject();
                                if (jsonObject.has("id")) {
                                    subscriptionId = jsonObject.get("id").getAsString();
                                    // The chain ends here with both orderId and subscriptionId
                                    // set.
                                    dialog.dismiss();
                                }
                            }

                        } else {
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    } else {
                        dialog.dismiss();
                        Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(mContext, errorText(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void getPaymentDetails() {
        dialog.show();
        String userid = spLogin.getString("user_id", "");
        // user_id falls back to an empty string when no login has been stored.
        Call<JsonElement> call = apiService.getPaymentDetails(userid, plan.getId(), subscriptionId, paymentId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();

                    if (jsonElement.getAsJsonObject().has("status")) {
                        if (jsonElement.getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                            if (jsonElement.getAsJsonObject().has("data")) {
                                JsonObject jsonObject = jsonElement.getAsJsonObject().get("data").getAsJsonObject();
                                // Expects data.subscription to hold "start_date" and "end_date"
                                // strings, which are stored as received.
                                JsonObject subsObject = jsonObject.get("subscription").getAsJsonObject();
                                String startDate = subsObject.get("start_date").getAsString();
                                String endDate = subsObject.get("end_date").getAsString();

                                editorLogin.putString("payment_start_date", startDate);
                                editorLogin.putString("payment_end_date", endDate);
                                // commit writes the dates before the screen closes, so the next
                                // screen can read them.
                                editorLogin.commit();
                                dialog.dismiss();
                                Toast.makeText(mContext, "Payment successful", Toast.LENGTH_SHORT).show();

                                finish();
                                overridePendingTransition(0, 0);

                            }

                        } else {
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    } else {
                        dialog.dismiss();
                        Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, errorText(response), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void getCountry() {
        dialog.show();
    }

    /**
     * Returns the error body as text; if reading it fails, the IOException's message is returned
     * instead.
     */
    private String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getLocalizedMessage();
        }
    }
}
