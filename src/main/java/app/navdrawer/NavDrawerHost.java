/*
 * Marker type for the drawer's host; NavMenuViewHolder casts it to HomeActivityCallback on click.
 */
package app.navdrawer;

public interface NavDrawerHost {
}
