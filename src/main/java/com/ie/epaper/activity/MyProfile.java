/*
 * Shows the signed-in user's profile from the "login_credential" shared preferences and lets the
 * user edit only the first and last name. onCreate binds the views and makes every field
 * read-only, and onResume calls setData so the fields are refilled from preferences each time the
 * screen comes back to the foreground, such as after ChangePassword or UpdateAddress. The edit
 * card switches between view and edit mode, using tvEdit's selected state as the flag. A second
 * tap validates the names and calls updateProfile, which on server status "1" writes the returned
 * fields back into preferences and restores view mode.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SavedArticles;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.epaper.models.EpaperRoot;
import com.ie.utility.ShareContent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfile extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout back;
    private TextView tvEdit;
    private CardView cardEdit;
    /**
     * Same preference file that MyAccount clears on logout; read by setData and updateProfile, and
     * written through editorLogin only after a successful update.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * Set to this activity in onCreate, then used for toasts, the progress dialog, intents and the
     * device id.
     */
    private Context mContext = null;
    /**
     * Shown for the length of the update call and dismissed first thing in both Retrofit
     * callbacks, so it closes on every outcome.
     */
    private ProgressDialog dialog;


    private LinearLayout home,yourSaves,epaper,menu;

    private EditText etFirstName;
    private EditText etLastName;
    private TextView tvEmailMobile;
    private EditText etEmailMobile;
    private EditText etPassword;
    private EditText etAddress;
    private TextView tvChangePwd,tvAddAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.my_profile);

        // The file name must match the one MyAccount reads and clears, because both screens use
        // the same keys such as user_id and isConnected.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin=spLogin.edit();

        getIds();
    }

    private void getIds(){
        back = findViewById(R.id.back);
        tvEdit = findViewById(R.id.tvEdit);
        cardEdit = findViewById(R.id.cardEdit);
        home = findViewById(com.facebook.R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        tvEmailMobile = findViewById(R.id.tvEmailMobile);
        etEmailMobile = findViewById(R.id.etEmailMobile);
        etPassword = findViewById(R.id.etPassword);
        etAddress = findViewById(R.id.etAddress);
        tvChangePwd = findViewById(R.id.tvChangePwd);
        tvAddAddress = findViewById(R.id.tvAddAddress);

        // All five fields start disabled. Only first and last name are re-enabled, in onClick;
        // email or mobile, password and address stay read-only here and change through other
        // screens.
        etFirstName.setEnabled(false);
        etLastName.setEnabled(false);
        etEmailMobile.setEnabled(false);
        etPassword.setEnabled(false);
        etAddress.setEnabled(false);

        // Each of these views routes to onClick below, where a view with no matching case does
        // nothing on tap.
        back.setOnClickListener(this);
        cardEdit.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        epaper.setOnClickListener(this);
        tvChangePwd.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
    }

    /**
     * Missing keys fall back to "", so a user with no stored data sees empty fields rather than an
     * error.
     */
    private void setData(){
        etFirstName.setText(spLogin.getString("user_f_Name", ""));
        etLastName.setText(spLogin.getString("user_l_Name", ""));

        String email = spLogin.getString("user_email", "");
        String mobile = spLogin.getString("user_mobile", "");
        // Email takes priority over mobile. If both are stored, the Email label is shown. If
        // neither is stored, the label and field keep whatever the layout sets.
        if(email.trim().length() >0){
            tvEmailMobile.setText("Email");
            etEmailMobile.setText(spLogin.getString("user_email", ""));
        }else if(mobile.trim().length() >0){
            tvEmailMobile.setText("Mobile Number");
            etEmailMobile.setText(spLogin.getString("user_mobile", ""));
        }

        String address = "";
        String userStreet = spLogin.getString("user_street", "");
        String userCity = spLogin.getString("user_city", "");
        String userState = spLogin.getString("user_state", "");
        String userCountry = spLogin.getString("user_country", "");
        String userPincode = spLogin.getString("user_pincode", "");

        // An address is built only when a country is stored, and the state is added only if it is
        // non-empty. For example, street "12 Main St", city "Pune", state "", country "India" and
        // pincode "411001" give "12 Main St, Pune, India - 411001". An empty street or city still
        // leaves its ", " separator.
        if (userCountry.trim().length() > 0) {
            if (userState.trim().length() > 0) {
                address = userStreet + ", " + userCity + ", " + userState + ", " + userCountry + " - " + userPincode;
            } else {
                address = userStreet + ", " + userCity + ", " + userCountry + " - " + userPincode;
            }
        }
        etAddress.setText(address);
    }

    /**
     * Sends the trimmed names together with the stored user_id, the device id, a fixed "a" and
     * empty strings for the remaining arguments. The call is asynchronous, and all UI changes
     * happen in the callbacks on the main thread.
     */
    private void updateProfile() {
        dialog = ProgressDialog.show(mContext, "Loading", "Please wait ...", true);
        String userName = spLogin.getString("user_id", "");
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();

        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        Call<EpaperRoot> call = apiService.updateProfile(Util.getDeviceId(mContext),userName,"a",firstName,lastName,"","","","","","","");
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot data = response.body();
                if (response.isSuccessful()) {

                    if (data != null) {
                        // Status "0" only shows the server's message and leaves the fields
                        // editable so the user can retry. Any status other than "0" or "1" does
                        // nothing beyond closing the dialog.
                        if (data.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, data.getMsg(),Toast.LENGTH_SHORT).show();
                        } else if (data.getStatus().equalsIgnoreCase("1")) {
                            // The response's location is stored under user_street, the key setData
                            // reads as the street. commit() writes synchronously, so the next
                            // setData sees the new values.
                            if (data.getData() != null) {
                                editorLogin.putString("user_f_Name", data.getData().getFirstName());
                                editorLogin.putString("user_l_Name", data.getData().getLastName());
                                editorLogin.putString("user_country", data.getData().getUserCountry());
                                editorLogin.putString("user_country_abbr", data.getData().getUserCountryAbbr());
                                editorLogin.putString("user_state", data.getData().getUserState());
                                editorLogin.putString("user_state_abbr",data.getData().getUserStateAbbr());
                                editorLogin.putString("user_city", data.getData().getUserCity());
                                editorLogin.putString("user_street", data.getData().getUserLocation());
                                editorLogin.putString("user_pincode", data.getData().getUserZip());
                                editorLogin.commit();
                            }

                            // Returns to view mode even if the response had no data. The fields
                            // keep the names as typed, because setData is not called until the
                            // next onResume.
                            etFirstName.setEnabled(false);
                            etFirstName.setFocusable(false);
                            etFirstName.setFocusableInTouchMode(false);

                            etLastName.setEnabled(false);
                            etLastName.setFocusable(false);
                            etLastName.setFocusableInTouchMode(false);

                            tvEdit.setText("Edit");
                            tvEdit.setSelected(false);
                            Toast.makeText(mContext, "Profile updated successfully.",Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (data != null) {
                        Toast.makeText(mContext, data.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(),  Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the exit animation, matching the zero transitions used when this screen opens
        // other screens.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                onBackPressed();
                break;

            // The keyboard is hidden first in both modes. On the first tap the names become
            // editable and the label changes to Save. On the second tap the names are validated
            // and saved.
            case R.id.cardEdit:
                com.ie.utility.Util.hideKeyboard(MyProfile.this);
                if(!tvEdit.isSelected()){
                    etFirstName.setEnabled(true);
                    etFirstName.setFocusable(true);
                    etFirstName.setFocusableInTouchMode(true);

                    etLastName.setEnabled(true);
                    etLastName.setFocusable(true);
                    etLastName.setFocusableInTouchMode(true);

                    tvEdit.setText("Save");
                    tvEdit.setSelected(true);
                }else{
                    // First name is checked before last name. On failure only a toast is shown,
                    // and the fields stay editable.
                    if(etFirstName.getText().toString().trim().length() == 0){
                        Toast.makeText(mContext, "Please enter first name.",Toast.LENGTH_SHORT).show();
                    }else if(etLastName.getText().toString().trim().length() == 0){
                        Toast.makeText(mContext, "Please enter last name.",Toast.LENGTH_SHORT).show();
                    }else{
                        //call update profile API
                        updateProfile();
                    }
                }
                break;

            case R.id.your_save:
                startActivity(new Intent(mContext, SavedArticles.class));
                overridePendingTransition(0,0);
                break;

            case R.id.epaper:
                try{
                    // Any exception from the e-paper helper is swallowed, so a tap that fails does
                    // nothing visible.
                    ShareContent.ePaper(mContext);
                }catch (Exception e){ }
                break;
            case R.id.tvChangePwd:
                com.ie.utility.Util.hideKeyboard(MyProfile.this);
                startActivity(new Intent(mContext, ChangePassword.class));
                overridePendingTransition(0,0);
                break;

            case R.id.tvAddAddress:
                com.ie.utility.Util.hideKeyboard(MyProfile.this);
                startActivity(new Intent(mContext, UpdateAddress.class));
                overridePendingTransition(0,0);
                break;
        }
    }

    /**
     * Also runs right after onCreate on first open. Because setData reloads stored values, leaving
     * in edit mode and returning replaces unsaved edits while the fields stay enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }
}
