package app.navdrawer;

/**
 * Marks the owner of the purchase option rows (the purchase options sheet).
 */
public interface OptionClickListener {
}
