/*
 * Shows the signed-in user's profile, lets the user edit it and handles logout. onCreate opens the
 * "login_credential" preferences and its editor, builds the API service and then calls getIds;
 * getIds reads those preferences, so they must exist first. getIds binds the views, fills the
 * spinners and wires the buttons, and onResume calls setData to copy the stored values into the
 * fields. Submit sends the form through EvolokApiCalls.evolokUpdateProfile and, on success, writes
 * the same values back to preferences. Logout goes confirm dialog, logoutApi, logout(),
 * resetUserStatus(): it signs out of Facebook or Google by "actype", clears preferences and
 * cookies, and finishes.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.R;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.epaper.activities.EditAddress;
import com.ie.utility.SharedPrefManager;
import com.moe.pushlibrary.MoEHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are shared between getIds, which creates and wires them, setData, which refreshes
 * them, and the click handlers, which read them on submit.
 */
public class EvolokProfile extends AppCompatActivity {
    private Context mContext = null;
    LinearLayout changePasswordLayout;
    GoogleApiClient mGoogleApiClient;
    TextView tvLogout, tvEditMobile, tvEditEmail, tvEditAddress, tvEditPassword;
    EditText etEmail, etMobile, etAddress, etPassword, etFirstname, etLastname, etDOB, etGSTN, etCity;
    Spinner spinnerGender, spinnerCountry, spinnerEducation, spinnerEmployment, spinnerIncome;
    /**
     * Holds the login and profile values. editorLogin writes to the same file, and commit()
     * persists them synchronously.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private EpaperApiInterface apiService;
    String selectedGender;
    /**
     * These hold the spinner choices that submit sends and stores. Each one is updated by its
     * spinner's item-selected listener.
     */
    String selectedEducation, selectedEmployment, selectedIncome, selectedCountry;
    LinearLayout tvSubmit;
    ProgressBar progressBar;
    /**
     * Country codes parallel to the country names shown in spinnerCountry, so index i of both
     * lists is the same asset entry.
     */
    List<String> countryCodeList;

