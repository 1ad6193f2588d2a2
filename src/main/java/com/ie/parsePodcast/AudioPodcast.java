/*
 * Envelope object read by Gson: list carries the payload rows, and the other fields are scalar
 * metadata from the same JSON object. Each @SerializedName key equals its Java field name. The two
 * timestamp strings carry only Jackson's @JsonProperty, which Gson ignores. Accessors read and
 * write fields directly.
 */
package com.ie.parsePodcast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AudioPodcast implements Serializable {

    @SerializedName("base64")
    @Expose
    private String base64;

    /**
     * A missing or null value leaves this primitive false.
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

    @SerializedName("list")
    @Expose
    private List<AudioPodcastList> list;

    /**
     * A missing or null key leaves noofrecord and offset at 0, which cannot be told apart from a
     * real 0.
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
     * Only whole numbers up to 2147483647 fit in this int. A fractional or larger value makes Gson
     * throw, unlike the String timestamp in AudioPodcast_ViewAll.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;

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
     * Returns the stored list itself, so changes a caller makes to it show up here.
     */
    public List<AudioPodcastList> getList() {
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

    public int getTimestamp() {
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

    public void setList(List<AudioPodcastList> list) {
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
