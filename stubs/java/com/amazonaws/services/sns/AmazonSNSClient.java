/*
 * Stand-in for the AWS Android SDK's AmazonSNSClient (com.amazonaws; push through Amazon SNS is not rebuilt:
 * nothing here reaches AWS).
 */
package com.amazonaws.services.sns;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;

public class AmazonSNSClient {
    public AmazonSNSClient(CognitoCachingCredentialsProvider provider, ClientConfiguration configuration) {
    }

    public SubscribeResult subscribe(SubscribeRequest request) {
        throw new AmazonClientException("Amazon SNS is not available");
    }

    public void setEndpointAttributes(SetEndpointAttributesRequest request) {
        throw new AmazonClientException("Amazon SNS is not available");
    }
}
