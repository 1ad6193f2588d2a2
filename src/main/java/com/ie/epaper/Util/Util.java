package com.ie.epaper.Util;

import activity.ie.com.ieapp.R;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.GenerateToken;
import com.ie.utility.CaptureUserData;
import com.ie.utility.SharedPrefManager;
import com.moe.pushlibrary.MoEHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.PendingIntent.FLAG_IMMUTABLE;
import static android.app.PendingIntent.FLAG_UPDATE_CURRENT;

/**
 * Static helpers for network state, login and subscription storage, date checks and epaper dialogs
 * and toasts.
 */
public class Util {

    /**
     * Empty callback passed to generateUserIdForFollow; nothing runs when that call completes.
     */
    static void onSaveUserDetails() {}

    /**
     * Empty callback for the SSO save path; nothing runs on completion.
     */
    static void onSaveUserDetailsEvolokSSO() {}

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also returns true while a connection is still being set up.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static String MD5_Hash(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(s.getBytes(), 0, s.length());

        String hash = new BigInteger(1, digest.digest()).toString(16);
        return hash;
    }

    public static void saveUserDetails(Context context, JsonElement jsonObject, String email, String actype) {
        // If anything in this block throws, the editor changes are dropped because commit is never
        // reached, but user_login_status has already been written as true.
        try {
            SharedPrefManager.write("user_login_status", true);
            SharedPreferences settings = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("bearer_token", jsonObject != null? jsonObject.getAsJsonObject().get("token").getAsString(): "");
            editor.putString("user_email", email);
            editor.putString("actype", actype);
            editor.putBoolean("isConnected", true);

            if (!email.equalsIgnoreCase("") && email.contains("@")) {

                if (!settings.getString("bearer_token", "").equalsIgnoreCase("")) {
                    // The email is stored under a key whose name is itself read from "pluuid" or
                    // "uuid", not under a fixed key.
                    editor.putString(SharedPrefManager.read("pluuid", ""), email);
                } else {
                    editor.putString(SharedPrefManager.read("uuid", ""), email);
                }
            }

            editor.commit();
        } catch (Exception e) {
        }

        // This is kept in its own try so the follow user id is still generated when saving the
        // details failed.
        try {
            CaptureUserData.generateUserIdForFollow(Util::onSaveUserDetails, context, true);
        } catch (Exception e) {
        }
    }

    public static void saveUserDetailsEvolokSSO(Context context, JsonElement jsonObject, String email, String actype) {
        try {
            SharedPrefManager.write("user_login_status", true);
            SharedPreferences settings = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("user_email", email);
            editor.putString("actype", actype);
            editor.putBoolean("isConnected", true);

            if(jsonObject != null) {
                JsonArray array = jsonObject.getAsJsonObject().get("userProfile").getAsJsonObject().get("attributes").getAsJsonArray();
                String phoneNumber = "";
                String gmail = "";
                // If an attribute name appears more than once, the last matching value wins.
                for (int i=0;i<array.size();i++) {
                    if (array.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("mobile_number")) {
                        phoneNumber = array.get(i).getAsJsonObject().get("value").getAsString();
                    } else if (array.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("email_address")) {
                        gmail = array.get(i).getAsJsonObject().get("value").getAsString();
                    }
                }
                if(!gmail.isEmpty()) {
                    MoEHelper.getInstance(context).setEmail(gmail);
                }
                if(!phoneNumber.isEmpty()) {
                    MoEHelper.getInstance(context).setNumber(phoneNumber);
                }
            }

            // The bearer token is never written by this method, so this branch depends on a token
            // stored by an earlier login.
            if (!email.equalsIgnoreCase("") && email.contains("@")) {

                if (!settings.getString("bearer_token", "").equalsIgnoreCase("")) {
                    editor.putString(SharedPrefManager.read("pluuid", ""), email);
                } else {
                    editor.putString(SharedPrefManager.read("uuid", ""), email);
                }
            }

            // EVOLOK_LOGIN_STATUS is written only after a successful commit; any earlier exception
            // skips it.
            editor.commit();

            //Save Evolok Login status
            SharedPrefManager.write("EVOLOK_LOGIN_STATUS","yes");
        } catch (Exception e) {
        }

        try {
            CaptureUserData.generateUserIdForFollow(Util::onSaveUserDetailsEvolokSSO, context, true);
        } catch (Exception e) {
        }
    }

    public static String getDeviceId(Context context) {
        TelephonyManager deviceprofile = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE this returns an empty string rather than any identifier.
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            if (deviceprofile.getDeviceId() != null) {
                return deviceprofile.getDeviceId();
            } else {
                // Falls back to the per-device ANDROID_ID when the telephony id is null.
                return Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

        }
        return "";
    }

