/*
 * Empty marker type for the listener that ShelfTitleAdapter stores and IssueClickListener casts to
 * ShelfFragment.
 */
package app.navdrawer;

public interface ShelfCallback {
}
