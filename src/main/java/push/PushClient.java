package push;

import android.content.Context;

import com.amazonaws.ClientConfiguration;

/**
 * The library's one push client (PushClient.instance), made on first registration.
 */
public final class PushClient {
    public static PushClient instance;
    public final SubscriptionManager subscriptionManager;

    public PushClient(Context context, CredentialsManager credentials, ClientConfiguration configuration) {
        subscriptionManager = new SubscriptionManager(context, credentials, configuration);
    }
}
