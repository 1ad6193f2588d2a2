package push;

import com.amazonaws.regions.Regions;

/**
 * The Cognito identity pool the push registration signs in with.
 */
public final class AppSettings {
    public static String identityPoolId;
    public static Regions region = PushConfig.region;

    private AppSettings() {
    }
}
