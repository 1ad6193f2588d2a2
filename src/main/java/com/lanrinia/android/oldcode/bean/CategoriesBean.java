/*
 * Holds one category entry: URL, category, display name, icon, color and position, plus several
 * string flags. It can travel between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move seven fields in one fixed order, and copy duplicates six of them. key,
 * selected, isSelected, onOff and webview take part in neither, so they come back null or false
 * after a parcel round trip or a copy.
 */
package com.lanrinia.android.oldcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoriesBean implements Parcelable {
    private String sUrl;
    private String sCategory;
    private int position;
    private String icon;
    private String color;
    private String sCategoryName;
    /**
     * isSelected is a String kept apart from the boolean selected below. Each has its own
     * accessors, and nothing here keeps the two in step.
     */
    private String isSelected;
    private boolean selected;
    private String key;

    private String onOff;
    private String webview;


    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    private String topStories;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getsCategoryName() {
        return sCategoryName;
    }

    public void setsCategoryName(String sCategoryName) {
        this.sCategoryName = sCategoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getsCategory() {
        return sCategory;
    }

    public void setsCategory(String sCategory) {
        this.sCategory = sCategory;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTopStories() {
        return topStories;
    }

    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }

    /**
     * Builds a new instance through the setters, carrying sUrl, sCategory, position, icon, color
     * and sCategoryName. topStories, key, both selection fields, onOff and webview stay at their
     * defaults in the copy. The strings are shared references, but String is immutable, so neither
     * object can change the other through them.
     */
    public CategoriesBean copy() {
        CategoriesBean itemModelStoryObj = new CategoriesBean();

        itemModelStoryObj.setsUrl(this.sUrl);
        itemModelStoryObj.setsCategory(this.sCategory);
        itemModelStoryObj.setPosition(this.position);
        itemModelStoryObj.setIcon(this.icon);
        itemModelStoryObj.setColor(this.color);
        itemModelStoryObj.setsCategoryName(this.sCategoryName);

        return itemModelStoryObj;
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel. newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<CategoriesBean> CREATOR = new Parcelable.Creator<CategoriesBean>() {
        public CategoriesBean createFromParcel(Parcel in) {
            return new CategoriesBean(in);
        }

        public CategoriesBean[] newArray(int size) {
            return new CategoriesBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, the int position,
     * then two strings. Reordering either side alone would shift every later value into the wrong
     * field.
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

    public CategoriesBean() {
        super();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any string here may be null; Parcel.writeString records the null and readString returns it.
     */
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
