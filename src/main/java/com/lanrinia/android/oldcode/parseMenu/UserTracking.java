/*
 * Holds two String values with plain accessors; without @SerializedName, Gson would match JSON
 * keys equal to the field names, and a Gson that requires @Expose would skip both fields.
 */
package com.lanrinia.android.oldcode.parseMenu;

/**
 * Unlike its sibling classes, this is not Serializable.
 */
public class UserTracking {
    private String userInterestSave;
    private String userInterestFetch;

    /**
     *
     * @return
     * The userInterestSave
     */
    public String getUserInterestSave() {
        return userInterestSave;
    }

    /**
     *
     * @param userInterestSave
     * The userInterestSave
     */
    public void setUserInterestSave(String userInterestSave) {
        this.userInterestSave = userInterestSave;
    }

    /**
     *
     * @return
     * The userInterestFetch
     */
    public String getUserInterestFetch() {
        return userInterestFetch;
    }

    /**
     *
     * @param userInterestFetch
     * The userInterestFetch
     */
    public void setUserInterestFetch(String userInterestFetch) {
        this.userInterestFetch = userInterestFetch;
    }

}
