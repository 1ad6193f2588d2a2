/*
 * Edits the user's postal address, which is kept in the "login_credential" preferences. setData
 * fills the form and the selected country and state from the stored values. Submit checks each
 * field in turn and then posts them with updateProfile. When the reply has status "1", the profile
 * fields it carries are written back to the same preference keys and the screen closes, so the
 * next visit prefills from the server's copy. The spinner helpers set the selected country or
 * state from parallel name and abbreviation lists.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAddress extends AppCompatActivity implements View.OnClickListener{
    private TextView tvState,tvSubmit;
    /**
     * The names are sent together with their abbreviations, and each pair must describe the same
     * place.
     */
    private String selectedState,selectedCountry;
    private String stateAbbr,countryAbbr;
    private EditText etStreetAddr,etCity,etPincode;
    private ProgressDialog dialog;
    /**
     * Opened once in onCreate; the editor is kept for the success callback, which writes the
     * server's profile back under the same keys setData reads.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * Each pair is parallel: index i of a name list matches index i of its abbreviation list, and
     * the selection helpers read both at one index.
     */
    private ArrayList<String> statesList,stateAbbrList;
    private ArrayList<String> countryList,countryAbbrList;
    private LinearLayout back;
    private LinearLayout home,yourSaves,epaper,menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_update_addr);

        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        getIds();
        // Runs after getIds, because it writes into the EditTexts that getIds looked up.
        setData();
    }

    private void getIds() {
        back = (LinearLayout) findViewById(R.id.back);
        home= (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);

        tvState = (TextView) findViewById(R.id.tvState);
        etStreetAddr = (EditText) findViewById(R.id.etStreetAddr);
        etCity = (EditText) findViewById(R.id.etCity);
        etPincode = (EditText) findViewById(R.id.etPincode);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);


        // Only submit and back get a listener, so onClick acts on just these two ids.
        tvSubmit.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void setData()
    {
        // Pincode, street and city are prefilled, and selectedCountry and selectedState (which
        // submit requires to be non-empty) start from the stored country and state.
        selectedCountry = spLogin.getString("user_country", "");
        countryAbbr = spLogin.getString("user_country_abbr", "");
        selectedState = spLogin.getString("user_state", "");
        stateAbbr = spLogin.getString("user_state_abbr", "");
        etPincode.setText(spLogin.getString("user_pincode", ""));
        etStreetAddr.setText(spLogin.getString("user_street", ""));
        etCity.setText(spLogin.getString("user_city", ""));
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On an
     * IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset(Context ctx) {
        String json = null;
        try {
            InputStream is = ctx.getAssets().open("countryList.json");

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
     * For example, with countryList ["Afghanistan","India"] the loop stops at index 1 and sets
     * selectedCountry to "India" and countryAbbr to the abbreviation at index 1. Both lists must
     * be non-empty, or get(0) throws.
     */
    private void setSelection(Spinner spinner) {
        // defaults to the first entry when India is not in the list
        int i = 0;
        for(int index=0;index<countryList.size();index++)
        {
            String country = countryList.get(index);
            if(country.equalsIgnoreCase("india"))
            {
                i = index;
                break;
            }
        }
        spinner.setSelection(i);
        selectedCountry = countryList.get(i).trim();
        countryAbbr = countryAbbrList.get(i).trim();
    }

    /**
     * Always picks index 0, so statesList and stateAbbrList must each hold at least one entry.
     */
    private void setStateSelection(Spinner spinner) {
        int i = 0;
        spinner.setSelection(i);
        selectedState = statesList.get(i).trim();
        stateAbbr = stateAbbrList.get(i).trim();
    }

    @Override
    public void onClick(View view){
        switch (view.getId())
        {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.tvSubmit:
                // For example, if nothing was stored under "user_country", selectedCountry is ""
                // and the first check shows "Please select country.", so nothing is sent.
                if(selectedCountry == null || selectedCountry.trim().length() == 0)
                    Toast.makeText(this, "Please select country.", Toast.LENGTH_SHORT).show();

                else if(selectedState == null || selectedState.trim().length() == 0)
                    Toast.makeText(this, "Please select state.", Toast.LENGTH_SHORT).show();

                else if(!(etStreetAddr.getText().toString().trim().length() > 0))
                    Toast.makeText(this, "Please enter street address.", Toast.LENGTH_SHORT).show();

                else if(!(etCity.getText().toString().trim().length() > 0))
                    Toast.makeText(this, "Please enter city.", Toast.LENGTH_SHORT).show();

                else if(!(etPincode.getText().toString().trim().length() > 0))
                    Toast.makeText(this, "Please enter pincode.", Toast.LENGTH_SHORT).show();

                else
                    updateAddress();
                break;
        }

    }

    /**
     * The street, city and pincode are sent trimmed, while the state and country go exactly as
     * selected or stored.
     */
    private void updateAddress() {
        dialog = ProgressDialog.show(this,"Loading", "Please wait ...",
                true);

        // If no "user_id" is stored, "" is sent in its place.
        String userId = spLogin.getString("user_id", "");
        String streetAddr = etStreetAddr.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String pincode = etPincode.getText().toString().trim();

        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        String action = "a";
        Call<EpaperRoot> call = apiService.updateProfile( Util.getDeviceId(this), userId, action, "", "", streetAddr, city, selectedState,
                selectedCountry, pincode, stateAbbr, countryAbbr);
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot>call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot responseBody = response.body();
                if(response.isSuccessful()){
                    if(responseBody != null)
                    {
                        // Status "0" shows the server's message and keeps the form open. Status
                        // "1" saves and leaves. Any other status only closes the dialog, and
                        // getStatus must not be null.
                        if(responseBody.getStatus().equalsIgnoreCase("0"))
                            Toast.makeText(UpdateAddress.this, responseBody.getMsg(), Toast.LENGTH_SHORT).show();
                        else if(responseBody.getStatus().equalsIgnoreCase("1"))// Save succesfully
                        {
                            if(responseBody.getData() != null)
                            {
                                // These writes replace the values setData reads, including the
                                // name fields, with what the server returned.
                                editorLogin.putString("user_f_Name",responseBody.getData().getFirstName());
                                editorLogin.putString("user_l_Name", responseBody.getData().getLastName());
                                editorLogin.putString("user_country", responseBody.getData().getUserCountry());
                                editorLogin.putString("user_country_abbr", responseBody.getData().getUserCountryAbbr());
                                editorLogin.putString("user_state", responseBody.getData().getUserState());
                                editorLogin.putString("user_state_abbr", responseBody.getData().getUserStateAbbr());
                                editorLogin.putString("user_city", responseBody.getData().getUserCity());
                                editorLogin.putString("user_street", responseBody.getData().getUserLocation());
                                editorLogin.putString("user_pincode", responseBody.getData().getUserZip());
                                // commit writes synchronously, so the saved values are stored
                                // before onBackPressed leaves the screen.
                                editorLogin.commit();
                            }

                            Toast.makeText(UpdateAddress.this, "Profile updated successfully.", Toast.LENGTH_SHORT).show();
                            // Leaves even when the reply carries no data, and in that case the
                            // preferences keep their old values.
                            onBackPressed();

                        }
                    }
                }else {
                    if(responseBody != null)
                        Toast.makeText(UpdateAddress.this, responseBody.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<EpaperRoot>call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UpdateAddress.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Used both by the back row and after a successful save, so every exit skips the
        // transition animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
