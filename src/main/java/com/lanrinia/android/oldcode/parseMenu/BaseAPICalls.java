/*
 * Serializable, Gson-mapped set of five server strings, each read from the JSON key equal to its
 * field name and reached from Menu through getBaseAPICalls.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseAPICalls implements Serializable {
    /**
     * Each field is a plain String with no validation or default, so a missing key yields null and
     * an empty value yields an empty string; callers handle both before use.
     */
    @SerializedName("cdnAppServer")
    @Expose
    private String cdnAppServer;
    @SerializedName("lanriNiaServer")
    @Expose
    private String lanriNiaServer;
    @SerializedName("epaperServer")
    @Expose
    private String epaperServer;
    @SerializedName("mobileAppsServer")
    @Expose
    private String mobileAppsServer;
    /**
     * testServer is read like the other four; nothing in this class chooses among the five values.
     */
    @SerializedName("testServer")
    @Expose
    private String testServer;

    public String getCdnAppServer() {
        return cdnAppServer;
    }

    public void setCdnAppServer(String cdnAppServer) {
        this.cdnAppServer = cdnAppServer;
    }

    public String getLanriNiaServer() {
        return lanriNiaServer;
    }

    public void setLanriNiaServer(String lanriNiaServer) {
        this.lanriNiaServer = lanriNiaServer;
    }

    public String getEpaperServer() {
        return epaperServer;
    }

    public void setEpaperServer(String epaperServer) {
        this.epaperServer = epaperServer;
    }

    public String getMobileAppsServer() {
        return mobileAppsServer;
    }

    public void setMobileAppsServer(String mobileAppsServer) {
        this.mobileAppsServer = mobileAppsServer;
    }

    public String getTestServer() {
        return testServer;
    }

    public void setTestServer(String testServer) {
        this.testServer = testServer;
    }

}
