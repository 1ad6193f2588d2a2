package push;

import com.amazonaws.regions.Regions;

/**
 * The publisher's push settings; with no sender id the library registers for no push.
 */
public final class PushConfig {
    public static String senderId;
    public static String topicArn;
    public static Regions region = Regions.AP_SOUTH_1;

    private PushConfig() {
    }
}
