/*
 * Carries one renewal entry as Gson reads it. Each JSON key named in a @SerializedName fills one
 * String field, and the getters and setters only read and write those fields. Every value, dates
 * and flags included, stays as raw text, so callers must do any parsing or comparing.
 */
package com.ie.epaper.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RenewalPlans {

    @SerializedName("issue_id")
    @Expose
    private String issue_id;
    @SerializedName("subscription_plan_id")
    @Expose
    private String subscription_plan_id;
    @SerializedName("issue_name")
    @Expose
    private String issue_name;
    @SerializedName("issue_status")
    @Expose
    private String issue_status;
    /**
     * Kept as a String rather than a boolean, so whatever text the server sends is stored
     * unconverted. A missing key leaves it null.
     */
    @SerializedName("digital_only")
    @Expose
    private String digital_only;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;

    public String getDigital_only() {
        return digital_only;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIssue_id() {
        return issue_id;
    }

    public String getIssue_name() {
        return issue_name;
    }

    public String getIssue_status() {
        return issue_status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubscription_plan_id() {
        return subscription_plan_id;
    }

    public void setDigital_only(String digital_only) {
        this.digital_only = digital_only;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIssue_id(String issue_id) {
        this.issue_id = issue_id;
    }

    public void setIssue_name(String issue_name) {
        this.issue_name = issue_name;
    }

    public void setIssue_status(String issue_status) {
        this.issue_status = issue_status;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubscription_plan_id(String subscription_plan_id) {
        this.subscription_plan_id = subscription_plan_id;
    }
}
