/*
 * Carries eleven String values through plain getter and setter pairs with no logic, and implements
 * Serializable so a whole instance can be written out and read back as one object. No method
 * depends on another, and no call order is required.
 */
package com.lanrinia.android.oldcode.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or renaming a field makes stored instances unreadable.
 */
public class CleverTapBean implements  Serializable{

    /**
     * Every field starts as null, so a getter returns null for any value that was never set.
     */
    private String title;
    private String body;
    private String type;
    private String imageUrl;
    private String externalUrl;
    private String postId;
    private String sound;
    private String fromCleverTap;
    private String redirection;
    /**
     * Kept apart from redirection: setting one of the two never changes the other.
     */
    private String redirection_url;
    /**
     * Every field, including flag-like ones such as this, is a raw String; this class does no
     * parsing or checking.
     */
    private String open_inside ;


    public String getBody() {
        return body;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getFromCleverTap() {
        return fromCleverTap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOpen_inside() {
        return open_inside;
    }

    public String getPostId() {
        return postId;
    }

    public String getRedirection() {
        return redirection;
    }

    public String getRedirection_url() {
        return redirection_url;
    }

    public String getSound() {
        return sound;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters accept null or empty input unchecked and overwrite whatever was stored before.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setFromCleverTap(String fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Passing null here clears the stored value instead of keeping the previous one.
     */
    public void setOpen_inside(String open_inside) {
        this.open_inside = open_inside;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    public void setRedirection_url(String redirection_url) {
        this.redirection_url = redirection_url;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Strings are immutable, so storing the caller's reference cannot let later changes leak into
     * this object.
     */
    public void setType(String type) {
        this.type = type;
    }
}
