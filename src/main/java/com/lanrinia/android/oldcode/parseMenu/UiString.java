/*
 * Holds the display texts and two margin values that come from a JSON configuration, with each
 * field tied to its snake_case key through @SerializedName so Gson can fill it by reflection.
 * @Expose keeps every field included even when the Gson instance is built to skip fields that lack
 * that annotation. Each getter and setter only reads or writes its own field, with no checks,
 * trimming or defaults, so any key missing from the JSON leaves its field null. Implementing
 * Serializable lets a filled instance pass through Java serialization along with the other
 * configuration classes in this package.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UiString implements Serializable {
    /**
     * This is a boxed Integer, not an int, so an absent or null "premium_margin" key gives null
     * rather than 0, and code that unboxes it must check for null first.
     */
    @SerializedName("premium_margin")
    @Expose
    private Integer premiumMargin;
    /**
     * This is parsed the same way as premiumMargin but stored on its own, so setting one margin
     * never changes the other and each may be null independently.
     */
    @SerializedName("ios_premium_margin")
    @Expose
    private Integer iosPremiumMargin;
    /**
     * Text fields from here on keep the received JSON string exactly as sent.
     */
    @SerializedName("premium_text")
    @Expose
    private String premiumText;
    @SerializedName("signup_title")
    @Expose
    private String signupTitle;
    @SerializedName("signup_desc")
    @Expose
    private String signupDesc;
    @SerializedName("already_member")
    @Expose
    private String alreadyMember;
    @SerializedName("login_title")
    @Expose
    private String loginTitle;
    @SerializedName("login_desc")
    @Expose
    private String loginDesc;
    @SerializedName("not_member")
    @Expose
    private String notMember;
    /**
     * The three "otp_" keys are separate fields, so a payload may supply any subset of them and
     * the rest stay null.
     */
    @SerializedName("otp_title")
    @Expose
    private String otpTitle;
    @SerializedName("otp_desc")
    @Expose
    private String otpDesc;
    @SerializedName("otp_issue")
    @Expose
    private String otpIssue;
    @SerializedName("fp_title")
    @Expose
    private String fpTitle;
    @SerializedName("fp_desc")
    @Expose
    private String fpDesc;
    /**
     * Mapped from "have_credentials"; like every String here it is null when the key is missing or
     * its value is JSON null.
     */
    @SerializedName("have_credentials")
    @Expose
    private String haveCredentials;
    @SerializedName("thanks_signup_title")
    @Expose
    private String thanksSignupTitle;
    @SerializedName("thanks_signup_desc")
    @Expose
    private String thanksSignupDesc;
    @SerializedName("thanks_signin_title")
    @Expose
    private String thanksSigninTitle;
    @SerializedName("thanks_signin_desc")
    @Expose
    private String thanksSigninDesc;
    @SerializedName("already_user_title")
    @Expose
    private String alreadyUserTitle;
    @SerializedName("already_user_desc")
    @Expose
    private String alreadyUserDesc;
    @SerializedName("help_header")
    @Expose
    private String helpHeader;
    @SerializedName("help_desc")
    @Expose
    private String helpDesc;
    @SerializedName("help_sub_header")
    @Expose
    private String helpSubHeader;

    /**
     * Returns null when "ios_premium_margin" was absent, so assigning the result to an int throws
     * NullPointerException in that case.
     */
    public Integer getIosPremiumMargin() {
        return iosPremiumMargin;
    }

    /**
     * Passing null is allowed and makes the margin read as absent again.
     */
    public void setIosPremiumMargin(Integer iosPremiumMargin) {
        this.iosPremiumMargin = iosPremiumMargin;
    }

    /**
     *
     * @return
     * The premiumMargin
     */
    public Integer getPremiumMargin() {
        // Same null rule as the iOS margin: check before unboxing, for example before using it as
        // a pixel or layout value.
        return premiumMargin;
    }

    /**
     *
     * @param premiumMargin
     * The premium_margin
     */
    public void setPremiumMargin(Integer premiumMargin) {
        this.premiumMargin = premiumMargin;
    }

    /**
     *
     * @return
     * The premiumText
     */
    public String getPremiumText() {
        return premiumText;
    }

    /**
     *
     * @param premiumText
     * The premium_text
     */
    public void setPremiumText(String premiumText) {
        this.premiumText = premiumText;
    }

    /**
     *
     * @return
     * The signupTitle
     */
    public String getSignupTitle() {
        return signupTitle;
    }

    /**
     *
     * @param signupTitle
     * The signup_title
     */
    public void setSignupTitle(String signupTitle) {
        // Setters replace the value in place, so any code holding this same instance sees the new
        // text at once.
        this.signupTitle = signupTitle;
    }

    /**
     *
     * @return
     * The signupDesc
     */
    public String getSignupDesc() {
        return signupDesc;
    }

    /**
     *
     * @param signupDesc
     * The signup_desc
     */
    public void setSignupDesc(String signupDesc) {
        this.signupDesc = signupDesc;
    }

    /**
     *
     * @return
     * The alreadyMember
     */
    public String getAlreadyMember() {
        return alreadyMember;
    }

    /**
     *
     * @param alreadyMember
     * The already_member
     */
    public void setAlreadyMember(String alreadyMember) {
        this.alreadyMember = alreadyMember;
    }

    /**
     *
     * @return
     * The loginTitle
     */
    public String getLoginTitle() {
        // Returns the stored reference unchanged; there is no fallback text when the key was
        // missing.
        return loginTitle;
    }

    /**
     *
     * @param loginTitle
     * The login_title
     */
    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }

    /**
     *
     * @return
     * The loginDesc
     */
    public String getLoginDesc() {
        return loginDesc;
    }

    /**
     *
     * @param loginDesc
     * The login_desc
     */
    public void setLoginDesc(String loginDesc) {
        this.loginDesc = loginDesc;
    }

    /**
     *
     * @return
     * The notMember
     */
    public String getNotMember() {
        return notMember;
    }

    /**
     *
     * @param notMember
     * The not_member
     */
    public void setNotMember(String notMember) {
        this.notMember = notMember;
    }

    /**
     *
     * @return
     * The otpTitle
     */
    public String getOtpTitle() {
        return otpTitle;
    }

    /**
     *
     * @param otpTitle
     * The otp_title
     */
    public void setOtpTitle(String otpTitle) {
        this.otpTitle = otpTitle;
    }

    /**
     *
     * @return
     * The otpDesc
     */
    public String getOtpDesc() {
        return otpDesc;
    }

    /**
     *
     * @param otpDesc
     * The otp_desc
     */
    public void setOtpDesc(String otpDesc) {
        this.otpDesc = otpDesc;
    }

    /**
     *
     * @return
     * The otpIssue
     */
    public String getOtpIssue() {
        // Returns the "otp_issue" text or null; callers that display it need their own fallback.
        return otpIssue;
    }

    /**
     *
     * @param otpIssue
     * The otp_issue
     */
    public void setOtpIssue(String otpIssue) {
        this.otpIssue = otpIssue;
    }

    /**
     *
     * @return
     * The fpTitle
     */
    public String getFpTitle() {
        return fpTitle;
    }

    /**
     *
     * @param fpTitle
     * The fp_title
     */
    public void setFpTitle(String fpTitle) {
        this.fpTitle = fpTitle;
    }

    /**
     *
     * @return
     * The fpDesc
     */
    public String getFpDesc() {
        return fpDesc;
    }

    /**
     *
     * @param fpDesc
     * The fp_desc
     */
    public void setFpDesc(String fpDesc) {
        this.fpDesc = fpDesc;
    }

    /**
     *
     * @return
     * The haveCredentials
     */
    public String getHaveCredentials() {
        // Like the other getters, this can return an empty string if the JSON held one, which is
        // distinct from null for a missing key.
        return haveCredentials;
    }

    /**
     *
     * @param haveCredentials
     * The have_credentials
     */
    public void setHaveCredentials(String haveCredentials) {
        this.haveCredentials = haveCredentials;
    }

    /**
     *
     * @return
     * The thanksSignupTitle
     */
    public String getThanksSignupTitle() {
        return thanksSignupTitle;
    }

    /**
     *
     * @param thanksSignupTitle
     * The thanks_signup_title
     */
    public void setThanksSignupTitle(String thanksSignupTitle) {
        this.thanksSignupTitle = thanksSignupTitle;
    }

    /**
     *
     * @return
     * The thanksSignupDesc
     */
    public String getThanksSignupDesc() {
        return thanksSignupDesc;
    }

    /**
     *
     * @param thanksSignupDesc
     * The thanks_signup_desc
     */
    public void setThanksSignupDesc(String thanksSignupDesc) {
        this.thanksSignupDesc = thanksSignupDesc;
    }

    /**
     *
     * @return
     * The thanksSigninTitle
     */
    public String getThanksSigninTitle() {
        return thanksSigninTitle;
    }

    /**
     *
     * @param thanksSigninTitle
     * The thanks_signin_title
     */
    public void setThanksSigninTitle(String thanksSigninTitle) {
        this.thanksSigninTitle = thanksSigninTitle;
    }

    /**
     *
     * @return
     * The thanksSigninDesc
     */
    public String getThanksSigninDesc() {
        return thanksSigninDesc;
    }

    /**
     *
     * @param thanksSigninDesc
     * The thanks_signin_desc
     */
    public void setThanksSigninDesc(String thanksSigninDesc) {
        this.thanksSigninDesc = thanksSigninDesc;
    }

    /**
     *
     * @return
     * The alreadyUserTitle
     */
    public String getAlreadyUserTitle() {
        // Reads the field set by Gson or by setAlreadyUserTitle, whichever wrote last.
        return alreadyUserTitle;
    }

    /**
     *
     * @param alreadyUserTitle
     * The already_user_title
     */
    public void setAlreadyUserTitle(String alreadyUserTitle) {
        this.alreadyUserTitle = alreadyUserTitle;
    }

    /**
     *
     * @return
     * The alreadyUserDesc
     */
    public String getAlreadyUserDesc() {
        return alreadyUserDesc;
    }

    /**
     *
     * @param alreadyUserDesc
     * The already_user_desc
     */
    public void setAlreadyUserDesc(String alreadyUserDesc) {
        this.alreadyUserDesc = alreadyUserDesc;
    }

    /**
     *
     * @return
     * The helpHeader
     */
    public String getHelpHeader() {
        return helpHeader;
    }

    /**
     *
     * @param helpHeader
     * The help_header
     */
    public void setHelpHeader(String helpHeader) {
        this.helpHeader = helpHeader;
    }

    /**
     *
     * @return
     * The helpDesc
     */
    public String getHelpDesc() {
        return helpDesc;
    }

    /**
     *
     * @param helpDesc
     * The help_desc
     */
    public void setHelpDesc(String helpDesc) {
        this.helpDesc = helpDesc;
    }

    /**
     *
     * @return
     * The helpSubHeader
     */
    public String getHelpSubHeader() {
        // Final getter; like all the others it does no lookup, formatting or caching.
        return helpSubHeader;
    }

    /**
     *
     * @param helpSubHeader
     * The help_sub_header
     */
    public void setHelpSubHeader(String helpSubHeader) {
        // Writing null here is accepted and leaves the field as if the key had been missing.
        this.helpSubHeader = helpSubHeader;
    }

}
