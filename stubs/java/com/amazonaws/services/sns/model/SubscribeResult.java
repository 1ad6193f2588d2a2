/*
 * Stand-in for the AWS Android SDK's SubscribeResult (com.amazonaws; push through Amazon SNS is not rebuilt:
 * nothing here reaches AWS).
 */
package com.amazonaws.services.sns.model;

public class SubscribeResult {
    private String subscriptionArn;

    public String getSubscriptionArn() {
        return subscriptionArn;
    }
}
