/*
 * Shows the signed-in user's profile from the "login_credential" preferences, lets the user edit
 * it, and handles logout and the start of account deletion. onCreate wires every view through
 * getIds, and onResume refills the text fields through setData, so edits saved elsewhere appear
 * when the user returns. Spinner listeners keep the selected* fields current, and Submit sends
 * them with the text fields to EvolokApiCalls.evolokUpdateProfile; only on success are they
 * written back to preferences. Logout runs from a confirmation dialog to logoutApi, then logout,
 * then resetUserStatus, which wipes session state and restarts sign-in as a fresh task.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chartbeat.androidsdk.Tracker;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanrinia.android.R;
import com.lanrinia.android.kotlin.delete.DeleteAccountActivity;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.activities.EditAddress;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.moengage.core.MoECoreHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dates of birth are shown as day/month/year but sent and stored as year/month/day, so both submit
 * and setData reverse the three parts.
 */
public class EvolokProfile extends AppCompatActivity {
    private Context mContext = null;
    LinearLayout changePasswordLayout;
    TextView tvEditMobile, tvEditEmail, tvEditAddress, tvEditPassword;
    LinearLayout tvSubmit;
    EditText etFirstname, etLastname, etDOB, etMobile, etEmail, etAddress, etPassword, etGSTN, etCity;


    //progress bar
    ProgressBar progressBar;

    TextView tvLogout, tvDeleteUser;
    //for sharedpreference
    private SharedPreferences spLogin;
    /**
     * One editor is shared by the submit callback and resetUserStatus; each commits its own batch
     * of writes.
     */
    private SharedPreferences.Editor editorLogin;

    GoogleApiClient mGoogleApiClient;
    private EpaperApiInterface apiService;

