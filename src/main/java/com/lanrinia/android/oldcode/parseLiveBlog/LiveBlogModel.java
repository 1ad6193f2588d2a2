/*
 * Gson-mapped holder for metadata fields of a live-blog response, each filled from the JSON key in
 * its SerializedName and left null when that key is absent. Unlike LiveBlogItem and LiveBlogRoot
 * it does not implement Serializable, and it holds no reference to either of them.
 */
package com.lanrinia.android.oldcode.parseLiveBlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveBlogModel
{

    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    @SerializedName("base64")
    @Expose
    private String base64;
    /**
     * The record count arrives as a string, so callers parse it themselves and must cope with null
     * or non-numeric text.
     */
    @SerializedName("noofrecord")
    @Expose
    private String noofrecord;
    @SerializedName("comments")
    @Expose
    private String comments;
    /**
     * The key contains spaces; SerializedName takes any string, so this field matches "last
     * modified time" exactly and misses a key spelled any other way.
     */
    @SerializedName("last modified time")
    @Expose
    private String lastModifiedTime;
    /**
     * The only numeric field. Gson reads a JSON number into this boxed Integer and leaves it null
     * when the key is missing or null. It fails the parse when the number is fractional or outside
     * int range.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("readable-timestamp")
    @Expose
    private String readableTimestamp;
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

    public String getNoofrecord() {
        return noofrecord;
    }

    public void setNoofrecord(String noofrecord) {
        this.noofrecord = noofrecord;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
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
