package push;

import android.os.AsyncTask;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;

/**
 * AsyncTask class for doing a remote call to the server to set the endpoint
 * attributes.
 */
public final class SetEndpointAttributesTask extends AsyncTask<Void, Void, String> {
    public final SetEndpointAttributesRequest request;
    public final SubscriptionManager manager;

    /**
     * The constructor.
     *
     * @param manager the subscription manager holding the SNS client
     * @param request the settings
     */
    public SetEndpointAttributesTask(final SubscriptionManager manager,
                              final SetEndpointAttributesRequest request) {
        this.request = request;
        this.manager = manager;
        
    }

    @Override
    public final String doInBackground(Void... voids) {
        try {
            manager.snsClient.setEndpointAttributes(request);
            return null;
        } catch (final AmazonClientException ex) {
            return ex.getMessage();
        }
    }
}