    /**
     * Each spinner's listener copies its current choice into the matching selected* field below,
     * and Submit reads those fields.
     */
    Spinner spinnerGender, spinnerCountry, spinnerEducation, spinnerEmployment, spinnerIncome;
    /**
     * Seeded from preferences or from the listeners. Android fires onItemSelected for the initial
     * selection once the spinner is laid out, so these fill in even if the user never touches a
     * spinner.
     */
    String selectedGender, selectedCountry, selectedEducation, selectedEmployment, selectedIncome;
    /**
     * Runs parallel to the country names by index, so spinner position i maps to
     * countryCodeList.get(i).
     */
    List<String> countryCodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evolok_profile);

        // Nearly all profile and session values on this screen are read from this private
        // preferences file.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        String token = spLogin.getString("bearer_token", "");
        // The token is read from the stored bearer_token and is an empty string when none was
        // saved.
        apiService = EpaperRetrofitClient.getClient(mContext, token).create(EpaperApiInterface.class);
        getIds();
      // Screen tracking runs inside a catch-all, so a reporting failure cannot stop the screen
      // from opening.
      try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Profile", null, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling setData here rather than in onCreate also refreshes the fields when the user
        // returns from the edit screens started below.
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // This client exists only between onStart and onStop, and onStop disconnects it when
            // it is non-null. Any failure while building it is swallowed, which leaves the field
            // null or unconnected.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // Build a GoogleApiClient with access to GoogleSignInApi and the options above.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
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
     * This must run after setContentView, because every findViewById call depends on the inflated
     * evolok_profile layout.
     */
    void getIds() {
        spinnerEducation = findViewById(R.id.spinnerEducation);
        spinnerEmployment = findViewById(R.id.spinnerEmployment);
        spinnerIncome = findViewById(R.id.spinnerIncome);
        etGSTN = findViewById(R.id.etGSTN);
        etCity = findViewById(R.id.etCity);
        spinnerCountry = findViewById(R.id.spinnerCountry);
        // The stored user_city takes priority. If it is empty, the geo_city_name value read
        // through SharedPrefManager is shown instead.
        if (!spLogin.getString("user_city", "").equalsIgnoreCase("")) {
            etCity.setText(spLogin.getString("user_city", ""));
        } else {
            etCity.setText(SharedPrefManager.read("geo_city_name", ""));
        }
        etGSTN.setText(spLogin.getString("user_gstn", ""));
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, 0);
        });
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        changePasswordLayout = findViewById(R.id.changePasswordLayout);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvEditMobile = findViewById(R.id.tvEditMobile);
        tvEditEmail = findViewById(R.id.tvEditEmail);
        tvEditAddress = findViewById(R.id.tvEditAddress);
        tvEditPassword = findViewById(R.id.tvEditPassword);
        etFirstname = findViewById(R.id.etFirstname);
        etLastname = findViewById(R.id.etLastname);
        etDOB = findViewById(R.id.etDOB);
        etDOB.setOnClickListener(view -> DateDialog());
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etAddress = findViewById(R.id.etAddress);
        etPassword = findViewById(R.id.etChangepassword);
        // Submit does nothing beyond a toast when offline. Online, it shows the progress bar and
        // posts the form.
        tvSubmit.setOnClickListener(view -> {
            if (Util.isNetworkAvailable(mContext)) {
                progressBar.setVisibility(View.VISIBLE);
                String DOB = etDOB.getText().toString();
                // A date picked in DateDialog, such as "5/3/1990", splits into three parts and
                // becomes "1990/3/5". Any other text, including an empty field, sends an empty
                // date.
                String[] dobSplit = DOB.split("/");
                String reverseDob = "";
                if (dobSplit.length == 3) {
                    reverseDob = dobSplit[2] + "/" + dobSplit[1] + "/" + dobSplit[0];
                }
                // reverseDob is reassigned above, so it is not effectively final. This copy is
                // what lets the callback lambda capture it.
                String finalReverseDob = reverseDob;
                EvolokApiCalls.evolokUpdateProfile((success, response) -> {
                    // The bar is hidden on success and on failure. On failure nothing else is
                    // shown or stored here.
                    progressBar.setVisibility(View.GONE);
                    if (success) {
                        editorLogin.putString("user_f_Name", etFirstname.getText().toString());
                        editorLogin.putString("user_l_Name", etLastname.getText().toString());
                        editorLogin.putString("user_gender", selectedGender);
                        editorLogin.putString("user_dob", finalReverseDob);
                        editorLogin.putString("user_city", etCity.getText().toString());
                        editorLogin.putString("user_gstn", etGSTN.getText().toString());
                        editorLogin.putString("user_country", selectedCountry);
                        editorLogin.putString("user_education", selectedEducation);
                        editorLogin.putString("user_employment", selectedEmployment);
                        editorLogin.putString("user_income", selectedIncome);

                        // commit writes synchronously, so setData on the next line reads back the
                        // values that were just saved.
                        editorLogin.commit();
                        setData();
                        Util.showCustomEpaperToast(mContext , "Your account has been updated successfully.");
                    }
                }, mContext, selectedGender, etFirstname.getText().toString(), etLastname.getText().toString(), reverseDob, selectedCountry, etCity.getText().toString(), etGSTN.getText().toString(), selectedEducation, selectedEmployment, selectedIncome);

            } else {
                Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
        tvEditAddress.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EditAddress.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
        tvEditPassword.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EvolokChangePassword.class);
            startActivity(intent);
            overridePendingTransition(0, 0);

        });
        tvEditMobile.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EvolokEditEmailMobile.class);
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
        tvLogout = findViewById(R.id.tvLogout);
        // The logout call starts only after the user confirms with Yes; No just closes the dialog.
        tvLogout.setOnClickListener(view -> new AlertDialog.Builder(EvolokProfile.this)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialogInterface, i) -> logoutApi())
                .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss()).show());

        //send delete user clicked event
        tvDeleteUser = findViewById(R.id.tvDeleteUser);
        tvDeleteUser.setOnClickListener(v -> {
            // Email is preferred as the identifier. Mobile is used when the stored email is empty,
            // and both the event attribute and the intent extra get the same value.
            String userEmailId = "";
            if (spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                userEmailId = spLogin.getString("user_mobile", "");

            } else {
                userEmailId = spLogin.getString("user_email", "");
            }

            MoEngageTab.sendMoEngageEventWithOneAttribute(EvolokProfile.this, "Delete_account", "User_ID", userEmailId);

            Intent intent = new Intent(mContext, DeleteAccountActivity.class);
            intent.putExtra("userEmailId", userEmailId);
            startActivity(intent);
            overridePendingTransition(0, 0);
        });

        //gender spinner
        spinnerGender = findViewById(R.id.spinnerGender);
        // Index 0 is a placeholder. The stored-gender restore and the listener below both depend
        // on this order: 1 male, 2 female, 3 don't specify.
        List<String> genderList = new ArrayList<>();
        genderList.add("Select Gender");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Don't specify");
        ArrayAdapter<String> selectGenderAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, genderList);
        selectGenderAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerGender.setAdapter(selectGenderAdapter);
        // Any non-empty stored gender other than male or female, "n.a" included, selects "Don't
        // specify" at index 3.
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Labels are lowercased, and the placeholder maps to an empty string. "Don't
                // specify" becomes "don't specify", which the case-insensitive check turns into
                // "n.a".
                selectedGender = i == 0 ? "" : genderList.get(i).toLowerCase();
                if (selectedGender.equalsIgnoreCase("Don't specify")) {
                    selectedGender = "n.a";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //get selected gender
        selectedGender = spLogin.getString("user_gender", "");

        List<String> countryList = new ArrayList<>();
        countryCodeList = new ArrayList<>();

        try {
            // Each entry of the asset's "data" array supplies a display name and a code. Both
            // lists are filled in the same order so their indexes match.
            JSONObject obj = new JSONObject(readJSONFromAsset());
            JSONArray countryJsonArray = obj.getJSONArray("data");

            for (int i = 0; i < countryJsonArray.length(); i++) {
                JSONObject countryObject = countryJsonArray.getJSONObject(i);

                String countryName = countryObject.getString("name");
                String countryCode = countryObject.getString("code");

                countryList.add(countryName);
                countryCodeList.add(countryCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> selectCountryAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, countryList);
        selectCountryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerCountry.setAdapter(selectCountryAdapter);

        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Stores the country code, not the displayed name, using the parallel index.
                selectedCountry = countryCodeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The stored user_country is matched first, and geo_country_name is the fallback. A value
        // not found in countryCodeList selects position 0.
        try {
            if (!spLogin.getString("user_country", "").equalsIgnoreCase("")) {
                spinnerCountry.setSelection(selectedCountryPosition(countryCodeList, spLogin.getString("user_country", "")));
            } else {
                spinnerCountry.setSelection(selectedCountryPosition(countryCodeList, SharedPrefManager.read("geo_country_name", "")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> educationList = new ArrayList<>();

        educationList.add("High School - 10th");
        educationList.add("Senior School 12th");
        educationList.add("Graduation");
        educationList.add("Post Graduation");
        educationList.add("Doctorate");
        educationList.add("Diploma");
        educationList.add("Others");


        ArrayAdapter<String> selectEducationAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, educationList);
        selectEducationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerEducation.setAdapter(selectEducationAdapter);

        spinnerEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                selectedEducation = educationList.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // "Others", the last entry, is the default. It is replaced only when a stored education
        // value is present.
        spinnerEducation.setSelection(selectEducationAdapter.getCount() - 1);
        if (!spLogin.getString("user_education", "").equalsIgnoreCase("")) {

            // Matching is case-insensitive, so a stored "graduation" selects index 2. A value not
            // in the list falls to index 0.
            spinnerEducation.setSelection(selectedPosition(educationList, spLogin.getString("user_education", "")));

        }

        List<String> employmentList = new ArrayList<>();

        employmentList.add("Service (Private)");
        employmentList.add("Service (Public Sector)");
        employmentList.add("Service (Government)");
        employmentList.add("Business");
        employmentList.add("Professional");
        employmentList.add("Retired");
        employmentList.add("Trade");
        employmentList.add("Student");
        employmentList.add("Housewife");
        employmentList.add("Self-Employed");
        employmentList.add("Others");

        ArrayAdapter<String> selectEmploymentAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, employmentList);
        selectEmploymentAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerEmployment.setAdapter(selectEmploymentAdapter);

        spinnerEmployment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                selectedEmployment = employmentList.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // As with education, the default is the last entry, "Others", unless a stored value is
        // present.
        spinnerEmployment.setSelection(selectEmploymentAdapter.getCount() - 1);
        if (!spLogin.getString("user_employment", "").equalsIgnoreCase("")) {

            spinnerEmployment.setSelection(selectedPosition(employmentList, spLogin.getString("user_employment", "")));

        }

        List<String> incomeList = new ArrayList<>();

        // Index 0 is a label, and the listener stores whichever label is shown as-is. With no
        // stored income, the spinner stays at index 0.
        incomeList.add("Select Income");
        incomeList.add("Less than 300,000");
        incomeList.add("300,000-500,000");
        incomeList.add("500,000-10,00,000");
        incomeList.add("10,00,000 - 25,00,000");
        incomeList.add("25,00,000 - 1,00,00,000");
        incomeList.add("Above 1,00,00,000");


        ArrayAdapter<String> selectIncomeAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_text, incomeList);
        selectIncomeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerIncome.setAdapter(selectIncomeAdapter);

        spinnerIncome.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                selectedIncome = incomeList.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (!spLogin.getString("user_income", "").equalsIgnoreCase("")) {

            spinnerIncome.setSelection(selectedPosition(incomeList, spLogin.getString("user_income", "")));

        }

    }

    /**
     * Linear case-insensitive search that returns the first matching index, or 0 when nothing
     * matches or the list is empty.
     */
    private int selectedPosition(List<String> list, String selectedItem) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equalsIgnoreCase(selectedItem)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search as selectedPosition, used here against country codes. 0 is returned when no code
     * matches.
     */
    private int selectedCountryPosition(List<String> list, String selectedItem) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equalsIgnoreCase(selectedItem)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * These fields are overwritten with today's date each time DateDialog opens and serve only as
     * the picker's starting values.
     */
    private int day;
    private int month;
    private int year;
    private Calendar mcalendar;

    /**
     * The picker opens on today and cannot go past today, because the max date is the same
     * Calendar instant.
     */
    public void DateDialog() {
        mcalendar = Calendar.getInstance();

        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);

        // The lambda's year parameter shadows the field. monthOfYear is zero-based, so March (2)
        // is written as 3, giving day/month/year without zero padding.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view, year, monthOfYear, dayOfMonth) -> {
            int m = monthOfYear + 1;
            etDOB.setText(dayOfMonth + "/" + m + "/" + year);

        }, year, month, day);

        datePickerDialog.getDatePicker().setMaxDate(mcalendar.getTimeInMillis());
        datePickerDialog.show();

        // This runs after show(), because the dialog's buttons are only available once the dialog
        // has been shown.
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#e41d2d"));
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#e41d2d"));

    }

    void setData() {
        // Accounts signed in through Google or Facebook have no password to change here, so the
        // change-password row is hidden for them.
        if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google") ||
                spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
            changePasswordLayout.setVisibility(View.GONE);
        } else {
            changePasswordLayout.setVisibility(View.VISIBLE);

        }
        // Email and mobile are only overwritten when the stored value is non-empty, so a blank
        // preference leaves the field's current text in place.
        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
            etEmail.setText(spLogin.getString("user_email", ""));
        }
        if (!spLogin.getString("user_mobile", "").equalsIgnoreCase("")) {
            etMobile.setText(spLogin.getString("user_mobile", ""));
        }
        etFirstname.setText(spLogin.getString("user_f_Name", ""));
        etLastname.setText(spLogin.getString("user_l_Name", ""));

        String DOB = spLogin.getString("user_dob", "");
        try {
            // A stored "1990/3/5" is shown as "5/3/1990". When the stored value lacks three parts,
            // etDOB keeps whatever text it already had.
            String[] dobSplit = DOB.split("/");
            String reverseDob = "";
            if (dobSplit.length == 3) {
                reverseDob = dobSplit[2] + "/" + dobSplit[1] + "/" + dobSplit[0];
                etDOB.setText(reverseDob);
            }
        } catch (Exception e) {
            etDOB.setText(spLogin.getString("user_dob", ""));

        }

        // Only a fixed placeholder is shown; the actual password is not read here.
        etPassword.setText(".....");
        // These calls place the cursor at the end of each refilled field.
        etFirstname.setSelection(etFirstname.getText().length());
        etLastname.setSelection(etLastname.getText().length());
        etDOB.setSelection(etDOB.getText().length());
    }

    private void logoutApi() {
        progressBar.setVisibility(View.VISIBLE);
        // Local sign-out happens only when the server logout reports success. Otherwise the bar is
        // hidden and the user stays signed in.
        EvolokApiCalls.evolokLogout((success, response) -> {
            progressBar.setVisibility(View.GONE);
            if (success) {
                logout();
            }
        });
    }

    private void logout() {
        // When isConnected is false, nothing is cleared and the screen stays open. Otherwise the
        // provider-specific sign-out is chosen from actype, and every branch ends in
        // resetUserStatus.
        if (spLogin.getBoolean("isConnected", false)) {
            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                LoginManager.getInstance().logOut();
                resetUserStatus();

            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build();

                // A fresh client is built just for sign-out. signOut is not awaited, so local
                // state is reset right after the call is issued.
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);

                // Google sign out
                mGoogleSignInClient.signOut();
                resetUserStatus();
            } else {
                resetUserStatus();
            }
        }
    }

    /**
     * Clears both preference stores: the SharedPrefManager session, subscription and bookmark
     * flags, and the login_credential profile keys, including bearer_token and isConnected. It
     * then opens sign-in and clears web session data.
     */
    private void resetUserStatus() {


        SharedPrefManager.write("is_user_logged_out", "YES");
        SharedPrefManager.write("interest_updated", false);
        SharedPrefManager.write("refresh_logged_in_time", "");
        SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID", "");
        SharedPrefManager.write("EVOLOK_SSO_GUID", "");
        SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID", "");
        SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "no");
        SharedPrefManager.write("centralToken", "");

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
        // Committed synchronously before sign-in starts, so the next screen reads the emptied
        // values.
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
        SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, "0");
        SharedPrefManager.write("stopLoadNextApi", "NO");

        SharedPrefManager.write(Constants.IS_BOOKMARKS_FETCHED_FROM_API, false);
        //clear saved bookmarks
        ShareContent.removeAllBookmarks();
        //clear epaper retrofit client
        EpaperRetrofitClient.resetClient();

        Util.showCustomEpaperToast(mContext , getString(R.string.logged_out));
        Intent iSignIn = new Intent(getApplicationContext(), EvolokSignIn.class);
        // NEW_TASK combined with CLEAR_TASK removes this screen and everything under it, so Back
        // cannot return to the signed-out profile.
        iSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        iSignIn.putExtra("from", "initial");
        iSignIn.putExtra("isBackButtonVisible", "no");
        startActivity(iSignIn);
        // finish() does not end this method. The cookie, storage and analytics steps below still
        // run.
        finish();

        //Clear cookies
        try {
            // Session and persistent cookies are removed, then flushed, and WebView storage is
            // deleted. Any failure here is ignored so the rest of the sign-out still runs.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage sk = WebStorage.getInstance();
            sk.deleteAllData();
        } catch (Exception e) {
        }

        // The analytics identities are reset last. The MoEngage logout and the event send share
        // one catch-all.
        Tracker.setUserAnonymous();
        try {
            MoECoreHelper.INSTANCE.logoutUser(EvolokProfile.this);
            Util.getInstance().sendEventGAFirebase(mContext, "Logout", "CLICKED", "");
        } catch (Exception e) {
        }
    }

    /**
     * Returns the asset text decoded as UTF-8, or null on an IOException. It relies on available()
     * reporting the full length and on a single read filling the buffer.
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
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen without a transition animation, and the event is still passed on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
