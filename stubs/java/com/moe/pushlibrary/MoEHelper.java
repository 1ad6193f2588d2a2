// A stand-in for the MoEngage SDK's MoEHelper (not served by Maven Central): user attributes go
// nowhere.
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.model.AppStatus;

public class MoEHelper {

    private static MoEHelper instance;

    public static MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void setEmail(String email) {
    }

    public void setNumber(String number) {
    }

    public void setAppStatus(AppStatus status) {
    }
}
