/*
 * Stand-in for the AWS Android SDK's ClientConfiguration (com.amazonaws; push through Amazon SNS is not rebuilt:
 * nothing here reaches AWS).
 */
package com.amazonaws;

public class ClientConfiguration {
    private String userAgent;

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
