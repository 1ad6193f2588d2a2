package screen;

/**
 * Marks a screen that shows the publisher's collections.
 */
public interface CollectionScreen {
}
