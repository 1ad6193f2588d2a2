/*
 * Holds the top-level response of a cartoon gallery feed: metadata, paging fields and a list of
 * CartoonGalleryList items. Every field has Gson @Expose and @SerializedName annotations, and the
 * two hyphenated keys also carry Jackson @JsonProperty, so either library maps them the same way.
 * It is Serializable so a parsed page can be passed along whole.
 */
package com.lanrinia.android.oldcode.parseCartoonGallery;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartoonGallery implements Serializable {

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
     * Paging position taken as-is from the response; the class does not compute or validate it.
     */
    @Expose
    @SerializedName("offset")
    private int offset;
    /**
     * Boolean flag read from the "difference" key; it defaults to false when the key is missing.
     */
    @Expose
    @SerializedName("difference")
    private boolean difference;
    /**
     * Gallery items under "list"; null when the key is absent rather than an empty list.
     */
    @Expose
    @SerializedName("list")
    private List<CartoonGalleryList> list;
    @Expose
    @SerializedName("timestamp")
    private int timestamp;
    /**
     * Both annotations name "readable-timestamp", since the hyphen cannot appear in a Java field
     * name.
     */
    @JsonProperty("readable-timestamp")
    @SerializedName("readable-timestamp")
    @Expose
    private String readableTimestamp;
    /**
     * Held as a String here, while the author and home roots keep "request-datetime" as an int.
     */
    @JsonProperty("request-datetime")
    @SerializedName("request-datetime")
    @Expose
    private String requestDatetime;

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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isDifference() {
        return difference;
    }

    public void setDifference(boolean difference) {
        this.difference = difference;
    }

    public List<CartoonGalleryList> getList() {
        return list;
    }

    public void setList(List<CartoonGalleryList> list) {
        this.list = list;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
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
}
