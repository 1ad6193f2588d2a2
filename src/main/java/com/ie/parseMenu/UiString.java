/*
 * Holds UI text strings and two numeric margins read from a JSON configuration through Gson, with
 * each field bound to one snake_case key by @SerializedName. Gson fills the private fields
 * directly by reflection, so the getters and setters play no part in parsing, and callers read the
 * values afterwards through the getters. A key absent from the JSON leaves its field null, and the
 * class checks none of the values.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, and both are serializable, so a parsed instance goes
 * through Java serialization with no extra code.
 */
public class UiString implements Serializable {
    @SerializedName("help_desc")
    @Expose
    private String helpDesc;
    @SerializedName("help_header")
    @Expose
    private String helpHeader;
    @SerializedName("help_sub_header")
    @Expose
    private String helpSubHeader;
    @SerializedName("premium_text")
    @Expose
    private String premiumText;
    @SerializedName("thanks_signin_desc")
    @Expose
    private String thanksSigninDesc;
    @SerializedName("thanks_signin_title")
    @Expose
    private String thanksSigninTitle;
    @SerializedName("thanks_signup_desc")
    @Expose
    private String thanksSignupDesc;
    @SerializedName("thanks_signup_title")
    @Expose
    private String thanksSignupTitle;
    /**
     * premiumMargin is a boxed Integer, so a missing "premium_margin" key reads back as null
     * instead of 0. Gson reads a JSON 12.0 as 12 but fails the parse on 12.5, because the value
     * must fit an int exactly.
     */
    @SerializedName("premium_margin")
    @Expose
    private Integer premiumMargin;
    /**
     * This key is read on its own, and nothing here relates it to premiumMargin, so either margin
     * can be set while the other is null.
     */
    @SerializedName("ios_premium_margin")
    @Expose
    private Integer iosPremiumMargin;
    @SerializedName("have_credentials")
    @Expose
    private String haveCredentials;
    @SerializedName("not_member")
    @Expose
    private String notMember;
    @SerializedName("already_member")
    @Expose
    private String alreadyMember;
    /**
     * Titles and descriptions come in *_title and *_desc pairs, but each field is bound on its
     * own, so one half of a pair can be present while the other is null.
     */
    @SerializedName("fp_title")
    @Expose
    private String fpTitle;
    @SerializedName("fp_desc")
    @Expose
    private String fpDesc;
    @SerializedName("otp_title")
    @Expose
    private String otpTitle;
    @SerializedName("otp_desc")
    @Expose
    private String otpDesc;
    @SerializedName("otp_issue")
    @Expose
    private String otpIssue;
    @SerializedName("login_title")
    @Expose
    private String loginTitle;
    @SerializedName("login_desc")
    @Expose
    private String loginDesc;
    @SerializedName("signup_title")
    @Expose
    private String signupTitle;
    @SerializedName("signup_desc")
    @Expose
    private String signupDesc;
    @SerializedName("already_user_title")
    @Expose
    private String alreadyUserTitle;
    @SerializedName("already_user_desc")
    @Expose
    private String alreadyUserDesc;

    /**
     * Each getter returns the stored value as it is, with no default put in its place, so a key
     * absent from the JSON shows up here as null.
     */
    public String getHelpDesc() {
        return helpDesc;
    }

    public String getHelpHeader() {
        return helpHeader;
    }

    public String getHelpSubHeader() {
        return helpSubHeader;
    }

    public String getPremiumText() {
        return premiumText;
    }

    public String getThanksSigninDesc() {
        return thanksSigninDesc;
    }

    public String getThanksSigninTitle() {
        return thanksSigninTitle;
    }

    public String getThanksSignupDesc() {
        return thanksSignupDesc;
    }

    public String getThanksSignupTitle() {
        return thanksSignupTitle;
    }

    /**
     * Unboxing this result into an int throws NullPointerException when "premium_margin" was
     * missing, so check it for null first.
     */
    public Integer getPremiumMargin() {
        return premiumMargin;
    }

