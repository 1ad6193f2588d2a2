/*
 * Gson model for one entry in the Screens array of the user-journey JSON. Each field binds to the
 * JSON key given in its @SerializedName, and @Expose marks it for Gson setups that include only
 * exposed fields. Values stay as the strings and lists received. CustomizeFrontActivity reads body
 * and cta items by index from the second screen.
 */
package com.lanrinia.android.initial_screen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanrinia.android.userflow.model.Body;
import com.lanrinia.android.userflow.model.Cta;

import java.util.List;

public class Screen {

    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("body")
    @Expose
    private List<Body> body = null;
    @SerializedName("callback_url")
    @Expose
    private String callbackUrl;
    @SerializedName("cta")
    @Expose
    private List<Cta> cta = null;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("name")
    @Expose
    private String name;

    public String getActive() {
        return active;
    }

    public List<Body> getBody() {
        return body;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public List<Cta> getCta() {
        return cta;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setBody(List<Body> body) {
        this.body = body;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCta(List<Cta> cta) {
        this.cta = cta;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
