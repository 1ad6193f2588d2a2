/*
 * Holds one menu section read from JSON by Gson. Each field is bound to a fixed key through
 * @SerializedName, with a nested list of Sub entries and an optional Highlight object. Every
 * getter and setter only reads or writes its own field, with no checks or defaults, so any key
 * missing from the JSON leaves that field null.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a Section also writes the Sub and Highlight objects it refers to, so those
 * types must be serializable whenever they are set.
 */
public class Section implements Serializable
{

@SerializedName("webview")
@Expose
private String webview;

@SerializedName("key")
@Expose
private String key;
@SerializedName("baseAPI")
@Expose
private String baseAPI;

@SerializedName("topStories")
@Expose
private String topStories;
/**
 * The JSON key contains a hyphen, which no Java name may hold, so only the annotation ties it to
 * this field. Renaming the field keeps the mapping, but changing the annotation string breaks it.
 */
@SerializedName("backup-baseAPI")
@Expose
private String backupBaseAPI;
@SerializedName("backup-topStories")
@Expose
private String backupTopStories;
@SerializedName("name")
@Expose
private String name;
@SerializedName("listing")
@Expose
private String listing;
/**
 * The element type is Object, so Gson fills the list according to each item's JSON shape: strings
 * stay String, numbers become Double and nested objects become maps.
 */
@SerializedName("icon")
@Expose
private List<Object> icon = null;

@SerializedName("sub_list")
@Expose
private List<Sub> subList = null;

@SerializedName("highlight")
@Expose
private Highlight highlight = null;

public String getWebview() {
return webview;
}

public void setWebview(String webview) {
this.webview = webview;
}

public Highlight getHighlight() {
return highlight;
}

public void setHighlight(Highlight highlight) {
this.highlight = highlight;
}


public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}


public String getKey() {
return key;
}

public void setKey(String key) {
this.key = key;
}

public String getBaseAPI() {
return baseAPI;
}

public void setBaseAPI(String baseAPI) {
this.baseAPI = baseAPI;
}

public String getTopStories() {
return topStories;
}

public void setTopStories(String topStories) {
this.topStories = topStories;
}

public String getBackupBaseAPI() {
return backupBaseAPI;
}

public void setBackupBaseAPI(String backupBaseAPI) {
this.backupBaseAPI = backupBaseAPI;
}

public String getBackupTopStories() {
return backupTopStories;
}

public void setBackupTopStories(String backupTopStories) {
this.backupTopStories = backupTopStories;
}

public String getListing() {
return listing;
}

public void setListing(String listing) {
this.listing = listing;
}

public List<Object> getIcon() {
return icon;
}

public void setIcon(List<Object> icon) {
this.icon = icon;
}

public List<Sub> getSubList() {
return subList;
}

public void setSubList(List<Sub> subList) {
this.subList = subList;
}

}