    public Integer getIosPremiumMargin() {
        return iosPremiumMargin;
    }

    public String getHaveCredentials() {
        return haveCredentials;
    }

    public String getNotMember() {
        return notMember;
    }

    public String getAlreadyMember() {
        return alreadyMember;
    }

    public String getFpTitle() {
        return fpTitle;
    }

    public String getFpDesc() {
        return fpDesc;
    }

    public String getOtpTitle() {
        return otpTitle;
    }

    public String getOtpDesc() {
        return otpDesc;
    }

    public String getOtpIssue() {
        return otpIssue;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public String getLoginDesc() {
        return loginDesc;
    }

    public String getSignupTitle() {
        return signupTitle;
    }

    public String getSignupDesc() {
        return signupDesc;
    }

    public String getAlreadyUserTitle() {
        return alreadyUserTitle;
    }

    public String getAlreadyUserDesc() {
        return alreadyUserDesc;
    }

    /**
     * The setters store values without validation and accept null. With default Gson settings, a
     * field set to null is left out of serialized output unless serializeNulls is enabled.
     */
    public void setHelpDesc(String helpDesc) {
        this.helpDesc = helpDesc;
    }

    public void setHelpHeader(String helpHeader) {
        this.helpHeader = helpHeader;
    }

    public void setHelpSubHeader(String helpSubHeader) {
        this.helpSubHeader = helpSubHeader;
    }

    public void setPremiumText(String premiumText) {
        this.premiumText = premiumText;
    }

    public void setThanksSigninDesc(String thanksSigninDesc) {
        this.thanksSigninDesc = thanksSigninDesc;
    }

    public void setThanksSigninTitle(String thanksSigninTitle) {
        this.thanksSigninTitle = thanksSigninTitle;
    }

    public void setThanksSignupDesc(String thanksSignupDesc) {
        this.thanksSignupDesc = thanksSignupDesc;
    }

    public void setThanksSignupTitle(String thanksSignupTitle) {
        this.thanksSignupTitle = thanksSignupTitle;
    }

    /**
     * Passing null clears the margin, and any caller that later unboxes getPremiumMargin() will
     * then throw.
     */
    public void setPremiumMargin(Integer premiumMargin) {
        this.premiumMargin = premiumMargin;
    }

    public void setIosPremiumMargin(Integer iosPremiumMargin) {
        this.iosPremiumMargin = iosPremiumMargin;
    }

    public void setHaveCredentials(String haveCredentials) {
        this.haveCredentials = haveCredentials;
    }

    public void setNotMember(String notMember) {
        this.notMember = notMember;
    }

    public void setAlreadyMember(String alreadyMember) {
        this.alreadyMember = alreadyMember;
    }

    public void setFpTitle(String fpTitle) {
        this.fpTitle = fpTitle;
    }

    public void setFpDesc(String fpDesc) {
        this.fpDesc = fpDesc;
    }

    public void setOtpTitle(String otpTitle) {
        this.otpTitle = otpTitle;
    }

    public void setOtpDesc(String otpDesc) {
        this.otpDesc = otpDesc;
    }

    public void setOtpIssue(String otpIssue) {
        this.otpIssue = otpIssue;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }

    public void setLoginDesc(String loginDesc) {
        this.loginDesc = loginDesc;
    }

    public void setSignupTitle(String signupTitle) {
        this.signupTitle = signupTitle;
    }

    public void setSignupDesc(String signupDesc) {
        this.signupDesc = signupDesc;
    }

    public void setAlreadyUserTitle(String alreadyUserTitle) {
        this.alreadyUserTitle = alreadyUserTitle;
    }

    /**
     * Like the other setters, this one only stores the value and does not keep the already_user
     * title and description in step with each other.
     */
    public void setAlreadyUserDesc(String alreadyUserDesc) {
        this.alreadyUserDesc = alreadyUserDesc;
    }
}
