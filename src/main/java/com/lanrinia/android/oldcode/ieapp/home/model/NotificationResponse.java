package com.lanrinia.android.oldcode.ieapp.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResponse {

    @SerializedName("base64")
    @Expose
    private String base64;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    /**
     * Stays null when the response has no "list" key. Callers must check for null before iterating
     * or passing it to addAll.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;
    /**
     * These counters are boxed and become null when their key is absent. Unboxing a missing value
     * into an int throws NullPointerException.
     */
    @SerializedName("noofrecords")
    @Expose
    private Integer noofrecords;
    @SerializedName("offset")
    @Expose
    private Integer offset;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("readable-timestamp")
    @Expose
    private Boolean readableTimestamp;
    @SerializedName("request-datetime")
    @Expose
    private String requestDatetime;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * @return The base64
     */
    public String getBase64() {
        return base64;
    }

    /**
     * @param base64 The base64
     */
    public void setBase64(String base64) {
        this.base64 = base64;
    }

    /**
     * @return The format
     */
    public String getFormat() {
        return format;
    }

    /**
     * @param format The format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * @return The isOutPutFile
     */
    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    /**
     * @param isOutPutFile The isOutPutFile
     */
    public void setIsOutPutFile(String isOutPutFile) {
        this.isOutPutFile = isOutPutFile;
    }

    /**
     * @return The list
     */
    public java.util.List<List> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    /**
     * @return The noofrecords
     */
    public Integer getNoofrecords() {
        return noofrecords;
    }

    /**
     * @param noofrecords The noofrecords
     */
    public void setNoofrecords(Integer noofrecords) {
        this.noofrecords = noofrecords;
    }

    /**
     * @return The offset
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     * @param offset The offset
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * @return The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * @param page The page
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * @return The readableTimestamp
     */
    public Boolean getReadableTimestamp() {
        return readableTimestamp;
    }

    /**
     * @param readableTimestamp The readable-timestamp
     */
    public void setReadableTimestamp(Boolean readableTimestamp) {
        this.readableTimestamp = readableTimestamp;
    }

    /**
     * @return The requestDatetime
     */
    public String getRequestDatetime() {
        return requestDatetime;
    }

    /**
     * @param requestDatetime The request-datetime
     */
    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
