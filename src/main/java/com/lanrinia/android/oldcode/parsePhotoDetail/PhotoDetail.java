/*
 * Models a response that carries counters, a flag, a timestamp, text values and a list of
 * PhotoDetailList items, mapped for both Gson and Jackson. Fields with @SerializedName read the
 * named keys under Gson. The two @JsonProperty fields read hyphenated keys only under Jackson. The
 * accessors do no checks, and the list is stored and returned as the same reference, so changes
 * made through either side are shared.
 */
package com.lanrinia.android.oldcode.parsePhotoDetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PhotoDetail implements Serializable {
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;

    @SerializedName("base64")
    @Expose
    private String base64;

    @JsonProperty("readable-timestamp")
    private String readableTimestamp;

    @SerializedName("format")
    @Expose
    private String format;

    @JsonProperty("request-datetime")
    private String requestDatetime;

    /**
     * Primitive ints and the boolean default to 0 and false when their keys are absent, so a
     * missing value cannot be told apart from a real zero or false.
     */
    @SerializedName("noofrecord")
    @Expose
    private int noofrecord;

    @SerializedName("offset")
    @Expose
    private int offset;

    @SerializedName("difference")
    @Expose
    private boolean difference;

    /**
     * This is null, not empty, when "list" is missing, so check it before iterating.
     */
    @SerializedName("list")
    @Expose
    private List<PhotoDetailList> list;

    /**
     * Held as a 32-bit int, so a JSON number outside that range cannot be read into this field.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;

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

    public List<PhotoDetailList> getList() {
        return list;
    }

    public void setList(List<PhotoDetailList> list) {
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