    private Calendar mcalendar;
    /**
     * Today's date, set by DateDialog and used as the picker's start date.
     */
    private int day, month, year;
    /**
     * Acts only when "isConnected" is true; otherwise the call does nothing and the screen stays
     * open. Facebook and Google accounts are signed out of their SDKs first, then every account
     * type goes through resetUserStatus().
     */
    private void logout() {
        if (spLogin.getBoolean("isConnected", false)) {
            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                LoginManager.getInstance().logOut();
                resetUserStatus();
            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                // A client built with default sign-in options is enough to sign out of the current
                // Google account. The sign-out task is not awaited before the local reset.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
                mGoogleSignInClient.signOut();
                resetUserStatus();
            } else {
                resetUserStatus();
            }
        }
    }

    /**
     * Same branching as logout(), but it resets through resetUserStatus(jsonObject), which can
     * show a server-provided message.
     */
    private void logout(JsonElement jsonObject) {
        if (spLogin.getBoolean("isConnected", false)) {
            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    try {
                        // The DELETE on /me/permissions revokes the app's Facebook permissions.
                        // Its callback logs out again once the request completes, while the call
                        // below logs out right away without waiting.
                        GraphRequest graphRequest = new GraphRequest(accessToken,
                                "/me/permissions/",
                                null,
                                HttpMethod.DELETE,
                                response -> {
                                    LoginManager.getInstance().logOut();
                                });
                        graphRequest.executeAsync();
                    } catch (Exception e) {
                    }
                }
                LoginManager.getInstance().logOut();
                resetUserStatus(jsonObject);
            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
                mGoogleSignInClient.signOut();
                resetUserStatus(jsonObject);
            } else {
                resetUserStatus(jsonObject);
            }
        }
    }
    /**
     * The progress bar stays visible until the server answers. If status is false, nothing else
     * happens and the user remains signed in locally.
     */
    private void logoutApi() {
        progressBar.setVisibility(View.VISIBLE);
        EvolokApiCalls.evolokLogout((status, message) -> {
            progressBar.setVisibility(View.GONE);
            if (status) {
                logout();
            }
        });
    }
    /**
     * Reads the bundled countryList.json asset. The buffer is sized from available() and decoded
     * as UTF-8, and the method returns null if the asset cannot be opened or read.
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
     * Full local sign-out. It blanks the Evolok session keys, every stored profile field and the
     * subscription and plan flags, then commits the login editor.
     */
    private void resetUserStatus() {
        SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID", "");
        SharedPrefManager.write("EVOLOK_SSO_GUID", "");
        SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID", "");
        SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "no");
        editorLogin.putString("user_f_Name", "");
        editorLogin.putString("user_l_Name", "");
        editorLogin.putString("user_id", "");
        editorLogin.putString("user_email", "");
        editorLogin.putString("user_mobile", "");
        editorLogin.putString("actype", "");
        editorLogin.putString("bearer_token", "");
        editorLogin.putString("user_street", "");
        editorLogin.putString("user_country", "");
        editorLogin.putString("user_state", "");
        editorLogin.putString("user_city", "");
        editorLogin.putString("user_pincode", "");
        editorLogin.putString("user_gender", "");
        editorLogin.putString("user_dob", "");
        editorLogin.putBoolean("isConnected", false);
        editorLogin.putBoolean("payment_done", false);
        editorLogin.commit();
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");
        SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "no");
        SharedPrefManager.write("subscriptionEndDate", "");
        SharedPrefManager.write("isSubscriptionDigitalOnly", "");
        SharedPrefManager.write("multiEdition", "");
        SharedPrefManager.write("user_login_status", false);
        SharedPrefManager.write("isDigitalActive", false);
        SharedPrefManager.write("isComboActive", false);
        SharedPrefManager.write("isEpaperActive", false);
        // The Retrofit client was built in onCreate with the old bearer token, so it is reset here
        // along with the stored token.
        EpaperRetrofitClient.resetClient();
        Util.showCustomEpaperToast(mContext,getString(R.string.logged_out));

        // finish() only schedules the activity's close, so the cookie and analytics steps below
        // still run.
        finish();
        overridePendingTransition(0, 0);
        try {
            // Clears WebView cookies so pages do not keep the old session. removeAllCookies and
            // flush exist only from Lollipop, and older devices rely on removeSessionCookie plus
            // sync. Any failure is ignored.
            CookieSyncManager.createInstance(EvolokProfile.this);
            CookieManager cookieManager;
            cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
        try {
            // Logs the user out of MoEngage and records a "Logout" analytics event. Errors are
            // swallowed so logout still completes.
            MoEHelper.getInstance(this).logoutUser();
            com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext, "Logout", "CLICKED", "");
        } catch (Exception e) {
        }
    }

    /**
     * A lighter reset than resetUserStatus(). It clears the login editor and some subscription
     * flags but leaves the Evolok session and plan keys untouched.
     */
    private void resetUserStatus(JsonElement jsonObject) {
        editorLogin.putString("user_f_Name", "");
        editorLogin.putString("user_l_Name", "");
        editorLogin.putString("user_id", "");
        editorLogin.putString("user_email", "");
        editorLogin.putString("user_mobile", "");
        editorLogin.putString("actype", "");
        editorLogin.putString("bearer_token", "");
        editorLogin.putString("user_street", "");
        editorLogin.putString("user_country", "");
        editorLogin.putString("user_state", "");
        editorLogin.putString("user_city", "");
        editorLogin.putString("user_pincode", "");
        editorLogin.putString("user_gender", "");
        editorLogin.putString("user_dob", "");
        editorLogin.putBoolean("isConnected", false);
        editorLogin.putBoolean("payment_done", false);
        editorLogin.commit();
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");
        SharedPrefManager.write("isDigitalActive", false);
        SharedPrefManager.write("isComboActive", false);
        SharedPrefManager.write("isEpaperActive", false);
        EpaperRetrofitClient.resetClient();
        finish();
        overridePendingTransition(0, 0);
        // If a response is given, its "display_msg" string is shown. A missing key or a non-object
        // element throws here, before the cookies are cleared.
        if (jsonObject != null) {
            Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        }try {
            CookieSyncManager.createInstance(EvolokProfile.this);
            CookieManager cookieManager;
            cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
        try {
            com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext, "Logout", "CLICKED", "");
        } catch (Exception e) {
        }
    }


    /**
     * Case-insensitive linear search that returns the first matching index. With no match, or an
     * empty list, it returns 0, so the spinner falls back to its first entry.
     */
    private int selectedCountryPosition(List<String> prepList, String textCordinals) {
        for (int i = 0; i < prepList.size(); i++) {
            if (prepList.get(i).equalsIgnoreCase(textCordinals)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search as selectedCountryPosition. For example, "graduation" in the education list
     * returns 2, and an unknown value returns 0.
     */
    private int selectedPosition(List<String> prepList, String textCordinals) {
        for (int i = 0; i < prepList.size(); i++) {
            if (prepList.get(i).equalsIgnoreCase(textCordinals)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sends the name, gender and DOB through the Retrofit API service. On success it stores the
     * server's "data.user" values rather than the typed ones, then refreshes the fields with
     * setData.
     */
    private void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        // This JSON string is passed as the first argument of apiService.updateProfile.
        String deviceType = "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
        Call<JsonElement> call = apiService.updateProfile(deviceType, Util.getDeviceId(mContext), etFirstname.getText().toString(), etLastname.getText().toString(), selectedGender, etDOB.getText().toString());
        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement jsonObject = response.body();
                    if (response.isSuccessful()) {
                        if (jsonObject != null) {
                            // Throws if "data", "user" or any of the four user fields is missing.
                            // The outer catch then shows the generic try-again message, and
                            // nothing is committed.
                            JsonObject userData = jsonObject.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();
                            editorLogin.putString("user_f_Name", userData.get("user_first_name").getAsString());
                            editorLogin.putString("user_l_Name", userData.get("user_last_name").getAsString());
                            editorLogin.putString("user_gender", userData.get("user_gender").getAsString());
                            editorLogin.putString("user_dob", userData.get("user_dob").getAsString());
                            editorLogin.commit();
                            setData();
                            Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // A readable error body is parsed as JSON and passed to
                        // Util.showErrorMessage. If the body is not valid JSON, the generic
                        // message is shown instead.
                        if (response.errorBody() != null) {
                            JSONObject jsonObject1;
                            try {
                                jsonObject1 = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext, jsonObject1);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }
        });
    }


    /**
     * Opens a date picker that starts on today and cannot go past today. The chosen date is
     * written to etDOB as day/month/year.
     */
    public void DateDialog() {


        mcalendar = Calendar.getInstance();
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view, year, monthOfYear, dayOfMonth) -> {

            // DatePicker months are zero-based, hence the +1. Picking 5 March 2001 writes
            // "5/3/2001", with no zero padding.
            etDOB.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

        }, year, month, day);

        datePickerDialog.getDatePicker().setMaxDate(mcalendar.getTimeInMillis());
        datePickerDialog.show();

        // The dialog's buttons exist only after show() has built it, so the colour is set
        // afterwards.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#e41d2d"));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#e41d2d"));
    }

    /**
     * Called once from onCreate after spLogin and editorLogin are set. It binds every view,
     * pre-fills the city and GSTN fields, wires all click handlers and builds the five spinners.
     */
    void getIds() {
        spinnerEducation = (Spinner) findViewById(R.id.spinnerEducation);
        spinnerEmployment = (Spinner) findViewById(R.id.spinnerEmployment);
        spinnerIncome = (Spinner) findViewById(R.id.spinnerIncome);
        etGSTN = (EditText) findViewById(R.id.etGSTN);
        etCity = (EditText) findViewById(R.id.etCity);
        spinnerCountry = (Spinner) findViewById(R.id.spinnerCountry);
        // A stored city wins. Otherwise the "geo_city_name" value from SharedPrefManager is used.
        if(!spLogin.getString("user_city","").equalsIgnoreCase("")) {
            etCity.setText(spLogin.getString("user_city","") );
        }else   {
            etCity.setText(SharedPrefManager.read("geo_city_name","") );
        }
        etGSTN.setText(spLogin.getString("user_gstn", ""));

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        // The progress bar is looked up by an id from the Facebook library's R class.
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        changePasswordLayout = (LinearLayout) findViewById(R.id.changePasswordLayout);
        tvSubmit = (LinearLayout) findViewById(R.id.tvSubmit);
        tvEditMobile = (TextView) findViewById(R.id.tvEditMobile);
        tvEditEmail = (TextView) findViewById(R.id.tvEditEmail);
        tvEditAddress = (TextView) findViewById(R.id.tvEditAddress);
        tvEditPassword = (TextView) findViewById(R.id.tvEditPassword);
        etFirstname = (EditText) findViewById(R.id.etFirstname);
        etLastname = (EditText) findViewById(R.id.etLastname);
        etDOB = (EditText) findViewById(R.id.etDOB);
        etDOB.setOnClickListener(v -> DateDialog());
        etMobile = (EditText) findViewById(R.id.etMobile);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etPassword = (EditText) findViewById(R.id.etChangepassword);

        // Submit sends every form value through EvolokApiCalls. On success it stores the same
        // values locally, so the next setData shows them without fetching them again.
        tvSubmit.setOnClickListener(v -> {
            if (Util.isNetworkAvailable(mContext)) {
                progressBar.setVisibility(View.VISIBLE);
                // Reverse the displayed day/month/year order for the API
                String[] separated = etDOB.getText().toString().split("/");
                String date;
                // Input that does not split into three parts, such as an empty field, sends and
                // stores an empty date. For example, "5/3/2001" becomes "2001/3/5".
                if(separated.length==3) {
                    date = separated[2] + "/" + separated[1] + "/" + separated[0];
                } else {
                    date = "";
                }

                EvolokApiCalls.evolokUpdateProfile((status, message) -> {
                    progressBar.setVisibility(View.GONE);

                    if(status)   {
                        editorLogin.putString("user_f_Name", etFirstname.getText().toString());
                        editorLogin.putString("user_l_Name", etLastname.getText().toString());
                        editorLogin.putString("user_gender", selectedGender);
                        // The DOB is stored in year-first order, which is the order setData
                        // reverses for display.
                        editorLogin.putString("user_dob", date);
                        editorLogin.putString("user_city", etCity.getText().toString());
                        editorLogin.putString("user_gstn", etGSTN.getText().toString());
                        editorLogin.putString("user_country", selectedCountry);
                        editorLogin.putString("user_education", selectedEducation);
                        editorLogin.putString("user_employment", selectedEmployment);
                        editorLogin.putString("user_income", selectedIncome);


                        editorLogin.commit();
                        setData();
                    Util.showCustomEpaperToast(mContext,"Your account has been updated successfully.");
                    }
                },
                        mContext,
                        selectedGender, etFirstname.getText().toString(),
                        etLastname.getText().toString(), date,
                        selectedCountry, etCity.getText().toString(),
                        etGSTN.getText().toString(), selectedEducation, selectedEmployment, selectedIncome);
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
        // The edit screens are separate activities. onResume runs setData again when the user
        // returns, so the fields show whatever is then stored.
        tvEditAddress.setOnClickListener(view -> {
            startActivity(new Intent(mContext, EditAddress.class));
            overridePendingTransition(0, 0);
        });
        tvEditPassword.setOnClickListener(view -> {
            startActivity(new Intent(mContext, EvolokChangePassword.class));
            overridePendingTransition(0, 0);
        });

        tvEditMobile.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EvolokEditEmailMobile.class);
            // One activity serves both the mobile and email edits, and this "from" extra tells it
            // which one to edit.
            intent.putExtra("from", "FROM_MOBILE");
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
        tvEditEmail.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EvolokEditEmailMobile.class);
            intent.putExtra("from", "FROM_EMAIL");
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
        tvLogout = (TextView) findViewById(R.id.tvLogout);
        tvLogout.setOnClickListener(view -> {
            // Logout asks for confirmation first. Only "Yes" reaches the server call in logoutApi.
            new AlertDialog.Builder(this)
                    .setTitle("Logout")
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        logoutApi();
                    })
                    .setNegativeButton("No", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        });

        spinnerGender = (Spinner) findViewById(R.id.spinnerGender);
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("Select Gender");
        spinnerArray.add("Male");
        spinnerArray.add("Female");
        spinnerArray.add("Don't specify");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, spinnerArray);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerGender.setAdapter(adapter);
        // The stored gender is matched case-insensitively: "male" selects 1 and "female" selects
        // 2. Any other non-empty value, such as "n.a", selects "Don't specify".
        if (!spLogin.getString("user_gender", "").equalsIgnoreCase("")) {
            if (spLogin.getString("user_gender", "").equalsIgnoreCase("male")) {
                spinnerGender.setSelection(1);
            } else if (spLogin.getString("user_gender", "").equalsIgnoreCase("female")) {
                spinnerGender.setSelection(2);
            } else {
                spinnerGender.setSelection(3);
            }
        }
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The value sent to the server is the lowercased label, with "Don't specify"
                // mapped to "n.a". Position 0, the placeholder, yields an empty gender.
                selectedGender = position == 0 ? "" : spinnerArray.get(position);
                selectedGender = selectedGender.toLowerCase();
                if (selectedGender.equalsIgnoreCase("Don't specify")) {
                    selectedGender = "n.a";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts with the stored raw value. The listener replaces it once the spinner reports a
        // selection.
        selectedGender = spLogin.getString("user_gender", "");

        List<String> countryNameList = new ArrayList<String>();
        countryCodeList = new ArrayList<String>();
        try {
            // Each "data" entry adds its name and its code in the same order, keeping the two
            // lists aligned. A JSON error stops the loop, leaving the entries read so far.
            JSONObject obj = new JSONObject(readJSONFromAsset());
            JSONArray userArray = obj.getJSONArray("data");
            for (int i = 0; i < userArray.length(); i++) {
                JSONObject userDetail = userArray.getJSONObject(i);
                String name = userDetail.getString("name");
                String  code= userDetail.getString("code");
                countryNameList.add(name);
                countryCodeList.add(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(mContext, R.layout.spinner_text, countryNameList);
        adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        // attaching data adapter to spinner
        spinnerCountry.setAdapter(adapter2);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The country code, not the display name, is what gets sent and stored as
                // user_country.
                selectedCountry = countryCodeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A stored user_country is a code and is searched in countryCodeList. Otherwise the
        // "geo_country_name" value is searched in the same list, and no match selects index 0.
        try {
            if (!spLogin.getString("user_country", "").equalsIgnoreCase("")) {
                spinnerCountry.setSelection(selectedCountryPosition(countryCodeList, spLogin.getString("user_country", "")));
            }else   {
                spinnerCountry.setSelection(selectedCountryPosition(countryCodeList, SharedPrefManager.read("geo_country_name","")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> spinnerArrayEducation = new ArrayList<String>();
        spinnerArrayEducation.add("High School - 10th");
        spinnerArrayEducation.add("Senior School 12th");
        spinnerArrayEducation.add("Graduation");
        spinnerArrayEducation.add("Post Graduation");
        spinnerArrayEducation.add("Doctorate");
        spinnerArrayEducation.add("Diploma");
        spinnerArrayEducation.add("Others");
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(mContext, R.layout.spinner_text, spinnerArrayEducation);
        adapter3.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        // attaching data adapter to spinner
        spinnerEducation.setAdapter(adapter3);
        spinnerEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selectedEducation = spinnerArrayEducation.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Defaults to the last entry, "Others" at index 6, then switches to the stored value if
        // one exists. An unmatched stored value lands on index 0.
        spinnerEducation.setSelection(adapter3.getCount() - 1);
        if (!spLogin.getString("user_education", "").equalsIgnoreCase("")) {
            spinnerEducation.setSelection(selectedPosition(spinnerArrayEducation, spLogin.getString("user_education", "")));
        }
        List<String> spinnerArrayEmployment = new ArrayList<String>();
        spinnerArrayEmployment.add("Service (Private)");
        spinnerArrayEmployment.add("Service (Public Sector)");
        spinnerArrayEmployment.add("Service (Government)");
        spinnerArrayEmployment.add("Business");
        spinnerArrayEmployment.add("Professional");
        spinnerArrayEmployment.add("Retired");
        spinnerArrayEmployment.add("Trade");
        spinnerArrayEmployment.add("Student");
        spinnerArrayEmployment.add("Housewife");
        spinnerArrayEmployment.add("Self-Employed");
        spinnerArrayEmployment.add("Others");
        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(mContext, R.layout.spinner_text, spinnerArrayEmployment);
        adapter4.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        // attaching data adapter to spinner
        spinnerEmployment.setAdapter(adapter4);
        spinnerEmployment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selectedEmployment = spinnerArrayEmployment.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same pattern as education: the default is "Others" at index 10, replaced by the stored
        // employment when present.
        spinnerEmployment.setSelection(adapter4.getCount() - 1);
        if (!spLogin.getString("user_employment", "").equalsIgnoreCase("")) {
            spinnerEmployment.setSelection(selectedPosition(spinnerArrayEmployment, spLogin.getString("user_employment", "")));
        }
        // Unlike education and employment, income has a placeholder at index 0 and no default. An
        // empty or unmatched stored value leaves "Select Income" selected and sent.
        List<String> spinnerArrayIncome = new ArrayList<String>();
        spinnerArrayIncome.add("Select Income");
        spinnerArrayIncome.add("Less than 300,000");
        spinnerArrayIncome.add("300,000-500,000");
        spinnerArrayIncome.add("500,000-10,00,000");
        spinnerArrayIncome.add("10,00,000 - 25,00,000");
        spinnerArrayIncome.add("25,00,000 - 1,00,00,000");
        spinnerArrayIncome.add("Above 1,00,00,000");
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(mContext, R.layout.spinner_text, spinnerArrayIncome);
        adapter5.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerIncome.setAdapter(adapter5);
        spinnerIncome.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selectedIncome = spinnerArrayIncome.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (!spLogin.getString("user_income", "").equalsIgnoreCase("")) {
            spinnerIncome.setSelection(selectedPosition(spinnerArrayIncome, spLogin.getString("user_income", "")));
        }
    }

    /**
     * Order matters here. The preferences and editor must exist before the API service reads the
     * bearer token and before getIds reads the stored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.evolok_profile);
        spLogin = getSharedPreferences("login_credential", 0);
        editorLogin = spLogin.edit();
        // The API service is built with the bearer token stored at login, or an empty string if
        // none is stored.
        apiService = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        getIds();
        try {
            // Records the "Edit_Profile" screen view for analytics. Any error is ignored.
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Profile", null, null, null);
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key closes the screen without a transition animation, then still passes the
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Refreshes the fields on every resume, which picks up changes saved by the edit screens
        // this one starts.
        super.onResume();
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Google API client is connected for as long as the activity is started. onStop
        // disconnects it, and any build or connect error here is ignored.
        try {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build();
            mGoogleApiClient.connect();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Copies the stored profile into the fields. Called from onResume and after each successful
     * update.
     */
    void setData() {
        // Google and Facebook accounts have no password here, so the change-password row is hidden
        // for them.
        if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google") || spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
            changePasswordLayout.setVisibility(View.GONE);
        } else {
            changePasswordLayout.setVisibility(View.VISIBLE);
        }
        // Email and mobile are set only when stored, so an empty preference leaves the current
        // text alone.
        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
            etEmail.setText(spLogin.getString("user_email", ""));
        }
        if (!spLogin.getString("user_mobile", "").equalsIgnoreCase("")) {
            etMobile.setText(spLogin.getString("user_mobile", ""));
        }
        etFirstname.setText(spLogin.getString("user_f_Name", ""));
        etLastname.setText(spLogin.getString("user_l_Name", ""));

        String date = spLogin.getString("user_dob", "");

        try {
            // Reverses the stored year-first date for display: "2001/3/5" shows as "5/3/2001". An
            // empty or two-part value leaves etDOB unchanged.
            String[] separated = date.split("/");
            if(separated.length==3)   {
                etDOB.setText(separated[2] + "/" + separated[1] + "/" + separated[0]);
            }
        } catch (Exception e) {
            etDOB.setText(spLogin.getString("user_dob", ""));
        }
        // The real password is never shown, only a fixed dot mask.
        etPassword.setText(".....");

        // Moves each cursor to the end of its restored text.
        etFirstname.setSelection(etFirstname.getText().length());
        etLastname.setSelection(etLastname.getText().length());
        etDOB.setSelection(etDOB.getText().length());
    }

}
