/*
 * Stand-in for the e-paper viewer engine's last-read record (com.android.viewerlib): one volume
 * the reader opened, kept by Viewerlib in the app's preferences.
 */
package com.android.viewerlib.utility;

import java.util.Date;

public final class Document {
    private final String vid;
    private final String contentType;
    private final String name;
    private final Date lastReadTime;
    private final String thumbUrl;
    private final int totalPages;
    private final int downloadPages;

    public Document(String vid, String contentType, String name, Date lastReadTime, String thumbUrl,
                    int totalPages, int downloadPages) {
        this.vid = vid;
        this.contentType = contentType;
        this.name = name;
        this.lastReadTime = lastReadTime;
        this.thumbUrl = thumbUrl;
        this.totalPages = totalPages;
        this.downloadPages = downloadPages;
    }



    public String get_VID() {
        return vid;
    }

    public String get_Contenttype() {
        return contentType;
    }

    public String get_name() {
        return name;
    }

    public Date get_lastReadTime() {
        return lastReadTime;
    }

    public String get_thumbURL() {
        return thumbUrl;
    }

    public int get_totalPages() {
        return totalPages;
    }

    public int get_downloadPages() {
        return downloadPages;
    }
}
