package app.activity;

/**
 * Marks the screen an issue grid's taps go to.
 */
public interface IssueAdapterListener {
}
