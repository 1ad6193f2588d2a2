/*
 * Builds an SNS client from the credentials manager's Cognito provider and opens the
 * "rw_push_subscriptions" preferences, reading any endpoint already stored there. subscribe starts
 * a SubscribeTask for PushConfig.topicArn, but only when a topic is configured and isSubscribed
 * does not find it.
 */
package push;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.services.sns.AmazonSNSClient;

/**
 * Subscribes this device's SNS endpoint to the publisher's topic; the subscription is kept in the
 * "rw_push_subscriptions" preferences.
 */
public final class SubscriptionManager {
    public final AmazonSNSClient snsClient;
    public final SharedPreferences preferences;
    public String endpoint;

    public SubscriptionManager(Context context, CredentialsManager credentials, ClientConfiguration configuration) {
        snsClient = new AmazonSNSClient(credentials.getHolder().provider, configuration);
        preferences = context.getSharedPreferences("rw_push_subscriptions", Context.MODE_PRIVATE);
        // Null when no endpoint has been stored under "endpoint".
        endpoint = preferences.getString("endpoint", null);
    }

    public void subscribe() {
        if (PushConfig.topicArn != null && !isSubscribed()) {
            new SubscribeTask(this, new TopicInfo(PushConfig.topicArn), "").execute();
        }
    }

    public boolean isSubscribed() {
        // A topic counts as subscribed when its ARN is a key in the preferences, whatever value is
        // stored under it.
        return PushConfig.topicArn != null && preferences.contains(PushConfig.topicArn);
    }
}
