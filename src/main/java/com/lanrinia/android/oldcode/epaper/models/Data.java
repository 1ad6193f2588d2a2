/*
 * Holds one user record decoded from JSON by Gson. Each @SerializedName gives the payload key for
 * a field. @Expose only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; every field here carries it, so each one is both read and
 * written in that mode. Gson sets the fields directly by reflection rather than through the
 * setters. Those setters, like the getters, only store or return the field, with no checks and no
 * conversion.
 */
package com.lanrinia.android.oldcode.epaper.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no equals or hashCode override, so two instances holding identical values compare
 * unequal and hash differently in sets and maps.
 */
public class Data {

    /**
     * Boxed Boolean rather than boolean, so a missing or null "is_email_send" stays null and can
     * be told apart from false. Unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("is_email_send")
    @Expose
    private Boolean isEmailSend;
    /**
     * For String fields, Gson's string adapter also accepts a JSON number or boolean and stores
     * its text, so an email_verify of true becomes "true". A JSON object or array in that position
     * makes parsing fail.
     */
    @SerializedName("email_verify")
    @Expose
    private String emailVerify;
    /**
     * Because this is a String, a numeric user_id of 42 arrives as the text "42", not the Double
     * 42.0 that the Object-typed wpUserId would get.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    /**
     * No format check is made; any string the payload sends, including an empty one, is kept as
     * is.
     */
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_pic")
    @Expose
    private String userPic;
    @SerializedName("user_gender")
    @Expose
    private String userGender;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: String for text,
     * Double for any number, a map for an object, a list for an array, or null. Callers must check
     * the type before casting.
     */
    @SerializedName("user_dob")
    @Expose
    private Object userDob;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * A raw string with no date parsing, like userDob's text form; any ordering or comparison
     * needs parsing first.
     */
    @SerializedName("user_created")
    @Expose
    private String userCreated;
    @SerializedName("user_ip")
    @Expose
    private String userIp;
    @SerializedName("user_interest")
    @Expose
    private String userInterest;
    @SerializedName("user_location")
    @Expose
    private String userLocation;
    @SerializedName("user_country")
    @Expose
    private String userCountry;
    @SerializedName("user_state")
    @Expose
    private String userState;
    /**
     * The Java name differs from the key "state_abbreviation"; only the key string has to match
     * the payload.
     */
    @SerializedName("state_abbreviation")
    @Expose
    private String userStateAbbr;
    @SerializedName("user_city")
    @Expose
    private String userCity;
    /**
     * Kept as text, so a quoted zip such as "02134" keeps its leading zero. A bare JSON number
     * cannot carry one.
     */
    @SerializedName("user_zip")
    @Expose
    private String userZip;
    @SerializedName("social_g_id")
    @Expose
    private String socialGId;
    @SerializedName("social_fb_id")
    @Expose
    private String socialFbId;
    @SerializedName("social_twitter_id")
    @Expose
    private String socialTwitterId;
    /**
     * Stored verbatim. No set of allowed values is enforced here, so comparisons must match the
     * payload's exact text and case.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user_reg_channel")
    @Expose
    private String userRegChannel;
    @SerializedName("user_reg_ref")
    @Expose
    private String userRegRef;
    /**
     * The Object handling described for userDob applies here and to the next two fields. A numeric
     * id such as 42 comes back as the Double 42.0.
     */
    @SerializedName("user_rem_flag")
    @Expose
    private Object userRemFlag;
    @SerializedName("user_reg_platform")
    @Expose
    private Object userRegPlatform;
    @SerializedName("wp_user_id")
    @Expose
    private Object wpUserId;
    /**
     * Mapped from "country_abbreviation" despite the field name.
     */
    @SerializedName("country_abbreviation")
    @Expose
    private String userCountryAbbr;

    /**
     * Returns the same field as getIsEmailSend; the two getters are interchangeable.
     */
    public Boolean getEmailSend() {
        return isEmailSend;
    }

