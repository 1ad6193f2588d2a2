/*
 * Holds one ad entry that Gson parses from an element of the "ads_items" array wrapped by
 * AdsItemHome. Each of its nine string fields is bound to the JSON key of the same name and is
 * read or replaced through plain getters and setters. A key missing from the response leaves its
 * field null, so callers must not assume that any getter returns a value.
 */
package com.ie.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsItem {

    @SerializedName("hpb")
    @Expose
    private String hpb;
    @SerializedName("hpm")
    @Expose
    private String hpm;
    @SerializedName("asm")
    @Expose
    private String asm;
    @SerializedName("ass")
    @Expose
    private String ass;
    @SerializedName("hpt")
    @Expose
    private String hpt;
    @SerializedName("hps")
    @Expose
    private String hps;

    @SerializedName("ast")
    @Expose
    private String ast;
    @SerializedName("asb")
    @Expose
    private String asb;

    @SerializedName("key")
    @Expose
    private String key;

    public String getAsb() {
        return asb;
    }
    public String getAsm() {
        return asm;
    }
    public String getAss() {
        return ass;
    }
    public String getAst() {
        return ast;
    }
    public String getHpb() {
        return hpb;
    }
    public String getHpm() {
        return hpm;
    }
    public String getHps() {
        return hps;
    }
    public String getHpt() {
        return hpt;
    }

    public String getKey() {
        return key;
    }

    public void setAsb(String asb) {
        this.asb = asb;
    }
    public void setAsm(String asm) {
        this.asm = asm;
    }
    public void setAss(String ass) {
        this.ass = ass;
    }
    public void setAst(String ast) {
        this.ast = ast;
    }
    public void setHpb(String hpb) {
        this.hpb = hpb;
    }
    public void setHpm(String hpm) {
        this.hpm = hpm;
    }
    public void setHps(String hps) {
        this.hps = hps;
    }
    public void setHpt(String hpt) {
        this.hpt = hpt;
    }
    public void setKey(String key) {
        this.key = key;
    }
}
