/*
 * Stand-in for the AWS Android SDK's CognitoCachingCredentialsProvider (com.amazonaws; push through Amazon SNS is not rebuilt:
 * nothing here reaches AWS).
 */
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region,
                                             ClientConfiguration configuration) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    public String getIdentityId() {
        throw new AmazonClientException("Amazon Cognito is not available");
    }
}
