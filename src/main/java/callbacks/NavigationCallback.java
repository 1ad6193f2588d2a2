package callbacks;

/**
 * Marks a screen that hosts the store's navigation drawer.
 */
public interface NavigationCallback {
}
