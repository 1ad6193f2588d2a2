/*
 * Collects five server address strings that Gson reads from the "baseAPICalls" object nested in
 * the parsed menu. Each value is stored exactly as the JSON supplies it, with no validation or
 * normalisation. A missing key yields null. Callers that combine these values with relative paths
 * must handle null themselves.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseAPICalls implements Serializable {

    /**
     * Bound to the key "cdnAppServer". The exact spelling and case of the annotation value decide
     * whether the value is read.
     */
    @SerializedName("cdnAppServer")
    @Expose
    private String cdnAppServer;
    @SerializedName("epaperServer")
    @Expose
    private String epaperServer;
    /**
     * Key and field name are used as written and must match the JSON exactly.
     */
    @SerializedName("lanriNiaServer")
    @Expose
    private String lanriNiaServer;
    @SerializedName("mobileAppsServer")
    @Expose
    private String mobileAppsServer;
    /**
     * Parsed like the other four. Nothing in this class chooses between them; that decision is
     * left to the code that reads this object.
     */
    @SerializedName("testServer")
    @Expose
    private String testServer;

    public String getCdnAppServer() {
        return cdnAppServer;
    }

    public String getEpaperServer() {
        return epaperServer;
    }

    public String getLanriNiaServer() {
        return lanriNiaServer;
    }

    public String getMobileAppsServer() {
        return mobileAppsServer;
    }

    public String getTestServer() {
        return testServer;
    }

    public void setCdnAppServer(String cdnAppServer) {
        this.cdnAppServer = cdnAppServer;
    }

    public void setEpaperServer(String epaperServer) {
        this.epaperServer = epaperServer;
    }

    public void setLanriNiaServer(String lanriNiaServer) {
        this.lanriNiaServer = lanriNiaServer;
    }

    public void setMobileAppsServer(String mobileAppsServer) {
        this.mobileAppsServer = mobileAppsServer;
    }

    public void setTestServer(String testServer) {
        this.testServer = testServer;
    }

}
