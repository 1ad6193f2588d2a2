/*
 * Screen for editing the user's postal address. It fills the fields from the "login_credential"
 * preferences and loads the country and state spinners from a bundled JSON asset. On submit it
 * sends the address to the profile-update endpoint and writes the returned values back into those
 * preferences. onCreate builds the API service, then calls getIds, setData and setSpinnerData in
 * that order. The spinner listeners set selectedCountry and selectedState, and updateProfile reads
 * them.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import com.lanrinia.android.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;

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
import retrofit2.Retrofit;

public class EditAddress extends AppCompatActivity {
    /**
     * Holds the saved user fields read by setData and setSpinnerData; editorLogin writes the
     * server's returned values back into the same file.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * Stays null when the Retrofit client factory returns null, which is why updateProfile checks
     * it before sending.
     */
    private EpaperApiInterface apiService;
    private Context mContext = null;
    ProgressBar progressBar;
    Spinner spinnerCountry,spinnerState;
    LinearLayout stateLayout;
    EditText etCity,etPincode,etAddress;
    TextView tvSubmit;
    /**
     * Assigned only inside the spinner listeners and sent as-is by updateProfile.
     */
    String selectedCountry,selectedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.edit_address);

        //Login Shared Preferences
        spLogin = getSharedPreferences("login_credential", mContext.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // The client is built with the stored bearer token, or an empty string when none has been
        // saved.
        Retrofit client = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", ""));
        if (client != null) {
            apiService = client.create(EpaperApiInterface.class);
        }

        // getIds must run first, because setData and setSpinnerData use the views it assigns to
        // fields.
        getIds();
        setData();
        setSpinnerData();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes with no transition animation, and the event is still passed on to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            overridePendingTransition( 0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    void getIds() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition( 0, 0);
        });
        progressBar = findViewById(R.id.progress_bar);
        // Hidden until updateProfile starts a request; both callbacks hide it again.
        progressBar.setVisibility(View.GONE);

        stateLayout = findViewById(R.id.stateLayout);
        tvSubmit = findViewById(R.id.tvSubmit);
        etCity = findViewById(R.id.etCity);
        etPincode = findViewById(R.id.etPincode);
        etAddress = findViewById(R.id.etAddress);

        tvSubmit.setOnClickListener(view -> {
            // Checks run in the order city, pincode, address. The first field that is empty after
            // trimming shows its toast and stops. Only when all three have text and the network
            // check passes is updateProfile called.
            if(etCity.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(mContext,"enter your city",Toast.LENGTH_SHORT).show();
            }else if(etPincode.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(mContext,"enter your pincode",Toast.LENGTH_SHORT).show();
            }else if(etAddress.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(mContext,"enter your address",Toast.LENGTH_SHORT).show();
            }else {
                if (Util.isNetworkAvailable(mContext)) {
                    updateProfile();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        spinnerCountry = findViewById(R.id.spinnerCountry);
        spinnerState = findViewById(R.id.spinnerState);

        // Analytics is wrapped so that a failure there cannot stop the screen from setting up.
        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Address", null, null,null);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * Missing keys give empty text. user_pincode and user_street hold the values that
     * updateProfile stored from the response's user_zip and user_location.
     */
    void setData() {
        etCity.setText(spLogin.getString("user_city", ""));
        etPincode.setText(spLogin.getString("user_pincode", ""));
        String street = "";
        if (!spLogin.getString("user_street", "").equalsIgnoreCase("")) {
            street = spLogin.getString("user_street", "");
        }
        etAddress.setText(street);
    }

    /**
     * Reads the whole asset into a buffer sized from available() and decodes it as UTF-8. It
     * returns null on IOException.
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

    /**
     * Case-insensitive linear search that returns the first matching index, or 0 when nothing
     * matches. With ["India","Nepal"], "INDIA" gives 0, "nepal" gives 1 and "Chile" gives 0, so an
     * unknown or empty value selects the first item.
     */
    private int selectedPosition(List<String> list, String string) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equalsIgnoreCase(string)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Both lists come from the same asset: names from the "data" array become countries, and names
     * from the "states" array become states. A JSONException keeps the entries read so far, so a
     * spinner can end up short or empty.
     */
    private void setSpinnerData(){
        final List<String> countryList = new ArrayList<String>();
        final List<String> stateList = new ArrayList<String>();
        JSONObject obj = null;
        try {
            obj = new JSONObject(readJSONFromAsset());
            JSONArray arr = obj.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                countryList.add(arr.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            obj = new JSONObject(readJSONFromAsset());
            JSONArray arr = obj.getJSONArray("states");
            for (int i = 0; i < arr.length(); i++) {
                stateList.add(arr.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, countryList);
        countryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerCountry.setAdapter(countryAdapter);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The state row is shown only when the country equals "india", ignoring case and
                // surrounding spaces. selectedState keeps the state spinner's value while the row
                // is hidden, and updateProfile sends it either way.
                selectedCountry = countryList.get(i);
                if (selectedCountry.trim().equalsIgnoreCase("india")){
                    stateLayout.setVisibility(View.VISIBLE);
                }else{
                    stateLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, stateList);
        stateAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerState.setAdapter(stateAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedState = stateList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Preselects the stored country if there is one, otherwise "india", showing the state row
        // directly in that case. The selection listener then records the chosen value in
        // selectedCountry.
        try {
            if (!spLogin.getString("user_country", "").equalsIgnoreCase("")) {
                spinnerCountry.setSelection(selectedPosition(countryList,spLogin.getString("user_country","")));
            } else {
                spinnerCountry.setSelection(selectedPosition(countryList,"india"));
                stateLayout.setVisibility(View.VISIBLE);
            }
            // Uses the stored user_state; an empty or unmatched value falls back to the first
            // state through selectedPosition.
            spinnerState.setSelection((selectedPosition(stateList,spLogin.getString("user_state",""))));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns early with the generic error when no API service exists. Otherwise it shows progress
     * and sends the device id, the selected country and state, and the untrimmed text of the three
     * fields.
     */
    private void updateProfile() {
        if (apiService == null) {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = apiService.updateProfile(
                "{\"source\":\"com.example.newsreader\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                Util.getDeviceId(mContext),selectedCountry,selectedState,etCity.getText().toString(),etPincode.getText().toString(),etAddress.getText().toString());

        // enqueue runs the request asynchronously, and both callbacks hide the progress bar before
        // doing anything else.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Any transport failure, such as no connection or an unreadable response, ends
                // here with the generic retry message.
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                JsonElement jsonElement = response.body();
                try {
                    // On success the body must contain data.user. Its five values are copied into
                    // preferences, with user_zip mapped to user_pincode and user_location mapped
                    // to user_street. If any member is missing, getAsJsonObject or getAsString
                    // throws and the outer catch shows the retry message. A successful response
                    // with a null body does nothing, and the screen stays open.
                    if (response.isSuccessful()) {
                        //success case
                        if (jsonElement != null) {
                            JsonObject object = jsonElement.getAsJsonObject();
                            JsonObject data = object.get("data").getAsJsonObject();
                            JsonObject userData = data.get("user").getAsJsonObject();

                            editorLogin.putString("user_country", userData.get("user_country").getAsString());
                            editorLogin.putString("user_state", userData.get("user_state").getAsString());
                            editorLogin.putString("user_city", userData.get("user_city").getAsString());
                            editorLogin.putString("user_pincode", userData.get("user_zip").getAsString());
                            editorLogin.putString("user_street", userData.get("user_location").getAsString());

                            // commit writes synchronously, so the new values are stored before the
                            // screen finishes and the next screen reads preferences.
                            editorLogin.commit();

                            finish();
                            overridePendingTransition( 0, 0);
                            // The toast text is the server's display_msg from the top-level
                            // object, not from data.
                            Toast.makeText(mContext, object.get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //error case
                        if (response.errorBody() != null) {
                            try {
                                // The error body is parsed as JSON and passed to showErrorMessage.
                                // A body that cannot be read or is not JSON falls back to the
                                // generic message.
                                String resp = response.errorBody().string();
                                JSONObject jObjError = new JSONObject(resp);
                                Util.showErrorMessage(mContext, jObjError);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception ex) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }
        });
    }

}
