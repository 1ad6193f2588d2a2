/*
 * Checks an OTP by posting the mobile number, the account type and the entered code as form fields
 * to Constants.VALIDATE_OTP through Volley, with an X-API-KEY header. The JSON reply's "status"
 * decides whether the screen closes, and its "data" text is shown as a toast either way. The
 * request queue is created on the first submit, reused afterwards and stopped in onDestroy. A
 * progress bar is visible while a request is in flight and is hidden in both callbacks.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ie.epaper.Util.Constants;
import com.ie.utility.TextviewRobotoMedium;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerification extends AppCompatActivity {

    TextviewRobotoMedium submitOtp;
    EditText enterOtp;
    /**
     * These start as empty strings and are replaced in onCreate by the "mobile" and "acType"
     * extras, which getStringExtra returns as null when they are missing.
     */
    String mobile = "";
    String acType = "";

    /**
     * Holds the most recent request, because each submit builds a new one.
     */
    StringRequest stringRequest;
    RequestQueue mRequestQueue;
    /**
     * Attached to every request added to the queue.
     */
    public static final String TAG = "MyTag";

    ProgressBar progressBar;

    /**
     * Builds the POST request, with the header and form fields supplied by overridden methods, and
     * adds it to the queue; the response arrives in the listeners on the main thread.
     */
    private void validateOTP(final String mobile, final String acType, final String otp) {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.POST, Constants.VALIDATE_OTP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Your Array Response", "==========================" + response);

                        progressBar.setVisibility(View.GONE);

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "data" or "status" is missing,
                            // which sends control to the catch block and its generic retry
                            // message.
                            String message = jsonObject.getString("data");
                            String statusVal = jsonObject.getString("status");
                            // Status "1" closes the screen; the message toast below is still shown
                            // after finish.
                            if (statusVal.equalsIgnoreCase("1")) {
                                finish();
                            }
                            Toast.makeText(OtpVerification.this, message, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(OtpVerification.this, "Unable to verify OTP, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called by Volley for network failures, timeouts and non-success HTTP
                        // codes, once its retries are used up.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(OtpVerification.this, "Unable to verify OTP, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            // Here add header for API KEY.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", Constants.API_HEADER);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as the form-encoded POST body.
                Map<String, String> params = new HashMap<>();

                params.put("user_mobile", mobile);
                params.put("action_type", acType);
                params.put("user_otp", otp);

                return params;
            }
        };

        // initialize mRequestQueue instance
        if (mRequestQueue == null) {
            // Created only once and reused for later submits, because this check runs on every
            // call.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        // long timeout so slow responses are not cut off
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        stringRequest.setTag(TAG);

        mRequestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow();
        setContentView(R.layout.get_otp);

        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            acType = getIntent().getStringExtra("acType");
        }

        // The progress bar is looked up by an id from the Facebook SDK's R class, so the get_otp
        // layout has to contain a view with that id.
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        enterOtp = (EditText) findViewById(R.id.enter_otp);
        submitOtp = (TextviewRobotoMedium) findViewById(R.id.submitOtp);

        submitOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only entry shows the enter-OTP prompt instead of sending a
                // request.
                if (enterOtp.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(OtpVerification.this, getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
                } else {
                    validateOTP(mobile, acType, enterOtp.getText().toString().trim());
                }
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key closes the screen without an animation and then passes the event
        // to super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Stopping the queue halts its dispatchers, so requests still pending are not
            // processed after the screen is destroyed.
            mRequestQueue.stop();
        }
    }
}
