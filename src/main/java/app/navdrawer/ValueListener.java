package app.navdrawer;

/**
 * Callback that carries one integer when a selectable value changes; RatingChangeListener
 * implements it.
 */
public interface ValueListener {
    void onValueChanged(int value);
}
