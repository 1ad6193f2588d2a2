/*
 * Gson target for a JSON object whose "renewal" array becomes a list of RenewalPlans; the list
 * stays null when that key is absent.
 */
package com.lanrinia.android.oldcode.epaper.models;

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
