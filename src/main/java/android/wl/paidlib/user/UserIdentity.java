package android.wl.paidlib.user;

/**
 * Who the host app says the reader is: the sign-in provider and its access token (both empty
 * for a guest).
 */
public final class UserIdentity {
    private final String provider;
    private final String accessToken;

    public UserIdentity(String provider, String accessToken) {
        this.provider = provider;
        this.accessToken = accessToken;
    }

    public String getProvider() {
        return provider;
    }

    public String getAccess_token() {
        return accessToken;
    }
}
