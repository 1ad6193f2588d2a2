/*
 * Holds one news category's display data (URL, category code, name, icon, color, position,
 * top-stories value) plus selection and toggle strings, and passes it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must list the same seven fields in the
 * same order. The other five fields are not written, so an instance rebuilt through CREATOR has
 * them null or false. copy() builds a new instance from six of the stored fields.
 */
package com.ie.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean class for a news category.
 */
public class CategoriesBean implements Parcelable {

    private String color;
    private String icon;
    private String sCategory;
    private String sCategoryName;
    private String sUrl;
    private int position;
    /**
     * Boolean selection flag, separate from the string isSelected below; neither is parcelled or
     * copied.
     */
    private boolean selected;
    private String isSelected;
    private String key;
    private String onOff;
    private String topStories;
    private String webview;

    /**
     * Required by Parcelable: the platform calls createFromParcel to rebuild an instance and
     * newArray to allocate arrays of them.
     */
    public static final Creator<CategoriesBean> CREATOR = new Creator<CategoriesBean>() {
        @Override
        public CategoriesBean createFromParcel(Parcel in) {
            return new CategoriesBean(in);
        }

        @Override
        public CategoriesBean[] newArray(int size) {
            return new CategoriesBean[size];
        }
    };


    public CategoriesBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: sUrl, sCategory, icon, color, position,
     * sCategoryName, topStories. A new field needs its read and its write inserted at the same
     * spot, or every later value shifts into the wrong field.
     */
    public CategoriesBean(Parcel in) {
        sUrl = in.readString();
        sCategory = in.readString();
        icon = in.readString();
        color = in.readString();
        position = in.readInt();
        sCategoryName = in.readString();
        topStories = in.readString();
    }

    /**
     * Copies only sUrl, sCategory, position, icon, color and sCategoryName into a fresh instance;
     * topStories, selected, isSelected, key, onOff and webview stay at their defaults in the copy.
     */
    public CategoriesBean copy() {
        CategoriesBean category = new CategoriesBean();
        category.setsUrl(sUrl);
        category.setsCategory(sCategory);
        category.setPosition(position);
        category.setIcon(icon);
        category.setColor(color);
        category.setsCategoryName(sCategoryName);
        return category;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getKey() {
        return key;
    }

    public String getOnOff() {
        return onOff;
    }

    public int getPosition() {
        return position;
    }

    public String getTopStories() {
        return topStories;
    }

    public String getWebview() {
        return webview;
    }

    public String getsCategory() {
        return sCategory;
    }

    public String getsCategoryName() {
        return sCategoryName;
    }

    public String getsUrl() {
        return sUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    public void setsCategory(String sCategory) {
        this.sCategory = sCategory;
    }

    public void setsCategoryName(String sCategoryName) {
        this.sCategoryName = sCategoryName;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sUrl);
        dest.writeString(sCategory);
        dest.writeString(icon);
        dest.writeString(color);
        dest.writeInt(position);
        dest.writeString(sCategoryName);
        dest.writeString(topStories);
    }
}
