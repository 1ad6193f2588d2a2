/*
 * Maps a JSON object of descriptive keys (format, record count, timestamps, a base64 string) onto
 * typed fields through Gson. Any key the JSON lacks leaves its field null, and an unknown key is
 * ignored. Unlike the live-blog item and root classes, it does not implement Serializable, so it
 * cannot be nested in a Java-serialized object graph.
 */
package com.ie.parseLiveBlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveBlogModel {

    @SerializedName("base64")
    @Expose
    private String base64;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    /**
     * The JSON key contains spaces, so only the annotation can match it. A field name alone could
     * not.
     */
    @SerializedName("last modified time")
    @Expose
    private String lastModifiedTime;
    /**
     * Kept as a String even though it names a count. Gson reads a JSON number here as its text, so
     * 12 arrives as "12", and callers must parse it themselves.
     */
    @SerializedName("noofrecord")
    @Expose
    private String noofrecord;
    @SerializedName("readable-timestamp")
    @Expose
    private String readableTimestamp;
    @SerializedName("request-datetime")
    @Expose
    private String requestDatetime;
    /**
     * The only non-String field in this class. Gson fills it from a JSON integer and leaves it
     * null when the key is missing, so unboxing it without a check can throw. A fractional value
     * such as 1.5, or one beyond int range, makes parsing fail.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;

    public String getBase64() {
        return base64;
    }

    public String getComments() {
        return comments;
    }

    public String getFormat() {
        return format;
    }

    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getNoofrecord() {
        return noofrecord;
    }

    public String getReadableTimestamp() {
        return readableTimestamp;
    }

    public String getRequestDatetime() {
        return requestDatetime;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIsOutPutFile(String isOutPutFile) {
        this.isOutPutFile = isOutPutFile;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setNoofrecord(String noofrecord) {
        this.noofrecord = noofrecord;
    }

    public void setReadableTimestamp(String readableTimestamp) {
        this.readableTimestamp = readableTimestamp;
    }

    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

}
