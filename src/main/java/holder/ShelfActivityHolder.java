package holder;

/**
 * Marks the screen an archive request answers to.
 */
public interface ShelfActivityHolder {
}
