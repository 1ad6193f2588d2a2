/*
 * Handles a profile API response for SsoProfileActivity. When the JSON has a true "status" and a
 * "data" object, it updates the avatar and background image, stores the country ISO code on the
 * activity, and saves the email and profile fields through PreferenceHelper. If it was built with
 * refreshProfile true, it then fills the on-screen fields again. A null response, a false or
 * missing status, or a missing data object leaves everything unchanged.
 */
package android.wl.paidlib.activity;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

import app.prefs.PreferenceHelper;

public final class ProfileFetchListener
implements Response.Listener {
   public final SsoProfileActivity activity;
   public final boolean refreshProfile;

   public ProfileFetchListener(SsoProfileActivity activity, boolean refreshProfile) {

      this.refreshProfile = refreshProfile;
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object responseObject) {

      // The cast assumes the request delivers a JSONObject; any other type throws
      // ClassCastException.
      JSONObject response = (JSONObject)responseObject;
      if (response != null) {
         SsoProfileActivity profileActivity = this.activity;
         boolean refresh = this.refreshProfile;
         boolean status = response.optBoolean("status");

         if (status) {
               JSONObject data = response.optJSONObject("data");
            if (data != null) {
                  // The images change only when "image" is non-empty. optString returns an empty
                  // string for a missing key, so a response without an image keeps the current
                  // avatar.
                  if (!TextUtils.isEmpty(data.optString("image"))) {
                     profileActivity.avatarView.setUserAvatarUrl(data.optString("image"));
                     profileActivity.loadProfileImage(profileActivity.backgroundImage, data.optString("image"));
                  }

                  String mobileNumber = data.optString("mobile_number");
                  String firstName = data.optString("first_name");
                  String lastName = data.optString("last_name");
                  String image = data.optString("image");
                  String gender = data.optString("gender");
                  String countryName = data.optString("country_name");
                  String dob = data.optString("dob");
                  String about = data.optString("about");
                  // Defaults to an empty string when country_iso is absent.
                  profileActivity.countryIso = data.optString("country_iso","");
                  PreferenceHelper preferenceHelper = new PreferenceHelper(profileActivity.activity);
                  preferenceHelper.saveEmail(data.optString("email"));
                  // Fields are saved even when refresh is false; only the on-screen update below
                  // is skipped.
                  preferenceHelper.saveProfile(firstName,lastName,mobileNumber,image,gender,countryName,dob,about);
                  if (refresh) {
                     profileActivity.populateFields();
                  }
               }
            }
         }
      }
}
