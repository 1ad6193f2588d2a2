/*
 * A serializable Gson model for a JSON home feed response. It wraps a list of HomeList records
 * with response metadata such as format, record count and timestamps. It has the same field layout
 * as AuthorRoot, and each field has a plain getter and setter.
 */
package com.ie.parseHome;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {

    @SerializedName("base64")
    @Expose
    private String base64;
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("format")
    @Expose
    private String format;
    /**
     * Kept as text, so the caller must interpret this flag and base64 above.
     */
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    @SerializedName("lastupdatetime")
    @Expose
    private String lastupdatetime;
    /**
     * Remains null, not empty, when the "list" key is missing from the JSON.
     */
    @SerializedName("list")
    @Expose
    private List<HomeList> list = null;
    @SerializedName("noofrecord")
    @Expose
    private int noofrecord;
    @JsonProperty("request-datetime")
    private int requestDatetime;
    /**
     * Defaults to 0 when missing, and the JSON number must fit in an int.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    public void setIsOutPutFile(String isOutPutFile) {
        this.isOutPutFile = isOutPutFile;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public List<HomeList> getList() {
        return list;
    }

    public void setList(List<HomeList> list) {
        this.list = list;
    }

    public int getNoofrecord() {
        return noofrecord;
    }

    public void setNoofrecord(int noofrecord) {
        this.noofrecord = noofrecord;
    }

    public int getRequestDatetime() {
        return requestDatetime;
    }

    public void setRequestDatetime(int requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

}
