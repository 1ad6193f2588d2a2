/*
 * Holds one plan as nine strings with plain accessors, named in the same snake_case form as the
 * keys in the annotated models. No @SerializedName overrides the names, so if Gson reads this
 * class, each field name itself must equal its JSON key.
 */
package com.lanrinia.android.oldcode.epaper.model;

public class PlansModel {
    /**
     * The fields have package-private access. Any class in this package can read or change them
     * directly, bypassing the setters.
     */
    String id;
    String plan_id;
    String plan_name;
    String plan_description;
    String plan_status;
    String billing_frequency;
    /**
     * A single amount and discount with no India or international split. Both stay raw strings
     * that callers parse themselves.
     */
    String billing_amount;
    String billing_discount;
    String internal_notes;

    public String getId() {
        return id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_description() {
        return plan_description;
    }

    public String getPlan_status() {
        return plan_status;
    }

    public String getBilling_frequency() {
        return billing_frequency;
    }

    public String getBilling_amount() {
        return billing_amount;
    }

    public String getBilling_discount() {
        return billing_discount;
    }

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setPlan_description(String plan_description) {
        this.plan_description = plan_description;
    }

    public void setPlan_status(String plan_status) {
        this.plan_status = plan_status;
    }

    public void setBilling_frequency(String billing_frequency) {
        this.billing_frequency = billing_frequency;
    }

    public void setBilling_amount(String billing_amount) {
        this.billing_amount = billing_amount;
    }

    public void setBilling_discount(String billing_discount) {
        this.billing_discount = billing_discount;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }
}
