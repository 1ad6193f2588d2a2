/*
 * Envelope with the same keys as AudioPodcast, except that list holds AudioPodcast_ViewAll_List
 * rows and timestamp is a String. Gson matches each @SerializedName key to a field. The two
 * @JsonProperty fields are named for Jackson; Gson ignores that annotation and maps them by Java
 * name, or skips them when set to require @Expose.
 */
package com.ie.parsePodcast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AudioPodcast_ViewAll implements Serializable {

    @SerializedName("base64")
    @Expose
    private String base64;

    @SerializedName("difference")
    @Expose
    private boolean difference;

    @SerializedName("format")
    @Expose
    private String format;

    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;

    @SerializedName("list")
    @Expose
    private List<AudioPodcast_ViewAll_List> list;

    /**
     * A missing or null key leaves noofrecord and offset at 0.
     */
    @SerializedName("noofrecord")
    @Expose
    private int noofrecord;

    @SerializedName("offset")
    @Expose
    private int offset;

    @JsonProperty("readable-timestamp")
    private String readableTimestamp;

    @JsonProperty("request-datetime")
    private String requestDatetime;

    /**
     * As a String, this accepts either a JSON string or a number. Gson keeps a number's literal
     * text, so 5000000000 is stored as "5000000000" instead of overflowing.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    public String getBase64() {
        return this.base64;
    }

    public String getFormat() {
        return this.format;
    }

    public String getIsOutPutFile() {
        return this.isOutPutFile;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by a caller are shared.
     */
    public List<AudioPodcast_ViewAll_List> getList() {
        return this.list;
    }

    public int getNoofrecord() {
        return this.noofrecord;
    }

    public int getOffset() {
        return this.offset;
    }

    public String getReadableTimestamp() {
        return this.readableTimestamp;
    }

    public String getRequestDatetime() {
        return this.requestDatetime;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public boolean isDifference() {
        return this.difference;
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

    /**
     * Keeps the caller's list by reference; null is accepted and is later returned by getList.
     */
    public void setList(List<AudioPodcast_ViewAll_List> list) {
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

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
