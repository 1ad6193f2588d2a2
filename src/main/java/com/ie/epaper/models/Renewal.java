/*
 * Holds the list that Gson reads from the JSON "renewal" array. The list stays null until Gson
 * fills it or the setter replaces it.
 */
package com.ie.epaper.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Renewal {

    @SerializedName("renewal")
    @Expose
    private ArrayList<RenewalPlans> renewalPlans = null;

    public ArrayList<RenewalPlans> getRenewalPlans() {
        return renewalPlans;
    }

    public void setRenewalPlans(ArrayList<RenewalPlans> renewalPlans) {
        this.renewalPlans = renewalPlans;
    }
}
