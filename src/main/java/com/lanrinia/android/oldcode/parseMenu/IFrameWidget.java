/*
 * Gson-mapped iframe settings with defaults and no setters, so values change only through
 * deserialization.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IFrameWidget {

    /**
     * Gson runs the implicit no-arg constructor, so these initialisers stand in for keys missing
     * from the JSON; for example, no "iFrameHeight" key gives 310. An explicit JSON null
     * overwrites the String defaults with null.
     */
    @SerializedName("iFrameEnable")
    @Expose
    private boolean iFrameEnable = true;

    @SerializedName("iFrameUrl")
    @Expose
    private String iFrameUrl = "";

    @SerializedName("iFrameRedirectionUrl")
    @Expose
    private String iFrameRedirectionUrl = "";

    @SerializedName("iFrameHeight")
    @Expose
    private int iFrameHeight = 310;

    public boolean isiFrameEnable() {
        return iFrameEnable;
    }

    public String getiFrameRedirectionUrl() {
        return iFrameRedirectionUrl;
    }

    public int getiFrameHeight() {
        return iFrameHeight;
    }

    public boolean getiFrameEnable() {
        return iFrameEnable;
    }

    public String getiFrameUrl() {
        return iFrameUrl;
    }
}
