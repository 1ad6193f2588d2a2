/*
 * Holds one entry of the renewal array as Gson reads it. Each field takes the value of the JSON
 * key named in its SerializedName annotation and keeps it as a String, and the accessors only read
 * and write those fields.
 */
package com.lanrinia.android.oldcode.epaper.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RenewalPlans {

    /**
     * Gson matches on the annotation's key rather than the Java name, so a field can be renamed
     * safely only while its annotation keeps the same JSON key.
     */
    @SerializedName("digital_only")
    @Expose
    private String digital_only;
    @SerializedName("issue_name")
    @Expose
    private String issue_name;
    @SerializedName("issue_id")
    @Expose
    private String issue_id;
    @SerializedName("subscription_plan_id")
    @Expose
    private String subscription_plan_id;
    @SerializedName("issue_status")
    @Expose
    private String issue_status;
    /**
     * Dates stay as the raw JSON strings; nothing here parses or checks them, so any format passes
     * through unchanged.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;

    public String getDigital_only() {
        return digital_only;
    }

    public void setDigital_only(String digital_only) {
        this.digital_only = digital_only;
    }

    public String getIssue_name() {
        return issue_name;
    }

    public void setIssue_name(String issue_name) {
        this.issue_name = issue_name;
    }

    public String getIssue_id() {
        return issue_id;
    }

    public void setIssue_id(String issue_id) {
        this.issue_id = issue_id;
    }

    public String getSubscription_plan_id() {
        return subscription_plan_id;
    }

    public void setSubscription_plan_id(String subscription_plan_id) {
        this.subscription_plan_id = subscription_plan_id;
    }

    public String getIssue_status() {
        return issue_status;
    }

    public void setIssue_status(String issue_status) {
        this.issue_status = issue_status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
