/*
 * Applies a new selected index for one group. The group adapter stores it as its current index and
 * in its per-group map, and the price adapter is redrawn with that index selected.
 */
package app.navdrawer;

public final class RatingChangeListener implements ValueListener {
    private DigicasePriceAdapter adapter;
    private DigicaseGroupAdapter target;
    private int position;

    public RatingChangeListener(DigicaseGroupAdapter digicaseGroupAdapter, int groupPosition, DigicasePriceAdapter digicasePriceAdapter) {
        this.target = digicaseGroupAdapter;
        this.position = groupPosition;
        this.adapter = digicasePriceAdapter;
    }

    public final void onValueChanged(int value) {
        this.target.subscribeSelectedIndex = value;
        this.target.subscribeSelections.put(this.position, value);
        this.adapter.selectedPosition = value;
        // Redraws the whole list, so both the old and the new selected rows update.
        this.adapter.notifyDataSetChanged();
    }
}
