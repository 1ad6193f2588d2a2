/*
 * Subscribes the manager's SNS endpoint to one topic on a background thread and, on success,
 * records the returned subscription ARN in the manager's preferences. doInBackground builds an
 * application-protocol request from manager.endpoint and topic.arn; a client failure is logged
 * with the title id and turns into a null result. onPostExecute then stores the ARN under both the
 * topic ARN and the title id, so it can be looked up by either key.
 */
package push;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.android.viewerlib.utility.RWViewerLog;

/**
 * AsyncTask class for subscribing to a topic
 */
public final class SubscribeTask extends AsyncTask<Void, Void, SubscribeResult> {
	 public final TopicInfo topic;
     public final String titleId;
     public final SubscriptionManager manager;

     /**
      * The constructor
      *
      * @param manager the subscription manager holding the SNS client
      * @param topic topic to subscribe to
      * @param title_id title the subscription belongs to
      */
     public SubscribeTask(SubscriptionManager manager,TopicInfo topic,String title_id) {
         this.topic = topic;
         this.titleId = title_id;
         this.manager = manager;
     }

     @Override
     public final SubscribeResult doInBackground(Void... voids) {
         try {
             final SubscribeRequest request = new SubscribeRequest();
             request.setEndpoint(manager.endpoint);
             request.setTopicArn(topic.arn);
             request.setProtocol("application");
             
             // Only AmazonClientException is caught; other exceptions propagate out of the task.
             return manager.snsClient.subscribe(request);
             
         } catch (final AmazonClientException ex) {
             RWViewerLog.d("subscribe_title doInBackground  ","titleId >>subscribe failed >> "+titleId+">>"+ex.getMessage());
             
             return null;
         }
     }

     @Override
     public final void onPostExecute(final SubscribeResult result) {
         // A null result means the subscribe call failed, so nothing is stored.
         if (result != null) {
             super.onPostExecute(result);
             
             final String subscriptionArn = result.getSubscriptionArn();
             RWViewerLog.d("subscribe_title onPostExecute  ","titleId >>subscriptionArn >> "+titleId+">>"+subscriptionArn);
                
             if (manager.preferences != null) {
                    // Two separate edits are applied one after another; a second title on the same
                    // topic overwrites the topic-keyed entry.
                    manager.preferences.edit()
                                   .putString(topic.arn, subscriptionArn)
                                   .apply();
                    
                    manager.preferences.edit()
                    .putString(titleId, subscriptionArn)
                    .apply();
             }
             
             
         }
     }
}
