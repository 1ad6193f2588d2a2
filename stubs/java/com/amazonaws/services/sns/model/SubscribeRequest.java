/*
 * Stand-in for the AWS Android SDK's SubscribeRequest (com.amazonaws; push through Amazon SNS is not rebuilt:
 * nothing here reaches AWS).
 */
package com.amazonaws.services.sns.model;

public class SubscribeRequest {
    private String endpoint;
    private String topicArn;
    private String protocol;

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setTopicArn(String topicArn) {
        this.topicArn = topicArn;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
