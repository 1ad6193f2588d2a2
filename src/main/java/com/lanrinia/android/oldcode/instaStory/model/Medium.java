package com.lanrinia.android.oldcode.instaStory.model;

import java.io.Serializable;

/**
 * One item of a visual story: an image or a video ("type") at "url".
 */
public class Medium implements Serializable {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
