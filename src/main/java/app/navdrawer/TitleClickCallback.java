package app.navdrawer;

/**
 * Marks the title screen as the owner of its list rows.
 */
public interface TitleClickCallback {
}