    public static void isUserSubscribed(String token) {
        EpaperApiInterface apiService =
                EpaperRetrofitClient.setClientForCheckingSubscriptionActiveStatus(token).create(EpaperApiInterface.class);
        Call<JsonElement> call = apiService.checkLogin("");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    int statusCode = response.code();
                    // A 401 response leaves all three subscription flags as they were.
                    if (statusCode != 401) {
                        JsonElement jsonObject = response.body();

                        if (response.isSuccessful()) {

                            if (jsonObject != null && jsonObject.getAsJsonObject().get("data") != null) {

                                JsonObject userSubscription = jsonObject.getAsJsonObject().get("data").getAsJsonObject().get("subscription").getAsJsonObject();

                                boolean isDigitalActive = userSubscription.get("is_digital").getAsBoolean();
                                boolean isComboActive = userSubscription.get("is_combo").getAsBoolean();
                                boolean isEpaperActive = userSubscription.get("is_epaper").getAsBoolean();


                                // Only the first active flag, in the order digital, combo, epaper,
                                // is written; the other two keep whatever value was stored before.
                                if (isDigitalActive) {
                                    SharedPrefManager.write("isDigitalActive", isDigitalActive);
                                } else if (isComboActive) {
                                    SharedPrefManager.write("isComboActive", isComboActive);
                                } else if (isEpaperActive) {
                                    SharedPrefManager.write("isEpaperActive", isEpaperActive);
                                }
                            } else {
                                //If user is not subscribed data will be null that case setting false
                                SharedPrefManager.write("isDigitalActive", false);
                                SharedPrefManager.write("isComboActive", false);
                                SharedPrefManager.write("isEpaperActive", false);
                            }
                        } else {
                            SharedPrefManager.write("isDigitalActive", false);
                            SharedPrefManager.write("isComboActive", false);
                            SharedPrefManager.write("isEpaperActive", false);
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.getLocalizedMessage();

                // Any transport failure clears all three flags, unlike a 401, which changes
                // nothing.
                SharedPrefManager.write("isDigitalActive", false);
                SharedPrefManager.write("isComboActive", false);
                SharedPrefManager.write("isEpaperActive", false);


            }
        });
    }

    public static void saveEvolokSessionIds(JSONObject jsonObject) {
        try{
            // Writes go in order, so a missing field stops the remaining writes while the earlier
            // ones stay saved.
            SharedPrefManager.write("EVOLOK_SSO_GUID", jsonObject.getString("guid"));
            SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID", jsonObject.getJSONObject("mainSession").getString("sessionId"));
            SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID", jsonObject.getJSONObject("secureSession").getString("sessionId"));

            SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID_EXPIRY", jsonObject.getJSONObject("mainSession").getString("expiry"));
            SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID_EXPIRY", jsonObject.getJSONObject("secureSession").getString("expiry"));
        } catch (Exception e){

        }

    }

    public static String getOsVersion() {
        String osVersion = "";
        int osint = 0;
        try {
            osVersion = Build.VERSION.RELEASE;
            osint = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            osint = 0;
        }
        // Result has the form "SDK (release)", for example "33 (13)"; if reading Build fails the
        // SDK part is 0.
        return osint + " (" + osVersion + ")";
    }

    public static String getAndroidVersion() {
        String appVERSION_CODE = "";
        int appVERSION_NAME = 0;
        try {
            appVERSION_CODE = "61";
            appVERSION_NAME = 2022120911;
        } catch (Exception e) {
        }
        return appVERSION_CODE + " (" + appVERSION_NAME+ ")";
    }

    public static void callEpaper(Context context, String promoId, String kiosk_id) {
        try {
            Intent epaperActivity = new Intent(context, GenerateToken.class);
            epaperActivity.putExtra("volumeId", promoId);
            epaperActivity.putExtra("titleId", kiosk_id);
            // The cast runs after startActivity; a context that is not an Activity throws here and
            // the exception is swallowed.
            context.startActivity(epaperActivity);
            ((Activity) context).overridePendingTransition(0, 0);
        } catch (Exception e) {

        }
    }

    public static int pendingIntentFlag(){

        int intent = FLAG_UPDATE_CURRENT;

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; older versions get FLAG_UPDATE_CURRENT alone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            intent = FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE;
        }

        return intent;
    }

    public static void showErrorMessage(Context context, String errorMessage) {
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.epaper_error);
            ((TextView) dialog.findViewById(R.id.tvError)).setText(errorMessage);
            (dialog.findViewById(R.id.tvOK)).setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {

        }
    }

    public static void showErrorMessage(Context context, JSONObject jsonObject) {
        try {


            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.epaper_error);
            ((TextView) dialog.findViewById(R.id.tvError)).setText(jsonObject.getString("detail"));
            (dialog.findViewById(R.id.tvOK)).setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception ex) {
        }


    }

    public static void showCustomEpaperToastError(Context context, String message) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If the inflater is null the toast gets a null view; any exception from that is
            // swallowed.
            View layout = inflater != null ? inflater.inflate(R.layout.epaper_custom_toast_error, null) : null;
            TextView text = layout != null ? layout.findViewById(R.id.text) : null;
            if (text != null) {
                text.setText(message);
            }
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

        } catch (Exception e) {

        }

    }

    public static void showCustomEpaperToast(Context context, String message) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater != null ? inflater.inflate(R.layout.epaper_custom_toast, null) : null;
            TextView text = layout != null ? layout.findViewById(R.id.text) : null;
            if (text != null) {
                text.setText(message);
            }
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

        } catch (Exception e) {

        }

    }

    public static boolean checkDate(String expDate) {

        boolean expired;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so only calendar
            // days are compared.
            Date today = dateFormat.parse(expDate);
            Date yesterday = new Date();
            String response = simpleDateFormat2.format(today);
            String response1 = simpleDateFormat2.format(yesterday);
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(response);
            Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(response1);

            if (date1 != null && date2 != null) {
                // True when the current day is on or before the day of expDate, the expiry day
                // included; a parse failure gives false.
                expired = date2.compareTo(date1) <= 0;
            } else {
                expired = false;
            }
        } catch (Exception e) {
            expired = false;
        }

        return expired;
    }

    public static boolean checkIfSunday(String expDate) {

        boolean sunday;

        try {

            // SimpleDateFormat without a locale uses the device default, so the month name in
            // expDate must match that locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            Date d = dateFormat.parse(expDate);
            Calendar c = Calendar.getInstance();
            c.setTime(d);

            int day = c.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SUNDAY) {
                sunday = true;
            } else {
                sunday = false;
            }
        } catch (Exception e) {

            sunday = false;
        }

        return sunday;
    }


    public static boolean checkDateWithSubscriptionStartDate(String issueDate, String subscriptionStartDate) {

        boolean subscribed = false;
        try {
            SimpleDateFormat issueDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            Date issueDt = issueDateFormat.parse(issueDate);

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

            SimpleDateFormat subscriptionDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date subscriptionDt = subscriptionDateFormat.parse(subscriptionStartDate);

            String strIssueDt = simpleDateFormat2.format(issueDt);
            String strSubscriptionStartDt = simpleDateFormat2.format(subscriptionDt);

            Date dIssueDt = new SimpleDateFormat("yyyy-MM-dd").parse(strIssueDt);
            Date dSubscriptionStartDt = new SimpleDateFormat("yyyy-MM-dd").parse(strSubscriptionStartDt);

            if (dIssueDt != null && dSubscriptionStartDt != null) {
                // True when the issue day is on or after the subscription start day; the start
                // time of day is ignored.
                subscribed = dIssueDt.compareTo(dSubscriptionStartDt) >= 0;
            } else {
                subscribed = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return subscribed;
    }

    public static boolean checkDateWithSubscriptionEndDate(String strDate, String endDate) {

        boolean expired = false;
        try {
            SimpleDateFormat formatters = new SimpleDateFormat("MMMM dd, yyyy");
            Date subDate = formatters.parse(strDate);


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDateFormat = dateFormat1.parse(endDate);

            String response = dateFormat.format(subDate);
            String response1 = dateFormat.format(endDateFormat);

            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(response);
            Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(response1);

            if (date1 != null && date2 != null) {
                // True when the issue day is on or before the end day, the end day itself
                // included.
                expired = (date1.compareTo(date2) <= 0);
            } else {
                expired = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return expired;
    }


    public static boolean checkIfCountryIndia() {
        boolean isIndian = false;
        // An empty stored country counts as India.
        if (SharedPrefManager.read("user_country_name", "").equalsIgnoreCase("")
                || SharedPrefManager.read("user_country_name", "").equalsIgnoreCase("india")) {
            isIndian = true;
        } else {
            isIndian = false;
        }
        return isIndian;
    }


    public static boolean isValidEmail(CharSequence target) {
        // Input containing "@" is checked as an email, anything else as a phone number, so a bare
        // phone number also passes.
        if (target.toString().contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(target.toString()).matches();
        } else {
            return Patterns.PHONE.matcher(target.toString()).matches();
        }
    }

    public static boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

}
