/*
 * Holds the top-level response of the home feed, with the same metadata layout as AuthorRoot
 * around a list of HomeList items. Gson uses the @Expose and @SerializedName fields, and
 * requestDatetime is mapped only through Jackson's @JsonProperty. Being Serializable, a parsed
 * response can be passed between components.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {

    @Expose
    @SerializedName("format")
    private String format;
    @Expose
    @SerializedName("isOutPutFile")
    private String isOutPutFile;
    @Expose
    @SerializedName("base64")
    private String base64;
    @Expose
    @SerializedName("noofrecord")
    private int noofrecord;
    /**
     * Numeric timestamp stored as an int, separate from the textual datetime and lastupdatetime
     * fields.
     */
    @Expose
    @SerializedName("timestamp")
    private int timestamp;
    @Expose
    @SerializedName("datetime")
    private String datetime;
    @Expose
    @SerializedName("lastupdatetime")
    private String lastupdatetime;
    /**
     * Home items under the JSON key "list"; null when the key is absent.
     */
    @Expose
    @SerializedName("list")
    private List<HomeList> list;
    @JsonProperty("request-datetime")
    private int requestDatetime;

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

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public int getNoofrecord() {
        return noofrecord;
    }

    public void setNoofrecord(int noofrecord) {
        this.noofrecord = noofrecord;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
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

    public int getRequestDatetime() {
        return requestDatetime;
    }

    public void setRequestDatetime(int requestDatetime) {
        this.requestDatetime = requestDatetime;
    }
}
