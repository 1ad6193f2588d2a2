package app.navdrawer;

/**
 * Marks a holder of a dialog that a choice closes.
 */
public interface DialogCloseListener {
}
