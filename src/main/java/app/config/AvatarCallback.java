package app.config;

/**
 * Marks the screen an AvatarImageTask hands the resized picture to.
 */
public interface AvatarCallback {
}
