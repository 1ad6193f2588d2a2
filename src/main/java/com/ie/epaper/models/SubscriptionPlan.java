/*
 * Describes one subscription plan that Gson fills from JSON and that can pass between Android
 * components as a Parcelable. Gson sets each field from the key in its @SerializedName, and the
 * getters and setters just read or write it. To cross a Parcel, writeToParcel writes all twenty
 * fields as strings in a fixed order. CREATOR then rebuilds the object through the Parcel
 * constructor, which reads them back in that same order. Amounts, discounts and taxes stay as raw
 * strings, so callers do any number parsing.
 */
package com.ie.epaper.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPlan implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("plan_id")
    @Expose
    private String planId;
    /**
     * Gson fills this field only while this key string matches the response exactly as spelled.
     * The Java name can change without affecting parsing.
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
     * Prices come as a final amount and a base amount for both India and international use. All
     * four are strings, so the caller must parse them before any arithmetic.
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
    /**
     * Each tax value is stored exactly as received. Nothing in this class combines them, checks
     * them, or applies them to an amount.
     */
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
     * Unlike the camel-case fields above, these two keep the JSON names as their Java names, and
     * their accessors follow the same underscored form.
     */
    @SerializedName("plan_offer")
    @Expose
    private String plan_offer;
    @SerializedName("plan_per_text")
    @Expose
    private String plan_per_text;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so a mismatch in order would shift every later value into the wrong field.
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
     * Android finds this public static field by name when unparcelling the class. createFromParcel
     * hands the Parcel to the constructor above, and newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Creator<SubscriptionPlan> CREATOR = new Creator<SubscriptionPlan>() {
        @Override
        public SubscriptionPlan createFromParcel(Parcel in) {
            return new SubscriptionPlan(in);
        }

        @Override
        public SubscriptionPlan[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    };

    public String getPlan_per_text() {
        return plan_per_text;
    }

    public void setPlan_per_text(String plan_per_text) {
        this.plan_per_text = plan_per_text;
    }

    public String getPlan_offer() {
        return plan_offer;
    }

    public void setPlan_offer(String plan_offer) {
        this.plan_offer = plan_offer;
    }

    public String getBillingDiscount() {
        return billingDiscount;
    }

    public String getBillingFrequency() {
        return billingFrequency;
    }

    public String getId() {
        return id;
    }

    public String getIndiaAmount() {
        return indiaAmount;
    }

    public String getIndiaBaseAmount() {
        return indiaBaseAmount;
    }

    public String getInternalNotes() {
        return internalNotes;
    }

    public String getInternationalAmount() {
        return internationalAmount;
    }

    public String getInternationalBaseAmount() {
        return internationalBaseAmount;
    }

    public String getInternationalDiscount() {
        return internationalDiscount;
    }

    public String getInternationalPalnId() {
        return internationalPalnId;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public String getTaxCgst() {
        return taxCgst;
    }

    public String getTaxIgst() {
        return taxIgst;
    }

    public String getTaxInternational() {
        return taxInternational;
    }

    public String getTaxSgst() {
        return taxSgst;
    }

    public void setBillingDiscount(String billingDiscount) {
        this.billingDiscount = billingDiscount;
    }

    public void setBillingFrequency(String billingFrequency) {
        this.billingFrequency = billingFrequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndiaAmount(String indiaAmount) {
        this.indiaAmount = indiaAmount;
    }

    public void setIndiaBaseAmount(String indiaBaseAmount) {
        this.indiaBaseAmount = indiaBaseAmount;
    }

    public void setInternalNotes(String internalNotes) {
        this.internalNotes = internalNotes;
    }

    public void setInternationalAmount(String internationalAmount) {
        this.internationalAmount = internationalAmount;
    }

    public void setInternationalBaseAmount(String internationalBaseAmount) {
        this.internationalBaseAmount = internationalBaseAmount;
    }

    public void setInternationalDiscount(String internationalDiscount) {
        this.internationalDiscount = internationalDiscount;
    }

    public void setInternationalPalnId(String internationalPalnId) {
        this.internationalPalnId = internationalPalnId;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public void setTaxCgst(String taxCgst) {
        this.taxCgst = taxCgst;
    }

    public void setTaxIgst(String taxIgst) {
        this.taxIgst = taxIgst;
    }

    public void setTaxInternational(String taxInternational) {
        this.taxInternational = taxInternational;
    }

    public void setTaxSgst(String taxSgst) {
        this.taxSgst = taxSgst;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors that would need
     * special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. writeString accepts null, so an unset field travels as null
     * and reads back as null. A new field must be written here and read in the Parcel constructor
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(planId);
        parcel.writeString(internationalPalnId);
        parcel.writeString(planName);
        parcel.writeString(planDescription);
        parcel.writeString(planStatus);
        parcel.writeString(billingFrequency);
        parcel.writeString(indiaAmount);
        parcel.writeString(indiaBaseAmount);
        parcel.writeString(internationalAmount);
        parcel.writeString(internationalBaseAmount);
        parcel.writeString(billingDiscount);
        parcel.writeString(internationalDiscount);
        parcel.writeString(taxCgst);
        parcel.writeString(taxSgst);
        parcel.writeString(taxIgst);
        parcel.writeString(taxInternational);
        parcel.writeString(internalNotes);
        parcel.writeString(plan_offer);
        parcel.writeString(plan_per_text);
    }
}
