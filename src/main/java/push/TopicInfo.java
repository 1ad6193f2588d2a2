package push;

/**
 * An SNS topic the reader can be subscribed to.
 */
public final class TopicInfo {
    public final String arn;

    public TopicInfo(String arn) {
        this.arn = arn;
    }
}
