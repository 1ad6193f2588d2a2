/*
 * Stand-in for the AWS Android SDK's SetEndpointAttributesRequest (com.amazonaws; push through Amazon SNS is not rebuilt:
 * nothing here reaches AWS).
 */
package com.amazonaws.services.sns.model;

import java.util.Map;

public class SetEndpointAttributesRequest {
    private String endpointArn;
    private Map<String, String> attributes;

    public void setEndpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
