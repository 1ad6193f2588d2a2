/*
 * Serializable, Gson-mapped settings for an election widget: two URL strings and two boxed Boolean
 * switches, each filled from the JSON key in its SerializedName.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElectionWidget implements Serializable
{

    @SerializedName("electionurl")
    @Expose
    private String electionurl;
    @SerializedName("electionDetailScreenUrl")
    @Expose
    private String electionDetailScreenUrl;
    /**
     * Boolean rather than boolean, so an absent or null key leaves null; unboxing it directly
     * throws NullPointerException, while Boolean.TRUE.equals treats null as false.
     */
    @SerializedName("isElectionWidgetEnable")
    @Expose
    private Boolean isElectionWidgetEnable;
    @SerializedName("isElectionFieldEnable")
    @Expose
    private Boolean isElectionFieldEnable;

    public String getElectionurl() {
        return electionurl;
    }

    public void setElectionurl(String electionurl) {
        this.electionurl = electionurl;
    }

    public String getElectionDetailScreenUrl() {
        return electionDetailScreenUrl;
    }

    public void setElectionDetailScreenUrl(String electionDetailScreenUrl) {
        this.electionDetailScreenUrl = electionDetailScreenUrl;
    }

    public Boolean getIsElectionWidgetEnable() {
        return isElectionWidgetEnable;
    }

    public void setIsElectionWidgetEnable(Boolean isElectionWidgetEnable) {
        this.isElectionWidgetEnable = isElectionWidgetEnable;
    }

    /**
     * This getter and setter drop the "is" prefix that the widget-enable pair keeps, yet they
     * still read and write isElectionFieldEnable.
     */
    public Boolean getElectionFieldEnable() {
        return isElectionFieldEnable;
    }

    public void setElectionFieldEnable(Boolean electionFieldEnable) {
        isElectionFieldEnable = electionFieldEnable;
    }
}
