/*
 * Opens a reading session for one volume. onCreate takes the volumeId and titleId extras and a
 * stored API key, then generateToken asks the token service for a token. On a successful reply it
 * hands the token to the ReadwhereLibrary reader as a pdf volume and logs a screen event. The
 * activity sets no layout and finishes in every callback path, so it lives only while the request
 * is in flight.
 */
package com.lanrinia.android.oldcode.epaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.user.UserIdentity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateToken extends AppCompatActivity {
    String volume_id, title_id, epaperAPIKey;
    EpaperApiInterface apiService;
    SharedPreferences sharedPreferencesParsing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Either extra is null if the launching intent lacks it; it is passed on as is, and
        // Retrofit then leaves that key out of the form.
        volume_id = getIntent().getStringExtra("volumeId");
        title_id = getIntent().getStringExtra("titleId");
        try {
            // A failure while reading the preferences falls back to an empty key rather than
            // stopping the activity.
            sharedPreferencesParsing = getApplicationContext().getSharedPreferences("pref_parsing", MODE_PRIVATE);
            epaperAPIKey = sharedPreferencesParsing.getString("PREF_EPAPER_API_KEY", "");

        } catch (Exception e) {
            epaperAPIKey = "";
        }
        generateToken();
    }

    private void generateToken() {
        if (EpaperRetrofitClient.getClient(this) != null) {
            apiService = EpaperRetrofitClient.getClient(this).create(EpaperApiInterface.class);
        }
        // via is fixed to android. Retrofit runs the request in the background and delivers the
        // callback on the main thread.
        Call<JsonElement> call = apiService.generateToken(volume_id, title_id, epaperAPIKey, "android");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonObject = response.body();
                    ReadwhereLibrary readwhereLibrary = ReadwhereLibrary.getInstance();
                    // The library is initialized with this activity and its class on each
                    // successful reply, before the token is read.
                    readwhereLibrary.initialize(GenerateToken.this, "com.lanrinia.epaper", GenerateToken.this.getClass()); // providing context and packaging name of the app and class initiating the reading action
                    UserIdentity user1 = new UserIdentity("", "");
                    if (jsonObject != null) {
                        try {
                            JsonObject jo = jsonObject.getAsJsonObject();
                            // If the reply has no token key, get returns null and getAsString
                            // throws, and the catch below logs it. A body that is not an object
                            // throws in the same way.
                            String token = jo.get("token").getAsString();
                            readwhereLibrary.readVolume(user1, token, volume_id, "pdf"); // user identity, token, volume id, content type
                            Util.getInstance().sendScreensGAFirebase(GenerateToken.this, "Epaper_Reader", null, null, null);
                        } catch (Exception e) {
                            Log.e("GenerateToken", "Could not read token from response", e);
                        }
                    }
                }
                // Reached for both successful and unsuccessful HTTP replies, so the activity
                // closes whether or not a volume was opened.
                finish();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failures close the activity without showing the user any
                // message.
                finish();
            }
        });
    }

}
