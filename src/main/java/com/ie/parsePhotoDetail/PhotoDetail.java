/*
 * Models a photo-detail response that holds paging counters, a list of PhotoDetailList entries and
 * some metadata, bound to JSON keys for Gson. Two timestamp strings carry only Jackson's
 * @JsonProperty, so their hyphenated keys map to them only when Jackson does the parsing.
 */
package com.ie.parsePhotoDetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PhotoDetail implements Serializable
{

    @SerializedName("base64")
    @Expose
    private String base64;
    /**
     * Because this is a primitive boolean, a missing key leaves it false, which cannot be told
     * apart from an explicit false.
     */
    @SerializedName("difference")
    @Expose
    private boolean difference;
    @SerializedName("format")
    @Expose
    private String format;
    /**
     * This field has no Gson annotation, so Gson matches it by its field name, readableTimestamp,
     * and a Gson instance that filters on Expose skips it.
     */
    @JsonProperty("readable-timestamp")
    private String readableTimestamp;
    @JsonProperty("request-datetime")
    private String requestDatetime;
    /**
     * A timestamp outside int range, or one with a fraction, makes Gson throw instead of
     * truncating the value.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    /**
     * The list stays null when "list" is absent and becomes an empty list for []. Check it for
     * null before iterating.
     */
    @SerializedName("list")
    @Expose
    private List<PhotoDetailList> list = null;
    /**
     * noofrecord and offset default to 0 when absent, and nothing here checks them against the
     * size of the list.
     */
    @SerializedName("noofrecord")
    @Expose
    private int noofrecord;
    @SerializedName("offset")
    @Expose
    private int offset;

    public String getBase64() {
        return base64;
    }

    public String getFormat() {
        return format;
    }

    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    /**
     * This returns the stored list itself, so any change a caller makes to it also changes this
     * object.
     */
    public List<PhotoDetailList> getList() {
        return list;
    }

    public int getNoofrecord() {
        return noofrecord;
    }

    public int getOffset() {
        return offset;
    }

    public String getReadableTimestamp() {
        return readableTimestamp;
    }

    public String getRequestDatetime() {
        return requestDatetime;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public boolean isDifference() {
        return difference;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setDifference(boolean difference) {
        this.difference = difference;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIsOutPutFile(String isOutPutFile) {
        this.isOutPutFile = isOutPutFile;
    }

    public void setList(List<PhotoDetailList> list) {
        this.list = list;
    }

    public void setNoofrecord(int noofrecord) {
        this.noofrecord = noofrecord;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setReadableTimestamp(String readableTimestamp) {
        this.readableTimestamp = readableTimestamp;
    }

    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

}
