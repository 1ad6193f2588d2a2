/*
 * Describes one subscription plan that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Each field maps to the JSON key in its annotation and holds a
 * String, amounts and taxes included. The Parcel constructor and writeToParcel move the same
 * twenty fields in the same order, and CREATOR ties them together for the platform.
 */
package com.lanrinia.android.oldcode.epaper.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPlan implements Parcelable {

    /**
     * Android calls this to rebuild a plan from a Parcel through the Parcel constructor, and to
     * allocate an empty array of the given size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public SubscriptionPlan createFromParcel(Parcel in) {
            return new SubscriptionPlan(in);
        }

        @Override
        public SubscriptionPlan[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("plan_id")
    @Expose
    private String planId;
    /**
     * The key is matched character for character, so this spelling must equal the key in the
     * incoming JSON; correcting it here alone would leave the field null.
     */
    @SerializedName("international_paln_id")
    @Expose
    private String internationalPalnId;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("plan_description")
    @Expose
    private String planDescription;
    @SerializedName("plan_status")
    @Expose
    private String planStatus;
    @SerializedName("billing_frequency")
    @Expose
    private String billingFrequency;
    /**
     * Amounts, discounts and taxes are kept as text, exactly as received; any arithmetic on them
     * needs a parse by the caller, which fails or misreads if the text is not numeric.
     */
    @SerializedName("india_amount")
    @Expose
    private String indiaAmount;
    @SerializedName("india_base_amount")
    @Expose
    private String indiaBaseAmount;
    @SerializedName("international_amount")
    @Expose
    private String internationalAmount;
    @SerializedName("international_base_amount")
    @Expose
    private String internationalBaseAmount;
    @SerializedName("billing_discount")
    @Expose
    private String billingDiscount;
    @SerializedName("international_discount")
    @Expose
    private String internationalDiscount;
    @SerializedName("tax_cgst")
    @Expose
    private String taxCgst;
    @SerializedName("tax_sgst")
    @Expose
    private String taxSgst;
    @SerializedName("tax_igst")
    @Expose
    private String taxIgst;
    @SerializedName("tax_international")
    @Expose
    private String taxInternational;
    @SerializedName("internal_notes")
    @Expose
    private String internalNotes;

    /**
     * Like every field, this stays null when its key is missing from the JSON.
     */
    @SerializedName("plan_offer")
    @Expose
    private String plan_offer;

    @SerializedName("plan_per_text")
    @Expose
    private String plan_per_text;

    /**
     * Reads the twenty strings in exactly the order writeToParcel writes them, because a Parcel
     * holds no field names. If a field were written after planName but read at the end,
     * planDescription would receive its value and every later field would shift by one.
     */
    public SubscriptionPlan(Parcel in) {
        id = in.readString();
        planId = in.readString();
        internationalPalnId = in.readString();
        planName = in.readString();
        planDescription = in.readString();
        planStatus = in.readString();
        billingFrequency = in.readString();
        indiaAmount = in.readString();
        indiaBaseAmount = in.readString();
        internationalAmount = in.readString();
        internationalBaseAmount = in.readString();
        billingDiscount = in.readString();
        internationalDiscount = in.readString();
        taxCgst = in.readString();
        taxSgst = in.readString();
        taxIgst = in.readString();
        taxInternational = in.readString();
        internalNotes = in.readString();
        plan_offer = in.readString();
        plan_per_text = in.readString();
    }

    /**
     * Writes all twenty fields as strings; a null field is written as null by writeString and read
     * back as null by readString, so it survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(planId);
        dest.writeString(internationalPalnId);
        dest.writeString(planName);
        dest.writeString(planDescription);
        dest.writeString(planStatus);
        dest.writeString(billingFrequency);
        dest.writeString(indiaAmount);
        dest.writeString(indiaBaseAmount);
        dest.writeString(internationalAmount);
        dest.writeString(internationalBaseAmount);
        dest.writeString(billingDiscount);
        dest.writeString(internationalDiscount);
        dest.writeString(taxCgst);
        dest.writeString(taxSgst);
        dest.writeString(taxIgst);
        dest.writeString(taxInternational);
        dest.writeString(internalNotes);
        dest.writeString(plan_offer);
        dest.writeString(plan_per_text);
    }

    /**
     * Returns 0 because the parceled data holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * The accessors below only return or replace a field, with no conversion, validation or
     * defaulting, so a null from the JSON or the Parcel reaches callers as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getInternationalPalnId() {
        return internationalPalnId;
    }

    public void setInternationalPalnId(String internationalPalnId) {
        this.internationalPalnId = internationalPalnId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getBillingFrequency() {
        return billingFrequency;
    }

    public void setBillingFrequency(String billingFrequency) {
        this.billingFrequency = billingFrequency;
    }

    public String getIndiaAmount() {
        return indiaAmount;
    }

    public void setIndiaAmount(String indiaAmount) {
        this.indiaAmount = indiaAmount;
    }

    public String getIndiaBaseAmount() {
        return indiaBaseAmount;
    }

    public void setIndiaBaseAmount(String indiaBaseAmount) {
        this.indiaBaseAmount = indiaBaseAmount;
    }

    public String getInternationalAmount() {
        return internationalAmount;
    }

    public void setInternationalAmount(String internationalAmount) {
        this.internationalAmount = internationalAmount;
    }

    public String getInternationalBaseAmount() {
        return internationalBaseAmount;
    }

    public void setInternationalBaseAmount(String internationalBaseAmount) {
        this.internationalBaseAmount = internationalBaseAmount;
    }

    public String getBillingDiscount() {
        return billingDiscount;
    }

    public void setBillingDiscount(String billingDiscount) {
        this.billingDiscount = billingDiscount;
    }

    public String getInternationalDiscount() {
        return internationalDiscount;
    }

    public void setInternationalDiscount(String internationalDiscount) {
        this.internationalDiscount = internationalDiscount;
    }

    public String getTaxCgst() {
        return taxCgst;
    }

    public void setTaxCgst(String taxCgst) {
        this.taxCgst = taxCgst;
    }

    public String getTaxSgst() {
        return taxSgst;
    }

    public void setTaxSgst(String taxSgst) {
        this.taxSgst = taxSgst;
    }

    public String getTaxIgst() {
        return taxIgst;
    }

    public void setTaxIgst(String taxIgst) {
        this.taxIgst = taxIgst;
    }

    public String getTaxInternational() {
        return taxInternational;
    }

    public void setTaxInternational(String taxInternational) {
        this.taxInternational = taxInternational;
    }

    public String getInternalNotes() {
        return internalNotes;
    }

    public void setInternalNotes(String internalNotes) {
        this.internalNotes = internalNotes;
    }

    public String getPlan_offer() {
        return plan_offer;
    }

    public void setPlan_offer(String plan_offer) {
        this.plan_offer = plan_offer;
    }

    public String getPlan_per_text() {
        return plan_per_text;
    }

    public void setPlan_per_text(String plan_per_text) {
        this.plan_per_text = plan_per_text;
    }
}
