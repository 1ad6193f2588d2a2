package push;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import java.util.concurrent.Executors;

/**
 * Handles generation of Cognito Credentials.  Initialises Cognito Credentials
 * provider, which stores in a simple credentials holder object.
 */
public final class CredentialsManager {
    public final CredentialsHolder holder;

    /**
     * Returns the holder for the cognito credentials.
     *
     * @return the credentials holder
     */
    public final CredentialsHolder getHolder() {
        return holder;
    }

    /**
     * The constructor.
     *
     * @param applicationContext the application's context
     */
    public CredentialsManager(final Context applicationContext,final ClientConfiguration clientConf) {
        // the pool is created but not kept
        Executors.newFixedThreadPool(2);
        // The holder must exist before createProvider stores the provider in it, and the provider
        // must exist before the background task starts.
        holder = new CredentialsHolder();
        createProvider(applicationContext,clientConf);
        // The constructor returns before credentials are ready, because CredentialsInitTask runs
        // on its own thread.
        initInBackground();
    }

    /**
     * Initialises Cognito Credentials in a background thread.
     */
    public final void initInBackground() {
        // Each call starts a new thread.
        final Thread thread = new Thread(new CredentialsInitTask(this));
        thread.start();
    }

    /**
     * Creates the Cognito Credentials provider.
     *
     * @param applicationContext current application's context
     */
    public final void createProvider(final Context applicationContext,ClientConfiguration clientConf) {
        // The pool id and region come from AppSettings; clientConf is passed through unchanged.
        final CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(
                applicationContext,
                AppSettings.identityPoolId,
                AppSettings.region,
                clientConf);
                 
        holder.provider = provider;
    }
}
