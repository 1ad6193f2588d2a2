package push;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

/**
 * Holds the Cognito credentials provider once it is made.
 */
public final class CredentialsHolder {
    public CognitoCachingCredentialsProvider provider;
}
