/*
 * Holds a "path" string and a "backup" string that Gson reads from keys of the same names, each
 * null when missing. Serializable, so it can be kept inside a serialized object graph.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Config implements Serializable {

    @SerializedName("backup")
    @Expose
    private String backup;
    @SerializedName("path")
    @Expose
    private String path;

    public String getBackup() {
        return backup;
    }

    public String getPath() {
        return path;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
