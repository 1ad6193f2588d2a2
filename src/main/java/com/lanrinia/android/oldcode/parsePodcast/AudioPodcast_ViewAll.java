/*
 * Binds an envelope JSON object by key: Gson fills the annotated fields, and the hyphenated keys
 * rely on Jackson's @JsonProperty. No conversion to or from AudioPodcast exists here, so moving
 * data between the two means copying each field and turning timestamp between text and int.
 */
package com.lanrinia.android.oldcode.parsePodcast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as AudioPodcast, except that timestamp is a String.
 */
public class AudioPodcast_ViewAll implements Serializable {
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    @SerializedName("base64")
    @Expose
    private String base64;
    @SerializedName("noofrecord")
    @Expose
    private int noofrecord;
    @SerializedName("offset")
    @Expose
    private int offset;
    /**
     * A missing key leaves false, the same as an explicit false.
     */
    @SerializedName("difference")
    @Expose
    private boolean difference;
    @SerializedName("list")
    @Expose
    private List<AudioPodcastList> list = null;
    /**
     * Gson's String reader turns a JSON number into its literal text, so 1234 becomes "1234", and
     * a value too large for AudioPodcast's int, like 3000000000, still parses here; a missing key
     * leaves null rather than 0.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @JsonProperty("readable-timestamp")
    private String readableTimestamp;
    @JsonProperty("request-datetime")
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

    public List<AudioPodcastList> getList() {
        return list;
    }

    public void setList(List<AudioPodcastList> list) {
        this.list = list;
    }

    /**
     * Returns the text as read, or null when the key was absent; any numeric parsing is left to
     * the caller.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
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
