/*
 * Plain holder for an author's description and image value, both strings set and read through
 * getters and setters with no checks.
 */
package com.lanrinia.android.oldcode.bean;

public class AuthorDetail {
    private String authorDescription;
    private String authorImage;

    public String getAuthorDescription() {
        return authorDescription;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public void setAuthorDescription(String authorDescription) {
        this.authorDescription = authorDescription;
    }

    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }
}
