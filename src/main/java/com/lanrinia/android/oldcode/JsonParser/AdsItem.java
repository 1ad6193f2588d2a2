/*
 * Gson model for one ad configuration entry: nine string fields, each filled from the JSON key
 * named in its @SerializedName, with plain getters and setters. @Expose only matters when Gson is
 * built to exclude fields lacking it; with a default Gson every field here is read anyway.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsItem {
    /**
     * Values stay raw strings with no parsing or checks, and any key missing from the JSON leaves
     * its field null.
     */
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("hpt")
    private String hpt;
    @Expose
    @SerializedName("hpm")
    private String hpm;
    @Expose
    @SerializedName("hpb")
    private String hpb;
    @Expose
    @SerializedName("hps")
    private String hps;
    @Expose
    @SerializedName("ast")
    private String ast;
    @Expose
    @SerializedName("asm")
    private String asm;
    @Expose
    @SerializedName("asb")
    private String asb;
    @Expose
    @SerializedName("ass")
    private String ass;

    /**
     * Accessors store and return the reference as is; callers must handle null themselves.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHpt() {
        return hpt;
    }

    public void setHpt(String hpt) {
        this.hpt = hpt;
    }

    public String getHpm() {
        return hpm;
    }

    public void setHpm(String hpm) {
        this.hpm = hpm;
    }

    public String getHpb() {
        return hpb;
    }

    public void setHpb(String hpb) {
        this.hpb = hpb;
    }

    public String getHps() {
        return hps;
    }

    public void setHps(String hps) {
        this.hps = hps;
    }

    public String getAst() {
        return ast;
    }

    public void setAst(String ast) {
        this.ast = ast;
    }

    public String getAsm() {
        return asm;
    }

    public void setAsm(String asm) {
        this.asm = asm;
    }

    public String getAsb() {
        return asb;
    }

    public void setAsb(String asb) {
        this.asb = asb;
    }

    public String getAss() {
        return ass;
    }

    public void setAss(String ass) {
        this.ass = ass;
    }
}
