/*
 * A serializable model for a JSON cartoon gallery response. It wraps a page of CartoonGalleryList
 * records with paging and timestamp metadata. Both Gson and, for the hyphenated keys, Jackson can
 * fill it. Every field has a plain getter and setter.
 */
package com.ie.parseCartoonGallery;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartoonGallery implements Serializable {

    @SerializedName("base64")
    @Expose
    private String base64;
    /**
     * A primitive, so a response without "difference" reads as false.
     */
    @SerializedName("difference")
    @Expose
    private boolean difference;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    /**
     * Stays null when the response has no "list" key.
     */
    @SerializedName("list")
    @Expose
    private List<CartoonGalleryList> list = null;
    @SerializedName("noofrecord")
    @Expose
    private int noofrecord;
    /**
     * Defaults to 0 when absent. Together with noofrecord it describes the page that was returned.
     */
    @SerializedName("offset")
    @Expose
    private int offset;
    /**
     * Annotated for both Gson and Jackson, so the hyphenated key maps into this camel-case field
     * with either library.
     */
    @JsonProperty("readable-timestamp")
    @SerializedName("readable-timestamp")
    @Expose
    private String readableTimestamp;
    /**
     * Held as a String here, so a numeric JSON value is read as text rather than as an int.
     */
    @JsonProperty("request-datetime")
    @SerializedName("request-datetime")
    @Expose
    private String requestDatetime;
    /**
     * An int, so the JSON number must fit in 32 bits or Gson fails to parse it.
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

    public boolean isDifference() {
        return difference;
    }

    public void setDifference(boolean difference) {
        this.difference = difference;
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

    public List<CartoonGalleryList> getList() {
        return list;
    }

    public void setList(List<CartoonGalleryList> list) {
        this.list = list;
    }

    public int getNoofrecord() {
        return noofrecord;
    }

    public void setNoofrecord(int noofrecord) {
        this.noofrecord = noofrecord;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getReadableTimestamp() {
        return readableTimestamp;
    }

    public void setReadableTimestamp(String readableTimestamp) {
        this.readableTimestamp = readableTimestamp;
    }

    public String getRequestDatetime() {
        return requestDatetime;
    }

    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

}