    public String getEmailVerify() {
        return emailVerify;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns null whenever the key was absent or sent as null, so a test like
     * Boolean.TRUE.equals(getIsEmailSend()) avoids the unboxing failure.
     */
    public Boolean getIsEmailSend() {
        return isEmailSend;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSocialFbId() {
        return socialFbId;
    }

    public String getSocialGId() {
        return socialGId;
    }

    public String getSocialTwitterId() {
        return socialTwitterId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserCountryAbbr() {
        return userCountryAbbr;
    }

    public String getUserCreated() {
        return userCreated;
    }

    /**
     * Returns the stored reference itself. When the payload held an object or array, the caller
     * gets the live map or list, and changing it changes this Data.
     */
    public Object getUserDob() {
        return userDob;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInterest() {
        return userInterest;
    }

    public String getUserIp() {
        return userIp;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserRegChannel() {
        return userRegChannel;
    }

    public Object getUserRegPlatform() {
        return userRegPlatform;
    }

    public String getUserRegRef() {
        return userRegRef;
    }

    /**
     * A flag sent as 1 comes back as Double 1.0, so equals(1) against an Integer is false.
     * Comparing through Number.intValue() gives 1 and matches.
     */
    public Object getUserRemFlag() {
        return userRemFlag;
    }

    public String getUserState() {
        return userState;
    }

    public String getUserStateAbbr() {
        return userStateAbbr;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserZip() {
        return userZip;
    }

    /**
     * The runtime type depends on how the payload wrote the id: "42" yields a String, while 42
     * yields a Double 42.0. Callers must handle both before using it as a key.
     */
    public Object getWpUserId() {
        return wpUserId;
    }

    /**
     * Writes the same field as setIsEmailSend, so whichever setter runs last wins.
     */
    public void setEmailSend(Boolean emailSend) {
        isEmailSend = emailSend;
    }

    public void setEmailVerify(String emailVerify) {
        this.emailVerify = emailVerify;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Passing null puts the field back in the state where the flag is unknown, which getEmailSend
     * and getIsEmailSend both report as null.
     */
    public void setIsEmailSend(Boolean isEmailSend) {
        this.isEmailSend = isEmailSend;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSocialFbId(String socialFbId) {
        this.socialFbId = socialFbId;
    }

    public void setSocialGId(String socialGId) {
        this.socialGId = socialGId;
    }

    public void setSocialTwitterId(String socialTwitterId) {
        this.socialTwitterId = socialTwitterId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserCountryAbbr(String userCountryAbbr) {
        this.userCountryAbbr = userCountryAbbr;
    }

    public void setUserCreated(String userCreated) {
        this.userCreated = userCreated;
    }

    /**
     * Accepts any object. When serializing, Gson picks the adapter from the runtime type, so a
     * String is written as text and a Double as a number.
     */
    public void setUserDob(Object userDob) {
        this.userDob = userDob;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    /**
     * Stored without trimming or validation; an empty string is kept and is distinct from null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInterest(String userInterest) {
        this.userInterest = userInterest;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserRegChannel(String userRegChannel) {
        this.userRegChannel = userRegChannel;
    }

    public void setUserRegPlatform(Object userRegPlatform) {
        this.userRegPlatform = userRegPlatform;
    }

    public void setUserRegRef(String userRegRef) {
        this.userRegRef = userRegRef;
    }

    /**
     * Like setUserDob, this takes any Object. Storing an Integer 1 here gives a different runtime
     * type from a parsed payload, which yields Double 1.0.
     */
    public void setUserRemFlag(Object userRemFlag) {
        this.userRemFlag = userRemFlag;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setUserStateAbbr(String userStateAbbr) {
        this.userStateAbbr = userStateAbbr;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserZip(String userZip) {
        this.userZip = userZip;
    }

    /**
     * Same rule as setUserRegPlatform. Mixing String and Double ids across instances makes
     * equality checks between them fail, since "42" never equals 42.0.
     */
    public void setWpUserId(Object wpUserId) {
        this.wpUserId = wpUserId;
    }
}
