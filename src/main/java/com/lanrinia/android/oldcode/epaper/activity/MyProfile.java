/*
 * Shows the signed-in user's profile from the "login_credential" shared preferences and lets the
 * first and last name be edited and sent to the server. onCreate binds the views and opens the
 * preferences and their editor, and onResume then refills every field through setData, so stored
 * values are reread each time the screen comes to the front. The edit card switches between a
 * read-only state and an edit state, with tvEdit's selected flag holding the mode. In edit mode a
 * second tap checks the names and calls updateProfile, whose callback writes the returned profile
 * back into the preferences and restores the read-only state.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfile extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and used for toasts, the progress dialog and intents, so it is null before
     * then.
     */
    private Context mContext=null;
    private TextView tvEdit,tvEmailMobile,tvChangePwd,tvAddAddress;
    private LinearLayout back,home,yourSaves,epaper,menu;
    private CardView cardEdit;
    private EditText etFirstName,etLastName,etEmailMobile,etPassword,etAddress;
    /**
     * Opened once in onCreate; setData reads it, and the update callback writes through the shared
     * editor and commits synchronously.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * Holds the dialog from the latest updateProfile call so the async callbacks can dismiss it.
     */
    private ProgressDialog dialog;

    /**
     * Must run after setContentView, since every lookup reads the inflated my_profile layout. Taps
     * on cardEdit, not on tvEdit itself, toggle edit mode.
     */
    private void getIds(){
        back = findViewById(R.id.back);
        tvEdit = findViewById(R.id.tvEdit);
        cardEdit = findViewById(R.id.cardEdit);

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        tvEmailMobile=findViewById(R.id.tvEmailMobile);
        etEmailMobile = findViewById(R.id.etEmailMobile);
        etPassword = findViewById(R.id.etPassword);
        etAddress = findViewById(R.id.etAddress);
        tvChangePwd = findViewById(R.id.tvChangePwd);
        tvAddAddress = findViewById(R.id.tvAddAddress);

        // Every field starts disabled, making the profile read-only; only the two name fields are
        // ever enabled again, by the edit card.
        etFirstName.setEnabled(false);
        etLastName.setEnabled(false);
        etEmailMobile.setEnabled(false);
        etPassword.setEnabled(false);
        etAddress.setEnabled(false);

        back.setOnClickListener(this);
        cardEdit.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        epaper.setOnClickListener(this);
        tvChangePwd.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
    }

    /**
     * Every read passes "" as its default, so the trim and length checks below always get a
     * string.
     */
    private void setData(){
        etFirstName.setText(spLogin.getString("user_f_Name",""));
        etLastName.setText(spLogin.getString("user_l_Name",""));

        String email=spLogin.getString("user_email","");
        String mobile=spLogin.getString("user_mobile","");
        // Email takes priority over mobile; a value of only spaces counts as empty. If both are
        // empty, the label and field keep whatever they already showed.
        if(email.trim().length()>0){
          tvEmailMobile.setText("Email");
            etEmailMobile.setText(spLogin.getString("user_email",""));
        }
        else if(mobile.trim().length()>0){
            tvEmailMobile.setText("Mobile Number");
            etEmailMobile.setText(spLogin.getString("user_mobile",""));
        }


        String street=spLogin.getString("user_street","");
        String city=spLogin.getString("user_city","");
        String state=spLogin.getString("user_state","");
        String country=spLogin.getString("user_country","");
        String pincode=spLogin.getString("user_pincode","");
        // The address is only shown once a country is stored; the state part is optional
        String finalAddress="";
        // Example: street "A", city "B", state "", country "C", pincode "1" gives "A, B, C - 1".
        // Empty street, city or pincode values still leave their separators in place.
        if(country.trim().length()>0){
            if(state.trim().length()>0){
                finalAddress=street+", "+city+", "+state+", "+country+" - "+pincode;
            }else{
                finalAddress=street+", "+city+", "+country+" - "+pincode;
            }

        }


        etAddress.setText(finalAddress);
    }

    /**
     * Sends the device id, the stored user id, "a", the trimmed names and seven empty strings. The
     * call runs asynchronously, and Retrofit on Android delivers the callbacks on the main thread,
     * so the views can be touched there.
     */
    private void updateProfile(){
        dialog = ProgressDialog.show(mContext, "Loading", "Please wait ...", true);
        String userId=spLogin.getString("user_id","");
        String firstName=etFirstName.getText().toString().trim();
        String lastName=etLastName.getText().toString().trim();

      Call<EpaperRoot> userProfileResponseCall = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class).updateProfile(Util.getDeviceId(mContext), userId,"a",firstName,lastName,"","","","","","","");
      userProfileResponseCall.enqueue(new Callback<EpaperRoot>() {
          @Override
          public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
              // Dismissed first so the dialog closes on every response path, whatever the status.
              dialog.dismiss();
              EpaperRoot updatePassword=response.body();

              if (response.isSuccessful()) {
                  if (updatePassword != null) {
                      // Status "0" only shows the server's message and leaves edit mode on. "1" is
                      // the success path. Any other status closes the dialog and does nothing
                      // more.
                      if(updatePassword.getStatus().equalsIgnoreCase("0")){
                          Toast.makeText(mContext,updatePassword.getMsg(), Toast.LENGTH_SHORT).show();
                      }
                      else if(updatePassword.getStatus().equalsIgnoreCase("1")){
                          // Overwrites the nine stored name and address keys with the server's
                          // copy. If data is absent, the screen still leaves edit mode.
                          if (updatePassword.getData() != null) {
                              editorLogin.putString("user_f_Name",updatePassword.getData().getFirstName());
                              editorLogin.putString("user_l_Name",updatePassword.getData().getLastName());
                              editorLogin.putString("user_country",updatePassword.getData().getUserCountry());
                              editorLogin.putString("user_country_abbr",updatePassword.getData().getUserCountryAbbr());
                              editorLogin.putString("user_state",updatePassword.getData().getUserState());
                              editorLogin.putString("user_state_abbr",updatePassword.getData().getUserStateAbbr());
                              editorLogin.putString("user_city",updatePassword.getData().getUserCity());
                              editorLogin.putString("user_street", updatePassword.getData().getUserLocation());
                              editorLogin.putString("user_pincode", updatePassword.getData().getUserZip());
                              editorLogin.commit();
                          }
                          // Restores the read-only state and clears the selected flag, so the next
                          // card tap enters edit mode again. The fields keep the typed text and
                          // are not reloaded from preferences here.
                          etFirstName.setEnabled(false);
                          etFirstName.setFocusable(false);
                          etFirstName.setFocusableInTouchMode(false);
                          etLastName.setEnabled(false);
                          etLastName.setFocusable(false);
                          etLastName.setFocusableInTouchMode(false);
                          tvEdit.setText("Edit");
                          tvEdit.setSelected(false);
                          Toast.makeText(mContext,"Profile updated successfully.", Toast.LENGTH_SHORT).show();

                      }
                  }
              }
              else if (updatePassword != null) {
                  Toast.makeText(mContext,updatePassword.getMsg(), Toast.LENGTH_SHORT).show();
              }
          }

          @Override
          public void onFailure(Call<EpaperRoot> call, Throwable t) {
              dialog.dismiss();
              Toast.makeText(mContext,t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
          }
      });
    }

    /**
     * Also used by the back button in onClick; it closes the screen with no transition animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
               onBackPressed();
                break;
            }

            case R.id.cardEdit:{
                Util.hideKeyboard(MyProfile.this);
                // Not selected means read-only: the tap enables editing. Selected means the tap is
                // a save.
                if(!tvEdit.isSelected()){
                    etFirstName.setEnabled(true);
                    etFirstName.setFocusable(true);
                    etFirstName.setFocusableInTouchMode(true);
                    etLastName.setEnabled(true);
                    etLastName.setFocusable(true);
                    etLastName.setFocusableInTouchMode(true);
                    tvEdit.setText("Save");
                    tvEdit.setSelected(true);
                }
                else{
                    // An empty or blank name returns early and keeps the fields editable, so no
                    // request is sent.
                    if(etFirstName.getText().toString().trim().length()==0){
                        Toast.makeText(mContext,"Please enter first name.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(etLastName.getText().toString().trim().length()==0){
                        Toast.makeText(mContext,"Please enter last name.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    updateProfile();
                }
                break;
            }

            case R.id.your_save:{
                startActivity(new Intent(mContext, SavedArticles.class));
                overridePendingTransition(0,0);
                break;
            }

            case R.id.epaper:{
                try{
                    ShareContent.ePaper(mContext);
                }
                catch (Exception e){

                }

                break;
            }


            // The keyboard is hidden before leaving, and onResume reloads the fields when this
            // screen returns.
            case R.id.tvChangePwd:{
                Util.hideKeyboard(MyProfile.this);
                startActivity(new Intent(mContext, ChangePassword.class));
                overridePendingTransition(0,0);
                break;
            }

            case R.id.tvAddAddress:{
                Util.hideKeyboard(MyProfile.this);
                startActivity(new Intent(mContext, UpdateAddress.class));
                overridePendingTransition(0,0);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=MyProfile.this;
        // Fullscreen is set before setContentView, so the window is already configured when the
        // layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_profile);

        // The preferences are opened here, before onResume runs setData, which needs spLogin to be
        // non-null.
        spLogin=getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        getIds();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display and on every return, so changes stored while another screen was in
        // front are shown.
        setData();
    }
}
